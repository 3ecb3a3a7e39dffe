/*
 * Builds a vertical menu screen whose rows depend on who is signed in, and rebuilds it when
 * account, user or golf club events arrive. After the view is created, refreshItems calls
 * buildMenuItems for a fresh list of MoreItem values and passes it to MoreAdapter. The adapter
 * maps each sealed subtype to a ViewType and a holder. Tapping a row runs the lambda stored in its
 * item. Logging out and setting the club show a non-cancelable dialog, which event subscriptions
 * later close through dismissDialogDelayed. categoryDelegate must be assigned in onCreate before
 * anything else here runs.
 */
package de.syvino.app.ui.more

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.syvino.app.SyviNoApplication
import de.syvino.app.R
import de.syvino.app.auth.session.result.AccountEvents
import de.syvino.app.android.appComponent
import de.syvino.app.android.dipToPx
import de.syvino.app.android.getColorCompat
import de.syvino.app.auth.ui.account.AccountActivity
import de.syvino.app.auth.ui.account.AccountFragmentType
import de.syvino.app.analytics2.AnalyticsEvent
import de.syvino.app.analytics2.EventType
import de.syvino.app.analytics2.TrackingEvents
import de.syvino.app.golfclubfollow.GolfClubEvents
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.common.session.MeChanges
import de.syvino.app.data.api.syvino.main.ApiView
import de.syvino.app.data.entity.EntityId
import de.syvino.app.data.entity.EntityType
import de.syvino.app.data.entity.golfclub.GolfClubEntity
import de.syvino.app.data.user.UserActionState
import de.syvino.app.data.user.UserStores
import de.syvino.app.entitylist.EntityListArgs
import de.syvino.app.entitylist.ListType
import de.syvino.app.ui.BaseFragment
import de.syvino.app.ui.WebViewFragment
import de.syvino.app.ui.common.TypefaceStyle
import timber.log.Timber

/**
 * Lifecycle order matters: onCreate sets categoryDelegate, onCreateView builds the container, and
 * onViewCreated wires the layout manager and subscriptions before the first refreshItems.
 */
class MoreFragment : BaseFragment() {

    /**
     * Read by buildMenuItems, logout, setMyGolfClub and onActivityResult, so any of them called
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var categoryDelegate: ProfileDependencies
    /**
     * Holds only the most recent progress dialog from logout or setMyGolfClub.
     * dismissDialogDelayed closes whichever dialog is stored here when its delayed task runs.
     */
    private var dialog: AlertDialog? = null

    /**
     * Opens the app's store page, first through the store URI scheme. If no activity handles that
     * scheme, it falls back to a web URL with the same package name. Returns silently when the
     * fragment is detached.
     */
    private fun openPlayStore() {
        if (context == null || activity == null) return
        val packageName = activity?.packageName ?: return
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        // NO_HISTORY drops the store screen from the back stack once the user leaves it.
        // NEW_DOCUMENT together with MULTIPLE_TASK launches it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        // Only ActivityNotFoundException from the first attempt is caught. The fallback launch is
        // not wrapped.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * Looks for installed activities that can view the URL. If one belongs to a package whose name
     * contains packageName, the intent is pinned to that package so the link opens there. Because
     * the match uses contains rather than equality, "com.example.app" also matches
     * "com.example.app.beta". Without a match, the unpinned intent goes to whatever the system
     * resolves.
     */
    private fun openNativeApp(url: String, packageName: String) {
        val myIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val intent = context?.packageManager?.queryIntentActivities(myIntent, PackageManager.MATCH_DEFAULT_ONLY)
                ?.firstOrNull { (it.activityInfo.packageName.contains(packageName)) }
        intent?.let { myIntent.setPackage(intent.activityInfo.packageName) }
        // Any launch failure is only logged, so the tap then has no visible effect.
        try {
            startActivity(myIntent)
        } catch (ex: Exception) {
            Timber.w("native app for package '$packageName' not found")
        }
    }

    /**
     * Shows the blocking dialog first, then starts the logout. The dialog stays open until the
     * accountLogout subscription calls dismissDialogDelayed.
     */
    private fun logout() {
        dialog = AlertDialog.Builder(context).setMessage("Logout wird durchgeführt…").setCancelable(false).show()
        context?.let { categoryDelegate.toolbarState.logout(it) }
    }

    /**
     * The dialog shown here closes only when a user event with the MY_GOLF_CLUB action arrives in
     * onViewCreated's subscription.
     */
    private fun setMyGolfClub(golfClub: GolfClubEntity) {
        dialog = AlertDialog.Builder(context).setMessage("'Mein GolfClub' wird gesetzt…").setCancelable(false).show()
        categoryDelegate.currentUser.setMyGolfClub(golfClub)
    }

    /**
     * Creates a new list on every call, in this order: leading space, identity rows, invite,
     * space, premium, space, feedback, rate, space, social follow row, space, three legal rows,
     * space, optional sign-out, version. Returns an empty list when the fragment is detached.
     * Every click lambda captures this fragment.
     */
    fun buildMenuItems(): List<MoreItem> {
        if (context == null) return emptyList()

        // This snapshot of meId decides which rows exist. The click handlers re-read settings.meId
        // at tap time, so they act on the id current then.
        val meId = categoryDelegate.settings.meId

        val more = mutableListOf<MoreItem>(MoreItem.SpaceItem())

        // Profile / My Golfclub items
        if (meId != null && !categoryDelegate.settings.isAnonymous()) {
            when (meId.entityType) {
                EntityType.USER -> {
                    val ttlProfile = getString(R.string.btn_my_profile)
                    more.add(
                            MoreItem.IconTextItem(R.drawable.ic_user, ttlProfile) {
                                // Each row's handler first posts an analytics event on the app
                                // event bus and then performs its action.
                                appComponent.eventBus().post(
                                        TrackingEvents.trackingEvent(EventType.factory),
                                        AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_PROFILE))
                                categoryDelegate.settings.meId?.let { categoryDelegate.openUser(it) }
                            }
                    )
                    val ttlClub = getString(R.string.btn_my_golfclub)
                    more.add(
                            MoreItem.IconTextItem(R.drawable.ic_flagpole_round, ttlClub) {
                                appComponent.eventBus().post(
                                        TrackingEvents.trackingEvent(EventType.factory),
                                        AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_CLUB))

                                // Without a stored club id, a picker opens with REQ_MY_GOLF_CLUB,
                                // and the choice comes back through onActivityResult. If a session
                                // location exists, the picker is the selectable nearby-clubs list.
                                // Otherwise it is the golf club API list.
                                val golfClubId = categoryDelegate.settings.myGolfClubId
                                if (golfClubId != null) {
                                    categoryDelegate.openGolfClub(golfClubId)
                                } else {

                                    val latLong = categoryDelegate.session.location
                                    if (latLong != null) {
                                        val args = EntityListArgs.FromListType(ListType.GolfClubsNearby(selectable = true), null)
                                        categoryDelegate.toolbarState.openEntityList(this, args, REQ_MY_GOLF_CLUB)

                                    } else {
                                        categoryDelegate.toolbarState.openApiList(this, listOf(ApiView.GOLFCLUB), REQ_MY_GOLF_CLUB, true)
                                    }
                                }
                            }
                    )
                }

                // When the signed-in identity is itself a golf club, the club row opens that same
                // id.
                EntityType.GOLFCLUB -> {
                    val ttl = getString(R.string.btn_my_golfclub)
                    more.add(MoreItem.IconTextItem(R.drawable.ic_flagpole_round, ttl) {
                        appComponent.eventBus().post(
                                TrackingEvents.trackingEvent(EventType.factory),
                                AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_CLUB))
                        categoryDelegate.settings.meId?.let { categoryDelegate.openGolfClub(it) }
                    })
                }

                else -> Unit
            }
        } else {
            val ttl = getString(R.string.btn_sign_in)
            more.add(MoreItem.IconTextItem(R.drawable.ic_flagpole_round, ttl) {
                appComponent.eventBus().post(
                        TrackingEvents.trackingEvent(EventType.factory),
                        AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_SIGN_IN))
                // context is read at tap time, not at build time.
                startActivity(AccountActivity.createIntent(context!!, AccountFragmentType.SIGNIN))
            })
        }


        // Read once per build and captured by the premium and legal lambdas, so a changed header
        // takes effect only after the next rebuild.
        val authorizationHeader = categoryDelegate.toolbarState.analytics.authorizationHeader


        val ttl_premium = getString(R.string.btn_syvino_premium)
        val ttl_inviteFriends = getString(R.string.btn_invite_friends)
        val ttl_feedback = getString(R.string.btn_feedback)
        val ttl_rateThisApp = getString(R.string.btn_rate_this_app)
        val ttl_imprint = getString(R.string.ttl_imprint)
        val ttl_privacy = getString(R.string.ttl_privacy)
        val ttl_terms = getString(R.string.ttl_terms)

        // These keys must match the strings looked up in MoreAdapter.onBindViewHolder. A missing
        // or misspelled key leaves that icon doing nothing.
        val followActionMap = mapOf(
                "facebook" to { openNativeApp("https://www.facebook.com/FairwayNews", "com.facebook.katana") },
                "instagram" to { openNativeApp("https://instagram.com/fairwaynews", "com.instagram.android") },
                "twitter" to { openNativeApp("https://twitter.com/fairway_news", "com.twitter.android") },
                "youtube" to { openNativeApp("https://www.youtube.com/user/fairwaynewskanal", "com.google.android.youtube") }
        )


        more.addAll(listOf(

                MoreItem.IconTextItem(R.drawable.ic_invite, ttl_inviteFriends) {
                    appComponent.eventBus().post(
                            TrackingEvents.trackingEvent(EventType.factory),
                            AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_INVITE))
                    // Shares a fixed plain-text link through a system chooser, so any app that
                    // accepts ACTION_SEND text can receive it.
                    val emailIntent = Intent()
                    emailIntent.action = Intent.ACTION_SEND
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "https://app.fairway-news.example")
                    emailIntent.type = "text/plain"
                    val shareIntent = Intent.createChooser(emailIntent, "Senden an")
                    startActivity(shareIntent)
                },

                MoreItem.SpaceItem(),

                MoreItem.IconTextItem(R.drawable.ic_ic_gp_pebble, ttl_premium) {
                    appComponent.eventBus().post(
                            TrackingEvents.trackingEvent(EventType.factory),
                            AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_PREMIUM))
                    val uri = Uri.parse("https://www.fairway-news.example/premium/me")
                    // The authorization header captured above is handed to the web view together
                    // with the page URI and title.
                    startActivity(WebViewFragment.companion.newIntent(context!!, uri, ttl_premium, authorizationHeader))
                },

                MoreItem.SpaceItem(),

                MoreItem.TextItem(ttl_feedback) {
                    // Hands the fragment's context to the feedback library's launcher.
                    com.uservoice.uservoicesdk.UserVoice.launchUserVoice(context)
                },
                MoreItem.TextItem(ttl_rateThisApp) {
                    openPlayStore()
                },

                MoreItem.SpaceItem(),

                MoreItem.FollowItem(followActionMap),

                MoreItem.SpaceItem(),

                MoreItem.TextItem(ttl_imprint) {
                    // All three legal rows build their URL the same way: the app_webViewBase
                    // string resource plus a fixed path, opened in WebViewFragment with the
                    // captured authorization header.
                    val uri = Uri.parse(getContext()?.getString(R.string.app_webViewBase) + "/legal-notice")
                    startActivity(WebViewFragment.companion.newIntent(context!!, uri, getString(R.string.ttl_imprint), authorizationHeader))
                },
                MoreItem.TextItem(ttl_privacy) {
                    val uri = Uri.parse(getContext()?.getString(R.string.app_webViewBase) + "/privacy-policy")
                    startActivity(WebViewFragment.companion.newIntent(context!!, uri, getString(R.string.ttl_privacy), authorizationHeader))
                },
                MoreItem.TextItem(ttl_terms) {
                    val uri = Uri.parse(getContext()?.getString(R.string.app_webViewBase) + "/terms-of-service")
                    startActivity(WebViewFragment.companion.newIntent(context!!, uri, getString(R.string.ttl_terms), authorizationHeader))
                },

                MoreItem.SpaceItem()
        ))

        // Uses the same condition as the identity rows, so the sign-out row appears only for a
        // non-anonymous signed-in identity.
        if (meId != null && !categoryDelegate.settings.isAnonymous()) {
            more.add(MoreItem.SignOutItem {
                appComponent.eventBus().post(
                        TrackingEvents.trackingEvent(EventType.factory),
                        AnalyticsEvent.SimpleEvent(AnalyticsEvent.SimpleEvent.SimpleEventType.MORE_TAPPED_SIGN_OUT))
                logout()
            })
        }

        // Inserts the versionName resource into the tpl_version template.
        val versionText = getString(R.string.tpl_version, context?.getString(R.string.versionName))
        more.add(MoreItem.VersionItem(versionText))

        return more
    }

    /**
     * Rebuilds the list at once, so it reflects the new state, then closes the stored dialog 1000
     * ms later through the view's message queue.
     */
    fun dismissDialogDelayed() {
        refreshItems()
        view?.postDelayed({
            dialog?.dismiss()
        }, 1000)
    }

    /**
     * Handles only an OK result for REQ_MY_GOLF_CLUB. Every other result goes to the base
     * implementation.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_MY_GOLF_CLUB && resultCode == Activity.RESULT_OK) {
            if (data == null) return
            // The picker's selected ids are read from this extra key. Only the first id is used.
            val selectedGolfClubs: Iterable<EntityId> = data.getParcelableArrayListExtra("de.syvino.app.results")
            categoryDelegate.toolbarState
            // The id is resolved through currentEntity. The safe cast means an unknown entity, or
            // one that is not a golf club, ends the flow without showing a dialog.
            val golfClub = categoryDelegate.currentEntity.get(selectedGolfClubs.first(), false) as? GolfClubEntity
            golfClub?.let { setMyGolfClub(it) }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement HasDependencies. Any other host fails here
        // with a ClassCastException.
        categoryDelegate = (activity as HasDependencies).view
        // This fragment adds no items to the options menu.
        setHasOptionsMenu(false)
    }

    /**
     * The view is built in code rather than inflated. It is null when there is no context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = context?.let { RecyclerContainer(it, null, 0) }

    /**
     * Returns early unless the view is the RecyclerContainer made in onCreateView. Each
     * subscription goes into disposables, inherited from BaseFragment, and hops to the main thread
     * before touching views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (view !is RecyclerContainer) return
        view.recycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // Any change of the current identity rebuilds the menu. Stream errors are swallowed by the
        // empty handler.
        disposables.add(
                appComponent.eventBus().observe(MeChanges.meChanged(EventType.factory))
                        .observeOnMain()
                        .subscribe({
                            Timber.w("ME CHANGED: ${it.meId}")
                            refreshItems()
                        }, { })
        )

        // Rebuilds only when the updated user is the session's current identity. The id comes from
        // the application component's session, not from categoryDelegate.
        disposables.add(
                appComponent.eventBus().observe(UserStores.userUpdates(EventType.factory))
                        .filter { it.user != null }
                        .observeOnMain()
                        .subscribe({
                            it.user?.let { user ->
                                (appComponent.application as? SyviNoApplication)?.applicationComponent?.session?.meId?.let { meId ->
                                    if (user.id == meId) {
                                        refreshItems()
                                    }
                                }
                            }
                        }, { })
        )

        // A MY_GOLF_CLUB action marks the end of setMyGolfClub, so the menu is refreshed and its
        // progress dialog closed.
        disposables.add(
                appComponent.eventBus().observe(UserStores.userEvents(EventType.factory))
                        .observeOnMain()
                        .subscribe({
                            if (it.action == UserActionState.UserAction.MY_GOLF_CLUB) {
                                dismissDialogDelayed()
                            }
                        }, { })
        )

        // Covers identities that are golf clubs: a change to the signed-in club's entity rebuilds
        // the menu.
        disposables.add(
                appComponent.eventBus().observe(GolfClubEvents.golfClubUpdated(EventType.factory))
                        .filter { it.entity != null }
                        .observeOnMain()
                        .subscribe({
                            it.entity?.let { entity ->
                                (appComponent.application as? SyviNoApplication)?.applicationComponent?.session?.meId?.let { meId ->
                                    if (entity.id == meId) {
                                        refreshItems()
                                    }
                                }
                            }
                        }, { })
        )

        // Closes the dialog that logout opened, after rebuilding the now signed-out menu.
        disposables.add(
                appComponent.eventBus().observe(AccountEvents.accountLogout(EventType.factory))
                        .observeOnMain()
                        .subscribe({
                            dismissDialogDelayed()
                        }, { })
        )

        // Fills the list for the first time once the layout manager is set.
        refreshItems()
    }

    /**
     * Does nothing until both the container view and a context exist. The adapter is created once
     * per view, and every later call only swaps in a new item list.
     */
    fun refreshItems() {
        val container = view as? RecyclerContainer ?: return
        context ?: return
        if (container.recycler.adapter == null) container.recycler.adapter = MoreAdapter(context!!)
        (container.recycler.adapter as? MoreAdapter)?.setItems(buildMenuItems())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {}

    companion object {
        private const val REQ_MY_GOLF_CLUB = 101

        fun newInstance(): MoreFragment = MoreFragment()
    }

    /**
     * Renders a MoreItem list. Each view type is the ordinal of a ViewType entry.
     */
    class MoreAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<MoreItem> = listOf()

        /**
         * Maps each item subtype to its ViewType ordinal. An out-of-range position yields -1.
         */
        override fun getItemViewType(position: Int): Int {

            return when (items.getOrNull(position)) {
                is MoreItem.FollowItem -> ViewType.FOLLOW.ordinal
                is MoreItem.IconTextItem -> ViewType.ICON_TEXT.ordinal
                is MoreItem.SpaceItem -> ViewType.SPACE.ordinal
                is MoreItem.SignOutItem -> ViewType.SIGN_OUT.ordinal
                is MoreItem.TextItem -> ViewType.TEXT.ordinal
                is MoreItem.VersionItem -> ViewType.VERSION.ordinal
                else -> -1
            }
        }

        /**
         * Bindable holders receive a separator flag and the item. Follow and sign-out holders get
         * listeners built from the item. Space holders need no binding.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = items.getOrNull(position)) {
                null -> {
                }
                else -> when (holder) {
                    is Bindable -> {
                        // A separator shows unless the row is last or the next item is a space.
                        // For [IconText, Space], position 0 shows none. For [Text, Text], position
                        // 0 shows one.
                        val nextElement = items.getOrNull(position + 1)
                        holder.setShowSeparator(nextElement != null && nextElement !is MoreItem.SpaceItem)
                        holder.bind(item)
                    }
                    is FollowViewHolder -> when (item) {
                        is MoreItem.FollowItem -> holder.followView.setDelegate(object : SocialFollowView.SocialFollowListener {
                            // A missing key makes the Elvis fallback return Unit, so the click is
                            // ignored.
                            override fun onFacebookClick() = item.actions["facebook"]?.invoke() ?: Unit

                            override fun onInstagramClick() = item.actions["instagram"]?.invoke() ?: Unit

                            override fun onTwitterClick() = item.actions["twitter"]?.invoke() ?: Unit

                            override fun onYoutubeClick() = item.actions["youtube"]?.invoke() ?: Unit
                        })
                        else -> Unit
                    }
                    is SignOutViewHolder -> when (item) {
                        is MoreItem.SignOutItem -> with(holder.signOutView) {
                            setOnClickListener { item.action.invoke() }
                        }
                        else -> Unit
                    }
                    else -> Unit
                }
            }
        }

        /**
         * Must stay in step with getItemViewType. TEXT and ICON_TEXT share ImageTextRow and differ
         * only in how their holders bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            ViewType.FOLLOW.ordinal -> FollowViewHolder(SocialFollowView(parent.context, null, 0))
            ViewType.ICON_TEXT.ordinal -> IconTextViewHolder(ImageTextRow(parent.context, null, 0))
            ViewType.SPACE.ordinal -> SpaceViewHolder(Space(parent.context))
            ViewType.SIGN_OUT.ordinal -> SignOutViewHolder(PressableTextView(parent.context, null, 0))
            ViewType.TEXT.ordinal -> TextViewHolder(ImageTextRow(parent.context, null, 0))
            ViewType.VERSION.ordinal -> VersionViewHolder(TextView(parent.context))
            else -> TODO("impossible case please review")
        }

        override fun getItemCount(): Int = items.size

        /**
         * Lists from separate buildMenuItems calls never compare equal, because each list starts
         * with a new SpaceItem, and that plain class uses identity equality. So the early return
         * only skips passing the same list instance again, and each refresh otherwise redraws
         * everything.
         */
        fun setItems(items: List<MoreItem>) {
            if (this.items == items) return
            this.items = items
            notifyDataSetChanged()
        }

        /**
         * Implemented by holders that take content through bind and a separator flag.
         * FollowViewHolder, SpaceViewHolder and SignOutViewHolder are handled separately in
         * onBindViewHolder.
         */
        interface Bindable {
            fun bind(content: MoreItem)

            fun setShowSeparator(showSeparator: Boolean)
        }

        class FollowViewHolder(val followView: SocialFollowView) : RecyclerView.ViewHolder(followView) {
            init {
                // The 2 dp elevation is converted to pixels for the current display density.
                followView.elevation = followView.context.dipToPx(2f)
            }
        }

        class IconTextViewHolder(private val categoryView: ImageTextRow) : RecyclerView.ViewHolder(categoryView), Bindable {
            init {
                categoryView.elevation = categoryView.context.dipToPx(2f)
            }

            /**
             * Any item that is not an IconTextItem is ignored, leaving the row as previously
             * bound.
             */
            override fun bind(content: MoreItem) = when (content) {
                is MoreItem.IconTextItem -> with(categoryView) {
                    bind(content.iconRes, content.text)
                    setOnClickListener { content.action.invoke() }
                }
                else -> Unit
            }

            override fun setShowSeparator(showSeparator: Boolean) {
                categoryView.showSeparator = showSeparator
            }
        }

        class SpaceViewHolder(private val space: Space) : RecyclerView.ViewHolder(space) {
            init {
                // A space row is a fixed 16 dp gap with no content to bind.
                space.minimumHeight = space.context.dipToPx(16f).toInt()
            }
        }

        /**
         * Text and styling are set once at creation. Binding only attaches the item's click
         * action.
         */
        class SignOutViewHolder(val signOutView: TextView) : RecyclerView.ViewHolder(signOutView) {
            init {
                with(signOutView) {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    gravity = Gravity.CENTER_HORIZONTAL

                    text = context.getString(R.string.btn_sign_out)
                    typeface = TypefaceStyle.MEDIUM.createTypeFace()
                    textSize = 15f
                    setTextColor(context.getColorCompat(R.color.darkGreen))
                    val pX = context.dipToPx(40f).toInt()
                    val pY = context.dipToPx(4f).toInt()
                    setPadding(pX, pY, pX, pY)
                }
            }
        }

        class TextViewHolder(private val categoryView: ImageTextRow) : RecyclerView.ViewHolder(categoryView), Bindable {
            init {
                categoryView.elevation = categoryView.context.dipToPx(2f)
            }

            override fun bind(content: MoreItem) = when (content) {
                is MoreItem.TextItem -> with(categoryView) {
                    // Passing null for the icon renders a text-only row.
                    bind(null, content.text)
                    setOnClickListener { content.action.invoke() }
                }
                else -> Unit
            }

            override fun setShowSeparator(showSeparator: Boolean) {
                categoryView.showSeparator = showSeparator
            }
        }

        /**
         * Implements Bindable only so bind sets the text. The separator flag is ignored.
         */
        class VersionViewHolder(private val versionView: TextView) : RecyclerView.ViewHolder(versionView), Bindable {
            init {
                with(versionView) {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    gravity = Gravity.CENTER_HORIZONTAL
                    textSize = 11f
                    setTextColor(context.getColorCompat(R.color.darkGreen))
                    val pX = context.dipToPx(8f).toInt()
                    setPadding(pX, 0, pX, context.dipToPx(16f).toInt())
                }
            }

            override fun bind(content: MoreItem) {
                if (content is MoreItem.VersionItem) {
                    versionView.text = content.version
                }
            }

            override fun setShowSeparator(showSeparator: Boolean) = Unit
        }

        /**
         * Ordinals serve as the view type ints on both the create and lookup sides, so reordering
         * entries stays consistent within one build.
         */
        enum class ViewType {
            FOLLOW, ICON_TEXT, SPACE, SIGN_OUT, TEXT, VERSION
        }
    }

    /**
     * In the data class subtypes, lambda fields take part in equality by reference, so items
     * rebuilt with new lambdas are never equal to earlier ones.
     */
    sealed class MoreItem {
        data class FollowItem(val actions: Map<String, () -> Unit>) : MoreItem()
        data class IconTextItem(@DrawableRes val iconRes: Int, val text: String, val action: () -> Unit) : MoreItem()

        class SpaceItem : MoreItem()
        class SignOutItem(val action: () -> Unit) : MoreItem()
        data class TextItem(val text: String, val action: () -> Unit) : MoreItem()
        data class VersionItem(val version: String) : MoreItem()
    }
}
