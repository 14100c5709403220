package com.pellavio.cherrypic.testing

import cherrypic.stub.StandIns
import cherrypic.stub.User
import com.pellavio.cherrypic.models.vo.user.token.TokenValue
import com.pellavio.cherrypic.repositories.repo.TokenRepository

/** Makes users on the REST stand-in and signs them in, as a login leaves the app. */
object TestAccounts {
    private var count = 0

    fun newUser(password: String = "password1!", name: String = "user"): User = synchronized(this) {
        StandIns.rest.store.addUser("${name}${++count}@test.example", password, "$name$count")
    }

    /** New tokens for the user, stored as the app stores a login's tokens. */
    fun signIn(tokenRepo: TokenRepository, user: User = newUser()): TokenValue {
        val (access, refresh, expiresAt) = synchronized(StandIns.rest.store) { StandIns.rest.store.issueTokens(user) }
        return TokenValue("bearer $access", refresh, expiresAt).also { tokenRepo.saveTokenValues(it) }
    }
}
