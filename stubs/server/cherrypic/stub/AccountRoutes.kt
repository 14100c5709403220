// The REST stand-in's endpoints of the start and account parts: meta-info, login (e-mail and social),
// register with its e-mail codes, token refresh, password reset, the user, devices and locale.
package cherrypic.stub

/** Other areas add fields (counts, flags...) to the user info that v1/api/user answers. */
val userInfoDecorators = mutableListOf<(Store, User, MutableMap<String, Any?>) -> Unit>()

/** The UserInfoResponseModel of a user. */
fun Store.userInfo(u: User): Map<String, Any?> = linkedMapOf<String, Any?>(
    // Counted from the follow table (userId follows followerId): a user's followers are their "followees".
    "followerCount" to follows().values.count { it.userId == u.id }.toLong(), "followeeCount" to follows().values.count { it.followerId == u.id }.toLong(), "id" to u.id, "socialLink" to u.socialLink, "name" to u.name,
    "description" to u.description, "profileImageUrl" to u.profileImageUrl, "profileThumbnailImageUrl" to u.profileImageUrl,
    "coverImageUrl" to u.coverImageUrl, "accountId" to u.id,
    "account" to mapOf(
        "id" to u.id, "email" to u.email, "isEmailVerified" to u.isEmailVerified, "adAgreement" to u.adAgreement,
        "socialType" to u.socialType, "socialId" to u.socialId, "createdAt" to u.createdAt, "deletedAt" to null,
    ),
    "themeColor" to u.themeColor, "badge" to u.badge, "defaultPostView" to u.defaultPostView, "nameChangeTickets" to u.nameChangeTickets,
).also { info -> userInfoDecorators.forEach { it(this, u, info) } }

private fun Store.loginAnswer(u: User, isNew: Boolean?): Map<String, Any?> {
    val (access, refresh, expiresAt) = issueTokens(u)
    return mapOf("accessToken" to access, "expiresAt" to expiresAt, "refreshToken" to refresh, "isNew" to isNew)
}

fun RestServer.accountRoutes() {
    // The launch bundle and each field of v2/api/meta-info: strings, as the server keeps them.
    store.meta.putAll(
        mapOf(
            "forceUpdateVersion" to "4.3.4",
            "fixedPostIds" to "[]",
            "advertisementPostIds" to "[]",
            "cherryProducts" to gson.toJson(listOf(
                mapOf("id" to 1, "name" to "CHERRY_STYLE", "originalPrice" to 30, "salePrice" to 26),
                mapOf("id" to 4, "name" to "CHERRY_STUDIO", "originalPrice" to 40, "salePrice" to 34),
                mapOf("id" to 5, "name" to "NAME_TICKET", "originalPrice" to 10, "salePrice" to 10),
                mapOf("id" to 6, "name" to "GUESTBOOK_STORAGE_PLUS_5", "originalPrice" to 5, "salePrice" to 5),
                mapOf("id" to 7, "name" to "GUESTBOOK_STORAGE_PLUS_30", "originalPrice" to 25, "salePrice" to 25),
                mapOf("id" to 9, "name" to "AI_CHAT_TICKET_PLUS_10", "originalPrice" to 10, "salePrice" to 10),
                mapOf("id" to 10, "name" to "AI_CHAT_TICKET_PLUS_100", "originalPrice" to 90, "salePrice" to 90),
            )),
            "dmNotAllowedOfficialAccountIds" to "[]",
            "tastes" to gson.toJson(listOf("illustration", "character", "lettering", "animal", "food", "daily")),
            "serviceTerm" to "Terms of service of the local stand-in server.",
            "privacyPolicy" to "Privacy policy of the local stand-in server.",
            "businessInfo" to "{Company:Local stand-in,Address:127.0.0.1}",
            "recommendSearchQueries" to "[]",
            "recommendSearchTags" to "[]",
        )
    )
    route("GET", "v2/api/meta-info") {
        val field = q("fieldName")
        if (field == null) listOf("forceUpdateVersion", "fixedPostIds", "advertisementPostIds", "cherryProducts").associateWith { store.meta[it] }
        else mapOf(field to (store.meta[field] ?: throw HttpError(400, "c400_invalid_request_parameters")))
    }

    route("POST", "/v1/api/auth/login") {
        val u = store.userByEmail(need("email"))?.takeIf { it.password != null } ?: throw HttpError(401, "c401_unregistered_email")
        if (u.password != need("password")) throw HttpError(401, "c401_invalid_email_or_password")
        store.loginAnswer(u, false)
    }
    // Google and Kakao sign-in are outside: the identity token they gave the app is taken as it is.
    route("POST", "/v2/api/auth/social-login") {
        val type = need("socialType"); val socialId = need("socialId"); need("identityToken")
        val known = store.users.values.firstOrNull { it.socialType == type && it.socialId == socialId }
        val u = known ?: store.addUser(need("email"), null, need("email").substringBefore('@'), type, socialId)
        store.loginAnswer(u, known == null)
    }
    route("POST", "/v2/api/auth/refresh-token") {
        val old = header("Authorization").orEmpty().let { it.substringAfter(' ', it).trim() }
        val userId = store.userIdOfRefreshToken(need("refreshToken"))
        if (userId == null || userId != store.userIdOfAnyAccessToken(old)) throw HttpError(401, "c403_authentication_expired")
        val (access, expiresAt) = store.issueAccessToken(userId)
        mapOf("accessToken" to access, "expiresAt" to expiresAt)
    }

    // Register: a code to the new address, the code for a verification token, the token to register.
    route("POST", "/v1/api/auth/send-verify-email-new-user") {
        val email = need("email")
        if (store.userByEmail(email) != null) throw HttpError(409, "c409_already_registered_email")
        store.mail(email, "register")
        mapOf("updatedAt" to stamp())
    }
    route("POST", "/v1/api/auth/verify-email-authcode") {
        val email = need("email")
        if (store.lastCode(email, "register") != need("code")) throw HttpError(403, "c403_email_verification_failed")
        val token = store.secret()
        store.verificationTokens[email.lowercase()] = token
        mapOf("isVerified" to true, "errMessage" to "", "token" to token)
    }
    route("POST", "/v1/api/auth/register") {
        val email = need("email")
        if (store.verificationTokens[email.lowercase()] != need("verificationToken")) throw HttpError(403, "c403_email_verification_failed")
        if (store.userByEmail(email) != null) throw HttpError(409, "c409_already_registered_email")
        // An under-14 user comes with a legal guardian's consent that no user has yet; it is linked to the new user.
        val consent = if (json.get("isUnderAge")?.asBoolean != true) null else json.get("parentConsentVerificationId")?.takeUnless { it.isJsonNull }
            ?.let { store.table<GuardianConsent>("guardian-consent")[it.asLong] }?.takeIf { it.userId == null } ?: throw HttpError(400, "c400_invalid_legal_guardian_auth_id")
        val u = store.addUser(email, need("password"), need("name")).apply { isEmailVerified = true }
        consent?.userId = u.id
        store.table<Boolean>("age-verified")[u.id] = true // the age check came first: 14 or older, or the guardian's consent
        Unit
    }

    // Password reset: a code to the address, then the code with the new password.
    route("POST", "/v1/api/auth/send-password-reset-email") {
        val u = store.userByEmail(need("email")) ?: throw HttpError(401, "c401_unregistered_email")
        store.mail(u.email, "password")
        Unit
    }
    route("POST", "/v1/api/auth/reset-password") {
        val u = store.userByEmail(need("email")) ?: throw HttpError(401, "c401_unregistered_email")
        if (store.lastCode(u.email, "password") != need("code")) throw HttpError(401, "c401_invalid_password_or_code")
        u.password = need("password")
        mapOf("isVerified" to true, "errMessage" to "")
    }

    route("GET", "v1/api/user") { store.userInfo(user) }
    route("POST", "v1/api/user/locale") { user.locale = need("locale"); Unit }

    // Push tokens of each user's devices.
    route("POST", "/v1/api/devices") {
        val devices = store.table<Pair<Long, String>>("device")
        val token = need("token")
        devices.entries.removeIf { it.value.second == token }
        devices[store.nextId("device")] = user.id to token
        Unit
    }
    route("DELETE", "/v1/api/devices/{token}") {
        val me = user.id
        store.table<Pair<Long, String>>("device").entries.removeIf { it.value == me to path("token") }
        Unit
    }
}
