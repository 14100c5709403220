// The REST stand-in's endpoints of the my-page and user-page jobs: blocking users (the blocker's
// list, the relation check; a blocked relation closes the guest book), guest books (entries with a
// drawing and an optional donation, likes, reports, deletion by the owner or the writer; a full
// guest book takes no new entry), post folders (create and rename with no two folders of one name,
// delete, move posts: a moved post leaves its old folder), the name (a change spends a name ticket)
// and the default post view; the name ticket and guest book room that cherries buy.
package cherrypic.stub

class Block(val id: Long, val userId: Long, val blockedUserId: Long)

class GuestBookEntry(val id: Long, val ownerId: Long, val writerId: Long, val donateAmount: Int?, val createdAt: String = stamp()) {
    val likes = mutableSetOf<Long>()
}

class PostFolder(val id: Long, val userId: Long, var name: String)

/** Entries a guest book holds before its owner buys more room. */
const val GUESTBOOK_BASE_CAPACITY = 30

fun Store.blocks(): MutableMap<Long, Block> = table("user-block")
/** Either user blocked the other. */
fun Store.blockedBetween(a: Long, b: Long): Boolean = blocks().values.any { it.userId == a && it.blockedUserId == b || it.userId == b && it.blockedUserId == a }
fun Store.guestBooks(): MutableMap<Long, GuestBookEntry> = table("guestbook")
/** The drawings of the entries: [full image, thumbnail]. */
fun Store.guestBookImages(): MutableMap<Long, List<ByteArray>> = table("guestbook-image")
/** Room bought on top of the base capacity, by owner. */
fun Store.guestBookExtraRoom(): MutableMap<Long, Int> = table("guestbook-room")
fun Store.guestBookCapacity(ownerId: Long): Int = GUESTBOOK_BASE_CAPACITY + (guestBookExtraRoom()[ownerId] ?: 0)
fun Store.postFolders(): MutableMap<Long, PostFolder> = table("post-folder")
/** The folder of each post: post id to folder id. */
fun Store.postFolderOfPost(): MutableMap<Long, Long> = table("post-folder-post")

/** What a cherry product of the my-page jobs gives its buyer: a name ticket, or room in their guest book. */
fun Store.grantMyPageProduct(me: User, productName: String) {
    when (productName) {
        "NAME_TICKET" -> me.nameChangeTickets += 1
        "GUESTBOOK_STORAGE_PLUS_5" -> guestBookExtraRoom()[me.id] = (guestBookExtraRoom()[me.id] ?: 0) + 5
        "GUESTBOOK_STORAGE_PLUS_30" -> guestBookExtraRoom()[me.id] = (guestBookExtraRoom()[me.id] ?: 0) + 30
    }
}

private fun Call.ids(name: String): List<Long> = json.getAsJsonArray(name)?.map { it.asLong } ?: throw HttpError(400, "c400_invalid_request")

private fun Store.userOrThrow(id: Long): User = users[id] ?: throw HttpError(404, "c404_user_not_found")

private fun RestServer.guestBookModel(g: GuestBookEntry, viewer: Long?): Map<String, Any?> {
    val w = store.users[g.writerId]
    return mapOf(
        "id" to g.id, "userId" to g.writerId, "thumbImageUrl" to "${url}files/guestbook/${g.id}/1", "createdAt" to g.createdAt,
        "user" to w?.let { mapOf("id" to it.id, "name" to it.name, "profileThumbnailImageUrl" to it.profileImageUrl, "badge" to it.badge, "isCherryPicker" to false) },
        "likeCnt" to g.likes.size, "isLikedByTargetUser" to (g.ownerId in g.likes), "isLikedByMe" to (viewer != null && viewer in g.likes),
        "donateAmount" to g.donateAmount,
    )
}

private fun Call.ownFolder(id: Long, me: User): PostFolder =
    server.store.postFolders()[id]?.takeIf { it.userId == me.id } ?: throw HttpError(404, "c404_folder_not_found")

/** Folder names of one user stay unique: a clash with another folder is a 409. */
private fun Store.checkFolderName(me: User, name: String, except: Long? = null) {
    if (name.isBlank()) throw HttpError(400, "c400_invalid_folder_name")
    if (postFolders().values.any { it.userId == me.id && it.id != except && it.name == name }) throw HttpError(409, "c409_folder_name_duplicated")
}

fun RestServer.myPageRoutes() {
    // Blocks. These come before the user area's "v1/api/user/{userId}", which would take the list's path.
    route("GET", "v1/api/user/blocked-user-ids") { val me = user.id; store.blocks().values.filter { it.userId == me }.map { it.blockedUserId } }
    route("POST", "v1/api/user/{blockedUserId}/block") {
        val me = user; val other = store.userOrThrow(pathLong("blockedUserId")).id
        if (other == me.id) throw HttpError(400, "c400_cannot_block_self")
        if (store.blocks().values.none { it.userId == me.id && it.blockedUserId == other }) {
            val id = store.nextId("user-block"); store.blocks()[id] = Block(id, me.id, other)
        }
        Unit
    }
    route("DELETE", "v1/api/user/{blockedUserId}/block") {
        val me = user.id; val other = pathLong("blockedUserId")
        store.blocks().values.removeIf { it.userId == me && it.blockedUserId == other }; Unit
    }
    route("GET", "v1/api/user/{targetId}/block") { mapOf("isBlock" to store.blockedBetween(user.id, pathLong("targetId"))) }

    // The name: a change spends one of the user's name tickets; names stay unique.
    route("PATCH", "v1/api/user/name") {
        val me = user; val name = need("userName").trim()
        if (name.isEmpty()) throw HttpError(400, "c400_invalid_user_name")
        if (name == me.name) return@route mapOf("userName" to me.name)
        if (store.users.values.any { it.id != me.id && it.name == name }) throw HttpError(409, "c409_user_name_duplicated")
        if (me.nameChangeTickets <= 0) throw HttpError(400, "c400_no_name_change_ticket")
        me.nameChangeTickets -= 1
        me.name = name
        mapOf("userName" to me.name, "nameChangeTickets" to me.nameChangeTickets)
    }
    route("PATCH", "v1/api/user/defaultPostView") {
        val value = json.get("defaultValue")?.asInt ?: throw HttpError(400, "c400_invalid_request")
        if (value !in 0..1) throw HttpError(400, "c400_invalid_request")
        user.defaultPostView = value; Unit
    }

    // Guest books: newest first; the counts are the owner's room and the entries it holds.
    route("GET", "v1/api/guestbook") {
        val owner = store.userOrThrow(q("userId")?.toLongOrNull() ?: throw HttpError(400, "c400_invalid_request")).id
        val size = q("pageSize")?.toIntOrNull() ?: 16
        val last = q("lastIndex")?.toLongOrNull()
        val all = store.guestBooks().values.filter { it.ownerId == owner }.sortedByDescending { it.id }
        mapOf(
            "pageSize" to size, "activeGuestBookCnt" to store.guestBookCapacity(owner), "totalGuestBookCnt" to all.size,
            "contents" to all.filter { last == null || it.id < last }.take(size).map { guestBookModel(it, userOrNull?.id) },
        )
    }
    route("POST", "v1/api/guestbook/user/{user_id}") {
        val me = user; val owner = store.userOrThrow(pathLong("user_id")).id
        if (store.blockedBetween(me.id, owner)) throw HttpError(403, "c403_blocked_user")
        if (store.guestBooks().values.count { it.ownerId == owner } >= store.guestBookCapacity(owner)) throw HttpError(409, "c409_guestbook_full")
        val image = part("guestBookImage")?.bytes ?: throw HttpError(400, "c400_invalid_request")
        val thumb = part("guestBookThumbImage")?.bytes ?: throw HttpError(400, "c400_invalid_request")
        val donate = part("donateAmount")?.text?.toIntOrNull()?.takeIf { it > 0 }
        if (donate != null) {
            if (store.balance(me.id) < donate) throw HttpError(400, "c400_not_enough_cherry")
            store.cherryBalances()[me.id] = store.balance(me.id) - donate
            store.cherryBalances()[owner] = store.balance(owner) + donate
        }
        val id = store.nextId("guestbook")
        store.guestBooks()[id] = GuestBookEntry(id, owner, me.id, donate)
        store.guestBookImages()[id] = listOf(image, thumb)
        Unit
    }
    route("GET", "files/guestbook/{id}/{n}") {
        Raw(200, "image/webp", store.guestBookImages()[pathLong("id")]?.getOrNull(path("n").toIntOrNull() ?: -1) ?: throw HttpError(404, "c404_not_found"))
    }
    fun Call.entry(): GuestBookEntry = store.guestBooks()[pathLong("guestbookId")] ?: throw HttpError(404, "c404_guestbook_not_found")
    route("POST", "v1/api/guestbook/{guestbookId}/reaction") { entry().likes += user.id; Unit }
    route("DELETE", "v1/api/guestbook/{guestbookId}/reaction") { entry().likes -= user.id; Unit }
    route("POST", "v1/api/report/guestbook/{guestbookId}") {
        val g = entry(); val row = store.nextId("report")
        store.reports()[row] = Report(row, user.id, "guestbook", g.id, null, null); Unit
    }
    route("DELETE", "v1/api/guestbook") {
        val me = user.id; val ids = ids("guestBookIds")
        val entries = ids.map { store.guestBooks()[it] ?: throw HttpError(404, "c404_guestbook_not_found") }
        if (entries.any { it.ownerId != me && it.writerId != me }) throw HttpError(403, "c403_forbidden")
        entries.forEach { store.guestBooks().remove(it.id); store.guestBookImages().remove(it.id) }; Unit
    }

    // Post folders.
    route("GET", "v1/api/post-folder") {
        val owner = q("userId")?.toLongOrNull() ?: user.id
        store.postFolders().values.filter { it.userId == owner }.map { mapOf("id" to it.id, "userId" to it.userId, "name" to it.name) }
    }
    route("POST", "v2/api/post-folder") {
        val me = user; val names = json.getAsJsonArray("names")?.map { it.asString.trim() } ?: throw HttpError(400, "c400_invalid_request")
        if (names.toSet().size != names.size) throw HttpError(409, "c409_folder_name_duplicated")
        names.forEach { store.checkFolderName(me, it) }
        names.map { name ->
            val id = store.nextId("post-folder"); store.postFolders()[id] = PostFolder(id, me.id, name)
            mapOf("id" to id, "userId" to me.id, "name" to name)
        }
    }
    route("PUT", "v2/api/post-folder/name") {
        val me = user
        val renames = json.getAsJsonArray("postFolders")?.map { it.asJsonObject } ?: throw HttpError(400, "c400_invalid_request")
        val pairs = renames.map { ownFolder(it.get("id").asLong, me) to it.get("name").asString.trim() }
        if (pairs.map { it.second }.toSet().size != pairs.size) throw HttpError(409, "c409_folder_name_duplicated")
        val renamed = pairs.map { it.first.id }.toSet()
        pairs.forEach { (_, name) ->
            if (name.isBlank()) throw HttpError(400, "c400_invalid_folder_name")
            if (store.postFolders().values.any { it.userId == me.id && it.id !in renamed && it.name == name }) throw HttpError(409, "c409_folder_name_duplicated")
        }
        pairs.forEach { (f, name) -> f.name = name }; Unit
    }
    route("DELETE", "v2/api/post-folder") {
        val me = user; val folders = ids("postFolderIds").map { ownFolder(it, me) }
        folders.forEach { f -> store.postFolders().remove(f.id); store.postFolderOfPost().values.removeIf { it == f.id } }; Unit
    }
    route("POST", "v1/api/post-folder/move-post") {
        val me = user; val folder = ownFolder(json.get("postFolderId")?.asLong ?: throw HttpError(400, "c400_invalid_request"), me)
        val posts = ids("postIds").map { store.postOrThrow(it) }
        if (posts.any { it.userId != me.id }) throw HttpError(403, "c403_forbidden")
        posts.forEach { store.postFolderOfPost()[it.id] = folder.id }; Unit
    }
}
