/*
 * Builds the verify-email view model during composition. The typed code, verification result and
 * time label survive recreation. A derived list turns the code and result into one status per code
 * box, and all of these are passed in with a scope tied to this composition.
 */
@file:JvmName("VerifyEmailViewModelKt")

package com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.status.AccountTextFieldErrorStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeInputStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeReadyStatus
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

@Composable
fun getVerifyEmailViewModel(): VerifyEmailViewModel {
  val emailCode = rememberSaveable { mutableStateOf<String?>(null) }
  // Null means the code has not been checked yet, while true or false forces the confirmed or
  // wrong status onto every box.
  val emailCodeVerify = rememberSaveable { mutableStateOf<Boolean?>(null) }
  val codeInputStatus = getStatusRegisterEmailCodeCodeInputStatus()
  val codeReadyStatus = getStatusRegisterEmailCodeCodeReadyStatus()
  // 인증 코드 6자리 각각의 표시 상태
  val emailCodeError =
    remember {
      // The derived value is recomputed only when emailCode or emailCodeVerify changes, and
      // remember keeps the same derived state across recompositions.
      derivedStateOf {
          val editingCode = emailCode.value ?: ""
          val codeAcceptedStatus =
            when (emailCodeVerify.value) {
              true -> EStatusRegisterEmailCode.CODE_CONFIRMED
              false -> EStatusRegisterEmailCode.CODE_WRONG
              null -> null
            }
          // Six statuses are produced, and a verify result overrides them all. Otherwise, with
          // code "12", boxes 0 and 1 get the input status, box 2 follows a filled box and gets the
          // ready status, and boxes 3 to 5 are empty. With no code, only box 0 is ready.
          buildList<AccountTextFieldErrorStatus> {
            repeat(5 + 1) { index ->
              val previousCharacter = editingCode.getOrNull(index - 1)
              val inputCharacter = editingCode.getOrNull(index)
              this@buildList.add(
                when {
                  codeAcceptedStatus != null -> codeAcceptedStatus
                  inputCharacter != null -> codeInputStatus
                  previousCharacter != null || index == 0 -> codeReadyStatus
                  else -> EStatusRegisterEmailCode.CODE_EMPTY
                })
            }
          }
        }
    }
  val limitTimeString = rememberSaveable { mutableStateOf<String?>(null) }
  val application = getApplication()
  val userInfo = getUserInfo()
  val repositoryProvider = getRepositoryProvider()
  val coroutineScope = rememberCoroutineScope()
  return VerifyEmailViewModel(
    _emailCode = emailCode,
    _emailCodeVerify = emailCodeVerify,
    _limitTimeString = limitTimeString,
    emailCodeError = emailCodeError,
    application = application,
    repoProvider = repositoryProvider,
    userDefault = userInfo,
    viewModelScope = coroutineScope,
  )
}
