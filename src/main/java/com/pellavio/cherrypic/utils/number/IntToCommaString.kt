/*
 * Groups an Int's digits in threes (1234567 gives 1,234,567), and null gives an empty string.
 */
package com.pellavio.cherrypic.utils.number

import java.text.DecimalFormat

fun intToCommaString(intValue: Int?): String {
    val decimalFormat = DecimalFormat("###,###,###")
    return if (intValue == null) "" else decimalFormat.format(intValue)
}

@JvmName("intToCommaStringOf")
fun Int?.intToCommaString(): String = intToCommaString(this)
