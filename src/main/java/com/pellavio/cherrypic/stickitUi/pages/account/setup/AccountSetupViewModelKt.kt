/*
 * Builds an AccountSetupViewModel from Compose state held across recompositions. Birth date and
 * gender use rememberSaveable, so they also survive saved-state restore; the keyword lists are
 * remembered snapshot lists. Two derived flags follow those values. App-level dependencies and a
 * composition-bound coroutine scope are passed in as well.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getAccountSetupViewModel(): AccountSetupViewModel {
    val birthDate = rememberSaveable { mutableStateOf<CherrypicDateValue?>(null) }
    val gender = rememberSaveable { mutableStateOf<ETypeGender?>(null) }

    // True only once both birth date and gender are non-null.
    val nextAvailable = remember {
        derivedStateOf {
            birthDate.value != null && gender.value != null
        }
    }

    val pickedKeywords = rememberSnapshotStateList<String>()
    // Keyed on the size, so it is rebuilt whenever the count changes. It is true for any non-empty
    // selection.
    val keywordSelected = remember(pickedKeywords.size) {
        derivedStateOf { pickedKeywords.size > 0 }
    }

    val keywords = rememberSnapshotStateList<String>()

    // Same list object, not a copy, so edits through either name are shared.
    val selectedKeywords = pickedKeywords

    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()

    // Cancelled when this composable leaves composition.
    val coroutine = rememberCoroutineScope()

    // Arguments are positional, so their order must match the constructor's parameters.
    return AccountSetupViewModel(
        keywordSelected,
        keywords,
        birthDate,
        gender,
        selectedKeywords,
        nextAvailable,
        application,
        repositoryProvider,
        userInfo,
        coroutine
    )
}
