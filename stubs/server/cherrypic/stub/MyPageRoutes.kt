// The REST stand-in's endpoints of the my-page and user-page parts: blocking users (the blocker's
// list, the relation check; a blocked relation closes the guest book), guest books (entries with a
// drawing and an optional donation, likes, reports, deletion by the owner or the writer; a full
// guest book takes no new entry), post folders (create and rename with no two folders of one name,
// delete, move posts: a moved post leaves its old folder), the name (a change spends a name ticket)
// and the default post view; the name ticket and guest book room that cherries buy. Also my posts'
// stats and the one pinned post a user has, bookmark folders (a deleted folder's bookmarks stay,
// out of any folder) and the cabinet: the stickers a user bought or made, in folders, favourites
// and a recycle bin (a binned sticker leaves its folder; moving it to a folder restores it), the
// keyboard's share of the cabinet, the calendar of a user's posts, and the profile and cover images.
package cherrypic.stub

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

class Block(val id: Long, val userId: Long, val blockedUserId: Long)

class GuestBookEntry(val id: Long, val ownerId: Long, val writerId: Long, val donateAmount: Int?, val createdAt: String = stamp()) {
    val likes = mutableSetOf<Long>()
}

class PostFolder(val id: Long, val userId: Long, var name: String)

/** A product in a user's cabinet: bought (a purchase) or made by the user (a post with stickers). */
class CabinetEntry(val id: Long, val userId: Long, val productId: Long, val selfCreated: Boolean, val createdAt: String = stamp()) {
    var folderId: Long? = null
    var favorite = false
    var trash = false
}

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
/** The pinned post of each user: user id to post id (one pin a user). */
fun Store.postPins(): MutableMap<Long, Long> = table("post-pin")
fun Store.bookmarkFolders(): MutableMap<Long, PostFolder> = table("bookmark-folder")
fun Store.cabinetFolders(): MutableMap<Long, PostFolder> = table("cabinet-folder")
fun Store.cabinet(): MutableMap<Long, CabinetEntry> = table("cabinet")
/** Profile and cover images, served under files/user/{id}. */
fun Store.userImages(): MutableMap<Long, ByteArray> = table("user-image")

/** A post's day in the calendar: the date given at its upload, or the day it was made (Seoul time, as the app's calendar counts). */
private fun UploadedPost.day(): LocalDate = calendarDate?.takeIf { it.isNotBlank() }?.let { LocalDate.parse(it) }
    ?: Instant.parse(createdAt).atZone(ZoneId.of("Asia/Seoul")).toLocalDate()

/** A user's cabinet, with an entry for each product bought or made since it was last read. */
fun Store.cabinetOf(me: Long): List<CabinetEntry> {
    val have = cabinet().values.filter { it.userId == me }.map { it.productId }.toMutableSet()
    val bought = purchases().values.filter { it.userId == me }.map { it.productId to false }
    val made = posts().values.filter { it.userId == me && it.items.isNotEmpty() && post(it.id) != null }.map { it.id to true }
    (bought + made).sortedBy { it.first }.forEach { (product, self) ->
        if (have.add(product)) nextId("cabinet").let { cabinet()[it] = CabinetEntry(it, me, product, self) }
    }
    return cabinet().values.filter { it.userId == me && posts()[it.productId] != null }
}

/** What a cherry product of the my-page part gives its buyer: a name ticket, or room in their guest book. */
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

private fun Call.ownFolder(id: Long, me: User, folders: MutableMap<Long, PostFolder> = server.store.postFolders()): PostFolder =
    folders[id]?.takeIf { it.userId == me.id } ?: throw HttpError(404, "c404_folder_not_found")

private fun PostFolder.model() = mapOf("id" to id, "userId" to userId, "name" to name)

/** New folders of one kind; names stay unique among the user's folders of that kind (a clash is a 409). */
private fun Call.addFolders(folders: MutableMap<Long, PostFolder>, table: String): List<Map<String, Any>> {
    val me = user; val names = json.getAsJsonArray("names")?.map { it.asString.trim() } ?: throw HttpError(400, "c400_invalid_request")
    if (names.toSet().size != names.size) throw HttpError(409, "c409_folder_name_duplicated")
    names.forEach { name ->
        if (name.isBlank()) throw HttpError(400, "c400_invalid_folder_name")
        if (folders.values.any { it.userId == me.id && it.name == name }) throw HttpError(409, "c409_folder_name_duplicated")
    }
    return names.map { name -> server.store.nextId(table).let { id -> PostFolder(id, me.id, name).also { folders[id] = it }.model() } }
}

/** Renames folders given as [{id, name}] under [field]; two folders may swap their names in one call. */
private fun Call.renameFolders(folders: MutableMap<Long, PostFolder>, field: String) {
    val me = user
    val renames = json.getAsJsonArray(field)?.map { it.asJsonObject } ?: throw HttpError(400, "c400_invalid_request")
    val pairs = renames.map { ownFolder(it.get("id").asLong, me, folders) to it.get("name").asString.trim() }
    if (pairs.map { it.second }.toSet().size != pairs.size) throw HttpError(409, "c409_folder_name_duplicated")
    val renamed = pairs.map { it.first.id }.toSet()
    pairs.forEach { (_, name) ->
        if (name.isBlank()) throw HttpError(400, "c400_invalid_folder_name")
        if (folders.values.any { it.userId == me.id && it.id !in renamed && it.name == name }) throw HttpError(409, "c409_folder_name_duplicated")
    }
    pairs.forEach { (f, name) -> f.name = name }
}

/** The pinned post's model (PostPinResponseModel): the post's fields with its category and page info. */
private fun RestServer.pinModel(p: UploadedPost, viewer: Long?) = postModel(p, viewer) + mapOf("category" to p.category, "pageInfo" to p.pageInfos)

private fun RestServer.cabinetModel(e: CabinetEntry): Map<String, Any?> {
    val p = store.posts().getValue(e.productId)
    return mapOf(
        "id" to e.id, "userId" to e.userId, "productId" to e.productId, "cabinetFolderId" to e.folderId, "isFavorite" to e.favorite,
        "isTrash" to e.trash, "isSelfCreated" to e.selfCreated, "createdAt" to e.createdAt,
        "product" to mapOf("id" to p.id, "items" to store.itemIds(p).mapIndexed { i, id -> mapOf("id" to id, "thumbnailUrl" to "${url}files/item/${p.id}/$i",
            "category" to "NONE", "productId" to p.id, "cherrypicOnly" to p.cherrypicOnly, "downloadCnt" to store.purchases().values.count { it.productId == p.id },
            "createdAt" to e.createdAt) }),
    )
}

/** A page of the caller's cabinet; the keyboard's lists every folder's stickers when none is given and leaves out the cherrypic-only ones. */
private fun Call.cabinetPage(keyboard: Boolean): Map<String, Any?> {
    val me = user.id; val folder = q("cabinetFolderId")?.toLongOrNull(); val favorite = q("isFavorite") == "true"; val trash = q("isTrash") == "true"
    val cherrypicOnly = if (keyboard) false else q("isCherrypicOnly")?.toBoolean(); val last = q("lastIndex")?.toLongOrNull() ?: Long.MAX_VALUE
    val size = q("pageSize")?.toIntOrNull() ?: 16
    val entries = server.store.cabinetOf(me).filter { e ->
        e.id < last && e.trash == trash && (trash || (if (favorite) e.favorite else (keyboard && folder == null) || e.folderId == folder)) &&
            (cherrypicOnly == null || server.store.posts().getValue(e.productId).cherrypicOnly == cherrypicOnly)
    }.sortedByDescending { it.id }.take(size)
    return mapOf("pageSize" to size, "contents" to entries.map { server.cabinetModel(it) })
}

/** The caller's cabinet entries of the given products (404 when one is not in the cabinet). */
private fun Call.cabinetEntries(productIds: List<Long>): List<CabinetEntry> {
    val mine = server.store.cabinetOf(user.id)
    return productIds.map { id -> mine.firstOrNull { it.productId == id } ?: throw HttpError(404, "c404_cabinet_product_not_found") }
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
    // The profile (a part left out keeps its value; one picture a user, so the thumbnail is not kept apart) and the cover.
    fun keepImage(part: Part): String = store.nextId("user-image").also { store.userImages()[it] = part.bytes }.let { "${url}files/user/$it" }
    fun User.profile() = mapOf("id" to id, "name" to name, "profileImageUrl" to profileImageUrl, "profileThumbnailImageUrl" to profileImageUrl,
        "coverImageUrl" to coverImageUrl, "description" to description)
    route("PATCH", "v1/api/user") {
        val me = user
        part("description")?.let { me.description = it.text }
        part("themeColor")?.let { me.themeColor = it.text.toIntOrNull() }
        part("socialLink")?.let { me.socialLink = it.text }
        if (part("isDeleteProfileImage")?.text == "true") me.profileImageUrl = null
        part("profileImage")?.let { me.profileImageUrl = keepImage(it) }
        me.profile()
    }
    route("POST", "v1/api/user/cover-image") {
        val me = user
        me.coverImageUrl = keepImage(part("coverImage") ?: throw HttpError(400, "c400_no_image_attached"))
        me.profile() + ("headerColor" to null)
    }
    route("DELETE", "v1/api/user/cover-image") { user.coverImageUrl = null; Unit }
    route("GET", "files/user/{id}") { Raw(200, "application/octet-stream", store.userImages()[pathLong("id")] ?: throw HttpError(404, "c404_not_found")) }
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
            if (store.balance(me.id) < donate) throw HttpError(400, "c400_not_enough_money")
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
    route("POST", "v2/api/post-folder") { addFolders(store.postFolders(), "post-folder") }
    route("PUT", "v2/api/post-folder/name") { renameFolders(store.postFolders(), "postFolders") }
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

    // My posts: their stats (newest first, by folder, with a product or not) and the one pinned post.
    route("GET", "v1/api/my/post-stats") {
        val me = user.id; val folder = q("postFolderId")?.toLongOrNull(); val hasProduct = q("hasProduct")?.toBoolean()
        val last = q("lastIndex")?.toLongOrNull() ?: Long.MAX_VALUE; val size = q("pageSize")?.toIntOrNull() ?: 30
        val posts = store.posts().values.filter { p ->
            p.userId == me && store.post(p.id) != null && p.id < last && (folder == null || store.postFolderOfPost()[p.id] == folder) &&
                (hasProduct == null || p.items.isNotEmpty() == hasProduct)
        }.sortedByDescending { it.id }.take(size)
        mapOf("pageSize" to size, "contents" to posts.map { postModel(it, me) })
    }
    route("GET", "v1/api/post/user/{userId}/pin") {
        listOfNotNull(store.postPins()[pathLong("userId")]?.let { store.post(it) }?.let { pinModel(it, userOrNull?.id) })
    }
    fun Call.ownPost(): UploadedPost = store.postOrThrow(pathLong("postId")).also { if (it.userId != user.id) throw HttpError(403, "c403_forbidden") }
    route("POST", "v1/api/post/{postId}/pin") { val p = ownPost(); store.postPins()[p.userId] = p.id; Unit } // a new pin takes the old one's place
    route("DELETE", "v1/api/post/{postId}/pin") {
        val p = ownPost()
        if (store.postPins()[p.userId] != p.id) throw HttpError(404, "c404_pin_not_found")
        store.postPins().remove(p.userId); Unit
    }

    // The calendar of a user's posts: a month's days (the newest post's first page, the count) and a day's posts, newest first.
    fun Call.postsOn(day: (LocalDate) -> Boolean): List<UploadedPost> {
        val owner = pathLong("userId"); val year = q("year")?.toIntOrNull(); val month = q("month")?.toIntOrNull()
        return listable(userOrNull?.id).filter { p -> p.userId == owner && p.day().let { it.year == year && it.monthValue == month && day(it) } }.sortedByDescending { it.id }
    }
    route("GET", "/v1/api/post/calendar/month/{userId}") {
        postsOn { true }.groupBy { it.day().dayOfMonth }.map { (day, posts) -> mapOf("day" to day, "thumbnailUrl" to "${url}files/post/${posts.first().id}/0", "postCnt" to posts.size) }
    }
    route("GET", "/v1/api/post/calendar/day/{userId}") {
        val day = q("day")?.toIntOrNull(); val last = q("lastIndex")?.toLongOrNull() ?: Long.MAX_VALUE
        postsOn { it.dayOfMonth == day }.filter { it.id < last }.take(q("pageSize")?.toIntOrNull() ?: 16)
            .map { mapOf("postId" to it.id, "thumbnailUrl" to "${url}files/post/${it.id}/0", "pageCnt" to it.pages.size) }
    }

    // Bookmark folders: a deleted folder's bookmarks stay, in no folder; a moved bookmark leaves its folder.
    route("GET", "/v1/api/bookmark/folder") { val me = user.id; store.bookmarkFolders().values.filter { it.userId == me }.map { it.model() } }
    route("POST", "/v2/api/bookmark/folder") { addFolders(store.bookmarkFolders(), "bookmark-folder") }
    route("PUT", "/v2/api/bookmark/folder/name") { renameFolders(store.bookmarkFolders(), "bookmarkFolders"); Unit }
    route("DELETE", "v2/api/bookmark/folder") {
        val me = user; val ids = ids("bookmarkFolderIds").map { ownFolder(it, me, store.bookmarkFolders()).id }
        store.bookmarkFolders().keys.removeAll(ids.toSet())
        store.bookmarks().values.filter { it.folderId in ids }.forEach { it.folderId = null }; Unit
    }
    route("POST", "/v1/api/bookmark/move") {
        val me = user; val folder = ownFolder(json.get("bookmarkFolderId")?.asLong ?: throw HttpError(400, "c400_invalid_request"), me, store.bookmarkFolders())
        val marks = ids("postIds").map { id -> store.bookmarks().values.firstOrNull { it.userId == me.id && it.postId == id } ?: throw HttpError(404, "c404_bookmark_not_found") }
        marks.forEach { it.folderId = folder.id }; Unit
    }

    // The cabinet: no folder given lists the stickers in no folder; the bin holds binned ones, which no other list shows.
    route("GET", "v2/api/cabinet") { cabinetPage(keyboard = false) }
    // The keyboard's sticker panel: the stickers that may leave the app, all folders' under no folder.
    route("GET", "v1/api/cabinet/keyboard") { cabinetPage(keyboard = true) }
    route("GET", "v2/api/cabinet/folder") { val me = user.id; store.cabinetFolders().values.filter { it.userId == me }.map { it.model() } }
    route("POST", "v3/api/cabinet/folder") { addFolders(store.cabinetFolders(), "cabinet-folder") }
    route("PUT", "v2/api/cabinet/folder/name") { renameFolders(store.cabinetFolders(), "cabinetFolders"); Unit }
    route("DELETE", "v2/api/cabinet/folder") {
        val me = user; val ids = ids("cabinetFolderIds").map { ownFolder(it, me, store.cabinetFolders()).id }
        store.cabinetFolders().keys.removeAll(ids.toSet())
        store.cabinet().values.filter { it.folderId in ids }.forEach { it.folderId = null }; Unit
    }
    route("POST", "v2/api/cabinet/move") {
        val me = user; val toTrash = json.get("toTrash")?.asBoolean ?: false
        val folder = if (toTrash) null else ownFolder(json.get("cabinetFolderId")?.asLong ?: throw HttpError(400, "c400_invalid_request"), me, store.cabinetFolders())
        cabinetEntries(ids("productIds")).forEach { it.folderId = folder?.id; it.trash = toTrash }; Unit
    }
    route("POST", "v2/api/cabinet/favorite") { cabinetEntries(listOf(json.get("productId")?.asLong ?: throw HttpError(400, "c400_invalid_request"))).single().favorite = true; Unit }
    route("DELETE", "v2/api/cabinet/favorite/{productId}") { cabinetEntries(listOf(pathLong("productId"))).single().favorite = false; Unit }
    // Downloads: the files of a sticker (item id: product id * 100 + its number) or of whole products in the cabinet.
    route("POST", "v2/api/cabinet/download/{itemId}") {
        val item = pathLong("itemId"); val e = cabinetEntries(listOf(item / 100)).single()
        val n = store.itemIds(store.posts().getValue(e.productId)).indexOf(item).takeIf { it >= 0 } ?: throw HttpError(404, "c404_item_not_found")
        mapOf("surl" to "${url}files/item/${e.productId}/$n")
    }
    route("POST", "v3/api/cabinet/download") {
        mapOf("surls" to cabinetEntries(ids("productIds")).flatMap { e -> store.posts().getValue(e.productId).items.indices.map { "${url}files/item/${e.productId}/$it" } })
    }
}
