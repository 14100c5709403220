// The REST stand-in's endpoints of the canvas part: a post published from the canvas (multipart),
// the followers and the users a post can be limited to, the drawing assistant's streamed reply
// (server-sent events) with its chat tickets, and tickets bought with cherries.
package cherrypic.stub

import com.google.gson.JsonObject

/** A published post: its fields as the multipart body gave them, and its files' sizes. */
class UploadedPost(
    val id: Long,
    val userId: Long,
    val description: String,
    val pageInfos: String?,
    val tags: List<String>,
    val pages: List<ByteArray>,
    val items: List<ByteArray>,
    val cherrypicOnly: Boolean,
    val price: Int?,
    val calendarDate: String?,
    val category: String,
    val buyConditionType: Int?,
    val buyConditionRequirements: String?,
    val createdAt: String = stamp(),
)

/** userId follows followerId (the server's naming: a row of userId's followings). */
class FollowEdge(val id: Long, val userId: Long, val followerId: Long, val createdAt: String = stamp(), var alarm: Boolean = false)

fun Store.follows(): MutableMap<Long, FollowEdge> = table("follow")
/** The stickers (item ids) each post used, by post id. */
fun Store.itemsUsed(): MutableMap<Long, List<Long>> = table("post-item-used")
fun Store.cherryBalances(): MutableMap<Long, Int> = table("cherry-balance")
fun Store.aiChatTickets(): MutableMap<Long, Int> = table("ai-chat-ticket")

fun RestServer.canvasRoutes() {
    route("POST", "v1/api/post") {
        val me = user
        val pages = parts.filter { it.name == "pages" }
        if (pages.isEmpty()) throw HttpError(400, "c400_invalid_request_parameters")
        val category = part("category")?.text ?: throw HttpError(400, "c400_invalid_request_parameters")
        val id = store.nextId("post")
        val post = UploadedPost(
            id = id,
            userId = me.id,
            description = part("description")?.text.orEmpty(),
            pageInfos = part("pageInfos")?.text,
            tags = part("tags")?.text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() },
            pages = pages.map { it.bytes },
            items = parts.filter { it.name == "items" }.map { it.bytes },
            cherrypicOnly = part("cherrypicOnly")?.text.toBoolean(),
            price = part("price")?.text?.toIntOrNull(),
            calendarDate = part("calendarDate")?.text,
            category = category,
            buyConditionType = part("productBuyConditionType")?.text?.toIntOrNull(),
            buyConditionRequirements = part("productBuyConditionRequirements")?.text,
        )
        store.table<UploadedPost>("post")[id] = post
        store.itemsUsed()[id] = part("itemIdsUsed")?.text.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }
        mapOf(
            "id" to id, "userId" to me.id, "description" to post.description, "viewCount" to 0,
            "pageInfos" to post.pageInfos, "productId" to (if (post.items.isEmpty()) null else id),
            "status" to "PUBLISHED", "postFolderId" to null, "createdAt" to post.createdAt, "updatedAt" to null,
        )
    }

    // followType=followee: the users who follow the caller; follower: the users the caller follows.
    route("GET", "v2/api/follower") {
        val me = user
        val pageSize = q("pageSize")?.toIntOrNull() ?: 16
        val lastIndex = q("lastIndex")?.toLongOrNull() ?: Long.MAX_VALUE
        val followee = q("followType") == "followee"
        val edges = store.follows().values
            .filter { if (followee) it.followerId == me.id else it.userId == me.id }
            .filter { it.id < lastIndex }
            .sortedByDescending { it.id }
            .take(pageSize)
        mapOf("pageSize" to pageSize, "contents" to edges.map { e ->
            val other = store.users[if (followee) e.userId else e.followerId]
            mapOf(
                "id" to e.id, "userId" to e.userId, "followerId" to e.followerId, "alarm" to e.alarm, "createdAt" to e.createdAt,
                "isFollowing" to (followee && store.follows().values.any { it.userId == me.id && it.followerId == e.userId }),
                "user" to if (followee) other?.let { mapOf("id" to it.id, "name" to it.name, "profileThumbnailImageUrl" to it.profileImageUrl, "description" to it.description, "badge" to it.badge) } else null,
                "follower" to if (!followee) other?.let { mapOf("id" to it.id, "name" to it.name, "profileImageUrl" to it.profileImageUrl, "profileThumbnailImageUrl" to it.profileImageUrl, "coverImageUrl" to it.coverImageUrl, "description" to it.description, "accountId" to it.id) } else null,
            )
        })
    }

    // The users a post can be sold to: names containing the word, with whether they follow the caller.
    route("GET", "v1/api/user/search/target") {
        val me = user
        val word = q("name").orEmpty()
        store.users.values.filter { it.id != me.id && word.isNotBlank() && it.name.contains(word, ignoreCase = true) }.map { u ->
            mapOf(
                "id" to u.id, "name" to u.name, "description" to u.description.orEmpty(), "profileThumbnailImageUrl" to u.profileImageUrl,
                "badge" to u.badge, "isFollower" to store.follows().values.any { it.userId == u.id && it.followerId == me.id },
            )
        }
    }

    route("GET", "/v1/api/assistant/remaining-chats") { mapOf("total" to (store.aiChatTickets()[user.id] ?: 0)) }

    // A cherry product bought with the caller's cherries, at the price of the meta info.
    route("POST", "/v1/api/subscription/cherry-product/buy") {
        val me = user
        val productId = json.get("cherryProductId")?.asInt ?: throw HttpError(400, "c400_invalid_request")
        val price = json.get("price")?.asInt ?: throw HttpError(400, "c400_invalid_request")
        val product = gson.fromJson(store.meta["cherryProducts"] ?: "[]", Array<JsonObject>::class.java)
            .firstOrNull { it.get("id").asInt == productId } ?: throw HttpError(404, "c404_not_found")
        if (product.get("salePrice").asInt != price) throw HttpError(409, "c409_price_changed")
        val balance = store.cherryBalances()[me.id] ?: 0
        if (balance < price) throw HttpError(400, "c400_not_enough_money")
        store.cherryBalances()[me.id] = balance - price
        store.recordCherryProduct(me.id, productId, price)
        val tickets = when (product.get("name").asString) {
            "AI_CHAT_TICKET_PLUS_10" -> 10
            "AI_CHAT_TICKET_PLUS_100" -> 100
            else -> 0
        }
        store.aiChatTickets()[me.id] = (store.aiChatTickets()[me.id] ?: 0) + tickets
        store.grantMyPageProduct(me, product.get("name").asString)
        mapOf("cherryProductId" to productId, "endDate" to stamp(), "status" to 1, "remainingCherry" to balance - price)
    }

    // The assistant's reply to the last user message, streamed as events {"data": chunk} and closed
    // by {"data": "--finish--"}; each reply takes one chat ticket.
    route("POST", "v1/api/assistant/response", locked = false) {
        val me = synchronized(store) { user }
        val messages = json.getAsJsonArray("messages") ?: throw HttpError(400, "c400_invalid_request")
        synchronized(store) {
            val left = store.aiChatTickets()[me.id] ?: 0
            if (left <= 0) throw HttpError(403, "c403_no_chat_ticket")
            store.aiChatTickets()[me.id] = left - 1
        }
        val question = messages.map { it.asJsonObject }.lastOrNull { it.get("role")?.asString == "user" }
            ?.get("content")?.takeUnless { it.isJsonNull }?.asString.orEmpty()
        val images = messages.count { m -> m.asJsonObject.get("image")?.let { !it.isJsonNull } == true }
        val words = question.split(Regex("\\s+")).filter { it.isNotEmpty() }
        val reply = "You asked about \"${question.trim()}\" (${words.size} words). " +
            (if (images > 0) "I looked at the $images drawing(s) you sent. " else "No drawing came with it. ") +
            (words.maxByOrNull { it.length }?.let { "Try working on \"$it\" first." } ?: "Tell me what you want to draw.")
        val events = (reply.split(' ').map { "$it " } + "--finish--")
            .joinToString("") { "data: " + gson.toJson(mapOf("data" to it)) + "\n\n" }
        Raw(200, "text/event-stream", events.toByteArray())
    }
}
