/*
 * Merges the media and cell-action listener interfaces into one callback type and adds onAction,
 * which receives an action along with the Context it fires in.
 */
package de.syvino.app.cat.base.ui.widget.PFBasicCell;

import android.content.Context;

import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellActionView;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.Views.PFCellMediaView;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;

public interface PFBasicCellListener extends PFCellMediaView.MediaActionListener,PFCellActionView.PFCellActionListener {
  void onAction(Context context, PFAction action) ;
}
