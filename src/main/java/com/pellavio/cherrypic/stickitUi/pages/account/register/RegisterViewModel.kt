package com.pellavio.cherrypic.stickitUi.pages.account.register

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterEmailCode
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeInputStatus
import com.pellavio.cherrypic.data.enumData.status.getStatusRegisterEmailCodeCodeReadyStatus
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo

/**
 * Creates the state holders with rememberSaveable so typed fields survive configuration changes.
 */
@Composable
fun getRegisterViewModel(): RegisterViewModel {
    val emailCodeInputStatus = getStatusRegisterEmailCodeCodeInputStatus()
    val emailCodeReadyStatus = getStatusRegisterEmailCodeCodeReadyStatus()
    val emailCodeStorage = rememberSaveable { mutableStateOf<String?>(null) }
    val emailCodeVerifyStorage = rememberSaveable { mutableStateOf<Boolean?>(null) }

    // Remembered once so the derived list recomputes only when the code text or verify result
    // changes, not on every recomposition.
    val emailCodeErrorList = remember {
        derivedStateOf {
            // A null code is treated as blank, so before any input cell 0 is ready and the rest
            // are empty.
            val codeText: String = emailCodeStorage.value ?: ""
            val verifyError: Boolean? = emailCodeVerifyStorage.value
            val verifyStatus: EStatusRegisterEmailCode? =
                when (verifyError) {
                    null -> null
                    true -> EStatusRegisterEmailCode.CODE_CONFIRMED
                    else -> EStatusRegisterEmailCode.CODE_WRONG
                }
            // Always six cells, one per code digit; a code longer than six characters is not
            // reflected past the sixth.
            List(6) {
                val selectedCharPrev = if (it <= 0) null else codeText.getOrNull(it-1)
                val selectedChar = codeText.getOrNull(it)
                when {
                    // A verify result overrides every cell: null while unverified, true marks all
                    // six confirmed, false marks all six wrong.
                    verifyStatus != null -> verifyStatus
                    selectedChar != null -> emailCodeInputStatus
                    // A cell after the first whose predecessor is still blank is empty; e.g. with
                    // "12" typed, cells 0-1 show input, cell 2 shows ready, cells 3-5 show empty.
                    selectedCharPrev == null && it != 0 -> EStatusRegisterEmailCode.CODE_EMPTY
                    else -> emailCodeReadyStatus
                }
            }
        }
    }

    return RegisterViewModel(
        email = rememberSaveable { mutableStateOf(null) },
        password = rememberSaveable { mutableStateOf(null) },
        passwordRecheck = rememberSaveable { mutableStateOf(null) },
        username = rememberSaveable { mutableStateOf(null) },
        emailCodeStorage,
        limitTimeStringStorage = rememberSaveable{ mutableStateOf("") },
        emailCodeVerifyStorage,
        emailCodeInput = rememberSaveable{ mutableStateOf(null) },
        emailCodeErrorList,
        googleBillingService = getGoogleBillingService(),
        userInfo = getUserInfo(),
        app = (LocalContext.current as Activity).application,
        coroutineScope = rememberCoroutineScope(),
        authRepo = getRepositoryProvider(),
        amplitude = getAmplitude()
    )
}
