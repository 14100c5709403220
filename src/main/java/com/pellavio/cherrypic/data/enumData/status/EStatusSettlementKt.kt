/*
 * Null-safe display accessors for a settlement status. A null status, such as one returned by
 * fromString for unrecognised text, falls back to the unknown-data label, gray 600 text and a
 * true-white background.
 */
package com.pellavio.cherrypic.data.enumData.status

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_600
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE

@Stable
fun EStatusSettlement?.stringRes() : Int {
    return this?.textRes ?: R.string.unknown_data
}

@Stable
fun EStatusSettlement?.textColor() : Color {
    return this?.textColor ?: CHERRYPIC_GRAY_600
}

@Stable
fun EStatusSettlement?.bgColor() : Color {
    return this?.bgColor ?: CHERRYPIC_TRUE_WHITE
}
