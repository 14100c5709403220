/*
 * Builds the Retrofit client for CherrypicAuthApi. Its OkHttp client has only the debug profiler
 * and the timeout interceptor.
 */
package com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder

import android.content.Context

import com.pellavio.cherrypic.data.dataSource.RUNTIME_MODE_ROOT_URL
import com.pellavio.cherrypic.data.test.test.RUNTIME_MODE_IS_DEBUG
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.converterFactory.NullOnEmptyConverterFactory
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.interceptor.getCherrypicTimeoutInterceptor
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getCherryAuthApi(applicationContext: Context): CherrypicAuthApi {
    // Because no authenticator is set, a 401 from this client is returned as-is instead of
    // starting another refresh. This client also has no maintenance interceptor, and it leaves
    // redirect handling at OkHttp's default.
    val okHttpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
        .run { if (RUNTIME_MODE_IS_DEBUG) addInterceptor(OkHttpProfilerInterceptor()) else this }
        .addInterceptor(getCherrypicTimeoutInterceptor(applicationContext))

    val retrofit: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(RUNTIME_MODE_ROOT_URL)
        .addConverterFactory(NullOnEmptyConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClientBuilder.build())

    return retrofit.build().create(CherrypicAuthApi::class.java)
}
