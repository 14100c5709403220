/*
 * Display states for the email verification code field, each bundling a message string, text and
 * border colors, and an error flag.
 */
package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.color.STICKIT_ERROR_ERROR
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_CONFIRMED_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_ERROR_TEXT_COLOR

/**
 * fieldIconRes defaults to null and no constant passes it, so none of these states shows an icon.
 */
enum class EStatusRegisterEmailCode(
    override val textRes: Int,
    override val color: Color,
    override val borderColor: Color,
    override val fieldIconRes: Int? = null,
    override val isError: Boolean
): AccountTextFieldErrorStatus {
    /**
     * Shows an empty message in transparent text with a gray border; isError is true, so an empty
     * code does not count as valid.
     */
    CODE_EMPTY(
        textRes = R.string.empty,
        color = CHERRYPIC_TRANSPARENT,
        borderColor = STICKIT_GRAY90,
        isError = true
    ),
    /**
     * The only non-error state, with its border taken from the blue theme's first color.
     */
    CODE_CONFIRMED(
        textRes = R.string.register_page_email_code_ok,
        color = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_CONFIRMED_TEXT_COLOR,
        borderColor = EStickitColorTheme.blue.color0,
        isError = false
    ),
    CODE_WRONG(
        textRes = R.string.register_page_email_code_wrong,
        color = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_ERROR_TEXT_COLOR,
        borderColor = STICKIT_ERROR_ERROR,
        isError = true
    )
}
