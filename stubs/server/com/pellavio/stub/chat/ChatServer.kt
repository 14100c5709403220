// Stand-in for the app's socket.io chat server (not served by any registry): a small working
// replacement on 127.0.0.1, built on netty-socketio. It keeps rooms and messages in memory, passes
// the events of namespace /chat between the connected users, and serves the media upload
// (POST /dm/images) and the uploaded files on the same port.
package com.pellavio.stub.chat

import com.corundumstudio.socketio.Configuration
import cherrypic.stub.stamp
import com.corundumstudio.socketio.SocketIOChannelInitializer
import com.corundumstudio.socketio.SocketIOClient
import com.corundumstudio.socketio.SocketIOServer
import com.google.gson.Gson
import com.google.gson.JsonObject
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelInboundHandlerAdapter
import io.netty.channel.ChannelPipeline
import io.netty.handler.codec.http.DefaultFullHttpResponse
import io.netty.handler.codec.http.FullHttpRequest
import io.netty.handler.codec.http.HttpHeaderNames
import io.netty.handler.codec.http.HttpMethod
import io.netty.handler.codec.http.HttpResponseStatus
import io.netty.handler.codec.http.HttpVersion
import io.netty.handler.codec.http.multipart.Attribute
import io.netty.handler.codec.http.multipart.FileUpload
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder
import io.netty.util.ReferenceCountUtil
import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Base64
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class ChatServer : Closeable {
    class Message(val roomId: String, val userId: Long, val type: String, val body: String, val createdAt: Long) {
        val emoji = LinkedHashMap<String, MutableSet<Long>>()
        var deleted = false
        var updatedAt = createdAt
    }

    /** One user's view of a room: listed once a message reaches it, hidden again by destroyRoom. */
    class Member {
        var listed = false
        var mute = false
        var recentEnter = 0L
        var recentLeave = 0L
        var lastRead = 0L
        var deletedTime = 0L
    }

    class Room(val id: String, val createdAt: Long, memberIds: List<Long>) {
        val members = memberIds.associateWith { Member() }
        val messages = mutableListOf<Message>()
        fun others(userId: Long) = members.keys.filter { it != userId }
        fun visible(userId: Long) = messages.filter { it.createdAt > members.getValue(userId).deletedTime }
    }

    val port: Int = ServerSocket(0).use { it.localPort }
    /** The socket root the app is pointed at (system property cherrypic.socket_root_url). */
    val url = "http://127.0.0.1:$port/"
    val rooms = LinkedHashMap<String, Room>()
    /** Pairs (blocker, blocked); the REST stand-in may point [isBlocked] at its own list. */
    val blocks = mutableSetOf<Pair<Long, Long>>()
    var isBlocked: (Long, Long) -> Boolean = { a, b -> (a to b) in blocks || (b to a) in blocks }
    val mediaDir: File = Files.createTempDirectory("chat-media").toFile()

    private val gson = Gson()
    private val clock = AtomicLong()
    private fun now() = clock.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }
    fun format(t: Long) = stamp(Instant.ofEpochMilli(t))
    private fun parse(s: String?) = s?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(it).time
    } ?: 0L

    private val server = SocketIOServer(Configuration().apply {
        hostname = "127.0.0.1"
        port = this@ChatServer.port
        maxHttpContentLength = 32 shl 20
    })
    private val chat = server.addNamespace("/chat")

    private fun userOf(client: SocketIOClient) = client.handshakeData.getSingleUrlParam("userId")?.toLongOrNull()
    private fun clientsOf(userId: Long) = chat.allClients.filter { userOf(it) == userId }
    private fun sendTo(userId: Long, event: String, payload: Any) = clientsOf(userId).forEach { it.sendEvent(event, payload) }

    /** A room id names its members: "5-9" is the room of users 5 and 9. */
    @Synchronized
    fun room(roomId: String): Room? = rooms[roomId] ?: roomId.split("-").map { it.toLongOrNull() ?: return null }
        .let { ids -> Room(roomId, now(), ids.distinct()).also { rooms[roomId] = it } }

    private fun blockedIn(room: Room, userId: Long) = room.others(userId).any { isBlocked(userId, it) }

    private fun summary(room: Room, userId: Long): Map<String, Any?> {
        val member = room.members.getValue(userId)
        val visible = room.visible(userId)
        val last = visible.lastOrNull()
        return mapOf(
            "roomId" to room.id, "receiverIds" to room.others(userId), "mute" to member.mute,
            "lastChat" to last?.body, "lastChatTime" to last?.let { format(it.createdAt) },
            "lastChatType" to last?.type, "lastChatDeleted" to last?.deleted,
            "unreadMessageCnt" to visible.count { it.userId != userId && it.createdAt > member.lastRead },
        )
    }

    @Synchronized
    fun roomList(userId: Long) = rooms.values.filter { it.members[userId]?.listed == true }.map { summary(it, userId) }

    @Synchronized
    fun hasUnread(userId: Long) = roomList(userId).any { (it["unreadMessageCnt"] as Int) > 0 }

    private fun messageJson(m: Message, room: Room) = mapOf(
        "roomId" to m.roomId, "userId" to m.userId, "receiverIds" to room.others(m.userId),
        "type" to m.type, "body" to m.body, "createdAt" to format(m.createdAt),
        "emoji" to m.emoji.map { (type, ids) -> mapOf("emojiType" to type, "userIds" to ids.toList()) },
        "deletedAt" to m.deleted,
    )

    private fun userState(room: Room, userId: Long) = room.members.getValue(userId).let {
        mapOf("userId" to userId, "roomId" to room.id, "recentEnter" to format(it.recentEnter), "recentLeave" to format(it.recentLeave))
    }

    private fun on(event: String, handle: (Long, SocketIOClient, JsonObject) -> Unit) =
        chat.addEventListener(event, Any::class.java) { client, data, _ ->
            val userId = userOf(client) ?: return@addEventListener
            val json = gson.fromJson(data as? String ?: gson.toJson(data), JsonObject::class.java)
            synchronized(this) { handle(userId, client, json) }
        }

    private fun JsonObject.str(name: String) = get(name)?.takeUnless { it.isJsonNull }?.asString

    init {
        chat.addConnectListener { client ->
            val userId = userOf(client) ?: return@addConnectListener client.disconnect()
            client.sendEvent("roomList", roomList(userId))
        }
        on("joinRoom") { userId, client, json ->
            val room = room(json.str("roomId") ?: return@on)?.takeIf { userId in it.members } ?: return@on
            val member = room.members.getValue(userId)
            val since = parse(json.str("lastChatTime"))
            member.recentEnter = now()
            member.lastRead = member.recentEnter
            client.joinRoom(room.id)
            val visible = room.visible(userId)
            client.sendEvent("joinRoom", mapOf(
                "userId" to userId, "isChatAllowed" to if (blockedIn(room, userId)) 1 else 0,
                "recentLeave" to format(member.recentLeave), "recentEnter" to format(member.recentEnter),
                "receiverIds" to room.others(userId), "roomId" to room.id, "mute" to member.mute,
                "isMessageSkipped" to false,
                "receiverStates" to room.others(userId).map { userState(room, it) },
                "returnMessages" to visible.filter { it.createdAt > since }.map { messageJson(it, room) },
                "updatedMessages" to visible.filter { it.createdAt <= since && it.updatedAt > since }.map {
                    messageJson(it, room) + ("updatedAt" to format(it.updatedAt))
                },
                "createdAt" to format(room.createdAt), "systemBan" to null,
            ))
            room.others(userId).forEach { sendTo(it, "userState", userState(room, userId)) }
        }
        on("leaveRoom") { userId, client, json ->
            val room = rooms[json.str("roomId")] ?: return@on
            room.members[userId]?.recentLeave = now()
            client.leaveRoom(room.id)
            client.sendEvent("leaveRoom", mapOf("roomId" to room.id, "status" to "ok"))
            room.others(userId).forEach { sendTo(it, "userState", userState(room, userId)) }
        }
        on("sendMessage") { userId, client, json ->
            val requestId = json.str("draftId")
            val room = room(json.str("roomId") ?: "")?.takeIf { userId in it.members }
            if (room == null || blockedIn(room, userId)) {
                // The room's state first: the app clears a room's failed messages when it hears chatting isn't allowed,
                // so the refused message then stays failed whenever the app's main thread takes the two answers.
                room?.let { client.sendEvent("chatAllow", mapOf("roomId" to it.id, "isChatAllowed" to 1, "userId" to userId, "systemBan" to null)) }
                client.sendEvent("sendMessage", mapOf("state" to "not allowed", "requestId" to requestId))
                return@on
            }
            val message = Message(room.id, userId, json.str("type") ?: "text", json.str("urls") ?: "", now())
            room.messages += message
            room.members.forEach { (id, member) ->
                if (member.recentEnter > member.recentLeave) member.lastRead = message.createdAt
                if (!member.listed) {
                    member.listed = true
                    sendTo(id, "createRoom", summary(room, id))
                }
                sendTo(id, "privateMessage", messageJson(message, room))
            }
            client.sendEvent("sendMessage", mapOf("state" to "ok", "requestId" to requestId))
        }
        on("deleteMessage") { userId, _, json ->
            val room = rooms[json.str("roomId")] ?: return@on
            val message = room.messages.firstOrNull { it.userId == userId && it.createdAt == parse(json.str("chatTime")) } ?: return@on
            message.deleted = true
            message.updatedAt = now()
            room.members.keys.forEach {
                sendTo(it, "deleteMessage", mapOf(
                    "receiverIds" to room.others(userId), "updatedAt" to format(message.updatedAt),
                    "userId" to userId, "createdAt" to format(message.createdAt), "roomId" to room.id,
                ))
            }
        }
        on("updateEmoji") { userId, _, json ->
            val room = rooms[json.str("roomId")] ?: return@on
            val message = room.messages.firstOrNull { it.createdAt == parse(json.str("chatTime")) } ?: return@on
            val users = message.emoji.getOrPut(json.str("emojiType") ?: "like") { linkedSetOf() }
            if (json.get("toggle")?.asBoolean == true) users += userId else users -= userId
            message.emoji.values.removeIf { it.isEmpty() }
            message.updatedAt = now()
            room.members.keys.forEach { sendTo(it, "updateEmoji", messageJson(message, room)) }
        }
        on("alarmToggle") { userId, client, json ->
            val room = rooms[json.str("roomId")] ?: return@on
            val mute = json.get("mute")?.asBoolean == true
            room.members[userId]?.mute = mute
            client.sendEvent("alarmToggle", mapOf("userId" to userId, "roomId" to room.id, "mute" to mute))
        }
        on("destroyRoom") { userId, _, json ->
            val room = rooms[json.str("roomId")] ?: return@on
            room.members[userId]?.apply { listed = false; deletedTime = now() }
            sendTo(userId, "destroyRoom", mapOf("userId" to userId, "roomId" to room.id))
        }
        server.setPipelineFactory(object : SocketIOChannelInitializer() {
            override fun addSocketioHandlers(pipeline: ChannelPipeline) {
                super.addSocketioHandlers(pipeline)
                // Before the packet handler: the request has passed the decoders, and the answer passes the encoders.
                pipeline.addBefore(PACKET_HANDLER, "dmMedia", MediaHandler())
            }
        })
        server.start()
    }

    /** POST /dm/images stores the files and answers the message body; GET serves a stored file. */
    private inner class MediaHandler : ChannelInboundHandlerAdapter() {
        override fun channelRead(ctx: ChannelHandlerContext, msg: Any) {
            val request = msg as? FullHttpRequest
            val path = request?.uri()?.substringBefore('?')
            when {
                request != null && request.method() == HttpMethod.POST && path == "/dm/images" ->
                    try { upload(ctx, request) } finally { ReferenceCountUtil.release(request) }
                request != null && request.method() == HttpMethod.GET && path!!.startsWith(MEDIA_PATH) ->
                    try {
                        val file = File(mediaDir, path.removePrefix(MEDIA_PATH))
                        if (file.isFile && file.parentFile == mediaDir) respond(ctx, 200, file.readBytes(), "image/webp")
                        else respond(ctx, 404, "{\"message\":\"not found\"}".toByteArray())
                    } finally { ReferenceCountUtil.release(request) }
                else -> ctx.fireChannelRead(msg)
            }
        }

        private fun upload(ctx: ChannelHandlerContext, request: FullHttpRequest) {
            val decoder = HttpPostRequestDecoder(request)
            try {
                val fields = mutableMapOf<String, String>()
                val urls = mutableListOf<String>()
                decoder.bodyHttpDatas.forEach { data ->
                    if (data is FileUpload) {
                        val name = "${UUID.randomUUID()}.webp"
                        File(mediaDir, name).writeBytes(data.get())
                        urls += "$url${MEDIA_PATH.removePrefix("/")}$name"
                    } else if (data is Attribute) fields[data.name] = data.value
                }
                val userId = fields["userId"]?.toLongOrNull()
                val room = fields["roomId"]?.let { rooms[it] ?: room(it) }
                if (userId == null || room == null || userId !in room.members || urls.isEmpty()) {
                    respond(ctx, 400, "{\"statusCode\":400,\"message\":\"bad request\"}".toByteArray())
                    return
                }
                val body = "${fields["type"] ?: "image"}-" + Base64.getEncoder().encodeToString(urls.joinToString(",").toByteArray())
                respond(ctx, 201, gson.toJson(mapOf("urls" to body)).toByteArray())
            } finally {
                decoder.destroy()
            }
        }

        private fun respond(ctx: ChannelHandlerContext, status: Int, body: ByteArray, type: String = "application/json") {
            val response = DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.valueOf(status), Unpooled.wrappedBuffer(body))
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, type).setInt(HttpHeaderNames.CONTENT_LENGTH, body.size)
            ctx.writeAndFlush(response)
        }
    }

    override fun close() {
        server.stop()
        mediaDir.deleteRecursively()
    }

    companion object {
        /** Uploaded files are served under a path named after the media host the app accepts. */
        const val MEDIA_PATH = "/assets.first-host.example/dm/"
    }
}
