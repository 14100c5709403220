/*
 * Builds an EditAccountViewModel inside composition. Five editable account fields live in
 * rememberSaveable state so they survive recreation. They are handed over together with the
 * application, user info, repository provider and a coroutine scope tied to this composition.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.editAccountPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeLogin
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getEditAccountViewModel(): EditAccountViewModel {
    // Each field starts empty (null or false) until filled elsewhere. Because rememberSaveable
    // stores these values, their types must be savable in the instance state.
    val loginType = rememberSaveable { mutableStateOf<ETypeLogin?>(null) }
    val emailVerified = rememberSaveable { mutableStateOf(false) }
    val birthDate = rememberSaveable { mutableStateOf<CherrypicDateValue?>(null) }
    val gender = rememberSaveable { mutableStateOf<ETypeGender?>(null) }
    val marketingAgreement = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userInfoVO = getUserInfo()
    val supabaseRepo = getRepositoryProvider()
    // This scope is cancelled when this composable leaves composition, so coroutines the view
    // model launches in it stop at that point.
    val coroutineScope = rememberCoroutineScope()
    return EditAccountViewModel(loginType, emailVerified, birthDate, gender, marketingAgreement, application, supabaseRepo, userInfoVO, coroutineScope)
}
