/*
 * Wraps a file as a multipart form-data part for OkHttp uploads, and returns null instead of
 * failing.
 */
package com.pellavio.cherrypic.utils.multiPart

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

fun fileToMultiPartBody(file: File?, name: String, fileName: String): MultipartBody.Part? {
    return try {
        // A null or missing file gives null, and so does any exception while the part is built, so
        // callers must handle a null part.
        if (file == null || !file.exists()) {
            return null
        }
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        MultipartBody.Part.createFormData(name, fileName, requestFile)
    } catch (e: Exception) {
        null
    }
}

@JvmName("fileToMultiPartBodyOf")
fun File?.fileToMultiPartBody(paramName: String, fileName: String): MultipartBody.Part? =
    fileToMultiPartBody(this, paramName, fileName)
