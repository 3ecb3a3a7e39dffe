/*
 * Builds the Epoxy row models for users, golf clubs, likes, images and activity categories from
 * two ordered lists: presets, which are emitted first, and appended entities. A shared id set
 * spans both lists and causes incoming entities whose id is already held to be skipped, so each
 * mutator updates the lists and that set together. Row taps go through listeners back to the
 * delegate. The selectable flag decides whether taps pick or open items, and showAdditionalActions
 * sets whether actor rows may follow.
 */
package de.syvino.app.entitylist.epoxy;

import android.content.Context;
import android.view.View;

import com.airbnb.epoxy.EpoxyController;

import de.syvino.app.cat.base.ui.ReviewSession;
import de.syvino.app.cat.base.ui.widget.MediaTileView;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.Followable;
import de.syvino.app.data.entity.activity.ActivityCategoryEntity;
import de.syvino.app.data.entity.activity.ActivityEntity;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.comment.LikeEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.media.ImageEntity;
import de.syvino.app.data.entity.media.MediaEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserLoadResult;
import de.syvino.app.entitylist.EntityPickerCallbacks;
import de.syvino.app.entitylist.view.ActivityItemView;
import de.syvino.app.entitylist.view.ActorItemView;
import de.syvino.app.golfclubfollow.GolfClubChange;
import de.syvino.app.drawable3.LayoutIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class EntityListEpoxyController extends EpoxyController {

    /**
     * Package-visible so the click listeners and FollowActorAction can reach the callbacks.
     */
    final EntityPickerCallbacks delegate;

    private final Context context;
    private final ReviewSession viewContext;
    private final List<Entity> presets;
    private final List<Entity> entities;
    /**
     * Holds the ids of the current presets and entities; addEntities consults it to skip entities
     * already present.
     */
    private final Set<EntityId> entityIds;
    private final ActorItemListener actorItemListener;
    private final ActorItemViewConfig actorItemViewConfig;
    private final MediaTileView.TileClickListener mediaItemListener;
    private final EmptyActivityCategoryListener activityCategoryItemListener;
    private final ActivityItemView.ClickListener activityItemListener;
    /**
     * When true, taps report picks to the delegate instead of opening actors.
     */
    private boolean selectable;
    private boolean showAdditionalActions;

    /**
     * Appends only entities whose id is not yet in entityIds, then records their ids and requests
     * a rebuild. Example: with presets holding id A and entities holding B, adding [A, C] appends
     * only C.
     */
    public final void addEntities(List<? extends Entity> entities) {
        final List<Entity> filteredEntities = new ArrayList<>();
        Iterator<? extends Entity> iterator = entities.iterator();
        while (iterator.hasNext()) {
            Entity entity = iterator.next();
            if (!entityIds.contains(entity.getId())) {
                filteredEntities.add(entity);
            }
        }
        List<EntityId> filteredIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredEntities, 10));
        for (Entity entity : filteredEntities) {
            filteredIds.add(entity.getId());
        }
        entityIds.addAll(filteredIds);
        this.entities.addAll(filteredEntities);
        requestModelBuild();
    }

    @Override
    protected void buildModels() {
        // Presets are emitted before appended entities, so they sit at the top of the list.
        final Iterator<Entity> iterator = CollectionsKt.plus(presets, entities).iterator();
        while (iterator.hasNext()) {
            Entity entity = iterator.next();
            if (entity instanceof UserEntity) {
                new EntityItemModel<>(entity, viewContext, LayoutIds.model_list_item_actor, actorItemListener, actorItemViewConfig).addTo(this);
            } else if (entity instanceof GolfClubEntity) {
                new EntityItemModel<>(entity, viewContext, LayoutIds.model_list_item_actor, actorItemListener, actorItemViewConfig).addTo(this);
            } else if (entity instanceof LikeEntity) {
                AuthenticatedActorEntity actor = ((LikeEntity) entity).getInitiator();
                if (actor != null) {
                    new EntityItemModel<>(actor, viewContext, LayoutIds.model_list_item_actor, actorItemListener, actorItemViewConfig).addTo(this);
                }
            } else if (entity instanceof ImageEntity) {
                new EntityItemModel<>(entity, viewContext, LayoutIds.model_list_item_media, mediaItemListener, actorItemViewConfig).addTo(this);
            } else if (entity instanceof ActivityCategoryEntity) {
                new EntityItemModel<>(entity, viewContext, LayoutIds.model_list_item_activity_category, activityCategoryItemListener, actorItemViewConfig).addTo(this);
                final Iterator<ActivityEntity> activityIterator = ((ActivityCategoryEntity) entity).getActivities().iterator();
                while (activityIterator.hasNext()) {
                    new EntityItemModel<>(activityIterator.next(), viewContext, LayoutIds.model_list_item_activity, activityItemListener, actorItemViewConfig).addTo(this);
                }
            }
        }
    }

    public final boolean getSelectable() {
        return selectable;
    }

    public final boolean getShowAdditionalActions() {
        return showAdditionalActions;
    }

    /**
     * Rebuilds only when the actor's id matches an appended entity; presets are not searched, and
     * the first match ends the scan.
     */
    public void onFollowStateChanged(Followable actor) {
        EntityId id = actor.getId();
        if (!(entities instanceof Collection) || !entities.isEmpty()) {
            for (Entity entity : entities) {
                if (Intrinsics.areEqual(entity.getId(), id)) {
                    requestModelBuild();
                    return;
                }
            }
        }
    }

    public void onGolfClubUpdated(GolfClubChange change) {
        // A change carrying no golf club is ignored; otherwise the same id match against appended
        // entities decides whether to rebuild.
        GolfClubEntity golfClub = change.getEntity();
        if (golfClub != null) {
            EntityId id = golfClub.getId();
            if (!(entities instanceof Collection) || !entities.isEmpty()) {
                for (Entity entity : entities) {
                    if (Intrinsics.areEqual(entity.getId(), id)) {
                        requestModelBuild();
                        return;
                    }
                }
            }
        }
    }

    public void onUserUpdated(UserLoadResult result) {
        UserEntity user = result.getUser();
        if (user != null) {
            EntityId id = user.getId();
            if (!(entities instanceof Collection) || !entities.isEmpty()) {
                for (Entity entity : entities) {
                    if (Intrinsics.areEqual(entity.getId(), id)) {
                        requestModelBuild();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Removes by position in the combined presets-then-entities order and returns the removed
     * entity, or null past the end. Example: with 2 presets and 3 entities, position 3 removes
     * entities index 1 and position 5 returns null. The id leaves entityIds so the entity can be
     * added again; no rebuild is requested here.
     */
    public final Entity removeEntity(int position) {
        if (presets.size() > position) {
            Entity removed = presets.remove(position);
            entityIds.remove(removed.getId());
            return removed;
        } else if (entities.size() + presets.size() <= position) {
            return null;
        } else {
            Entity removed = entities.remove(position - presets.size());
            entityIds.remove(removed.getId());
            return removed;
        }
    }

    /**
     * Replaces the appended entities while keeping presets: entityIds is reseeded with only the
     * preset ids, so addEntities skips any new entity that duplicates a preset and then requests
     * the rebuild.
     */
    public final void setEntities(List<? extends Entity> newEntities) {
        entityIds.clear();
        entities.clear();
        List<EntityId> presetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presets, 10));
        for (Entity preset : presets) {
            presetIds.add(preset.getId());
        }
        entityIds.addAll(presetIds);
        addEntities(newEntities);
    }

    /**
     * Replaces the presets, drops any appended entity whose id is now a preset, and rebuilds
     * entityIds from the new preset ids plus the surviving entity ids before requesting a rebuild.
     */
    public final void setPresets(List<? extends Entity> newPresets) {
        entityIds.clear();
        presets.clear();
        presets.addAll(newPresets);
        List<EntityId> presetIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(newPresets, 10));
        for (Entity preset : newPresets) {
            presetIds.add(preset.getId());
        }
        // Keeps the entities for which the predicate is true, meaning those not among the new
        // preset ids. Example: new presets [A] with entities [A, B] leave entities [B].
        CollectionsKt.retainAll(entities, new NotInPresetsPredicate(presetIds));
        entityIds.addAll(presetIds);
        List<EntityId> remainingIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (Entity entity : entities) {
            remainingIds.add(entity.getId());
        }
        entityIds.addAll(remainingIds);
        requestModelBuild();
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Also writes the follow permission that actor rows read through actorItemViewConfig.
     */
    public final void setShowAdditionalActions(boolean showAdditionalActions) {
        this.showAdditionalActions = showAdditionalActions;
        actorItemViewConfig.setCanFollow(showAdditionalActions);
    }

    /**
     * selectable must be assigned before actorItemViewConfig is created, because that config's
     * initializer reads it for its starting follow permission.
     */
    public EntityListEpoxyController(Context context, ReviewSession viewContext, EntityPickerCallbacks delegate, boolean selectable, boolean showAdditionalActions) {
        this.context = context;
        this.viewContext = viewContext;
        this.delegate = delegate;
        this.selectable = selectable;
        this.showAdditionalActions = showAdditionalActions;
        this.presets = new ArrayList();
        this.entities = new ArrayList();
        this.entityIds = new LinkedHashSet();
        this.actorItemListener = new ActorItemListener(this);
        this.actorItemViewConfig = new ActorItemViewConfig();
        this.mediaItemListener = new MediaTileView.TileClickListener() {
            @Override
            public void onTileClick(MediaTileView view, MediaEntity media) {
                if (media instanceof ImageEntity) {
                    EntityPickerCallbacks callbacks = EntityListEpoxyController.this.delegate;
                    Context context = view.getContext();
                    // Opens the viewer on a one-item list holding just the tapped image, starting
                    // at index 0.
                    callbacks.openMediaViewer(context, CollectionsKt.listOf(media), 0, true);
                }
            }
        };
        this.activityCategoryItemListener = new EmptyActivityCategoryListener();
        this.activityItemListener = new ActivityItemView.ClickListener() {
            @Override
            public void onItemClick(View view, ActivityEntity activity) {
                // Activity taps do something only in selection mode, where they report the pick.
                if (getSelectable()) {
                    EntityListEpoxyController.this.delegate.onActivityPicked(view, activity);
                }
            }
        };
        // Has Epoxy drop later models that repeat an earlier model's id.
        setFilterDuplicates(true);
    }

    // Falls back to false for each flag whose bit is set in the mask.
    public EntityListEpoxyController(Context context, ReviewSession viewContext, EntityPickerCallbacks delegate, boolean selectable, boolean showAdditionalActions, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 has both bits set, so both flags become false; mask 8 forces only
        // selectable to false.
        this(context, viewContext, delegate, (mask & 8) != 0 ? false : selectable, (mask & 16) != 0 ? false : showAdditionalActions);
    }

    /**
     * Supplies the follow permission that actor rows read; after construction it changes only
     * through setShowAdditionalActions.
     */
    private final class ActorItemViewConfig implements ActorItemView.FollowStateProvider {
        private boolean canFollow;

        @Override
        public boolean canFollow() {
            return this.canFollow;
        }

        public void setCanFollow(boolean value) {
            this.canFollow = value;
        }

        {
            // Starts as the inverse of selectable, so a list built in selection mode begins
            // without follow permission.
            this.canFollow = !getSelectable();
        }
    }
}
