// Stand-in for the ads library, which can't be had here: a listener type that g takes.
package com.google.android.gms.ads.reward;

public interface b {
}
