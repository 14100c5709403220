/*
 * Exercises the data layer against the server in StandIns.rest. It covers account login with
 * encrypted token storage, the OkHttp authenticator that swaps an expired access token on a 401,
 * and the timeout interceptor that turns network failures into 408 or 503 answers. It also checks
 * the maintenance notice, the launch metadata's update decision and three in-memory Room DAOs. The
 * fields build the preferences, TokenRepository, auth API and Amplitude client once per test
 * instance, and each test wires them into the class it checks. Tests that change the server
 * store's TTL, maintenance or version fields put them back afterwards, so later tests see the
 * defaults.
 */
package com.pellavio.cherrypic.repositories

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.RecentSticker
import com.pellavio.cherrypic.models.vo.user.token.TokenValue
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDatabase
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator.CherrypicAuthenticator_Factory
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherryAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.interceptor.getCherrypicTimeoutInterceptor
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/**
 * The data layer against the REST stand-in, built as the committed factories build it (the Dagger
 * component waits for the activities and CherrypicApp).
 */
@RunWith(CherrypicTestRunner::class)
class DataLayerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The same preferences back tokenRepo and the AccountRepository, and the first test reads
     * their raw entries to check what is written there.
     */
    private val prefs = getCherrypicSharedPreference(context)
    /**
     * The authenticator below gets this same repository, so tokens it saves after a refresh are
     * the ones the assertions read back.
     */
    private val tokenRepo = TokenRepository(prefs)
    private val authApi = getCherryAuthApi(context)
    private val amplitude: Amplitude = getAmplitude(context)

    @Test
    fun loginStoresTokensEncryptedAndA401RefreshesThem() = runBlocking {
        // The account's password is secret-pw1, so the login with "wrong" must fail while the next
        // login succeeds.
        val user = TestAccounts.newUser(password = "secret-pw1")
        val accountRepo = AccountRepository(prefs, authApi, amplitude, context, CherrypicUserEventImpl())

        // The failing login comes first and must come back as ApiState.Error rather than throwing.
        assertTrue(accountRepo.login(user.email, "wrong") is ApiState.Error)
        val login = accountRepo.login(user.email, "secret-pw1")
        // Login only returns the tokens: the test stores them itself, as the caller of login
        // would.
        tokenRepo.saveTokenValues(login.data!!)
        assertTrue(tokenRepo.isLogin() && tokenRepo.isTokenAvailable())
        assertEquals(login.data!!.accessToken, tokenRepo.getAccessToken())
        // The stored names and values are ciphertext: neither the key nor the token shows.
        val raw = prefs.all.entries.joinToString { "${it.key}=${it.value}" }
        // The token is searched for with any leading "bearer " removed, so the check looks for the
        // bare value as it would appear in plain text.
        assertFalse(raw.contains("access_token") || raw.contains(login.data!!.accessToken.removePrefix("bearer ")))

        // An expired access token: the server answers 401 and the authenticator refreshes it.
        StandIns.rest.store.accessTtlSeconds = -1
        // signIn saves the expired pair in tokenRepo, which is where the authenticator reads the
        // refresh token from.
        val expired = TestAccounts.signIn(tokenRepo, user)
        // The TTL is restored before the request, so the token issued by the refresh is valid for
        // the retry.
        StandIns.rest.store.accessTtlSeconds = 3600
        // OkHttp calls the authenticator only after a 401, then resends the request it returns; no
        // interceptor is added here.
        val client = OkHttpClient.Builder()
            .authenticator(CherrypicAuthenticator_Factory.newInstance(tokenRepo, authApi)).build()
        val code = client.newCall(
            Request.Builder().url(StandIns.rest.url + "v1/api/user").header("Authorization", expired.accessToken).build()
        ).execute().use { it.code }
        // A 200 shows that the retried request carried the refreshed access token.
        assertEquals(200, code)
        assertNotEquals(expired.accessToken, tokenRepo.getAccessToken())
        // The refresh replaces only the access token; the refresh token stays the one from
        // sign-in.
        assertEquals(expired.refreshToken, tokenRepo.getRefreshToken())
        assertTrue(tokenRepo.isTokenAvailable())

        // A refresh token the server refuses: the 401 goes through and the stored tokens stay.
        tokenRepo.saveTokenValues(TokenValue(expired.accessToken, "refused", 1L))
        val refused = client.newCall(
            Request.Builder().url(StandIns.rest.url + "v1/api/user").header("Authorization", expired.accessToken).build()
        ).execute().use { it.code }
        // When the authenticator gives up, OkHttp hands back the original 401 response.
        assertEquals(401, refused)
        assertEquals(expired.accessToken, tokenRepo.getAccessToken())
        assertEquals("refused", tokenRepo.getRefreshToken())
    }

    @Test
    fun aTokenTheServerRejectsBeforeItsStoredExpiryIsRefreshed() {
        // The server issues an already expired token, but the stored expiry is moved 3600 later
        // below, so only the server's 401 can trigger the refresh.
        StandIns.rest.store.accessTtlSeconds = -1
        val rejected = TestAccounts.signIn(tokenRepo)
        StandIns.rest.store.accessTtlSeconds = 3600
        tokenRepo.saveTokenValues(rejected.copy(expiresAt = rejected.expiresAt + 3600))
        val client = OkHttpClient.Builder()
            .authenticator(CherrypicAuthenticator_Factory.newInstance(tokenRepo, authApi)).build()
        val code = client.newCall(
            Request.Builder().url(StandIns.rest.url + "v1/api/user").header("Authorization", rejected.accessToken).build()
        ).execute().use { it.code }
        assertEquals(200, code)
        // The stored access token changed even though its stored expiry had not passed.
        assertNotEquals(rejected.accessToken, tokenRepo.getAccessToken())
    }

    @Test
    fun timeoutInterceptorAnswers408And503() {
        // Only the timeout interceptor is installed, so every failure code comes from it and not
        // from a server.
        val client = OkHttpClient.Builder().addInterceptor(getCherrypicTimeoutInterceptor(context)).build()
        // Each response is read fully and closed inside use; a synthetic answer must still carry a
        // body for the body!! call.
        fun call(port: Int) = client.newCall(Request.Builder().url("http://127.0.0.1:$port/v1/api/user").build()).execute()
            .use { it.code to it.body!!.string() }

        // Nothing listens: a connection failure becomes 408.
        val closed = ServerSocket(0).use { it.localPort }
        val (code408, body408) = call(closed)
        assertEquals(408, code408)
        // The body is JSON carrying the same status code, so callers that parse the body see 408
        // too.
        assertTrue(body408.contains("\"statusCode\":408"))

        // A server that hangs up without an answer: any other failure becomes 503.
        ServerSocket(0).use { server ->
            thread(isDaemon = true) { runCatching { repeat(2) { server.accept().close() } } }
            val (code503, body503) = call(server.localPort)
            assertEquals(503, code503)
            assertTrue(body503.contains("\"statusCode\":503"))
        }
    }

    @Test
    fun maintenanceAnswerSetsTheAppsNotice() = runBlocking {
        val api = getCherrypicApi(context)
        // The notice is global app state, so it is cleared first so that an earlier test cannot
        // leave it set.
        CherrypicApp.setMaintenance(null)
        // An error answer of another shape sets nothing.
        assertEquals(401, api.getUserSelfInfo("bearer none").code())
        assertNull(CherrypicApp.maintenance.value)
        // The maintenance body holds localized reasons, including a null one, and an ISO-8601 end
        // time; any request then gets a 503.
        StandIns.rest.store.maintenance = mapOf("reason" to mapOf("en" to "upgrade", "ko" to "k", "hi" to null), "endTime" to "2030-01-01T00:00:00.000Z")
        try {
            // Launch meta info is answered 503, and the interceptor parses the body into
            // CherrypicApp.maintenance.
            assertEquals(503, api.getAppLaunchMetaInfo().code())
            assertEquals("upgrade", CherrypicApp.maintenance.value!!.reason.en)
            assertEquals("2030-01-01T00:00:00.000Z", CherrypicApp.maintenance.value!!.endTime)
        } finally {
            // Both the server flag and the app's notice are reset, even on failure, so later tests
            // start without maintenance.
            StandIns.rest.store.maintenance = null
            // The one call that was answered 503 has come back through the interceptor: nothing lands after this.
            CherrypicApp.setMaintenance(null)
        }
    }

    @Test
    fun launchMetaInfoAsksForAnUpdateOnlyWhenTheServersVersionIsNewer() {
        val metaInfo = CherrypicMetaInfoImpl(getCherrypicApi(context), context)
        // The callbacks append to calls, which records both which branch ran and in what order
        // across the two loads.
        val calls = mutableListOf<String>()
        // The update callback is switched to the main thread: the looper runs while the load waits.
        fun load() = CoroutineScope(Dispatchers.IO).launch {
            metaInfo.loadAppLaunchMetaData({ calls += "update" }, { calls += "continue" }, null)
        }.let { while (it.isActive) { ShadowLooper.idleMainLooper(); Thread.sleep(5) } }
        val meta = StandIns.rest.store.meta
        // The first load uses the store's default version, so only "continue" is expected.
        load()
        // Setting 4.4.0 makes the server's forced update version newer than the one the app
        // accepts, which leads to "update".
        meta["forceUpdateVersion"] = "4.4.0"
        try {
            load()
        } finally {
            // 4.3.4 is put back even if the load throws, so later tests keep the default.
            meta["forceUpdateVersion"] = "4.3.4"
        }
        // The first load continued and the second asked for an update, in that order.
        assertEquals(listOf("continue", "update"), calls)
        // The forced version is also kept in forcedUpdate for the UI to read.
        assertEquals("4.4.0", metaInfo.forcedUpdate.value)
    }

    @Test
    fun roomDaosInsertQueryAndDelete() = runBlocking(Dispatchers.IO) {
        // Each database is in memory, so it starts empty and is discarded with the test.
        val ai = Room.inMemoryDatabaseBuilder(context, AiAssistantDatabase::class.java).build().aiAssistantDao
        ai.insertChatMessage(AiChatMessage(canvasId = "c1", message = "hi", dateTime = 1, isAssistant = false, image64 = "img"))
        ai.insertChatMessage(AiChatMessage(canvasId = "c1", message = "hello", dateTime = 2, isAssistant = true, image64 = null))
        ai.insertChatMessage(AiChatMessage(canvasId = "c2", message = "other", dateTime = 3, isAssistant = false, image64 = null))
        // Only canvas c1's two messages come back, in the order of their dateTime values 1 and 2.
        assertEquals(listOf("hi", "hello"), ai.getAiChatMessages("c1").first().map { it.message })
        // "img" comes from the older message: the newer message on c1 has a null image, and the
        // assertion shows that getRecentImage skips it.
        assertEquals("img", ai.getRecentImage("c1"))
        // The delete is scoped to c1, so c2 keeps its single message.
        ai.deleteAllMessages("c1")
        assertTrue(ai.getRecent10Messages("c1").isEmpty())
        assertEquals(1, ai.getRecent10Messages("c2").size)

        val stickers = Room.inMemoryDatabaseBuilder(context, RecentStickerDatabase::class.java).build().getRecentStickerDao()
        (1L..12L).forEach { stickers.upsertRecentSticker(RecentSticker(it, 7L, "uri$it", timeStamp = it)) }
        // Re-upserting sticker 1 with timestamp 100 replaces its row instead of adding a 13th.
        stickers.upsertRecentSticker(RecentSticker(1L, 7L, "uri1", timeStamp = 100))
        // With 12 rows, the trim to 10 drops the two oldest, timestamps 2 and 3.
        stickers.deleteSizeOver()
        val kept = stickers.getRecentStickers(7L).first()
        assertEquals(10, kept.size)
        // The results are newest first: sticker 1 (timestamp 100), then 12 (timestamp 12).
        assertEquals(listOf(1L, 12L), kept.take(2).map { it.stickerId })

        val dm = Room.inMemoryDatabaseBuilder(context, DirectMessageDatabase::class.java).build().directMessageMessageDao
        dm.insertMessage(ChatMessage("room-7", 10L, messageAuthorId = 7L, messageType = ETypeDirectMessageMessage.text, messageBody = "yo", prevSkipped = false))
        // The flow emits wrappers whose chatMessage field holds the stored row.
        assertEquals(listOf("yo"), dm.getMessagesFlow("room-7").first().map { it.chatMessage.messageBody })
        // Deleting by room key empties that room's flow.
        dm.deleteMessagesByChatRoomPk("room-7")
        assertTrue(dm.getMessagesFlow("room-7").first().isEmpty())
    }
}
