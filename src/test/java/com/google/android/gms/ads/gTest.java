/*
 * Builds a g on the test application and uses reflection to reach the arf held in its private
 * field named delegate. One listener passed to ad.a is expected in both of arf's listener fields,
 * and null is expected to clear both. A second test expects a NullPointerException whose message
 * is "Context cannot be null" for a null Context.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class gTest {

    /**
     * One object of both types, so a single registration can be seen in both arf fields.
     */
    static class Listener extends a implements aoj {
    }

    @Test
    public void listenerIsRegisteredBothWaysAndNullClearsBoth() throws Exception {
        g ad = new g(RuntimeEnvironment.getApplication());
        Field field = g.class.getDeclaredField("delegate");
        field.setAccessible(true);
        arf wrapped = (arf) field.get(ad);

        Listener listener = new Listener();
        ad.a(listener);
        assertSame(listener, wrapped.listener);
        assertSame(listener, wrapped.aojListener);

        // The cast selects which overload of a receives the null.
        ad.a((a) null);
        assertNull(wrapped.listener);
        assertNull(wrapped.aojListener);
    }

    @Test
    public void nullContextIsRefused() {
        NullPointerException refused = assertThrows(NullPointerException.class, () -> new g(null));
        assertEquals("Context cannot be null", refused.getMessage());
    }
}
