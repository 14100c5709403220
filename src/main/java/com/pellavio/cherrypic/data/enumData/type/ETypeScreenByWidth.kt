/*
 * Classifies a width in dp as mobile, portrait tablet or landscape tablet; for example, 800.dp is
 * TABLET_PORTRAIT and exactly 1024.dp is TABLET_LANDSCAPE.
 */
package com.pellavio.cherrypic.data.enumData.type

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ETypeScreenByWidth {
    TABLET_LANDSCAPE,
    TABLET_PORTRAIT,
    MOBILE,
    ;

    companion object {
        fun fromWidth(width: Dp): ETypeScreenByWidth {
            return when {
                width < 768.dp -> MOBILE
                width < 1024.dp -> TABLET_PORTRAIT
                else -> TABLET_LANDSCAPE
            }
        }
    }
}
