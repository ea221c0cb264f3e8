// Stand-in for the Google Mobile Ads SDK type of the same name.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The code of a request that was answered with no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
