/*
 * Writes the EntityActions callback and the Picasso instance straight into the activity's fields
 * through two static methods; injectMembers always throws UnsupportedOperationException, so the
 * static methods are the only working way in.
 */
package de.syvino.app.ui.image.PFImage;

import com.squareup.picasso.Picasso;

import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;

public final class PFFullscreenImageViewerActivityMembersInjector implements dagger.MembersInjector<PFFullscreenImageViewerActivity> {
    public PFFullscreenImageViewerActivityMembersInjector() {
    }

    public static void injectCallback(PFFullscreenImageViewerActivity instance, EntityActions callback) {
        instance.baseDelegate = callback;
    }

    public static void injectPicasso(PFFullscreenImageViewerActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    @Override
    public void injectMembers(PFFullscreenImageViewerActivity instance) {
        throw new UnsupportedOperationException("the component calls the static inject methods");
    }
}
