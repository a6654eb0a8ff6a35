// Stand-in for the ads library, which can't be had here: it keeps what g hands it and serves no ad.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.a;
import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;

/**
 * Keeps each listener, request, ad unit id and flag its setters receive in public fields; a()
 * returns one Bundle and b() does nothing.
 */
public class arf {
    public final Context context;
    public a listener;
    public aoj aojListener;
    public c rewardListener;
    public b rewardListenerB;
    public com.google.android.gms.ads.c request;
    public String adUnitId;
    public boolean flagA;
    public boolean flagB;
    public final Bundle extras = new Bundle();

    public arf(Context context) {
        this.context = context;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(aoj listener) {
        this.aojListener = listener;
    }

    public void a(c listener) {
        this.rewardListener = listener;
    }

    public void a(b listener) {
        this.rewardListenerB = listener;
    }

    public void a(com.google.android.gms.ads.c request) {
        this.request = request;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(boolean flag) {
        this.flagA = flag;
    }

    public Bundle a() {
        return extras;
    }

    public void b() {
    }

    public void b(boolean flag) {
        this.flagB = flag;
    }
}
