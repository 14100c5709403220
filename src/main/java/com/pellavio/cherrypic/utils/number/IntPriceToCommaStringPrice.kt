/*
 * Puts a currency sign before grouped digits: 12000 becomes ₩12,000.
 */
package com.pellavio.cherrypic.utils.number

fun intPriceToCommaStringPrice(price: Int): String {
    return "₩" + intToCommaString(price)
}
