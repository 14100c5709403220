/*
 * Drives the over-fourteen age check and legal guardian email verification, keeping its Compose
 * state in MutableState holders passed in by the caller and exposing them read-only through the
 * FourteenCheckViewModelBase properties. Existing users call the account repository with the
 * access token, while new users (isNewUser) use endpoints without a token and are marked verified
 * locally for the over-fourteen step, with no request. The guardian name and email must be set
 * before requestEmail or a six-character code arrives, since both are read with !!. Network work
 * runs on Dispatchers.IO in viewModelScope, and a confirmed check is stored through
 * saveFourteenCheck.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecondMillis
import com.pellavio.cherrypic.utils.date.epochSecond.toServerFormString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FourteenCheckViewModel(
    private val isNewUser: Boolean,
    private val _legalGuardianName: MutableState<String?>,
    private val _legalGuardianEmail: MutableState<String?>,
    override val legalGuardianEmailError: State<EStatusEmail>,
    override val legalGuardianNameError: State<EStatusRegisterUsername>,
    private val _emailCode: MutableState<String>,
    private val _legalGuardianEmailVerify: MutableState<Boolean?>,
    private val _legalGuardianCode: MutableState<Int?>,
    private val _limitTimeString: MutableState<String?>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    override val legalGuardianEmailCodeError: State<List<AccountTextFieldErrorStatus>>
) : CherrypicViewModelBase, FourteenCheckViewModelBase {
    /**
     * Computed once at construction, so it does not follow a later login or logout.
     */
    val isLogin = userDefault.isLoaded && repoProvider.tokenRepo().isLogin()

    private val accountRepo = repoProvider.accountRepo()

    /**
     * Read from the token repository on every access; each network call below asserts it non-null
     * with !!.
     */
    private val accessToken
        get() = repoProvider.tokenRepo().getAccessToken()

    override val limitTimeString: State<String?>
        get() = _limitTimeString

    override val legalGuardianEmailVerify: State<Boolean?>
        get() = _legalGuardianEmailVerify

    override val legalGuardianEmail: State<String?>
        get() = _legalGuardianEmail

    override val legalGuardianName: State<String?>
        get() = _legalGuardianName

    override val legalGuardianEmailCode: State<String>
        get() = _emailCode

    override val legalGuardianCode: State<Int?>
        get() = _legalGuardianCode

    /**
     * Returns null until the guardian email is verified. Once verified, it returns (false, null)
     * when no guardian code is stored, since the existing-user branch of checkEmailCode never
     * writes one, and (true, code) otherwise. For example, verify true with code 42 gives (true,
     * 42).
     */
    fun getLegalGuardianValue() : Pair<Boolean, Int?>? {
        return if(legalGuardianEmailVerify.value == true && legalGuardianCode.value == null) {
            return Pair(false, null)
        } else if(legalGuardianEmailVerify.value == true){
            return Pair(true, legalGuardianCode.value)
        } else {
            null
        }
    }

    /**
     * Resets the guardian fields and the time limit but leaves _emailCode unchanged.
     */
    fun clear() {
        _legalGuardianName.value = null
        _legalGuardianEmail.value = null
        _legalGuardianEmailVerify.value = null
        _legalGuardianCode.value = null
        _limitTimeString.value = null
    }

    fun isFourteenCheckSaved(): Boolean {
        return accountRepo.getFourteenChecked()
    }

    private fun saveFourteenCheck() {
        accountRepo.saveFourteenCheck(true)
    }

    /**
     * Only a true answer persists the local flag, and that branch invokes no callback. Callers
     * hear back only on disconnection, an error, or a non-true answer such as false or null.
     */
    fun ifFourteenCheckPassed(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onNotChecked: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Main) {
                onDisconnected()
            }
            return@launch
        }
        val ret = accountRepo.checkUserAgeVerified(accessToken!!)
        if (ret.isNotSuccessFul()) {
            withContext(Main) {
                onError(ret.message)
            }
        } else if(ret.data != true){
            // 만 14세 이상임이 확인되지 않음
            withContext(Main) {
                onNotChecked()
            }
        } else {
            saveFourteenCheck()
        }
    }

    fun setUserAgeOverFourteen(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ){
        // New users succeed at once and are marked verified. This makes getLegalGuardianValue
        // return (false, null) while no guardian code is stored.
        if(!isNewUser){
            _setUserAgeOverFourteen(onError, onDisconnected, onSuccess)
        } else {
            onSuccess()
            _legalGuardianEmailVerify.value = true
        }
    }

    private fun _setUserAgeOverFourteen(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Main) {
                onDisconnected()
            }
            return@launch
        }
        val ret = accountRepo.setUserAgeOverFourteen(accessToken!!)
        if (ret.isNotSuccessFul()) {
            withContext(Main) {
                onError(ret.message)
            }
        } else {
            withContext(Main) {
                onSuccess()
            }
            // The local flag is saved only after the server accepts and after onSuccess has run on
            // Main.
            saveFourteenCheck()
        }
    }

    fun setLegalGuardianEmail(email: String) {
        _legalGuardianEmail.value = email
    }

    fun setLegalGuardianName(name: String) {
        _legalGuardianName.value = name
    }

    /**
     * Picks the endpoint by isNewUser. On success, either branch stores a new limit time string.
     */
    fun requestEmail(){
        if(isNewUser){
            requestEmailForNewUser()
        } else {
            requestEmailForUser()
        }
    }


    private fun requestEmailForNewUser() = viewModelScope.launch(Dispatchers.IO) {
        val ret = accountRepo.requestLegalGuardianEmailCodeForNewUser(
            name = _legalGuardianName.value!!,
            email = _legalGuardianEmail.value!!
        )
        if (ret.isSuccessFul()) {
            // Adds 15000 to currentEpochSecondMillis and formats the result with
            // toServerFormString.
            _limitTimeString.value =
                    (currentEpochSecondMillis + 15000L).toServerFormString()
        } else {
            // A failed request shows the server message as a short toast instead of calling back.
            withContext(Main) {
                Toast.makeText(
                    appContext, ret.message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Same flow as requestEmailForNewUser, but it also sends the access token.
     */
    private fun requestEmailForUser() = viewModelScope.launch(Dispatchers.IO) {
        val ret = accountRepo.requestLegalGuardianEmailCode(
            accessToken =  accessToken!!,
            name = _legalGuardianName.value!!,
            email = _legalGuardianEmail.value!!
        )
        if (ret.isSuccessFul()) {
            _limitTimeString.value =
                    (currentEpochSecondMillis + 15000L).toServerFormString()
        } else {
            withContext(Main) {
                Toast.makeText(
                    appContext, ret.message, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    fun setEmailCode(
        code: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // Input longer than six characters is ignored, so the stored code never exceeds six.
        // Shorter input clears the verified state, and exactly six starts a server check. For
        // example, typing the sixth digit of 123456 calls checkEmailCode with "123456".
        if(code.length <= 6){
            _emailCode.value = code
            if(code.length < 6){
                _legalGuardianEmailVerify.value = null
            } else {
                checkEmailCode(code, onError, onDisconnected, onSuccess)
            }
        }
    }

    private fun checkEmailCode(
        code: String,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) {
            withContext(Main) {
                onDisconnected()
            }
            return@launch
        }
        // New users get a guardian code back and count as verified when it is non-null. Existing
        // users get a Boolean and also have the local flag saved on true.
        if(isNewUser){
            val ret = accountRepo.verifyLegalGuardianEmailCodeForNewUser(
                name = _legalGuardianName.value!!,
                email = _legalGuardianEmail.value!!,
                code = code
            )
            if(ret.isNotSuccessFul()){
                withContext(Main) {
                    onError(ret.message)
                }
            } else {
                _legalGuardianCode.value = ret.data
                // A successful response with null data stores false for verify and calls no
                // callback.
                _legalGuardianEmailVerify.value = ret.data != null
                if(ret.data != null){
                    withContext(Main) {
                        onSuccess()
                    }
                }
            }
        } else {
            val ret = accountRepo.verifyLegalGuardianEmailCode(
                accessToken = accessToken!!,
                name = _legalGuardianName.value!!,
                email = _legalGuardianEmail.value!!,
                code = code
            )
            if(ret.isNotSuccessFul()){
                withContext(Main) {
                    onError(ret.message)
                }
            } else {
                // Any value other than true, including null, stores false.
                _legalGuardianEmailVerify.value = ret.data == true
                if(ret.data == true){
                    withContext(Main) {
                        onSuccess()
                    }
                    saveFourteenCheck()
                }
            }
        }
    }

    /**
     * Sets verify to false, unlike clear, which sets null. Either way getLegalGuardianValue then
     * returns null.
     */
    fun timeEnd() {
        _legalGuardianEmailVerify.value = false
    }
}
