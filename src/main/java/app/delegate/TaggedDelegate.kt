package app.delegate

import actionbar.ToolbarMenuClicker
import actions.DialogActionListener
import android.content.ActivityNotFoundException
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.support.v4.media.session.e_2
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a4_2
import androidx.appcompat.widget.g1_2
import androidx.appcompat.widget.k3_2
import androidx.appcompat.widget.m_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.m0_2
import androidx.lifecycle.w0_2
import androidx.profileinstaller.ProfileInstallReceiver
import app.base.SharedBase
import click.ClickSharedComponent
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
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer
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
import dialog.DialogFactory
import hooks.StepHook
import inject.DependencyProvider
import interceptors.InterceptorModule
import json.DateTimeModule
import listeners.SharedBaseListener
import lookup.DefaultEntry
import lookup.Entry
import lookup.EntryLookup
import lookup.FixedEntry
import menu.MenuBuilder
import menu.MenuCallback
import menu.MenuModeListener
import menu.SubMenuBuilder
import extras.ExtrasContract
import modelinit.ViewModelInitializer
import app.common.dialog.AppModule
import objects.ObjectUtils
import params.ParamsBuilder
import profile.ProfileHelper
import progress.ProgressListener
import providers.ProviderModule
import screens.ScreenModule
import timeapi.InstantValue
import timeapi.PeriodValue
import timebase.DateTimeValue
import timeformat.DateFormats
import tutorial.SettingsTutorialMainPresenter
import app.common.util.ViewUtils
import viewcompat.IndexListener
import viewcompat.InsetsImpl
import viewcompat.ViewCompatApi
import viewcompat.WindowInsetsWrapper
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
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
import org.joda.time.YearMonth

// Shared implementation of several callbacks; _type_ selects the behaviour and target holds its state.
class TaggedDelegate : DependencyProvider, MenuCallback, MenuModeListener, g1_2,
    IndexListener, w0_2, DialogActionListener, com.google.android.material.button.a_2, ProgressListener, k3_2,
    EntryLookup, StepHook {

    @JvmField
    var target: Any? = null
    @JvmField
    val _type_: Int

    /**
     * The no-argument form is type 1 and starts with an empty CopyOnWriteArrayList. hasElements()
     * assumes this list, so it is only meaningful on instances built here.
     */
    constructor() : super() {
        _type_ = 1
        target = CopyOnWriteArrayList<Any>()
    }

    constructor(target: Any, _type_: Int) : super() {
        this._type_ = _type_
        this.target = target
    }

    constructor(_type_: Int) : super() {
        this._type_ = _type_
    }

    /**
     * The params are copied into a new HashMap before being wrapped. Later changes to the builder
     * do not show through, and the stored map cannot be modified.
     */
    constructor(target: ParamsBuilder) : this(11) {
        this.target = Collections.unmodifiableMap(
            HashMap(
                target.params
            )
        )
    }

    /**
     * Type 9: get() uses the stored provider to obtain the SensorManager. serviceProvider is not
     * kept.
     */
    constructor(serviceProvider: ScreenModule, sensorManagerProvider: DependencyProvider): this(9) {
        target = sensorManagerProvider
    }

    /**
     * Type 8: h() reads target back as this array.
     */
    constructor(initializers: Array<out ViewModelInitializer<*, *>>): this(8) {
        target = initializers
    }

    override fun onCloseMenu(p2: MenuBuilder, p3: Boolean) {
        // Closing a submenu closes its whole root menu first, and only then notifies the callback.
        if ((p2 is SubMenuBuilder)) {
            p2.parentMenu.getRootMenu().close(false)

        }
        val callback = (target!! as m_2).g
        if (callback != null) {
            callback.onCloseMenu(p2, p3)
        }
    }

    override fun c() {

        when (this._type_) {
            22 -> {
                ((target!! as ActiveEReceiptFragment).presenter as ActiveEReceiptPresenter).getUserActiveSubmissionEmail()
                return
            }
            // Type 12 tries the store app's market: URI first. If no activity handles it, the same
            // package id is opened as a web URL instead.
            12 -> {
                val ctx = target!! as BaseActivity
                ViewUtils.prepareActivity(ctx)
                val pName = ctx.packageName
                try {
                    ctx.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$pName")
                        )
                    )
                } catch (e: ActivityNotFoundException) {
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

    private fun placeholderOne() {
    }

    private fun placeholderTwo() {
    }

    private fun emptyPlaceholder() {
    }

    override fun d(code: Int, message: Serializable?) {
        var prefix = ""
        // Code 9 and unknown codes leave the prefix empty. They are not logged and are still
        // recorded below.
        when (code) {
            1 -> prefix = "RESULT_INSTALL_SUCCESS"
            2 -> prefix = "RESULT_ALREADY_INSTALLED"
            3 -> prefix = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> prefix = "RESULT_NOT_WRITABLE"
            5 -> prefix = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> prefix = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> prefix = "RESULT_IO_EXCEPTION"
            8 -> prefix = "RESULT_PARSE_EXCEPTION"
            10 -> prefix = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> prefix = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> {}
        }
        // only the failure results carry a throwable
        when (code) {
            // For these codes, message must be a Throwable or null, or the cast throws.
            6, 7, 8 -> Log.e(
                "ProfileInstaller",
                prefix,
                message as Throwable?
            )
        }
        (target!! as ProfileInstallReceiver).resultCode = code
    }

    override fun e(what: Int) {
    }

    override fun getEntry(
        id: Int
    ): Entry {

        // id 5 uses the shared instance, every other id a lazily created default
        if (id == 5) {
            return FixedEntry.INSTANCE
        }
        // Every id other than 5 gets the same DefaultEntry. It is created on the first such call
        // and then kept in target.
        if (target == null) {
            target = DefaultEntry()
        }
        return target as DefaultEntry

    }

    override fun onMenuItemSelected(p2: MenuBuilder, p3: MenuItem): Boolean {

        // With no C, the selection is reported as not handled.
        val menuView = (target!! as ActionMenuView).C ?: return false;
        val toolbar: Toolbar = (menuView as a4_2).b

        val overflowMenuCallbac = toolbar.I.b.iterator()
        if (overflowMenuCallbac.hasNext()) {
            overflowMenuCallbac.next().javaClass
            throw ClassCastException()
        }
        // With no K, the selection is likewise reported as not handled. Otherwise it is forwarded
        // with feature id 0.
        val clicker: ToolbarMenuClicker = (toolbar.K ?: return false) as ToolbarMenuClicker
        return clicker.actionBar.windowCallback.wrapped.onMenuItemSelected(0, p3)

    }

    override fun get(): Any {


        when (this._type_) {

            // getDefaultSensor returns null on devices without an accelerometer. The value is
            // passed to e_2.k before it is returned.
            9 -> {
                val sensorManager = (target!! as DependencyProvider).get() as SensorManager
                val gSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                e_2.k(gSensor)
                return gSensor
            }
            // The module-based branches build a new object on every call. Nothing is cached, and
            // target is only used to check its type.
            10 -> {
                (target!! as ScreenModule).apply {
                    return ClickSharedComponent()
                }
            }
            0 -> {
                (target!! as ProfileHelper).apply {
                    return IndividualDetailPresenter()
                }
            }
            28 -> {
                (target!! as AppModule).apply {
                    return DialogFactory()
                }
            }
            16 -> {
                (target!! as ProfileHelper).apply {
                    return SharedBaseListener()
                }
            }
            21 -> {
                (target!! as ScreenModule).apply {
                    return SettingsTutorialMainPresenter()
                }
            }
            27 -> {
                (target!! as ScreenModule).apply {
                    return SharedBase()
                }
            }
            25 -> {
                (target!! as ProviderModule).apply {
                    return InputValidator()
                }
            }
            else -> {
                (target!! as InterceptorModule).apply {
                    // A new ObjectMapper is built and configured on every call to this branch.
                    val mapper = ObjectMapper()

                    // Dates are written as text rather than numeric timestamps. JSON properties
                    // with no matching field are skipped instead of failing.
                    mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
                    mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
                    val module = DateTimeModule().apply {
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
                        // Period and PeriodValue use the same deserializer class but with
                        // different constructor flags.
                        addDeserializer(Period::class.java, PeriodDeserializer(true))
                        addDeserializer(PeriodValue::class.java, PeriodDeserializer(false))
                        addDeserializer(
                            DateTimeValue::class.java, DateTimeDeserializer.forType(DateTimeValue::class.java)
                        )
                        addDeserializer(InstantValue::class.java, DateTimeDeserializer.forType(InstantValue::class.java))
                        addDeserializer(Interval::class.java, IntervalDeserializer())
                        addDeserializer(MonthDay::class.java, MonthDayDeserializer())
                        addDeserializer(YearMonth::class.java, YearMonthDeserializer())
                        // DateTime values are written with DateFormats.DEFAULT_FORMATTER.
                        val dtfmt = JacksonJodaDateFormat(DateFormats.DEFAULT_FORMATTER)
                        val dtSer = DateTimeSerializer(dtfmt)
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
                        // MonthDay and YearMonth are written with their toString() form.
                        addSerializer(MonthDay::class.java, sSer)
                        addSerializer(YearMonth::class.java, sSer)
                        // Key deserializers let these types be used as JSON object keys, for
                        // example in a map keyed by LocalDate.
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
                    mapper.registerModule(module)
                    return mapper
                }
            }
        }

    }

    override fun h(modelClass: Class<*>, extras: ExtrasContract): ViewModel {

        var viewModel: ViewModel? = null

        // Every initializer is checked, so if several match, the last one wins.
        for (initializer in target!! as Array<ViewModelInitializer<*, *>>) {

            // Matching is exact class equality, so an initializer for a superclass does not match
            // a subclass.
            if (initializer.clazz == modelClass) {
                viewModel = m0_2.b.invoke(extras) as ViewModel
            }
        }
        // If no initializer matched, this throws instead of returning null.
        if (viewModel == null) {
            throw java.lang.IllegalArgumentException("No initializer set for given class " + modelClass.name)
        }
        return viewModel

    }

    override fun onMenuModeChange(p2: MenuBuilder) {
        (target!! as ActionMenuView).x?.onMenuModeChange(p2)
    }

    override fun onOpenSubMenu(p2: MenuBuilder): Boolean {

        // Opening the menu held in e is not forwarded and returns false.
        if (p2 == ((target!! as m_2)).e) return false
        (p2 as SubMenuBuilder).item.javaClass
        val holder = (target!! as m_2)
        val callback: MenuCallback? = holder.g
        if (callback != null) {
            return callback.onOpenSubMenu(p2)
        }
        return false

    }

    /**
     * This only works for type 1 instances. For any other target the cast throws.
     */
    fun hasElements(): Boolean {
        return (target as CopyOnWriteArrayList<*>).size > 0
    }

    override fun k(query: String?): Boolean {

        with(target!! as OccupationSearchFragment) {
            // The query is emitted as given, including null. Returning true marks it as handled.
            eventSubject.onNext(query)

            return true
        }

    }

    override fun l(i: Int) {

    }

    override fun onApplyWindowInsets(
        p0: View,
        p1: WindowInsetsWrapper
    ): WindowInsetsWrapper {

        when (this._type_) {
            5 -> {
                (target!! as CoordinatorLayout).apply {
                    // Nothing happens if the insets equal the stored ones, which avoids a relayout
                    // on repeated dispatches.
                    if (!ObjectUtils.equal(
                            this.p,
                            p1
                        )
                    ) {
                        this.p = p1
                        // q is true only when the top system-window inset is positive. For
                        // example, top 0 gives q false.
                        val hasInsets = p1.getSystemWindowInsetTop() > 0
                        this.q = hasInsets
                        // The view skips drawing only when there is neither a top inset nor a
                        // background.
                        this.setWillNotDraw(!hasInsets && this.background == null)
                        val insetsImpl: InsetsImpl = p1.impl
                        if (!insetsImpl.isConsumed()) {
                            for (index in 0 until this.childCount) {
                                val child = this.getChildAt(index)
                                if (ViewCompatApi.getFitsSystemWindows(
                                        child
                                    ) && (child.layoutParams as androidx.coordinatorlayout.widget.e_2).a != null && insetsImpl.isConsumed()
                                ) {
                                    break
                                }
                            }
                        }
                        this.requestLayout()
                    }
                    // The insets are returned unchanged, so they are not consumed here.
                    return p1
                }
            }
            else -> {

                (target!! as AppBarLayout).apply {
                    // Insets are kept only when the AppBarLayout itself fits system windows.
                    // Otherwise null is stored.
                    val insets = if (ViewCompatApi.getFitsSystemWindows(this)) p1 else null
                    if (!ObjectUtils.equal(this.i, insets)) {
                        this.i = insets
                        // Drawing stays enabled only while s is set and the top inset is positive.
                        this.setWillNotDraw(!(this.s != null && this.topInset > 0))
                        this.requestLayout()
                    }


                    return p1
                }
            }
        }

    }

    override fun n(s: String?): Boolean {
        with(target as OccupationSearchFragment) {
        // The keyboard is hidden before the submitted text is emitted.
        ViewUtils.hideKeyboard(activity);



        eventSubject.onNext(s)
        return true
        }
    }

    override fun o(): Any {

        when (_type_) {
            // Type 17: target is a no-argument Constructor.
            17 -> {
                val method = target as Constructor<*>
                try {
                    return method.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke $method with no args", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(
                        "Failed to invoke $method with no args", e.targetException
                    )
                } catch (e: IllegalAccessException) {
                    // An access failure is raised as an AssertionError rather than a
                    // RuntimeException.
                    throw AssertionError(e)
                }
            }
            else -> {
                // Other types build an empty EnumSet from the declared element type. For example,
                // EnumSet<Color> gives EnumSet.noneOf(Color::class.java).
                val _type_1 = target as Type
                var elementType: Type = Object::class.java
                if (_type_1 is ParameterizedType) {
                    elementType = _type_1.actualTypeArguments[0]
                    if (elementType is Class<*>) {
                        @Suppress("UNCHECKED_CAST")
                        return EnumSet.noneOf(elementType as Class<Nothing>)
                    } else {
                        // The type argument is not a Class, for example a wildcard or type
                        // variable, so the enum type is unknown.
                        throw JsonIOException("Invalid EnumSet type: $_type_1")
                    }
                } else {
                    // A raw EnumSet type has no type argument to read the enum class from.
                    throw JsonIOException("Invalid EnumSet type: $_type_1")
                }
            }
        }


    }

    override fun p() {
    }

}
