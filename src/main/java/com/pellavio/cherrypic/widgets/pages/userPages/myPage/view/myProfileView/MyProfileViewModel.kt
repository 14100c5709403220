/*
 * Holds the state behind the profile tab and loads it. loadUserSelf runs on the IO dispatcher: it
 * turns the refreshing flag on, reloads the stored user info, then calls loadProfileStats, and
 * finally turns the flag off. loadProfileStats checks the network first and then calls the stats
 * API. On success it sends the counts to Amplitude and stores them. The failure callbacks are
 * switched to the Main dispatcher.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.amplitude.android.Amplitude
import com.amplitude.core.events.Identify
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The mutable states are passed in from outside, so the caller owns them and sees every write made
 * here.
 */
class MyProfileViewModel(
    /**PUBLIC**/
    val userSelfState : State<MyUserValue?>,
    /**PRIVATE**/
    private val _refreshing: MutableState<Boolean>,
    private val _profileStats : MutableState<ProfileStatsValue?>,
    private val amplitude : Amplitude,
    /**COMMON**/
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    /**
     * Read once when the view model is created, so later changes in userDefault are not picked up.
     */
    val usingCherryStyle = userDefault.usingCherryStyle

    //Repository
    private val userRepo = repoProvider.userRepo()

    /** getters **/
    val refreshing: State<Boolean> get() = _refreshing

    /**
     * Stays null until a stats call succeeds, and is set back to null if a successful result
     * carries no data.
     */
    val profileStats : State<ProfileStatsValue?> get() = _profileStats

    //accessToken
    val accessToken get() = repoProvider.tokenRepo().getAccessToken()

    /** 사용자 정보 불러오기) **/
    fun loadUserSelf(
        userId : Long,
        onDisconnected : () -> Unit,
        onError : (String) -> Unit
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            //1. 레포지토리 호출
            _refreshing.value = true
            // Needs a non-null access token. The getter asks the token repository again on each
            // access.
            userDefault.loadUserInfo(accessToken!!)
            //2. profileStats 불러오기
            loadProfileStats(accessToken!!,userId,onDisconnected = onDisconnected,onError = onError)
            //2. 연속방지 refreshing false ()
            _refreshing.value = false
        }

    /**
     * On each early return the current profile stats are left unchanged.
     */
    private suspend fun loadProfileStats(
        accessToken: String,
        userId : Long,
        onDisconnected: () -> Unit,
        onError: (String) -> Unit
    ) {
        //네트워크 끊김에 따른 유연한 대처
        if(!isNetworkConnectedNow()){
            // The callback runs on Main so it can touch the UI. The caller's coroutine waits until
            // it returns.
            withContext(Dispatchers.Main){
                //예외처리
                onDisconnected()
            }
            // The stats API is not called while the network is down.
            return
        }
        //profileStats API 불러오기)
        val result = userRepo.getProfileStats(accessToken,userId)
        //결과
        if(isNotSuccessFul(result)){
            // The result's message is passed to the caller as-is.
            withContext(Dispatchers.Main){
                //예외처리
                onError(result.message)
            }
            // On a failed result, Amplitude gets no update and the stored stats keep their old
            // value.
            return
        }
        //amplitude 값 업데이트
        with(result.data){
            // When the data is null, the Amplitude step is skipped, but the null is still stored
            // in the stats below.
            this?.let { data ->
                val identify = Identify()
                // These user property keys are the ones Amplitude records, so renaming a key
                // starts a new property there.
                identify.set("sale_num",data.sellCount)
                identify.set("likey_num",data.bookmarkCount)
                identify.set("post_num",data.postCount)
                identify.set("follower",data.followerCount)
                amplitude.identify(identify)
            }
        }
        //결과 값 업데이트
        _profileStats.value = result.data
    }
}
