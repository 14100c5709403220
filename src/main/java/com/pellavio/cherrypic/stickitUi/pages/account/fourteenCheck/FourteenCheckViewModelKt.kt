/*
 * Builds the age check's view model from state that lives in the calling composition. The
 * guardian's name, e-mail, typed code and verify result are kept with rememberSaveable, so they
 * survive recreation of the activity. The field statuses and the six per-cell code statuses are
 * derived from those values and recompute whenever they change. The application, repository
 * provider, user info and a coroutine scope tied to this composition are passed along with them.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.data.enumData.status.getNewEmailStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeInputStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeReadyStatus
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

/** The age check of a new user (before registering) or of a signed-in one. */
@Composable
fun getFourteenCheckViewModel(isNewUser: Boolean): FourteenCheckViewModel {
    // Every value that the view model writes back is a saveable state; the status states below are
    // only read by the page.
    val name = rememberSaveable { mutableStateOf<String?>(null) }
    val email = rememberSaveable { mutableStateOf<String?>(null) }
    val emailCode = rememberSaveable { mutableStateOf("") }
    val emailVerify = rememberSaveable { mutableStateOf<Boolean?>(null) }
    val inputStatus = getStatusRegisterEmailCodeCodeInputStatus()
    val readyStatus = getStatusRegisterEmailCodeCodeReadyStatus()
    // As on the register page: a verify result marks all six cells, else typed, next and empty cells.
    val emailCodeError = remember {
        derivedStateOf {
            // Six cells, one per code digit. Worked case with verify still null and typed code
            // "12": cells 0 and 1 hold a character and get inputStatus. Cell 2 follows a filled
            // cell, so it gets readyStatus. Cells 3 to 5 get CODE_EMPTY. With an empty code, only
            // cell 0 gets readyStatus.
            List(6) {
                when {
                    emailVerify.value == true -> EStatusRegisterEmailCode.CODE_CONFIRMED
                    emailVerify.value == false -> EStatusRegisterEmailCode.CODE_WRONG
                    emailCode.value.getOrNull(it) != null -> inputStatus
                    it == 0 || emailCode.value.getOrNull(it - 1) != null -> readyStatus
                    else -> EStatusRegisterEmailCode.CODE_EMPTY
                }
            }
        }
    }
    // The e-mail and name statuses are wrapped in derivedStateOf inside remember, so they are
    // built once and then follow each edit of email and name.
    return FourteenCheckViewModel(
        isNewUser,
        name,
        email,
        remember { derivedStateOf { getNewEmailStatus(email.value) } },
        remember { derivedStateOf { EStatusRegisterUsername.getStatusByUsername(name.value) } },
        emailCode,
        emailVerify,
        rememberSaveable { mutableStateOf<Int?>(null) },
        rememberSaveable { mutableStateOf<String?>(null) },
        getApplication(),
        getRepositoryProvider(),
        getUserInfo(),
        rememberCoroutineScope(),
        emailCodeError,
    )
}
