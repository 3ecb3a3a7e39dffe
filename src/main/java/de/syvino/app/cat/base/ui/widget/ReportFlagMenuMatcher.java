/*
 * Menu-click listener shared by every cell report menu: it consumes clicks on the flag item,
 * returning true after printing a line, and returns false for any other item.
 */
package de.syvino.app.cat.base.ui.widget;

import android.view.MenuItem;

import de.syvino.app.R;
import kotlin.jvm.functions.Function1;

/**
 * Consumes clicks on the report item of a cell's menu.
 */
final class ReportFlagMenuMatcher implements Function1<MenuItem, Boolean> {
    /**
     * The listener keeps no state, so one shared instance serves all menus.
     */
    public static final ReportFlagMenuMatcher INSTANCE = new ReportFlagMenuMatcher();

    @Override
    public final Boolean invoke(MenuItem p1) {
        if (p1.getItemId() == R.id.menu_flag_post) {
            System.out.println("AAABB showReportPopup");
            return true;
        }
        return false;
    }
}
