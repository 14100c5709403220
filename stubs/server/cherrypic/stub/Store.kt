// The REST stand-in's in-memory data: users, tokens, e-mail codes, and the tables other areas keep.
package cherrypic.stub

import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

private val isoMillis = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
/** A time as the app reads the server's: ISO-8601 UTC with milliseconds. Every time the stand-ins write is one. */
fun stamp(at: Instant = Instant.now()): String = isoMillis.format(at)

class User(
    val id: Long,
    var email: String,
    var password: String?,
    var name: String,
    val socialType: String = "email",
    val socialId: String = "",
    val createdAt: String = stamp(),
) {
    var isEmailVerified = socialType != "email"
    var adAgreement = false
    var locale: String? = null
    var description: String? = null
    var profileImageUrl: String? = null
    var coverImageUrl: String? = null
    var socialLink: String? = null
    var themeColor: Int? = null
    var badge: Int? = null
    var defaultPostView: Int? = null
    var nameChangeTickets = 0
}

/** A sent e-mail: the stand-in sends none, it keeps them here (tests read the codes). */
class Mail(val to: String, val kind: String, val code: String)

class Store {
    private class Token(val userId: Long, val expiresAt: Long)

    private val random = SecureRandom()
    private val ids = mutableMapOf<String, Long>()
    private val tables = mutableMapOf<String, MutableMap<Long, Any>>()

    val users = mutableMapOf<Long, User>()
    private val accessTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, Long>()
    /** Life of a new access token, in seconds (a test may make it already expired). */
    var accessTtlSeconds = 3600L
    val outbox = mutableListOf<Mail>()
    /** The token that a verified e-mail code gives, by address, for the registration. */
    val verificationTokens = mutableMapOf<String, String>()
    /** Meta-info fields (v2/api/meta-info), each a string as the server keeps it. */
    val meta = mutableMapOf<String, String>()
    /** A maintenance notice (reason {en, ko, hi} and endTime): while set, every request is answered 503 with it. */
    @Volatile var maintenance: Map<String, Any?>? = null

    /** The next id of a table (1, 2, ...). */
    fun nextId(table: String): Long = synchronized(ids) { (ids[table] ?: 0L).plus(1).also { ids[table] = it } }

    /** A table of another area, by name. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> table(name: String): MutableMap<Long, T> = synchronized(tables) { tables.getOrPut(name) { linkedMapOf() } as MutableMap<Long, T> }

    fun now(): Long = System.currentTimeMillis() / 1000

    fun secret(bytes: Int = 24): String = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun code(): String = "%06d".format(random.nextInt(1_000_000))

    fun userByEmail(email: String): User? = users.values.firstOrNull { it.email.equals(email, ignoreCase = true) }

    fun addUser(email: String, password: String?, name: String, socialType: String = "email", socialId: String = ""): User =
        User(nextId("user"), email, password, name, socialType, socialId).also { users[it.id] = it }

    /** New tokens for a user: (access token, refresh token, expiry in epoch seconds). */
    fun issueTokens(user: User): Triple<String, String, Long> {
        val (access, expiresAt) = issueAccessToken(user.id)
        val refresh = secret()
        refreshTokens[refresh] = user.id
        return Triple(access, refresh, expiresAt)
    }

    fun issueAccessToken(userId: Long): Pair<String, Long> {
        val access = secret()
        val expiresAt = now() + accessTtlSeconds
        accessTokens[access] = Token(userId, expiresAt)
        return access to expiresAt
    }

    /** The user of an unexpired access token. */
    fun userOfAccessToken(token: String): User? =
        accessTokens[token]?.takeIf { it.expiresAt > now() }?.let { users[it.userId] }

    /** The user id of an access token, expired or not (a refresh names the old token). */
    fun userIdOfAnyAccessToken(token: String): Long? = accessTokens[token]?.userId

    fun userIdOfRefreshToken(token: String): Long? = refreshTokens[token]

    fun revokeRefreshToken(token: String) { refreshTokens.remove(token) }

    /** Sends (keeps) an e-mail with a new code and returns the code. */
    fun mail(to: String, kind: String): String = code().also { outbox += Mail(to, kind, it) }

    /** The last code sent to an address for a kind of mail. */
    fun lastCode(to: String, kind: String): String? = outbox.lastOrNull { it.to.equals(to, true) && it.kind == kind }?.code
}
