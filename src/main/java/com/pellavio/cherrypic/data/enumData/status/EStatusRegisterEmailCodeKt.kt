/*
 * Composable builders for code input states whose colors come from the color manager, so each must
 * be called during composition.
 */
package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRANSPARENT
import com.pellavio.cherrypic.hilt.providers.getColorManager

// 이메일 결과에 대한 표시 값 전달 가능
@Composable
fun getStatusRegisterEmailCodeCodeInputStatus(): AccountTextFieldErrorStatus {
    val colorManager = getColorManager()
    // Builds a new anonymous status on every call; text and border both use color900, with an
    // empty message and no icon.
    return object: AccountTextFieldErrorStatus {
        override val textRes: Int = R.string.empty
        override val color: Color = colorManager.color900
        override val fieldIconRes: Int? = null
        override val borderColor: Color = colorManager.color900
        override val isError: Boolean = true
    }
}

@Composable
fun getStatusRegisterEmailCodeCodeReadyStatus(): AccountTextFieldErrorStatus {
    val colorManager = getColorManager()
    // Like the input state but with transparent text, so only the border shows; isError stays true
    // in both.
    return object: AccountTextFieldErrorStatus {
        override val textRes: Int = R.string.empty
        override val color: Color = CHERRYPIC_TRANSPARENT
        override val fieldIconRes: Int? = null
        override val borderColor: Color = colorManager.color900
        override val isError: Boolean = true
    }
}
