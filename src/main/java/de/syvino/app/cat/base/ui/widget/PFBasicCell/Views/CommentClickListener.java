/*
 * Forwards a tap on the comment button to the cell listener, passing the action view's context and
 * the action held by the comment data. PFCellActionView creates a new instance on each bind, so a
 * tap reports the data from that bind.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell.Views;

import android.content.Context;
import android.view.View;

import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellListener;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFActionViewHelperData;

final class CommentClickListener implements View.OnClickListener {
    final PFActionViewHelperData commentData;
    final PFCellActionView actionView;
    final PFBasicCellListener listener;

    @Override
    public final void onClick(View view) {

        // The field is declared as PFBasicCellListener, but the call goes through the
        // PFCellActionListener type, which declares onCommentClick.
        PFCellActionView.PFCellActionListener pFCellActionListener = this.listener;
        Context context = this.actionView.getContext();
        pFCellActionListener.onCommentClick(context, this.commentData.getAction());
    }

    CommentClickListener(PFActionViewHelperData pFActionViewHelperData, PFCellActionView pFCellActionView, PFBasicCellListener pFBasicCellListener) {
        this.commentData = pFActionViewHelperData;
        this.actionView = pFCellActionView;
        this.listener = pFBasicCellListener;
    }
}
