/*
 * Shows a price as grouped digits, or as a localized free label when it is zero; reading the label
 * needs composition.
 */
package com.pellavio.cherrypic.utils.number

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.pellavio.cherrypic.R

@Composable
fun Int.intToCommaStringAndHandleFree(): String {
    val priceFormat = this.run { if (this == 0) stringResource(R.string.common_price_free) else intToCommaString(this) }
    return priceFormat
}

@Composable
@JvmName("intToCommaStringAndHandleFreeOf")
fun intToCommaStringAndHandleFree(value: Int): String = value.intToCommaStringAndHandleFree()
