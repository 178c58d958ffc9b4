package app.demographic.dialog

import allocation.FailingAllocator
import allocation.InputStreamAllocator
import allocation.InstanceAllocator
import allocation.ObjectConstructor
import allocation.StreamClassAllocator
import allocation.UnsafeInstanceAllocator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import androidx.appcompat.widget.a1_2
import androidx.appcompat.widget.s_2
import androidx.appcompat.widget.y_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.work.impl.WorkDatabase_Impl
import api.ApiClient
import archive.ZipEntryRef
import bitmaps.BitmapResource
import cache.DataCache
import clocks.EventClock
import colors.ContextColors
import com.valbelio.kantar.feature.main.faq.FaqModel
import com.valbelio.kantar.feature.main.shoppixonline.ShoppixOnlineModel
import com.valbelio.kantar.shared.android.rx.RxErrorHandlingCallAdapterFactory
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier
import com.valbelio.kantar.shared.di.service.ServiceManager
import com.valbelio.kantar.shared.di.service.ServiceRegistry
import com.valbelio.kantar.shared.webapi.postcode.PostcodeApi
import com.fasterxml.jackson.databind.ObjectMapper
import com.kantarworldpanel.shoppix.R
import daynight.TwilightState
import app.di2.ProviderDelegate
import drawables.DrawableResolver
import app.lock.Resource
import errors.ErrorHandler
import features.FeatureModule
import fonts.FontResources
import gif.GifDrawable
import initializers.InitializerProvider
import injection.DependencyProvider
import installing.LibraryInstaller
import instances.Factory
import instances.Poolable
import io.realm.internal.OsList
import io.realm.internal.OsResults
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Type
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import libfilter.LibraryFileFilter
import loading.LoaderModule
import local.LocalStoreClient
import mainthread.MainThreadExecutor
import network.NetworkModule
import okhttp3.OkHttpClient
import options.Options
import persistence.RoomDatabase
import persistence.RoomSQLiteQuery
import persistence.SharedSQLiteStatement
import pooling.BitmapPool
import pools.FactoryPool
import postcodes.PostcodeLookup
import presentation.ProviderFactory
import presentation.ServiceClient
import presentation.ServiceGateway
import presentation.StoreClient
import presentation.StoreGateway
import provision.Provider
import remote.RemoteClient
import repository.DataRepository
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import runtime.EncodedPayload
import runtime.TransportContext
import runtime.TransportRuntime
import schedulers.SchedulerProvider
import scheduling.DefaultScheduler
import scheduling.ScheduleTask
import scheduling.Scheduler
import serial.SerialExecutor
import source.DataSource
import storage.LocalStore
import styles.Styleables
import app.event.Encoding
import app.event.Event
import transport.Priority
import upload.Uploader
import upload.WorkInitializer
import uploaders.UploaderProvider
import uptime.UptimeClock
import workmodel.SystemIdInfo
import workmodel.WorkInsertionAdapter
import workmodel.WorkStatement

/**
 * Each constructor sets kind and fills the slots with specific types. A method called on an
 * instance of a different kind fails its casts with ClassCastException.
 */
class ComponentFactory2 : Transcoder, DependencyProvider, ObjectConstructor, ProviderDelegate {
    // Selects which role this instance plays; the three slots below hold that role's state.
    @JvmField
    var kind = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int,
    ) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
    }

    constructor(
        database: WorkDatabase_Impl,
        kind: Int,
    ) {
        this.kind = kind
        when (kind) {
            11 -> {
                primary = database
                AtomicBoolean(false)
                secondary = WorkStatement(database, 1)
                tertiary = WorkStatement(database, 2)
            }
            else -> {
                primary = database
                secondary = WorkInsertionAdapter(database, 2)
                tertiary = WorkStatement(database, 0)
            }
        }
    }

    constructor(owner: androidx.lifecycle.w_2) {
        kind = 2
        primary = androidx.lifecycle.v_2(owner)
        secondary = Handler()
    }

    constructor(
        context: TransportContext,
        encoding: Encoding,
        transformer: com.facebook.f?,
        runtime: TransportRuntime,
    ) {
        kind = 24
        primary = context
        secondary = encoding
        tertiary = runtime
    }

    /**
     * Work submitted through execute2 runs in order on the given executor. A main-looper handler
     * is kept for posting back to the main thread.
     */
    constructor(executorService: ExecutorService) {
        kind = 14
        secondary = Handler(Looper.getMainLooper())
        tertiary = MainThreadExecutor(this, 0)
        primary = SerialExecutor(executorService)
    }

    constructor(
        module: FeatureModule?,
        postcodeApi: Provider,
        applier: DependencyProvider,
        errorHandler: DependencyProvider,
    ) {
        kind = 26
        primary = postcodeApi
        secondary = applier
        tertiary = errorHandler
    }

    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
        defaultCreationExtras: CreationExtras,
    ) {
        kind = 3
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * Kind 23 leaves all three slots null. Any other kind starts with an empty loaded-library set,
     * a loader and an installer.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> {
            }
            else -> {
                val loader = LoaderModule(26)
                val installer = LibraryInstaller(25)
                primary = HashSet<String>()
                secondary = loader
                tertiary = installer
            }
        }
    }

    /**
     * Uses empty creation extras when none are supplied.
     */
    constructor(
        store: ViewModelStore,
        factory: ViewModelProvider.Factory,
    ) : this(store, factory, CreationExtras.Empty)

    constructor(
        ctx: Context,
        values: TypedArray,
    ) {
        kind = 1
        primary = ctx
        secondary = values
    }

    constructor(
        ctx: Context,
        locationManager: LocationManager,
    ) {
        kind = 9
        tertiary = TwilightState()
        primary = ctx
        secondary = locationManager
    }

    constructor(ctx: Context) {
        kind = 7
        val attributes =
            ctx.obtainStyledAttributes(
                com.bumptech.glide.c_2.W(
                    ctx,
                    R.attr.materialCalendarStyle,
                    com.google.android.material.datepicker.k_2::class.java.canonicalName,
                ),
                Styleables.materialCalendar,
            )
        s_2.e(ctx, attributes.getResourceId(3, 0))
        tertiary = s_2.e(ctx, attributes.getResourceId(1, 0))
        s_2.e(ctx, attributes.getResourceId(2, 0))
        s_2.e(ctx, attributes.getResourceId(4, 0))
        val colors = com.bumptech.glide.d_2.s(ctx, attributes, 6)
        primary = s_2.e(ctx, attributes.getResourceId(8, 0))
        s_2.e(ctx, attributes.getResourceId(7, 0))
        secondary = s_2.e(ctx, attributes.getResourceId(9, 0))
        Paint().color = colors.defaultColor
        // Every attribute is read before recycle. The TypedArray must not be touched after this
        // point.
        attributes.recycle()
    }

    constructor(
        pool: FactoryPool,
        factory: Factory,
        resetter: ProviderFactory,
    ) {
        kind = 19
        tertiary = pool
        primary = factory
        secondary = resetter
    }

    constructor(
        rawType: Class<*>,
        type: Type,
    ) {
        // Chooses a way to create instances without running the class's own constructors. It
        // tries, in order: Unsafe.allocateInstance, ObjectStreamClass.newInstance, then
        // ObjectInputStream.newInstance. If none of these can be reached reflectively, it falls
        // back to FailingAllocator.
        kind = 8
        secondary = rawType
        tertiary = type
        var allocator: InstanceAllocator
        try {
            val unsafeClass = Class.forName("sun.misc.Unsafe")
            val unsafeField = unsafeClass.getDeclaredField("theUnsafe")
            unsafeField.isAccessible = true
            val unsafe = unsafeField.get(null)
            val allocateInstance = unsafeClass.getMethod("allocateInstance", Class::class.java)
            allocator = UnsafeInstanceAllocator(allocateInstance, unsafe)
        } catch (e: Exception) {
            try {
                val getConstructorId =
                    ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
                getConstructorId.isAccessible = true
                // This is the constructor id of Object. Passing it to newInstance allocates the
                // target class but runs only Object's no-argument constructor.
                val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
                val newInstance =
                    ObjectStreamClass::class.java.getDeclaredMethod(
                        "newInstance",
                        Class::class.java,
                        Int::class.javaPrimitiveType,
                    )
                newInstance.isAccessible = true
                allocator = StreamClassAllocator(newInstance, constructorId)
            } catch (e2: Exception) {
                try {
                    val newInstance =
                        ObjectInputStream::class.java.getDeclaredMethod(
                            "newInstance",
                            Class::class.java,
                            Class::class.java,
                        )
                    newInstance.isAccessible = true
                    allocator = InputStreamAllocator(newInstance)
                } catch (e3: Exception) {
                    allocator = FailingAllocator()
                }
            }
        }
        primary = allocator
    }

    /**
     * Takes a pooled instance if one is available, otherwise creates a new one from the factory.
     * Either way, a Poolable result leaves this method marked as not pooled.
     */
    fun acquire(): Any? {
        var instance =
            (
                tertiary as FactoryPool
            ).acquire()
        if (instance == null) {
            instance =
                (
                    primary as Factory
                ).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                instance!!.javaClass.toString()
            }
        }
        if (instance is Poolable) {
            instance.poolState().isPooled = false
        }
        return instance
    }

    override fun transform(
        resource: Resource,
        options: Options,
    ): Resource? {
        // Bitmap drawables are wrapped in a pool-backed BitmapResource before transcoding. GIFs
        // are passed through unchanged in their original resource. Any other drawable type returns
        // null.
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapResource.obtain(drawable.bitmap, primary as BitmapPool)
            return (secondary as BitmapTranscoder).transform(bitmapResource, options)
        }
        if (drawable is GifDrawable) {
            return (tertiary as GifTranscoder).transform(resource, options)
        }
        return null
    }

    /**
     * Builds a TransportContext and reports every missing required field at once. For example, if
     * both are absent the message ends with " backendName priority". Extras in secondary may be
     * null.
     */
    val state: TransportContext
        get() {
            var str = ""
            if (primary as String? == null) {
                str = " backendName"
            }
            if (tertiary as Priority? == null) {
                str += " priority"
            }
            if (str.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$str")
            }
            return TransportContext(primary as String, secondary as ByteArray?, tertiary as Priority)
        }

    /**
     * Null and any element that is not the accepted realm value type are rejected with
     * IllegalArgumentException.
     */
    fun checkAcceptable(element: Any?) {
        if (element == null) {
            throw IllegalArgumentException("RealmList does not accept null values.")
        }
        if (element !is io.realm.j0_2) {
            throw IllegalArgumentException(
                String.format(
                    Locale.ENGLISH,
                    "Unacceptable value type. Acceptable: %1\$s, actual: %2\$s .",
                    "java.lang.String",
                    element.javaClass.name,
                ),
            )
        }
    }

    fun execute2(command: Runnable?) {
        (primary as SerialExecutor).execute(command)
    }

    /**
     * Returns the stored model when it is already of the requested class, giving a requery-aware
     * factory the chance to refresh it. Otherwise it creates a model and stores it under the key,
     * replacing whatever was stored there.
     */
    fun <T : ViewModel> getViewModel(
        modelClass: Class<T>,
        key: String,
    ): T {
        val store = primary as ViewModelStore
        val instance = store.get(key)
        val factory = secondary as ViewModelProvider.Factory
        if (modelClass.isInstance(instance)) {
            (factory as? ViewModelProvider.OnRequeryFactory)?.onRequery(instance!!)
            return instance as T
        }
        val extras = MutableCreationExtras(tertiary as CreationExtras)
        // The key is added to a copy of the default extras, so the shared defaults are never
        // changed.
        extras[ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY] = key
        val created =
            try {
                factory.create(modelClass, extras)
            } catch (ex: AbstractMethodError) {
                factory.create(modelClass)
            }
        store.put(key, created)
        return created
    }

    /**
     * Kind 21 reads rows from OsResults and any other kind reads from OsList. In both cases the
     * row becomes an object of the class held in tertiary.
     */
    fun get(index: Int): Any? {
        return when (kind) {
            21 -> {
                val row = (secondary as OsResults).c(index)
                (
                    primary as io.realm.u_2
                ).J(tertiary as Class<*>, row)
            }
            else -> {
                val row = (secondary as OsList).f(index)
                (
                    primary as io.realm.d_2
                ).J(tertiary as Class<*>, row)
            }
        }
    }

    /**
     * The product depends on kind. Providers are resolved on every call, so each call returns a
     * newly built object.
     */
    override fun get(): Any? {
        return when (kind) {
            4 -> {
                val dataSource = (secondary as Provider).get() as DataSource
                val dataCache = (tertiary as Provider).get() as DataCache
                val repository = DataRepository()
                repository.dataSource = dataSource
                repository.dataCache = dataCache
                repository
            }
            5 -> {
                (secondary as DependencyProvider).get() as ServiceRegistry
                val manager = (tertiary as DependencyProvider).get() as ServiceManager
                FaqModel(manager)
            }
            6 -> {
                val retrofit = (secondary as Provider).get() as Retrofit
                val manager = (tertiary as DependencyProvider).get() as ServiceManager
                ApiClient(retrofit, manager)
            }
            13 -> {
                val mapper = (secondary as Provider).get() as ObjectMapper
                val client = (tertiary as DependencyProvider).get() as OkHttpClient
                val module = primary as NetworkModule
                // Network errors are routed through the Rx error-handling adapter, and JSON is
                // mapped with the supplied Jackson mapper.
                val retrofit =
                    Retrofit.Builder().client(client).baseUrl(module.baseUrl)
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .addConverterFactory(JacksonConverterFactory.create(mapper)).build()
                android.support.v4.media.session.e_2.k(retrofit)
                retrofit
            }
            15 -> {
                (secondary as DependencyProvider).get() as ServiceRegistry
                val manager = (tertiary as DependencyProvider).get() as ServiceManager
                ServiceClient(manager)
            }
            16 -> {
                val manager = (secondary as DependencyProvider).get() as ServiceManager
                (tertiary as DependencyProvider).get() as LocalStore
                ServiceGateway(manager)
            }
            17 -> {
                val store = (secondary as DependencyProvider).get() as LocalStore
                val manager = (tertiary as DependencyProvider).get() as ServiceManager
                StoreClient(manager, store)
            }
            18 -> {
                val manager = (secondary as DependencyProvider).get() as ServiceManager
                val store = (tertiary as DependencyProvider).get() as LocalStore
                StoreGateway(manager, store)
            }
            20 -> {
                (secondary as DependencyProvider).get() as ServiceManager
                val store = (tertiary as DependencyProvider).get() as LocalStore
                LocalStoreClient(store)
            }
            25 -> {
                // New clocks are created for each runtime, so runtimes never share clock
                // instances.
                val eventClock = EventClock(14)
                val uptimeClock = UptimeClock(13)
                val scheduler = (primary as SchedulerProvider).get() as Scheduler
                val uploader = (secondary as UploaderProvider).get() as Uploader
                val initializer = (tertiary as InitializerProvider).get() as WorkInitializer
                TransportRuntime(eventClock, uptimeClock, scheduler, uploader, initializer)
            }
            26 -> {
                val postcodeApi = (primary as Provider).get() as PostcodeApi
                val applier = (secondary as DependencyProvider).get() as RxSchedulersApplier
                val errorHandler = (tertiary as DependencyProvider).get() as ErrorHandler
                PostcodeLookup(postcodeApi, applier, errorHandler)
            }
            27 -> {
                val manager = (secondary as DependencyProvider).get() as ServiceManager
                val registry = (tertiary as DependencyProvider).get() as ServiceRegistry
                ShoppixOnlineModel(manager, registry)
            }
            else -> {
                val retrofit = (secondary as Provider).get() as Retrofit
                val manager = (tertiary as Provider).get() as ServiceManager
                RemoteClient(retrofit, manager)
            }
        }
    }

    /**
     * A resource id is resolved through ContextColors first. The inline TypedArray value is used
     * when there is no id or that lookup returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val values = secondary as TypedArray
        if (values.hasValue(index)) {
            val resId = values.getResourceId(index, 0)
            if (resId != 0) {
                val colors = ContextColors.getColorStateList(primary as Context, resId)
                if (colors != null) {
                    return colors
                }
            }
        }
        return values.getColorStateList(index)
    }

    /**
     * Unlike colors, a non-zero resource id returns the resolver's result directly, even when that
     * result is null.
     */
    fun getDrawable(index: Int): Drawable? {
        val values = secondary as TypedArray
        if (values.hasValue(index)) {
            val resId = values.getResourceId(index, 0)
            if (resId != 0) {
                return DrawableResolver.getDrawable(primary as Context, resId)
            }
        }
        return values.getDrawable(index)
    }

    /**
     * Returns null when there is no resource id, and never falls back to an inline drawable. The
     * lookup holds the manager's lock.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        val values = secondary as TypedArray
        if (values.hasValue(index)) {
            val resId = values.getResourceId(index, 0)
            if (resId != 0) {
                val manager = y_2.a()
                val context = primary as Context
                synchronized(manager) {
                    return manager.a.d(context, resId, true)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no font resource or the context is restricted. The
     * TypedValue is created on first use and reused by later calls.
     */
    fun loadFont(
        index: Int,
        style: Int,
        callback: a1_2?,
    ): Typeface? {
        val fontResourceId = (secondary as TypedArray).getResourceId(index, 0)
        if (fontResourceId != 0) {
            if (tertiary as TypedValue? == null) {
                tertiary = TypedValue()
            }
            val tmpTypedValue = tertiary as TypedValue
            val context = primary as Context

            return if (!context.isRestricted) {
                FontResources.loadFont(
                    context,
                    fontResourceId,
                    tmpTypedValue,
                    style,
                    callback,
                    true,
                    false,
                )
            } else {
                null
            }
        }
        return null
    }

    fun getRealmObjectAt(
        index: Int,
        results: OsResults,
    ): Any? {
        val row = results.c(index)
        return (
            primary as io.realm.u_2
        ).J(tertiary as Class<*>, row)
    }

    /**
     * Only the first matching row is read. A null id is bound as SQL NULL, which "=" never
     * matches, so the result is null.
     */
    fun findSystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val rawQuery = "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        val query = RoomSQLiteQuery.acquire(1, rawQuery)
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val open = database.query(query)
        return try {
            val i = android.support.v4.media.session.e_2.E(open, "work_spec_id")
            val j = android.support.v4.media.session.e_2.E(open, "system_id")
            if (open.moveToFirst()) {
                SystemIdInfo(open.getString(i), open.getInt(j))
            } else {
                null
            }
        } finally {
            open.close()
            query.release()
        }
    }

    /**
     * On Android the mapped name has the form "librealm-jni.so". A non-empty type is appended as a
     * suffix, so type "x" gives "librealm-jni.so.x". Both forms live in the private "lib"
     * directory.
     */
    fun getLibraryFile(
        context: Context,
        type: String?,
    ): File {
        val libraryName = System.mapLibraryName("realm-jni")

        return if (type != null && type.length != 0) {
            File(
                context.getDir("lib", Context.MODE_PRIVATE),
                "$libraryName.$type",
            )
        } else {
            File(
                context.getDir("lib", Context.MODE_PRIVATE),
                libraryName,
            )
        }
    }

    /**
     * Any allocation failure is rethrown as a RuntimeException that names the requested type from
     * tertiary.
     */
    override fun newInstance(): Any? {
        return try {
            (primary as InstanceAllocator).allocate(
                secondary as Class<*>,
            )
        } catch (e: Exception) {
            throw RuntimeException(
                "Unable to invoke no-args constructor for " + tertiary as Type? + ". " +
                    "Registering an InstanceCreator with Gson for this type may fix this problem.",
                e,
            )
        }
    }

    /**
     * If the insert throws, the transaction ends without being marked successful, so it is rolled
     * back.
     */
    fun insert(systemIdInfo: SystemIdInfo?) {
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (secondary as WorkInsertionAdapter).insert(systemIdInfo)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Loads realm-jni at most once per instance, tracked in the set held in primary. It tries the
     * normal system lookup first. If that fails, it copies the library out of the APK into the
     * app's private "lib" directory and loads it by absolute path.
     */
    fun loadRealmLibrary(
        context: Context,
        type: String?,
    ) {
        val loadedLibraries = primary as HashSet<String>
        if (loadedLibraries.contains("realm-jni")) {
            logFormat("%s already loaded previously!", "realm-jni")
            return
        }
        try {
            System.loadLibrary("realm-jni")
            loadedLibraries.add("realm-jni")
            logFormat("%s (%s) was loaded normally!", "realm-jni", type)
        } catch (e: UnsatisfiedLinkError) {
            logFormat(
                "Loading the library normally failed: %s",
                Log.getStackTraceString(e),
            )
            logFormat(
                "%s (%s) was not loaded normally, re-linking...",
                "realm-jni",
                type,
            )
            // If this file already exists, the extraction step is skipped and the existing file is
            // loaded as it is.
            val realmLib = getLibraryFile(context, type)
            if (!realmLib.exists()) {
                // Deletes every other realm-jni variant in the lib directory except the one for
                // this type, so only one copy is kept on disk.
                val libDir = context.getDir("lib", Context.MODE_PRIVATE)
                val currentLib = getLibraryFile(context, type)
                val existingOtherLibraries =
                    libDir.listFiles(
                        LibraryFileFilter(System.mapLibraryName("realm-jni")),
                    )
                existingOtherLibraries?.let {
                    for (file in it) {
                        if (file.absolutePath != currentLib.absolutePath) {
                            file.delete()
                        }
                    }
                }
                // Older devices may report no SUPPORTED_ABIS. In that case the search uses
                // CPU_ABI, plus CPU_ABI2 when that is non-empty.
                var abis: Array<String> = Build.SUPPORTED_ABIS
                if (abis.size <= 0) {
                    val secondAbi = Build.CPU_ABI2
                    abis =
                        if (secondAbi != null && secondAbi.length != 0) {
                            arrayOf(Build.CPU_ABI, secondAbi)
                        } else {
                            arrayOf(Build.CPU_ABI)
                        }
                }
                val libraryName = System.mapLibraryName("realm-jni")
                var match: ZipEntryRef? = null
                try {
                    match = LibraryInstaller.findLibrary(context, abis, libraryName, this)
                    if (match == null) {
                        val foundLibraries =
                            try {
                                LibraryInstaller.listLibraries(context, libraryName)
                            } catch (ex: Exception) {
                                arrayOf(ex.toString())
                            }
                        // The message lists both the ABIs that were searched and the libraries
                        // actually present. If listing them fails, the exception text takes their
                        // place.
                        throw androidx.fragment.app.x_2(
                            "Could not find '" + libraryName + "'. Looked for: " + Arrays.toString(abis) +
                                ", but only found: " + Arrays.toString(foundLibraries) + ".",
                        )
                    }
                    // Up to five attempts to extract the library from the APK into the private lib dir.
                    for (attempt in 0 until 5) {
                        // A failed create, a copy error, or a size mismatch uses up one attempt
                        // and moves to the next. If all five fail, System.load below throws.
                        logFormat("Found %s! Extracting...", libraryName)
                        try {
                            if (!realmLib.exists() && !realmLib.createNewFile()) {
                                continue
                            }
                        } catch (ex: IOException) {
                            continue
                        }
                        var input: InputStream? = null
                        var output: FileOutputStream? = null
                        try {
                            input = match.zipFile.getInputStream(match.zipEntry)
                            output = FileOutputStream(realmLib)
                            val buffer = ByteArray(4096)
                            var written = 0L
                            while (true) {
                                val read = input.read(buffer)
                                if (read == -1) {
                                    break
                                }
                                output.write(buffer, 0, read)
                                written += read.toLong()
                            }
                            output.flush()
                            // The file is synced to disk before its length is compared with the
                            // bytes copied. This means a short write is detected as a mismatch and
                            // retried rather than loaded.
                            output.fd.sync()
                            if (written != realmLib.length()) {
                                continue
                            }
                        } catch (ex: FileNotFoundException) {
                            continue
                        } catch (ex: IOException) {
                            continue
                        } finally {
                            LibraryInstaller.closeQuietly(input)
                            LibraryInstaller.closeQuietly(output)
                        }
                        // The extracted file is readable and executable by all users, so the
                        // loader can map it.
                        realmLib.setReadable(true, false)
                        realmLib.setExecutable(true, false)
                        realmLib.setWritable(true)
                        break
                    }
                } finally {
                    // The APK zip stays open during every attempt and is closed whether extraction
                    // succeeds or throws.
                    if (match != null) {
                        try {
                            match.zipFile?.close()
                        } catch (ex: IOException) {
                        }
                    }
                }
            }
            System.load(realmLib.absolutePath)
            loadedLibraries.add("realm-jni")
            logFormat("%s (%s) was re-linked!", "realm-jni", type)
        }
    }

    /**
     * Any runnable still pending from the previous event is run synchronously before the new one
     * is posted. This keeps events in order even when the handler has not yet run the last one.
     */
    fun publishEvent(event: androidx.lifecycle.m_2) {
        val lastRunnable = tertiary as androidx.fragment.app.h_2?
        lastRunnable?.run()
        val runnable = androidx.fragment.app.h_2(primary as androidx.lifecycle.v_2, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    fun recycle2() {
        (secondary as TypedArray).recycle()
    }

    /**
     * The instance is marked pooled before it is handed back. Unless the resetter's kind is 6, the
     * instance must be a MutableList, and it is emptied before release.
     */
    fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.poolState().isPooled = true
        }
        if ((
                secondary as ProviderFactory
            ).kind !=
            6
        ) {
            (instance as MutableList<*>).clear()
        }
        return (tertiary as FactoryPool).release(instance)
    }

    /**
     * The shared statement is released only after the transaction has ended, in both the success
     * and failure paths.
     */
    fun deleteBySpecId(workSpecId: String?) {
        val database: RoomDatabase = primary as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val deleteStatement: SharedSQLiteStatement = tertiary as WorkStatement
        val statement = deleteStatement.acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteStatement.release(statement)
        }
    }

    /**
     * Each call sends one event with DEFAULT priority, copying the backend name and extras from
     * the stored context. Timestamps come from the runtime's event clock and uptime clock. The
     * message is encoded as UTF-8 bytes.
     */
    fun logEvent(event: Event) {
        val transformer = com.facebook.f(25)
        val context = primary as TransportContext
        val encoding = secondary as Encoding
        val runtime = tertiary as TransportRuntime
        val priority = Priority.DEFAULT
        val tc = TransportContext.builder()
        tc.setBackendName(context.backendName)
        tc.tertiary = priority
        tc.secondary = context.extras
        val transportContext = tc.state
        val eventBuilder = androidx.appcompat.widget.x_2(2)
        eventBuilder.i = HashMap()
        eventBuilder.g = runtime.eventClock.time()
        eventBuilder.h = runtime.uptimeClock.time()
        eventBuilder.d = "FCM_CLIENT_EVENT_LOGGING"
        eventBuilder.f_2 = EncodedPayload(encoding, event.message.toByteArray())
        eventBuilder.e = null
        val eventInternal = eventBuilder.c()
        val scheduler = runtime.scheduler as DefaultScheduler
        val task = ScheduleTask(scheduler, transportContext, transformer, eventInternal, 0)
        // The event is only queued here. Scheduling runs later on the scheduler's executor.
        scheduler.executor.execute(task)
    }

    /**
     * Rejecting null here means state can only report backendName as missing when it was never
     * set.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        primary = backendName
    }

    companion object {
        @JvmField
        var instance: ComponentFactory2? = null

        // The formatted message is discarded.
        @JvmStatic
        fun logFormat(
            format: String,
            vararg args: Any?,
        ) {
            String.format(
                Locale.US,
                format,
                *args,
            )
        }

        /**
         * Styled attributes are read with no default style resource. The caller owns the returned
         * wrapper and must call recycle2 to release the TypedArray.
         */
        @JvmStatic
        fun obtain(
            context: Context,
            attrs: AttributeSet?,
            styleableRes: IntArray,
            defStyleAttr: Int,
        ): ComponentFactory2 {
            val a =
                context.obtainStyledAttributes(
                    attrs,
                    styleableRes,
                    defStyleAttr,
                    0,
                )
            return ComponentFactory2(context, a)
        }
    }
}
