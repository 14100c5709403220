/*
 * Declares a view-model contract in which implementers supply the application, repository
 * provider, user info and coroutine scope, and the interface derives the app context and a live
 * connectivity check from that application.
 */
package com.pellavio.cherrypic.extensions.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import kotlinx.coroutines.CoroutineScope

interface CherrypicViewModelBase {
    val appContext: Context get() = application.applicationContext
    val application: Application

    val repoProvider: RepositoryProvider
    val userDefault: CherrypicUserInfo
    val viewModelScope: CoroutineScope


    private fun getConnManager() = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Not cached: each read fetches the connectivity service and its active network again. A
     * missing network and a network that is present but not connected both give false.
     */
    val isNetworkConnectedNow: Boolean
        get() {
            val activeNetwork: NetworkInfo? = getConnManager().activeNetworkInfo
            return activeNetwork?.isConnected == true
        }

    /** Call form of [isNetworkConnectedNow]: most callers call it as a function. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("isNetworkConnectedNowCall")
    fun isNetworkConnectedNow(): Boolean = isNetworkConnectedNow
}
