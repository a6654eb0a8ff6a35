// Stand-in for the ads library, which can't be had here: the ad request that g loads.
package com.google.android.gms.ads;

public class c {

    public c a() {
        return this;
    }
}
