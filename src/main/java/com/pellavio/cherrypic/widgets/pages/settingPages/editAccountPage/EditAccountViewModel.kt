/*
 * Holds the edit-account form state in Compose states supplied by the caller and exposes them
 * read-only. It fills them from the locally stored user (login type) and from the account
 * repository (birth date, gender, email verification, marketing agreement). Each network method
 * runs on the IO dispatcher, checks connectivity first, and reports disconnection or failure
 * through callbacks switched to the Main dispatcher. The setters change the form locally. save
 * then sends the marketing agreement and the personal information in two separate jobs and calls
 * onSuccess only when neither job reported a problem.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeLogin
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.AlarmRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The caller creates and owns the mutable states, and the public State properties below return
 * those same objects typed as read-only. Anything else holding the MutableState sees every change
 * made here.
 */
class EditAccountViewModel(
    private val _loginType: MutableState<ETypeLogin?>,
    private val _emailVerified: MutableState<Boolean>,
    private val _birthDate: MutableState<CherrypicDateValue?>,
    private val _gender: MutableState<ETypeGender?>,
    private val _marketingAgreement: MutableState<Boolean>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase, EditAccountViewModelBase {
    private val accountRepo: AccountRepository = repoProvider.accountRepo()
    private val alarmRepo: AlarmRepository = repoProvider.alarmRepo()
    override val loginType: State<ETypeLogin?> get() = _loginType
    override val emailVerified: State<Boolean> get() = _emailVerified
    override val birthDate: State<CherrypicDateValue?> get() = _birthDate
    override val gender: State<ETypeGender?> get() = _gender
    override val marketingAgreement: State<Boolean> get() = _marketingAgreement

    override val email get() = userDefault.user.value?.email ?: ""

    /**
     * This is a getter, so each request reads the token current at that moment. The !! throws if
     * the token repository returns null, so every network method needs a stored token.
     */
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()!!

    fun setBirthDate(date: CherrypicDateValue) = _birthDate.let { it.value = date }

    fun setMarketingAgreement(agree: Boolean) = _marketingAgreement.let { it.value = agree }
    fun setGender(gender: ETypeGender?) = _gender.let { it.value = gender }

    fun initLoadLoginType() {
        // This is null when no user is loaded or the user has no login type; otherwise it is
        // whatever ETypeLogin.fromString returns.
        _loginType.value = userDefault.user.value?.loginType?.let { ETypeLogin.fromString(it) }
    }


    fun initLoadUserPersonalInformation(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // When offline, the coroutine ends here after onDisconnected runs on Main, so no request
        // is sent and no state changes.
        if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) {
            onDisconnected()
        }

        val result = accountRepo.getAccountPersonalInformation(this@EditAccountViewModel.accessToken)
        // On failure, only onError receives the message and the form keeps its previous values. On
        // success, the states are written from the IO coroutine, and a null data sets both birth
        // date and gender to null.
        when(result.isNotSuccessFul()) {
            true -> {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            }

            false -> {
                _birthDate.value = result.data?.birthDate
                _gender.value = result.data?.gender
            }
        }
    }

    fun initLoadEmailVerified(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) {
            onDisconnected()
        }

        val result = accountRepo.getEmailIsVerified(this@EditAccountViewModel.accessToken)
        when(result.isNotSuccessFul()) {
            true -> {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            }

            false -> {
                // Comparing with true maps a null result to false, so the flag is never left
                // unset.
                _emailVerified.value = result.data == true
            }
        }
    }

    fun initLoadMarketingAgreement(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) {
            onDisconnected()
        }

        val result = accountRepo.getMarketingAgreement(this@EditAccountViewModel.accessToken)
        when(result.isNotSuccessFul()) {
            true -> {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            }

            false -> {
                // A null or false result both turn the agreement off.
                _marketingAgreement.value = result.data == true
            }
        }
    }

    // Both saves run in parallel; onSuccess is called once both jobs have finished without failure.
    fun save(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        // Both jobs come from viewModelScope.launch, so they are not children of this coroutine
        // and the joins below are what wait for them. Either job's callbacks set failed before
        // forwarding. For example, if the device is offline, both jobs call onDisconnected, so the
        // caller hears it twice and onSuccess never runs.
        var failed = false
        val saveMarketingAgreementJob = saveMarketingAgreement(
            { failed = true; onError(it) }, { failed = true; onDisconnected() }
        )
        val userPersonalInformationJob = saveUserPersonalInformation(
            { failed = true; onError(it) }, { failed = true; onDisconnected() }
        )

        saveMarketingAgreementJob.join()
        userPersonalInformationJob.join()

        // This runs once both jobs have ended, and only when neither one returned early through
        // onDisconnected or reported through onError.
        if (!failed) withContext(Dispatchers.Main) { onSuccess() }
    }

    private fun saveMarketingAgreement(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) {
            onDisconnected()
        }

        // This sends whatever marketingAgreement holds when the job runs, so a
        // setMarketingAgreement call made before save is included.
        val result = alarmRepo.setAdAgreement(this@EditAccountViewModel.accessToken, marketingAgreement.value)
        when(result.isNotSuccessFul()) {
            true -> {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            }

            // A success does nothing here; save learns the outcome only from whether a callback
            // set its failed flag.
            false -> {  }
        }
    }

    private fun saveUserPersonalInformation(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow) return@launch withContext(Dispatchers.Main) {
            onDisconnected()
        }

        // Gender is sent as the enum constant's name, or null when no gender is chosen.
        val gender = _gender.value?.name
        val age = _birthDate.value
        // Unset birth date parts are sent as null; the tastes are not edited here (null keeps them).
        val result = accountRepo.setAccountPersonalInformation(
            accessToken = this@EditAccountViewModel.accessToken,
            birthYear = age?.year,
            birthMonth = age?.month,
            birthDay = age?.day,
            gender = gender,
            tastes = null
        )
        when(result.isNotSuccessFul()) {
            true -> {
                withContext(Dispatchers.Main) {
                    onError(result.message)
                }
            }

            // Like the marketing save, success needs no action because save checks the shared
            // failed flag after joining.
            false -> {  }
        }
    }
}
