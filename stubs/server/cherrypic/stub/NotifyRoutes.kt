// The REST stand-in's endpoints of the notification centre and the announcements: a user's
// notifications by category (paged by id), reading them one by one, by category or all, deleting
// them, the four notification switches, and the announcements of a type (paged by id). A
// notification is added with Store.notify (what an event of another area would send); the unread
// ones are the home page's red dot.
package cherrypic.stub

/** One notification of a user: its category (news, social, business, follow) and its payload (type and ids). */
class Notification(
    val id: Long, val userId: Long, val category: String, val message: String?, val payload: Map<String, Any?>,
    val createdAt: String = stamp(),
) {
    var read = false
}

/** A user's notification switches. */
class NotificationConfig(val id: Long, val userId: Long) {
    val on = mutableMapOf("news" to true, "social" to true, "business" to true, "follow" to true)
}

fun Store.notifications(): MutableMap<Long, Notification> = table("notification")
fun Store.notificationConfigs(): MutableMap<Long, NotificationConfig> = table("notification-config")
fun Store.notificationConfig(userId: Long): NotificationConfig =
    notificationConfigs().values.firstOrNull { it.userId == userId }
        ?: NotificationConfig(nextId("notification-config"), userId).also { notificationConfigs()[it.id] = it }

/** Sends a notification to a user, unless the user turned its category off. */
fun Store.notify(userId: Long, category: String, message: String?, payload: Map<String, Any?>): Notification? {
    if (notificationConfig(userId).on[category] == false) return null
    return Notification(nextId("notification"), userId, category, message, payload).also { notifications()[it.id] = it }
}

fun RestServer.notifyRoutes() {
    RedDots.unreadNotifications = { store, user ->
        store.notifications().values.filter { it.userId == user.id && !it.read }.groupingBy { it.category }.eachCount()
    }
    /** The user's notifications of a category (all when none) up to [lastIndex] (inclusive), newest first. */
    fun Call.mine(category: String?, lastIndex: Long?) = store.notifications().values
        .filter { it.userId == user.id && (category == null || category == "all" || it.category == category) && (lastIndex == null || it.id <= lastIndex) }

    route("GET", "v1/api/notifications") {
        val size = q("pageSize")?.toIntOrNull() ?: 10
        val last = q("lastIndex")?.toLongOrNull()
        val page = mine(q("category"), null).filter { last == null || it.id < last }.sortedByDescending { it.id }.take(size)
        mapOf("pageSize" to size, "contents" to page.map {
            mapOf("id" to it.id, "key" to "notification-${it.id}", "category" to it.category, "message" to it.message,
                "payload" to server.gson.toJson(it.payload), "showBadge" to !it.read, "read" to it.read, "createdAt" to it.createdAt)
        })
    }
    route("POST", "v1/api/notifications/read") {
        val ids = json.getAsJsonArray("notificationIds")?.map { it.asLong } ?: throw HttpError(400, "c400_invalid_request")
        val found = ids.mapNotNull { store.notifications()[it]?.takeIf { n -> n.userId == user.id } }
        if (found.size != ids.size) throw HttpError(404, "c404_notification_not_found")
        found.forEach { it.read = true }
    }
    route("POST", "/v2/api/notifications/clear-badge-count") { mine(null, q("lastIndex")?.toLongOrNull()).forEach { it.read = true } }
    route("POST", "/v1/api/notifications/clear-badge-count/{category}") {
        mine(path("category"), q("lastIndex")?.toLongOrNull()).forEach { it.read = true }
    }
    fun Call.delete(category: String?) {
        val read = q("read")?.toBooleanStrictOrNull()
        mine(category, q("lastIndex")?.toLongOrNull()).filter { read == null || it.read == read }.forEach { store.notifications().remove(it.id) }
    }
    route("DELETE", "v1/api/notifications/") { delete(null) }
    route("DELETE", "v1/api/notifications/{category}") { delete(path("category")) }
    route("GET", "v1/api/notifications/config") {
        val c = store.notificationConfig(user.id)
        mapOf("id" to c.id, "userId" to user.id, "socialAlarm" to c.on["social"], "businessAlarm" to c.on["business"],
            "newsAlarm" to c.on["news"], "followAlarm" to c.on["follow"])
    }
    route("POST", "v1/api/notifications/config") {
        val c = store.notificationConfig(user.id)
        listOf("news", "social", "business", "follow").forEach { k -> json.get(k)?.takeUnless { it.isJsonNull }?.let { c.on[k] = it.asBoolean } }
    }

    route("GET", "v1/api/announcements", locked = true) {
        val type = q("type") ?: throw HttpError(400, "c400_invalid_request_parameters")
        val size = q("pageSize")?.toIntOrNull() ?: 16
        val last = q("lastIndex")?.toLongOrNull()
        store.announcements().values.filter { it.type == type && (last == null || it.id < last) }.sortedByDescending { it.id }.take(size).map {
            mapOf("id" to it.id, "type" to it.type, "title" to it.title, "link" to it.link, "imageUrl" to "", "startDate" to it.createdAt,
                "isActive" to true, "createdAt" to it.createdAt, "updatedAt" to it.createdAt)
        }
    }
}
