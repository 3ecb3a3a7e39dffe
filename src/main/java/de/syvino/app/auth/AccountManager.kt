/*
 * Keeps the OAuth session in memory through a SessionUpdater seeded from SessionStore, writes it
 * back to the store on every change, and publishes session state and the results of login,
 * registration, password recovery and logout as event-bus sources. When the system preparation
 * event arrives, it emits the initial state and requests an anonymous session if none exists. A
 * session-invalid event clears the session and replaces it with an anonymous one. Network calls go
 * through ApiRequestHandler, whose success and failure callbacks route to the on* handlers; those
 * handlers update the store and then emit events. Token refresh is blocking and retried, and is
 * reached through the updater's refresh.
 */
package de.syvino.app.auth

import de.syvino.app.auth.session.result.AccountApiException
import de.syvino.app.auth.session.result.AccountCreationEvent
import de.syvino.app.auth.session.result.AccountInfo
import de.syvino.app.auth.session.result.AccountInfoImpl
import de.syvino.app.auth.session.result.AccountLoginEvent
import de.syvino.app.auth.session.result.AccountLogoutEvent
import de.syvino.app.auth.session.result.AccountRequestFailure
import de.syvino.app.auth.session.result.GenericRequestFailure
import de.syvino.app.auth.session.result.LoginApiException
import de.syvino.app.auth.session.result.LoginRequestFailure
import de.syvino.app.auth.session.result.PasswordRecoveryApiException
import de.syvino.app.auth.session.result.PasswordRecoveryEvent
import de.syvino.app.auth.session.OAuthSessionWrapper
import de.syvino.app.auth.session.SessionUpdater
import de.syvino.app.common.AppPreferences
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics.AppAnalytics
import de.syvino.app.analytics.Event
import de.syvino.app.analytics.Action
import de.syvino.app.analytics.SignInMethod
import de.syvino.app.analytics2.ChangeType
import de.syvino.app.analytics2.EventBus
import de.syvino.app.analytics2.EventType
import de.syvino.app.session.AuthSession
import de.syvino.app.session.SessionState
import de.syvino.app.session.SessionEvents
import de.syvino.app.auth.session.result.AccountEvents
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestHandler
import de.syvino.app.data.api.syvino.auth.AuthApi
import de.syvino.app.data.api.syvino.auth.SyviNoAccountLoginRequest
import de.syvino.app.data.api.syvino.auth.HelloRequest
import de.syvino.app.data.api.syvino.auth.IllegalSessionStateException
import de.syvino.app.data.api.syvino.auth.LoginRequest
import de.syvino.app.data.api.syvino.auth.LoginResponse
import de.syvino.app.data.api.syvino.auth.OAuthSession
import de.syvino.app.data.api.syvino.auth.PasswordRecoveryRequest
import de.syvino.app.data.api.syvino.auth.RefreshRequest
import de.syvino.app.data.api.syvino.auth.RegistrationRequest
import de.syvino.app.data.api.syvino.auth.SessionResponse
import de.syvino.app.data.api.syvino.auth.thirdparty.ThirdPartyAccountLoginRequest
import de.syvino.app.data.api.syvino.auth.thirdparty.ThirdPartyLoginProvider
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse
import de.syvino.app.data.api.syvino.error.InvalidGrantResponseError
import de.syvino.app.util.systemPreparationEvent
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import kotlin.math.pow
import timber.log.Timber

class AccountManager(
    bus: EventBus,
    private val preferences: AppPreferences,
    private val sessionStore: SessionStore,
    private val authApi: AuthApi
) : AuthRepository {

    /**
     * A BehaviorSubject replays the latest SessionState to late subscribers, so anyone joining
     * after startup still receives the INITIAL state or the newest UPDATE.
     */
    private val sessionStateSubject = BehaviorSubject.create<SessionState>()
    private val creationResults = PublishSubject.create<AccountCreationEvent>()
    private val loginResults = PublishSubject.create<AccountLoginEvent>()
    private val passwordRecoveryResults = PublishSubject.create<PasswordRecoveryEvent>()
    /**
     * Receives logout events, including those emitted when an invalid session is replaced by an
     * anonymous one.
     */
    private val sessionEvents = PublishSubject.create<AccountLogoutEvent>()

    /**
     * Seeded from the persisted values so a stored session survives a restart; it is declared
     * before session because session wraps it.
     */
    private val sessionUpdater = createSessionUpdater(
        initialAccessToken = sessionStore.accessToken,
        initialTokenType = sessionStore.tokenType,
        initialExpiresAt = sessionStore.expiresAt,
        initialRefreshToken = sessionStore.refreshToken
    )

    private val session: OAuthSession = OAuthSessionWrapper(sessionUpdater)
    private val requestHandler = ApiRequestHandler()

    init {
        bus.defineSource(SessionEvents.sessionStateChangedEvent(EventType.factory), sessionStateSubject)
        // Any session-invalid event discards the current session and starts a fresh anonymous one.
        bus.observe(SessionEvents.sessionInvalidEvent(EventType.factory))
            .subscribe { restoreSession() }
        bus.observe(EventType.systemPreparationEvent)
            .first()
            .subscribe {
                sessionStateSubject.onNext(SessionState(SessionState.SessionChangeKind.INITIAL, session))
                // An anonymous session is requested only when no session was restored from the
                // store.
                if (!session.exists()) {
                    requestAnonymousSession()
                }
            }

        bus.defineSource(AccountEvents.accountCreation(EventType.factory), creationResults)
        bus.defineSource(AccountEvents.accountLogin(EventType.factory), loginResults)
        bus.defineSource(AccountEvents.accountLogout(EventType.factory), sessionEvents)
        bus.defineSource(AccountEvents.passwordRecovery(EventType.factory), passwordRecoveryResults)
    }

    /**
     * Sends a hello request and, on success, stores the returned session through the registration
     * path, so an anonymous account also produces a creation event. Failures are reported as login
     * failures carrying the hello request.
     */
    private fun requestAnonymousSession(): Cancellable {
        val request = HelloRequest.getInstance()

        return requestHandler.request("anon_session", authApi.hello(request),
            { response, _ ->
                if (response.statusCode != 200) {
                    onLoginFailed(request, response.error!!)
                } else {
                    // The account info has no username or names, so onRegistrationSucceeded stores
                    // null for them.
                    val items = AccountInfoImpl(true, null, null, null)
                    onRegistrationSucceeded(items, response.data!! as SessionResponse)
                }
            },
            { t, _ -> onLoginFailed(request, t) })
    }

    private fun createSessionUpdater(initialAccessToken: String?, initialTokenType: String?, initialExpiresAt: Long, initialRefreshToken: String?) =
        object : SessionUpdater {

            // At start this checks only the access token, while saveSession requires all four
            // fields and a positive expiry. For example, a stored access token with a null refresh
            // token counts as existing until the first save.
            private var hasSession = initialAccessToken != null

            private var accessToken: String? = initialAccessToken
                private set
            private var tokenType: String? = initialTokenType
                private set
            private var expiresAt: Long = initialExpiresAt
                private set
            private var refreshToken: String? = initialRefreshToken
                private set
            // A Kotlin string template renders a null part as the text null.
            private var authorizationHeader = "$initialTokenType $initialAccessToken"

            override fun saveSession(accessToken: String?, tokenType: String?, expiresAt: Long, refreshToken: String?) {
                this.accessToken = accessToken
                this.tokenType = tokenType
                this.expiresAt = expiresAt
                this.refreshToken = refreshToken
                authorizationHeader = "$tokenType $accessToken"
                // Clearing with (null, null, 0, null) always yields false here.
                hasSession = this.accessToken != null && this.tokenType != null && this.expiresAt > 0 && this.refreshToken != null
            }

            override fun exists() = hasSession

            override fun getAccessToken() = accessToken

            override fun getAuthorizationHeader() = authorizationHeader

            override fun getExpiresAt() = expiresAt

            override fun getRefreshToken() = refreshToken

            override fun getTokenType() = tokenType

            // Refreshing is blocking and may sleep between attempts, so it must not run on a
            // thread that cannot wait.
            override fun refresh(): AuthSession? {
                return refreshWithRetry()
            }
        }

    /**
     * Unlike logout, this runs even for anonymous sessions. It emits the logout event between
     * clearing and requesting the new session.
     */
    private fun restoreSession() {
        clearSession()
        sessionEvents.onNext(AccountLogoutEvent(ChangeType.CREATE, session))
        requestAnonymousSession()
    }

    fun clearSession() {
        // Returns early when no session exists, so no extra UPDATE is emitted and the store is not
        // written.
        if (!session.exists()) return

        sessionUpdater.saveSession(null, null, 0, null)
        sessionStore.saveSession(sessionUpdater)
        sessionStore.setThirdPartyAccount(null)

        sessionStateSubject.onNext(SessionState(SessionState.SessionChangeKind.UPDATE, session))
    }

    /**
     * Blocking session refresh method. Retries up to three times with an increasing delay.
     *
     * @return the session if it could be refreshed, null if the refresh token was rejected or all attempts failed
     */
    fun refreshWithRetry(): AuthSession? {
        // Fails before any network call when there is no refresh token to send.
        var refreshToken = session.refreshToken ?: throw IllegalSessionStateException("RefreshToken is null")
        var attempts = 0

        while (true) {
            attempts++

            try {
                Timber.d("refresh session: attempt %s", attempts)
                refreshSessionSync(refreshToken!!)
                // On success, refreshSessionSync has already stored the new tokens, so the loop
                // only needs to stop.
                break

            } catch (e: ApiRequestException) {
                // A rejected grant is not retried, because repeating the request would not change
                // the answer.
                if  (e.errorResponse is InvalidGrantResponseError) {
                    // credentials are unauthorized
                    return null
                }
                Timber.w("session refresh failed: %s", e.javaClass.simpleName)

                // try again to refresh session
                if (attempts < 3) {
                    // The delay doubles after each failure. Attempt 1 waits 1000 ms, attempt 2
                    // waits 2000 ms, and a failed attempt 3 returns null, for at most three calls
                    // and three seconds of sleep.
                    val retryInterval = (1000 * 2.0.pow(attempts - 1)).toLong()
                    Thread.sleep(retryInterval)
                } else {
                    // session refresh failed - but keep session
                    return null
                }
            }
        }
        return session
    }

    fun storeSession(response: SessionResponse) {
        // expiresIn is in seconds and is turned into an absolute time in milliseconds. For
        // example, 3600 becomes now + 3,600,000.
        sessionUpdater.saveSession(response.getAccessToken(), response.getTokenType(), System.currentTimeMillis() + (response.getExpiresIn() * 1000),
            response.getRefreshToken())
        sessionStore.saveSession(session)

        // Every store, including each refresh, emits an UPDATE on the session-state source.
        sessionStateSubject.onNext(SessionState(SessionState.SessionChangeKind.UPDATE, session))
    }

    override fun getSession() = session

    override fun logout() {
        // Anonymous or absent sessions are left untouched, so no logout event is emitted for them.
        if (sessionStore.isAnonymous || !session.exists()) return

        clearSession()
        sessionEvents.onNext(AccountLogoutEvent(ChangeType.CREATE, session))

        requestAnonymousSession()
    }

    override fun login(username: String, password: String): Cancellable {
        return login(SyviNoAccountLoginRequest(username, password))
    }

    override fun loginWithThirdParty(provider: ThirdPartyLoginProvider, token: String): Cancellable {
        return login(ThirdPartyAccountLoginRequest(provider.getProviderName(), token))
    }

    override fun createAccount(username: String, password: String, firstname: String, lastname: String): Cancellable {
        val items = AccountInfoImpl(false, username, firstname, lastname)
        // trim drops the separator when a name is empty. "Anna" plus "" gives "Anna", and two
        // empty names give "".
        val fullName = ("$firstname $lastname".trim())
        // The current refresh token, which may be null, is sent along with the registration.
        val currentRefreshToken = session.refreshToken
        val request = RegistrationRequest(username, password, firstname, lastname, fullName, currentRefreshToken)
        // Uses the same "create" key as login and recoverPassword.
        return requestHandler.requestUnique("create", authApi.register(request),
            { response, _ ->
                if (response.statusCode != 200) {
                    onRegistrationFailed(items, response.error!!)
                } else {
                    onRegistrationSucceeded(items, response.data!! as SessionResponse)
                }
            },
            { t, _ -> onRegistrationFailed(items, t) })
    }

    override fun recoverPassword(username: String): Cancellable {
        val request = PasswordRecoveryRequest(username)
        return requestHandler.requestUnique("create", authApi.recoverPassword(request),
            { response, _ ->
                when (response.statusCode) {
                    // Both 200 and 204 count as success. Any other status expects a non-null
                    // error.
                    200 -> onPasswordRecoverySucceeded()
                    204 -> onPasswordRecoverySucceeded()
                    else -> onPasswordRecoveryFailed(request, response.error!!)
                }
            },
            { t, _ -> onPasswordRecoveryFailed(request, t) })
    }

    private fun refreshSessionSync(refreshToken: String) {
        val response = authApi.refreshSync(RefreshRequest(refreshToken))
        if (response.statusCode != 200) {
            // The response error is attached so refreshWithRetry can recognise an
            // InvalidGrantResponseError.
            throw ApiRequestException("refresh attempt failed", response.error)
        } else {
            storeSession(response.data!! as SessionResponse)
        }
    }

    fun login(request: LoginRequest): Cancellable {
        return requestHandler.requestUnique("create", authApi.login(request),
            { response, _ ->
                if (response.statusCode != 200) {
                    onLoginFailed(request, response.error!!)
                } else {
                    onLoginSucceeded(request, response.data!!)
                }
            },
            { t, _ -> onLoginFailed(request, t) })
    }

    fun onLoginFailed(request: LoginRequest, t: Throwable) {
        // API error responses are wrapped in LoginApiException and every other throwable in
        // LoginRequestFailure. Both events carry the current session.
        if (t is SyviNoApiErrorResponse) {
            loginResults.onNext(AccountLoginEvent(ChangeType.CREATE, session, LoginApiException("API returned error response", request, t)))
        } else {
            loginResults.onNext(AccountLoginEvent(ChangeType.CREATE, session, LoginRequestFailure("account login request failed", request, t)))
        }
    }

    fun onLoginSucceeded(request: LoginRequest, response: LoginResponse) {
        // Every request that is not a SyviNoAccountLoginRequest is tracked as WITH_FACEBOOK.
        sessionStore.isAnonymous = false
        var signInProvider = SignInMethod.WITH_EMAIL
        if(request is SyviNoAccountLoginRequest) {
            sessionStore.username = request.username
            sessionStore.setThirdPartyAccount(false)
        } else {
            signInProvider = SignInMethod.WITH_FACEBOOK
            sessionStore.setThirdPartyAccount(true)
        }

        AppAnalytics.track(Event(Action.DID_SIGN_IN, signInProvider.value))

        // The session is stored before the login event is emitted, so listeners receive the new
        // session.
        storeSession(response)
        loginResults.onNext(AccountLoginEvent(ChangeType.CREATE, session))
    }

    fun onPasswordRecoveryFailed(request: PasswordRecoveryRequest, t: Throwable) {
        // API errors keep the request in the exception, while other failures are wrapped
        // generically without it.
        if (t is SyviNoApiErrorResponse) {
            passwordRecoveryResults.onNext(PasswordRecoveryEvent(ChangeType.CREATE, PasswordRecoveryApiException("API returned error response", request, t)))
        } else {
            passwordRecoveryResults.onNext(PasswordRecoveryEvent(ChangeType.CREATE, GenericRequestFailure("password recovery request failed", t)))
        }
    }

    fun onPasswordRecoverySucceeded() {
        passwordRecoveryResults.onNext(PasswordRecoveryEvent(ChangeType.CREATE))
    }

    fun onRegistrationFailed(info: AccountInfo, t: Throwable) {
        if (t is SyviNoApiErrorResponse) {
            creationResults.onNext(AccountCreationEvent(ChangeType.CREATE, Pair(info, session), AccountApiException("API returned error response", info, t)))
        } else {
            creationResults.onNext(AccountCreationEvent(ChangeType.CREATE, Pair(info, session), AccountRequestFailure("account creation request failed", info, t)))
        }
    }

    /**
     * Shared by registration and the anonymous hello. It persists the account fields and names,
     * then the session, then emits the creation event, in that order.
     */
    fun onRegistrationSucceeded(info: AccountInfo, response: SessionResponse) {
        sessionStore.username = info.username
        sessionStore.isAnonymous = info.isAnonymous
        sessionStore.setThirdPartyAccount(false)
        preferences.setName(info.firstname, info.lastname)
        storeSession(response)
        creationResults.onNext(AccountCreationEvent(ChangeType.CREATE, Pair(info, session)))
    }
}
