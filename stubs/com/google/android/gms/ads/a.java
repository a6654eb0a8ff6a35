// Stand-in for the ads library, which can't be had here: the ad listener type that g takes.
package com.google.android.gms.ads;

public abstract class a {
}
