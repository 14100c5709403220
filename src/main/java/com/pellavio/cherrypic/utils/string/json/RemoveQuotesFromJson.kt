/*
 * Strips JSON escaping by plain text replacement, without parsing. It removes quotes that wrap
 * array or object brackets, every backslash, or every escaped quote, so matching characters inside
 * string values change too.
 */
package com.pellavio.cherrypic.utils.string.json

import android.util.Log

fun removeQuotesFromJsonArray(jsonArray: String): String {
    return jsonArray
        .replace("\"[", "[")
        .replace("\" [", "[")
        .replace("]\"", "]")
        .replace("] \"", "]")
}

fun removeQuotesFromJsonObject(jsonArray: String): String {
    return jsonArray
        .replace("\"{", "{")
        .replace("}\"", "}")
}


fun removeSlashesFromJson(json: String): String {
    // Logs the cleaned text at debug level, then returns the same replacement.
    Log.d("sdf", "removeSlashesFromJson: ${json.replace("\\", "")}")
    return json.replace("\\", "")
}

fun removeQuotesFromJson(json: String): String {
    // Removes each backslash-quote pair as a whole, so the quote goes as well.
    return json.replace("\\\"", "")
}

@JvmName("removeQuotesFromJsonArrayOf")
fun String.removeQuotesFromJsonArray(): String = removeQuotesFromJsonArray(this)

@JvmName("removeSlashesFromJsonOf")
fun String.removeSlashesFromJson(): String = removeSlashesFromJson(this)

@JvmName("removeQuotesFromJsonOf")
fun String.removeQuotesFromJson(): String = removeQuotesFromJson(this)
