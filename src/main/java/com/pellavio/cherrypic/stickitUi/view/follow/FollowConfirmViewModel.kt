/*
 * Wraps the follow repository's add, check and delete calls for one user id, passing the stored
 * access token on each call. Each method awaits the repository state. When isNotSuccessFul reports
 * it, the state's message goes to onErrorSafe and the method returns early. Otherwise the caller's
 * onSuccess runs, or, for the check, the state's data is returned.
 */
package com.pellavio.cherrypic.stickitUi.view.follow

import android.content.Context

import com.pellavio.cherrypic.extensions.base.StickitViewModelBase
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import kotlinx.coroutines.CoroutineScope

class FollowConfirmViewModel(
    override val appContext: Context,
    override val viewModelScope: CoroutineScope,
) : StickitViewModelBase {
    /**
     * Resolved once at construction from repoProvider, which, like accessToken and onErrorSafe, is
     * not declared here and so comes from StickitViewModelBase.
     */
    private val followRepo = repoProvider.followRepo()

    suspend fun followUserByUserId(
        userId: Long,
        onSuccess: suspend () -> Unit,
    ) {
        val state =
            followRepo
                .addFollowByUserId(
                    accessToken = accessToken,
                    userId = userId,
                )

        if (state.isNotSuccessFul()) {
            onErrorSafe(state.message)
            return
        }

        onSuccess()
    }

    suspend fun checkFollowByUserId(userId: Long): Boolean? {
        val state =
            followRepo
                .checkFollowByUserId(
                    accessToken = accessToken,
                    userId = userId,
                )

        if (state.isNotSuccessFul()) {
            onErrorSafe(state.message)
            // Null marks a failed request, while on success state.data is passed back unchanged.
            return null
        }

        return state.data
    }

    suspend fun deleteFollowByUserId(
        userId: Long,
        onSuccess: suspend () -> Unit,
    ) {
        val state =
            followRepo.deleteFollowByUserId(
                accessToken = accessToken,
                userId = userId,
            )

        if (state.isNotSuccessFul()) {
            onErrorSafe(state.message)
            return
        }

        onSuccess()
    }
}
