/*
 * Builds the Retrofit client for CherrypicSocketApi against the socket root URL. The public
 * function builds a client and wraps it in Retrofit with the same converters as the other clients.
 * That client has only the debug profiler and has redirects turned off, with no timeout or
 * maintenance interceptor.
 */
package com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder

import com.pellavio.cherrypic.data.dataSource.RUNTIME_MODE_SOCKET_ROOT_URL
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_DEBUG
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicSocketApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.converterFactory.NullOnEmptyConverterFactory
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor

import okhttp3.Authenticator
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getCherrypicSocketApi(): CherrypicSocketApi {
    val client = getCherrypicSocketApiClient()
    val api = getCherrypicSocketApi(client)
    return api
}

/**
 * getCherrypicSocketApi calls this with no argument, so the authenticator stays null and 401
 * responses reach the caller unchanged.
 */
private fun getCherrypicSocketApiClient(
    authenticator: Authenticator? = null,
): OkHttpClient {
    val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .run { if (RUNTIME_MODE_IS_DEBUG) addInterceptor(OkHttpProfilerInterceptor()) else this }
        .run { if (authenticator != null) authenticator(authenticator) else this }
        .followRedirects(false)
        .followSslRedirects(false)

    return okHttpClientBuilder.build()
}

private fun getCherrypicSocketApi(httpClient: OkHttpClient): CherrypicSocketApi {
    // NullOnEmptyConverterFactory is added ahead of Gson, so Retrofit consults it first for each
    // response body.
    val retrofit: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(RUNTIME_MODE_SOCKET_ROOT_URL)
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)

    return retrofit.build().create(CherrypicSocketApi::class.java)
}
