/*
 * Builds a sign-up, sign-in and password-request form as one ViewGroup that creates all its child
 * views in code and stacks them vertically. setMode decides which children are visible and what
 * the buttons say. It also stores the mode that submitForm later reads to choose which inputs to
 * check and which Delegate method to call. onMeasure and onLayout walk the children in the same
 * fixed order, skip GONE ones and add the same gaps, so the measured height fits where the
 * children end up. When a delegate is set, submitting disables the action views and hands the
 * delegate an onDone callback that enables them again, while a validation failure enables them at
 * once.
 */
package de.syvino.app.auth.ui.account

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import de.syvino.app.android.ContextUtils
import de.syvino.app.android.EditTextCursorHelper
import de.syvino.app.android.layoutAt
import de.syvino.app.ui.common.TypefaceStyle
import de.syvino.app.validation.R
import de.syvino.app.validation.Validation
import java.util.Locale
import timber.log.Timber

/**
 * Constructor arguments go straight to ViewGroup; every child is built in init rather than
 * inflated.
 */
class AccountFormView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Base unit in pixels, 8dp converted for the screen density, for example 16px at density 2.
     * The vertical gaps, the side margins and fieldHeight are all derived from it.
     */
    private val spacing = ContextUtils.dipToPx(context, 8f).toInt()

    private val logoView: ImageView
    private val logoHeight: Int
    private val logoWidth: Int
    private val facebookButton: FacebookLoginButton
    private val orLabel: TextView
    /**
     * Shared exact height for the four text fields, the Facebook button and the submit button:
     * spacing * 6, so 96px when spacing is 16px.
     */
    private val fieldHeight: Int
    /**
     * Horizontal inner padding of each text field, 14dp. Vertical padding is zero and
     * CENTER_VERTICAL gravity centres the text within fieldHeight.
     */
    private val fieldPadding: Int
    private val firstNameField: EditText
    private val lastNameField: EditText
    private val emailField: EditText
    private val passwordField: EditText
    private val submitButton: TextView
    private val signInLink: TextView
    private val signUpLink: TextView
    private val forgotPasswordLink: TextView
    /**
     * Selects the branch submitForm takes. It must agree with which children are visible, which
     * setMode keeps true by changing both together.
     */
    private var mode: Mode

    init {
        logoView = ImageView(context).apply {
            setImageResource(R.drawable.ic_logo_syvino)
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
        // The logo is measured at exactly this size, whatever the parent offers. CENTER_INSIDE
        // then scales the drawable down to fit while keeping its aspect ratio.
        logoHeight = ContextUtils.dipToPx(context, 45f).toInt()
        logoWidth = ContextUtils.dipToPx(context, 100f).toInt()
        facebookButton = FacebookLoginButton(context, null, 0).apply {
            // This label matches the initial SIGN_UP mode. setMode swaps it when switching between
            // sign-in and sign-up.
            textView.text = context.getString(R.string.btn_signup_with_facebook)
            // The click goes straight to the delegate with no validation, and the callback it
            // passes enables the action views again. With no delegate set, the click does nothing.
            setOnClickListener { delegate?.loginWithFacebook(this@AccountFormView, { setActionsEnabled(true) }) }
        }
        orLabel = TextView(context).apply {
            text = context.getString(R.string.ttl_or)
            isAllCaps = true
            setTextColor(Color.WHITE)
            textSize = 11f
        }
        fieldHeight = spacing * 6
        fieldPadding = ContextUtils.dipToPx(context, 14f).toInt()
        firstNameField = EditText(context).apply {
            hint = context.getString(R.string.hint_first_name)
            background = context.getDrawable(R.drawable.shape_edit_text_bg)
            typeface = TypefaceStyle.MEDIUM.createTypeFace()
            textSize = 15f
            maxLines = 1
            setSingleLine()
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(fieldPadding, 0, fieldPadding, 0)
            EditTextCursorHelper.setCursorColor(this, Color.WHITE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        lastNameField = EditText(context).apply {
            hint = context.getString(R.string.hint_last_name)
            background = context.getDrawable(R.drawable.shape_edit_text_bg)
            typeface = TypefaceStyle.MEDIUM.createTypeFace()
            textSize = 15f
            maxLines = 1
            setSingleLine()
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(fieldPadding, 0, fieldPadding, 0)
            EditTextCursorHelper.setCursorColor(this, Color.WHITE)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        emailField = EditText(context).apply {
            hint = context.getString(R.string.hint_email)
            background = context.getDrawable(R.drawable.shape_edit_text_bg)
            typeface = TypefaceStyle.MEDIUM.createTypeFace()
            textSize = 15f
            maxLines = 1
            setSingleLine()
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(fieldPadding, 0, fieldPadding, 0)
            EditTextCursorHelper.setCursorColor(this, Color.WHITE)
        }
        passwordField = EditText(context).apply {
            hint = context.getString(R.string.hint_password)
            background = context.getDrawable(R.drawable.shape_edit_text_bg)
            typeface = TypefaceStyle.MEDIUM.createTypeFace()
            textSize = 15f
            maxLines = 1
            setSingleLine()
            setTextColor(Color.WHITE)
            setHintTextColor(Color.WHITE)
            gravity = Gravity.CENTER_VERTICAL
            setPadding(fieldPadding, 0, fieldPadding, 0)
            EditTextCursorHelper.setCursorColor(this, Color.WHITE)
        }
        submitButton = TextView(context).apply {
            text = context.getString(R.string.btn_register_now)

            val drawable = GradientDrawable()
            drawable.cornerRadius = ContextUtils.dipToPx(context, 7f)
            drawable.setColor(ContextUtils.getColor(context, R.color.mustardYellow))
            background = drawable

            gravity = Gravity.CENTER
            typeface = TypefaceStyle.MEDIUM.createTypeFace()
            textSize = 13f
            setTextColor(Color.BLACK)
            isAllCaps = true
            setOnClickListener { submitForm() }
        }
        signInLink = TextView(context).apply {
            text = context.getString(R.string.txt_already_a_member)
            // The three links only switch the mode and send nothing to the delegate.
            setOnClickListener {
                setMode(Mode.SIGN_IN)
            }
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.WHITE)
        }
        signUpLink = TextView(context).apply {
            text = context.getString(R.string.txt_not_a_member)
            setOnClickListener {
                setMode(Mode.SIGN_UP)
            }
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.WHITE)
            // Hidden at start because the form opens in SIGN_UP, whose setMode branch also hides
            // this link and forgotPasswordLink.
            visibility = GONE
        }
        forgotPasswordLink = TextView(context).apply {
            text = context.getString(R.string.txt_password_forgotten)
            setOnClickListener {
                setMode(Mode.REQUEST_PASSWORD)
            }
            gravity = Gravity.CENTER_HORIZONTAL
            setTextColor(Color.WHITE)
            visibility = GONE
        }

        // initialize
        mode = Mode.SIGN_UP
        // add views to hierarchy
        addView(logoView)
        // Order of adding only sets drawing order, since onLayout places each child itself. The
        // children never overlap, so the order has no visible effect.
        addView(facebookButton)
        addView(orLabel)
        addView(firstNameField)
        addView(lastNameField)
        addView(emailField)
        addView(passwordField)
        addView(submitButton)
        addView(signInLink)
        addView(signUpLink)
        addView(forgotPasswordLink)
        // configure
        firstNameField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        lastNameField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        // The email-address variation asks the keyboard for an email layout.
        emailField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The password variation masks the typed characters.
        passwordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Giving TextView a password input type switches it to a monospace typeface, so the medium
        // typeface has to be applied again after it.
        passwordField.typeface = TypefaceStyle.MEDIUM.createTypeFace()
    }

    /**
     * Each value picks one set of visible children in setMode and one chain of checks in
     * submitForm.
     */
    enum class Mode {
        REQUEST_PASSWORD,
        SIGN_IN,
        SIGN_UP
    }

    /**
     * Layout views in custom order.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // layout views
        var top = spacing
        // Children are centred by halving the free width. With a 1080px view and a 200px logo,
        // left = (1080 - 200) / 2 = 440.
        var left = (measuredWidth - logoView.measuredWidth) / 2
        logoView.layoutAt(left, top)
        // The gap added after each child here equals the one added in onMeasure, so the stack
        // stays within the measured height.
        top += logoView.measuredHeight + spacing * 3
        // GONE children are skipped and take no space, which is how setMode makes the stack close
        // up.
        if (facebookButton.visibility == View.VISIBLE) {
            left = (measuredWidth - facebookButton.measuredWidth) / 2
            facebookButton.layoutAt(left, top)
            top += facebookButton.measuredHeight + spacing * 2
        }
        if (orLabel.visibility == View.VISIBLE) {
            left = (measuredWidth - orLabel.measuredWidth) / 2
            orLabel.layoutAt(left, top)
            top += orLabel.measuredHeight + spacing * 2
        }
        if (firstNameField.visibility == View.VISIBLE) {
            // Fields are measured to contentWidth, so this centring leaves spacing * 3 on each
            // side. For example, (1080 - 984) / 2 = 48.
            left = (measuredWidth - firstNameField.measuredWidth) / 2
            firstNameField.layoutAt(left, top)
            top += firstNameField.measuredHeight + spacing
        }
        if (lastNameField.visibility == View.VISIBLE) {
            left = (measuredWidth - lastNameField.measuredWidth) / 2
            lastNameField.layoutAt(left, top)
            top += lastNameField.measuredHeight + spacing
        }
        if (emailField.visibility == View.VISIBLE) {
            left = (measuredWidth - emailField.measuredWidth) / 2
            emailField.layoutAt(left, top)
            top += emailField.measuredHeight + spacing
        }
        if (passwordField.visibility == View.VISIBLE) {
            left = (measuredWidth - passwordField.measuredWidth) / 2
            passwordField.layoutAt(left, top)
            top += passwordField.measuredHeight + spacing * 2
        }
        if (submitButton.visibility == View.VISIBLE) {
            left = (measuredWidth - submitButton.measuredWidth) / 2
            submitButton.layoutAt(left, top)
            top += submitButton.measuredHeight + spacing * 3
        }
        if (signInLink.visibility == View.VISIBLE) {
            left = (measuredWidth - signInLink.measuredWidth) / 2
            signInLink.layoutAt(left, top)
            // The expression is evaluated left to right in integers, so spacing * 4 / 2 equals
            // spacing * 2. For example, 16 * 4 / 2 = 32.
            top += signInLink.measuredHeight + spacing * 4 / 2
        }
        if (signUpLink.visibility == View.VISIBLE) {
            left = (measuredWidth - signUpLink.measuredWidth) / 2
            signUpLink.layoutAt(left, top)
            top += signUpLink.measuredHeight + spacing * 4 / 2
        }
        if (forgotPasswordLink.visibility == View.VISIBLE) {
            left = (measuredWidth - forgotPasswordLink.measuredWidth) / 2
            forgotPasswordLink.layoutAt(left, top)
            top += forgotPasswordLink.measuredHeight + spacing / 2
        }
    }

    /**
     * Measure and set size of view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size of the width spec is read, not its mode, and the view always claims that
        // size as its width.
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // The content width leaves spacing * 3 on each side. For example, with 16px spacing, 1080
        // - 96 = 984.
        val contentWidth = widthSize - spacing * 6
        // measure views
        logoView.measure(
            MeasureSpec.makeMeasureSpec(logoWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(logoHeight, MeasureSpec.EXACTLY)
        )
        // Starts with the top margin, the logo and the gap below it, the same amounts onLayout
        // adds before the first optional child.
        var contentHeight = spacing + logoView.measuredHeight + spacing * 3
        if (facebookButton.visibility == View.VISIBLE) {
            // With EXACTLY specs, the button's measured height is fieldHeight and its width is
            // contentWidth.
            facebookButton.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fieldHeight, MeasureSpec.EXACTLY)
            )
            contentHeight += facebookButton.measuredHeight + spacing * 2
        }
        if (orLabel.visibility == View.VISIBLE) {
            // AT_MOST lets the label take just the width its text needs, so onLayout can centre it
            // by its own measured width.
            orLabel.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            contentHeight += orLabel.measuredHeight + spacing * 2
        }
        if (firstNameField.visibility == View.VISIBLE) {
            firstNameField.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fieldHeight, MeasureSpec.EXACTLY)
            )
            contentHeight += firstNameField.measuredHeight + spacing
        }
        if (lastNameField.visibility == View.VISIBLE) {
            lastNameField.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fieldHeight, MeasureSpec.EXACTLY)
            )
            contentHeight += lastNameField.measuredHeight + spacing
        }
        if (emailField.visibility == View.VISIBLE) {
            emailField.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fieldHeight, MeasureSpec.EXACTLY)
            )
            contentHeight += emailField.measuredHeight + spacing
        }
        if (passwordField.visibility == View.VISIBLE) {
            passwordField.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fieldHeight, MeasureSpec.EXACTLY)
            )
            contentHeight += passwordField.measuredHeight + spacing * 2
        }
        if (submitButton.visibility == View.VISIBLE) {
            submitButton.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(fieldHeight, MeasureSpec.EXACTLY)
            )
            contentHeight += submitButton.measuredHeight + spacing * 3
        }
        if (signInLink.visibility == View.VISIBLE) {
            // Links span the full content width and centre their text through gravity. The
            // UNSPECIFIED height lets them be as tall as their text.
            signInLink.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            contentHeight += signInLink.measuredHeight + spacing * 4 / 2
        }
        if (signUpLink.visibility == View.VISIBLE) {
            signUpLink.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            contentHeight += signUpLink.measuredHeight + spacing * 4 / 2
        }
        if (forgotPasswordLink.visibility == View.VISIBLE) {
            forgotPasswordLink.measure(
                MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            // spacing * 2 / 2 equals spacing, for example 16px.
            contentHeight += forgotPasswordLink.measuredHeight + spacing * 2 / 2
        }
        // The height spec is not read: a bottom margin of spacing * 3 is added, so the view is
        // always as tall as its visible content plus margins.
        setMeasuredDimension(widthSize, contentHeight + spacing * 3)
    }

    /**
     * Only the submit button and the three links are toggled. The text fields and the Facebook
     * button stay enabled.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        submitButton.isEnabled = enabled
        signInLink.isEnabled = enabled
        signUpLink.isEnabled = enabled
        forgotPasswordLink.isEnabled = enabled
    }

    /**
     * Reads the inputs, then checks them in the order email, password, first name, last name,
     * stopping at the first failure. It checks only what the mode needs: REQUEST_PASSWORD checks
     * email only, SIGN_IN checks email and password, and SIGN_UP checks all four. A failure
     * reports an error through the delegate, focuses the failing field and enables the actions
     * again.
     */
    private fun submitForm() {
        // Disabling is skipped without a delegate, because on the success path no onDone callback
        // would then run to enable the actions again.
        if (delegate != null) setActionsEnabled(false)
        // Names are trimmed before validation, so a name of only spaces becomes empty and is
        // judged that way by the pattern.
        val firstName = firstNameField.text.trim().toString()
        val lastName = lastNameField.text.trim().toString()
        // Email is trimmed and lowercased independently of the device locale before it is validated and sent.
        val email = emailField.text.trim().toString().lowercase(Locale.ROOT)
        // The password is not trimmed, so leading or trailing spaces are checked by
        // passwordPattern and sent as typed.
        val password = passwordField.text.toString()
        // Email is checked first in every mode. For example, in REQUEST_PASSWORD a valid email
        // leads straight to requestPassword, whatever the hidden fields hold.
        if (Validation.emailPattern().matches(email)) {
            if (mode == Mode.REQUEST_PASSWORD) {
                // The actions stay disabled until the delegate invokes this onDone.
                delegate?.requestPassword(this, email, { setActionsEnabled(true) })
            } else {
                // Reached only in SIGN_IN and SIGN_UP, the two modes that show the password field.
                if (Validation.passwordPattern().matches(password)) {
                    if (mode == Mode.SIGN_IN) {
                        delegate?.signIn(this, email, password, { setActionsEnabled(true) })
                    } else {
                        // Only SIGN_UP gets this far, and it also needs both name patterns to
                        // match.
                        if (Validation.firstNamePattern().matches(firstName)) {
                            if (Validation.lastNamePattern().matches(lastName)) {
                                if (mode == Mode.SIGN_UP) {
                                    delegate?.signUp(
                                        this,
                                        firstName,
                                        lastName,
                                        email,
                                        password,
                                        { setActionsEnabled(true) })
                                } else {
                                    Timber.w("Reached unreachable code, please leave credentials and wait for contact.")
                                }
                            } else {
                                delegate?.showError(context.getString(R.string.msg_lastname_error))
                                lastNameField.requestFocus()
                                setActionsEnabled(true)
                            }
                        } else {
                            delegate?.showError(context.getString(R.string.msg_firstname_error))
                            firstNameField.requestFocus()
                            setActionsEnabled(true)
                        }
                    }
                } else {
                    delegate?.showError(context.getString(R.string.msg_password_invalid))
                    passwordField.requestFocus()
                    setActionsEnabled(true)
                }
            }
        } else {
            // Any email that fails the pattern gets this message, whether the field is empty or
            // not.
            delegate?.showError(context.getString(R.string.msg_email_empty))
            emailField.requestFocus()
            setActionsEnabled(true)
        }
    }

    /**
     * Receives the form's requests. After requestPassword, signIn or signUp from submitForm, the
     * action views stay disabled until the implementer calls onDone.
     */
    interface Delegate {
        fun requestPassword(view: View, email: String, onDone: () -> Unit)
        fun signUp(
            view: View,
            firstName: String,
            lastName: String,
            email: String,
            password: String,
            onDone: () -> Unit
        )

        /**
         * This class calls it only for validation failures, passing a localized message. It takes
         * no onDone because the actions are enabled again right after the call.
         */
        fun showError(message: String)
        fun signIn(view: View, email: String, password: String, onDone: () -> Unit)
        fun loginWithFacebook(view: View, onDone: () -> Unit)
    }

    /**
     * Every use goes through a safe call. With null, submitting still validates and moves focus,
     * but no error is shown and no request is made.
     */
    var delegate: Delegate? = null

    // API
    fun setMode(newMode: Mode) {
        // Sets the visibility of each mode-dependent child and the button texts. The logo, email
        // field and submit button are never hidden. Changing visibility to or from GONE makes the
        // framework request a new layout, so onMeasure and onLayout run again with the new stack.
        when (newMode) {
            Mode.REQUEST_PASSWORD -> {
                // The Facebook text is left unchanged in this mode because the button is hidden.
                facebookButton.visibility = View.GONE
                orLabel.visibility = View.GONE
                firstNameField.visibility = View.GONE
                lastNameField.visibility = View.GONE
                passwordField.visibility = View.GONE
                forgotPasswordLink.visibility = View.GONE
                // Both links are shown here, so from the request screen the user can go to either
                // sign-in or sign-up.
                signUpLink.visibility = View.VISIBLE
                signInLink.visibility = View.VISIBLE
                submitButton.text =
                    context.getString(R.string.btn_request_password)
            }
            Mode.SIGN_IN -> {
                firstNameField.visibility = View.GONE
                lastNameField.visibility = View.GONE
                // The link leading to the current mode is hidden. SIGN_UP does the same with
                // signUpLink.
                signInLink.visibility = View.GONE
                facebookButton.visibility = View.VISIBLE
                orLabel.visibility = View.VISIBLE
                passwordField.visibility = View.VISIBLE
                forgotPasswordLink.visibility = View.VISIBLE
                signUpLink.visibility = View.VISIBLE
                facebookButton.textView.text =
                    context.getString(R.string.btn_login_with_facebook)
                submitButton.text = context.getString(R.string.btn_login)
            }
            Mode.SIGN_UP -> {
                firstNameField.visibility = View.VISIBLE
                lastNameField.visibility = View.VISIBLE
                signInLink.visibility = View.VISIBLE
                facebookButton.visibility = View.VISIBLE
                orLabel.visibility = View.VISIBLE
                passwordField.visibility = View.VISIBLE
                signUpLink.visibility = View.GONE
                forgotPasswordLink.visibility = View.GONE
                facebookButton.textView.text =
                    context.getString(R.string.btn_signup_with_facebook)
                submitButton.text =
                    context.getString(R.string.btn_register_now)
            }
        }
        // Stored after the views change; submitForm reads it on the next submit click.
        mode = newMode
    }
}
