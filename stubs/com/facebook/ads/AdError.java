// Stand-in for Facebook Audience Network's AdError: an error code and its message.
package com.facebook.ads;

public class AdError {
    /** Audience Network's code for a request it cannot serve. */
    static final int NO_FILL = 1001;

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }
}
