/*
 * Collects a user's birth date, gender and taste keywords during account setup and sends them to
 * the server. The screen writes choices through the setters, and Compose reads them back through
 * the exposed State and list fields. The three network methods share one pattern: they run on the
 * IO dispatcher, check connectivity first, and switch to Main for every callback and list change.
 * Each returns its Job, so a caller can cancel or await it.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountSetupViewModel(override val keywordSelected: State<Boolean>, override val keywords: SnapshotStateList<String>, private val _birthDate: MutableState<CherrypicDateValue?>, private val _gender: MutableState<ETypeGender?>, override val selectedKeywords: SnapshotStateList<String>, override val nextAvailable: State<Boolean>, override val application: Application, override val repoProvider: RepositoryProvider, override val userDefault: CherrypicUserInfo, override val viewModelScope: CoroutineScope):
    CherrypicViewModelBase, AccountSetupViewModelBase {
    private val accountRepo = repoProvider.accountRepo()
    private val metaRepo = repoProvider.metaRepo()
    private val myRepo = repoProvider.myRepo()
    /**
     * Mutable holders are exposed only as read-only State, so the setters below are the only
     * writers.
     */
    override val birthDate: State<CherrypicDateValue?> get() = _birthDate
    override val gender: State<ETypeGender?> get() = _gender
    /**
     * Fetched from the token repository on every read rather than cached in this class.
     */
    private val accessToken : String get() {
        return repoProvider.tokenRepo().getAccessToken()!!
    }
    fun setBirthDate(date: CherrypicDateValue){
        _birthDate.value = date
    }
    fun setGender(gender: ETypeGender?){
        _gender.value = gender
    }

    /**
     * Duplicates are not filtered, so the same keyword can be added twice; removeKeywords then
     * drops only the first match.
     */
    fun addKeyword(keyword: String){
        selectedKeywords.add(keyword)
    }
    fun removeKeywords(keyword: String){
        selectedKeywords.remove(keyword)
    }
    fun setUserLocale(
        onError: (String)-> Unit,
        onDisconnected: ()-> Unit,
        locale: String
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // When offline, only onDisconnected runs and no request is sent.
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }
            val res = myRepo.setUserLocale(
                accessToken = accessToken,
                locale = locale
            )
            // Only failures are reported; a successful locale update ends the job with no
            // callback.
            if (res.isError) {
                withContext(Dispatchers.Main) {
                    onError(res.message)
                }
                return@launch
            }
        }
    }
    fun loadTastesKeywords(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }
            val res = metaRepo.getKeywords()
            if (res.isNotSuccessFul) {
                withContext(Dispatchers.Main) {
                    onError(res.message)
                }
                return@launch
            }
            // The list is changed on Main because the UI observes it as snapshot state; clear
            // followed by addAll replaces the whole keyword set with the server's list.
            withContext(Dispatchers.Main) {
                keywords.clear()
                keywords.addAll(res.data!!)
            }
        }
    }
    fun save(
        onError: (String) -> Unit,
        onDisconnected: ()-> Unit,
        onSuccess: ()-> Unit
    ): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (!isNetworkConnectedNow) {
                withContext(Dispatchers.Main) {
                    onDisconnected()
                }
                return@launch
            }
            // The gender is sent as its enum constant name, or null if none was chosen; a missing
            // birth date likewise sends null year, month and day.
            val gender = _gender.value?.name
            val date = _birthDate.value
            val res = accountRepo.setAccountPersonalInformation(
                accessToken = accessToken,
                gender = gender,
                birthYear = date?.year,
                birthMonth = date?.month,
                birthDay = date?.day,
                tastes = selectedKeywords
            )
            if(res.isNotSuccessFul) {
                withContext(Dispatchers.Main){
                    onError(res.message)
                }
                return@launch
            }
            // onSuccess fires only after a successful response, never after an error or
            // disconnect.
            withContext(Dispatchers.Main){
                onSuccess()
            }
        }
    }
}
