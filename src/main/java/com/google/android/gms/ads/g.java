/*
 * A final wrapper that forwards every call to one arf delegate built from the given Context. It
 * keeps no state besides that delegate.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.p;
import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

public final class g {
    private final arf delegate;

    public g(Context context) {
        this.delegate = new arf(context);
        p.a(context, "Context cannot be null");
    }

    /**
     * The listener always goes to the delegate's a. It is also passed to the aoj overload when it
     * is an aoj, and a null listener is passed to both.
     */
    public final void a(a listener) {
        this.delegate.a(listener);
        if (listener instanceof aoj) {
            this.delegate.a((aoj) listener);
        } else if (listener == null) {
            this.delegate.a((aoj) null);
        }
    }

    public final void a(c listener) {
        this.delegate.a(listener);
    }

    public final void a(b listener) {
        this.delegate.a(listener);
    }

    @RequiresPermission("android.permission.INTERNET")
    public final void a(com.google.android.gms.ads.c request) {
        this.delegate.a(request.a());
    }

    public final void a(String str) {
        this.delegate.a(str);
    }

    public final void a(boolean z) {
        this.delegate.a(true);
    }

    public final Bundle b() {
        return this.delegate.a();
    }

    public final void a() {
        this.delegate.b();
    }

    public final void b(boolean z) {
        this.delegate.b(z);
    }
}
