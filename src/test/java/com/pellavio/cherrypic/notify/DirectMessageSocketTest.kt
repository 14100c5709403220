package com.pellavio.cherrypic.notify

import android.app.Application
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Direct messages (job 45): the page's socket view model, as the app builds it, against the
 * socket.io chat stand-in, with the signed-in user loaded from the REST stand-in.
 */
@RunWith(CherrypicTestRunner::class)
class DirectMessageSocketTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
    private val tokenRepo = TokenRepository(getCherrypicSharedPreference(app))
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        mapOf<String, Any>("tokenRepo" to tokenRepo).getValue(m.name)
    } as RepositoryProvider

    /** The next event of [name] the socket passes to the page's listener (its first argument's JSON). */
    private fun LinkedBlockingQueue<Array<Any?>>.next(name: String): JSONObject {
        while (true) {
            val args = poll(10, TimeUnit.SECONDS) ?: throw AssertionError("no $name event")
            if (args[0] == name) return args[1] as? JSONObject ?: JSONObject(args[1].toString())
        }
    }

    @Test
    fun messagesGoToTheRoomAndBlockedUsersAreRefused() {
        val me = TestAccounts.newUser()
        val token = TestAccounts.signIn(tokenRepo, me)
        val other = TestAccounts.newUser()
        runBlocking { userInfo.loadUserInfo(token.accessToken) }
        assertEquals(me.id, userInfo.selfUserId)

        // A device has an ANDROID_ID (the socket's device); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val events = LinkedBlockingQueue<Array<Any?>>()
        val vm = SocketViewModel(amplitude, app, repoProvider, userInfo, CoroutineScope(Dispatchers.IO))
        val roomId = "${me.id}-${other.id}"
        runBlocking {
            vm.connectSocket { events.add(arrayOf(*it)) }
            vm.joinRoom(roomId, 0L, 0L)
            vm.sendMessage(roomId, listOf(other.id), DirectMessageDraftValue("hello", type = ETypeDirectMessageMessage.text), null)
        }
        // A new room is listed for the sender, the message comes back to it, and the send is acknowledged.
        assertEquals(roomId, events.next("createRoom").getString("roomId"))
        assertNotNull(events.next("privateMessage"))
        assertEquals("ok", events.next("sendMessage").getString("state"))
        val room = StandIns.chat.rooms.getValue(roomId)
        assertEquals(listOf("hello"), room.messages.map { it.body })

        // Once one blocks the other, a message is refused and the room keeps what it had.
        StandIns.chat.blocks += other.id to me.id
        try {
            runBlocking { vm.sendMessage(roomId, listOf(other.id), DirectMessageDraftValue("again", type = ETypeDirectMessageMessage.text), null) }
            assertEquals("not allowed", events.next("sendMessage").getString("state"))
            assertEquals(1, room.messages.size)
        } finally {
            StandIns.chat.blocks -= other.id to me.id
            runBlocking { SocketViewModel.disconnect() }
        }
    }
}
