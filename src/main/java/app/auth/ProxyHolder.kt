package app.auth

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.d0_2
import androidx.appcompat.widget.q2_2
import androidx.emoji2.text.o_2
import app.accessibility.NodeInfoWrapper
import app.accessibility.NodeProviderBridge
import app.activity.ActivityProvider
import app.analytics.Analytics
import app.component.ActivityComponent
import app.component.ComponentPart
import app.component.CompositeComponent
import app.content.ContentData
import app.content.ContentInfoAccess
import app.content.ContentInfoBuilder
import app.demographic.dialog.ComponentFactory
import app.dialog.DialogActionListener
import app.events.AddressSelectedEvent
import app.executor.DelegatingExecutorService
import app.factory.ObjectFactory
import app.inject.DependencyProvider
import app.logging.LoggerHolder
import app.menu.HoverSubmenuTask
import app.menu.MenuEntry
import app.menu.MenuModel
import app.menu.NestedMenuPopup
import app.menu.ShownMenuInfo
import app.module.ComponentModule
import app.offline.OfflinePresenter
import app.page.PagePresenter
import app.placeholder.PlaceholderPresenter
import postcode.PostcodeLookupPresenter
import app.screen.ScreenPresenter
import app.step.StepPresenter
import app.tutorial.TutorialPresenter
import app.vouchers.VouchersPresenter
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
import com.google.android.gms.common.internal.a_2
import presenter.BasePresenterStubB

/**
 * One class serving many roles: type selects the role and what target must hold. Each method casts
 * target to the class its role expects, so calling a method meant for another role throws
 * ClassCastException.
 */
class ProxyHolder : DependencyProvider, q2_2, DialogActionListener, ContentInfoBuilder, ContentInfoAccess, FacebookCallback<LoginResult>, ObjectFactory {

    @JvmField
    val type: Int
    @JvmField
    val target: Any?

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(type: Int) {
        this.type = type
        // Type 15 gets a bridge wrapping this holder; every other type gets an empty ThreadLocal.
        target = if (type == 15) {
            NodeProviderBridge(this)
        } else {
            ThreadLocal<Any>()
        }
    }

    constructor(context: Context) {
        this.type = 28
        target = o_2(context, 4)
    }

    /**
     * Type 10 wraps a finished ContentInfo; getFlags, getClip, getSource and toString read from
     * it.
     */
    constructor(info: ContentInfo) {
        this.type = 10
        target = info
    }

    /**
     * Type 9 is the builder role: setLinkUri, setFlags, setExtras and build expect target to be a
     * ContentInfo.Builder.
     */
    constructor(data: ClipData, flags: Int) {
        this.type = 9
        target = a_2.d(data, flags)
    }

    /**
     * Returns a new object on every call; any type not listed yields a StepPresenter.
     */
    override fun get(): Any {
        when (this.type) {
            0 -> return DemographicBase()
            1 -> return OpenReceiptsEvent()
            2 -> return ScreenPresenter()
            5 -> return BasePresenterStubB()
            11 -> return InputValidator()
            17 -> return VouchersPresenter()
            21 -> return PagePresenter()
            24 -> return OfflinePresenter()
            25 -> return PlaceholderPresenter()
            26 -> return TutorialPresenter()
            else -> return StepPresenter()
        }
    }

    override fun onPrimaryAction() {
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
     * Type 22 builds from a d0_2 holder; every other type expects target to be a ComponentModule.
     */
    override fun create(): Any {
        when (this.type) {
            22 -> {
                val holder = target as d0_2
                val activityProvider = holder.b as ActivityProvider
                val componentFactory = holder.c as ComponentFactory
                return ActivityComponent(activityProvider, componentFactory)
            }
            else -> {
                val presenterModule = target as ComponentModule
                val foregroundExecutor = presenterModule.foregroundExecutor as DelegatingExecutorService
                val primaryPart = presenterModule.primaryPart as ComponentPart
                val secondaryPart = presenterModule.secondaryPart as ComponentPart
                val backgroundExecutor = presenterModule.backgroundExecutor as DelegatingExecutorService
                val ioExecutor = presenterModule.ioExecutor as DelegatingExecutorService
                val scheduledExecutor = presenterModule.scheduledExecutor as DelegatingExecutorService
                val componentFactory = presenterModule.componentFactory as ComponentFactory
                // Argument order differs from the reads above: all four executors come first, then
                // the two parts.
                return CompositeComponent(foregroundExecutor, backgroundExecutor, ioExecutor, scheduledExecutor, primaryPart, secondaryPart, componentFactory)
            }
        }
    }

    /**
     * Cancels every pending task on the handler, then, if menu is among the shown popups,
     * schedules a HoverSubmenuTask 200 ms ahead.
     */
    override fun d(menu: MenuModel, item: MenuEntry) {
        val popups = target as NestedMenuPopup
        // A null token removes all callbacks and messages, not only this menu's.
        popups.handler.removeCallbacksAndMessages(null)
        val cachedPopups = popups.shownMenus
        var index = -1
        for (i in cachedPopups.indices) {
            val info = cachedPopups[i] as ShownMenuInfo
            if (menu === info.menu) {
                index = i
                break
            }
        }
        if (index != -1) {
            var nextIndex = index + 1
            var next: ShownMenuInfo? = null
            if (nextIndex < cachedPopups.size) {
                // next stays null when menu is the last shown popup.
                next = cachedPopups[nextIndex] as ShownMenuInfo
            }
            val delayedMsg = HoverSubmenuTask(this, next, item, menu)
            // menu is the token, so f can cancel this task alone.
            popups.handler.postAtTime(delayedMsg, menu, SystemClock.uptimeMillis() + 200)
        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Bundle?): Boolean {
        return false
    }

    override fun getFlags(): Int {
        return (target as ContentInfo).getFlags()
    }

    fun getSubmenuItem(itemId: Int): NodeInfoWrapper? {
        return null
    }

    override fun setLinkUri(uri: Uri) {
        a_2.j(target as ContentInfo.Builder, uri)
    }

    override fun setFlags(value: Int) {
        a_2.i(target as ContentInfo.Builder, value)
    }

    /**
     * Removes only tasks posted with menu as token; other popups' pending tasks remain.
     */
    override fun f(menu: MenuModel, item: MenuEntry) {
        (target as NestedMenuPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun setExtras(extras: Bundle?) {
        a_2.k(target as ContentInfo.Builder, extras)
    }

    fun getPopupItem(itemId: Int): NodeInfoWrapper? {
        return null
    }

    private fun release() {
    }

    private fun reset() {
    }

    override fun toContentInfo(): ContentInfo {
        return target as ContentInfo
    }

    /**
     * The built ContentInfo is wrapped in a new type-10 holder.
     */
    override fun build(): ContentData {
        return ContentData(ProxyHolder((target as ContentInfo.Builder).build()))
    }

    override fun getSource(): Int {
        return (target as ContentInfo).getSource()
    }

    override fun toString(): String {
        when (this.type) {
            // For example, type 10 prints ContentInfoCompat{...} around the wrapped info.
            10 -> return "ContentInfoCompat" + "{" + target + "}"
            else -> return super.toString()
        }
    }

    override fun getClip(): ClipData {
        return (target as ContentInfo).getClip()
    }

    /**
     * Every outcome logs the Facebook session out; here the token is then read from loginResult
     * itself.
     */
    override fun onSuccess(loginResult: LoginResult) {
        Log.e("FacebookAcc", "success")
        LoginManager.getInstance().logOut()
        val fbToken = loginResult.getAccessToken().getToken()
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

    override fun onCancel() {
        Log.e("FacebookAcc", "cancel")
        LoginManager.getInstance().logOut()
    }

    override fun onSecondaryAction() {
        when (this.type) {
            else -> {}
        }
    }

    companion object {

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (logger in LoggerHolder.loggers) {
                logDebug(*args)
            }
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            for (logger in LoggerHolder.loggers) {
                logVerbose(*args)
            }
        }

        /**
         * Wraps the item info as type 14; heading is always passed as false.
         */
        @JvmStatic
        fun obtainCollectionItem(rowIndex: Int, rowSpan: Int, columnIndex: Int, columnSpan: Int, selected: Boolean): ProxyHolder {
            return ProxyHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected), 14)
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            for (logger in LoggerHolder.loggers) {
                logWarning(*args)
            }
        }
    }
}
