/*
 * Checks that the integer constants held in ViewIds, Drawables, MenuIds and StringIds resolve in
 * the app's resource table to the expected type and entry names. It also checks that one of them
 * formats as a plural string and that another loads as a drawable.
 */
package de.syvino.app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.syvino.app.ViewIds;
import de.syvino.app.drawable.MenuIds;
import de.syvino.app.drawable2.StringIds;
import de.syvino.app.drawables2.Drawables;

/** The numbers in the code's id holders are the ids that the resource table gives those names. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * Resources of the Robolectric application: the table the constants are looked up in.
     */
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void holderNumbersNameTheirResources() {
        assertEquals("id/recycler", entry(ViewIds.recycler));
        assertEquals("drawable/ic_like", entry(Drawables.ic_like));
        assertEquals("menu/share", entry(MenuIds.share));
        // Quantity 1 selects the singular plural form, and the trailing 1 fills its format
        // argument, giving "1 hour ago".
        assertEquals("1 hour ago", res.getQuantityString(StringIds.relative_date_before_hour, 1, 1));
        assertNotNull(res.getDrawable(Drawables.ic_like, null));
    }

    private String entry(int id) {
        // Builds a "type/name" string, for example "drawable/ic_like". An id that is not in the
        // table makes these lookups throw a NotFoundException rather than return a value.
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
