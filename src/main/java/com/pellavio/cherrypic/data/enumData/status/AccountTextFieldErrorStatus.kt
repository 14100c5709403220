package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.ui.graphics.Color

/**
 * textRes Field가 추가된 AccountTextFieldStatus
 * @param textRes : String resource 번호
 * @param color : 글자 Color Code
 * @param fieldIconRes : Textfield에 사용할 Icon 관련 Drawable resource 번호 (없다면 null 입력)
 * @param borderColor : Textfield에 사용할 Border 색상 Code
 * @param isError : 에러 여부
 */
interface AccountTextFieldErrorStatus: AccountTextFieldStatus {
    /**
     * String resource for the message; shared by the enum statuses and the composable ones.
     */
    val textRes: Int
    override val color: Color
    override val fieldIconRes: Int?
    override val borderColor: Color
    /**
     * Also true for empty states, so it means "not yet valid", not only "show an error".
     */
    override val isError: Boolean
}
