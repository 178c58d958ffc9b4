package app.auth

import android.util.Log
import app.analytics.Analytics
import events.AddressSelectedEvent
import app.auth.DemographicBase
import app.offline.OfflinePresenter
import app.placeholder.PlaceholderPresenter
import postcode.PostcodeLookupPresenter
import app.legal.LegalViewerPresenter
import tutorialpage.TutorialPagePresenter
import app.tutorial.TutorialPresenter
import com.valbelio.kantar.feature.demographic.user.postcode.PostcodeLookupFragment
import com.valbelio.kantar.feature.launcher.login.LoginFragment
import com.valbelio.kantar.feature.launcher.login.LoginPresenter
import com.valbelio.kantar.feature.main.MainActivity
import com.valbelio.kantar.feature.main.notification.iframe.IFrameFragment
import com.valbelio.kantar.shared.di.service.InputValidator
import com.valbelio.kantar.shared.di.service.UserPrefs
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import dialogs.DialogActionListener
import javax.inject.Provider
import logging.LoggerHolder
import presenter.EmptyPresenter
import presenter.PlainPresenter

/**
 * One class serving many roles: type selects the role and what target must hold. Each method casts
 * target to the class its role expects, so calling a method meant for another role throws
 * ClassCastException. The library-internal roles that the built app had merged in here are cut
 * (README, "Left out of the build").
 */
class ProxyHolder : Provider<Any>, DialogActionListener, FacebookCallback<LoginResult> {

    @JvmField
    val type: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    /**
     * Returns a new object on every call; any type not listed yields a TutorialPagePresenter. The
     * launcher builds type 2 (legal viewer) and 11 (input validator), the tutorial 26 and 27.
     */
    override fun get(): Any {
        when (this.type) {
            0 -> return DemographicBase()
            1 -> return HouseholdDetailCountPresenter()
            2 -> return LegalViewerPresenter()
            5 -> return PlainPresenter()
            11 -> return InputValidator()
            17 -> return EmptyPresenter()
            21 -> return EmptyPresenter()
            24 -> return OfflinePresenter()
            25 -> return PlaceholderPresenter()
            26 -> return TutorialPresenter()
            else -> return TutorialPagePresenter()
        }
    }

    override fun onConfirm() {
        when (this.type) {
            8 -> {
                val fragment = target as PostcodeLookupFragment
                val presenter = fragment.presenter as PostcodeLookupPresenter
                val eventBus = presenter.getEventBus()
                val event = AddressSelectedEvent()
                // Receivers of AddressSelectedEvent must accept a null address from this path.
                event.address = null
                eventBus.post(event)
            }
            else -> {
                val frag = target as IFrameFragment
                val activity = frag.getActivity()
                // Outside MainActivity, or once detached from an activity, the action does
                // nothing.
                if (activity != null && activity is MainActivity) {
                    val mainActivity = activity
                    // Cleared before onBackPressed, so that call runs with no handler set.
                    mainActivity.backPressHandler = null
                    mainActivity.onBackPressed()
                }
            }
        }
    }

    /**
     * Every outcome logs the Facebook session out; here the token is then read from loginResult
     * itself.
     */
    override fun onSuccess(loginResult: LoginResult) {
        Log.e("FacebookAcc", "success")
        LoginManager.getInstance().logOut()
        val fbToken = loginResult.accessToken.token
        val fragment = target as LoginFragment
        val presenter = fragment.presenter as LoginPresenter
        (presenter.settingsStore as UserPrefs).setUserFacebookConnect(true)
        presenter.loginInProgress = true
        // Signs in with only the Facebook token; the first two arguments are null.
        presenter.login(null, null, fbToken)
    }

    override fun onError(exception: FacebookException) {
        Log.e("FacebookAcc", "on error")
        LoginManager.getInstance().logOut()
        // message may be null; a HashMap still stores it under "message".
        val errorCode = exception.message
        val params = HashMap<String, Any?>()
        params.put("message", errorCode)
        Analytics.trackEvent("login_facebook_failed", params)
    }

    /**
     * Serves both the Facebook callback (type 20: a cancelled login) and the dialog listener,
     * whose cancel does nothing for any type.
     */
    override fun onCancel() {
        when (this.type) {
            20 -> {
                Log.e("FacebookAcc", "cancel")
                LoginManager.getInstance().logOut()
            }
            else -> {}
        }
    }

    companion object {

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            Log.d(LoggerHolder.currentTag, args.joinToString(" "))
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            Log.v(LoggerHolder.currentTag, args.joinToString(" "))
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            Log.w(LoggerHolder.currentTag, args.joinToString(" "))
        }
    }
}
