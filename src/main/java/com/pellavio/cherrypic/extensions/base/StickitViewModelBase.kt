/*
 * Defines a view-model contract where implementers supply only appContext and viewModelScope. The
 * repository provider, access token, user info, login state and connectivity are all derived from
 * that context on every read. The suspend helpers switch to the main dispatcher before showing a
 * short toast, so background coroutines can call them.
 */
package com.pellavio.cherrypic.extensions.base

import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

interface StickitViewModelBase {
    val appContext: Context
    val repoProvider: RepositoryProvider get() = getRepoProvider(appContext)
    /**
     * A null token from the repository becomes an empty string.
     */
    val accessToken: String get() = repoProvider.tokenRepo().getAccessToken().orEmpty()
    val userInfo: CherrypicUserInfo get() = getUserInfo(appContext)
    val viewModelScope: CoroutineScope
    /**
     * Login needs both a logged-in token repository and loaded user info; when the token check
     * fails, && skips the user info lookup.
     */
    val isLogin: Boolean get() = repoProvider.tokenRepo().isLogin() && userInfo.isLoaded

    suspend fun onErrorSafe(message: String) = withContext(Dispatchers.Main) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show()
    }

    private fun getConnManager() = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val isNetworkConnectedNow: Boolean get() =
        getConnManager().activeNetworkInfo?.isConnected == true

    suspend fun onDisconnectedSafe() = withContext(Dispatchers.Main) {
        Toast.makeText(appContext, R.string.message_client_internet_not_connected_error, Toast.LENGTH_SHORT).show()
    }
}
