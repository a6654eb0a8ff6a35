package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.p;
import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

/**
 * Every call is passed on to the wrapped arf instance.
 */
public final class g {
    private final arf a;

    public g(Context context) {
        this.a = new arf(context);
        p.a(context, "Context cannot be null");
    }

    /**
     * The listener is also registered through the aoj overload when it implements aoj. Null clears
     * both registrations.
     */
    public final void a(a listener) {
        this.a.a(listener);
        if (listener != null && (listener instanceof aoj)) {
            this.a.a((aoj) listener);
        } else if (listener == null) {
            this.a.a((aoj) null);
        }
    }

    public final void a(c listener) {
        this.a.a(listener);
    }

    public final void a(b listener) {
        this.a.a(listener);
    }

    /**
     * Needs the INTERNET permission.
     */
    @RequiresPermission("android.permission.INTERNET")
    public final void a(com.google.android.gms.ads.c request) {
        this.a.a(request.a());
    }

    public final void a(String str) {
        this.a.a(str);
    }

    /**
     * The argument is ignored; true is always passed on.
     */
    public final void a(boolean z) {
        this.a.a(true);
    }

    public final Bundle b() {
        return this.a.a();
    }

    public final void a() {
        this.a.b();
    }

    public final void b(boolean z) {
        this.a.b(z);
    }
}
