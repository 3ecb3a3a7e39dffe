/*
 * Gives code in this package three layout ids: an activity layout, a web view fragment layout and
 * a user detail model layout.
 */
package de.syvino.app.resources;

import de.syvino.app.R;

public final class LayoutResources {
    public static final int activity_user = R.layout.activity_user;
    public static final int fragment_web_view = R.layout.fragment_web_view;
    public static final int model_user_detail = R.layout.model_user_detail;
}
