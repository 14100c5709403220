/*
 * Builds the Retrofit client for CherrypicApi. Both public overloads go through
 * getCherrypicApiClient and then the private getCherrypicApi, and they differ only in whether an
 * authenticator is attached. The OkHttp client adds a profiler in debug mode plus timeout and
 * maintenance interceptors, and it turns off redirect following.
 */
package com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder

import android.content.Context

import com.pellavio.cherrypic.data.dataSource.RUNTIME_MODE_ROOT_URL
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_DEBUG
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.converterFactory.NullOnEmptyConverterFactory
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.interceptor.cherrypicSystemMaintenanceInterceptor
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.interceptor.getCherrypicTimeoutInterceptor
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor

import okhttp3.Authenticator
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getCherrypicApi(
    applicationContext: Context,
    authenticator: Authenticator,
): CherrypicApi {
    val client = getCherrypicApiClient(
        applicationContext = applicationContext,
        authenticator = authenticator,
    )
    val api = getCherrypicApi(client)
    return api
}

/**
 * With no authenticator, a 401 response reaches the caller unchanged and no token refresh is
 * tried.
 */
fun getCherrypicApi(
    applicationContext: Context
): CherrypicApi {
    val client = getCherrypicApiClient(
        applicationContext = applicationContext,
    )
    val api = getCherrypicApi(client)
    return api
}

private fun getCherrypicApiClient(
    applicationContext: Context,
    authenticator: Authenticator? = null,
): OkHttpClient {
    // Application interceptors run in the order they are added, so in debug the profiler comes
    // before the timeout and maintenance interceptors. With redirects off, a 3xx response is
    // returned as-is.
    val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .run { if (RUNTIME_MODE_IS_DEBUG) addInterceptor(OkHttpProfilerInterceptor()) else this }
        .run { if (authenticator != null) authenticator(authenticator) else this }
        .addInterceptor(getCherrypicTimeoutInterceptor(applicationContext))
        .addInterceptor(cherrypicSystemMaintenanceInterceptor)
        .followRedirects(false)
        .followSslRedirects(false)

    return okHttpClientBuilder.build()
}

private fun getCherrypicApi(httpClient: OkHttpClient): CherrypicApi {
    // Retrofit asks converter factories in the order they were added, so
    // NullOnEmptyConverterFactory gets the first chance at each body before Gson.
    val retrofit: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(RUNTIME_MODE_ROOT_URL)
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)

    return retrofit.build().create(CherrypicApi::class.java)
}
