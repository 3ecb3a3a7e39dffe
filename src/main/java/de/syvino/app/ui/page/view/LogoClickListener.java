/*
 * Click handler for a page's logo: it opens the image gallery with a one-item list holding the
 * logo URL as a string.
 */
package de.syvino.app.ui.page.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;

import kotlin.collections.CollectionsKt;

final class LogoClickListener implements View.OnClickListener {
    final Uri logoUrl;
    final EntityActions actions;

    @Override
    public final void onClick(View it) {
        EntityActions entityActions = actions;
        Context context = it.getContext();
        // Index 0 selects the only image in the list.
        entityActions.openImageGallery(context, CollectionsKt.listOf(new String[]{this.logoUrl.toString()}), 0);
    }

    LogoClickListener(Uri logoUrl, PageProfileHeaderView bind, EntityActions actions) {
        this.logoUrl = logoUrl;
        this.actions = actions;
    }
}
