// Stand-in for Play services' Preconditions (common.internal): argument checks.
package com.google.android.gms.common.internal;

public final class r_2 {
    private r_2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
