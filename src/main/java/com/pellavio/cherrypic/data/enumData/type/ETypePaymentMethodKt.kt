/*
 * Labels a payment method and accepts null, so an unparsed method shows the unknown-data string;
 * getTextRes wraps this under a distinct JVM name.
 */
package com.pellavio.cherrypic.data.enumData.type

import com.pellavio.cherrypic.R

val ETypePaymentMethod?.textRes: Int
    get() {
        return when (this) {
            ETypePaymentMethod.IAP -> R.string.my_subscription_page_payment_type_apple
            ETypePaymentMethod.google_IAP -> R.string.my_subscription_page_payment_type_google
            null -> R.string.unknown_data
        }
    }

@JvmName("textResOfPaymentMethod")
fun getTextRes(method: ETypePaymentMethod?): Int = method.textRes
