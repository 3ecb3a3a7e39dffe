/*
 * Declares the component that injects a SearchActivity, plus a builder that takes a
 * SearchActivityModule and yields this component.
 */
package de.syvino.app.ui.search.presenter;

import de.syvino.app.ui.base.ActivityComponent;
import de.syvino.app.ui.base.ComponentBuilder;
import de.syvino.app.ui.search.SearchActivity;

public interface SearchActivityComponent extends ActivityComponent<SearchActivity> {

    public interface SearchActivityComponentBuilder extends ComponentBuilder<SearchActivityModule, SearchActivityComponent> {
    }
}
