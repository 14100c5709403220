/*
 * Wraps java.net URL form encoding and decoding in UTF-8; spaces encode as '+', and decoding null
 * returns an empty string.
 */
package com.pellavio.cherrypic.utils.string

import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

fun encodeString(string: String): String = URLEncoder.encode(string, StandardCharsets.UTF_8.toString())

fun decodeString(string: String?): String = if (string == null) "" else URLDecoder.decode(string, StandardCharsets.UTF_8.toString())
