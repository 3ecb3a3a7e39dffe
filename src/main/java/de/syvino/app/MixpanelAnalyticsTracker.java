/*
 * Bridges the app's session-state event streams to Mixpanel. The constructor attaches a lifecycle
 * listener and creates RxJava subscriptions, and each one turns an app event into one of two
 * calls. The first is trackAction, which maps an AnalyticsEvent to a label and property maps and
 * sends them through trackEvent. The second is identifyUser, which aliases and identifies the
 * signed-in account and writes its profile. The session's me id, read through the
 * SyviNoApplication component chain, decides which user or club updates count as the current
 * account. All subscriptions share one lazily created CompositeSubscription, and each routes
 * errors to a handler that ignores them.
 */
package de.syvino.app;

import android.app.Application;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import de.syvino.app.auth.di.AuthComponent;
import de.syvino.app.auth.SessionStore;
import de.syvino.app.auth.session.result.AccountCreationEvent;
import de.syvino.app.auth.session.result.AccountEvents;
import de.syvino.app.auth.session.result.AccountLoginEvent;
import de.syvino.app.analytics2.AnalyticsEvent;
import de.syvino.app.analytics2.EventType;
import de.syvino.app.analytics2.TrackingEvents;
import de.syvino.app.golfclubfollow.GolfClubChange;
import de.syvino.app.golfclubfollow.GolfClubEvents;
import de.syvino.app.events.post.PostCreatedEvent;
import de.syvino.app.events.post.PostEvents;
import de.syvino.app.common.session.CurrentUser;
import de.syvino.app.common.session.MeChangeEvent;
import de.syvino.app.common.session.MeChanges;
import de.syvino.app.data.entity.AnyEntityCollection;
import de.syvino.app.data.entity.Entity;
import de.syvino.app.data.entity.EntityId;
import de.syvino.app.data.entity.actor.AuthenticatedActorEntity;
import de.syvino.app.data.entity.golfclub.GolfClubEntity;
import de.syvino.app.data.entity.post.PostEntity;
import de.syvino.app.data.entity.user.UserEntity;
import de.syvino.app.data.user.UserLoadResult;
import de.syvino.app.data.user.UserStores;
import de.syvino.app.di.AppComponent;
import de.syvino.app.di.AppComponent2;
import de.syvino.app.util.PreparationEvents;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

import java.util.Map;

/**
 * Send tracking events to mixpanel.
 */
public final class MixpanelAnalyticsTracker implements EventTracker
{
	/**
	 * Mixpanel client. Every event, alias or identify call and people-profile update in this class
	 * goes through it, and the lifecycle listener flushes it.
	 */
	private final MixpanelAPI mixpanel;
	/**
	 * Supplies the session-state event streams, the Application used for permission checks and
	 * session lookups, and the manager that holds the installed flag.
	 */
	private final AppComponent2 store;
	/**
	 * Used only to turn the id from a me-change event into an entity for identifyUser.
	 */
	private final AnyEntityCollection entityRepository;
	/**
	 * Null until the first getSubscriptions call, which happens during construction; after that it
	 * holds every subscription the constructor creates.
	 */
	private CompositeSubscription subscriptions;

	/**
	 * Subscriptions are registered once, here, and nothing in this class removes them. The
	 * lifecycle listener is attached only when the application is a SyviNoApplication; any other
	 * Application gets no lifecycle-driven calls.
	 */
	public MixpanelAnalyticsTracker(Application application,
									MixpanelAPI mixpanel,
									AppComponent2 store,
									AnyEntityCollection entityRepository)
	{
		this.mixpanel = mixpanel;
		this.store = store;
		this.entityRepository = entityRepository;

		final Application app = application;
		if( app instanceof SyviNoApplication )
		{
			SyviNoApplication syviNoApplication = ( SyviNoApplication ) app;
			syviNoApplication.addLifecycleListener( new SyviNoApplication.LifecycleListener()
			{
				@Override
				public void onLifecycleStateChanged( SyviNoApplication.LifecycleState old, SyviNoApplication.LifecycleState appLifecycleState )
				{
					// STARTED and NEW push queued events out with flush. RESUMED records an
					// APP_OPENED event with EventSource.NONE. Every other state is ignored.
					switch( appLifecycleState )
					{
						case STARTED:
						case NEW:
							getMixpanel( MixpanelAnalyticsTracker.this ).flush();
							break;

						case RESUMED:
							onAction( MixpanelAnalyticsTracker.this, new AnalyticsEvent.SimpleEvent( AnalyticsEvent.SimpleEvent.SimpleEventType.APP_OPENED, AnalyticsEvent.EventSource.NONE ) );
							break;
					}
				}
			} );
		}

		// The tracking-event key is defined on the session state before any of the subscriptions
		// below are created, including the one that observes that key.
		store.getSessionState().define( TrackingEvents.trackingEvent( EventType.factory ) );

		// Each system-preparation event runs the installation check through onAppLaunched.
		getSubscriptions().add( this.store.getSessionState().observe( PreparationEvents.systemPreparationEvent( EventType.factory ) ).subscribe( new Action1<Unit>()
		{
			@Override
			public final void call( Unit unit )
			{
				onAppLaunched( MixpanelAnalyticsTracker.this );
			}
		}, InstallErrorHandler.INSTANCE ) );

		getSubscriptions().add( this.store.getSessionState().observe( MeChanges.meChanged( EventType.factory ) ).subscribe( new Action1<MeChangeEvent>()
		{
			@Override
			public final void call( MeChangeEvent meChange )
			{
				// A me change without an id identifies nobody.
				if( meChange.getMeId() == null ) return;

				// The id is resolved from the repository. Only an AuthenticatedActorEntity result
				// is identified; a null or any other entity type is dropped by the cast check.
				Entity loadedEntity = getEntityRepository( MixpanelAnalyticsTracker.this ).get( meChange.getMeId(), false );
				AuthenticatedActorEntity entity = loadedEntity instanceof AuthenticatedActorEntity ? ( AuthenticatedActorEntity ) loadedEntity : null;
				if( entity != null )
				{
					MixpanelAnalyticsTracker.this.identifyUser( entity );
				}
			}
		}, ActorErrorHandler.INSTANCE ) );

		// UserFilter removes results without a user before this callback runs, so the null check
		// below is a second guard.
		getSubscriptions().add( this.store.getSessionState().observe( UserStores.userUpdates( EventType.factory ) ).filter( UserFilter.INSTANCE ).subscribe( new Action1<UserLoadResult>()
		{
			@Override
			public final void call( UserLoadResult result )
			{
				final UserEntity entity = result.getUser();
				if( entity != null )
				{
					// The update identifies the account only when it is the session's own user. A
					// null anywhere along the application, component, session and me id chain
					// skips identifyUser silently.
					final Application baseApplication = getStore( MixpanelAnalyticsTracker.this ).getApplication();
					SyviNoApplication syviNoApplication = baseApplication instanceof SyviNoApplication ? ( SyviNoApplication ) baseApplication : null;
					if( syviNoApplication != null )
					{
						AppComponent appComponent = syviNoApplication.getApplicationComponent();
						if( appComponent != null )
						{
							CurrentUser session = appComponent.getSession();
							if( session != null )
							{
								EntityId meId = session.getMeId();
								if( meId != null )
								{
									// An update for any other user's id returns here, so only the
									// signed-in account's profile is written.
									if( !Intrinsics.areEqual( entity.getId(), meId ) )
									{
										return;
									}
									MixpanelAnalyticsTracker.this.identifyUser( entity );
								}
							}
						}
					}

				}
			}
		}, UserErrorHandler.INSTANCE ) );

		// Same path as for users, but for golf clubs: a club update leads to identification only
		// when the club's id equals the session me id, which is the case when the signed-in
		// account is that club.
		getSubscriptions().add( this.store.getSessionState().observe( GolfClubEvents.golfClubUpdated( EventType.factory ) ).filter( ClubFilter.INSTANCE ).subscribe( new Action1<GolfClubChange>()
		{
			@Override
			public final void call( final GolfClubChange change )
			{
				final GolfClubEntity entity = change.getEntity();
				if( entity != null )
				{
					final Application baseApplication = getStore( MixpanelAnalyticsTracker.this ).getApplication();
					SyviNoApplication syviNoApplication = baseApplication instanceof SyviNoApplication ? ( SyviNoApplication ) baseApplication : null;
					if( syviNoApplication != null )
					{
						AppComponent appComponent = syviNoApplication.getApplicationComponent();
						if( appComponent != null )
						{
							CurrentUser session = appComponent.getSession();
							if( session != null )
							{
								EntityId meId = session.getMeId();
								if( meId != null )
								{
									if( !Intrinsics.areEqual( entity.getId(), meId ) )
									{
										return;
									}
									MixpanelAnalyticsTracker.this.identifyUser( entity );
								}
							}
						}
					}

				}
			}
		}, ClubEventErrorHandler.INSTANCE ) );

		// Every AnalyticsEvent emitted on the tracking-event key is sent through trackAction
		// without filtering.
		getSubscriptions().add( this.store.getSessionState().observe( TrackingEvents.trackingEvent( EventType.factory ) ).subscribe( ( AnalyticsEvent it ) -> {
			onAction( MixpanelAnalyticsTracker.this, it );
		}, ActionErrorHandler.INSTANCE ) );

		// sign ups and sign ins are only tracked for non-anonymous sessions
		getSubscriptions().add( this.store.getSessionState().observe( AccountEvents.accountCreation( EventType.factory ) ).filter( ( AccountCreationEvent it ) -> {
			// A missing application, component or session makes the filter return false, so the
			// event is dropped exactly as it is for an anonymous session.
			final Application baseApplication = getStore( MixpanelAnalyticsTracker.this ).getApplication();
			SyviNoApplication syviNoApplication = baseApplication instanceof SyviNoApplication ? ( SyviNoApplication ) baseApplication : null;
			AppComponent appComponent = syviNoApplication != null ? syviNoApplication.getApplicationComponent() : null;
			CurrentUser session = appComponent != null ? appComponent.getSession() : null;
			return session != null ? !session.isAnonymous() : false;
		} ).subscribe( ( AccountCreationEvent it ) -> {
			onAction( MixpanelAnalyticsTracker.this, new AnalyticsEvent.SimpleEvent( AnalyticsEvent.SimpleEvent.SimpleEventType.SIGN_UP, AnalyticsEvent.EventSource.NONE ) );
		}, SignUpErrorHandler.INSTANCE ) );

		getSubscriptions().add( this.store.getSessionState().observe( AccountEvents.accountLogin( EventType.factory ) ).filter( ( AccountLoginEvent it ) -> {
			// Same session check as the sign-up filter above.
			final Application baseApplication = getStore( MixpanelAnalyticsTracker.this ).getApplication();
			SyviNoApplication syviNoApplication = baseApplication instanceof SyviNoApplication ? ( SyviNoApplication ) baseApplication : null;
			AppComponent appComponent = syviNoApplication != null ? syviNoApplication.getApplicationComponent() : null;
			CurrentUser session = appComponent != null ? appComponent.getSession() : null;
			return session != null ? !session.isAnonymous() : false;
		} ).subscribe( ( AccountLoginEvent it ) -> {
			onAction( MixpanelAnalyticsTracker.this, new AnalyticsEvent.SimpleEvent( AnalyticsEvent.SimpleEvent.SimpleEventType.SIGN_IN, AnalyticsEvent.EventSource.NONE ) );
		}, SignInErrorHandler.INSTANCE ) );

		// Sign-outs have no anonymity check and are tracked for every logout event.
		getSubscriptions().add( this.store.getSessionState().observe( AccountEvents.accountLogout( EventType.factory ) ).subscribe( it -> {
			onAction( MixpanelAnalyticsTracker.this, new AnalyticsEvent.SimpleEvent( AnalyticsEvent.SimpleEvent.SimpleEventType.SIGN_OUT, AnalyticsEvent.EventSource.NONE ) );
		}, SignOutErrorHandler.INSTANCE ) );

		// PostEventFilter has already dropped errored events and events without a post.
		getSubscriptions().add( this.store.getSessionState().observe( PostEvents.postCreatedKey( EventType.factory ) ).filter( PostEventFilter.INSTANCE::isEligible ).subscribe( ( PostCreatedEvent it ) -> {
			PostEntity post = it.getPost();
			if( post != null )
			{
				// Each flag records only presence. Activity, check-in and message are true when
				// the activity, golf club and text are non-null, and images is true when the media
				// list is non-empty.
				boolean hasActivity = ( post.getActivity() != null ) ? true : false;
				boolean hasCheckin = ( post.getGolfClub() != null ) ? true : false;
				boolean hasMessage = ( post.getText() != null ) ? true : false;
				boolean hasImages = ( post.getMedia().isEmpty() == false );
				onAction( MixpanelAnalyticsTracker.this, new AnalyticsEvent.PostCreation( hasActivity, hasCheckin, hasMessage, hasImages ) );
			}
		}, PostEventErrorHandler.INSTANCE ) );
	}

	/**
	 * Sends Installation with no properties only while the manager reports the app as not
	 * installed; the flag is marked before the event is sent.
	 */
	private final void checkInstallation()
	{
		if( store.getManager().isInstalled() == false )
		{
			store.getManager().markInstalled();
			trackEvent( "Installation", MapsKt.emptyMap() );
		}
	}

	/**
	 * Runs on each system-preparation event; once the installed flag is set, later launches send
	 * nothing.
	 */
	public static final void onAppLaunched( MixpanelAnalyticsTracker tracker )
	{
		tracker.checkInstallation();
	}

	/**
	 * True when the app holds the given Android permission, checked against the store's
	 * Application context.
	 */
	private final boolean hasPermission( String s )
	{
		return ContextCompat.checkSelfPermission( store.getApplication(), s ) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Static pass-throughs that the listener and subscription callbacks in the constructor use to
	 * reach the fields.
	 */
	public static final AppComponent2 getStore( MixpanelAnalyticsTracker $receiver )
	{
		return $receiver.store;
	}

	public static final AnyEntityCollection getEntityRepository( MixpanelAnalyticsTracker $receiver )
	{
		return $receiver.entityRepository;
	}

	public static final MixpanelAPI getMixpanel( MixpanelAnalyticsTracker $receiver )
	{
		return $receiver.mixpanel;
	}

	/**
	 * Entry point for the constructor's callbacks; it delegates to the private trackAction.
	 */
	public static final void onAction( MixpanelAnalyticsTracker receiver, AnalyticsEvent it )
	{
		receiver.trackAction( it );
	}

	/**
	 * Builds two maps: properties are sent under the event's own label, and contribution becomes a
	 * second Contribution event only when it is non-empty. Each MapsKt.plus returns a new map, so
	 * every step reassigns the variable. For example, PostCreation(true, false, true, false) sends
	 * its label with Activity=true, Checkin=false, Message=true and Images=false, then sends
	 * Contribution with Type=Composed and Target=Post.
	 */
	private final void trackAction( AnalyticsEvent event )
	{
		Map<String, Object> properties = MapsKt.emptyMap();
		Map<String, Object> contribution = MapsKt.emptyMap();
		// Contribution and NegativeContribution subclasses put Type and Target into properties
		// only, so each produces a single event.
		if( event instanceof AnalyticsEvent.Contribution )
		{
			if( event instanceof AnalyticsEvent.Contribution.Liked )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Liked" ) );
				AnalyticsEvent.Contribution.Liked.LikeTarget target = ( ( AnalyticsEvent.Contribution.Liked ) event ).getTarget();
				// In this branch and the ones below, a target that the switch does not handle
				// leaves the name null, and Target is stored with a null value.
				String targetName = null;
				switch( target )
				{
					case POST:
						targetName = "Post";
						break;
					case REVIEW:
						targetName = "Review";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
			else if( event instanceof AnalyticsEvent.Contribution.Commented )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Commented" ) );
				AnalyticsEvent.Contribution.Commented.CommentTarget target = ( ( AnalyticsEvent.Contribution.Commented ) event ).getTarget();
				String targetName = null;
				switch( target )
				{
					case POST:
						targetName = "Post";
						break;
					case REVIEW:
						targetName = "Review";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
			else if( event instanceof AnalyticsEvent.Contribution.Composed )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Composed" ) );
				AnalyticsEvent.Contribution.Composed.ComposeTarget target = ( ( AnalyticsEvent.Contribution.Composed ) event ).getTarget();
				String targetName = null;
				// Composed targets map only POST.
				switch( target )
				{
					case POST:
						targetName = "Post";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
			else if( event instanceof AnalyticsEvent.Contribution.Followed )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Followed" ) );
				AnalyticsEvent.Contribution.Followed.FollowTarget target = ( ( AnalyticsEvent.Contribution.Followed ) event ).getTarget();
				String targetName = null;
				switch( target )
				{
					case USER:
						targetName = "User";
						break;
					case CLUB:
						targetName = "Club";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
		}
		else if( event instanceof AnalyticsEvent.NegativeContribution )
		{
			if( event instanceof AnalyticsEvent.NegativeContribution.Blocked )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Blocked" ) );
				AnalyticsEvent.NegativeContribution.Blocked.BlockTarget target = ( ( AnalyticsEvent.NegativeContribution.Blocked ) event ).getTarget();
				String targetName = null;
				switch( target )
				{
					case USER:
						targetName = "User";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
			else if( event instanceof AnalyticsEvent.NegativeContribution.Deleted )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Deleted" ) );
				AnalyticsEvent.NegativeContribution.Deleted.DeleteTarget target = ( ( AnalyticsEvent.NegativeContribution.Deleted ) event ).getTarget();
				String targetName = null;
				switch( target )
				{
					case POST:
						targetName = "Post";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
			else if( event instanceof AnalyticsEvent.NegativeContribution.Unfollowed )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Unfollowed" ) );
				AnalyticsEvent.NegativeContribution.FollowTarget target = ( ( AnalyticsEvent.NegativeContribution.Unfollowed ) event ).getTarget();
				String targetName = null;
				switch( target )
				{
					case USER:
						targetName = "User";
						break;
					case CLUB:
						targetName = "Club";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
			else if( event instanceof AnalyticsEvent.NegativeContribution.Unliked )
			{
				properties = MapsKt.plus( properties, new Pair<String, String>( "Type", "Unliked" ) );
				AnalyticsEvent.NegativeContribution.LikeTarget target = ( ( AnalyticsEvent.NegativeContribution.Unliked ) event ).getTarget();
				String targetName = null;
				switch( target )
				{
					case POST:
						targetName = "Post";
						break;
					case REVIEW:
						targetName = "Review";
						break;
				}
				properties = MapsKt.plus( properties, new Pair<String, String>( "Target", targetName ) );
			}
		}
		else if( event instanceof AnalyticsEvent.PostCreation )
		{
			// The four booleans go under the label; the composed-post contribution goes into the
			// separate map.
			AnalyticsEvent.PostCreation postCreation = ( AnalyticsEvent.PostCreation ) event;
			properties = MapsKt.plus( properties, new Pair<String, Boolean>( "Activity", postCreation.getHasActivity() ) );
			properties = MapsKt.plus( properties, new Pair<String, Boolean>( "Checkin", postCreation.getHasCheckin() ) );
			properties = MapsKt.plus( properties, new Pair<String, Boolean>( "Message", postCreation.getHasMessage() ) );
			properties = MapsKt.plus( properties, new Pair<String, Boolean>( "Images", postCreation.getHasImage() ) );

			contribution = MapsKt.plus( contribution, new Pair<String, String>( "Type", "Composed" ) );
			contribution = MapsKt.plus( contribution, new Pair<String, String>( "Target", "Post" ) );
		}
		else if( event instanceof AnalyticsEvent.PostCommented )
		{
			// PostCommented sends its label with empty properties, plus a Contribution event of
			// type Commented on a Post.
			contribution = MapsKt.plus( contribution, new Pair<String, String>( "Type", "Commented" ) );
			contribution = MapsKt.plus( contribution, new Pair<String, String>( "Target", "Post" ) );
		}
		else if( event instanceof AnalyticsEvent.SimpleEvent )
		{
			AnalyticsEvent.SimpleEvent simpleEvent = ( AnalyticsEvent.SimpleEvent ) event;
			// Source is added only when the source name is not blank.
			if( StringsKt.isBlank( simpleEvent.getSource().getSourceName() ) == false )
			{
				String value = simpleEvent.getSource().getSourceName();
				properties = MapsKt.plus( properties, new Pair<String, String>( "Source", value ) );
			}
		}

		// The labeled event is always sent first, even with empty properties; a Contribution
		// event, when present, follows it.
		trackEvent( event.getLabel(), properties );
		if( contribution.isEmpty() == false )
		{
			trackEvent( "Contribution", contribution );
		}
	}

	@Override
	public void onPushToken( String token )
	{
		// A null token removes the stored push registration id from the people profile.
		if( token == null )
		{
			mixpanel.getPeople().clearPushRegistrationId();
		}
		else
		{
			// Debug log of the received token.
			Timber.d( "token for push is " + token );

			// The event and people identities are both set to the current distinct id before the
			// push id is stored, so the id is attached to that profile.
			mixpanel.identify( mixpanel.getDistinctId() );
			mixpanel.getPeople().identify( mixpanel.getDistinctId() );
			MixpanelAPI.People people = mixpanel.getPeople();
			people.setPushRegistrationId( token );
		}
	}

	@Override
	public void trackEvent( String name, Map<String, ?> properties )
	{
		// Logs the name, the properties and the current super properties before sending.
		Timber.d( "track event: \"" + name + "\", properties: " + properties + ", superProperties: " + mixpanel.getSuperProperties() );

		// The raw Map cast lets a Map<String, ?> be passed to trackMap.
		mixpanel.trackMap( name, ( Map ) properties );
	}

	protected final CompositeSubscription getSubscriptions()
	{
		// Lazily creates the shared CompositeSubscription; the constructor's first add triggers
		// the creation.
		if( subscriptions == null )
		{
			subscriptions = new CompositeSubscription();
		}
		return ( CompositeSubscription ) subscriptions;
	}

	public void identifyUser( AuthenticatedActorEntity entity )
	{
		// Location Permission is true when either fine or coarse location is granted; Notification
		// Permission is the constant true.
		boolean hasLocationPermission = hasPermission( "android.permission.ACCESS_FINE_LOCATION" ) || hasPermission( "android.permission.ACCESS_COARSE_LOCATION" );
		// Account Type is user for a UserEntity and golfclub for any other
		// AuthenticatedActorEntity.
		Map<String, Object> properties = MapsKt.mapOf( new Pair<String, String>( "Account Type", ( entity instanceof UserEntity ? "user" : "golfclub" ) ),
				new Pair<String, String>( "Account Id", entity.getId().toString() ),
				new Pair<String, Boolean>( "Location Permission", hasLocationPermission ),
				new Pair<String, Boolean>( "Notification Permission", true ) );
		// The profile is built in layers: common account fields, then $email when the session
		// store provides it, then fields specific to the concrete type.
		properties = MapsKt.plus( properties, new Pair<String, String>( "Cover Photo Image Id", entity.getCoverPhoto().getId().getEntityId() ) );
		properties = MapsKt.plus( properties, new Pair<String, String>( "$name", entity.getDisplayName() ) );
		properties = MapsKt.plus( properties, new Pair<String, Integer>( "Followers Count", entity.getFollowersCount() ) );
		properties = MapsKt.plus( properties, new Pair<String, Integer>( "Media Count", entity.getMediaCount() ) );
		properties = MapsKt.plus( properties, new Pair<String, Integer>( "Posts Count", entity.getPostsCount() ) );

		SessionStore sessionStore = null;

		// The session store is reached through the application, the component and the auth
		// component; any null link leaves $email out.
		final Application baseApplication = store.getApplication();
		SyviNoApplication syviNoApplication = baseApplication instanceof SyviNoApplication ? ( SyviNoApplication ) baseApplication : null;
		if( syviNoApplication != null )
		{
			AppComponent appComponent = syviNoApplication.getApplicationComponent();
			if( appComponent != null )
			{
				AuthComponent authComponent = appComponent.getAuthComponent();
				if( authComponent != null )
				{
					sessionStore = authComponent.sessionStore();
					if( sessionStore != null )
					{
						String displayName = sessionStore.getDisplayName();
						if( displayName != null )
						{
							// $email takes the session store's display name as it stands.
							properties = MapsKt.plus( properties, new Pair<String, String>( "$email", displayName ) );
						}
					}
				}
			}
		}

		// Holds fields that only one account type has; it stays empty for an entity that is
		// neither a UserEntity nor a GolfClubEntity.
		Map<String, Object> typedProperties = MapsKt.emptyMap();
		if( entity instanceof UserEntity )
		{
			UserEntity user = ( UserEntity ) entity;
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "Avatar Image Id", user.getAvatar().getId().getEntityId() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "$first_name", user.getFirstname() ) );
			// A null last name, handicap or motto is sent as an empty string rather than omitted.
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "$last_name", user.getLastname() != null ? user.getLastname() : "" ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Followees Count", user.getFolloweesCount() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Followee Golf Clubs Count", user.getFolloweeGolfClubsCount() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Followee Users Count", user.getFolloweeUsersCount() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Golf Clubs Played Count", user.getGolfClubsPlayedCount() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "Handicap", user.getHandicap() != null ? user.getHandicap() : "" ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "Motto", user.getMotto() != null ? user.getMotto() : "" ) );
			// My Golf Club stays empty unless the user has a club whose id and entity id are both
			// non-null.
			String myGolfClubId = "";
			GolfClubEntity myGolfClub = user.getMyGolfClub();
			if( myGolfClub != null )
			{
				EntityId myGolfClubEntityId = myGolfClub.getId();
				if( myGolfClubEntityId != null && myGolfClubEntityId.getEntityId() != null )
				{
					myGolfClubId = myGolfClubEntityId.getEntityId();
				}
			}
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "My Golf Club", myGolfClubId ) );
		}
		else if( entity instanceof GolfClubEntity )
		{
			GolfClubEntity club = ( GolfClubEntity ) entity;
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Double>( "Average Rating", club.getAverageRating() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Impressions Count", club.getImpressionsCount() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, String>( "Logo Image Id", club.getLogo().getId().getEntityId() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Members Count", club.getMembersCount() ) );
			typedProperties = MapsKt.plus( typedProperties, new Pair<String, Integer>( "Reviews Count", entity.getReviewsCount() ) );
		}

		// typedProperties is added last, so its value wins on any key the two maps share.
		Map<String, Object> allProperties = MapsKt.plus( properties, typedProperties );

		// The three identity calls are skipped when this comparison with mixpanel.getDistinctId() passes. The
		// profile properties below are set in both cases.
		if( !Intrinsics.areEqual( mixpanel.getDistinctId(), entity.getId().getEntityId() ) )
		{
			// For example, distinct id anon-1 and entity id 42 give alias(anon-1, 42), then
			// identify(42) for both events and people.
			mixpanel.alias( mixpanel.getDistinctId(), entity.getId().getEntityId() );
			mixpanel.identify( entity.getId().getEntityId() );
			mixpanel.getPeople().identify( entity.getId().getEntityId() );
		}

		// All profile properties are written in one setMap call, after any identification.
		mixpanel.getPeople().setMap( allProperties );
	}
}
