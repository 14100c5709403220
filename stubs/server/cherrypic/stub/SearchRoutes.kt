// The REST stand-in's endpoints of the search and tag community parts: community tags (one tag, tags
// searched by name, the best tags) with their followers and post counts, following and unfollowing
// a tag, and users searched by name. Tags are the ones posts carry (table "tag", HomeRoutes.kt);
// the recommended tags and words of the search tab are meta-info fields (AccountRoutes.kt).
package cherrypic.stub

/** The CommunityTagResponseModel of a tag as the viewer sees it. */
private fun Call.tagModel(tag: Tag): Map<String, Any?> {
    val me = userOrNull?.id
    return mapOf(
        "id" to tag.id, "tagId" to tag.id, "name" to tag.name,
        "subscriberCnt" to server.store.tagFollows().values.count { it.tagId == tag.id },
        "postCnt" to server.listable(me).count { p -> server.store.tagsOf(p).contains(tag.name) },
        "isSubscribe" to (me != null && server.store.tagFollows().values.any { it.userId == me && it.tagId == tag.id }),
    )
}

private fun Call.tagOrThrow(): Tag = server.store.tags()[pathLong("tagId")] ?: throw HttpError(404, "c404_tag_not_found")

/** Every tag that a live post carries, registered (a tag gets its id when a post first names it). */
private fun Call.knownTags(): Collection<Tag> {
    server.listable(null).flatMap { server.store.tagsOf(it) }.forEach { server.store.tagId(it) }
    return server.store.tags().values
}

fun RestServer.searchRoutes() {
    route("GET", "v1/api/tag") {
        val name = (q("name") ?: throw HttpError(400, "c400_invalid_request")).trim()
        knownTags().filter { name.isNotEmpty() && it.name.contains(name, true) }.sortedBy { it.name.length }.map { tagModel(it) }
    }
    route("GET", "v1/api/tag/{tagId}") { tagModel(tagOrThrow()) }
    // The best tags: the most followed, then the most used.
    route("GET", "v1/api/best/tag") {
        knownTags().map { tagModel(it) }
            .filter { (it["postCnt"] as Int) > 0 || (it["subscriberCnt"] as Int) > 0 }
            .sortedWith(compareByDescending<Map<String, Any?>> { it["subscriberCnt"] as Int }.thenByDescending { it["postCnt"] as Int })
            .take(20)
    }
    route("POST", "v1/api/tag/{tagId}/subscribe") {
        val tag = tagOrThrow(); val me = user.id
        if (store.tagFollows().values.any { it.userId == me && it.tagId == tag.id }) throw HttpError(409, "c409_already_subscribed")
        val id = store.nextId("tag-follow")
        store.tagFollows()[id] = TagFollow(id, me, tag.id)
        Unit
    }
    route("DELETE", "v1/api/tag/{tagId}/subscribe") {
        val tag = tagOrThrow(); val me = user.id
        if (!store.tagFollows().values.removeIf { it.userId == me && it.tagId == tag.id }) throw HttpError(404, "c404_not_subscribed")
        Unit
    }
    // Users whose name holds the words, by id, after the user lastIndex (the last of the previous page).
    route("GET", "v2/api/user/search") {
        val name = (q("name") ?: throw HttpError(400, "c400_invalid_request")).trim(); val last = q("lastIndex")?.toLongOrNull(); val size = 16
        val found = store.users.values.filter { name.isNotEmpty() && it.name.contains(name, true) && (last == null || it.id > last) }
            .sortedBy { it.id }.take(size)
        mapOf("pageSize" to size, "contents" to found.map { u ->
            val posts = listable(userOrNull?.id).filter { it.userId == u.id }.sortedByDescending { it.id }.take(3)
            mapOf(
                "id" to u.id, "name" to u.name, "profileImageUrl" to u.profileImageUrl, "profileThumbnailImageUrl" to u.profileImageUrl,
                "coverImageUrl" to u.coverImageUrl, "description" to (u.description ?: ""), "headerColor" to null,
                "numFollower" to store.follows().values.count { it.followerId == u.id }, "badge" to u.badge,
                "posts" to posts.map { p -> mapOf("id" to p.id, "userId" to p.userId, "pages" to (postModel(p, userOrNull?.id)["pages"] as List<*>)) },
            )
        })
    }
}
