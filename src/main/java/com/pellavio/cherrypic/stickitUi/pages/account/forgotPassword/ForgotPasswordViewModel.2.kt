package com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword

import android.app.Application

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeInputStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeReadyStatus
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

import kotlin.text.getOrNull

/**
 * A new view model wrapper is built on each recomposition, but the state it holds is remembered
 * here.
 */
@Composable
fun getForgotPasswordViewModel() : ForgotPasswordViewModel {
    // The saveable state survives recreation, so typed code and verify result persist across
    // configuration changes; the derived statuses are recomputed from them.
    val emailCode = rememberSaveable() { mutableStateOf<String?>(null) }
    val emailCodeVerify = rememberSaveable() { mutableStateOf<Boolean?>(null) }

    val CODE_INPUT
            = getStatusRegisterEmailCodeCodeInputStatus()
    val CODE_READY
            = getStatusRegisterEmailCodeCodeReadyStatus()

    // One status per code digit: verification result wins, otherwise based on what has been typed
    val emailCodeError = remember { derivedStateOf {
            // A null code is treated as empty, so before anything is typed cell 0 is READY and the
            // rest are EMPTY.
            val emailCodeValue = emailCode.value ?: ""
            val codeVerify = emailCodeVerify.value

            (0 until 6).map { index ->
                val previousChar =
                    if (index == 0) null else emailCodeValue.getOrNull(index - 1)
                val currentChar =
                    emailCodeValue.getOrNull(index)

                // A verification result overrides per-digit state, so all six cells show the same
                // CONFIRMED or WRONG status until it is reset to null.
                if (codeVerify != null) {
                    if (codeVerify == true) {
                        EStatusRegisterEmailCode.CODE_CONFIRMED
                    } else {
                        EStatusRegisterEmailCode.CODE_WRONG
                    }
                } else {
                    if (currentChar != null) {
                        CODE_INPUT
                    } else {
                        // An empty cell that follows another empty cell is CODE_EMPTY, while the
                        // first cell, or the empty cell right after the last typed digit, is
                        // CODE_READY. For "12" the statuses are INPUT, INPUT, READY, EMPTY, EMPTY,
                        // EMPTY.
                        if (previousChar == null && index != 0) EStatusRegisterEmailCode.CODE_EMPTY
                        else CODE_READY
                    }
                }
            }
        }
    }


    val newPassword = rememberSaveable() { mutableStateOf<String?>(null) }
    val newPasswordRepeat = rememberSaveable() { mutableStateOf<String?>(null) }
    val email = rememberSaveable() { mutableStateOf<String?>(null) }

    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()

    val coroutineScope = rememberCoroutineScope()

    return ForgotPasswordViewModel(
        newPassword,
        newPasswordRepeat,
        email,
        emailCode,
        emailCodeVerify,
        emailCodeError,


        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )
}
