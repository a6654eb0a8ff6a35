// Stand-in for the ads library, which can't be had here: its null check.
package com.google.android.gms.common.internal;

public final class p {

    public static <T> T a(T reference, Object errorMessage) {
        if (reference == null)
            throw new NullPointerException(String.valueOf(errorMessage));
        return reference;
    }
}
