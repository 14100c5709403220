package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.ui.graphics.Color

/**
 * 계정과 관련한 Textfield의 데이터(UI 표시 목적)
 * @param color : 글자 Color Code
 * @param fieldIconRes : Textfield에 사용할 Icon 관련 Drawable resource 번호 (없다면 null 입력)
 * @param borderColor : Textfield에 사용할 Border 색상 Code
 */
interface AccountTextFieldStatus {
    /**
     * UI display data for account text fields.
     */
    val color: Color
    val fieldIconRes: Int?
    val borderColor: Color
    /**
     * True whenever the field is not in an accepted state.
     */
    val isError: Boolean
}
