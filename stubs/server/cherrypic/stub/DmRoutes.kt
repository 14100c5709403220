// The REST stand-in's endpoints of the direct messages: the users of a room by id, the
// search of users one may start a chat with, whether a chat with a user may start (blocks and the
// other's followees-only setting), the two DM settings (push alarm, followees only) and the report
// of a message. It joins the chat stand-in to the store: a block of either user refuses the room's
// messages, and the rooms' unread messages are the home page's red dot.
package cherrypic.stub

class DmConfig(val id: Long, val userId: Long) {
    var pushAlarm = true
    var followingOnly = false
}

class DmReport(val id: Long, val userId: Long, val roomId: String, val chatTime: String)

fun Store.dmConfigs(): MutableMap<Long, DmConfig> = table("dm-config")
fun Store.dmConfig(userId: Long): DmConfig =
    dmConfigs().values.firstOrNull { it.userId == userId } ?: DmConfig(nextId("dm-config"), userId).also { dmConfigs()[it.id] = it }
fun Store.dmReports(): MutableMap<Long, DmReport> = table("dm-report")

/** 0: a chat may start; 1: either blocked the other; 2: the other takes messages from its followees only; 3: no such user. */
fun Store.dmStatus(me: Long, other: Long): Int = when {
    users[other] == null || other == me -> 3
    blockedBetween(me, other) -> 1
    dmConfig(other).followingOnly && !follows(other, me) -> 2
    else -> 0
}

fun RestServer.dmRoutes() {
    val chat = StandIns.chat
    // Read without the store's lock: the chat stand-in calls it under its own, which a REST handler may hold the other way.
    val chatBlocks = chat.isBlocked
    chat.isBlocked = { a, b -> chatBlocks(a, b) || store.blockedBetween(a, b) }
    RedDots.hasUnreadMessage = { _, u -> chat.hasUnread(u.id) }

    route("GET", "v1/api/user/batch") {
        val me = user.id
        val ids = q("userIds").orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }
        val contents = ids.mapNotNull { store.users[it] }.filter { q("requestForDm") == "true" || !store.blockedBetween(me, it.id) }.map { u ->
            mapOf("id" to u.id, "name" to u.name, "profileThumbnailImageUrl" to u.profileImageUrl, "description" to u.description,
                "isFollow" to store.follows(me, u.id), "badge" to u.badge)
        }
        mapOf("contents" to contents)
    }
    route("GET", "v1/api/dm/search/new-user") {
        val me = user.id
        val name = q("name")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, "c400_invalid_request_parameters")
        val contents = store.users.values.filter { it.name.contains(name, ignoreCase = true) && store.dmStatus(me, it.id) == 0 }
            .map { mapOf("id" to it.id, "name" to it.name, "profileThumbnailImageUrl" to it.profileImageUrl, "badge" to it.badge) }
        mapOf("pageSize" to contents.size, "contents" to contents)
    }
    route("GET", "v1/api/dm/{userId}/availability") { mapOf("dmStatus" to store.dmStatus(user.id, pathLong("userId"))) }
    route("GET", "/v1/api/dm/config/following-only") { mapOf("dmFollowingOnly" to store.dmConfig(user.id).followingOnly) }
    route("PATCH", "/v1/api/dm/config/following-only") {
        store.dmConfig(user.id).followingOnly = json.get("dmFollowingOnly")?.asBoolean ?: throw HttpError(400, "c400_invalid_request"); Unit
    }
    route("GET", "/v1/api/dm/alarm/push") { mapOf("dmPushAlarm" to store.dmConfig(user.id).pushAlarm) }
    route("PATCH", "/v1/api/dm/alarm/push") {
        store.dmConfig(user.id).pushAlarm = json.get("dmPushAlarm")?.asBoolean ?: throw HttpError(400, "c400_invalid_request"); Unit
    }
    // The chat stand-in is read under its own lock only, so this handler runs outside the store's.
    route("POST", "/v1/api/report/dm", locked = false) {
        val me = synchronized(store) { user.id }
        val roomId = need("roomId")
        val chatTime = need("chatTime")
        val found = synchronized(chat) {
            chat.rooms[roomId]?.takeIf { me in it.members }?.messages?.any { it.userId != me && chat.format(it.createdAt) == chatTime }
        }
        if (found != true) throw HttpError(404, "c404_message_not_found")
        synchronized(store) { store.dmReports().values.firstOrNull { it.userId == me && it.roomId == roomId && it.chatTime == chatTime }
            ?: DmReport(store.nextId("dm-report"), me, roomId, chatTime).also { store.dmReports()[it.id] = it } }
        Unit
    }
}
