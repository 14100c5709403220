/*
 * Builds, inside a composable, the view model behind the direct-message room list, whose search
 * keyword and user ids survive recreation through rememberSaveable and whose coroutines run in the
 * composition's scope. The room list, the unread total and the search results are LiveData backed
 * by repository flows keyed on the signed-in user's id. Every method that changes data launches
 * its own coroutine on Dispatchers.IO and hands the change to the room repository, so separate
 * calls may run concurrently unless the caller joins the returned Job. checkRoomIdAvailable
 * combines the local room table, meta info and a server query, and answers through callbacks on
 * the main thread.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatListView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.status.EStatusDirectMessageAvailability
import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.dto.socket.CreateRoomResponseModel
import com.pellavio.cherrypic.models.dto.socket.RoomListResponseModel
import com.pellavio.cherrypic.models.room.directMessage.ChatRoom
import com.pellavio.cherrypic.models.room.directMessage.ChatRoomUserState
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPk
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.vo.directMessage.ChatRoomValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun getRoomListViewModel(): RoomListViewModel {
    // Starts with no keyword and no user ids, and keeps the pair across recreation of the screen.
    val state = rememberSaveable {
        return@rememberSaveable mutableStateOf(Pair("", listOf<Long>()))
    }

    val application = getApplication()
    val userInfo = getUserInfo()
    // Jobs launched by the view model belong to this scope, so they are cancelled when the caller
    // leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    val repositoryProvider = getRepositoryProvider()
    val metaInfo = getMetaInfo()
    // The view model object itself is not remembered, so a recomposition builds a new one; only
    // the saved state and the scope carry over.
    return RoomListViewModel(
        state = state,
        application = application,
        userInfo = userInfo,
        coroutineScope = coroutineScope,
        repositoryProvider = repositoryProvider,
        metaInfo = metaInfo
    )
}

/**
 * Looked up inside the per-user DM data folder by loadRoomListLocalCache.
 */
const val CHAT_ROOM_DATA_FILE_NAME = "roomList.txt"

/**
 * The room list of the direct message page: the rooms kept in Room (direct_message_database) for
 * the signed-in user, updated from the socket events and searched by the users' names.
 */
class RoomListViewModel(
    private val state: MutableState<Pair<String, List<Long>>>,
    override val application: Application,
    userInfo: CherrypicUserInfo,
    coroutineScope: CoroutineScope,
    repositoryProvider: RepositoryProvider,
    private val metaInfo: CherrypicMetaInfo,
) : RoomListViewModelBase, CherrypicViewModelBase {
    override val userDefault = userInfo
    override val viewModelScope = coroutineScope
    override val repoProvider = repositoryProvider
    private val dmRoomRepo = repositoryProvider.dmRoomRepo()
    private val dmRepo = repositoryProvider.dmRepo()
    private val tokenRepo = repositoryProvider.tokenRepo()

    /**
     * Both this list and the unread total follow the repository flow for the signed-in user, so
     * database writes made by the methods below show up here without an explicit refresh.
     */
    override val chatRoomList: LiveData<List<ChatRoomWithUserStates>> =
        dmRoomRepo.getChatRoomListFlow(userInfo.selfUserId).asLiveData()
    override val totalUnreadMessageCount: LiveData<Int> =
        dmRoomRepo.getChatRoomTotalUnreadCountFlow(userInfo.selfUserId).asLiveData()
    /**
     * The query uses the id list held in state at construction time, so a later
     * setChatRoomSearchWord only changes it once a new view model is built.
     */
    override val searchedChatRoomList: LiveData<List<ChatRoomWithUserStates>> =
        dmRoomRepo.getChatRoomListFlowByUserIds(userInfo.selfUserId, state.value.second).asLiveData()
    override val chatRoomSearchWord: State<Pair<String, List<Long>>> get() = state

    override suspend fun getChatRoom(roomId: String): ChatRoom? = dmRoomRepo.getChatRoom(roomId)

    /** The exact name match comes first, then the partial matches. */
    fun setChatRoomSearchWord(keyword: String, exactUserId: Long?, userIds: List<Long>) {
        // For example, exactUserId 7 with userIds [3, 5] gives [7, 3, 5], and a null exactUserId
        // gives [3, 5]. Duplicates are kept.
        state.value = Pair(keyword, listOfNotNull(exactUserId) + userIds)
    }

    /** Moves a room list saved to a file by an older version into the database, then drops the file. */
    fun loadRoomListLocalCache() = viewModelScope.launch(Dispatchers.IO) {
        // The folder depends on selfUserId, so each user's file is migrated separately.
        val file = File(CherrypicApp.getDmDataFolder(appContext, userDefault.selfUserId), CHAT_ROOM_DATA_FILE_NAME)
        if (!file.exists()) return@launch
        // Unreadable or malformed content is turned into null instead of failing the coroutine.
        val rooms = try {
            Gson().fromJson(file.readText(), Array<ChatRoomValue>::class.java)
        } catch (e: Exception) {
            null
        }
        // A file that cannot be parsed is dropped without migrating anything. Otherwise it is
        // deleted only through the callback given to migrateChatRooms.
        if (rooms == null) file.delete()
        else dmRoomRepo.migrateChatRooms(rooms) { file.delete() }
    }

    /**
     * Returns the Job so the caller can wait until the temporary room is stored before using it.
     */
    fun createTempRoomToStartChatting(userIds: List<Long>, roomId: String): Job =
        viewModelScope.launch(Dispatchers.IO) { dmRoomRepo.insertTempChatRoom(roomId, userIds) }

    fun dropTempRoomIf(roomId: String) = viewModelScope.launch(Dispatchers.IO) {
        dmRoomRepo.deleteTempChatRooms(roomId)
    }

    fun addNewRoomToRoomList(response: CreateRoomResponseModel) = viewModelScope.launch(Dispatchers.IO) {
        dmRoomRepo.insertNewChatRoom(response)
    }

    fun updateRoomListByServerRoomList(lastRoomId: String?, serverRoomList: List<RoomListResponseModel>) =
        viewModelScope.launch(Dispatchers.IO) {
            // A missing last room id is passed on as an empty string.
            dmRoomRepo.updateChatRoomByServerRoomList(lastRoomId ?: "", serverRoomList)
        }

    fun updateRoomLastMessage(
        roomId: String,
        fromId: Long,
        messageContent: String,
        createdAt: String,
        type: ETypeDirectMessageMessage,
        isSelectedRoom: Boolean,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // fromSelf tells the repository whether the signed-in user sent the message, and isReading
        // whether the room is the one currently open.
        dmRoomRepo.updateChatRoomLastMessage(
            roomId = roomId,
            lastMessage = messageContent,
            lastMessageTime = createdAt,
            lastMessageType = type,
            fromSelf = userDefault.isMe(fromId),
            isReading = isSelectedRoom,
        )
    }

    fun deleteRoomRecentMessage(roomId: String, createdAt: String) = viewModelScope.launch(Dispatchers.IO) {
        // The time string is converted to epoch milliseconds so it can be compared with the stored
        // message time.
        dmRoomRepo.updateChatRoomLastMessageDeletedByRoomIdAndDateTime(roomId, createdAt.toEpochMillis())
    }

    fun setAlarm(roomId: String, alarm: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        dmRoomRepo.updateChatRoomAlarmByRoomId(roomId, alarm)
    }

    fun clearRoomUnreadCount(roomId: String) = viewModelScope.launch(Dispatchers.IO) {
        dmRoomRepo.updateChatRoomUnreadCountToZero(roomId)
    }

    /** Empties the room for this user; a later join asks only for messages after now. */
    fun clearRoomData(roomId: String) = viewModelScope.launch(Dispatchers.IO) {
        // The current time is stored as the point from which the emptied room starts again.
        dmRoomRepo.updateChatRoomToEmptyRoom(roomId, System.currentTimeMillis())
    }

    fun deleteRoomLocalCacheByRoomId(roomId: String) = viewModelScope.launch(Dispatchers.IO) {
        dmRoomRepo.deleteChatRoomByRoomId(roomId)
    }

    fun updateChatRoomBanned(roomId: String, availability: EStatusDirectMessageAvailability, systemBan: Long?) =
        viewModelScope.launch(Dispatchers.IO) {
            dmRoomRepo.updateChatRoomBanned(roomId, availability, systemBan)
        }

    fun updateChatRoomByJoin(
        roomId: String,
        availability: EStatusDirectMessageAvailability,
        userStates: List<ChatRoomUserState>,
        systemBan: Long?,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // The ban status is written first, then the room's user states are replaced: users missing
        // from userStates are deleted.
        dmRoomRepo.updateChatRoomBanned(roomId, availability, systemBan)
        dmRoomRepo.upsertChatRoomsUserStateAndDeleteOthers(roomId, userStates)
    }

    fun updateChatRoomUserState(roomId: String, userId: Long, recentLeave: Long, recentEnter: Long) =
        viewModelScope.launch(Dispatchers.IO) {
            // Parameter order differs from the repository call, which is why named arguments map
            // recentEnter to joinTime and recentLeave to leaveTime.
            dmRoomRepo.updateChatRoomUserState(roomId, userId, joinTime = recentEnter, leaveTime = recentLeave)
        }

    fun updateChatRoomUserStateUserLeavedIfNotLeavedToLeaveRoom(roomId: String) =
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing is written when no user is signed in. The key is built from the room id and
            // the user's own id.
            userDefault.selfUserId?.let { dmRoomRepo.updateChatRoomUsersToLeaved(chatRoomPk(roomId, it)) }
        }

    /**
     * A room kept here opens at once; otherwise the other user of the id "a-b" is asked for: an
     * official account that takes no messages, or a refusal of the server, is not available.
     */
    fun checkRoomIdAvailable(
        roomId: String,
        userId: Long,
        onAvailable: () -> Unit,
        onNotAvailable: () -> Unit,
        onDisconnected: () -> Unit,
        onError: (String) -> Unit,
    ) = viewModelScope.launch(Dispatchers.IO) {
        // A room already kept locally needs no network check.
        if (getChatRoom(roomId) != null) {
            withContext(Dispatchers.Main) { onAvailable() }
            return@launch
        }
        // For example, roomId "12-34" with userId 12 gives 34. "12-12" gives null, and parts that
        // are not numbers are ignored.
        val otherUserId = roomId.split("-").mapNotNull { it.toLongOrNull() }.firstOrNull { it != userId }
        // Rooms with no other user, or with an official account listed in the meta info, are
        // refused without asking the server.
        if (otherUserId == null || otherUserId in metaInfo.dmNotAvailableAdminIds) {
            withContext(Dispatchers.Main) { onNotAvailable() }
            return@launch
        }
        // With no connection the server is not asked, and the caller gets onDisconnected instead.
        if (!isNetworkConnectedNow) {
            withContext(Dispatchers.Main) { onDisconnected() }
            return@launch
        }
        val state = dmRepo.getUserDmAvailabilityByUserId(tokenRepo.getAccessToken()!!, otherUserId)
        withContext(Dispatchers.Main) {
            when {
                // Any response other than a success goes to onError with its message. A success is
                // available only when the server answers START_DM_AVAILABLE.
                state !is ApiState.Success -> onError(state.message)
                state.data == EStatusDmStartAvailability.START_DM_AVAILABLE -> onAvailable()
                else -> onNotAvailable()
            }
        }
    }
}
