/*
 * Exposes a ProfileDependencies instance through its single getter, getView.
 */
package de.syvino.app.ui.more;

public interface HasDependencies {
    ProfileDependencies getView();
}
