package de.syvino.app.cat.base.ui.widget.interaction;

/**
 * Marker interface for the target of an item's actions, required together
 * with {@link EntityActions}.
 */
public interface ActionTarget {
}
