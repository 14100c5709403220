/*
 * Builds a MyProfileViewModel from composable code, handing it remembered state, app-level
 * providers and a composition-bound coroutine scope.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myProfileView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.utils.compose.getApplication

/**
 * A new MyProfileViewModel is built on every recomposition. Only the refreshing flag (starts
 * false), the profile stats (start null) and the scope persist, and the scope is cancelled when
 * this call leaves composition.
 */
@Composable
fun getMyProfileViewModel() =
    MyProfileViewModel(
        userSelfState = getUserInfo().user,
        _refreshing = rememberSaveable{mutableStateOf(false)} ,
        _profileStats = rememberSaveable { mutableStateOf<ProfileStatsValue?>(null) },
        application = getApplication(),
        repoProvider = getRepositoryProvider(),
        userDefault = getUserInfo(),
        amplitude=  getAmplitude(),
        viewModelScope = rememberCoroutineScope()
    )
