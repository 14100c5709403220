package com.pellavio.cherrypic.dm

import android.app.Application
import android.provider.Settings
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Block
import cherrypic.stub.StandIns
import cherrypic.stub.User
import cherrypic.stub.blocks
import com.google.gson.Gson
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.hilt.providers.AmplitudeProvider
import com.pellavio.cherrypic.hilt.providers.CherrypicMetaInfoProvider
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.InitialConnectAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SelectRoom
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.handleDirectMessageSocket
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import dagger.hilt.android.EntryPointAccessors
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Direct messages (job 45): the page's view models built from the app's Hilt graph as the page's
 * getters build them, the socket's events handed to handleDirectMessageSocket by the page's
 * listener, its connect (InitialConnectAction) and room selection (SelectRoom), against the chat
 * and REST stand-ins; the other user of a room is a second socket.io client of the chat stand-in.
 */
@RunWith(CherrypicTestRunner::class)
class DirectMessageTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val repos get() = getRepoProvider(app)
    private val userInfo get() = getUserInfo(app)
    private val amplitude by lazy { EntryPointAccessors.fromApplication(app, AmplitudeProvider::class.java).amplitude() }
    private val scope = CoroutineScope(Dispatchers.Main)
    private val errors = mutableListOf<String>()
    private val others = mutableListOf<Socket>()

    private val socketViewModel by lazy { SocketViewModel(amplitude, app, repos, userInfo, scope) }
    private val selected = mutableStateOf<String?>(null)
    private val chatRoom by lazy {
        ChatRoomViewModel(app, mutableStateOf(""), mutableStateListOf(), mutableStateListOf(), mutableStateListOf(),
            selected, mutableStateOf(false), userInfo, repos, scope)
    }
    private val roomList by lazy {
        RoomListViewModel(mutableStateOf("" to listOf()), app, userInfo, scope, repos,
            EntryPointAccessors.fromApplication(app, CherrypicMetaInfoProvider::class.java).metaInfo())
    }
    private val page by lazy {
        DirectMessageViewModel(mutableStateMapOf(), mutableStateOf(false), mutableStateOf(false), mutableStateOf(""),
            mutableStateListOf(), mutableStateListOf(), mutableMapOf(), amplitude, app, userInfo, scope, repos)
    }
    private val listener = Emitter.Listener { args ->
        scope.launch {
            handleDirectMessageSocket(arrayOf(*args), chatRoom, Gson(), page, { errors += it }, { errors += "disconnected" },
                roomList, {}, userInfo, amplitude, app)
        }
    }

    @After
    fun disconnect() {
        others.forEach { it.disconnect() }
        runBlocking { SocketViewModel.disconnect() }
    }

    private fun roomOf(a: User, b: User) = "${minOf(a.id, b.id)}-${maxOf(a.id, b.id)}"

    /** [me] signed in and loaded as a start leaves the app; the page connects and opens the room with [other]. */
    private fun openRoom(me: User, other: User): String {
        // A device has an ANDROID_ID (the socket's device); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-${me.id}")
        val token = TestAccounts.signIn(repos.tokenRepo(), me)
        runBlocking { userInfo.loadUserInfo(token.accessToken) }
        // Entering the page with no room selected yet connects and loads what it keeps.
        // (launched on the main thread as the page does: its steps post back to it)
        scope.launch { InitialConnectAction(page, roomList, socketViewModel, listener, chatRoom, { errors += it }, app, {}, {})() }
        assertTrue(until { SocketViewModel.isConnected() })
        val roomId = roomOf(me, other)
        scope.launch { SelectRoom(roomList, roomId, userInfo, page, { errors += it }, {}, {}, {}, chatRoom, {}, socketViewModel)() }
        assertTrue(until { StandIns.chat.rooms[roomId]?.members?.get(me.id)?.recentEnter?.let { it > 0 } == true })
        return roomId
    }

    /** The other user: a socket.io client of the chat stand-in, with the events it receives. */
    private fun connect(user: User): LinkedBlockingQueue<Pair<String, Any?>> {
        val events = LinkedBlockingQueue<Pair<String, Any?>>()
        val options = IO.Options.builder().setForceNew(true).setTransports(arrayOf("websocket")).build()
        val socket = IO.socket("${StandIns.chat.url}chat?userId=${user.id}&device=other-${user.id}", options)
        socket.onAnyIncoming { args -> events.add(args[0].toString() to args.getOrNull(1)) }
        others += socket.connect()
        do { val (event, _) = events.poll(15, TimeUnit.SECONDS) ?: throw AssertionError("no roomList event") } while (event != "roomList")
        return events
    }

    private fun LinkedBlockingQueue<Pair<String, Any?>>.next(name: String): JSONObject {
        while (true) {
            val (event, payload) = poll(15, TimeUnit.SECONDS) ?: throw AssertionError("no $name event")
            if (event == name) return JSONObject(payload.toString())
        }
    }

    private fun Socket.send(from: User, to: User, text: String) = emit("sendMessage", JSONObject(mapOf(
        "userId" to from.id, "type" to "text", "roomId" to roomOf(from, to), "receiverId" to JSONArray(listOf(to.id)),
        "urls" to text, "draftId" to "draft-$text",
    )).toString())

    private fun storedRoom(roomId: String) = runBlocking { repos.dmRoomRepo().getChatRoom(roomId) }

    @Test
    fun aMessageReachesTheOtherUserAndIsAcknowledged() {
        val me = TestAccounts.newUser(name = "amy")
        val other = TestAccounts.newUser(name = "ben")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)

        val draft = DirectMessageDraftValue("hello ben", type = ETypeDirectMessageMessage.text)
        chatRoom.addMessageDraft(draft)
        runBlocking { socketViewModel.sendMessage(roomId, listOf(other.id), draft, null) }
        // The other user gets the new room and the message, the server keeps it, and the acknowledged draft is no longer pending.
        assertEquals(roomId, otherEvents.next("createRoom").getString("roomId"))
        assertEquals("hello ben", otherEvents.next("privateMessage").getString("body"))
        assertTrue(until { chatRoom.sendingMessages.isEmpty() })
        assertEquals(listOf("hello ben"), StandIns.chat.rooms.getValue(roomId).messages.map { it.body })
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun aBlockedUserCantOpenAChat() {
        val me = TestAccounts.newUser(name = "eve")
        val other = TestAccounts.newUser(name = "fay")
        with(StandIns.rest.store) { synchronized(this) { nextId("user-block").let { blocks()[it] = Block(it, other.id, me.id) } } }
        val roomId = roomOf(me, other)

        // A link to the room is refused before any room is made (the route's room_id check).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-${me.id}")
        runBlocking { userInfo.loadUserInfo(TestAccounts.signIn(repos.tokenRepo(), me).accessToken) }
        var refused = false
        roomList.checkRoomIdAvailable(roomId, me.id, { throw AssertionError("opened") }, { refused = true }, {}, { errors += it })
        assertTrue(until { refused })

        // Opened from the user, the join marks the room blocked, and a message is refused.
        openRoom(me, other)
        assertTrue(until { storedRoom(roomId)?.banned == EStatusDirectMessageAvailability.UNAVAILABLE_BY_BLOCK })
        val answers = LinkedBlockingQueue<Any?>()
        SocketViewModel.socket!!.on("sendMessage") { answers.add(it[0]) }
        runBlocking { socketViewModel.sendMessage(roomId, listOf(other.id), DirectMessageDraftValue("hi", type = ETypeDirectMessageMessage.text), null) }
        assertEquals("not allowed", JSONObject(answers.poll(15, TimeUnit.SECONDS).toString()).getString("state"))
        assertTrue(StandIns.chat.rooms.getValue(roomId).messages.isEmpty())
    }
}
