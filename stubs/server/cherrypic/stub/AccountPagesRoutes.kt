// The REST stand-in's endpoints of the account pages beside those of AccountRoutes.kt: the signed-in
// user's e-mail verification, personal data and tastes, advertising agreement, age check and legal
// guardian's consent, password change and the deletion of the account.
package cherrypic.stub

import java.time.Instant

/** How long an e-mail code of these endpoints holds, in seconds (a test may shorten it). */
@Volatile
var emailCodeLifeSeconds = 15 * 60L

/** A code these endpoints sent, with the time it was sent (epoch seconds). */
class SentCode(val to: String, val kind: String, val code: String, val at: Long)

/** The personal data a user gives in the account setup or the account details. */
class PersonalInfo(
    var birthYear: Int? = null, var birthMonth: Int? = null, var birthDay: Int? = null,
    var gender: String? = null, var tastes: List<String> = emptyList(),
)

/** A legal guardian's consent for a user under 14, given by the code sent to the guardian. */
class GuardianConsent(val name: String, val email: String, var userId: Long? = null)

private fun Store.sendCode(to: String, kind: String): SentCode =
    SentCode(to.lowercase(), kind, mail(to, kind), now()).also { table<SentCode>("sent-code")[nextId("sent-code")] = it }

/** The last code sent to the address for the kind, if it is [code] and has not expired. */
private fun Store.codeHolds(to: String, kind: String, code: String): Boolean =
    table<SentCode>("sent-code").values.lastOrNull { it.to == to.lowercase() && it.kind == kind }
        ?.let { it.code == code && now() - it.at <= emailCodeLifeSeconds } == true

/** The send time in the app's server form (UTC, milliseconds). */
private fun SentCode.sentAt(): String = stamp(Instant.ofEpochSecond(at))

private fun Store.personalInfo(u: User): PersonalInfo = table<PersonalInfo>("personal-info").getOrPut(u.id) { PersonalInfo() }

private fun Store.ageVerified(u: User): Boolean = table<Boolean>("age-verified")[u.id] == true

fun RestServer.accountPagesRoutes() {
    // Verifying the signed-in user's e-mail.
    route("POST", "/v1/api/auth/send-verify-email-user") {
        val u = user
        if (u.isEmailVerified) throw HttpError(403, "c403_email_already_verified")
        mapOf("updatedAt" to store.sendCode(u.email, "verify").sentAt())
    }
    route("POST", "/v1/api/auth/verify-email") {
        val u = user
        if (!store.codeHolds(u.email, "verify", need("verificationCode"))) throw HttpError(403, "c403_email_verification_failed")
        u.isEmailVerified = true
        mapOf("isVerified" to true, "errMessage" to "", "token" to "")
    }
    route("GET", "/v1/api/auth/email-verification") { mapOf("isVerified" to user.isEmailVerified) }

    // Personal data (birth date, gender, tastes) and the advertising agreement.
    route("GET", "/v1/api/user/personal-info") {
        val u = user
        val p = store.personalInfo(u)
        mapOf("id" to u.id, "userId" to u.id, "birthYear" to p.birthYear, "birthMonth" to p.birthMonth,
            "birthDay" to p.birthDay, "gender" to p.gender)
    }
    route("PATCH", "/v1/api/user/personal-info") {
        val p = store.personalInfo(user)
        val gender = str("gender")
        if (gender != null && gender !in listOf("male", "female", "unknown")) throw HttpError(400, "c400_invalid_request_parameters")
        fun int(name: String) = json.get(name)?.takeUnless { it.isJsonNull }?.asInt
        p.birthYear = int("birthYear"); p.birthMonth = int("birthMonth"); p.birthDay = int("birthDay"); p.gender = gender
        json.get("tastes")?.takeIf { it.isJsonArray }?.let { t -> p.tastes = t.asJsonArray.map { it.asString } }
        Unit
    }
    route("GET", "/v1/api/auth/ad-agreement") { mapOf("adAgreement" to user.adAgreement) }
    route("PUT", "/v1/api/auth/ad-agreement") {
        user.adAgreement = json.get("adAgreement")?.asBoolean ?: throw HttpError(400, "c400_invalid_request")
        Unit
    }

    // The age check: 14 or older, or a legal guardian who confirmed the code sent to them.
    route("POST", "/v1/api/auth/verify-age") { store.table<Boolean>("age-verified")[user.id] = true; Unit }
    route("GET", "/v1/api/auth/age-verification") {
        val u = user
        mapOf("isVerified" to store.ageVerified(u), "isNew" to (store.table<PersonalInfo>("personal-info")[u.id] == null))
    }
    route("POST", "/v1/api/auth/send-under-age-verify-email-new-user") {
        need("name")
        mapOf("updatedAt" to store.sendCode(need("email"), "guardian").sentAt())
    }
    route("POST", "/v1/api/auth/send-under-age-verify-email-user") {
        user; need("name")
        mapOf("updatedAt" to store.sendCode(need("email"), "guardian").sentAt())
    }
    route("POST", "/v1/api/auth/verify-under-age-email-authcode") {
        val u = userOrNull
        val email = need("email")
        if (!store.codeHolds(email, "guardian", need("code"))) throw HttpError(403, "c403_email_verification_failed")
        val id = store.nextId("guardian-consent")
        store.table<GuardianConsent>("guardian-consent")[id] = GuardianConsent(need("name"), email, u?.id)
        if (u != null) store.table<Boolean>("age-verified")[u.id] = true
        mapOf("isVerified" to true, "parentConsentVerificationId" to id)
    }

    // A new password for a signed-in user of an e-mail account.
    route("PUT", "/v1/api/auth/password") {
        val u = user
        val password = need("newPassword")
        if (u.password == null) throw HttpError(403, "c403_unauthorized")
        if (password.length !in 6..15) throw HttpError(400, "c400_invalid_request_parameters")
        u.password = password
        Unit
    }

    // Deleting the account: the user, its sign-in and its devices go.
    route("POST", "/v2/api/auth/account") {
        val u = user
        json.get("reason")?.asInt ?: throw HttpError(400, "c400_invalid_request")
        store.revokeRefreshToken(need("refreshToken"))
        store.users.remove(u.id)
        store.table<Pair<Long, String>>("device").entries.removeIf { it.value.first == u.id }
        Unit
    }
}
