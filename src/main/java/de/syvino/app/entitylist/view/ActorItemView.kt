/*
 * A list row view for an actor, either a user or a golf club. It is a FrameLayout that stacks a
 * red background view under a foreground LinearLayout inflated from view_list_item_actor. bind
 * picks bindUser or bindGolfClub by the entity's runtime type, and each fills the name, picture,
 * secondary text, follow button and click callbacks. setFollowState should come before bind,
 * because the follow button is only updated when a provider is present. onMeasure and onLayout
 * size the background to match the foreground.
 */
package de.syvino.app.entitylist.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.ViewUtils
import de.syvino.app.cat.base.ui.span.SpannableUtil
import de.syvino.app.cat.base.ui.widget.Bindable
import de.syvino.app.cat.base.ui.widget.UserImageView
import de.syvino.app.data.entity.Followable
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.entity.media.rendition.Rendition
import de.syvino.app.data.entity.user.UserEntity
import de.syvino.app.resources.R
import de.syvino.app.common.Distance
import de.syvino.app.common.GeoLocation
import de.syvino.app.entitylist.EntityListDecorations
import de.syvino.app.util.RoundingUtil

class ActorItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        Bindable<AuthenticatedActorEntity, ActorItemView.ActorActionListener>,
        EntityListDecorations
{
    // Each callback gets both the clicked view and the entity it belongs to.
    interface ActorActionListener {
        fun onActorClick(view: View, actor: AuthenticatedActorEntity)
        fun onFollowClick(view: View, follow: Followable)
    }

    // Asked once in setFollowState and again on every bind.
    interface FollowStateProvider {
        fun canFollow(): Boolean
    }

    // The row layout inflates into this LinearLayout, so every findViewById below looks up its
    // children.
    private val actorLayout: LinearLayout = LinearLayout(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.HORIZONTAL
        val paddingPx = ViewUtils.dipToPixels(this, 8f)
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        setBackgroundColor(ContextUtils.getColor(context, android.R.color.white))
        inflate(context, R.layout.view_list_item_actor, this)
    }

    private val avatarSize = resources.getDimensionPixelSize(R.dimen.material_avatar_image_size)

    // Stays null until setFollowState runs, and while null bind leaves the follow button's
    // visibility and listener as they were.
    private var followState: FollowStateProvider? = null

    // This is the same object as actorLayout under a public name.
    val foregroundLayout: LinearLayout = actorLayout

    private val backgroundView: View = View(context).apply {
        setBackgroundColor(Color.RED)
    }

    // The background is added first, so it draws underneath the foreground.
    init {
        addView(backgroundView)
        addView(foregroundLayout)
    }

    private fun bindGolfClub(bindingContext: Bindable.BindingContext<out AuthenticatedActorEntity, out ActorItemView.ActorActionListener>) {
        // The cast cannot fail because bind only calls this for a GolfClubEntity.
        val actor = bindingContext.data as GolfClubEntity
        val callbacks = bindingContext.callbacks
        val logoView = actorLayout.findViewById<UserImageView>(R.id.golfclub_logo)
        logoView.bindActor(
            actor,
            bindingContext.view.picasso,
            Rendition.RenditionSize.ICON,
            avatarSize
        )
        actorLayout.findViewById<ImageView>(R.id.golfclub_logo).visibility = View.VISIBLE
        actorLayout.findViewById<ImageView>(R.id.user_image).visibility = View.GONE
        actorLayout.findViewById<TextView>(R.id.tv_name).text = actor.displayName
        val actorLocation = actor.geoLocation
        val locationProvider: GeoLocation? = bindingContext.view.location
        // With a viewer location, an actor location and a non-blank city, the row shows a styled
        // distance, then " · ", then the city, for example "2.5 km · " followed by the city name.
        if (actorLocation != null && locationProvider != null &&
                actor.address?.city != null &&
                !actor.address?.city.isNullOrBlank()
        ) {
            val secondaryTextView = actorLayout.findViewById<TextView>(R.id.tv_secondary_text)
            val formattedTextBuilder = SpannableStringBuilder()
            val distanceText = formatDistance(locationProvider, actorLocation)
            val textSize = resources.getDimensionPixelSize(R.dimen.material_text_body1)
            val primaryColor = ColorStateList.valueOf(ContextUtils.getColor(context, R.color.textHint))
            val secondaryColor = ColorStateList.valueOf(ContextUtils.getColor(context, R.color.textHint))
            SpannableUtil.appendSpan(
                formattedTextBuilder,
                distanceText,
                TextAppearanceSpan(
                    "sans-serif-medium",
                    Typeface.NORMAL,
                    textSize,
                    primaryColor,
                    secondaryColor
                )
            )
            secondaryTextView.text = formattedTextBuilder
                .append(" \u00b7 ")
                .append(actor.address?.city)
        } else if (actorLocation != null && locationProvider != null) {
            // The city is missing or blank here, so only the distance is shown.
            val secondaryTextView = actorLayout.findViewById<TextView>(R.id.tv_secondary_text)
            secondaryTextView.text = formatDistance(locationProvider, actorLocation)
        } else if (actor.address?.city != null) {
            // There is no distance, so the raw city is shown, even when it is blank.
            val secondaryTextView = actorLayout.findViewById<TextView>(R.id.tv_secondary_text)
            secondaryTextView.text = actor.address?.city
        } else {
            // The text is cleared so nothing is left over from an earlier bind.
            actorLayout.findViewById<TextView>(R.id.tv_secondary_text).text = null
        }
        // A non-null but blank city with no distance gives text but a hidden view.
        actorLayout.findViewById<TextView>(R.id.tv_secondary_text).visibility =
                if ((actorLocation != null && locationProvider != null) ||
                        actor.address?.city != null &&
                        !actor.address?.city.isNullOrBlank()
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

        if (followState != null) {
            // The button shows only if the provider allows it, the viewing actor is a USER and
            // isFollowed is exactly false, so a null isFollowed hides it.
            val isCurrentUserFollow = followState!!.canFollow() && bindingContext.view.actor?.actorType == AuthenticatedActorEntity.ActorType.USER && actor.isFollowed == false
            ViewUtils.setVisibilityState(
                    actorLayout.findViewById(R.id.tv_follow),
                    isCurrentUserFollow
            )
            // The follow view itself is passed back, not the whole row.
            actorLayout.findViewById<ImageView>(R.id.tv_follow).setOnClickListener {
                callbacks.onFollowClick(actorLayout.findViewById<ImageView>(R.id.tv_follow), actor)
            }
        }

        // A click anywhere on the row reports the actor.
        setOnClickListener {
            callbacks.onActorClick(this, actor)
        }
    }

    private fun bindUser(bindingContext: Bindable.BindingContext<out AuthenticatedActorEntity, out ActorItemView.ActorActionListener>) {
        // The cast cannot fail because bind only calls this for a UserEntity.
        val actor = bindingContext.data as UserEntity
        val callbacks = bindingContext.callbacks
        actorLayout.findViewById<UserImageView>(R.id.user_image).bindActor(
            actor,
            bindingContext.view.picasso,
            Rendition.RenditionSize.ICON,
            avatarSize
        )
        actorLayout.findViewById<ImageView>(R.id.user_image).visibility = View.VISIBLE
        actorLayout.findViewById<ImageView>(R.id.golfclub_logo).visibility = View.GONE
        actorLayout.findViewById<TextView>(R.id.tv_name).text = actor.displayName
        val handicap = actor.handicap
        val golfClub = actor.myGolfClub
        // With both a non-blank handicap and a golf club, it shows the styled handicap, then " ·
        // ", then the club name.
        if (handicap != null && !handicap.isBlank() &&
            golfClub != null
        ) {
            val secondaryTextView = actorLayout.findViewById<TextView>(R.id.tv_secondary_text)
            val formattedTextBuilder = SpannableStringBuilder()
            val textSize = resources.getDimensionPixelSize(R.dimen.material_text_body1)
            val primaryColor = ColorStateList.valueOf(ContextUtils.getColor(context, R.color.textHint))
            val secondaryColor = ColorStateList.valueOf(ContextUtils.getColor(context, R.color.textHint))
            SpannableUtil.appendSpan(
                formattedTextBuilder,
                handicap,
                TextAppearanceSpan(
                    "sans-serif-medium",
                    Typeface.NORMAL,
                    textSize,
                    primaryColor,
                    secondaryColor
                )
            )

            secondaryTextView.text = formattedTextBuilder
                .append(" \u00b7 ")
                .append(golfClub.displayName)
        } else if (handicap != null && !handicap.isBlank()) {
            val secondaryTextView = actorLayout.findViewById<TextView>(R.id.tv_secondary_text)
            secondaryTextView.text = handicap
        } else if (golfClub != null) {
            val secondaryTextView = actorLayout.findViewById<TextView>(R.id.tv_secondary_text)
            secondaryTextView.text = golfClub.displayName
        } else {
            actorLayout.findViewById<TextView>(R.id.tv_secondary_text).text = null
        }
        // The view is hidden only when there is no usable handicap and no club.
        actorLayout.findViewById<TextView>(R.id.tv_secondary_text).visibility =
            if ((handicap != null && !handicap.isBlank()) || golfClub != null) {
                View.VISIBLE
            } else {
                View.GONE
            }

        if (followState != null) {
            // Compared with golf clubs, this adds a check that hides the button on the user's own
            // row (isMe).
            val isCurrentUserFollow = followState!!.canFollow() && bindingContext.view.actor?.actorType == AuthenticatedActorEntity.ActorType.USER && actor.isFollowed == false && !actor.isMe
            ViewUtils.setVisibilityState(
                actorLayout.findViewById(R.id.tv_follow),
                isCurrentUserFollow
            )
            actorLayout.findViewById<ImageView>(R.id.tv_follow).setOnClickListener {
                callbacks.onFollowClick(actorLayout.findViewById<ImageView>(R.id.tv_follow), actor)
            }
        }

        setOnClickListener {
            callbacks.onActorClick(this, actor)
        }
    }

    // The distance is taken in kilometers and rounded through RoundingUtil.round with precision 1.
    // A rounded value below 0.1, such as 0.0, shows the distanceCloseToMe string, and 2.5 shows
    // "2.5 km".
    private fun formatDistance(
        locationProvider: GeoLocation?,
        actorLocation: GeoLocation?): String = when {
        // Callers already check both locations for null, so these branches only keep the function
        // total.
        locationProvider == null -> ""
        actorLocation == null -> ""
        else -> {
            val rawDistanceInKilometer = Distance.Kilometers(locationProvider.distanceTo(actorLocation, Distance.Kilometers()).value, 3)
            val roundedDistanceInKilometer = RoundingUtil.round(rawDistanceInKilometer.value, 1)
            if (roundedDistanceInKilometer < 0.1)
                context.getString(R.string.distanceCloseToMe)
            else
                "$roundedDistanceInKilometer km"
        }
    }

    // Any other entity type does nothing, so the row keeps whatever it showed before.
    override fun bind(bindingContext: Bindable.BindingContext<out AuthenticatedActorEntity, out ActorActionListener>) {
        if (bindingContext.data is UserEntity) {
            bindUser(bindingContext)
        } else if (bindingContext.data is GolfClubEntity) {
            bindGolfClub(bindingContext)
        }
    }

    // Only the two texts are reset, and images, visibilities and listeners stay as they are.
    override fun clear() {
        actorLayout.findViewById<TextView>(R.id.tv_name).text = null
        actorLayout.findViewById<TextView>(R.id.tv_secondary_text).text = null
    }

    // The button is shown at once from canFollow, and the next bind narrows it further using the
    // actor's own state.
    fun setFollowState(followState: FollowStateProvider) {
        this.followState = followState
        ViewUtils.setVisibilityState(
                actorLayout.findViewById(R.id.tv_follow),
                followState.canFollow()
        )
    }

    override fun getBackgroundView(): View = backgroundView

    override fun getForegroundView(): View = foregroundLayout

    // The background is laid out to cover the whole frame in local coordinates, but only when the
    // bounds changed.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            backgroundView.layout(0, 0, right - left, bottom - top)
        }
    }

    // super.onMeasure measures the foreground first, so its measured size is ready before the
    // background is measured to match it.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The background view takes exactly the measured size of the foreground layout
        backgroundView.measure(
                MeasureSpec.makeMeasureSpec(foregroundLayout.measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(foregroundLayout.measuredHeight, MeasureSpec.EXACTLY)
        )
    }
}
