/*
 * Joins three interaction contracts into one type with no members of its own, so one object fits
 * the epoxy controllers' three-part type bound.
 */
package de.syvino.app.post.ui;

import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;

public interface PostDelegate extends InteractionListener, ActionTarget, EntityActions {
}
