/*
 * One shared instance from I丨L(); lIi丨I runs its callback synchronously, before returning.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's ad service: shows no ad. The banner and interstitial calls do nothing
 * and the "run after" call runs its callback at once.
 */
public class I1I {

    private static final I1I INSTANCE = new I1I();

    public static I1I I丨L() {
        return INSTANCE;
    }

    public void ILL(Activity activity) {
    }

    public void lIi丨I(Activity activity, Lu4e281u4e281u4e28I callback) {
        callback.IL1Iii();
    }

    public void Ll丨1(Activity activity, ViewGroup container) {
    }

    public void iIlLiL(Activity activity, IL1Iii_2 place) {
    }

    public interface Lu4e281u4e281u4e28I {
        void IL1Iii();
    }
}
