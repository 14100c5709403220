package com.pellavio.cherrypic.dm

import android.app.Application
import android.graphics.Bitmap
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
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.hilt.providers.AmplitudeProvider
import com.pellavio.cherrypic.hilt.providers.CherrypicMetaInfoProvider
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPk
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.likePressed
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.utils.bitmap.BitmapToString
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.InitialConnectAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.LeaveChatAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SelectRoom
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.handleDirectMessageSocket
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import dagger.hilt.android.EntryPointAccessors
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.File
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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

    /** The messages the signed-in user keeps for the room (Room direct_message_database). */
    private fun stored(roomId: String): List<ChatMessageWithEmojis> =
        runBlocking { repos.dmMessageRepo().getChatMessageFlow(chatRoomPk(roomId, userInfo.selfUserId!!)).first() }

    private fun storedRoom(roomId: String) = runBlocking { repos.dmRoomRepo().getChatRoom(roomId) }

    @Test
    fun twoUsersExchangeMessagesAndADeletedMessageGoesFromBoth() {
        val me = TestAccounts.newUser(name = "amy")
        val other = TestAccounts.newUser(name = "ben")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)

        val draft = DirectMessageDraftValue("hello ben", type = ETypeDirectMessageMessage.text)
        chatRoom.addMessageDraft(draft)
        runBlocking { socketViewModel.sendMessage(roomId, listOf(other.id), draft, null) }
        // The other user gets the new room and the message; the sender's room keeps it, and the acknowledged draft is no longer pending.
        assertEquals(roomId, otherEvents.next("createRoom").getString("roomId"))
        assertEquals("hello ben", otherEvents.next("privateMessage").getString("body"))
        assertTrue(until { stored(roomId).size == 1 && chatRoom.sendingMessages.isEmpty() })
        others[0].send(other, me, "hi amy")
        assertTrue(until { stored(roomId).size == 2 })
        assertEquals(listOf("hello ben", "hi amy"), StandIns.chat.rooms.getValue(roomId).messages.map { it.body })
        assertEquals(setOf("hello ben", "hi amy"), stored(roomId).map { it.chatMessage.messageBody }.toSet())
        assertTrue(until { storedRoom(roomId)?.notCreated == false })

        // Deleting one's own message (its menu's DELETE) takes it from the other user and from the sender's room.
        val mine = stored(roomId).first { it.chatMessage.messageAuthorId == me.id }.chatMessage
        socketViewModel.deleteMessage(roomId, mine.dateTime)
        otherEvents.next("deleteMessage")
        assertTrue(until { stored(roomId).first { it.chatMessage.dateTime == mine.dateTime }.chatMessage.messageDeleted })
        assertTrue(StandIns.chat.rooms.getValue(roomId).messages.first().deleted)
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun anImageMessageIsUploadedStoredAndKeptInTheRoom() {
        val me = TestAccounts.newUser(name = "cleo")
        val other = TestAccounts.newUser(name = "dan")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)
        // The room's files live under filesDir/cherrypicDM/data/<uid>/<room id> (its draft first).
        assertTrue(File(app.filesDir, "cherrypicDM/data/${me.id}/$roomId/draftMessage.txt").exists())
        assertEquals(File(app.filesDir, "cherrypicDM/data/${me.id}"), CherrypicApp.getDmDataFolder(app, me.id))

        // The send action's image path: the picked bitmaps as a draft, uploaded, then sent with the urls the upload answers.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(0xffcc3355.toInt()) }
        val draft = DirectMessageDraftValue("", Gson().toJson(listOf(BitmapToString.BitMapToString(bitmap))), ETypeDirectMessageMessage.image)
        chatRoom.sendImageMessage(draft) { urls -> socketViewModel.sendMessage(roomId, listOf(other.id), draft, urls) }

        assertEquals("image", otherEvents.next("privateMessage").getString("type"))
        assertTrue(until { stored(roomId).isNotEmpty() })
        val message = stored(roomId).single().chatMessage
        assertEquals(ETypeDirectMessageMessage.image, message.messageType)
        // The message holds the url of the file the stand-in stored, which serves its bytes.
        val file = StandIns.chat.mediaDir.listFiles()!!.single { message.messageBody.endsWith(it.name) }
        assertTrue(URL(message.messageBody).readBytes().contentEquals(file.readBytes()))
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

    @Test
    fun reactionsTheRoomAlarmAndLeavingTheRoom() {
        val me = TestAccounts.newUser(name = "gus")
        val other = TestAccounts.newUser(name = "hal")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)
        others[0].send(other, me, "like this")
        assertTrue(until { stored(roomId).size == 1 })

        // A like (a double tap on the other's message) reaches the other user and is kept with the message.
        runBlocking { socketViewModel.updateEmoji(roomId, stored(roomId).single().chatMessage.dateTime, true) }
        otherEvents.next("updateEmoji")
        assertTrue(until { stored(roomId).single().likePressed() })
        assertEquals(setOf(me.id), StandIns.chat.rooms.getValue(roomId).messages.single().emoji["like"])

        // The room's alarm goes off for this user only.
        socketViewModel.setRoomAlarm(roomId, false)
        val members = StandIns.chat.rooms.getValue(roomId).members
        assertTrue(until { storedRoom(roomId)?.alarm == false })
        assertTrue(members.getValue(me.id).mute && !members.getValue(other.id).mute)

        // Leaving (the dialog's confirm) destroys the room for this user: gone from its store and its list; the other keeps it.
        assertTrue(until { storedRoom(roomId) != null })
        val room = runBlocking { repos.dmRoomRepo().getChatRoomWithUserStates(roomId) }
        LeaveChatAction({}, mutableStateOf(room), roomId, socketViewModel)()
        assertTrue(until { storedRoom(roomId) == null })
        assertTrue(StandIns.chat.roomList(me.id).isEmpty())
        assertEquals(listOf(roomId), StandIns.chat.roomList(other.id).map { it["roomId"] })
    }
}
