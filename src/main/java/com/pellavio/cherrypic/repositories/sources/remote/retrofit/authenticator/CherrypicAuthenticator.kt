/*
 * Lets OkHttp recover from an authentication challenge by getting a fresh access token and
 * retrying the request with it. authenticate blocks on getNewAccessToken. That method first reuses
 * a stored token if it differs from the one the server rejected. Otherwise it calls the auth API's
 * refresh endpoint and saves the result in TokenRepository. Calls that overlap share one refresh
 * through refreshingJob, and a null result makes OkHttp give up.
 */
package com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator

import com.pellavio.cherrypic.models.dto.repo.account.RefreshTokenRequestModel
import com.pellavio.cherrypic.models.vo.user.token.RefreshedTokenValue
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi
import com.pellavio.cherrypic.utils.converters.accessToken

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

@Singleton
class CherrypicAuthenticator @Inject constructor(
    private val tokenRepo: TokenRepository,
    private val api: CherrypicAuthApi
) : Authenticator {

    // Concurrent 401s wait on the same refresh request
    @Volatile
    private var refreshingJob: Deferred<String?>? = null

    override fun authenticate(route: Route?, response: Response): Request? {
        // The header the server refused is kept so it can be compared with the stored token, which
        // tells whether another request has already replaced it.
        val rejectedToken = response.request.header("Authorization")
        // runBlocking holds the OkHttp thread until a token is known. Returning null tells OkHttp
        // not to retry and to hand back the failed response.
        val headerValue = runBlocking { getNewAccessToken(rejectedToken) } ?: return null
        return response.request
            .newBuilder()
            .header("Authorization", headerValue)
            .build()
    }

    private suspend fun getNewAccessToken(rejectedToken: String?): String? {
        // A token that is still usable was likely saved by a refresh another request finished, so
        // it is reused without calling the API again, unless it is the one the server just rejected.
        if(tokenRepo.isTokenAvailable() && tokenRepo.getAccessToken() != rejectedToken) {
            return tokenRepo.getAccessToken()
        }

        // Both tokens are needed because the old access token is sent along with the refresh
        // request. If either is missing, no refresh is tried.
        val prevAccessToken = tokenRepo.getAccessToken()
        val refreshToken = tokenRepo.getRefreshToken()
        if (prevAccessToken == null || refreshToken == null) {
            return null
        }

        // A refresh that is already running is awaited instead of being started a second time.
        if (refreshingJob != null) {
            return refreshingJob?.await()
        }

        // The refresh runs in a new scope on Dispatchers.IO, so it is not tied to the coroutine of
        // whichever request started it.
        refreshingJob = CoroutineScope(Dispatchers.IO).async {
            val apiResponse = api.refreshToken(
                prevAccessToken,
                request = RefreshTokenRequestModel(
                    refreshToken = refreshToken,
                ),
            ).body()

            // Retrofit's body() is null for unsuccessful responses, so a failed refresh yields
            // null and the request is not retried.
            return@async if (apiResponse != null) {
                val response = RefreshedTokenValue(
                    accessToken = accessToken(apiResponse.accessToken),
                    expiresAt = apiResponse.expiresAt,
                )
                // The token is saved before it is returned, so later requests find it through
                // isTokenAvailable instead of refreshing again.
                tokenRepo.saveTokenValues(response)
                return@async response.accessToken
            } else {
                null
            }
        }
        val awaiterValue = try {
            refreshingJob?.await()
        } finally {
            refreshingJob = null
        }
        return awaiterValue
    }

}
