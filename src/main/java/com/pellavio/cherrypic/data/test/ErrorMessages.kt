/*
 * Builds a text-length overflow message from a string resource and names HTTP status codes as
 * constants. The Context extension only forwards to the two-argument function.
 */
package com.pellavio.cherrypic.data.test

import android.content.Context
import com.pellavio.cherrypic.R

/**
 * Fills the template resource through String.format with the length as its only argument, so a
 * length of 100 puts 100 wherever the template's placeholder sits.
 */
fun getDescriptionOverflowMessage(context: Context, length: Int): String =
    String.format(context.getString(R.string.template_text_field_text_length_overflow), length)

/** server error codes */
const val ERROR_CODE_BAD_REQUEST = 400
const val ERROR_CODE_UNAUTHORIZED = 401
const val ERROR_CODE_FORBIDDEN = 403
const val ERROR_CODE_NOT_FOUND = 404
const val ERROR_CODE_CONFLICT = 409
const val ERROR_CODE_INTERNAL_SERVER = 500

/**
 * The JVM name keeps this extension from clashing with the function above, since both would
 * compile to a static method taking a Context and an Int.
 */
@JvmName("descriptionOverflowMessageOf")
fun Context.getDescriptionOverflowMessage(length: Int): String = getDescriptionOverflowMessage(this, length)
