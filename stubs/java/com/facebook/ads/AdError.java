// Stand-in for the Facebook Audience Network AdError: only the "no fill" error is ever made.
package com.facebook.ads;

public class AdError {
    /** The code this stand-in reports for a load that found no ad. */
    private static final int NO_FILL_CODE = 1001;

    private final int errorCode;

    private AdError(int errorCode) {
        this.errorCode = errorCode;
    }

    static AdError noFill() {
        return new AdError(NO_FILL_CODE);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
