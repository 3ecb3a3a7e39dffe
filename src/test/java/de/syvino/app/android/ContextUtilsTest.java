/*
 * Under the hdpi qualifier, density is 1.5: 8 dp gives 12 px and 1.5 dp gives 2.25 px, checked
 * with no tolerance, so no rounding may happen.
 */
package de.syvino.app.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** dp become pixels by the screen density; the Context form keeps fractions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class ContextUtilsTest {

    @Test
    public void dipToPxScalesByDensity() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(12f, ContextUtils.dipToPx(context, 8f), 0f);
        assertEquals(2.25f, ContextUtils.dipToPx(context, 1.5f), 0f);
    }
}
