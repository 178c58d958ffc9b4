/*
 * Implements several Android menu, search, dialog and window-inset callbacks, a javax.inject
 * Provider and a Gson ObjectConstructor in one class. The integer _type_, fixed at construction,
 * picks which behaviour a method runs, and target holds the object that behaviour acts on. Each
 * method casts target to the class its branch needs, so a call whose cast does not match throws.
 * Menu callbacks forward to a BaseMenuPresenter's callback or an ActionMenuView's activity, and
 * search and inset events go to a fragment's event subject or a layout. get builds a new object on
 * every call, and construct returns a new instance or an empty EnumSet for Gson, with nothing
 * cached apart from target itself.
 */
package app.delegate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.base.SharedBase
import app.container.DependencyContainer
import app.interceptor.Label
import app.main.MainActivityModule
import app.preferences.SettingsHelper
import app.ui.clicks.SharedAndroidComponent
import com.valbelio.kantar.feature.demographic.individual.IndividualDetailPresenter
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchFragment
import com.valbelio.kantar.feature.main.MainActivity
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter
import com.valbelio.kantar.shared.android.BaseActivity
import com.valbelio.kantar.shared.di.service.InputValidator
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer
import com.fasterxml.jackson.datatype.joda.cfg.FormatConfig
import com.fasterxml.jackson.datatype.joda.cfg.JacksonJodaDateFormat
import com.fasterxml.jackson.datatype.joda.deser.DateMidnightDeserializer
import com.fasterxml.jackson.datatype.joda.deser.DateTimeDeserializer
import com.fasterxml.jackson.datatype.joda.deser.DateTimeZoneDeserializer
import com.fasterxml.jackson.datatype.joda.deser.DurationDeserializer
import com.fasterxml.jackson.datatype.joda.deser.InstantDeserializer
import com.fasterxml.jackson.datatype.joda.deser.IntervalDeserializer
import com.fasterxml.jackson.datatype.joda.deser.LocalDateDeserializer
import com.fasterxml.jackson.datatype.joda.deser.LocalDateTimeDeserializer
import com.fasterxml.jackson.datatype.joda.deser.LocalTimeDeserializer
import com.fasterxml.jackson.datatype.joda.deser.MonthDayDeserializer
import com.fasterxml.jackson.datatype.joda.deser.PeriodDeserializer
import com.fasterxml.jackson.datatype.joda.deser.YearMonthDeserializer
import com.fasterxml.jackson.datatype.joda.deser.key.DateTimeKeyDeserializer
import com.fasterxml.jackson.datatype.joda.deser.key.DurationKeyDeserializer
import com.fasterxml.jackson.datatype.joda.deser.key.LocalDateKeyDeserializer
import com.fasterxml.jackson.datatype.joda.deser.key.LocalDateTimeKeyDeserializer
import com.fasterxml.jackson.datatype.joda.deser.key.LocalTimeKeyDeserializer
import com.fasterxml.jackson.datatype.joda.deser.key.PeriodKeyDeserializer
import com.fasterxml.jackson.datatype.joda.ser.DateMidnightSerializer
import com.fasterxml.jackson.datatype.joda.ser.DateTimeSerializer
import com.fasterxml.jackson.datatype.joda.ser.DateTimeZoneSerializer
import com.fasterxml.jackson.datatype.joda.ser.DurationSerializer
import com.fasterxml.jackson.datatype.joda.ser.InstantSerializer
import com.fasterxml.jackson.datatype.joda.ser.IntervalSerializer
import com.fasterxml.jackson.datatype.joda.ser.LocalDateSerializer
import com.fasterxml.jackson.datatype.joda.ser.LocalDateTimeSerializer
import com.fasterxml.jackson.datatype.joda.ser.LocalTimeSerializer
import com.fasterxml.jackson.datatype.joda.ser.PeriodSerializer
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import app.reviewpage.ReceiptReviewPagePresenter
import dialogs.DialogActionListener
import listeners.SharedBaseListener
import app.common.dialog.AppModule
import app.occupation.OccupationSearchPresenter
import app.common.util.ViewUtils
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Provider
import org.joda.time.DateMidnight
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.joda.time.Instant
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.MonthDay
import org.joda.time.Period
import org.joda.time.ReadableDateTime
import org.joda.time.ReadableInstant
import org.joda.time.ReadablePeriod
import org.joda.time.YearMonth

// Shared implementation of several callbacks; _type_ selects the behaviour and target holds its state.
class TaggedDelegate : Provider<Any>, MenuPresenter.Callback, MenuBuilder.Callback,
    SearchView.OnQueryTextListener, DialogActionListener, OnApplyWindowInsetsListener,
    ObjectConstructor<Any> {

    /**
     * The object the selected behaviour works on. Its runtime class must match the cast in
     * whichever branch _type_ selects, for example a Provider of SensorManager for type 9 or a
     * Constructor for type 17.
     */
    @JvmField
    var target: Any? = null
    /**
     * The behaviour code. get reads 0, 9, 10, 16, 21, 25, 27 and 28, onConfirm reads 12 and 22,
     * onApplyWindowInsets reads 5, and construct reads 17. Any other code takes that method's else
     * branch.
     */
    @JvmField
    val _type_: Int

    /**
     * Type 1 starts with an empty thread-safe list, which is the target shape hasElements expects.
     */
    constructor() : super() {
        _type_ = 1
        target = CopyOnWriteArrayList<Any>()
    }

    /**
     * General form: the caller pairs a code with a target of the class that code's branches cast
     * to.
     */
    constructor(target: Any, _type_: Int) : super() {
        this._type_ = _type_
        this.target = target
    }

    /**
     * target stays null here, so any branch using target!! throws NullPointerException unless
     * target is assigned afterwards.
     */
    constructor(_type_: Int) : super() {
        this._type_ = _type_
    }

    /**
     * Type 11 holds a read-only snapshot of the map.
     */
    constructor(target: Map<String, Any?>) : this(11) {
        // Copying into a new HashMap means later changes to the caller's map do not show here, and
        // the unmodifiable wrapper makes put or remove throw UnsupportedOperationException.
        this.target = Collections.unmodifiableMap(
            HashMap(
                target
            )
        )
    }

    /**
     * Type 9 keeps only the sensor manager provider, which get resolves again on each call.
     */
    constructor(serviceProvider: DependencyContainer, sensorManagerProvider: Provider<*>): this(9) {
        target = sensorManagerProvider
    }

    /**
     * p2 is the menu being closed and p3 says whether all menus are closing. A submenu first
     * closes its root menu with closeAllMenus set to false, then the event reaches the presenter's
     * own callback, if one is set.
     */
    override fun onCloseMenu(p2: MenuBuilder, p3: Boolean) {
        if ((p2 is SubMenuBuilder)) {
            p2.getRootMenu().close(false)

        }
        // The presenter's callback may be null, in which case nothing further is notified.
        val callback = (target!! as BaseMenuPresenter).callback
        if (callback != null) {
            callback.onCloseMenu(p2, p3)
        }
    }

    /**
     * Called when the dialog's confirm action is chosen. The code selects the action, and any code
     * other than 22 and 12 treats target as MainActivity.
     */
    override fun onConfirm() {

        when (this._type_) {
            22 -> {
                ((target!! as ActiveEReceiptFragment).presenter as ActiveEReceiptPresenter).getUserActiveSubmissionEmail()
                return
            }
            // Opens this app's store page. The market scheme is tried first so an installed store
            // app can handle it.
            12 -> {
                val ctx = target!! as BaseActivity
                val pName = ctx.packageName
                try {
                    ctx.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$pName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // Without an app for the market scheme, the same page is opened as a web
                    // address. An ActivityNotFoundException from this second call is not caught
                    // and reaches the caller.
                    ctx.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=$pName")
                        )
                    )
                }
            }
            else -> (target!! as MainActivity).showSurveyList()

        }

    }

    /**
     * The dialogs built with this listener have no "no" button, so there is nothing to cancel.
     */
    override fun onCancel() {
    }

    private fun placeholderOne() {
    }

    private fun placeholderTwo() {
    }

    private fun emptyPlaceholder() {
    }

    /**
     * Handles a menu item chosen from the action menu view held in target.
     */
    override fun onMenuItemSelected(p2: MenuBuilder, p3: MenuItem): Boolean {

        // Outside an activity, the selection is reported as not handled.
        val menuView = (target!! as ActionMenuView)
        // A context that is only a wrapper around an activity, not an Activity itself, also falls
        // back to false here.
        val activity = menuView.context as? Activity ?: return false
        // Otherwise it is forwarded to the activity's window callback with feature id 0, as the
        // toolbar's action bar does.
        return activity.onMenuItemSelected(0, p3)

    }

    /**
     * Each call builds a new object and never returns a cached one. For most codes, target only
     * has to be of the named class, since the block returns a fresh instance. A target of another
     * class makes the cast throw ClassCastException.
     */
    override fun get(): Any {


        when (this._type_) {

            // getDefaultSensor returns null on devices without an accelerometer. The value is
            // checked with Preconditions.checkNotNullFromProvides before it is returned.
            9 -> {
                // The provider is asked for the SensorManager on every call rather than once.
                val sensorManager = (target!! as Provider<*>).get() as SensorManager
                val gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                val checkedSensor = dagger.internal.Preconditions.checkNotNullFromProvides(gSensor)
                // When no accelerometer exists, the precondition check throws
                // NullPointerException, so this branch never returns null.
                return checkedSensor!!
            }
            10 -> {
                (target!! as DependencyContainer).apply {
                    return SharedAndroidComponent()
                }
            }
            0 -> {
                (target!! as SettingsHelper).apply {
                    return IndividualDetailPresenter()
                }
            }
            28 -> {
                (target!! as AppModule).apply {
                    return ReceiptReviewPagePresenter()
                }
            }
            16 -> {
                (target!! as SettingsHelper).apply {
                    return SharedBaseListener()
                }
            }
            21 -> {
                (target!! as DependencyContainer).apply {
                    return OccupationSearchPresenter()
                }
            }
            27 -> {
                (target!! as DependencyContainer).apply {
                    return SharedBase()
                }
            }
            25 -> {
                (target!! as MainActivityModule).apply {
                    return InputValidator()
                }
            }
            else -> {
                (target!! as Label).apply {
                    // Fallback for codes not listed above: a Jackson mapper that can read and
                    // write Joda time types.
                    val mapper = ObjectMapper()

                    // Dates are written in their text form, not as numeric timestamps.
                    mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                    // JSON fields with no matching property are skipped instead of causing a
                    // mapping exception.
                    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    val module = SimpleModule().apply {
                        addDeserializer(
                            DateTime::class.java,
                            DateTimeDeserializer.forType(DateTime::class.java)
                        )
                        addDeserializer(DateTimeZone::class.java, DateTimeZoneDeserializer())
                        addDeserializer(Duration::class.java, DurationDeserializer())
                        addDeserializer(Instant::class.java, InstantDeserializer())
                        addDeserializer(LocalDateTime::class.java, LocalDateTimeDeserializer())
                        addDeserializer(LocalDate::class.java, LocalDateDeserializer())
                        addDeserializer(LocalTime::class.java, LocalTimeDeserializer())
                        // PeriodDeserializer is typed for ReadablePeriod, so it is cast to
                        // register under Period. The flag is true for the Period target and false
                        // for the ReadablePeriod one below.
                        @Suppress("UNCHECKED_CAST")
                        addDeserializer(Period::class.java, PeriodDeserializer(true) as com.fasterxml.jackson.databind.JsonDeserializer<Period>)
                        addDeserializer(ReadablePeriod::class.java, PeriodDeserializer(false))
                        addDeserializer(
                            ReadableDateTime::class.java, DateTimeDeserializer.forType(ReadableDateTime::class.java)
                        )
                        addDeserializer(ReadableInstant::class.java, DateTimeDeserializer.forType(ReadableInstant::class.java))
                        addDeserializer(Interval::class.java, IntervalDeserializer())
                        addDeserializer(MonthDay::class.java, MonthDayDeserializer())
                        addDeserializer(YearMonth::class.java, YearMonthDeserializer())
                        // DateTime values are written with FormatConfig.DEFAULT_DATETIME_PRINTER.
                        val dtfmt = FormatConfig.DEFAULT_DATETIME_PRINTER
                        val dtSer = DateTimeSerializer(dtfmt)
                        // MonthDay and YearMonth are written as the text of their toString.
                        val sSer = ToStringSerializer.instance
                        addSerializer(DateTime::class.java, dtSer)
                        addSerializer(DateTimeZone::class.java, DateTimeZoneSerializer())
                        addSerializer(Duration::class.java, DurationSerializer())
                        addSerializer(Instant::class.java, InstantSerializer())
                        addSerializer(LocalDateTime::class.java, LocalDateTimeSerializer())
                        addSerializer(LocalDate::class.java, LocalDateSerializer())
                        addSerializer(LocalTime::class.java, LocalTimeSerializer())
                        addSerializer(Period::class.java, PeriodSerializer())
                        addSerializer(Interval::class.java, IntervalSerializer())
                        addSerializer(MonthDay::class.java, sSer)
                        addSerializer(YearMonth::class.java, sSer)
                        // Key deserializers apply when these types are keys of a JSON object read
                        // into a map. Types without one here, such as Instant, get no
                        // Joda-specific key handling from this module.
                        addKeyDeserializer(DateTime::class.java, DateTimeKeyDeserializer())
                        addKeyDeserializer(LocalTime::class.java, LocalTimeKeyDeserializer())
                        addKeyDeserializer(LocalDate::class.java, LocalDateKeyDeserializer())
                        addKeyDeserializer(
                            LocalDateTime::class.java,
                            LocalDateTimeKeyDeserializer()
                        )
                        addKeyDeserializer(Duration::class.java, DurationKeyDeserializer())
                        addKeyDeserializer(Period::class.java, PeriodKeyDeserializer())
                        addDeserializer(
                            DateMidnight::class.java, DateMidnightDeserializer()
                        )
                        addSerializer(
                            DateMidnight::class.java, DateMidnightSerializer()
                        )
                    }
                    // The module is fully populated before it is registered with the mapper.
                    mapper.registerModule(module)
                    return mapper
                }
            }
        }

    }

    /**
     * Called when the menu's mode changes. changeMenuMode on the view's own menu passes the change
     * to that menu's callback.
     */
    override fun onMenuModeChange(p2: MenuBuilder) {
        // The action menu view passes mode changes of its menu on to its own callback.
        ((target!! as ActionMenuView).menu as MenuBuilder).changeMenuMode()
    }

    override fun onOpenSubMenu(p2: MenuBuilder): Boolean {

        // Opening the presenter's own root menu is not forwarded and returns false.
        if (p2 !is SubMenuBuilder) return false
        p2.item.javaClass
        // Submenus are forwarded to the presenter's callback, and a missing callback reports the
        // submenu as not opened.
        val holder = (target!! as BaseMenuPresenter)
        val callback: MenuPresenter.Callback? = holder.callback
        if (callback != null) {
            return callback.onOpenSubMenu(p2)
        }
        return false

    }

    /**
     * True when the list from the no-arg constructor holds at least one element. A target that is
     * not a CopyOnWriteArrayList, or is null, makes the cast throw.
     */
    fun hasElements(): Boolean {
        return (target as CopyOnWriteArrayList<*>).size > 0
    }

    /**
     * Every text change, including an emptied query, is pushed to the fragment's event subject.
     * Returning true tells SearchView the change was handled.
     */
    override fun onQueryTextChange(query: String?): Boolean {

        with(target!! as OccupationSearchFragment) {
            eventSubject.onNext(query)

            return true
        }

    }

    /**
     * Forwards insets to the layout held in target and returns them unchanged, so nothing is
     * consumed at this level.
     */
    override fun onApplyWindowInsets(
        p0: View,
        p1: WindowInsetsCompat
    ): WindowInsetsCompat {

        when (this._type_) {
            5 -> {
                (target!! as CoordinatorLayout).apply {
                    // The coordinator layout keeps the insets, skips drawing without a top inset
                    // or background, and relays out only when the insets changed; it does so in
                    // its own listener, which dispatching the insets to it runs.
                    ViewCompat.dispatchApplyWindowInsets(this, p1)
                    return p1
                }
            }
            else -> {

                (target!! as AppBarLayout).apply {
                    // Insets are kept only when the AppBarLayout itself fits system windows; the
                    // app bar stores them and relays out in its own listener.
                    if (ViewCompat.getFitsSystemWindows(this)) {
                        // When the app bar does not fit system windows, the insets are not
                        // dispatched to it at all.
                        ViewCompat.dispatchApplyWindowInsets(this, p1)
                    }


                    return p1
                }
            }
        }

    }

    /**
     * On submit, the keyboard is hidden before the query is emitted. Returning true stops
     * SearchView from running its default submit action.
     */
    override fun onQueryTextSubmit(s: String?): Boolean {
        with(target as OccupationSearchFragment) {
        ViewUtils.hideKeyboard(activity);



        eventSubject.onNext(s)
        return true
        }
    }

    /**
     * Makes instances for Gson. Code 17 calls a no-argument constructor, and every other code
     * builds an empty EnumSet from the declared type.
     */
    override fun construct(): Any {

        when (_type_) {
            17 -> {
                val method = target as Constructor<*>
                try {
                    // An abstract class yields InstantiationException. An exception thrown inside
                    // the constructor arrives as InvocationTargetException, and its own cause is
                    // rethrown inside a RuntimeException.
                    return method.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke $method with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke $method with no args", e.targetException
                    )
                } catch (e: IllegalAccessException) {
                    // Access failures surface as an AssertionError wrapping the original
                    // exception.
                    throw AssertionError(e)
                }
            }
            else -> {
                // The declared type must be parameterized. For EnumSet<Color>, the first argument
                // is the Color class, and the result is an empty EnumSet of Color.
                val _type_1 = target as Type
                var elementType: Type = Object::class.java
                if (_type_1 is ParameterizedType) {
                    elementType = _type_1.actualTypeArguments[0]
                    // A type variable or wildcard argument, as in EnumSet<T>, is not a Class, so
                    // it is rejected below.
                    if (elementType is Class<*>) {
                        // The unchecked cast satisfies noneOf's enum bound. A class that is not an
                        // enum still makes noneOf throw ClassCastException.
                        @Suppress("UNCHECKED_CAST")
                        return EnumSet.noneOf(elementType as Class<Nothing>)
                    } else {
                        throw JsonIOException("Invalid EnumSet type: $_type_1")
                    }
                } else {
                    // A raw EnumSet with no type argument also ends here.
                    throw JsonIOException("Invalid EnumSet type: $_type_1")
                }
            }
        }


    }


}
