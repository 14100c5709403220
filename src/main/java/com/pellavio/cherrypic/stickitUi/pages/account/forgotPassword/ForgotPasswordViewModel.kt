/*
 * Holds the state of a forgotten-password form and sends the email-code request and the password
 * reset through the account repository. The composable factory creates the saveable Compose states
 * and builds a six-entry status list for the code digits. It then passes these, with the
 * application, repository provider, user info and a composition-bound coroutine scope, into the
 * view model. The view model derives email, password and repeat validation from those states, and
 * its setters write to them. Both network calls run on the IO dispatcher and report back on Main
 * through callbacks, and changePassword expects email, password and code to be set first.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.getNewEmailStatus
import com.pellavio.cherrypic.data.enumData.status.getNewPasswordRecheckStatus
import com.pellavio.cherrypic.data.enumData.status.getNewPasswordStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeInputStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeReadyStatus
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.compose.getApplication
import kotlin.text.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ForgotPasswordViewModel(
    private val _email: MutableState<String?>,
    private val _password: MutableState<String?>,
    private val _passwordRecheck: MutableState<String?>,
    private val _emailCode: MutableState<String?>,
    private val _emailCodeVerify: MutableState<Boolean?>,
    override val emailCodeError: State<List<AccountTextFieldErrorStatus>>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase, ForgotPasswordViewModelBase {

    private val accountRepo: AccountRepository = repoProvider.accountRepo()

    /**
     * derivedStateOf tracks the _email read inside it, so the status is recomputed only when the
     * email changes.
     */
    override val emailError: State<EStatusEmail> = derivedStateOf { getNewEmailStatus(_email.value) }

    override val passwordError: State<EStatusPassword> =
        derivedStateOf {
            getNewPasswordStatus(_password.value)
        }

    override val passwordRecheckError: State<EStatusPasswordRepeat> =
        derivedStateOf {
            // Both password states are read, so editing either field re-evaluates the repeat
            // status.
            getNewPasswordRecheckStatus(_password.value, _passwordRecheck.value)
        }


    /**
     * These getters return the same MutableState objects given to the constructor, so writes
     * through them and through the setters reach one shared state.
     */
    override val email: MutableState<String?> get() = _email
    override val password: MutableState<String?> get() = _password
    override val passwordRecheck: MutableState<String?> get() = _passwordRecheck
    override val emailCode: MutableState<String?> get() = _emailCode
    override val emailVerified: MutableState<Boolean?> get() = _emailCodeVerify

    fun setEmail(email: String) {
        _email.value = email
    }

    fun setPassword(password: String) {
        _password.value = password
    }

    fun setPasswordRecheck(password: String) {
        _passwordRecheck.value = password
    }

    fun setCode(code: String) {
        _emailCode.value = code
        // A full 6-digit code marks the email as verified
        if (code.length == 6) {
            // Only ever sets true; a shorter code leaves the earlier value, so deleting a digit
            // after six were typed keeps true until changePassword fails.
            _emailCodeVerify.value = true
        }
    }

    fun requestEmailCode(
        onSuccess: () -> Unit,
        onFail: (String) -> Unit,
        onInternetDisconnected: () -> Unit
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        // Checked before any repository call; returning here means no request is sent and neither
        // onSuccess nor onFail runs.
        if (!isNetworkConnectedNow) {
            // Callbacks are switched to the Main dispatcher so UI code can run in them.
            withContext(Dispatchers.Main) {
                onInternetDisconnected()
            }
            return@launch
        }

        // The non-null assertion throws if the email was never set, so the coroutine ends with an
        // exception instead of calling onFail.
        val joinResult = accountRepo.requestEmailCode(email = _email.value!!)
        if (joinResult.isNotSuccessFul()) {
            withContext(Dispatchers.Main) {
                onFail(joinResult.message)
            }
        } else {
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    fun changePassword(
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onInternetDisconnected: () -> Unit
    ): Job =
        viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onInternetDisconnected()
                }
                return@launch
            }

            // Email, password and code must all be set before this call, or an assertion throws
            // before the request is made.
            val modifyResponse = accountRepo.findPassword(
                email = _email.value!!,
                password = _password.value!!,
                code = _emailCode.value!!
            )

            if (modifyResponse.isNotSuccessFul()) {
                // Setting false switches every one of the six digit statuses built in
                // getForgotPasswordViewModel to CODE_WRONG.
                _emailCodeVerify.value = false
                withContext(Dispatchers.Main) {
                    onError(modifyResponse.message)
                }
            } else {
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }
        }
}

@Composable
fun getForgotPasswordViewModel() : ForgotPasswordViewModel {
    // rememberSaveable keeps these values across recomposition and saved-state restore.
    val emailCode = rememberSaveable() { mutableStateOf<String?>(null) }
    val emailCodeVerify = rememberSaveable() { mutableStateOf<Boolean?>(null) }

    val CODE_INPUT
            = getStatusRegisterEmailCodeCodeInputStatus()
    val CODE_READY
            = getStatusRegisterEmailCodeCodeReadyStatus()

    // One status per code digit: verification result wins, otherwise based on what has been typed
    val emailCodeError = remember { derivedStateOf {
            // A null code counts as empty, so getOrNull returns null for every index.
            val emailCodeValue = emailCode.value ?: ""
            val codeVerify = emailCodeVerify.value

            (0 until 6).map { index ->
                val previousChar =
                    if (index == 0) null else emailCodeValue.getOrNull(index - 1)
                val currentChar =
                    emailCodeValue.getOrNull(index)

                // A verification result overrides the typed content for all six slots at once.
                if (codeVerify != null) {
                    if (codeVerify == true) {
                        EStatusRegisterEmailCode.CODE_CONFIRMED
                    } else {
                        EStatusRegisterEmailCode.CODE_WRONG
                    }
                } else {
                    if (currentChar != null) {
                        CODE_INPUT
                    } else {
                        // For the code "12" with no result yet, the statuses are CODE_INPUT,
                        // CODE_INPUT, CODE_READY, CODE_EMPTY, CODE_EMPTY, CODE_EMPTY. Only the
                        // slot right after the last digit, or slot 0 when nothing is typed, is
                        // CODE_READY.
                        if (previousChar == null && index != 0) EStatusRegisterEmailCode.CODE_EMPTY
                        else CODE_READY
                    }
                }
            }
        }
    }


    val newPassword = rememberSaveable() { mutableStateOf<String?>(null) }
    val newPasswordRepeat = rememberSaveable() { mutableStateOf<String?>(null) }
    val email = rememberSaveable() { mutableStateOf<String?>(null) }

    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()

    // The scope is tied to the composition, so requests still running are cancelled when it
    // leaves.
    val coroutineScope = rememberCoroutineScope()

    // The view model itself is not remembered, so each call builds a new instance; the remembered
    // states it wraps are what persist between calls.
    return ForgotPasswordViewModel(
        email,
        newPassword,
        newPasswordRepeat,
        emailCode,
        emailCodeVerify,
        emailCodeError,


        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
