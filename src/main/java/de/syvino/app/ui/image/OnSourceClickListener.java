/*
 * Click listener that passes its stored image entity to its stored callback, so a tap on the
 * overlay reports which image's source was chosen.
 */
package de.syvino.app.ui.image;

import android.view.View;

import de.syvino.app.data.entity.media.ImageEntity;

import kotlin.jvm.functions.Function1;

final class OnSourceClickListener implements View.OnClickListener {
    final Function1 onSourceClick;
    final ImageEntity entity;

    @Override
    public final void onClick(View it) {
        this.onSourceClick.invoke(this.entity);
    }

    OnSourceClickListener(Function1 onSourceClick, ImageEntity entity) {
        this.onSourceClick = onSourceClick;
        this.entity = entity;
    }
}
