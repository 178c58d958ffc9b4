package app.demographic.dialog

import analytics.WelcomeApiService
import app.bridge.WelcomePresenter
import app.cache.AddressCache
import app.interceptor.Label
import app.metadata.api.MetadataRepository
import com.fasterxml.jackson.databind.ObjectMapper
import com.valbelio.kantar.shared.android.rx.RxErrorHandlingCallAdapterFactory
import com.valbelio.kantar.shared.android.rx.RxSchedulersApplier
import com.valbelio.kantar.shared.di.service.UserService
import com.valbelio.kantar.shared.webapi.postcode.PostcodeService
import okhttp3.OkHttpClient
import postcode.PostcodeLookupPresenter
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import taldanex.TaldanexWebApi

/**
 * Each constructor sets kind and fills the slots with specific types. A method called on an
 * instance of a different kind fails its casts with ClassCastException.
 *
 * The library roles that R8 had merged into this class are cut (README, "Left out of the build");
 * the app builds this class as the provider of the welcome
 * presenter (kind 4), the metadata repository (kind 6), the Retrofit instance (kind 13) and the
 * postcode lookup presenter (kind 26).
 */
class ComponentFactory2 : javax.inject.Provider<Any?> {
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
        module: Any?,
        postcodeApi: javax.inject.Provider<*>,
        applier: javax.inject.Provider<*>,
        errorHandler: javax.inject.Provider<*>,
    ) {
        kind = 26
        primary = postcodeApi
        secondary = applier
        tertiary = errorHandler
    }

    /**
     * The product depends on kind. Providers are resolved on every call, so each call returns a
     * newly built object.
     */
    override fun get(): Any? {
        return when (kind) {
            4 -> {
                val dataSource = (secondary as javax.inject.Provider<*>).get() as WelcomeApiService
                val dataCache = (tertiary as javax.inject.Provider<*>).get() as TaldanexWebApi
                WelcomePresenter(dataSource, dataCache)
            }
            6 -> {
                val retrofit = (secondary as javax.inject.Provider<*>).get() as Retrofit
                val manager = (tertiary as javax.inject.Provider<*>).get() as UserService
                MetadataRepository(retrofit, manager)
            }
            13 -> {
                val mapper = (secondary as javax.inject.Provider<*>).get() as ObjectMapper
                val client = (tertiary as javax.inject.Provider<*>).get() as OkHttpClient
                val module = primary as Label
                // Network errors are routed through the Rx error-handling adapter, and JSON is
                // mapped with the supplied Jackson mapper.
                val retrofit =
                    Retrofit.Builder().client(client).baseUrl(module.baseUrl)
                        .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                        .addConverterFactory(JacksonConverterFactory.create(mapper)).build()
                dagger.internal.Preconditions.checkNotNullFromProvides(retrofit)
                retrofit
            }
            26 -> {
                val postcodeApi = (primary as javax.inject.Provider<*>).get() as PostcodeService
                val applier = (secondary as javax.inject.Provider<*>).get() as RxSchedulersApplier
                val errorHandler = (tertiary as javax.inject.Provider<*>).get() as AddressCache
                PostcodeLookupPresenter(postcodeApi, applier, errorHandler)
            }
            else -> throw IllegalStateException("ComponentFactory2 builds kinds 4, 6, 13 and 26, not $kind")
        }
    }
}
