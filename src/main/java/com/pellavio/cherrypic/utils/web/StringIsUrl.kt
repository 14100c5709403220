package com.pellavio.cherrypic.utils.web

import kotlin.text.Regex

fun String.isHttpUrl() = startsWith("http://") || startsWith("https://")
fun String.isUrl(): Boolean {
    // The Regex is built on every call; Hangul syllables and jamo are allowed in the URL body.
    return Regex(
    "(?i)(?:(?:https?|http):\\/\\/|www\\.|m\\.)(?:\\([-a-zA-Z0-9ㄱ-힣+&@#\\/%=~_|$?!:,.]*\\)|[-a-zA-Z0-9ㄱ-힣+&@#\\/%=~_|$?!:,.])*(?:\\([-a-zA-Z0-9ㄱ-힣+&@#\\/%=~_|$?!:,.]*\\)|[a-zA-Z0-9ㄱ-힣+&@#\\/%=~_|$])"
    ).matches(this) && !this.endsWith("...")
    // 끝자리가 "..."로 끝나면 url이 아니야
}

@JvmName("isHttpUrlOf")
fun isHttpUrl(link: String) = link.isHttpUrl()
