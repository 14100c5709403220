package com.pellavio.cherrypic.dm

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.net.Uri
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.Block
import cherrypic.stub.StandIns
import cherrypic.stub.User
import cherrypic.stub.blockedBetween
import cherrypic.stub.blocks
import cherrypic.stub.dmConfig
import cherrypic.stub.dmReports
import com.google.gson.Gson
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.hilt.providers.AmplitudeProvider
import com.pellavio.cherrypic.hilt.providers.CherrypicMetaInfoProvider
import com.pellavio.cherrypic.hilt.providers.getRepoProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageInfoValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageValue
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.testing.AppHarness.drawStroke
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.letTheBackgroundWorkLand
import com.pellavio.cherrypic.testing.AppHarness.longPress
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.tagged
import com.pellavio.cherrypic.testing.AppHarness.tap
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.AppHarness.viewOf
import com.pellavio.cherrypic.testing.AppHarness.windowRoots
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.directMessagePage.BlockUserAndDismiss
import com.pellavio.cherrypic.widgets.pages.directMessagePage.DirectMessageViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.InitialConnectAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.LeaveChatAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.ReportMessageAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SetAlarm
import com.pellavio.cherrypic.widgets.pages.directMessagePage.buildSendMessageAction
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SelectChatRoom
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SelectRoom
import com.pellavio.cherrypic.widgets.pages.directMessagePage.StartChattingWith
import com.pellavio.cherrypic.widgets.pages.directMessagePage.SocketViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.handleDirectMessageSocket
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView.RoomListViewModel
import com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView.ChatRoomViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CanvasView
import dagger.hilt.android.EntryPointAccessors
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.File
import java.util.Base64
import java.util.Timer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Direct messages: the dm route in the running app, and the page's view models built from
 * the app's Hilt graph as the page's getters build them, the socket's events handed to
 * handleDirectMessageSocket by the page's listener, its connect (InitialConnectAction) and room
 * selection (SelectRoom), against the chat and REST stand-ins; the other user of a room is a second
 * socket.io client of the chat stand-in, or signs in to the same app (Room keeps each user's rows).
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
    private val chatRoom by lazy { newChatRoomViewModel() }
    private fun newChatRoomViewModel() = ChatRoomViewModel(app, mutableStateOf(""), mutableStateListOf(), mutableStateListOf(),
        mutableStateListOf(), mutableStateOf(null), mutableStateOf(false), userInfo, repos, scope)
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

    /** The sockets close, then what the test's pages and their closing still post lands (see [letTheBackgroundWorkLand]). */
    @After
    fun disconnect() {
        others.forEach { it.disconnect() }
        runBlocking { SocketViewModel.disconnect() }
        letTheBackgroundWorkLand()
    }

    private fun roomOf(a: User, b: User) = "${minOf(a.id, b.id)}-${maxOf(a.id, b.id)}"

    /** [me] signed in and loaded as a start leaves the app; the page connects and opens the room with [other]. */
    private fun openRoom(me: User, other: User): String {
        connectPage(me)
        val roomId = roomOf(me, other)
        scope.launch { SelectRoom(roomList, roomId, userInfo, page, { errors += it }, {}, {}, {}, chatRoom, {}, socketViewModel)() }
        assertTrue(until { StandIns.chat.rooms[roomId]?.members?.get(me.id)?.recentEnter?.let { it > 0 } == true })
        return roomId
    }

    /** [me] signed in and loaded as a start leaves the app; MainActivity follows the dm route with [other], whose room it joins. */
    private fun openDmRoute(me: User, other: User): MainActivity {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-${me.id}")
        runBlocking { userInfo.loadUserInfo(TestAccounts.signIn(repos.tokenRepo(), me).accessToken) }
        val main = launchMain().get()
        main.open("dm?user_id=${other.id}")
        assertTrue(until { StandIns.chat.rooms[roomOf(me, other)]?.members?.get(me.id)?.recentEnter?.let { it > 0 } == true })
        return main
    }

    /** [me] signed in, and the page entered with no room selected: it connects and loads what it keeps. */
    private fun connectPage(me: User) {
        // A device has an ANDROID_ID (the socket's device); Robolectric's has none until set.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-${me.id}")
        val token = TestAccounts.signIn(repos.tokenRepo(), me)
        runBlocking { userInfo.loadUserInfo(token.accessToken) }
        // Entering the page with no room selected yet connects and loads what it keeps.
        // (launched on the main thread as the page does: its steps post back to it)
        scope.launch { InitialConnectAction(page, roomList, socketViewModel, listener, chatRoom, { errors += it }, app, {}, {})() }
        // isConnected() only says a socket is held; a message sent before the handshake ends never reaches this user.
        assertTrue(until { SocketViewModel.socket?.connected() == true })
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

    /** A message sent by the other user's client (not socket.io's own send, which emits "message"). */
    private fun Socket.sendAs(from: User, to: User, text: String) = emit("sendMessage", JSONObject(mapOf(
        "userId" to from.id, "type" to "text", "roomId" to roomOf(from, to), "receiverId" to JSONArray(listOf(to.id)),
        "urls" to text, "draftId" to "draft-$text",
    )).toString())

    /** A text sent from the page, as its send action does. */
    private fun send(roomId: String, to: User, text: String) {
        val draft = DirectMessageDraftValue(text, type = ETypeDirectMessageMessage.text)
        chatRoom.addMessageDraft(draft)
        runBlocking { socketViewModel.sendMessage(roomId, listOf(to.id), draft, null) }
    }

    /** The user's messages in the app's Room store, newest first. */
    private fun messages(user: User, roomId: String) =
        runBlocking { repos.dmMessageRepo().getChatMessageFlow("${user.id}^$roomId").first() }
    private fun bodies(user: User, roomId: String) = messages(user, roomId).map { it.chatMessage.messageBody }

    /** The selected room as the page observes it. */
    private fun selectedRoom(): State<ChatRoomWithUserStates?> = mutableStateOf<ChatRoomWithUserStates?>(null).also { state ->
        chatRoom.selectedChatRoomWithUserStates.observeForever { state.value = it }
        assertTrue(until { state.value != null })
    }

    private fun storedRoom(roomId: String) = runBlocking { repos.dmRoomRepo().getChatRoom(roomId) }

    @Test
    fun theDmRouteShowsAMessageFromAnotherUserAndSendsAStrokeDrawnInItsPanel() {
        val me = TestAccounts.newUser(name = "amy")
        val other = TestAccounts.newUser(name = "ben")
        connect(other)
        val main = openDmRoute(me, other)
        val roomId = roomOf(me, other)

        others[0].sendAs(other, me, "hi amy")
        assertTrue(until { main.showsText("hi amy") })
        assertEquals(listOf("hi amy"), bodies(me, roomId))

        // The "+" before the message field opens the media menu; its "Draw" opens the drawing panel.
        val field = tagged("directMessageInput")!!
        val row = field.parent!!.children
        tap(row[row.indexOfFirst { it.id == field.id } - 1])
        tap("Draw")
        // It draws its canvas box and its tools' footer, and its canvas stays open while its view runs (Robolectric draws no
        // TextureView: the surface, which starts the view's render timer, is given as a first draw gives it; the timer is then
        // stopped, as nothing here ends the surface, and drawStroke runs the works).
        assertNotNull(tagged("pen_tool"))
        val canvas = viewOf(CanvasView::class.java)!!
        canvas.onSurfaceTextureAvailable(SurfaceTexture(0), canvas.width, canvas.height)
        val editor = canvas.viewModel!!
        assertTrue(until { editor.address.value != 0L && editor.layers.isNotEmpty() && editor.isIdle() })
        (CanvasView::class.java.getDeclaredField("timer").apply { isAccessible = true }.get(canvas) as Timer).cancel()
        // The colour tool opens the palette (a dialog, the newest window), where a touch at its box's top right picks red (hue 0,
        // saturation and value all but a pixel's worth short of full); back closes it. A finger drawn across the canvas, then "Done".
        tap("color_tool")
        val box = tagged("color_view_box")!!.boundsInRoot
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) MotionEvent.obtain(0, 0, action, box.right - 1, box.top + 1, 0)
            .let { (windowRoots().last() as View).dispatchTouchEvent(it); it.recycle() }
        ShadowDialog.getLatestDialog().onBackPressed()
        assertTrue(until { tagged("color_view_box") == null })
        drawStroke()

        // The chat stand-in gets it as a canvas message, kept in the room, whose uploaded image holds the stroke; the panel closes.
        val sent = { StandIns.chat.rooms.getValue(roomId).messages.firstOrNull { it.type == "canvas" } }
        assertTrue(until { sent() != null && messages(me, roomId).first().chatMessage.messageType == ETypeDirectMessageMessage.canvas
            && viewOf(CanvasView::class.java) == null })
        val url = String(Base64.getDecoder().decode(sent()!!.body.substringAfter('-')))
        val image = ImageIO.read(File(StandIns.chat.mediaDir, url.substringAfterLast('/')))
        val stroke = image.getRGB(image.width / 2, image.height / 2)
        assertTrue(Integer.toHexString(stroke), Color.red(stroke) > 250 && Color.green(stroke) < 5 && Color.blue(stroke) < 5)
        assertEquals(Color.WHITE, image.getRGB(0, 0))
    }

    @Test
    fun aLongPressOnOnesOwnMessageOpensItsMenuWhoseDeleteDeletesIt() {
        ShadowChoreographer.setPaused(true) // (the menu is a popup, which asks for a frame on every frame)
        val me = TestAccounts.newUser(name = "vic")
        val other = TestAccounts.newUser(name = "wes")
        val main = openDmRoute(me, other)
        val roomId = roomOf(me, other)
        // The user's own message, sent from another device of theirs, shows on the page.
        connect(me)
        others[0].sendAs(me, other, "mine to take back")
        assertTrue(until { main.showsText("mine to take back") })

        longPress("mine to take back") { main.showsText(app.getString(R.string.direct_message_menu_delete)) }
        assertTrue(main.showsText(app.getString(R.string.direct_message_menu_delete)))
        tap(app.getString(R.string.direct_message_menu_delete))
        assertTrue(until { StandIns.chat.rooms.getValue(roomId).messages.single().deleted && messages(me, roomId).single().chatMessage.messageDeleted })
        assertTrue(until { !main.showsText("mine to take back") })
    }

    @Test
    fun bothUsersKeepTheMessagesAndADeleteTakesOneFromBoth() {
        val me = TestAccounts.newUser(name = "amy")
        val other = TestAccounts.newUser(name = "ben")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)

        send(roomId, other, "hello ben")
        send(roomId, other, "bye")
        // The other user gets the new room and the messages; the sender's drafts are acknowledged and its Room keeps them.
        assertEquals(roomId, otherEvents.next("createRoom").getString("roomId"))
        assertEquals("hello ben", otherEvents.next("privateMessage").getString("body"))
        assertTrue(until { chatRoom.sendingMessages.isEmpty() && bodies(me, roomId) == listOf("bye", "hello ben") })

        socketViewModel.deleteMessage(roomId, messages(me, roomId).first().chatMessage.dateTime)
        assertEquals(roomId, otherEvents.next("deleteMessage").getString("roomId"))
        assertTrue(until { messages(me, roomId).map { it.chatMessage.messageDeleted } == listOf(true, false) })

        // The other user opens the room in the app: its Room keeps both, the deleted one marked so.
        runBlocking { SocketViewModel.disconnect() }
        openRoom(other, me)
        assertTrue(until { messages(other, roomId).map { it.chatMessage.messageDeleted } == listOf(true, false) })
        assertEquals("hello ben", messages(other, roomId).last().chatMessage.messageBody)
        assertEquals(emptyList<String>(), errors)
    }

    @Test
    fun aReactionAndTheRoomAlarmReachTheServerAndTheRoom() {
        val me = TestAccounts.newUser(name = "cal")
        val other = TestAccounts.newUser(name = "dee")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)
        others[0].sendAs(other, me, "like me")
        assertTrue(until { bodies(me, roomId) == listOf("like me") })

        runBlocking { socketViewModel.updateEmoji(roomId, messages(me, roomId).single().chatMessage.dateTime, true) }
        val emoji = otherEvents.next("updateEmoji").getJSONArray("emoji").getJSONObject(0)
        assertEquals(me.id, emoji.getJSONArray("userIds").getLong(0))
        assertTrue(until { messages(me, roomId).single().emojis.map { it.emojiAuthor } == listOf(me.id) })

        // The room's alarm off: the server mutes the room for this user, and the stored room follows.
        SetAlarm(socketViewModel)(roomId, false)
        assertTrue(until { storedRoom(roomId)?.alarm == false })
        assertTrue(StandIns.chat.rooms.getValue(roomId).members.getValue(me.id).mute)
    }

    /** A kept text that only begins as an image message does ("image-" and words, not Base64) moves into the room as text. */
    @Test
    fun aKeptTextBeginningLikeAnImageMessageMovesInAsText() {
        val me = TestAccounts.newUser(name = "tia")
        runBlocking { userInfo.loadUserInfo(TestAccounts.signIn(repos.tokenRepo(), me).accessToken) }
        val text = "image-heavy days"
        runBlocking { repos.dmMessageRepo().insertMessageToMigrate("room", DirectMessageInfoValue(DirectMessageValue("m", me.id, text, 1000L)), false) }
        assertEquals(listOf(text to ETypeDirectMessageMessage.text), messages(me, "room").map { it.chatMessage.messageBody to it.chatMessage.messageType })
    }

    @Test
    fun leavingAnOpenRoomDestroysItForTheLeaverOnly() {
        val me = TestAccounts.newUser(name = "gil")
        val other = TestAccounts.newUser(name = "hal")
        connect(other)
        val roomId = openRoom(me, other)
        others[0].sendAs(other, me, "see you")
        assertTrue(until { bodies(me, roomId) == listOf("see you") })

        LeaveChatAction({}, selectedRoom(), roomId, socketViewModel)()
        val members = StandIns.chat.rooms.getValue(roomId).members
        assertTrue(until { storedRoom(roomId) == null && messages(me, roomId).isEmpty() && chatRoom.selectedChatRoom.value == null })
        assertTrue(members.getValue(me.id).let { it.recentLeave > it.recentEnter && !it.listed })
        assertTrue(members.getValue(other.id).listed)
    }

    @Test
    fun anImageMessageIsUploadedAndKept() {
        val me = TestAccounts.newUser(name = "ivy")
        val other = TestAccounts.newUser(name = "jon")
        val otherEvents = connect(other)
        val roomId = openRoom(me, other)
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        chatRoom.addImageUri(Uri.fromFile(photo))
        assertTrue(until { chatRoom.sendingImages.isNotEmpty() })

        buildSendMessageAction(socketViewModel, chatRoom, selectedRoom(), mutableStateOf(0L to 0), {}, scope, app, amplitude,
            { errors += it }, { errors += "too fast" }, { errors += "overflow" }, { errors += it })()
        // (the upload's answer is handed on through the main thread, so the looper runs meanwhile)
        assertTrue(until { messages(me, roomId).singleOrNull()?.chatMessage?.messageType == ETypeDirectMessageMessage.image })
        assertEquals("image", otherEvents.next("privateMessage").getString("type"))
        // The stored body is the uploaded file's url on the media host.
        val url = messages(me, roomId).single().chatMessage.messageBody
        assertTrue(url.contains("assets.first-host.example") && File(StandIns.chat.mediaDir, url.substringAfterLast('/')).isFile)
    }

    @Test
    fun reportingAMessageMarksItAndTheDmSettingsAreKept() {
        val me = TestAccounts.newUser(name = "kim")
        val other = TestAccounts.newUser(name = "lou")
        connect(other)
        val roomId = openRoom(me, other)
        others[0].sendAs(other, me, "rude")
        assertTrue(until { bodies(me, roomId) == listOf("rude") && page.userMap[other.id.toString()] != null })

        // The report reaches the server, the message is marked, and blocking its author is offered.
        var blockOffered: Long? = null
        ReportMessageAction(selectedRoom(), messages(me, roomId).single().chatMessage, page, { errors += "disconnected" }, { errors += it },
            app, {}, { blockOffered = it }, chatRoom)()
        assertTrue(until { blockOffered == other.id && messages(me, roomId).single().chatMessage.messageReported })
        assertEquals(listOf(roomId), StandIns.rest.store.dmReports().values.filter { it.userId == me.id }.map { it.roomId })

        // (both calls are awaited: the page's first settings may already read as these before the server has them)
        val calls = listOf(page.setPushConfig(false, { errors += it }, { errors += "disconnected" }),
            page.setFollowingOnlyConfig(true, { errors += it }, { errors += "disconnected" }))
        assertTrue(until { calls.all { it.isCompleted } && !page.pushAlarm.value && page.followingOnlyDM.value })
        StandIns.rest.store.dmConfig(me.id).let { assertFalse(it.pushAlarm); assertTrue(it.followingOnly) }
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

    @Test
    fun theRoomListShowsTheRoomsAndASearchedUserStartsAChat() {
        val me = TestAccounts.newUser(name = "mia")
        val other = TestAccounts.newUser(name = "ned")
        val searched = TestAccounts.newUser(name = "oda")
        connect(other)
        others[0].sendAs(other, me, "hello mia")
        assertTrue(until { StandIns.chat.roomList(me.id).isNotEmpty() })
        connectPage(me)
        // The room list: the server's roomList stored with its last message, and the other user's name loaded.
        val rooms = mutableStateOf<List<ChatRoomWithUserStates>?>(null).also { state -> roomList.chatRoomList.observeForever { state.value = it } }
        assertTrue(until { rooms.value?.map { it.chatRoom.lastMessage } == listOf("hello mia") && page.userMap[other.id.toString()]?.userName == other.name })

        // Start a chat: the user search finds the user by name, and picking it opens and joins the room of both.
        page.setUserSearchWord(searched.name, { errors += "disconnected" }, { errors += it })
        assertTrue(until { page.searchedUsers.any { it.userId == searched.id } })
        StartChattingWith(userInfo, SelectChatRoom(mutableStateOf(null), roomList, userInfo, page, { errors += it }, {}, {}, {}, chatRoom, {},
            socketViewModel) { scope.launch { it() } })(searched.id)
        assertTrue(until { StandIns.chat.rooms[roomOf(me, searched)]?.members?.get(me.id)?.recentEnter?.let { it > 0 } == true })
    }

    @Test
    fun destroyingARoomFromTheListDropsItAndItsOldMessages() {
        val me = TestAccounts.newUser(name = "pam")
        val other = TestAccounts.newUser(name = "quin")
        connect(other)
        connectPage(me)
        val roomId = roomOf(me, other)
        others[0].sendAs(other, me, "old news")
        assertTrue(until { storedRoom(roomId) != null })

        // The room is not open: leaving it from the list destroys it at once, for this user only.
        LeaveChatAction({}, mutableStateOf(null), roomId, socketViewModel)()
        assertTrue(until { storedRoom(roomId) == null })
        StandIns.chat.rooms.getValue(roomId).members.let { assertFalse(it.getValue(me.id).listed); assertTrue(it.getValue(other.id).listed) }

        // A later message lists it again, and opened it holds only what came after the destroy.
        others[0].sendAs(other, me, "new start")
        assertTrue(until { storedRoom(roomId) != null })
        scope.launch { SelectRoom(roomList, roomId, userInfo, page, { errors += it }, {}, {}, {}, chatRoom, {}, socketViewModel)() }
        assertTrue(until { bodies(me, roomId) == listOf("new start") })
    }

    @Test
    fun aBlockFromTheDialogFailsTheNextMessageAndTheRoomsFolderKeepsItWithTheDraft() {
        val me = TestAccounts.newUser(name = "rex")
        val other = TestAccounts.newUser(name = "sue")
        connect(other)
        val roomId = openRoom(me, other)

        // The block dialog's confirm: it closes and the block reaches the server.
        var dialog: Long? = other.id
        BlockUserAndDismiss({ dialog = it }, page, other.id, { errors += "disconnected" }, { errors += it })()
        assertTrue(until { dialog == null && StandIns.rest.store.blockedBetween(me.id, other.id) })
        send(roomId, other, "still there?")
        assertTrue(until { chatRoom.failedMessages.map { it.text } == listOf("still there?") })
        chatRoom.setMessage("half a thought")

        // Both are kept under filesDir/cherrypicDM/data/<uid>/<room>, and the room opened anew reads them back.
        val folder = File(CherrypicApp.getDmDataFolder(app, me.id), roomId)
        assertEquals(File(app.filesDir, "cherrypicDM/data/${me.id}/$roomId"), folder)
        assertEquals("half a thought", File(folder, "draftMessage.txt").readText())
        val again = newChatRoomViewModel()
        // (as the page selects it and its effect opens the failed messages; the steps post back to the main thread)
        scope.launch { again.selectChatRoom(roomId) {}; again.openFailedMessage() }
        assertTrue(until { again.draft.value == "half a thought" && again.failedMessages.map { it.text } == listOf("still there?") })
    }
}
