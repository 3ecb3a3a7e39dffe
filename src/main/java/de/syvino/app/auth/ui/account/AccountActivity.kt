/*
 * Shows an account form for sign-in, sign-up or password recovery inside a toolbar scroll layout,
 * with the mode taken from the intent extra that createIntent writes. Form actions start session
 * requests and show a modal progress dialog. Results arrive later as login, creation and recovery
 * events from the app bus, observed on the main thread, and go either to the success handlers or
 * to handleAccountError or handleGeneralError. Facebook results reach the delegate's callback
 * manager through onActivityResult, and the token is passed on to loginWithFacebook. The single
 * dialog field and the stored done callback tie progress, result dialogs and the form together.
 */
package de.syvino.app.auth.ui.account

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Toast
import com.facebook.login.LoginManager
import de.syvino.app.android.ActivityUtils
import de.syvino.app.android.ContextUtils
import de.syvino.app.auth.R
import de.syvino.app.auth.session.result.AccountApiException
import de.syvino.app.auth.session.result.AccountCreationEvent
import de.syvino.app.auth.session.result.AccountEvents
import de.syvino.app.auth.session.result.AccountLoginEvent
import de.syvino.app.auth.session.result.AccountRequestFailure
import de.syvino.app.auth.session.result.LoginApiException
import de.syvino.app.auth.session.result.LoginRequestFailure
import de.syvino.app.auth.session.result.PasswordRecoveryEvent
import de.syvino.app.auth.ui.account.di.AccountComponent
import de.syvino.app.auth.ui.account.di.AccountModule
import de.syvino.app.common.Cancellable
import de.syvino.app.analytics2.EventType
import de.syvino.app.analytics2.OutcomeChecks
import de.syvino.app.schedulers.observeOnMain
import de.syvino.app.data.api.syvino.ApiRequestException
import de.syvino.app.data.api.syvino.ApiRequestFailure
import de.syvino.app.data.api.syvino.IllegalApiStateException
import de.syvino.app.data.api.syvino.auth.thirdparty.ThirdPartyLoginProvider
import de.syvino.app.data.api.syvino.error.BadRequestResponseError
import de.syvino.app.data.api.syvino.error.ConflictResponseError
import de.syvino.app.data.api.syvino.error.SyviNoApiErrorResponse
import de.syvino.app.di.ViewPresenterProvider
import de.syvino.app.ui.BaseActivity
import de.syvino.app.ui.ToolbarScrollLayout
import javax.inject.Inject
import timber.log.Timber

class AccountActivity : BaseActivity() {
  /**
   * Holds the one dialog on screen. showMessage and showDialog dismiss it before showing their
   * own, and updateProgress reuses it.
   */
  private var dialog: AlertDialog? = null

  /**
   * The most recently started request, which onDestroy cancels; it is reset to null when starting
   * a request throws.
   */
  private var pendingRequest: Cancellable? = null
  private lateinit var accountContentView: AccountFormView
  /**
   * The done lambda from the latest form action. It runs when a message or error dialog's OK is
   * pressed, after a successful recovery, and from the Facebook callback's third argument.
   */
  private var accountCallback: (() -> Unit)? = null

  lateinit var accountDelegate: AccountNavigator
    @Inject set

  /**
   * super is not called, so the system back action does not finish this activity.
   */
  override fun onBackPressed() {
    // ignore.
  }

  /**
   * The cast throws ClassCastException if the provider returns another builder type. initialize
   * reads accountDelegate, which is assigned here.
   */
  override fun injectDependencies(provider: ViewPresenterProvider) {
    (provider.presenterFor(AccountActivity::class.java) as AccountComponent.AccountComponentBuilder)
        .setModule(AccountModule(this)).build().inject(this)
  }

  override fun initialize() {
    accountContentView = AccountFormView(this)
    // A missing extra (null) or any unmatched tag falls to SIGN_UP.
    accountContentView.setMode(when (intent.getStringExtra("de.syvino.app.target")) {
      AccountFragmentType.SIGNIN.tag -> AccountFormView.Mode.SIGN_IN
      AccountFragmentType.PASSWORD_RECOVERY.tag -> AccountFormView.Mode.REQUEST_PASSWORD
      else -> AccountFormView.Mode.SIGN_UP
    })
    val scrollView = ToolbarScrollLayout(this, null, 0)
    // Top-to-bottom gradient from light green to dark green behind the form.
    scrollView.scrollView.background = GradientDrawable(
        GradientDrawable.Orientation.TOP_BOTTOM,
        intArrayOf(
            ContextUtils.getColor(this, R.color.lightGreen),
            ContextUtils.getColor(this, R.color.darkGreen)
        )
    )
    scrollView.scrollView.addView(accountContentView)
    setContentView(scrollView)
    super.initialize()

    // mutate() gives this drawable its own state, so the white tint does not change other users of
    // the same resource; the !! throws if the drawable cannot be loaded.
    scrollView.toolbar.navigationIcon =
        getDrawable(R.drawable.abc_ic_ab_back_material)!!.mutate().apply {
          setTint(Color.WHITE)
        }
    setSupportActionBar(scrollView.toolbar)

    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(false)
      setTitle(getString(R.string.ttl_account_activity))
    }

    // Registers against the delegate's callback manager, which only receives results through
    // onActivityResult below.
    LoginManager.getInstance().registerCallback(accountDelegate.callbackManager,
        FacebookLoginCallback(::handleFacebookError, ::loginWithFacebook, { accountCallback?.invoke() }))

    accountContentView.delegate = object : AccountFormView.Delegate {
      // If recoverPassword throws IllegalApiStateException synchronously, showDialog replaces the
      // progress dialog with the general error, and pendingRequest is cleared so onDestroy has
      // nothing to cancel.
      override fun requestPassword(view: View, email: String, done: () -> Unit) {
        accountCallback = done
        updateProgress(getString(R.string.msg_progress))
        try {
          // Each new request replaces the reference, and onDestroy cancels only the latest one.
          pendingRequest = accountDelegate.session.recoverPassword(email)
        } catch (e: IllegalApiStateException) {
          Timber.e("account creation request failed (null)")
          handleGeneralError(e)
          pendingRequest = null
        }
      }

      override fun showError(message: String) {
        this@AccountActivity.showMessage(message)
      }

      // done is not stored here, so accountCallback keeps whatever the previous form action set,
      // possibly null.
      override fun loginWithFacebook(view: View, done: () -> Unit) {
        LoginManager.getInstance().logInWithReadPermissions(this@AccountActivity, listOf("email", "public_profile"))
      }

      override fun signUp(view: View, firstName: String, lastName: String, username: String, password: String, done: () -> Unit) {
        accountCallback = done
        updateProgress(getString(R.string.msg_progress))
        try {
          // The session call takes username and password before the names, unlike the order of
          // this delegate method.
          pendingRequest = accountDelegate.session.createAccount(username, password, firstName, lastName)
        } catch (e: IllegalApiStateException) {
          Timber.e("account creation request failed (null)")
          handleGeneralError(e)
          pendingRequest = null
        }
      }

      override fun signIn(view: View, username: String, password: String, done: () -> Unit) {
        accountCallback = done
        updateProgress(getString(R.string.msg_progress))
        try {
          pendingRequest = accountDelegate.session.login(username, password)
        } catch (e: IllegalApiStateException) {
          handleGeneralError(e)
          pendingRequest = null
        }
      }
    }

    // A null error means success. LoginApiException and LoginRequestFailure get field-specific
    // handling, and any other error, or a stream error, shows the general dialog.
    subscriptions().add(ActivityUtils.getAppComponent(this).bus().observe(AccountEvents.accountLogin(EventType
        .factory))
        .observeOnMain()
        .subscribe({
          if (it.error == null) {
            onLoginSuccess(it)
          } else when (it.error) {
            is LoginApiException -> {
              handleAccountError(it.error!!)
            }
            is LoginRequestFailure -> {
              handleAccountError(it.error!!)
            }
            else -> {
              handleGeneralError(it.error!!)
            }
          }
        }, { handleGeneralError(it) }))

    subscriptions().add(ActivityUtils.getAppComponent(this).bus().observe(AccountEvents.accountCreation(EventType
        .factory))
        .observeOnMain()
        .subscribe({
          if (it.error == null) {
            onAccountCreated(it)
          } else when (it.error) {
            is AccountApiException -> {
              handleAccountError(it.error!!)
            }
            is AccountRequestFailure -> {
              handleAccountError(it.error!!)
            }
            else -> {
              handleGeneralError(it.error!!)
            }
          }
        }, { handleGeneralError(it) }))

    subscriptions().add(ActivityUtils.getAppComponent(this).bus().observe(AccountEvents.passwordRecovery(EventType
        .factory))
        .observeOnMain()
        .subscribe({
          // Success is decided by OutcomeChecks.hasError here rather than by a null check on
          // error.
          if (!OutcomeChecks.hasError(it)) {
            onPasswordRecovered(it)
          } else when (it.error as Throwable) {
            is AccountApiException -> {
              handleAccountError(it.error!!)
            }
            is AccountRequestFailure -> {
              handleAccountError(it.error!!)
            }
            else -> {
              handleGeneralError(it.error!!)
            }
          }
        }, { handleGeneralError(it) }))
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Without this forwarding, the Facebook login result would never reach the callback registered
    // in initialize.
    accountDelegate.callbackManager.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroy() {
    // The dialog is dismissed before the activity is torn down, and the pending request is
    // cancelled afterwards.
    dismissDialog()
    super.onDestroy()
    pendingRequest?.cancel()
  }

  fun loginWithFacebook(facebookToken: String) {
    try {
      // Unlike the form actions, no progress dialog is shown for the Facebook token exchange.
      pendingRequest = accountDelegate.session.loginWithThirdParty(ThirdPartyLoginProvider.FACEBOOK, facebookToken)
    } catch (e: IllegalApiStateException) {
      Timber.e("facebook login request failed")
      handleGeneralError(e)
      pendingRequest = null
    }
  }

  private fun dismissDialog() {
    dialog?.dismiss()
    dialog = null
  }

  /**
   * Not cancelable, so OK is the only way to close it. OK both clears the dialog and runs the
   * stored done callback.
   */
  private fun showMessage(message: String) {
    val builder = AlertDialog.Builder(this)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
          dismissDialog()
          accountCallback?.invoke()
        }

    dismissDialog()
    dialog = builder.show()
  }

  private fun showDialog(title: String, message: String) {
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
          dismissDialog()
          accountCallback?.invoke()
        }
    dismissDialog()
    dialog = builder.show()
  }

  // Reuses the open dialog if there is one, otherwise shows a new one.
  private fun updateProgress(message: String) {
    // Any open dialog only gets its message replaced. For example, an error dialog still on screen
    // keeps its title and OK button and just shows the progress text.
    dialog?.run {
      setMessage(message)
    } ?: run {
      dialog = AlertDialog.Builder(this)
          .setCancelable(false)
          .setMessage(message)
          .show()
    }
  }

  /**
   * accountCallback is not run on success, only the navigator is told.
   */
  fun onAccountCreated(it: AccountCreationEvent) {
    accountDelegate.onSignedUp()
    dismissDialog()
  }

  fun onLoginSuccess(it: AccountLoginEvent) {
    accountDelegate.onClose()
    dismissDialog()
  }

  /**
   * The dialog is closed before done runs, and a short toast confirms the recovery.
   */
  fun onPasswordRecovered(it: PasswordRecoveryEvent) {
    dismissDialog()
    accountCallback?.invoke()
    Toast.makeText(this, R.string.password_recovery_success_message, Toast.LENGTH_SHORT).show()
  }

  /**
   * Only recognised cases show a specific dialog and return early. Everything else, after any
   * logging, ends in the general error dialog. Example: a CONFLICT response listing field
   * "username" shows the account-exists dialog, while a CONFLICT without that field logs a warning
   * and shows the general dialog.
   */
  fun handleAccountError(it: Throwable) {
    when {
      it is AccountApiException && it.errorResponse != null -> {
        when (it.errorResponse?.type) {
          SyviNoApiErrorResponse.Type.CONFLICT -> {
            // Assumes every CONFLICT response is a ConflictResponseError; any other type throws
            // ClassCastException.
            val errorResponse = (it.errorResponse as ConflictResponseError).conflictResponse

            errorResponse.details?.fields?.forEach { field ->
              if (field.name == "username") {
                showDialog(getString(R.string.ttl_account_exists_already), getString(R.string.signup_errmsg_duplicate_username))
                return
              }
            }
          }
          SyviNoApiErrorResponse.Type.BAD_REQUEST -> {
            val errorResponse = (it.errorResponse as BadRequestResponseError).badRequestResponse

            // The first field named "username" in a bad-request response is reported as a
            // malformed email.
            errorResponse.details?.fields?.forEach { field ->
              if (field.name == "username") {
                showDialog(getString(R.string.ttl_email_maformed_error), getString(R.string.msg_email_malformed_error))
                return
              }
            }
          }
          else -> {
            // no special handling
          }
        }
        Timber.w(it, "Auth API request exception")
      }
      it is LoginApiException -> {
        if (it.errorResponse is BadRequestResponseError) {
          val errorResponse = (it.errorResponse as BadRequestResponseError).badRequestResponse

          // An exact, case-sensitive match on the server message. Any other text falls through
          // without logging to the general dialog.
          when (errorResponse.errorMessage) {
            "invalid credentials" -> {
              showDialog(getString(R.string.ttl_invalid_credentials), getString(R.string.msg_invalid_credentials))
              return
            }
            "user not found" -> {
              showDialog(getString(R.string.ttl_account_not_found), getString(R.string.msg_account_not_found))
              return
            }
            else -> {
              // no special handling
            }
          }
        }
      }
      // The when takes the first match, so these branches only apply to throwables that none of
      // the branches above matched.
      it is ApiRequestException -> {
        Timber.w(it, "Auth API request exception")
      }
      it is ApiRequestFailure -> {
        Timber.e(it, "Auth API request failure")
      }
      else -> {
        // no special handling
      }
    }
    handleGeneralError(it)
  }

  fun handleFacebookError(it: Throwable) {
    Timber.e(it, "Auth API Facebook login error")
    showDialog(getString(R.string.ttl_facebook_error), getString(R.string.msg_facebook_error))
  }

  /**
   * The throwable is neither logged nor shown; the dialog text is always the same.
   */
  fun handleGeneralError(it: Throwable) {
    showDialog(getString(R.string.ttl_general_error), getString(R.string.msg_general_error))
  }

  companion object Launcher {
    /**
     * The tag is stored under the key initialize reads; tags other than SIGNIN and
     * PASSWORD_RECOVERY open the sign-up form.
     */
    fun createIntent(context: Context, type: AccountFragmentType): Intent {
      return Intent(context, AccountActivity::class.java).apply {
        putExtra("de.syvino.app.target", type.tag)
      }
    }
  }
}
