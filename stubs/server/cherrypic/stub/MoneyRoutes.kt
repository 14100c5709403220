// Stand-in for the app's REST server (not the real one): the wallet and membership endpoints. The
// activity log (the sales of the caller's stickers, the purchases and donations sent, the donations
// received, the cherry history), the exchange of sales and received donations into cherries, the
// settled cherries, the cherry plans bought with cherries and the membership state. The Play
// charge and subscription are refused: no store purchase can be checked here, so none is paid.
package cherrypic.stub

import java.time.Instant
import java.time.temporal.ChronoUnit

/** A cherry product bought with cherries (a plan: 30 days from the purchase). */
class CherryProductReceipt(val userId: Long, val cherryProductId: Int, val price: Int, val endDate: String, val createdAt: String = stamp())

fun Store.cherryProductReceipts(): MutableMap<Long, CherryProductReceipt> = table("cherry-product-receipt")
/** Ids of the purchases (sales) and donations whose cherries went to the seller or the receiver. */
fun Store.exchangedSales(): MutableMap<Long, Boolean> = table("exchanged-sale")
fun Store.exchangedDonations(): MutableMap<Long, Boolean> = table("exchanged-donation")

/**
 * A membership as a checked Play purchase gives it (a subscription, or a 30-day ticket), the way the
 * membership state answers it. No store purchase is paid here: only a test's own call adds one.
 */
class Membership(val paymentMethod: String, val startDate: String, val endDate: String, val status: String)

fun Store.subscriptions(): MutableMap<Long, Membership> = table("subscription")
fun Store.membershipTickets(): MutableMap<Long, Membership> = table("membership-ticket")

/** Keeps the receipt of a cherry product bought by [userId] (its plan runs 30 days). */
fun Store.recordCherryProduct(userId: Long, cherryProductId: Int, price: Int) {
    cherryProductReceipts()[nextId("cherry-product-receipt")] =
        CherryProductReceipt(userId, cherryProductId, price, stamp(Instant.now().plus(30, ChronoUnit.DAYS)))
}

/** One page of [rows] (newest first) after the row whose key is [last], with the page size asked. */
private fun <T> Call.page(rows: List<T>, key: (T) -> Comparable<*>, last: Comparable<*>?): Map<String, Any?> {
    val size = q("pageSize")?.toIntOrNull() ?: 40
    @Suppress("UNCHECKED_CAST")
    val after = if (last == null) rows else rows.filter { (key(it) as Comparable<Any>) < last }
    return mapOf("pageSize" to size, "contents" to after.take(size))
}

fun RestServer.moneyRoutes() {
    // The sales of the caller's stickers (the purchases of others), each exchangeable once.
    route("GET", "/v1/api/transaction/sell/history") {
        val me = user.id
        val rows = store.purchases().values.filter { it.sellerId == me }.sortedByDescending { it.id }.map { s ->
            val p = store.posts()[s.productId]
            mapOf(
                "id" to s.id, "productId" to s.productId, "price" to s.price, "exchanged" to (store.exchangedSales()[s.id] == true),
                "createdAt" to s.createdAt, "user" to store.users[s.userId]?.let { mapOf("id" to it.id, "name" to it.name) },
                "product" to p?.let { (postModel(it, me)["product"] as Map<*, *>) + ("price" to (it.price ?: 0)) },
            )
        }
        page(rows, { it["id"] as Long }, q("lastIndex")?.toLongOrNull())
    }
    route("GET", "/v1/api/transaction/sell/unexchange-history") {
        val me = user.id
        mapOf("unexchangeSellHistoryCnt" to store.purchases().values.count { it.sellerId == me && it.price > 0 && store.exchangedSales()[it.id] != true })
    }
    // The chosen sales (or all) become cherries of the seller.
    route("POST", "/v1/api/transaction/sell/exchange") {
        val me = user.id
        val all = json.get("isSelectedAll")?.asBoolean ?: false
        val ids = json.getAsJsonArray("sellHistoryIds")?.map { it.asLong }.orEmpty()
        val sales = store.purchases().values.filter { it.sellerId == me && (all || it.id in ids) }
        if (!all && sales.size != ids.distinct().size) throw HttpError(404, "c404_sell_history_not_found")
        if (!all && sales.any { store.exchangedSales()[it.id] == true }) throw HttpError(409, "c409_already_exchanged")
        sales.filter { store.exchangedSales()[it.id] != true }.forEach {
            store.exchangedSales()[it.id] = true
            store.cherryBalances()[me] = store.balance(me) + it.price
        }
        Unit
    }

    // The donations the caller received, each exchangeable once.
    route("GET", "v1/api/transaction/donate") {
        val me = user.id
        val rows = store.donations().values.filter { it.toUserId == me }.sortedByDescending { it.id }.map { d ->
            mapOf(
                "id" to d.id, "userId" to d.fromUserId, "donateAmount" to d.amount, "exchanged" to (store.exchangedDonations()[d.id] == true),
                "createdAt" to d.createdAt, "user" to store.users[d.fromUserId]?.let { mapOf("id" to it.id, "name" to it.name) },
            )
        }
        page(rows, { it["id"] as Long }, q("lastIndex")?.toLongOrNull())
    }
    route("GET", "/v1/api/transaction/donate/unexchange-history") {
        val me = user.id
        mapOf("unexchangeDonateHistoryCnt" to store.donations().values.count { it.toUserId == me && store.exchangedDonations()[it.id] != true })
    }
    route("POST", "/v1/api/transaction/donate/exchange") {
        val me = user.id
        val all = json.get("isSelectedAll")?.asBoolean ?: false
        val ids = json.getAsJsonArray("donateHistoryIds")?.map { it.asLong }.orEmpty()
        val received = store.donations().values.filter { it.toUserId == me && (all || it.id in ids) }
        if (!all && received.size != ids.distinct().size) throw HttpError(404, "c404_donate_history_not_found")
        if (!all && received.any { store.exchangedDonations()[it.id] == true }) throw HttpError(409, "c409_already_exchanged")
        received.filter { store.exchangedDonations()[it.id] != true }.forEach {
            store.exchangedDonations()[it.id] = true
            store.cherryBalances()[me] = store.balance(me) + it.amount
        }
        Unit
    }

    // What the caller bought ("buy": stickers) and gave ("donate"), newest first, paged by time.
    route("GET", "v2/api/transaction/buy/history") {
        val me = user.id
        val bought = store.purchases().values.filter { it.userId == me }.map { s ->
            mapOf("id" to s.id, "createdAt" to s.createdAt, "price" to s.price, "userName" to store.users[s.sellerId]?.name,
                "productThumbnail" to store.posts()[s.productId]?.let { "${url}files/item/${it.id}/0" }, "type" to "buy")
        }
        val given = store.donations().values.filter { it.fromUserId == me }.map { d ->
            mapOf("id" to d.id, "createdAt" to d.createdAt, "price" to d.amount, "userName" to store.users[d.toUserId]?.name,
                "productThumbnail" to null, "type" to "donate")
        }
        page((bought + given).sortedByDescending { it["createdAt"] as String }, { it["createdAt"] as String }, q("lastTime"))
    }

    // Every change of the caller's cherries, as the app's types: 1 a sticker bought, 2 a sale
    // exchanged, 5 a cherry product, 9 a donation given, 10 a donation received and exchanged.
    route("GET", "/v1/api/transaction/cherry-history") {
        val me = user.id
        fun row(key: String, id: Long, type: Int, cherry: Int, at: String) =
            mapOf("key" to key, "userId" to me, "type" to type, "cherry" to cherry.toString(), "chargeHistoryId" to null, "settlementId" to null, "createdAt" to at)
        val rows = store.purchases().values.filter { it.userId == me }.map { row("p${it.id}", it.id, 1, -it.price, it.createdAt) } +
            store.purchases().values.filter { it.sellerId == me && store.exchangedSales()[it.id] == true }.map { row("s${it.id}", it.id, 2, it.price, it.createdAt) } +
            store.cherryProductReceipts().entries.filter { it.value.userId == me }.map { row("c${it.key}", it.key, 5, -it.value.price, it.value.createdAt) } +
            store.donations().values.filter { it.fromUserId == me }.map { row("d${it.id}", it.id, 9, -it.amount, it.createdAt) } +
            store.donations().values.filter { it.toUserId == me && store.exchangedDonations()[it.id] == true }.map { row("r${it.id}", it.id, 10, it.amount, it.createdAt) }
        // The history's ids number its rows from the oldest, so the newest has the highest id.
        val numbered = rows.sortedBy { it["createdAt"] as String }.mapIndexed { i, r -> r - "key" + ("id" to (i + 1).toLong()) }.reversed()
        page(numbered, { it["id"] as Long }, q("lastIndex")?.toLongOrNull())
    }

    // A user's counts, as the sign-out page shows what leaving loses (visits are not counted here).
    route("GET", "v1/api/user/activity-data/{id}") {
        user
        val id = pathLong("id")
        mapOf(
            "postCnt" to store.posts().keys.count { store.post(it)?.userId == id },
            "bookmarkCnt" to store.bookmarks().values.count { it.userId == id },
            "followerCnt" to store.follows().values.count { it.followerId == id },
            "sellCnt" to store.purchases().values.count { it.sellerId == id },
            "todayVisits" to 0, "totalVisits" to 0,
        )
    }

    // Settled cherries: no settlement is ever approved by this stand-in (nothing pays out).
    route("GET", "/v1/api/transaction/settlement/settled-cherry") {
        user
        mapOf("reject" to 0, "pending" to 0, "approved" to 0, "settled" to 0)
    }

    // Store purchases need Google Play to check the purchase token: none is paid here.
    route("POST", "/v2/api/transaction/charge/google-iap") { user; throw HttpError(402, "c402_purchase_not_verified") }
    route("POST", "/v1/api/subscription/subscribe/google-iap") { user; throw HttpError(402, "c402_purchase_not_verified") }
    route("POST", "/v1/api/transaction/buy/non-renewing/google-iap") { user; throw HttpError(402, "c402_purchase_not_verified") }

    // The membership state: the caller's subscription and ticket (none unless a test added them).
    route("GET", "/v2/api/subscription/subscribe") {
        mapOf("subscription" to store.subscriptions()[user.id], "nonRenewingSubscription" to store.membershipTickets()[user.id])
    }
    // The cherry plans the caller bought and their end.
    route("GET", "/v1/api/subscription/cherry-product/buy") {
        val me = user.id
        store.cherryProductReceipts().values.filter { it.userId == me }.map { mapOf("cherryProductId" to it.cherryProductId, "endDate" to it.endDate) }
    }
}
