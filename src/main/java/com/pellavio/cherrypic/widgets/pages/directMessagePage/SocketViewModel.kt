/*
 * Keeps one Socket.IO connection, shared by the whole process, for direct-message rooms, and sends
 * room and message events over it. The companion holds that shared socket, OkHttp-backed options
 * and one Gson instance. Each emit helper in the companion turns a request model into JSON and
 * sends it under a fixed event name. Instance methods take the user id from userDefault, build the
 * request models and pass them to those helpers. connectSocket must run first: until it does,
 * socket is null and every emit is silently skipped.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import android.app.Application
import android.content.Context
import android.provider.Settings
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.data.dataSource.getSocketRootUrl
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.data.test.RUNTIME_MODE
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.dto.socket.DeleteMessageRequestModel
import com.pellavio.cherrypic.models.dto.socket.DestroyRoomRequestModel
import com.pellavio.cherrypic.models.dto.socket.JoinRoomRequestModel
import com.pellavio.cherrypic.models.dto.socket.LeaveRoomRequestModel
import com.pellavio.cherrypic.models.dto.socket.LeaveRoomResponseModel
import com.pellavio.cherrypic.models.dto.socket.RoomAlarmRequestModel
import com.pellavio.cherrypic.models.dto.socket.SendMessageRequestModel
import com.pellavio.cherrypic.models.dto.socket.UpdateEmojiRequestModel
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.date.epochSecond.toServerFormString
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

class SocketViewModel(
    private val amplitude: Amplitude,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
) : CherrypicViewModelBase {
    companion object {
        /**
         * Shared by all SocketViewModel instances. It is assigned only after connect finishes
         * without an exception, and disconnect sets it back to null.
         */
        var socket: Socket? = null

        private val client = OkHttpClient.Builder()
            .build()

        /**
         * forceNew is false, so the client may reuse a manager for the same URL. Reconnection is
         * on, the timeout is 20000 ms, and the only transport is websocket, so HTTP long-polling
         * is never tried.
         */
        private val socketOptions = IO.Options.builder()
            .setForceNew(false)
            .setReconnection(true)
            .setTimeout(20000)
            .setTransports(arrayOf("websocket"))
            .build()
            .apply {
                // Both HTTP calls and the websocket upgrade go through the same OkHttpClient.
                callFactory = client
                webSocketFactory = client
            }

        private val gson: Gson = Gson()

        // Attached to incoming events and connection state changes; does nothing with them.
        private val socketLogger = Emitter.Listener { }

        /**
         * Runs on the IO dispatcher. The URL is built from selfUserId and the device's ANDROID_ID
         * for the current RUNTIME_MODE. Any exception is swallowed, which leaves the socket field
         * as it was.
         */
        private suspend fun connect(@ApplicationContext context: Context, selfUserId: Long, listener: Emitter.Listener) {
            withContext(Dispatchers.IO) {
                try {
                    IO.setDefaultOkHttpWebSocketFactory(client)
                    IO.setDefaultOkHttpCallFactory(client)
                    val deviceId = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val socket = IO.socket(
                        RUNTIME_MODE.getSocketRootUrl(selfUserId, deviceId),
                        socketOptions
                    )

                    // The caller's listener receives every incoming event, whatever its name.
                    socket.onAnyIncoming(listener)
                    socket.onAnyIncoming(socketLogger)

                    socket.io().on("connect", socketLogger)
                    socket.io().on("connect_error", socketLogger)
                    socket.io().on("disconnect", socketLogger)

                    if (!socket.connected()) socket.connect()

                    // The field is set right after connect() starts the connection, so isConnected
                    // can be true before the handshake completes.
                    SocketViewModel.socket = socket
                } catch (e: Exception) {
                }
            }
        }

        /**
         * Checks only that a socket object exists, not that it is currently connected.
         */
        fun isConnected(): Boolean = socket != null

        /**
         * Removes every listener as well as disconnecting, so a later connect with a new listener
         * does not also deliver events to the old one.
         */
        suspend fun disconnect() {
            withContext(Dispatchers.IO) {
                socket?.disconnect()
                socket?.off()
                socket?.offAnyIncoming()
                socket = null
            }
        }

        /**
         * With no socket, the !! throws NullPointerException; it is caught, so the call does
         * nothing. The same pattern is used by the other emit helpers below.
         */
        private suspend fun joinRoom(request: JoinRoomRequestModel) {
            try {
                socket!!.emit("joinRoom", gson.toJson(request))
            } catch (_: NullPointerException) {
            }
        }

        /**
         * Blocks the calling thread until the emit has been issued. The optional listener is
         * registered before the emit, so a quick reply cannot arrive before anyone is listening.
         */
        fun leaveRoom(listener: Emitter.Listener?, request: LeaveRoomRequestModel) =
            runBlocking(Dispatchers.IO) {
                listener?.let { socket?.on("leaveRoom", it) }
                try {
                    socket?.emit("leaveRoom", gson.toJson(request))
                } catch (_: NullPointerException) {
                }
            }

        fun removeLeaveRoomListener(listener: Emitter.Listener) =
            runBlocking(Dispatchers.IO) { socket?.off("leaveRoom", listener) }

        private suspend fun destroyRoom(request: DestroyRoomRequestModel) {
            try {
                socket!!.emit("destroyRoom", gson.toJson(request))
            } catch (_: NullPointerException) {
            }
        }

        suspend fun deleteMessage(request: DeleteMessageRequestModel) {
            try {
                socket!!.emit("deleteMessage", gson.toJson(request))
            } catch (_: NullPointerException) {
            }
        }

        private suspend fun sendMessage(request: SendMessageRequestModel) {
            try {
                socket!!.emit("sendMessage", gson.toJson(request))
            } catch (_: NullPointerException) {
            }
        }

        private suspend fun updateEmoji(request: UpdateEmojiRequestModel) {
            try {
                socket!!.emit("updateEmoji", gson.toJson(request))
            } catch (_: NullPointerException) {
            }
        }

        private suspend fun setRoomAlarm(request: RoomAlarmRequestModel) {
            try {
                socket!!.emit("alarmToggle", gson.toJson(request))
            } catch (_: NullPointerException) {
            }
        }
    }

    /**
     * Delegates to the companion, so the result reflects the shared socket rather than anything
     * held by this instance.
     */
    fun isConnected() = Companion.isConnected()

    suspend fun connectSocket(listener: Emitter.Listener) {
        connect(application.applicationContext, userDefault.selfUserId!!, listener)
    }

    /**
     * lastChatTime is the later of the two times. For example, leaveTime 1700 and lastDeleteTime
     * 1800 send 1800 in server format. Nothing is sent if selfUserId is null.
     */
    suspend fun joinRoom(roomId: String, lastDeleteTime: Long, leaveTime: Long) {
        userDefault.selfUserId?.let { selfUserId ->
            joinRoom(
                JoinRoomRequestModel(
                    roomId = roomId,
                    lastChatTime = max(leaveTime, lastDeleteTime).toServerFormString(),
                    userId = selfUserId
                )
            )
        }
    }

    /**
     * The listener decodes the first event argument as a LeaveRoomResponseModel and ignores
     * replies for other rooms. On a match it removes itself before calling onLeave, so onLeave
     * fires once per call. onLeave runs blocking on the thread that delivered the event.
     */
    fun leaveRoomWithListener(roomId: String, onLeave: suspend (LeaveRoomResponseModel) -> Unit): Unit =
        runBlocking(Dispatchers.IO) {
            val listener = object : Emitter.Listener {
                override fun call(vararg args: Any?) {
                    args.firstOrNull()?.let {
                        gson.fromJson(it.toString(), LeaveRoomResponseModel::class.java)
                    }?.let { model ->
                        if (model.roomId == roomId) {
                            removeLeaveRoomListener(this)
                            runBlocking { onLeave(model) }
                        }
                    }
                }
            }

            leaveRoom(
                listener = listener,
                request = LeaveRoomRequestModel(
                    userId = userDefault.selfUserId!!,
                    roomId = roomId
                )
            )
        }

    /**
     * alarm true sends mute false, and alarm false sends mute true.
     */
    fun setRoomAlarm(roomId: String, alarm: Boolean) =
        viewModelScope.launch(Dispatchers.IO) {
            setRoomAlarm(
                RoomAlarmRequestModel(
                    userId = userDefault.selfUserId!!, roomId = roomId, mute = !alarm
                )
            )
        }

    /**
     * Launches in a new standalone scope rather than viewModelScope, so leaving the composition
     * does not cancel the emit.
     */
    fun destroyRoom(roomId: String) =
        CoroutineScope(Dispatchers.IO).launch {
            destroyRoom(
                DestroyRoomRequestModel(
                    userId = userDefault.selfUserId!!, roomId = roomId
                )
            )
        }

    fun deleteMessage(roomId: String, dateTime: Long) =
        CoroutineScope(Dispatchers.IO).launch {
            DeleteMessageRequestModel(
                roomId = roomId,
                userId = userDefault.selfUserId!!,
                chatTime = dateTime.toServerFormString()!!
            ).let { deleteMessage(it) }
        }

    /**
     * type falls back to ETypeDirectMessageMessage.default() when the draft has none. The urls
     * field carries the urls argument (empty if null) for image and canvas drafts, and draft.text
     * for every other type.
     */
    suspend fun sendMessage(
        roomId: String, receiverIds: List<Long>,
        draft: DirectMessageDraftValue, urls: String?
    ) {
        sendMessage(
            SendMessageRequestModel(
                userId = userDefault.selfUserId!!,
                type = (draft.type ?: ETypeDirectMessageMessage.default()).name,
                roomId = roomId,
                receiverId = receiverIds,
                urls = when (draft.type) {
                    ETypeDirectMessageMessage.image, ETypeDirectMessageMessage.canvas -> urls
                        ?: ""

                    else -> draft.text
                },
                draftId = draft.draftId
            )
        )
    }

    /**
     * The analytics event is tracked only when likePressed is true. toggle carries the same flag,
     * so this one call both adds and removes the "like" emoji.
     */
    suspend fun updateEmoji(roomId: String, dateTime: Long, likePressed: Boolean) {
        if (likePressed) amplitude.track("likey_dm")
        updateEmoji(
            UpdateEmojiRequestModel(
                userId = userDefault.selfUserId!!,
                chatTime = dateTime.toServerFormString()!!,
                roomId = roomId,
                emojiType = "like",
                toggle = likePressed
            )
        )
    }
}

/**
 * The instance is not remembered, so each call builds a new one. Connection state lives in the
 * companion and is shared between them, while viewModelScope is tied to the calling composition.
 */
@Composable
internal fun getSocketViewModel() = SocketViewModel(
    amplitude = getAmplitude(),
    application = getApplication(),
    repoProvider = getRepositoryProvider(),
    userDefault = getUserInfo(),
    viewModelScope = rememberCoroutineScope(),
)
