/*
 * Turns the callbacks of a cell view into calls on a single delegate that must act as an
 * interaction listener, an action target and an entity-action handler at once. onAction picks a
 * target screen by testing the runtime subtype of the PFAction in a fixed order. onReportClick
 * compares the signed-in actor with the post's author to choose between a delete menu and the
 * shared ReportFlagMenuMatcher menu. The other callbacks forward to the delegate, some after a
 * null or type check. The only state is the delegate.
 */
package de.syvino.app.cat.base.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import de.syvino.app.R;
import de.syvino.app.cat.base.ui.widget.PFBasicCell.PFBasicCellView;
import de.syvino.app.cat.base.ui.widget.interaction.ActionTarget;
import de.syvino.app.cat.base.ui.widget.interaction.EntityActions;
import de.syvino.app.cat.base.ui.widget.interaction.InteractionListener;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFAction;
import de.syvino.app.data.entity.PFEntity.HelperClasses.PFFeedProvider;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;

import java.util.List;
import java.util.Objects;

/**
 * The actual actions that need to take place within the context of a cell view.
 */
public final class PFBasicCellActionHandler<T extends InteractionListener & ActionTarget & EntityActions> implements PFBasicCellView.PFBasicCellCallbacks {

    /**
     * Receives every forwarded call; the generic bound makes one object supply navigation, menus
     * and entity actions.
     */
    private final T delegate;

    /**
     * Constructs a handler that acts as a {@link PFBasicCellView.PFBasicCellCallbacks} delegating the actions to <code>delegate</code>.
     *
     * @param delegate an instance of {@link InteractionListener} to wrap and call
     */
    public PFBasicCellActionHandler(T delegate) {
        this.delegate = delegate;
    }

    /**
     * Shows the overflow menu for a post of the current actor, offering its deletion.
     *
     * @param anchor a {@link View} that was used to trigger the popup.
     * @param post   the post the menu belongs to.
     */
    private void showDeletePopup(View anchor, PFPostEntity post) {
        // The listener returns true only for the delete item, reporting that click as handled; any
        // other item returns false and triggers nothing here.
        delegate.showOverflowMenu(anchor, item -> {
            if (item.getItemId() == R.id.menu_delete_post) {
                System.out.println("AAABB showDeletePopup");
                delegate.deletePost(post.getId());
                return true;
            }
            return false;
        });
    }

    /**
     * Shows a report popup bound to the user clicking in anchor.
     *
     * @param anchor a {@link View} that was used to trigger the popup.
     */
    private void showReportPopup(View anchor) {
        delegate.showMenu(anchor, ReportFlagMenuMatcher.INSTANCE);
    }

    @Override
    public void onAction(Context context, PFAction action) {
        // A null action only logs null, because it matches none of the instanceof branches below.
        System.out.println("AAABB hanldeAction: " + (action != null ? action.getName() : null));

        // Branches are tested top to bottom, so if an action matched more than one type, only the
        // earliest branch would run.
        if (action instanceof PFAction.GolfClubAction) {
            delegate.openGolfClub(context, ((PFAction.GolfClubAction) action).getClub());
        } else if (action instanceof PFAction.UserAction) {
            delegate.openUser(context, ((PFAction.UserAction) action).getUser().getId());
        } else if (action instanceof PFAction.NewsAction) {
            delegate.openNews(context, ((PFAction.NewsAction) action).getNews());
        } else if (action instanceof PFAction.PostAction) {
            delegate.openPost(context, ((PFAction.PostAction) action).getPost().getId());
        } else if (action instanceof PFAction.ShareUriAction) {
            Uri uri = ((PFAction.ShareUriAction) action).getUri();
            // A share action without a URI opens nothing.
            if (uri != null) {
                delegate.openWebPage(context, uri, null, false);
            }
        } else if (action instanceof PFFeedProvider) {
            delegate.openPostType(context, (PFFeedProvider) action);
        } else if (action instanceof PFAction.PageAction) {
            delegate.openPage(context, ((PFAction.PageAction) action).getPage());
        } else if (action instanceof PFAction.AdAction) {
            // The ad's text is parsed as the URI to open, and its promoted flag is passed where
            // the share branch passes false.
            delegate.openWebPage(context, Uri.parse(((PFAction.AdAction) action).getText()), null, ((PFAction.AdAction) action).isPromoted());
        }
    }

    @Override
    public void onUnlike(Context context, PFAction action) {
        delegate.unlikePfPost(context, action);
    }

    @Override
    public void onUriTap(Context context, Uri uri) {
        delegate.openVideo(context, uri);
    }

    @Override
    public void onLike(Context context, PFAction action) {
        delegate.likePfPost(context, action);
    }

    @Override
    public void onFollowClick(Context context, PFAction action) {
        // Only user actions can be followed; any other action type is ignored.
        if (action instanceof PFAction.UserAction) {
            delegate.followPfUser(((PFAction.UserAction) action).getUser());
        }
    }

    @Override
    public void onReportClick(View view, PFAction action) {
        if (action instanceof PFAction.PostAction) {
            // Without a signed-in actor no menu is shown at all.
            AuthenticatedActorEntity actor = delegate.getNavigator().getMeEntity();
            if (actor == null) {
                return;
            }
            // Objects.equals also counts two null ids as equal, so that case shows the delete menu
            // too.
            if (Objects.equals(actor.getId(), ((PFAction.PostAction) action).getPost().getAuthor().getId())) {
                showDeletePopup(view, ((PFAction.PostAction) action).getPost());
            } else {
                showReportPopup(view);
            }
        } else {
            // Non-post actions get the report menu without any check on the signed-in actor.
            showReportPopup(view);
        }
    }

    @Override
    public void onCommentClick(Context context, PFAction action) {
        if (action instanceof PFAction.PostAction) {
            // Reuses onAction, so a post action is routed to the openPost branch with the post's
            // id.
            onAction(context, action);
        }
    }

    @Override
    public void onShareClick(Context context, Uri imageUri) {
        // A null image URI shares nothing.
        if (imageUri != null) {
            delegate.shareUri(context, imageUri);
        }
    }

    @Override
    public void onLinkTap(Context context, String query) {
        delegate.openYouTubeVideo(context, query);
    }

    @Override
    public void onImageTap(View view, List<String> images, int index) {
        // The gallery is opened with the tapped view's context, starting at the tapped image
        // index.
        delegate.openImageGallery(view.getContext(), images, index);
    }
}
