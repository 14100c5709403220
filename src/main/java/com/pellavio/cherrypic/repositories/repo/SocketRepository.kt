/*
 * Each method calls the app's API or the chat server's API and turns the reply into an ApiState. A
 * failed status goes through parseError. A successful reply with no body becomes an Error holding
 * a localized message. The two upload methods differ only in the message type they hand to the
 * private upload, which sends a multipart form and returns the urls string of the reply.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.Context
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicSocketApi
import com.pellavio.cherrypic.utils.multiPart.fileToMultiPartBody
import com.pellavio.cherrypic.utils.parseError
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody

/**
 * The HTTP side of direct messages: the unread flag (REST) and the media upload of the chat server.
 */
@Singleton
class SocketRepository @Inject constructor(
    private val api: CherrypicApi,
    private val socketApi: CherrypicSocketApi,
    @ApplicationContext private val appContext: Context,
) {
    /**
     * Success carries the server's hasUnread flag. A success with no body gives Error, not
     * Success(false).
     */
    suspend fun hasUnreadMessages(accessToken: String): ApiState<Boolean> {
        val response = api.hasUnreadMessages(accessToken)
        if (!response.isSuccessful) return parseError(response, appContext)
        return response.body()?.let { ApiState.Success(it.hasUnread) }
            ?: ApiState.Error(appContext.getString(R.string.message_api_null_response_returned_direct_message))
    }

    /** Uploads the images and returns the message body (urls) to send over the socket. */
    suspend fun uploadImageMessage(
        files: List<File>, roomId: String, senderId: Long, userIds: List<Long>, deviceID: String?
    ): ApiState<String> = upload(ETypeDirectMessageMessage.image, files, roomId, senderId, userIds, deviceID)

    /**
     * The same upload as uploadImageMessage, except that the form's type field is canvas instead
     * of image.
     */
    suspend fun uploadCanvasMessage(
        files: List<File>, roomId: String, senderId: Long, userIds: List<Long>, deviceID: String?
    ): ApiState<String> = upload(ETypeDirectMessageMessage.canvas, files, roomId, senderId, userIds, deviceID)

    /**
     * Each value is sent as its own form part. receiverIds repeats one field name per receiver, so
     * three receivers give three receiverIds parts.
     */
    private suspend fun upload(
        type: ETypeDirectMessageMessage, files: List<File>, roomId: String, senderId: Long,
        userIds: List<Long>, deviceID: String?
    ): ApiState<String> {
        // A null deviceID is sent as an empty device field rather than left out. The type field is
        // the enum constant's name. mapNotNull drops any file for which fileToMultiPartBody
        // returns null, so the request can carry fewer files than were given.
        val response = socketApi.uploadImageMessage(
            roomId = MultipartBody.Part.createFormData("roomId", roomId),
            userId = MultipartBody.Part.createFormData("userId", senderId.toString()),
            device = MultipartBody.Part.createFormData("device", deviceID ?: ""),
            receiverIds = userIds.map { MultipartBody.Part.createFormData("receiverIds", it.toString()) },
            type = MultipartBody.Part.createFormData("type", type.name),
            files = files.mapNotNull { fileToMultiPartBody(it, "files", it.name) },
        )
        // The urls string of the reply is returned unchanged. A missing body gives the same Error
        // as hasUnreadMessages.
        if (!response.isSuccessful) return parseError(response, appContext)
        return response.body()?.let { ApiState.Success(it.urls) }
            ?: ApiState.Error(appContext.getString(R.string.message_api_null_response_returned_direct_message))
    }
}
