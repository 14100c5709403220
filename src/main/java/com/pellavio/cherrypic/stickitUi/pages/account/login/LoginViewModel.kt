/*
 * Holds the e-mail login form. Its two typed values live in saveable states supplied by
 * getNewLoginViewModel. The format statuses, and the one message shown under the fields, are
 * derived from those values, so they recompute whenever setEmail or setPassword writes. login runs
 * on the IO dispatcher: it reports through onDisconnected on the main thread when there is no
 * network, and otherwise hands the values, the format checks, billing and analytics to
 * loginStatic, which reports through the callbacks.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.login

import android.app.Application
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.getNewEmailStatus
import com.pellavio.cherrypic.data.enumData.status.getNewPasswordStatus
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.widgets.pages.account.loginStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The e-mail login page's state: both fields, their format checks and the login request. */
class LoginViewModel(
    private val _email: MutableState<String?>,
    private val _password: MutableState<String?>,
    private val billingService: GoogleBillingService,
    private val amplitude: Amplitude,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase, LoginViewModelBase {
    /**
     * The page sees read-only views of the two fields; only setEmail and setPassword write them.
     */
    override val email: State<String?> get() = _email
    override val password: State<String?> get() = _password
    override val emailError: State<EStatusEmail> = derivedStateOf { getNewEmailStatus(_email.value) }
    override val passwordError: State<EStatusPassword> = derivedStateOf { getNewPasswordStatus(_password.value) }

    /** The message under the fields: a typed address or password that breaks its format rule. */
    override val errorMessage: State<Int?> = derivedStateOf {
        // The e-mail check wins: with both a badly typed address and a password of the wrong
        // length, only the e-mail message shows. NEW_PASSWORD_WRONG_LENGTH is the only password
        // status that gives a message.
        when {
            emailError.value == EStatusEmail.WRONG_EMAIL_TYPED -> R.string.find_password_page_wrong_email_message
            passwordError.value == EStatusPassword.NEW_PASSWORD_WRONG_LENGTH -> R.string.register_page_password_wrong_length_message
            else -> null
        }
    }

    fun setEmail(email: String) {
        _email.value = email
    }

    fun setPassword(password: String) {
        _password.value = password
    }

    fun login(language: String, onSuccess: () -> Unit, onError: (String) -> Unit, onDisconnected: () -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO) {
            // The connection is checked before any request. onDisconnected is switched to the main
            // dispatcher, while the rest of the work stays on IO.
            if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) { onDisconnected() }
            // The format checks are passed as lambdas, so loginStatic reads the statuses when it
            // calls them. A null field is sent as an empty string.
            loginStatic(
                repoProvider,
                userDefault,
                billingService,
                { !emailError.value.isError },
                { !passwordError.value.isError },
                email = _email.value.orEmpty(),
                password = _password.value.orEmpty(),
                onSuccess = onSuccess,
                onError = onError,
                language = language,
                amplitude = amplitude,
            )
        }
}

/**
 * Each call builds a new LoginViewModel, but the field states and the scope are remembered in the
 * composition, so the typed values persist across recompositions and launched logins end with the
 * scope when the composable leaves.
 */
@Composable
fun getNewLoginViewModel(): LoginViewModel = LoginViewModel(
    _email = rememberSaveable { mutableStateOf(null) },
    _password = rememberSaveable { mutableStateOf(null) },
    billingService = getGoogleBillingService(),
    amplitude = getAmplitude(),
    application = getApplication(),
    repoProvider = getRepositoryProvider(),
    userDefault = getUserInfo(),
    viewModelScope = rememberCoroutineScope(),
)
