/*
 * Builds the objects the entity list screen needs, each from the EntityListActivity passed to the
 * constructor. The factories in this package call its three methods. One combines the activity
 * with interaction handlers into EntityPickerCallbacks. One turns a ReviewSession and those
 * callbacks into the list's Epoxy controller. One wraps a UserSession and an AnyEntityCollection
 * as the activity's ListContext.
 */
package de.syvino.app.entitylist.di;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.entitylist.EntityListActivity;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;
import de.syvino.app.common.UserSession;
import de.syvino.app.ui.base.ActivityModule;

public final class EntityListModule extends ActivityModule<EntityListActivity> {

    /**
     * ActivityModule receives the activity as well, but this field keeps it so the provide methods
     * can pass it on.
     */
    private final EntityListActivity entityListActivity;

    public EntityListModule(EntityListActivity entityListActivity) {
        super(entityListActivity);
        this.entityListActivity = entityListActivity;
    }

    public final EntityPickerCallbacks provideEntityList(EntityActions widget, InteractionListener entity) {
        return new EntityPickerCallbacks(entityListActivity, widget, entity);
    }

    /**
     * Passes the application context rather than the activity, so the controller holds no activity
     * reference through this argument.
     */
    public final EntityListEpoxyController provideEpoxyController(ReviewSession view, EntityPickerCallbacks model) {
        // mask 24: both boolean flags take the controller's default values
        return new EntityListEpoxyController(entityListActivity.getApplicationContext(), view, model, false, false, 24, null);
    }

    public final EntityListActivity.ListContext provideArgs(UserSession host, AnyEntityCollection entity) {
        return new EntityListArgs(host, entity);
    }

    /**
     * An immutable holder whose getters return exactly the session and collection given at
     * construction. Its package-private constructor limits creation to provideArgs and this
     * package.
     */
    public static final class EntityListArgs implements EntityListActivity.ListContext {

        private final UserSession delegate;
        private final AnyEntityCollection entity;

        EntityListArgs(UserSession delegate, AnyEntityCollection entity) {
            this.delegate = delegate;
            this.entity = entity;
        }

        @Override
        public UserSession getDelegate() {
            return delegate;
        }

        @Override
        public AnyEntityCollection getEntityRepository() {
            return entity;
        }
    }
}
