/*
 * Holds the sign-up form state and drives registration: it validates email, password, password
 * repeat and user name, checks a six-character email code, then registers and logs in.
 * getRegisterViewModel keeps every input in rememberSaveable holders and passes them in, and
 * RegisterViewModel exposes them read-only with a derived status for each. These statuses gate
 * register. The code flow runs in order: requestRegisterEmailCode stores the time-limit string,
 * the sixth typed character triggers checkRegisterEmailCode, and a successful check stores the
 * token that register sends. Most outcome callbacks are switched to Dispatchers.Main.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register

import android.app.Activity
import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeInputStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeReadyStatus
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.checkInputs.validatePassword
import com.pellavio.cherrypic.utils.checkInputs.validatePasswordRecheck
import com.pellavio.cherrypic.widgets.pages.account.loginStatic
import com.pellavio.cherrypic.widgets.pages.userPages.editProfilePage.userNameRegex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Must be called from composition with an Activity as LocalContext, because the context is cast to
 * Activity to reach the Application. A new RegisterViewModel object is built on each call, but the
 * inputs live in the saved holders passed in, so the values survive recomposition and saved-state
 * restoration.
 */
@Composable
fun getRegisterViewModel(): RegisterViewModel {
    // Both statuses are read here and captured by the derivedStateOf that remember creates below.
    val emailCodeInputStatus = getStatusRegisterEmailCodeCodeInputStatus()
    val emailCodeReadyStatus = getStatusRegisterEmailCodeCodeReadyStatus()
    val emailCodeStorage = rememberSaveable { mutableStateOf<String?>(null) }
    val emailCodeVerifyStorage = rememberSaveable { mutableStateOf<Boolean?>(null) }

    val emailCodeErrorList = remember {
        derivedStateOf {
            val codeText: String = emailCodeStorage.value ?: ""
            val verifyError: Boolean? = emailCodeVerifyStorage.value
            // A verify result of true maps to CODE_CONFIRMED, false maps to CODE_WRONG, and null
            // means no result yet.
            val verifyStatus: EStatusRegisterEmailCode? =
                when (verifyError) {
                    null -> null
                    true -> EStatusRegisterEmailCode.CODE_CONFIRMED
                    else -> EStatusRegisterEmailCode.CODE_WRONG
                }
            // Derives six statuses, one per code cell, and any verify result overrides all of
            // them. Otherwise filled cells get the input status, the first empty cell gets the
            // ready status, and later empty cells get CODE_EMPTY. For the code "12", cells 0 and 1
            // get input, cell 2 gets ready, and cells 3 to 5 get empty. For an empty code, cell 0
            // is ready and the rest are empty.
            List(6) {
                val selectedCharPrev = if (it <= 0) null else codeText.getOrNull(it-1)
                val selectedChar = codeText.getOrNull(it)
                when {
                    verifyStatus != null -> verifyStatus
                    selectedChar != null -> emailCodeInputStatus
                    selectedCharPrev == null && it != 0 -> EStatusRegisterEmailCode.CODE_EMPTY
                    else -> emailCodeReadyStatus
                }
            }
        }
    }

    // The code and verify holders are shared with the derived list above, so writes made by the
    // view model change the cell statuses at once.
    return RegisterViewModel(
        _email = rememberSaveable { mutableStateOf(null) },
        _password = rememberSaveable { mutableStateOf(null) },
        _passwordRecheck = rememberSaveable { mutableStateOf(null) },
        _userName = rememberSaveable { mutableStateOf(null) },
        _emailCode = emailCodeStorage,
        _limitTimeString = rememberSaveable{ mutableStateOf("") },
        _emailCodeVerify = emailCodeVerifyStorage,
        _token = rememberSaveable{ mutableStateOf("") },
        emailCodeError = emailCodeErrorList,
        billingService = getGoogleBillingService(),
        userDefault = getUserInfo(),
        application = (LocalContext.current as Activity).application,
        viewModelScope = rememberCoroutineScope(),
        repoProvider = getRepositoryProvider(),
        amplitude = getAmplitude()
    )
}

class RegisterViewModel(
    private val _email:  MutableState<String?>,
    private val _password:  MutableState<String?>,
    private val _passwordRecheck:  MutableState<String?>,
    private val _userName:  MutableState<String?>,
    private val _emailCode:  MutableState<String?>,
    private val _token:  MutableState<String>,
    private val _emailCodeVerify:  MutableState<Boolean?>,
    private val _limitTimeString:  MutableState<String>,
    override val emailCodeError: State<List<AccountTextFieldErrorStatus>>,
    private val billingService: GoogleBillingService,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    val amplitude: Amplitude,
) : CherrypicViewModelBase,
    RegisterViewModelBase {
    /**
     * Sets the verify result to false, which shows CODE_WRONG in every cell until the code is
     * edited below six characters again.
     */
    fun timeEnd() {
        _emailCodeVerify.value = false
    }

    val accountRepo: AccountRepository = repoProvider.accountRepo()
    val userRepo: UserRepository = repoProvider.userRepo()
    val tokenRepo: TokenRepository = repoProvider.tokenRepo()
    val cherrypicRepo: CherrypicRepository = repoProvider.cherrypicRepo()

    /**
     * Becomes true once a successful code check stores a non-empty token. The token starts as an
     * empty string.
     */
    override val emailVerified: State<Boolean> = derivedStateOf { _token.value.isNotEmpty() }

    override val email: State<String?> get() = _email
    override val emailError: State<EStatusEmail> = derivedStateOf {
        EStatusEmail.getStatusByEmail(_email.value)
    }

    override val password: State<String?> get() = _password
    /**
     * Null means nothing has been typed yet. Any non-null value, including an empty string, goes
     * through validatePassword, and a failure is reported as NEW_PASSWORD_WRONG_LENGTH.
     */
    override val passwordError: State<EStatusPassword> =
        derivedStateOf {
            val value = _password.value
            when {
                value == null -> EStatusPassword.NEW_PASSWORD_EMPTY
                value.validatePassword() ->
                    EStatusPassword.NEW_PASSWORD_CONFIRMED

                else -> EStatusPassword.NEW_PASSWORD_WRONG_LENGTH
            }
        }
    override val passwordRecheck: State<String?> get() = _passwordRecheck
    /**
     * The repeat stays EMPTY while the password is null, empty or itself an error, so a mismatch
     * is reported only once a valid password exists. A null repeat is compared as an empty string.
     */
    override val passwordRecheckError: State<EStatusPasswordRepeat> =
        derivedStateOf {
            when {
                _password.value == null || _password.value!!.isEmpty() -> EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY
                passwordError.value.isError -> EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY
                _password.value!!.validatePasswordRecheck(_passwordRecheck.value ?: "") ->
                    EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED

                else -> EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_INCORRECT
            }
        }

    override val username: State<String?> get() = _userName
    override val usernameError: State<EStatusRegisterUsername> =
        derivedStateOf {
            EStatusRegisterUsername.getStatusByUsername(_userName.value)
        }

    override val emailCode: State<String?> get() = _emailCode
    override val limitTimeString: State<String>
        get() = _limitTimeString

    /**
     * Input longer than 255 characters is dropped whole rather than truncated, so the previous
     * value stays in place.
     */
    fun setEmail(email: String) {
        if (email.length <= 255) _email.value = email
    }

    /**
     * Same rule with a 15-character limit, which setPasswordRecheck also uses.
     */
    fun setPassword(password: String) {
        if (password.length <= 15) _password.value = password
    }

    // The code is verified automatically once all six characters are entered.
    fun setEmailCode(
        parentCode: Int?,
        isUnderAge: Boolean,
        emailCode: String,
        onDisconnected: () -> Unit,
        onError: ((String) -> Unit),
        onSuccess: (() -> Unit)
    ) {
        // Input longer than six characters is ignored. Any shorter value clears the verify result
        // back to null, so the cells return to per-character statuses. Exactly six hands the
        // callbacks on to checkRegisterEmailCode.
        if (emailCode.length <= 6) {
            _emailCode.value = emailCode
            if (emailCode.length < 6) {
                _emailCodeVerify.value = null
            } else {
                checkRegisterEmailCode(parentCode, isUnderAge,  onDisconnected, onError, onSuccess)
            }
        }
    }

    fun setName(string: String) {
        // A name over 50 characters is never stored. Instead, a toast reports how far over the
        // limit it is, so 53 characters gives 3. Within the limit, only names matching
        // userNameRegex are stored, and a non-matching edit leaves the old name.
        if (string.length > 50 && string.length >= (_userName.value?.length ?: 0)) {
            val description = getDescriptionOverflowMessage(appContext, string.length - 50)
            Toast.makeText(appContext, description, Toast.LENGTH_SHORT).show()
        } else if (string.matches(userNameRegex)) {
            _userName.value = string
        }
    }

    fun setPasswordRecheck(password: String) {
        if (password.length <= 15) _passwordRecheck.value = password
    }

    fun register(
        parentCode : Int?,
        isUnderAge : Boolean,
        onRegisterSuccess: () -> Unit,
        onRegisterFail: (String) -> Unit,
        onLoginFail: (String) -> Unit = {},
        onInternetDisconnected: () -> Unit = {},
        language : String,
    ): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on Dispatchers.IO. When offline, only onInternetDisconnected is called, on the
            // main dispatcher.
            if (!isNetworkConnectedNow) withContext(Dispatchers.Main) { onInternetDisconnected() }
            else {
                // Any error status ends the job with no callback at all.
                if (emailError.value.isError || passwordError.value.isError || passwordRecheckError.value.isError || usernameError.value.isError) {
                    return@launch
                }

                // token is the value stored by a successful code check, and it is empty if no
                // check has succeeded.
                val result: ApiState<Unit> =
                    accountRepo.register(
                        name = _userName.value!!,
                        email = _email.value!!,
                        password = _password.value!!,
                        token = _token.value,
                        isUnderAge,
                        parentCode
                    )

                when (result) {
                    is ApiState.Success -> {
                        // A successful registration logs in right away with the same email and
                        // password. login launches its own job in viewModelScope, so the Job
                        // returned by register can complete before the login finishes.
                        login(
                            language,
                            onSuccess = onRegisterSuccess,
                            onFail = onLoginFail,
                            onInternetDisconnected = onInternetDisconnected,
                        )
                    }

                    else -> {
                        // Every non-success ApiState is reported to onRegisterFail with its
                        // message.
                        withContext(Dispatchers.Main) {
                            onRegisterFail(result.message)
                        }
                    }
                }
            }
        }

    fun login(
        language: String,
        onSuccess: () -> Unit,
        onFail: (String) -> Unit,
        onInternetDisconnected: () -> Unit = {},
        ): Job =
        viewModelScope.launch(Dispatchers.IO) {
            if (isNetworkConnectedNow) {
                // The validity checks are passed as lambdas rather than values, so the statuses
                // are read only when loginStatic invokes them.
                loginStatic(
                    repoProvider,
                    userDefault,
                    billingService,
                    { !emailError.value.isError },
                    { !passwordError.value.isError },
                    email = _email.value!!,
                    password = _password.value!!,
                    onSuccess = onSuccess,
                    onError = onFail,
                    language = language,
                    amplitude = amplitude,
                )
            } else withContext(Dispatchers.Main) { onInternetDisconnected() }
        }

    /**
     * Launched on the scope's own dispatcher, not Dispatchers.IO like register and login. On
     * success, the returned data is stored as limitTimeString before onSuccess runs.
     */
    fun requestRegisterEmailCode(
        parentCode: Int?,
        isUnderAge: Boolean,
        onDisconnected: () -> Unit,
        onError: ((String) -> Unit),
        onSuccess: (() -> Unit),
    ): Job = viewModelScope.launch {
        if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) { onDisconnected() }
        val result = accountRepo.sendEmailToNewUser(_email.value!!, isUnderAge, parentCode)
        if (isNotSuccessFul(result)) {
            withContext(Dispatchers.Main) {
                onError(result.message)
            }
        } else {
            _limitTimeString.value = result.data!!
            withContext(Dispatchers.Main) {
                onSuccess()
            }
        }
    }

    private fun checkRegisterEmailCode(
        parentCode: Int?,
        isUnderAge: Boolean,
        onDisconnected: () -> Unit,
        onError: ((String) -> Unit),
        onSuccess: (() -> Unit),
    ): Job =
        viewModelScope.launch {
            // When offline, the typed code is cleared to an empty string. The cells reset to cell
            // 0 ready and the rest empty, so the code must be typed again.
            if (isNetworkConnectedNow.not()) {
                _emailCode.value = ""
                return@launch withContext(Dispatchers.Main) {
                    onDisconnected()
                }
            }

            val result = accountRepo.verifyEmailCodeFromNewUser(
                _email.value!!,
                _emailCode.value!!,
                isUnderAge,
                parentCode
            )

            // A failed check sets the verify result to false, turning all six cells to CODE_WRONG.
            // Success sets it to true and stores the returned token, which makes emailVerified
            // true and supplies the token for register.
            if (isError(result)) {
                _emailCodeVerify.value = false
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            } else {
                _emailCodeVerify.value = true
                _token.value = result.data!!
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }
        }
}
