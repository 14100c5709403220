/*
 * Display states for the repeat-password field, each bundling a message string, text and border
 * colors, an optional icon and an error flag.
 */
package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_CONFIRMED_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_ERROR_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_CONFIRMED_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_ERROR_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_NORMAL_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ACCOUNT_TEXT_FIELD_NORMAL_BORDER_COLOR

/**
 * Arguments are named at each constant, so their order there need not follow this constructor.
 */
enum class EStatusPasswordRepeat(
    override val textRes: Int,
    override val color: Color,
    override val borderColor: Color,
    override val fieldIconRes: Int?,
    override val isError: Boolean
): AccountTextFieldErrorStatus {
    /**
     * Shows no message, with normal colors and no icon, yet isError is true, so checks on isError
     * treat an untouched field as not valid.
     */
    NEW_PASSWORD_REPEAT_EMPTY(
        textRes = R.string.empty, // ""
        color = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_NORMAL_TEXT_COLOR,
        borderColor = COMMON_ACCOUNT_TEXT_FIELD_NORMAL_BORDER_COLOR,
        fieldIconRes = null,
        isError = true
    ),
    /**
     * Uses the error colors and error icon with the mismatch message.
     */
    NEW_PASSWORD_REPEAT_INCORRECT(
        textRes = R.string.change_password_page_password_twice_field_error_message_incorrect,
        color = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_ERROR_TEXT_COLOR,
        fieldIconRes = R.drawable.new_ic_common_field_error,
        borderColor = COMMON_ACCOUNT_TEXT_FIELD_ERROR_BORDER_COLOR,
        isError = true
    ),
    /**
     * The only state with isError false; it pairs the confirmed message with the confirmed icon
     * and colors.
     */
    NEW_PASSWORD_REPEAT_CONFIRMED(
        textRes = R.string.change_password_page_password_twice_field_message_confirmed,
        color = COMMON_ACCOUNT_TEXT_FIELD_MESSAGE_CONFIRMED_TEXT_COLOR,
        fieldIconRes = R.drawable.new_ic_common_field_confirmed,
        borderColor = COMMON_ACCOUNT_TEXT_FIELD_CONFIRMED_BORDER_COLOR,
        isError = false
    )
}
