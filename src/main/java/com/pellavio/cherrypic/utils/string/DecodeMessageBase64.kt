/*
 * Recognises direct-message bodies shaped "<kind>-<Base64>" and returns the kind together with the
 * decoded text. It does so only when the decoded text mentions one of three asset hosts and the
 * kind is canvas or image; every other input gives null.
 */
package com.pellavio.cherrypic.utils.string

import android.util.Base64
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage

fun decodeMessageBase64(body: String): Pair<ETypeDirectMessageMessage, String>? {
    if (body.isEmpty() || body.isBlank())
        return null
    // Parts after the second are ignored, and a body with no dash fails the size check below.
    val splittedParts = body.split("-")
    if (splittedParts.size < 2)
        return null
    val encoded = splittedParts.getOrNull(1)?.toByteArray(Charsets.UTF_8)
    // Malformed Base64 throws IllegalArgumentException, which is turned into null.
    val decoded = try { String(Base64.decode(encoded, Base64.DEFAULT)) } catch (e: IllegalArgumentException) { return null }
    if (decoded.contains("assets.first-host.example") || decoded.contains("assets.second-host.example") || decoded.contains("assets.third-host.example")) {

        return if (splittedParts.getOrNull(0) == "canvas") {
            Pair(ETypeDirectMessageMessage.canvas, decoded)
        } else if (splittedParts.getOrNull(0) == "image") {
            Pair(ETypeDirectMessageMessage.image, decoded)
        }
        else {
            null
        }
    }
    return null
}

@JvmName("decodeMessageBase64Of")
fun String.decodeMessageBase64(): Pair<ETypeDirectMessageMessage, String>? = decodeMessageBase64(this)
