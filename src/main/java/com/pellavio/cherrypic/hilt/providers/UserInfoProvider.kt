/*
 * Fetches the user-info object from the Application-level Hilt graph through the
 * CherrypicUserInfoProvider entry point, either inside a composable or from a plain Context.
 */
package com.pellavio.cherrypic.hilt.providers

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import dagger.hilt.android.EntryPointAccessors

/**
 * [EntryPointAccessors]를 통해 Application 레벨에서 주입된 [CherrypicUserInfoImpl]에 접근하여 사용자 정보를 얻습니다.
 *
 * @return 대상 [CherrypicUserInfo] 구현체가 반환됩니다.
 * */
@Composable
fun getUserInfo(): CherrypicUserInfo {
    // The application context is used so the lookup reaches the Application component, not the
    // current Activity.
    val context = LocalContext.current.applicationContext
    return EntryPointAccessors
        .fromApplication(context, CherrypicUserInfoProvider::class.java)
        .userInfo()
}

/**
 * Non-composable variant for callers that hold a Context outside composition.
 */
fun getUserInfo(appContext: Context): CherrypicUserInfo {
    return EntryPointAccessors
        .fromApplication(appContext, CherrypicUserInfoProvider::class.java)
        .userInfo()
}
