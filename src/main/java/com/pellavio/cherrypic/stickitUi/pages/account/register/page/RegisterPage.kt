package com.pellavio.cherrypic.stickitUi.pages.account.register.page

import androidx.compose.runtime.Composable
import com.pellavio.cherrypic.data.theme.CherrypicTheme

/**
 * Builds a fresh RegisterPageViewModel with no arguments.
 */
@ThemePreview
@Composable
private fun InputEmailContentPreview() {
    CherrypicTheme {
        InputEmailContent(
            registerPageViewModel = RegisterPageViewModel(),
        )
    }
}

/**
 * Preview only: the values are fixed sample data, and birthday reads the clock, so the rendered
 * date changes on each run.
 */
@ThemePreview
@Composable
private fun RegisterPageInputInfoUIPreview() {
    CherrypicTheme {
        RegisterPageInputInfoUI(
            nickName = "121212",
            nickNameState = false,
            avatarValue = EMPTY_URL,
            input1 = "121",
            setNickName = {},
            birthday = System.currentTimeMillis(),
            gender = 1,
            dismissClick = {},
            registerClick = {})
    }
}

/**
 * Only input4 is blank, so the preview shows a partly filled code.
 */
@ThemePreview
@Composable
private fun RegisterPageInputCodeUIPreview() {
    CherrypicTheme {
        RegisterPageInputCodeUI(
            "111",
            codeState = false,
            input1 = "1",
            input2 = "1",
            input3 = "1",
            input4 = "",

            ) {}
    }
}
