/*
 * Builds a vertically scrolling column that stacks four copies of the registration input form,
 * spaced 10 dp apart and aligned to the start. Each copy gets fixed field text plus fixed
 * username, password and repeat statuses. Each of these values is wrapped as a State through
 * rememberUpdatedState. Every callback is an empty lambda, so typing or tapping in a copy changes
 * nothing, and the copies share no state. The copies run from the untouched form, through the
 * all-confirmed form, to two sets of error statuses.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername

/**
 * RegisterPageInputInfoUI를 네 가지 입력 상태로 세로로 나열해 보여주는 컴포저블 람다입니다.
 */
internal val RegisterInfoStatesPreview: @Composable () -> Unit = {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // rememberUpdatedState returns a State whose value is reset to its argument on each
        // recomposition. With a constant argument like this empty string, the State always reads
        // the same value, so a form copy only changes if this code is edited.
        val usernameTextFieldState1 = rememberUpdatedState("")
        val registerStatusUsername1 = rememberUpdatedState(
            EStatusRegisterUsername.NAME_NOT_YET_INPUT
        )
        val passwordTextFieldState1 = rememberUpdatedState("")
        val statusPassword1 = rememberUpdatedState(EStatusPassword.NEW_PASSWORD_EMPTY)
        val passwordRepeatTextFieldState1 = rememberUpdatedState("")
        val statusPasswordRepeat1 = rememberUpdatedState(
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY
        )
        // First block shows the untouched form: empty fields, with every status at its empty or
        // not-yet-input value. Its callbacks do nothing.
        RegisterPageInputInfoUI(
            setName = {},
            requestRegister = {},
            setPassword = {},
            navigateToServiceTerms = {},
            setPasswordCheck = {},
            navigateToPrivacyTerms = {},
            username = usernameTextFieldState1,
            usernameError = registerStatusUsername1,
            password = passwordTextFieldState1,
            passwordError = statusPassword1,
            passwordRecheck = passwordRepeatTextFieldState1,
            passwordRecheckError = statusPasswordRepeat1
        )
        // In the second copy, the name holds text and both password fields hold the same string.
        // The confirmed repeat status therefore agrees with what the two fields show.
        val usernameTextFieldState2 = rememberUpdatedState("ㅊㅔ리픽")
        val registerStatusUsername2 = rememberUpdatedState(
            EStatusRegisterUsername.NAME_CONFIRMED
        )
        val passwordTextFieldState2 = rememberUpdatedState("qlalfqjsth")
        val statusPassword2 = rememberUpdatedState(
            EStatusPassword.NEW_PASSWORD_CONFIRMED
        )
        val passwordRepeatTextFieldState2 = rememberUpdatedState("qlalfqjsth")
        val statusPasswordRepeat2 = rememberUpdatedState(
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED
        )
        // Second block shows the all-confirmed case. Each slot gets its own no-op lambda.
        RegisterPageInputInfoUI(
            setName = {},
            requestRegister = {},
            setPassword = {},
            navigateToServiceTerms = {},
            setPasswordCheck = {},
            navigateToPrivacyTerms = {},
            username = usernameTextFieldState2,
            usernameError = registerStatusUsername2,
            password = passwordTextFieldState2,
            passwordError = statusPassword2,
            passwordRecheck = passwordRepeatTextFieldState2,
            passwordRecheckError = statusPasswordRepeat2
        )
        // The third copy keeps the second copy's text but swaps every status for an error value.
        // Statuses here are passed in directly and are not computed from the text. So the repeat
        // field is given NEW_PASSWORD_REPEAT_INCORRECT even though both password strings are
        // equal.
        val usernameTextFieldState3 = rememberUpdatedState("ㅊㅔ리픽")
        val registerStatusUsername3 = rememberUpdatedState(
            EStatusRegisterUsername.NAME_OVERFLOW
        )
        val passwordTextFieldState3 = rememberUpdatedState("qlalfqjsth")
        val statusPassword3 = rememberUpdatedState(
            EStatusPassword.NEW_PASSWORD_WRONG_LENGTH
        )
        val passwordRepeatTextFieldState3 = rememberUpdatedState("qlalfqjsth")
        val statusPasswordRepeat3 = rememberUpdatedState(
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_INCORRECT
        )
        // Renders the overflowing-name, wrong-length-password and incorrect-repeat combination.
        RegisterPageInputInfoUI(
            setName = {},
            requestRegister = {},
            setPassword = {},
            navigateToServiceTerms = {},
            setPasswordCheck = {},
            navigateToPrivacyTerms = {},
            username = usernameTextFieldState3,
            usernameError = registerStatusUsername3,
            password = passwordTextFieldState3,
            passwordError = statusPassword3,
            passwordRecheck = passwordRepeatTextFieldState3,
            passwordRecheckError = statusPasswordRepeat3
        )
        // The fourth copy pairs an empty name with NAME_ZERO_LENGTH, while the first copy pairs
        // the same empty text with NAME_NOT_YET_INPUT. Together they show how the form renders
        // each empty-name status. The password fields repeat the third copy's values.
        val usernameTextFieldState4 = rememberUpdatedState("")
        val registerStatusUsername4 = rememberUpdatedState(
            EStatusRegisterUsername.NAME_ZERO_LENGTH
        )
        val passwordTextFieldState4 = rememberUpdatedState("qlalfqjsth")
        val statusPassword4 = rememberUpdatedState(
            EStatusPassword.NEW_PASSWORD_WRONG_LENGTH
        )
        val passwordRepeatTextFieldState4 = rememberUpdatedState("qlalfqjsth")
        val statusPasswordRepeat4 = rememberUpdatedState(
            EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_INCORRECT
        )
        // This is the last copy, and verticalScroll on the column keeps it reachable when the four
        // forms exceed the available height.
        RegisterPageInputInfoUI(
            setName = {},
            requestRegister = {},
            setPassword = {},
            navigateToServiceTerms = {},
            setPasswordCheck = {},
            navigateToPrivacyTerms = {},
            username = usernameTextFieldState4,
            usernameError = registerStatusUsername4,
            password = passwordTextFieldState4,
            passwordError = statusPassword4,
            passwordRecheck = passwordRepeatTextFieldState4,
            passwordRecheckError = statusPasswordRepeat4
        )
    }
}
