/*
 * Wraps the system clock for callers that stamp or name files by time.
 */
package com.torsano.album.utils;

public class VTBTimeUtils {

    /**
     * The current time in milliseconds (used to name saved files).
     */
    public static long currentDateParserLong() {
        return System.currentTimeMillis();
    }
}
