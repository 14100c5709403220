/*
 * Declares a Retrofit multipart upload of image messages to /dm/images. Callers build each field
 * as a ready MultipartBody.Part, and each List parameter sends one part per element.
 */
package com.pellavio.cherrypic.repositories.sources.remote

import javax.inject.Singleton

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@Singleton
interface CherrypicSocketApi {
    @Multipart
    @POST("/dm/images")
    suspend fun uploadImageMessage(
        @Part roomId: MultipartBody.Part,
        @Part userId: MultipartBody.Part,
        @Part device: MultipartBody.Part,
        @Part receiverIds: List<MultipartBody.Part>,
        @Part type: MultipartBody.Part,
        @Part files: List<MultipartBody.Part>
    ): Response<UploadImageMessageResponseModel>
}
