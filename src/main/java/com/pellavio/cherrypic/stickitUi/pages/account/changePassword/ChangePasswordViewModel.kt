/*
 * Keeps a new password and its repeat as Compose state, derives a validation status for each field
 * from them, and sends the new password to the account repository. The composable factory at the
 * end supplies saveable state and a composition-bound coroutine scope. Typing goes through the two
 * change handlers, which the derived statuses observe. changePassword runs its network work on the
 * IO dispatcher and invokes exactly one caller callback on the main thread.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.changePassword

import android.app.Application
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.compose.getApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangePasswordViewModel(
    private val _newPassword: MutableState<String?>,
    private val _newPasswordRepeat: MutableState<String?>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase {

    private val accountRepository = repoProvider.accountRepo()
    /**
     * Requires a stored access token: the non-null assertion throws if the token repository
     * returns null.
     */
    private fun getAccessToken(): String = repoProvider.tokenRepo().getAccessToken()!!
    val newPassword: State<String?> get() = _newPassword
    val newPasswordRepeat: State<String?> get() = _newPasswordRepeat

    fun onNewPasswordChange(newPassword: String) {
        _newPassword.value = newPassword
    }

    fun onNewPasswordRepeatChange(newPasswordRepeat: String) {
        _newPasswordRepeat.value = newPasswordRepeat
    }

    /**
     * derivedStateOf rereads the backing state inside its lambda, so the status updates on its own
     * after each onNewPasswordChange call.
     */
    val newPasswordMessage: State<EStatusPassword> = derivedStateOf { getNewPasswordFieldStatus() }

    val newPasswordRepeatMessage: State<EStatusPasswordRepeat> = derivedStateOf { getNewPasswordRepeatFieldStatus() }

    // A password is accepted when it is 6 to 15 characters long
    private fun getNewPasswordFieldStatus(): EStatusPassword {
        // A null password (field never edited) has a null length and falls to the else branch, so
        // it reports wrong length, not empty; for example "abc" (3) is also wrong length.
        return when (_newPassword.value?.length) {
            0 -> {
                EStatusPassword.NEW_PASSWORD_EMPTY
            }
            in 6..15 -> {
                EStatusPassword.NEW_PASSWORD_CONFIRMED
            }
            else -> {
                EStatusPassword.NEW_PASSWORD_WRONG_LENGTH
            }
        }
    }

    private fun getNewPasswordRepeatFieldStatus(): EStatusPasswordRepeat {
        return when {
            // Whenever the new-password status counts as an error, the repeat field shows the
            // empty status whatever it holds, so a mismatch only surfaces once the first field is
            // accepted.
            getNewPasswordFieldStatus().isError -> {
                EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY
            }
            // Compares nullable strings, so two untouched fields (both null) are equal.
            _newPasswordRepeat.value != _newPassword.value -> {
                EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_INCORRECT
            }
            else -> {
                EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED
            }
        }
    }

    fun changePassword(
        onError: (errorMessage: String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {

        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) {
                onDisconnected()
            }

            return@launch
        }

        // Only null stops the request; any non-null value, including an empty string, is sent to
        // the repository.
        val newPassword = _newPassword.value ?: kotlin.run {
            withContext(Dispatchers.Main) {
                Toast.makeText(
                    application.applicationContext,
                    R.string.change_password_page_empty_new_password,
                    Toast.LENGTH_SHORT
                ).show()
            }
            return@launch
        }

        val response = accountRepository.changePassword(getAccessToken(), newPassword)
        // Callbacks run on the main thread because callers may update UI from them.
        withContext(Dispatchers.Main) {
            if (response.isError()) {
                onError(response.message)
            } else {
                onSuccess()
            }
        }
    }
}

@Composable
fun getChangePasswordViewModel(): ChangePasswordViewModel {
    // A new instance is built on each recomposition, but rememberSaveable keeps the field values
    // across recompositions and configuration changes, and the remembered scope cancels requests
    // once this call leaves composition.
    return ChangePasswordViewModel(
        _newPassword = rememberSaveable { mutableStateOf<String?>(null) },
        _newPasswordRepeat = rememberSaveable { mutableStateOf<String?>(null) },
        application = getApplication(),
        userDefault = getUserInfo(),
        repoProvider = getRepositoryProvider(),
        viewModelScope = rememberCoroutineScope()
    )
}
