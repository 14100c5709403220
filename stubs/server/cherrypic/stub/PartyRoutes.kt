// The REST stand-in's endpoints of the check-in event and the parties (challenges): the monthly
// check-in with its rewarded-ad check-ins, rewards and reminder setting; parties with their entries,
// likes, stickers used, template download and the host's choice of winners. Days are days of Korea
// time, as the app counts them; the uploaded images are kept and served under files/party/.
package cherrypic.stub

import com.google.gson.JsonParser
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/** A shift of the clock of these endpoints, in seconds (a test may move time on). */
@Volatile
var partyClockShiftSeconds = 0L

private val KOREA: ZoneId = ZoneId.of("Asia/Seoul")
private const val PAGE = 20
/** Rewarded-ad check-ins a user may make a day. */
private const val ADS_A_DAY = 1
/** Days the host has to choose the winners after a party's end. */
private const val REWARD_DAYS = 7L

private fun Store.clock(): Long = now() + partyClockShiftSeconds
private fun Store.today(): LocalDate = Instant.ofEpochSecond(clock()).atZone(KOREA).toLocalDate()
private fun serverDate(epochSecond: Long): String = stamp(Instant.ofEpochSecond(epochSecond))

/** A user's check-ins of one month: the days (1-based), the rewards taken, the ads seen by day. */
class AttendanceMonth {
    val days = sortedSetOf<Int>()
    val rewards = mutableSetOf<Int>()
    val ads = mutableMapOf<Int, Int>()
}

private fun Store.attendance(userId: Long, month: YearMonth): AttendanceMonth =
    synchronized(this) {
        table<MutableMap<YearMonth, AttendanceMonth>>("attendance").getOrPut(userId) { mutableMapOf() }
            .getOrPut(month) { AttendanceMonth() }
    }

/** The weeks a month completed: runs of seven checked-in days, the first three of them (as the app counts). */
private fun AttendanceMonth.completedWeeks(length: Int): Int =
    (1..length).joinToString("") { if (it in days) "1" else "0" }.split("0").sumOf { it.length / 7 }.coerceAtMost(3)

private fun Call.month(): YearMonth = YearMonth.from(server.store.today()).let { if (q("month") == "current") it else it.minusMonths(1) }

class Party(
    val id: Long, val hostId: Long, val category: Int, val title: String, var description: String,
    val minimumUserCnt: Int, val joinerRequirementsType: Int, val start: Long, val end: Long, val rewardInfo: String?,
    val templateImageUrl: String?, val templateThumbnailUrl: String?, val backgroundImageUrl: String?,
    val backgroundData: String?, val itemInfos: String, val itemIdsUsed: List<Long>, val tags: List<String>,
) {
    val rewardEnd: Long get() = end + REWARD_DAYS * 86400
    var rewarded = false
    val createdAt = serverDate(start)
}

class PartyEntry(
    val id: Long, val partyId: Long, val userId: Long, var description: String?, val imageUrl: String?,
    val thumbnailUrl: String?, val itemInfos: String, val itemIdsUsed: List<Long>, val at: Long,
) {
    val likes = mutableSetOf<Long>()
}

class PartyWinner(val partyId: Long, val rank: Int, val userId: Long, val type: Int, val amount: Int?, val productId: Long?)

private fun Store.parties() = table<Party>("party")
private fun Store.entries() = table<PartyEntry>("party-entry")
private fun Store.winners() = table<PartyWinner>("party-winner")

/** 0 running, 1 waiting for the host's rewards, 2 finished. */
private fun Store.status(p: Party): Int = when {
    clock() < p.end -> 0
    !p.rewarded && clock() < p.rewardEnd -> 1
    else -> 2
}

private fun Store.entriesOf(p: Party): List<PartyEntry> = entries().values.filter { it.partyId == p.id }

private fun Call.party(id: Long = pathLong("partyId")): Party = server.store.parties()[id] ?: throw HttpError(404, "c404_party_not_found")

private fun Call.entry(): PartyEntry = server.store.entries()[pathLong("contentId")] ?: throw HttpError(400, "c400_party_content_not_found")

/** The ranks of a party's rewards, in the PartyRewardModel form the app sends ({"distributionType", "rewards"}). */
private fun Party.rewardRanks(): List<Int> = rewardInfo?.let { info ->
    JsonParser.parseString(info).asJsonObject.getAsJsonArray("rewards")?.map { it.asJsonObject.get("rank").asInt }
}.orEmpty()

private fun Store.userModel(id: Long): Map<String, Any?> = users[id].let { u ->
    mapOf("id" to id, "name" to u?.name, "profileImageUrl" to u?.profileImageUrl, "profileThumbnailImageUrl" to u?.profileImageUrl, "badge" to u?.badge)
}

private fun Store.partyModel(p: Party): Map<String, Any?> = linkedMapOf(
    "id" to p.id, "userId" to p.hostId, "category" to p.category, "title" to p.title, "minimumUserCnt" to p.minimumUserCnt,
    "status" to status(p), "joinerRequirementsType" to p.joinerRequirementsType, "startDate" to serverDate(p.start),
    "endDate" to serverDate(p.end), "rewardEndDate" to serverDate(p.rewardEnd), "rewardInfo" to p.rewardInfo,
    "joinerCnt" to entriesOf(p).size, "user" to userModel(p.hostId),
    "partyTemplatePage" to mapOf("templateThumbnailUrl" to p.templateThumbnailUrl),
    "joiners" to entriesOf(p).map { userModel(it.userId) },
)

private fun Store.entryModel(e: PartyEntry, viewer: User?): Map<String, Any?> = linkedMapOf(
    "id" to e.id, "userId" to e.userId, "partyId" to e.partyId, "description" to e.description,
    "contentImageUrl" to e.imageUrl, "contentThumbnailUrl" to e.thumbnailUrl, "itemInfos" to e.itemInfos, "status" to "0",
    "likeCnt" to e.likes.size.toString(), "createdAt" to serverDate(e.at), "updatedAt" to serverDate(e.at),
    "user" to userModel(e.userId), "isLiked" to (viewer != null && viewer.id in e.likes),
)

/** The stickers (items) used, each with the picture its item info gives. */
private fun Store.itemsUsed(ids: List<Long>, itemInfos: String, userId: Long, partyContentId: Long?, at: Long): List<Map<String, Any?>> {
    val pictures = runCatching { JsonParser.parseString(itemInfos).asJsonArray.map { it.asJsonObject } }.getOrDefault(emptyList())
        .mapNotNull { o -> o.get("itemID")?.takeUnless { it.isJsonNull }?.asLong?.let { it to o.get("imageUrl")?.takeUnless { u -> u.isJsonNull }?.asString } }
        .toMap()
    return ids.distinct().map { id ->
        mapOf("id" to id, "userId" to userId, "itemId" to id, "srcPostId" to null, "destPartyContentId" to partyContentId,
            "createdAt" to serverDate(at), "user" to userModel(userId), "item" to mapOf("thumbnailUrl" to (pictures[id] ?: "")))
    }
}

/** Keeps an uploaded image and gives its address. */
private fun Call.keep(part: Part?): String? = part?.let {
    val id = server.store.nextId("party-file")
    server.store.table<Part>("party-file")[id] = it
    "${server.url}files/party/$id"
}

/** The check-in event's artwork (its completion stamp and gift preview): a plain 8x8 pink square. */
private val EVENT_ART: ByteArray by lazy {
    val image = java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB)
    for (x in 0 until 8) for (y in 0 until 8) image.setRGB(x, y, 0xFF4D6D)
    java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
}

private fun Call.ids(name: String): List<Long> = part(name)?.text.orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() }

fun RestServer.partyRoutes() {
    route("GET", "files/party/{id}") {
        val id = pathLong("id")
        if (id == 0L) return@route Raw(200, "image/png", EVENT_ART)
        val p = store.table<Part>("party-file")[id] ?: throw HttpError(404, "c400_bad_request")
        Raw(200, p.contentType ?: "image/png", p.bytes)
    }

    // The check-in event.
    route("GET", "v1/api/attendance/today") { mapOf("isAttended" to (store.today().dayOfMonth in store.attendance(user.id, YearMonth.from(store.today())).days)) }
    route("POST", "v1/api/attendance") {
        val m = store.attendance(user.id, YearMonth.from(store.today()))
        if (!m.days.add(store.today().dayOfMonth)) throw HttpError(409, "c409_already_checked_in")
        mapOf("timeStamp" to store.clock())
    }
    route("GET", "v1/api/attendance/today/advertisement") {
        val m = store.attendance(user.id, YearMonth.from(store.today()))
        mapOf("remainingAd" to (ADS_A_DAY - (m.ads[store.today().dayOfMonth] ?: 0)).coerceAtLeast(0))
    }
    route("POST", "v1/api/attendance/advertisement") {
        val today = store.today()
        val day = Instant.ofEpochSecond(json.get("timeStamp")?.asLong ?: throw HttpError(400, "c400_invalid_request")).atZone(KOREA).toLocalDate()
        if (!day.isBefore(today)) throw HttpError(400, "c400_cannot_check_in_future_date_with_ad_view")
        if (YearMonth.from(day) != YearMonth.from(today)) throw HttpError(400, "c400_date_does_not_match")
        val m = store.attendance(user.id, YearMonth.from(today))
        if ((m.ads[today.dayOfMonth] ?: 0) >= ADS_A_DAY) throw HttpError(400, "c400_zero_remaining_ad_view")
        if (day.dayOfMonth in m.days) throw HttpError(409, "c409_already_checked_in")
        m.ads[today.dayOfMonth] = (m.ads[today.dayOfMonth] ?: 0) + 1
        m.days += day.dayOfMonth
        mapOf("timeStamp" to day.atTime(12, 0).atZone(KOREA).toEpochSecond())
    }
    route("GET", "v1/api/attendance") {
        val month = month()
        val m = store.attendance(user.id, month)
        val bits = m.days.fold(0) { acc, d -> acc or (1 shl (month.lengthOfMonth() - d)) }
        mapOf("userId" to user.id, "attendance" to bits, "reward" to (1..4).associate { "$it" to (it in m.rewards) },
            "isAlarm" to (store.table<Boolean>("attendance-alarm")[user.id] == true),
            "isLastMonthReward" to store.attendance(user.id, YearMonth.from(store.today()).minusMonths(1)).rewards.isNotEmpty())
    }
    route("POST", "v1/api/attendance/{targetUserId}/reward") {
        if (pathLong("targetUserId") != user.id) throw HttpError(403, "c403_unauthorized")
        val month = YearMonth.from(store.today()).let { if (str("month") == "current") it else it.minusMonths(1) }
        val m = store.attendance(user.id, month)
        val index = json.get("rewardIndex")?.asInt ?: throw HttpError(400, "c400_invalid_request")
        val earned = when (index) {
            in 1..3 -> m.completedWeeks(month.lengthOfMonth()) >= index
            4 -> m.days.size == month.lengthOfMonth()
            else -> throw HttpError(400, "c400_invalid_reward_index")
        }
        if (!earned) throw HttpError(400, "c400_invalid_reward_index")
        if (!m.rewards.add(index)) throw HttpError(400, "c400_duplicate_reward_request")
        Unit
    }
    route("GET", "v1/api/attendance/asset") {
        mapOf("completeTabletImageUrl" to "${server.url}files/party/0", "completeMobileImageUrl" to "${server.url}files/party/0",
            "fontColor" to "ffffff", "buttonColor" to "ff4d6d", "stampColor" to "ff4d6d", "stampFontColor" to "ffffff")
    }
    route("GET", "v1/api/attendance/reward/preview") { mapOf("stickerImageUrl" to "${server.url}files/party/0") }
    route("PATCH", "v1/api/attendance/alarm") {
        val on = json.get("alarm")?.asBoolean ?: throw HttpError(400, "c400_invalid_request")
        store.table<Boolean>("attendance-alarm")[user.id] = on
        mapOf("isAlarm" to on)
    }

    // Parties.
    route("POST", "/v1/api/party") {
        val u = user
        val pages = parts.filter { it.name == "templateImages" }
        val thumbnails = parts.filter { it.name == "templateThumbnailImages" }
        if (pages.isEmpty()) throw HttpError(400, "c400_no_image_attached")
        if (pages.size != thumbnails.size) throw HttpError(400, "c400_mismatched_counts_for_page_images_or_item_images_or_thumbnails")
        fun field(name: String) = part(name)?.text ?: throw HttpError(400, "c400_invalid_request")
        val minimum = field("minimumUserCnt").toIntOrNull() ?: throw HttpError(400, "c400_invalid_request_parameters")
        if (minimum !in 2..20) throw HttpError(400, "c400_out_of_range_minimum_user_cnt")
        val days = field("duration").toLongOrNull()?.takeIf { it > 0 } ?: throw HttpError(400, "c400_invalid_request_parameters")
        val rewardInfo = part("rewardInfo")?.text
        rewardInfo?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() ?: throw HttpError(400, "c400_reward_data_mismatch") }
        val id = store.nextId("party")
        val start = store.clock()
        store.parties()[id] = Party(
            id, u.id, field("category").toIntOrNull() ?: 0, field("title"), field("description"), minimum,
            field("joinerRequirementsType").toIntOrNull() ?: 0, start, start + days * 86400, rewardInfo,
            keep(pages.first()), keep(thumbnails.first()), keep(parts.firstOrNull { it.name == "backgroundImages" }),
            part("backgroundData")?.text, field("itemInfos"), ids("itemIdsUsed"),
            part("tags")?.text.orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() },
        )
        mapOf("partyId" to id)
    }
    route("GET", "/v1/api/party") {
        val requestTime = q("requestTime")?.toLongOrNull() ?: store.clock()
        val page = q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val category = q("category")?.toIntOrNull()
        val all = store.parties().values.filter { it.start <= requestTime && (category == null || it.category == category) }
            .sortedWith(compareBy<Party> { store.status(it) }.thenByDescending { store.entriesOf(it).size }.thenByDescending { it.id })
        mapOf("page" to page, "pageSize" to PAGE, "contents" to all.drop((page - 1) * PAGE).take(PAGE).map { store.partyModel(it) })
    }
    route("GET", "/v1/api/party/user/{userId}") {
        if (pathLong("userId") != user.id) throw HttpError(403, "c403_no_permission_to_my_party_list")
        val size = q("pageSize")?.toIntOrNull() ?: 16
        val last = q("lastIndex")?.toLongOrNull()
        val filter = q("filter")?.toIntOrNull()
        val mine = store.parties().values.filter { it.hostId == user.id && (filter == null || store.status(it) == filter) && (last == null || it.id < last) }
            .sortedByDescending { it.id }
        mapOf("pageSize" to size, "contents" to mine.take(size).map { store.partyModel(it) })
    }
    route("GET", "/v1/api/party/content/user/{userId}") {
        val uid = pathLong("userId")
        val last = q("lastIndex")?.toLongOrNull()
        val filter = q("filter")?.toIntOrNull()
        val mine = store.entries().values.filter { e ->
            e.userId == uid && (last == null || e.id < last) && store.parties()[e.partyId]?.let { filter == null || store.status(it) == filter } == true
        }.sortedByDescending { it.id }
        mapOf("pageSize" to PAGE, "contents" to mine.take(PAGE).map { e ->
            val p = store.parties().getValue(e.partyId)
            mapOf("id" to e.id, "userId" to e.userId, "contentThumbnailUrl" to e.thumbnailUrl, "status" to "0", "likeCnt" to e.likes.size.toString(),
                "party" to mapOf("id" to p.id, "title" to p.title, "user" to store.userModel(p.hostId), "category" to p.category,
                    "minimumUserCnt" to p.minimumUserCnt, "status" to store.status(p), "startDate" to serverDate(p.start),
                    "endDate" to serverDate(p.end), "rewardEndDate" to serverDate(p.rewardEnd),
                    "likeCnt" to store.entriesOf(p).sumOf { it.likes.size }, "joinerCnt" to store.entriesOf(p).size))
        })
    }
    route("GET", "/v1/api/party/{partyId}") {
        val p = party()
        mapOf("id" to p.id, "userId" to p.hostId, "user" to store.userModel(p.hostId), "category" to p.category, "title" to p.title,
            "description" to p.description, "minimumUserCnt" to p.minimumUserCnt, "status" to store.status(p),
            "joinerRequirementsType" to p.joinerRequirementsType, "targetUserIds" to emptyList<Long>(),
            "startDate" to serverDate(p.start), "endDate" to serverDate(p.end), "rewardInfo" to p.rewardInfo,
            "likeCnt" to store.entriesOf(p).sumOf { it.likes.size }, "joinerCnt" to store.entriesOf(p).size,
            "createdAt" to p.createdAt, "updatedAt" to p.createdAt,
            "tags" to p.tags.mapIndexed { i, t -> mapOf("id" to i + 1, "name" to t) },
            "partyTemplatePage" to mapOf("templateImageUrl" to p.templateImageUrl, "templateThumbnailImageUrl" to p.templateThumbnailUrl,
                "backgroundData" to p.backgroundData, "itemInfos" to p.itemInfos, "hasBackgroundImage" to (p.backgroundImageUrl != null)))
    }
    route("PATCH", "/v1/api/party/{partyId}") {
        val p = party()
        if (p.hostId != user.id) throw HttpError(403, "c403_no_permission_to_update_party_description")
        p.description = need("description")
        Unit
    }
    route("DELETE", "/v1/api/party/{partyId}") {
        val p = party()
        if (p.hostId != user.id) throw HttpError(403, "c403_no_permission_to_delete_party")
        val status = store.status(p)
        if (store.entriesOf(p).size > p.minimumUserCnt && status != 2)
            throw HttpError(400, if (status == 0) "c400_cannot_delete_party_in_progress" else "c400_cannot_delete_party_in_reward_period")
        store.entries().values.removeAll { it.partyId == p.id }
        store.parties().remove(p.id)
        Unit
    }
    route("POST", "/v1/api/party/{partyId}/download") {
        val p = party()
        mapOf("surl" to (p.backgroundImageUrl ?: throw HttpError(403, "c403_no_permission_to_download")))
    }
    route("GET", "/v1/api/party/{partyId}/participated") {
        val p = party()
        mapOf("participated" to store.entriesOf(p).any { it.userId == user.id })
    }
    route("GET", "v1/api/party/{partyId}/item-used") {
        val p = party()
        store.itemsUsed(p.itemIdsUsed, p.itemInfos, p.hostId, null, p.start) +
            store.entriesOf(p).flatMap { store.itemsUsed(it.itemIdsUsed, it.itemInfos, it.userId, it.id, it.at) }
    }
    route("POST", "/v1/api/party/{partyId}/content") {
        val u = user
        val p = party()
        if (p.hostId == u.id) throw HttpError(400, "c400_cannot_join_my_party")
        if (store.status(p) != 0) throw HttpError(400, "c400_party_content_date_out")
        if (store.entriesOf(p).any { it.userId == u.id }) throw HttpError(400, "c400_party_content_duplication_join")
        val images = parts.filter { it.name == "contentImages" }
        val thumbnails = parts.filter { it.name == "contentThumbnailImages" }
        if (images.isEmpty()) throw HttpError(400, "c400_no_image_attached")
        if (images.size != thumbnails.size) throw HttpError(400, "c400_mismatched_counts_for_page_images_or_item_images_or_thumbnails")
        val id = store.nextId("party-entry")
        store.entries()[id] = PartyEntry(id, p.id, u.id, part("description")?.text, keep(images.first()), keep(thumbnails.first()),
            part("itemInfos")?.text ?: "[]", ids("itemIdsUsed"), store.clock())
        mapOf("contentId" to id)
    }
    route("GET", "/v1/api/party/{partyId}/content") {
        val p = party()
        val last = q("lastIndex")?.toLongOrNull()
        val forward = q("forward") == "true"
        val all = store.entriesOf(p).sortedByDescending { it.id }
            .filter { last == null || (if (forward) it.id > last else it.id < last) }
        val page = if (forward) all.takeLast(PAGE) else all.take(PAGE)
        mapOf("pageSize" to PAGE, "contents" to page.map { store.entryModel(it, userOrNull) })
    }
    route("GET", "/v1/api/party/{partyId}/content/attend") {
        val p = party()
        if (p.hostId != user.id) throw HttpError(403, "c403_no_permission_to_reward_party")
        val requestTime = q("requestTime")?.toLongOrNull() ?: store.clock()
        val page = q("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val all = store.entriesOf(p).filter { it.at <= requestTime }
            .let { list -> if (q("sort") == "like") list.sortedWith(compareByDescending<PartyEntry> { it.likes.size }.thenBy { it.id }) else list.sortedBy { it.id } }
        mapOf("page" to page, "pageSize" to PAGE, "contents" to all.drop((page - 1) * PAGE).take(PAGE).map { e ->
            mapOf("id" to e.id, "userId" to e.userId, "contentThumbnailUrl" to (e.thumbnailUrl ?: ""), "status" to 0,
                "likeCnt" to e.likes.size, "isBlock" to false, "user" to store.userModel(e.userId))
        })
    }
    route("POST", "/v1/api/party/{partyId}/reward") {
        val p = party()
        if (p.hostId != user.id) throw HttpError(403, "c403_no_permission_to_reward_party")
        if (store.status(p) != 1) throw HttpError(400, "c400_not_reward_period")
        val chosen = json.getAsJsonArray("rewardList")?.map { it.asJsonObject } ?: throw HttpError(400, "c400_invalid_request")
        val ranks = p.rewardRanks()
        val users = chosen.map { it.get("userId")?.takeUnless { v -> v.isJsonNull }?.asLong }
        val entrants = store.entriesOf(p).map { it.userId }.toSet()
        if (users.any { it == null || it !in entrants } || users.toSet().size != users.size) throw HttpError(400, "c400_invalid_reward_users")
        if (chosen.size > ranks.size || chosen.any { it.get("rank")?.asInt !in ranks }) throw HttpError(400, "c400_reward_data_mismatch")
        if (chosen.size != ranks.size && q("ignoreDiscrepancy") != "true") throw HttpError(400, "c400_reward_winner_count_mismatch")
        chosen.forEach { o ->
            fun opt(n: String) = o.get(n)?.takeUnless { it.isJsonNull }
            store.winners()[store.nextId("party-winner")] = PartyWinner(p.id, o.get("rank").asInt, o.get("userId").asLong,
                opt("type")?.asInt ?: 0, opt("amount")?.asInt, opt("productId")?.asLong)
        }
        p.rewarded = true
        Unit
    }
    route("GET", "/v1/api/party/{partyId}/winner") {
        val p = party()
        store.winners().values.filter { it.partyId == p.id }.sortedBy { it.rank }.map { w ->
            val e = store.entriesOf(p).firstOrNull { it.userId == w.userId }
            mapOf("id" to (e?.id ?: 0L), "userId" to w.userId, "user" to store.userModel(w.userId), "status" to 0,
                "contentThumbnailUrl" to (e?.thumbnailUrl ?: ""), "rank" to w.rank, "amount" to (w.amount ?: 0))
        }
    }

    // One entry.
    route("GET", "/v1/api/party/content/{contentId}") { store.entryModel(entry(), userOrNull) }
    route("PATCH", "/v1/api/party/content/{contentId}") {
        val e = entry()
        if (e.userId != user.id) throw HttpError(403, "c403_party_content_can_not_update")
        e.description = need("description")
        Unit
    }
    route("DELETE", "/v1/api/party/content/{contentId}") {
        val e = entry()
        if (e.userId != user.id) throw HttpError(403, "c403_party_content_can_not_update")
        store.entries().remove(e.id)
        Unit
    }
    route("POST", "/v1/api/party/content/{contentId}/like") {
        if (!entry().likes.add(user.id)) throw HttpError(400, "c400_party_content_duplication_like")
        Unit
    }
    route("DELETE", "/v1/api/party/content/{contentId}/like") { entry().likes.remove(user.id); Unit }
    route("GET", "v1/api/party/content/{contentId}/item-used") {
        val e = entry()
        store.itemsUsed(e.itemIdsUsed, e.itemInfos, e.userId, e.id, e.at)
    }
}
