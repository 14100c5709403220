// The REST stand-in's endpoints of the feed and post parts: the home feed (posts with their filters,
// best posts, a tag's posts), followed tags, the one-line announcements, the red dots, the follow
// feed's alarms, a post's detail (views, edit, limited audience, delete, hide, the stickers it used
// and the posts that used its stickers), bookmarks, comments
// (text, image, donation, replies, likes, pins), reports, and the purchase of a post's stickers with
// cherries. Posts are the ones published through the canvas area (UploadedPost, table "post").
package cherrypic.stub

/** What the feed and post parts keep beside a published post. */
class PostState {
    var description: String? = null
    var tags: List<String>? = null
    var targets: List<Long>? = null
    var updatedAt: String? = null
    var viewCount = 0L
    var deleted = false
}

class Bookmark(val id: Long, val userId: Long, val postId: Long, var folderId: Long? = null, val createdAt: String = stamp())

class Comment(
    val id: Long, val postId: Long, val userId: Long, val message: String?, val imageUrl: String?, val imageRatio: Float?,
    val parentId: Long?, val donateAmount: Int?, val createdAt: String = stamp(),
) {
    var deleted = false
    val likes = mutableSetOf<Long>()
}

/** A product (a post's stickers) bought with cherries: the buyer owns its items. */
class Purchase(val id: Long, val userId: Long, val productId: Long, val sellerId: Long, val price: Int, val itemIds: List<Long>, val createdAt: String = stamp())

/** Cherries given with a comment, waiting to be exchanged by the post's author. */
class Donation(val id: Long, val fromUserId: Long, val toUserId: Long, val amount: Int, val commentId: Long, val createdAt: String = stamp())

class Report(val id: Long, val userId: Long, val kind: String, val targetId: Long, val reason: String?, val url: String?)

class Tag(val id: Long, val name: String)
class TagFollow(val id: Long, val userId: Long, val tagId: Long)

class Announcement(val id: Long, val type: String, val title: String, val link: String, val oneLine: Boolean, val createdAt: String = stamp())

/** The red dots' sources, which other areas answer from their own tables (nothing yet: none). */
object RedDots {
    var checkedInToday: (Store, User) -> Boolean = { _, _ -> false }
    /** Unread notifications by category: news, social, follow, business. */
    var unreadNotifications: (Store, User) -> Map<String, Int> = { _, _ -> emptyMap() }
    var hasUnreadMessage: (Store, User) -> Boolean = { _, _ -> false }
}

fun Store.posts(): MutableMap<Long, UploadedPost> = table("post")
fun Store.postStates(): MutableMap<Long, PostState> = table("post-state")
fun Store.postState(id: Long): PostState = postStates().getOrPut(id) { PostState() }
fun Store.bookmarks(): MutableMap<Long, Bookmark> = table("bookmark")
fun Store.comments(): MutableMap<Long, Comment> = table("comment")
fun Store.purchases(): MutableMap<Long, Purchase> = table("purchase")
fun Store.donations(): MutableMap<Long, Donation> = table("donation")
fun Store.reports(): MutableMap<Long, Report> = table("report")
fun Store.tags(): MutableMap<Long, Tag> = table("tag")
fun Store.tagFollows(): MutableMap<Long, TagFollow> = table("tag-follow")
fun Store.announcements(): MutableMap<Long, Announcement> = table("announcement")
/** Hidden posts: (user, post) pairs. */
fun Store.hides(): MutableMap<Long, Pair<Long, Long>> = table("post-hide")
/** Files kept by the feed area (comment images), served under files/comment/{id}. */
fun Store.commentImages(): MutableMap<Long, ByteArray> = table("comment-image")

/** A live (not deleted) post. */
fun Store.post(id: Long): UploadedPost? = posts()[id]?.takeUnless { postState(id).deleted }
fun Store.postOrThrow(id: Long): UploadedPost = post(id) ?: throw HttpError(404, "c404_post_not_found")
fun Store.descriptionOf(p: UploadedPost): String = postState(p.id).description ?: p.description
fun Store.tagsOf(p: UploadedPost): List<String> = postState(p.id).tags ?: p.tags
fun Store.tagId(name: String): Long = tags().values.firstOrNull { it.name == name }?.id
    ?: nextId("tag").also { tags()[it] = Tag(it, name) }
fun Store.follows(userId: Long, authorId: Long): Boolean = follows().values.any { it.userId == userId && it.followerId == authorId }
fun Store.bookmarked(userId: Long?, postId: Long): Boolean = userId != null && bookmarks().values.any { it.userId == userId && it.postId == postId }
fun Store.hidden(userId: Long?, postId: Long): Boolean = userId != null && hides().values.any { it == userId to postId }
fun Store.liveComments(postId: Long) = comments().values.filter { it.postId == postId && !it.deleted }
fun Store.itemIds(p: UploadedPost): List<Long> = p.items.indices.map { p.id * 100 + it + 1 }
fun Store.productOf(productId: Long): UploadedPost? = post(productId)?.takeIf { it.items.isNotEmpty() }
fun Store.purchased(userId: Long?, productId: Long): Boolean = userId != null && purchases().values.any { it.userId == userId && it.productId == productId }
/** The buy condition code: 0/1 for everyone (1 when it has a price), 2 post liked, 4 followers, 6 listed users. */
fun Store.buyCondition(p: UploadedPost): Int = p.buyConditionType ?: if ((p.price ?: 0) > 0) 1 else 0
fun Store.buyTargets(p: UploadedPost): List<Long> = postState(p.id).targets
    ?: p.buyConditionRequirements?.let { r -> Regex("\\d+").findAll(r.substringAfter("target")).map { it.value.toLong() }.toList() } ?: emptyList()
fun Store.mayBuy(viewer: Long?, p: UploadedPost): Boolean = when (buyCondition(p)) {
    2 -> bookmarked(viewer, p.id)
    4 -> viewer != null && follows(viewer, p.userId)
    6 -> viewer != null && viewer in buyTargets(p)
    else -> true
}
/** The feed's "best" score: bookmarks, then comments, then sales. */
fun Store.score(p: UploadedPost): Long =
    bookmarks().values.count { it.postId == p.id } * 100L + liveComments(p.id).size * 10L + purchases().values.count { it.productId == p.id }

private fun RestServer.file(kind: String, id: Long, n: Int) = "${url}files/$kind/$id/$n"

/** The PostModel of a post as the viewer sees it. */
fun RestServer.postModel(p: UploadedPost, viewer: Long?): Map<String, Any?> {
    val author = store.users[p.userId]
    val st = store.postState(p.id)
    return linkedMapOf(
        "id" to p.id, "userId" to p.userId, "description" to store.descriptionOf(p), "pageInfos" to p.pageInfos,
        "viewCount" to st.viewCount, "productId" to (if (p.items.isEmpty()) null else p.id), "status" to "PUBLISHED",
        "createdAt" to p.createdAt, "updatedAt" to (st.updatedAt ?: p.createdAt),
        "user" to author?.let { mapOf("id" to it.id, "name" to it.name, "profileImageUrl" to it.profileImageUrl, "profileThumbnailImageUrl" to it.profileImageUrl, "coverImageUrl" to it.coverImageUrl, "badge" to it.badge) },
        "pages" to p.pages.indices.map { mapOf("id" to p.id * 100 + it + 1, "imageUrl" to file("post", p.id, it), "thumbnailUrl" to file("post", p.id, it), "postId" to p.id, "createdAt" to p.createdAt) },
        "product" to if (p.items.isEmpty()) null else mapOf(
            "id" to p.id, "userId" to p.userId, "status" to "ON_SALE", "cherrypicOnly" to p.cherrypicOnly, "createdAt" to p.createdAt,
            "buyCondition" to mapOf("buyCondition" to store.buyCondition(p), "price" to (p.price ?: 0), "isPurchasable" to store.mayBuy(viewer, p),
                "requirements" to if (store.buyCondition(p) == 6) gson.toJson(mapOf("target" to store.buyTargets(p))) else null),
            "items" to store.itemIds(p).mapIndexed { i, id -> mapOf("id" to id, "thumbnailUrl" to file("item", p.id, i), "category" to "NONE", "productId" to p.id,
                "downloadCnt" to store.purchases().values.count { it.productId == p.id }, "cherrypicOnly" to p.cherrypicOnly, "createdAt" to p.createdAt) },
        ),
        "isBookmarked" to store.bookmarked(viewer, p.id), "bookmarkCnt" to store.bookmarks().values.count { it.postId == p.id },
        "commentCnt" to store.liveComments(p.id).size,
    )
}

/** The posts a viewer may see in lists: live, not hidden by the viewer. */
fun RestServer.listable(viewer: Long?): List<UploadedPost> =
    store.posts().values.filter { store.post(it.id) != null && !store.hidden(viewer, it.id) }

/** The list filters of v2/api/post and v2/api/best/post. */
fun Call.filtered(posts: List<UploadedPost>): List<UploadedPost> {
    val category = q("category"); val hasProduct = q("hasProduct")?.toBoolean(); val price = q("price")
    val tagId = q("tagId")?.toLongOrNull(); val word = q("description"); val userId = q("userId")?.toLongOrNull()
    val followedBy = q("userIdForFollowerSearch")?.toLongOrNull(); val folder = q("postFolderId")?.toLongOrNull()
    return posts.filter { p ->
        (category == null || p.category == category) &&
            (hasProduct == null || p.items.isNotEmpty() == hasProduct) &&
            (price == null || (p.items.isNotEmpty() && (price == "free") == ((p.price ?: 0) == 0))) &&
            (tagId == null || server.store.tagsOf(p).any { server.store.tagId(it) == tagId }) &&
            (word == null || server.store.descriptionOf(p).contains(word, true) || server.store.tagsOf(p).any { it.contains(word, true) }) &&
            (userId == null || p.userId == userId) &&
            (followedBy == null || server.store.follows(followedBy, p.userId)) &&
            (folder == null || server.store.postFolderOfPost()[p.id] == folder)
    }
}

/** A page of posts in the given order, after the post [lastIndex] (the last of the previous page). */
fun Call.page(ordered: List<UploadedPost>, defaultSize: Int): Map<String, Any?> {
    val size = q("pageSize")?.toIntOrNull() ?: defaultSize
    val from = q("lastIndex")?.toLongOrNull()?.let { last -> ordered.indexOfFirst { it.id == last }.let { if (it < 0) ordered.indexOfFirst { p -> p.id < last }.let { i -> if (i < 0) ordered.size else i } else it + 1 } } ?: 0
    return mapOf("pageSize" to size, "contents" to ordered.drop(from).take(size).map { server.postModel(it, userOrNull?.id) })
}

fun Call.best(posts: List<UploadedPost>) = posts.sortedWith(compareByDescending<UploadedPost> { server.store.score(it) }.thenByDescending { it.id })

fun RestServer.commentModel(c: Comment, viewer: Long?): Map<String, Any?> {
    val u = store.users[c.userId]
    return linkedMapOf(
        "id" to c.id, "postId" to c.postId, "userId" to c.userId, "message" to c.message.takeUnless { c.deleted },
        "imageUrl" to c.imageUrl.takeUnless { c.deleted }, "imageRatio" to c.imageRatio, "commentId" to c.parentId,
        "deleted" to c.deleted, "adminStopped" to false, "likeCnt" to c.likes.size, "isLiked" to (viewer != null && viewer in c.likes), "createdAt" to c.createdAt,
        "user" to mapOf("id" to c.userId, "name" to (u?.name ?: ""), "profileImageUrl" to u?.profileImageUrl, "profileThumbnailUrl" to u?.profileImageUrl,
            "coverImageUrl" to u?.coverImageUrl, "description" to u?.description, "headerColor" to null, "accountId" to c.userId, "badge" to u?.badge),
        "subCommentCnt" to store.comments().values.count { it.parentId == c.id && !it.deleted }, "donateAmount" to c.donateAmount,
    )
}

fun Store.commentOrThrow(postId: Long, id: Long): Comment =
    comments()[id]?.takeIf { it.postId == postId && !it.deleted } ?: throw HttpError(404, "c404_comment_not_found")

fun Store.balance(userId: Long): Int = cherryBalances()[userId] ?: 0

fun RestServer.homeRoutes() {
    route("GET", "files/{kind}/{id}/{n}") {
        val id = pathLong("id"); val n = path("n").toIntOrNull() ?: -1
        val bytes = when (path("kind")) {
            "post" -> store.posts()[id]?.pages?.getOrNull(n)
            "item" -> store.posts()[id]?.items?.getOrNull(n)
            "comment" -> store.commentImages()[id]
            else -> null
        } ?: throw HttpError(404, "c400_bad_request")
        Raw(200, "application/octet-stream", bytes)
    }

    // The feeds: recent (newest first), best (by bookmarks, comments and sales) and a tag's posts.
    route("GET", "v2/api/post") { page(filtered(listable(userOrNull?.id)).sortedByDescending { it.id }, 16) }
    route("GET", "/v2/api/best/post") { page(best(filtered(listable(userOrNull?.id))), 24) }
    route("GET", "/v1/api/post/tag/{tagId}") {
        val tagId = pathLong("tagId")
        val tagged = listable(userOrNull?.id).filter { p -> store.tagsOf(p).any { store.tagId(it) == tagId } }
        page(if (q("order") == "best") best(tagged) else tagged.sortedByDescending { it.id }, 24)
    }

    route("GET", "v2/api/my/tag") {
        val me = user; val size = q("pageSize")?.toIntOrNull() ?: 16; val last = q("lastIndex")?.toLongOrNull() ?: Long.MAX_VALUE
        val follows = store.tagFollows().values.filter { it.userId == me.id && it.id < last }.sortedByDescending { it.id }.take(size)
        mapOf("pageSize" to size, "contents" to follows.map { f ->
            val tag = store.tags().getValue(f.tagId)
            if (q("needDetail") == "true") mapOf("id" to f.id, "tagId" to tag.id, "name" to tag.name,
                "subscriberCnt" to store.tagFollows().values.count { it.tagId == tag.id },
                "postCnt" to listable(me.id).count { p -> store.tagsOf(p).contains(tag.name) }, "isSubscribe" to true)
            else mapOf("id" to f.id, "name" to tag.name, "tagId" to tag.id)
        })
    }
    route("GET", "v1/api/announcements/one-line") {
        store.announcements().values.filter { it.oneLine }.sortedByDescending { it.id }.map { mapOf("id" to it.id, "type" to it.type, "title" to it.title, "link" to it.link) }
    }
    route("GET", "v1/api/attendance/today") { mapOf("isAttended" to RedDots.checkedInToday(store, user)) }
    route("GET", "v2/api/notifications/unread-count") {
        val n = RedDots.unreadNotifications(store, user)
        mapOf("total" to n.values.sum(), "news" to (n["news"] ?: 0), "social" to (n["social"] ?: 0), "follow" to (n["follow"] ?: 0), "business" to (n["business"] ?: 0))
    }
    route("GET", "/v1/api/dm/unread") { mapOf("hasUnread" to RedDots.hasUnreadMessage(store, user)) }

    // Following a user, its check and the alarm of a followed user's new posts.
    route("GET", "v1/api/user/{userId}") {
        val u = store.users[pathLong("userId")] ?: throw HttpError(404, "c404_user_not_found")
        val viewer = userOrNull?.id
        mapOf(
            "followeeCount" to store.follows().values.count { it.userId == u.id }, "numFollower" to store.follows().values.count { it.followerId == u.id },
            "id" to u.id, "name" to u.name, "profileImageUrl" to u.profileImageUrl, "profileThumbnailImageUrl" to u.profileImageUrl,
            "coverImageUrl" to u.coverImageUrl, "description" to u.description, "accountId" to u.id, "isFollow" to (viewer != null && store.follows(viewer, u.id)),
            "socialLink" to u.socialLink, "themeColor" to u.themeColor, "isActiveCherryStyle" to false, "isCherryPicker" to false,
            "createdAt" to u.createdAt, "badge" to u.badge, "defaultPostView" to u.defaultPostView,
        )
    }
    route("GET", "v1/api/follower/{userId}/check") { mapOf("isFollow" to store.follows(user.id, pathLong("userId"))) }
    route("POST", "v1/api/follower/{userId}/follow") {
        val me = user; val target = store.users[pathLong("userId")] ?: throw HttpError(404, "c404_user_not_found")
        if (target.id == me.id) throw HttpError(400, "c400_cannot_follow_myself")
        val edge = store.follows().values.firstOrNull { it.userId == me.id && it.followerId == target.id }
            ?: FollowEdge(store.nextId("follow"), me.id, target.id).also { store.follows()[it.id] = it }
        mapOf("id" to edge.id, "userId" to edge.userId, "followerId" to edge.followerId, "alarm" to edge.alarm, "createdAt" to edge.createdAt)
    }
    route("DELETE", "v1/api/follower/{userId}/follow") {
        val me = user.id; val target = pathLong("userId")
        store.follows().values.removeIf { it.userId == me && it.followerId == target }; Unit
    }
    fun Call.edge() = store.follows().values.firstOrNull { it.userId == user.id && it.followerId == pathLong("followerId") }
    route("GET", "v1/api/follower/{followerId}/alarm") { mapOf("followAlarm" to edge()?.alarm) }
    route("POST", "v1/api/follower/{followerId}/alarm") { (edge() ?: throw HttpError(404, "c404_not_found")).alarm = true; Unit }
    route("DELETE", "v1/api/follower/{followerId}/alarm") { (edge() ?: throw HttpError(404, "c404_not_found")).alarm = false; Unit }

    route("GET", "v1/api/post/hidden-post-ids") { val me = user.id; store.hides().values.filter { it.first == me }.map { it.second } }
    route("POST", "v1/api/post/{postId}/hide") {
        val me = user.id; val id = store.postOrThrow(pathLong("postId")).id
        if (!store.hidden(me, id)) store.hides()[store.nextId("post-hide")] = me to id
        Unit
    }
    route("DELETE", "v1/api/post/{postId}/hide") { val pair = user.id to pathLong("postId"); store.hides().values.removeIf { it == pair }; Unit }

    // A post's detail: each read counts a view.
    route("GET", "v1/api/post/{postId}") {
        val p = store.postOrThrow(pathLong("postId")); val viewer = userOrNull?.id
        val st = store.postState(p.id).apply { viewCount++ }
        postModel(p, viewer) - listOf("user", "commentCnt") + mapOf(
            "postFolderId" to null, "tags" to store.tagsOf(p).map { mapOf("id" to store.tagId(it), "name" to it) },
            "sellCnt" to store.purchases().values.count { it.productId == p.id }, "category" to p.category, "rank" to null, "viewCount" to st.viewCount,
        )
    }
    fun Call.ownPost(): UploadedPost = store.postOrThrow(pathLong("id")).also { if (it.userId != user.id) throw HttpError(400, "c400_only_post_creator_can_edit") }
    route("PATCH", "v1/api/post/{id}") {
        val p = ownPost()
        val st = store.postState(p.id)
        st.description = need("description")
        st.tags = str("tags").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
        st.updatedAt = stamp()
        mapOf("id" to p.id, "userId" to p.userId, "description" to st.description, "viewCount" to st.viewCount, "pageInfos" to p.pageInfos,
            "productId" to (if (p.items.isEmpty()) null else p.id), "status" to "PUBLISHED", "category" to p.category, "postFolderId" to null,
            "createdAt" to p.createdAt, "updatedAt" to st.updatedAt, "tags" to st.tags!!.map { mapOf("id" to store.tagId(it), "name" to it) })
    }
    route("PATCH", "v1/api/post/{id}/target") {
        val p = ownPost()
        if (p.items.isEmpty() || store.buyCondition(p) != 6) throw HttpError(400, "c400_only_post_with_target_user_can_edit")
        val ids = json.getAsJsonArray("targetIds")?.map { it.asLong } ?: throw HttpError(400, "c400_invalid_request")
        if (ids.isEmpty()) throw HttpError(400, "c400_select_at_least_one_user_for_buy_condition")
        store.postState(p.id).targets = ids
        mapOf("updated" to true)
    }
    route("DELETE", "v1/api/post/{id}") { store.postState(ownPost().id).deleted = true; Unit }
    // The stickers a post used (item ids sent with its upload), each with the post it comes from and its author.
    route("GET", "v1/api/post/{id}/item-used") {
        store.itemsUsed()[store.postOrThrow(pathLong("id")).id].orEmpty().distinct().mapNotNull { item ->
            val src = store.posts()[item / 100]?.takeIf { item in store.itemIds(it) } ?: return@mapNotNull null
            mapOf("id" to src.id, "itemId" to item, "srcPostId" to src.id, "user" to store.users[src.userId]?.let { mapOf("id" to it.id, "name" to it.name) },
                "item" to mapOf("thumbnailUrl" to file("item", src.id, store.itemIds(src).indexOf(item))))
        }
    }
    // The posts that used this post's stickers, newest first.
    route("GET", "v1/api/post/{id}/item-usage") {
        val items = store.itemIds(store.postOrThrow(pathLong("id"))).toSet()
        page(listable(userOrNull?.id).filter { p -> store.itemsUsed()[p.id].orEmpty().any { it in items } }.sortedByDescending { it.id }, 16)
    }

    // Bookmarks ("likes" of posts).
    route("POST", "/v1/api/bookmark") {
        val me = user.id
        val id = store.postOrThrow(json.get("postId")?.asLong ?: throw HttpError(400, "c400_invalid_request")).id
        if (store.bookmarked(me, id)) throw HttpError(409, "c409_already_bookmarked")
        val row = store.nextId("bookmark"); store.bookmarks()[row] = Bookmark(row, me, id)
        Unit
    }
    route("DELETE", "/v1/api/bookmark/{postId}") { val me = user.id; val id = pathLong("postId"); store.bookmarks().values.removeIf { it.userId == me && it.postId == id }; Unit }
    route("GET", "/v1/api/bookmark") {
        val me = user.id; val folder = q("bookmarkFolderId")?.toLongOrNull()
        val marks = store.bookmarks().entries.filter { it.value.userId == me && (folder == null || it.value.folderId == folder) }.sortedByDescending { it.key }
        val posts = filtered(marks.mapNotNull { store.post(it.value.postId) })
        page(posts, 16)
    }

    // Comments: a reply names its parent (commentId); a donation goes with a top-level comment on another's post.
    route("POST", "v1/api/post/{id}/comment") {
        val me = user; val p = store.postOrThrow(pathLong("id"))
        val message = part("message")?.text?.takeIf { it.isNotBlank() }
        val image = part("image")?.takeIf { it.bytes.isNotEmpty() }
        val ratio = part("imageRatio")?.text?.toFloatOrNull()
        val parent = part("commentId")?.text?.toLongOrNull()?.let { store.commentOrThrow(p.id, it) }
        val donate = part("donateAmount")?.text?.toIntOrNull()?.takeIf { it > 0 }
        if (message == null && image == null) throw HttpError(400, "c400_message_or_image_required")
        if (image != null && ratio == null) throw HttpError(400, "c400_unset_image_ratio")
        if (donate != null) {
            if (parent != null) throw HttpError(400, "c400_donate_not_permitted_for_subcomment")
            if (p.userId == me.id) throw HttpError(400, "c400_donate_not_permitted_for_my_comment")
            if (store.balance(me.id) < donate) throw HttpError(400, "c400_not_enough_money")
        }
        val id = store.nextId("comment")
        image?.let { store.commentImages()[id] = it.bytes }
        val c = Comment(id, p.id, me.id, message, image?.let { "${url}files/comment/$id/0" }, ratio, parent?.id, donate)
        store.comments()[id] = c
        if (donate != null) {
            store.cherryBalances()[me.id] = store.balance(me.id) - donate
            val row = store.nextId("donation"); store.donations()[row] = Donation(row, me.id, p.userId, donate, id)
        }
        commentModel(c, me.id)
    }
    // Newest first; a parent's replies with commentId. A deleted comment stays while it has replies.
    route("GET", "v1/api/post/{id}/comment") {
        val p = store.postOrThrow(pathLong("id")); val viewer = userOrNull?.id
        val parent = q("commentId")?.toLongOrNull(); val last = q("lastIndex")?.toLongOrNull() ?: Long.MAX_VALUE
        val size = q("pageSize")?.toIntOrNull() ?: 16
        val list = store.comments().values.filter { c ->
            c.postId == p.id && c.parentId == parent && c.id < last &&
                (!c.deleted || store.comments().values.any { it.parentId == c.id && !it.deleted })
        }.sortedByDescending { it.id }.take(size)
        mapOf("pageSize" to size, "contents" to list.map { commentModel(it, viewer) })
    }
    route("GET", "v1/api/post/{postId}/comment/{commentId}") { commentModel(store.commentOrThrow(pathLong("postId"), pathLong("commentId")), userOrNull?.id) }
    route("GET", "v1/api/post/{id}/comment/count") { mapOf("count" to store.liveComments(store.postOrThrow(pathLong("id")).id).size) }
    // The comment's author deletes it; so may the post's author (another's comment on one's post).
    route("DELETE", "v1/api/post/{postId}/comment/{commentId}") {
        val me = user.id; val p = store.postOrThrow(pathLong("postId")); val c = store.commentOrThrow(p.id, pathLong("commentId"))
        if (c.userId != me && p.userId != me) throw HttpError(403, "c403_no_permission_to_delete_comment")
        c.deleted = true
        store.table<Long>("comment-pin").values.remove(c.id)
        Unit
    }
    route("POST", "v1/api/post/{id}/comment/{commentId}/like") { store.commentOrThrow(pathLong("id"), pathLong("commentId")).likes += user.id; Unit }
    route("DELETE", "v1/api/post/{id}/comment/{commentId}/like") { store.commentOrThrow(pathLong("id"), pathLong("commentId")).likes -= user.id; Unit }
    // One pinned comment a post (the post's author pins a top-level comment).
    val pins = { store.table<Long>("comment-pin") }
    route("GET", "v1/api/post/{postId}/comment/pin") {
        val p = store.postOrThrow(pathLong("postId"))
        listOfNotNull(pins()[p.id]?.let { store.comments()[it] }?.takeUnless { it.deleted }?.let { commentModel(it, userOrNull?.id) })
    }
    route("POST", "v1/api/post/{postId}/comment/{commentId}/pin") {
        val p = store.postOrThrow(pathLong("postId")); val c = store.commentOrThrow(p.id, pathLong("commentId"))
        if (p.userId != user.id) throw HttpError(403, "c403_no_permission_to_pinned_comment")
        if (c.parentId != null) throw HttpError(400, "c400_subcomment_cannot_be_pinned")
        pins()[p.id] = c.id
        mapOf("postId" to p.id, "commentId" to c.id)
    }
    route("DELETE", "/v1/api/post/{postId}/comment/{commentId}/pin") {
        val p = store.postOrThrow(pathLong("postId"))
        if (p.userId != user.id) throw HttpError(403, "c403_no_permission_to_pinned_comment")
        if (pins()[p.id] == pathLong("commentId")) pins().remove(p.id)
        mapOf("postId" to p.id)
    }

    route("POST", "v1/api/report/post/{targetPostId}") {
        val me = user.id; val p = store.postOrThrow(pathLong("targetPostId"))
        val row = store.nextId("report"); store.reports()[row] = Report(row, me, "post", p.id, str("reason"), str("url"))
        Unit
    }
    route("POST", "v1/api/report/comment/{targetCommentId}") {
        val me = user.id; val c = store.comments()[pathLong("targetCommentId")]?.takeUnless { it.deleted } ?: throw HttpError(404, "c404_comment_not_found")
        val row = store.nextId("report"); store.reports()[row] = Report(row, me, "comment", c.id, null, null)
        Unit
    }

    // A post's stickers bought with cherries: the buyer owns the items and the balance falls by the price.
    route("POST", "v2/api/transaction/buy") {
        val me = user
        val p = store.productOf(json.get("productId")?.asLong ?: throw HttpError(400, "c400_check_product_id")) ?: throw HttpError(404, "c404_product_not_found")
        if (p.userId == me.id) throw HttpError(400, "c400_cannot_buy_my_product")
        if (store.purchased(me.id, p.id)) throw HttpError(409, "c409_already_purchased_product")
        if (!store.mayBuy(me.id, p)) throw HttpError(400, when (store.buyCondition(p)) {
            2 -> "c400_product_buy_condition_post_like_required"; 4 -> "c400_product_buy_condition_follower_only"
            else -> "c400_product_buy_condition_target_user_only"
        })
        val price = p.price ?: 0
        if (store.balance(me.id) < price) throw HttpError(400, "c400_not_enough_money")
        store.cherryBalances()[me.id] = store.balance(me.id) - price
        val row = store.nextId("purchase"); store.purchases()[row] = Purchase(row, me.id, p.id, p.userId, price, store.itemIds(p))
        store.notify(p.userId, "business", "${me.name} bought your stickers", mapOf("type" to "productSelled", "buyHistoryId" to row.toString()))
        store.notify(me.id, "business", "You bought stickers", mapOf("type" to "productBuy", "buyHistoryId" to row.toString()))
        mapOf("purchased" to true)
    }
    route("GET", "v1/api/transaction/buy/check_purchased") {
        mapOf("purchased" to store.purchased(user.id, q("productId")?.toLongOrNull() ?: throw HttpError(400, "c400_check_product_id")))
    }
    route("GET", "/v1/api/transaction/balance") { mapOf("remaining" to store.balance(user.id)) }
}
