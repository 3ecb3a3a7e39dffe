package de.syvino.app.events.post;

import android.net.Uri;

import de.syvino.app.data.api.syvino.main.media.MediaType;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.PFEntity.PFPostEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.common.Cancellable;
import de.syvino.app.media.upload.UploadController;

import java.util.List;

/**
 * Most actions return a Cancellable for the running request. createPost and refresh return
 * nothing, so they cannot be cancelled through this interface. isLikeInProgress and
 * isUnlikeInProgress answer directly.
 */
public interface PostActions {
    /**
     * Creates a post.
     */
    void createPost(String text, EntityId postId,
                    EntityId golferId, List<? extends Uri> media, MediaType mediaType);

    /**
     * Returns the post store.
     */
    PostStore getStore();

    /**
     * Loads the comments of the given post.
     *
     * @param postId ID of the post whose comments to load.
     */
    Cancellable loadPostComments(EntityId postId);

    /**
     * Deletes the given post.
     *
     * @param postId ID of the post to delete.
     */
    Cancellable deletePost(EntityId postId);

    /**
     * Unlikes the given post.
     *
     * @param post the post to unlike
     */
    Cancellable unlikePost(PostEntity post);

    /**
     * Likes the post.
     * @param post the post to like
     */
    Cancellable likePost(PostEntity post);

    /**
     * Refreshes the post data.
     */
    void refresh();

    /**
     * Adds a comment to the post with id [postId].
     */
    Cancellable addComment(EntityId postId, String text);

    /**
     * Checks if a like request for the post with the given id is running.
     * @param postId the id of the post
     */
    boolean isLikeInProgress(EntityId postId);

    /**
     * Checks if an unlike request for the post with the given id is running.
     * @param postId the id of the post
     */

    boolean isUnlikeInProgress(EntityId postId);

    /**
     * load the post with the given id
     * @param postId the id of the post to load
     */
    Cancellable loadPost(EntityId postId);

    /**
     * Likes the PF post.
     *
     * @param pfPost the post to like.
     *
     */
    Cancellable likePfPost(PFPostEntity pfPost);

    /**
     * Unlikes the PF post.
     *
     * @param pfPost the post to unlike.
     *
     */
    Cancellable unlikePfPost(PFPostEntity pfPost);

    /**
     * The post store is an upload controller whose input is a PostInput. PostStoreImpl reports its
     * states as PostCreationStateEvent.
     */
    interface PostStore extends UploadController<PostInput> {
    }

    /**
     * This holds what a post upload needs besides the media. The media list and its type are
     * passed to createPost separately.
     */
    interface PostInput {
        EntityId getPostId();

        MediaType getMediaType();

        EntityId getAuthorId();

        String getText();
    }
}
