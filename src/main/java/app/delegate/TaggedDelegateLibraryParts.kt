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

// Library-internal roles that R8 had merged into app.delegate.TaggedDelegate (lifecycle 2.5
// initializer view-model factory, ProfileInstaller diagnostics, an entry lookup and empty
// listener callbacks), moved out verbatim. Nothing in the app calls them; the libraries hold
// their own code. This file stays out of the build.
class TaggedDelegateLibraryParts {

    @JvmField
    var target: Any? = null
    @JvmField
    val _type_: Int = 0

    /**
     * Type 8: h() reads target back as this array.
     */
    constructor(initializers: Array<out ViewModelInitializer<*, *>>): this(8) {
        target = initializers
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

    override fun l(i: Int) {

    }

    override fun p() {
    }
}
