/*
 * Carries the upload reply's urls as one string.
 */
package com.pellavio.cherrypic.repositories.sources.remote

import com.google.errorprone.annotations.Keep

@Keep
data class UploadImageMessageResponseModel (
    val urls: String
)
