/*
 * Collects an email, referral code, post code and age range for a waitlist sign-up and submits
 * them through WaitlistPresenter. onFragmentViewCreated reads the email, mode and access token
 * from the arguments, then sets up the fields, the checkbox streams and the age spinner.
 * onItemSelected records the chosen age range, which onClick needs before it can submit. On OK,
 * onClick checks the age range, then both checkboxes, then the post code, and posts a Waitlist
 * through the presenter's API. showServerError turns a server error code into a dialog whose
 * listener is told whether the error is finishable.
 */
package com.valbelio.kantar.feature.waitlist

import app.analytics.Analytics
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import butterknife.BindView
import butterknife.OnItemSelected
import com.valbelio.kantar.feature.waitlist.model.Waitlist
import com.valbelio.kantar.shared.KantarApp
import com.valbelio.kantar.shared.android.BaseFragment
import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier
import com.valbelio.kantar.shared.di.service.InputValidator
import com.kantarworldpanel.shoppix.R
import waitlist.CancelEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import dorrinor.ReferralResponseConsumer
import dorrinor.WaitlistResponseConsumer
import dorrinor.WaitlistView
import binding.RxTextBinding
import app.auth.ProxyHolder

/**
 * Fragment that collects the details for joining the waitlist.
 */
open class WaitlistFragment : BaseFragment,
        WaitlistView, View.OnClickListener {

    @BindView(R.id.preReg_edit_email)
    lateinit var preReg_edit_email : EditText

    @BindView(R.id.preReg_label_email)
    lateinit var emailLabel : TextView

    @BindView(R.id.login_error_email)
    lateinit var login_error_email : TextView

    @BindView(R.id.preReg_label_post_code)
    lateinit var postCodeLabel : TextView

    @BindView(R.id.preReg_edit_post_code)
    lateinit var editPostCode : TextView

    @BindView(R.id.label_refcode)
    lateinit var label_refcode : TextView

    @BindView(R.id.preReg_edit_refcode)
    lateinit var preReg_edit_refCode : EditText

    @BindView(R.id.bodyTxt)
    lateinit var bodyTxt : TextView

    @BindView(R.id.llTerms)
    lateinit var llTerms : LinearLayout

    @BindView(R.id.llAge)
    lateinit var llAge : LinearLayout

    @BindView(R.id.cbConfirmPreReg)
    lateinit var cbConfirmPreReg : CheckBox

    @BindView(R.id.cbConfirmAgeReg)
    lateinit var cbConfirmPreAge : CheckBox

    @BindView(R.id.pre_reg_age_error)
    lateinit var pre_reg_age_error : TextView

    @BindView(R.id.pre_reg_terms_error)
    lateinit var pre_reg_terms_error : TextView

    @BindView(R.id.login_error_age_spinner)
    lateinit var ageRangeError : TextView

    @BindView(R.id.login_error_post_code)
    lateinit var postCodeError : TextView

    @BindView(R.id.age_range)
    lateinit var age_range : Spinner

    @BindView(R.id.age_textview)
    lateinit var age_textview : TextView


    @BindView(R.id.terms_textview)
    lateinit var terms_textview : TextView

    @BindView(R.id.btnOK)
    lateinit var btnOK : Button

    @BindView(R.id.btnCancel)
    lateinit var btnCancel : Button

    /**
     * This is set only by onItemSelected. The OK branch of onClick reads it, so a spinner
     * selection must have happened before OK is handled.
     */
    lateinit var selectedAgeRange : String
    /**
     * Read from the arguments. onClick maps "fb" to loginType 2 and "email" to 0, ignoring case.
     */
    var mode: String? = null
    var email: String? = null
    /**
     * Passed unchanged to ReferralResponseConsumer when the form is submitted.
     */
    var accessToken: String? = null
    /**
     * Keeps its last value when mode matches neither "fb" nor "email".
     */
    var loginType = 0

    constructor() : super()

    /**
     * The Int argument is ignored, and both constructors call the same base constructor.
     */
    constructor(i: Int) : super()

    override fun getFragmentViewId(): Int = R.layout.activity_pre_registration

    override fun onFragmentViewCreated(rootView: View, savedInstanceState: Bundle?) {

        // arguments!! throws if the fragment was created without a Bundle. A missing key gives
        // null.
        email = arguments!!.getString("com.shoppix.email")
        mode = arguments!!.getString("com.shoppix.mode")
        accessToken = arguments!!.getString("com.shoppix.accessToken")

        // This fragment listens for clicks on both buttons, so onClick tells them apart by view
        // id.
        btnCancel!!.setOnClickListener(this)
        btnOK!!.setOnClickListener(this)
        // Puts KantarApp.minAge into the terms text.
        terms_textview!!.text = activity!!.getString(R.string.pre_registration_terms, KantarApp.minAge)

        llAge.visibility = View.VISIBLE

        // Terms and age checkbox changes both go to WaitlistFragmentConsumer, which is given 0 for
        // the terms box and 1 for the age box.
        RxTextBinding.checkedChanges(cbConfirmPreReg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WaitlistFragmentConsumer(this@WaitlistFragment, 0))

        RxTextBinding.checkedChanges(cbConfirmPreAge)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WaitlistFragmentConsumer(this@WaitlistFragment, 1))

        // setFilters replaces any filters from the layout, leaving filterXSSAttack as the only
        // filter on these three fields.
        preReg_edit_email.setFilters(arrayOf<InputFilter>(filterXSSAttack))
        preReg_edit_refCode.setFilters(arrayOf<InputFilter>(filterXSSAttack))
        editPostCode.setFilters(arrayOf<InputFilter>(filterXSSAttack))

        // When the arguments carry an email, the field is hidden but still given that email,
        // because onClick reads the address back from this field. A null or empty email shows the
        // field so the user can type one.
        if (email != null && !email!!.isEmpty()) {
            preReg_edit_email!!.visibility = View.GONE
            emailLabel.visibility = View.GONE
            preReg_edit_email!!.setText(email)
            bodyTxt.text = resources.getString(R.string.pre_registration_label2_new)
        } else {
            preReg_edit_email!!.visibility = View.VISIBLE
            emailLabel.visibility = View.VISIBLE
            bodyTxt.text = resources.getString(R.string.pre_registration_label2)
        }

        //Change Mode for Field of Post Code
        editPostCode!!.visibility = View.VISIBLE
        postCodeError!!.visibility = View.VISIBLE
        postCodeLabel.visibility = View.VISIBLE

        //Spinner for Age - Starts


        // ArrayAdapter with the spinner item layout
        val adapter = ArrayAdapter.createFromResource(activity,
                R.array.age_range, android.R.layout.simple_spinner_item)

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Apply the adapter to the spinner
        age_range!!.adapter = adapter
    }

    /**
     * ButterKnife binds this method to age_range selections. The selected item is logged through
     * ProxyHolder before its text is stored.
     */
    @OnItemSelected(R.id.age_range)
    fun onItemSelected(position: Int) {
        // Selecting position 0 leaves the age error as it is. Any later position hides it.
        if (position > 0) {
            ageRangeError!!.visibility = View.GONE
        }
        ProxyHolder.logVerbose(age_range!!.getItemAtPosition(position))
        // onClick compares this text to "Select your age range", ignoring case, to decide whether
        // an age has been chosen.
        selectedAgeRange = age_range!!.getItemAtPosition(position).toString()
    }

    override fun onResume() {
        super.onResume()
        // Logs the event on every resume, not only the first time the screen is shown.
        Analytics.logEvent("signup_waitlist_landing")
    }

    /**
     * title and message are string resource ids. The dialog gets the OK button text and null for
     * its last two arguments.
     */
    fun showMessageDialog(title: Int, message: Int) {
        showGenericMessageDialog(getString(title), getString(message),
                getString(R.string.date_picker_ok_button), null, null)
    }

    fun showServerError(serverError: String?) {
        var message = ""
        var title: String? = ""
        val isFinishable: Boolean
        // serverError!! throws on null. Every branch assigns isFinishable, which is why the val
        // can be declared without a value.
        when (serverError!!) {
            "DUPLICATE_APP_USER_EMAIL" -> {
                message = getString(R.string.error_email_inthe_panel)
                title = getString(R.string.error_waitlist_title)
                isFinishable = true
            }
            "REFERRER_CODE_DOES_NOT_EXIST" -> {
                message = getString(R.string.error_invalid_referral_code)
                title = getString(R.string.error_waitlist_title)
                isFinishable = true
            }
            "DUPLICATE_WAITINGLIST_USEREMAIL" -> {
                message = getString(R.string.error_email_inthe_waitlist)
                title = getString(R.string.error_waitlist_title)
                isFinishable = true
            }
            "REFERRER_CODE_LIMIT_EXTENDED" -> {
                message = getString(R.string.error_invalid_referral_count)
                title = getString(R.string.error_waitlist_title)
                isFinishable = true
            }
            "INVALID_POSTCODE_FORMAT" -> {
                // INVALID_POSTCODE_FORMAT is the only code that leaves isFinishable false, and its
                // dialog has no title.
                message = getString(R.string.error_generic_postcode)
                title = null
                isFinishable = false
            }
            "APPUSER_EMAIL_EXISTS" -> {
                message = getString(R.string.wait_list_email_exists)
                title = getString(R.string.error_waitlist_title)
                isFinishable = true
            }
            "ERROR_DUPLICATE_EMAIL" -> {
                message = getString(R.string.wait_list_duplicate_email)
                title = null
                isFinishable = true
            }
            else -> {
                // Any unrecognised code gets the same message and null title as
                // ERROR_DUPLICATE_EMAIL.
                message = getString(R.string.wait_list_duplicate_email)
                title = null
                isFinishable = true
            }
        }
        val newInstance = GenericMessageDialogFragment.newInstance(title,
                message, getString(R.string.date_picker_ok_button), null)

        // WaitlistDialogListener is given isFinishable, so it knows how to handle the dialog's
        // response.
        newInstance.listener = WaitlistDialogListener(this@WaitlistFragment, isFinishable)
        newInstance.show(fragmentManager, "app_upgrade_required_dialog")
    }

    override fun onClick(v: View) {

        // This runs before the view id is checked, so mode!! throws on a null mode even when
        // Cancel was tapped.
        if (mode!!.equals("fb", ignoreCase = true)) {
            loginType = 2
        } else if (mode!!.equals("email", ignoreCase = true)) {
            loginType = 0
        }

        when (v.id) {

            // OK goes ahead only when an item other than the placeholder text is selected.
            // Otherwise the final else shows the age range error.
            R.id.btnOK ->
                if (!selectedAgeRange.equals("Select your age range", ignoreCase = true)) {
                    ageRangeError!!.visibility = View.GONE
                    // The checks below reach the checkboxes and the post code error through
                    // presenter.view, cast back to WaitlistFragment.
                    val waitlistPresenter = presenter as WaitlistPresenter
                    val plainAccessToken = accessToken
                    val email = preReg_edit_email!!.text.toString().toLowerCase()
                    val referralCode = preReg_edit_refCode!!.text.toString()
                    val postCode = editPostCode!!.text.toString()
                    val age = selectedAgeRange
                    val loginType = this.loginType
                    // Both the terms and the age confirmation have to be checked before submitting
                    if ((waitlistPresenter.view as WaitlistFragment).cbConfirmPreReg.isChecked
                            && (waitlistPresenter.view as WaitlistFragment).cbConfirmPreAge.isChecked) {
                        // The referral code is stored on the presenter even if the post code then
                        // fails validation.
                        waitlistPresenter.referralCode = referralCode
                        // The presenter's dataService is cast to InputValidator. If the post code
                        // is invalid, the post code error is shown and nothing is sent.
                        if ((waitlistPresenter.dataService as InputValidator).isValidPostCode(postCode)) {
                            val waitlist = Waitlist(email, referralCode, postCode, age, loginType)
                            (waitlistPresenter.view as WaitlistFragment).postCodeError.visibility = View.GONE
                            val waitlistService = waitlistPresenter.waitlistApi
                            // The subscription key and the x_access_key string are sent along with
                            // the Waitlist.
                            val apimSubscriptionKey = waitlistService.getAPIMSubscriptionKey()
                            val accessKey = waitlistService.application.getString(R.string.x_access_key)
                            // DefaultRxSchedulersApplier wraps the request.
                            // WaitlistResponseConsumer with 2 runs on subscribe,
                            // ReferralResponseConsumer handles success with the login type, token
                            // and submitted fields, and WaitlistResponseConsumer with 3 handles
                            // errors. addSubscription gives the subscription to the presenter.
                            waitlistPresenter.addSubscription(waitlistService.waitlistApi.saveWaitlistEmail(apimSubscriptionKey, accessKey, waitlist)
                                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                                    .doOnSubscribe(WaitlistResponseConsumer(waitlistPresenter, 2))
                                    .subscribe(ReferralResponseConsumer(waitlistPresenter, loginType, plainAccessToken, email, referralCode, postCode),
                                            WaitlistResponseConsumer(waitlistPresenter, 3)))
                        } else {
                            (waitlistPresenter.view as WaitlistFragment).postCodeError.visibility = View.VISIBLE
                        }
                    } else {
                        // The terms error and the age error are each toggled here.
                        val waitlistView = waitlistPresenter.view as WaitlistView
                        // Each checkbox toggles its own error independently. For example, with
                        // terms checked and age unchecked, the terms error is hidden and the age
                        // error is shown.
                        val checked = (waitlistPresenter.view as WaitlistFragment).cbConfirmPreReg.isChecked
                        val fragment = waitlistView as WaitlistFragment
                        if (!checked) {
                            fragment.pre_reg_terms_error.visibility = View.VISIBLE
                        } else {
                            fragment.pre_reg_terms_error.visibility = View.GONE
                        }
                        if (!fragment.cbConfirmPreAge.isChecked) {
                            fragment.pre_reg_age_error.visibility = View.VISIBLE
                        } else {
                            fragment.pre_reg_age_error.visibility = View.GONE
                        }
                    }
                } else {
                    // The placeholder is still selected, so only the age error is shown and
                    // nothing further is checked.
                    ageRangeError!!.visibility = View.VISIBLE
                }
            // Cancel only posts a CancelEvent on the presenter's event bus.
            R.id.btnCancel -> {
                (presenter as WaitlistPresenter?)!!.eventBus.post(CancelEvent())
            }
        }
    }

    companion object {

        @JvmField
        val DEFAULT_REQUEST_CODE = 0

    }
}
