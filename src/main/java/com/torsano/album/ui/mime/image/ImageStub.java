/*
 * An empty public class with no fields, methods or constructors.
 */
package com.torsano.album.ui.mime.image;

public class ImageStub {
}
