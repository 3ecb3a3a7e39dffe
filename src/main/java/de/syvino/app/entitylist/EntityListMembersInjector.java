/*
 * Sets the dependencies of an EntityListActivity by writing straight into its fields, with one
 * static method per field. Each method stores its argument in exactly one field without checks, so
 * a null argument leaves that field null. The instance method injectMembers always throws, so
 * injection has to go through the static methods.
 */
package de.syvino.app.entitylist;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.common.UserSession;
import de.syvino.app.data.api.syvino.main.SyviNoApi;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.entitylist.epoxy.EntityListEpoxyController;

public final class EntityListMembersInjector implements dagger.MembersInjector<EntityListActivity> {

    public EntityListMembersInjector() {
    }

    public static void injectApi(EntityListActivity instance, SyviNoApi syviNoApi) {
        instance.api = syviNoApi;
    }

    public static void injectCallbacks(EntityListActivity instance, EntityActions entityActions) {
        instance.baseDelegate = entityActions;
    }

    public static void injectRepository(EntityListActivity instance, AnyEntityCollection anyEntityCollection) {
        instance.centralEntityRepository = anyEntityCollection;
    }

    public static void injectEpoxyController(EntityListActivity instance, EntityListEpoxyController entityListEpoxyController) {
        instance.entityListEpoxyController = entityListEpoxyController;
    }

    public static void injectAnalytics(EntityListActivity instance, EntityListActivity.ListContext listContext) {
        instance.listContext = listContext;
    }

    /**
     * The field written does not match the method name. The UserSession goes into listDelegate,
     * and injectRouter below stores its RefWatcher in imageLoader.
     */
    public static void injectImageLoader(EntityListActivity instance, UserSession userSession) {
        instance.listDelegate = userSession;
    }

    public static void injectRouter(EntityListActivity instance, com.squareup.leakcanary.RefWatcher picasso) {
        instance.imageLoader = picasso;
    }

    public static void injectSession(EntityListActivity instance, ReviewSession reviewSession) {
        instance.baseUi = reviewSession;
    }

    @Override
    public void injectMembers(EntityListActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}
