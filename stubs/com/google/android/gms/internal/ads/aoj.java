// Stand-in for the ads library, which can't be had here: the second listener type that g registers.
package com.google.android.gms.internal.ads;

public interface aoj {
}
