/*
 * Returns how many 86,400,000 ms units separate a Date from now.
 */
package com.pellavio.cherrypic.utils.date

import java.util.Date

fun getDatePassedFrom(date: Date) : Int {
    val today = Date()

    // Truncation toward zero turns 1.9 into 1, and a future Date gives zero or a negative count.
    return ((today.time - date.time) / 86_400_000.0).toInt()
}
