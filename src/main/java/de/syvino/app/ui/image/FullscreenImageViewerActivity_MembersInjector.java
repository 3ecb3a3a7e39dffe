/*
 * Injects three fields into the fullscreen image viewer activity. injectMembers reads each
 * provider once and assigns the entity actions, the entity collection and Picasso through the
 * static inject methods, in that order. Each static method can also be called on its own to set a
 * single field directly.
 */
package de.syvino.app.ui.image;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.data.entity.AnyEntityCollection;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FullscreenImageViewerActivity_MembersInjector implements MembersInjector<FullscreenImageViewerActivity> {
  private final Provider<EntityActions> baseDelegateProvider;

  private final Provider<AnyEntityCollection> centralEntityRepositoryProvider;

  private final Provider<Picasso> picassoProvider;

  // Only stores the providers; none of them is queried until injectMembers runs.
  public FullscreenImageViewerActivity_MembersInjector(
      Provider<EntityActions> baseDelegateProvider,
      Provider<AnyEntityCollection> centralEntityRepositoryProvider,
      Provider<Picasso> picassoProvider) {
    this.baseDelegateProvider = baseDelegateProvider;
    this.centralEntityRepositoryProvider = centralEntityRepositoryProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(FullscreenImageViewerActivity instance) {
    injectWidget(instance, baseDelegateProvider.get());
    injectEntity(instance, centralEntityRepositoryProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  // Assigns the activity's field directly, replacing any earlier value. That requires the field to
  // be visible from this package, so it cannot be private.
  public static void injectWidget(FullscreenImageViewerActivity instance, EntityActions baseDelegate) {
    instance.baseDelegate = baseDelegate;
  }

  public static void injectEntity(FullscreenImageViewerActivity instance,
      AnyEntityCollection centralEntityRepository) {
    instance.centralEntityRepository = centralEntityRepository;
  }

  public static void injectPicasso(FullscreenImageViewerActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
