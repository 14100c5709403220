/*
 * Runs the email verification screen: it asks the server to mail a code, then checks the code once
 * the user has typed all six characters. Its state lives in Compose state holders passed in, and
 * it exposes them read-only through VerifyEmailViewModelBase. Both network calls run in
 * viewModelScope. Results go back to the UI through callbacks, which are switched to the main
 * dispatcher.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyEmailViewModel(
    val _emailCode: MutableState<String?>,
    private val _emailCodeVerify: MutableState<Boolean?>,
    private val _limitTimeString: MutableState<String?>,
    override val emailCodeError: State<List<AccountTextFieldErrorStatus>>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
): CherrypicViewModelBase, VerifyEmailViewModelBase {
    override val emailCode: State<String?>
        get() = _emailCode

    override val limitTimeString: State<String?>
        get() = _limitTimeString

    /**
     * Falls back to an empty string when no user is loaded.
     */
    override val email: String
        get() = userDefault.user.value?.email ?: ""
    /**
     * Read from the token repository again on every access.
     */
    val accessToken: String
        get() =  repoProvider.tokenRepo().getAccessToken()!!

    val userRepo = repoProvider.userRepo()
    val accountRepo = repoProvider.accountRepo()


    /**
     * When the countdown expires, marks the code as failed.
     */
    fun timeEnd(){
        _emailCodeVerify.value = false
    }

    /**
     * Input longer than six characters is dropped and the old value kept. "12345" resets the
     * verify status to null, while "123456" starts a server check.
     */
    fun setEmailCode(emailCode: String, onDisconnected: () -> Unit, onError: (String) -> Unit, onSuccess: () -> Unit) {
        if (emailCode.length > 6) return
        _emailCode.value = emailCode
        if (emailCode.length < 6) _emailCodeVerify.value = null
        else checkUserEmailCode(onDisconnected, onError, onSuccess)
    }

    fun requestVerifyEmail(onDisconnected: () -> Unit, onError: (String) -> Unit, onSuccess: () -> Unit) = viewModelScope.launch {
        if(!isNetworkConnectedNow) {
            // Going offline here clears the code to null, whereas the check path clears it to an
            // empty string.
            _emailCode.value = null
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }

        val result = accountRepo.sendEmailToUser(accessToken)
        if(result.isNotSuccessFul()) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            // On success, the returned data becomes the time-limit text shown on screen.
            _limitTimeString.value = result.data!!
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }

    }

    private fun checkUserEmailCode(onDisconnected: () -> Unit, onError: (String) -> Unit, onSuccess: () -> Unit) = viewModelScope.launch {
        if(!isNetworkConnectedNow) {
            _emailCode.value = ""
            withContext(Dispatchers.Main) {
                onDisconnected()
            }
            return@launch
        }
        // Sends the code that setEmailCode just stored. On success, the verify status is left
        // unchanged.
        val result = accountRepo.verifyEmailCodeFromUser(accessToken, _emailCode.value!!)
        if(result.isError()) {
            _emailCodeVerify.value = false
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }
}
