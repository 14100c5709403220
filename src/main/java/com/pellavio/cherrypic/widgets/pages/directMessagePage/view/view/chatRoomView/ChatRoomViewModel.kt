/*
 * Holds the state and actions behind one direct-message chat room screen: the selected room, the
 * text draft, pending and failed outgoing drafts, and images picked to send, all kept in Compose
 * state objects handed in by getChatRoomViewModel. Data read from the database is exposed as
 * LiveData built from repository flows keyed by the selected room and the signed-in user. Incoming
 * socket messages and server updates are turned into ChatMessage rows and written through the
 * message repository. Most methods need a room selected first, because drafts, failed messages and
 * migration all use files in that room's folder, and selectChatRoom moves older file-cached
 * messages into the database before its callback runs. Top-level helpers load bitmaps through
 * Glide with caching off, shrinking large images so the longer side is 1024 pixels.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.content.Context
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.data.enumData.type.ETypeDirectMessageMessage
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.dto.socket.EmojiModel
import com.pellavio.cherrypic.models.dto.socket.PrivateMessageResponseModel
import com.pellavio.cherrypic.models.dto.socket.UnreadMessageModel
import com.pellavio.cherrypic.models.dto.socket.UpdatedMessageModel
import com.pellavio.cherrypic.models.room.directMessage.ChatMessage
import com.pellavio.cherrypic.models.room.directMessage.chatMessagePk
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPk
import com.pellavio.cherrypic.models.room.directMessage.chatRoomPkForRead
import com.pellavio.cherrypic.models.room.embedded.ChatMessageWithEmojis
import com.pellavio.cherrypic.models.room.embedded.ChatRoomWithUserStates
import com.pellavio.cherrypic.models.room.embedded.userIds
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageInfoValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageSaveValue
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageValue
import com.pellavio.cherrypic.repositories.repo.DmMessageRepository
import com.pellavio.cherrypic.repositories.repo.DmRoomRepository
import com.pellavio.cherrypic.repositories.repo.SocketRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isSuccessFul
import com.pellavio.cherrypic.utils.bitmap.BitmapToString
import com.pellavio.cherrypic.utils.bitmap.convertBitmapToWebp
import com.pellavio.cherrypic.utils.date.epochSecond.toChattingRoomDateString
import com.pellavio.cherrypic.utils.date.epochSecond.toEpochMillis
import com.pellavio.cherrypic.utils.string.decodeMessageBase64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import kotlin.math.max
import kotlin.math.min

/**
 * Every mutable piece of screen state comes in through the constructor, so the lists and flags
 * live in whatever Compose scope created them and this object only reads and changes them.
 * viewModelScope is also supplied by the caller, so jobs launched on it are cancelled along with
 * that scope.
 */
class ChatRoomViewModel(
    @ApplicationContext internal val appContext: Context,
    private val _messageDraft: MutableState<String>,
    private val _failedMessages: SnapshotStateList<DirectMessageDraftValue>,
    private val _sendingMessages: SnapshotStateList<DirectMessageDraftValue>,
    internal val _sendingImages: SnapshotStateList<Uri>,
    private val _selectedChatRoomId: MutableState<String?>,
    private val _emptySkip: MutableState<Boolean>,
    private val userDefault: CherrypicUserInfo,
    repoProvider: RepositoryProvider,
    private val viewModelScope: CoroutineScope
) : ChatRoomViewModelBase {

    /**
     * The three repositories are fetched once, when the object is built, and every method below
     * reuses them.
     */
    private val dmRoomRepo = repoProvider.dmRoomRepo()
    private val dmMessageRepo = repoProvider.dmMessageRepo()
    private val socketRepo = repoProvider.socketRepo()

    /**
     * DM 메시지 리스트 LiveData
     * 현재 선택된 채팅방의 메시지 목록을 실시간으로 제공
     *
     * @return 메시지 목록 LiveData
     */
    override val messageList: LiveData<List<ChatMessageWithEmojis>> get() =
        dmMessageRepo.getChatMessageFlow(
            chatRoomPkForRead(_selectedChatRoomId.value, userDefault.getSelfUserId())
        ).asLiveData()

    /**
     * 전송 실패한 메시지 목록
     * 사용자가 재시도 가능한 실패 메시지들을 반환
     *
     * @return 실패 메시지 목록 (최신순)
     */
    override val failedMessages: List<DirectMessageDraftValue> get() = _failedMessages.asReversed()

    /**
     * 전송 중인 메시지 목록
     * 현재 네트워크로 전송 진행 중인 메시지들
     *
     * @return 전송 중인 메시지 목록 (최신순)
     */
    override val sendingMessages: List<DirectMessageDraftValue> get() = _sendingMessages.asReversed()

    /**
     * 전송 예정 이미지 URI 목록
     * 사용자가 선택했지만 아직 전송되지 않은 이미지들
     *
     * @return 이미지 URI 목록
     */
    override val sendingImages: List<Uri> get() = _sendingImages

    /**
     * 현재 선택된 채팅방 ID
     * null인 경우 선택된 채팅방이 없음
     *
     * @return 채팅방 ID State (null 가능)
     */
    override val selectedChatRoom: State<String?> get() = _selectedChatRoomId

    /**
     * 누락 메시지가 없을 때 다음 수신 메시지에 넘겨줄 스킵 여부
     *
     * @return 빈 스킵 플래그 State
     */
    override val emptySkip: State<Boolean> get() = _emptySkip

    /**
     * 선택된 채팅방과 사용자 상태 정보 LiveData
     * 채팅방 정보와 참여자 상태를 실시간으로 제공
     *
     * @return 채팅방 상태 정보 LiveData
     */
    override val selectedChatRoomWithUserStates: LiveData<ChatRoomWithUserStates> get() =
        dmRoomRepo.getChatRoomFlow(
            chatRoomPkForRead(_selectedChatRoomId.value, userDefault.getSelfUserId())
        ).asLiveData()

    /**
     * 현재 메시지 초안
     * 사용자가 입력 중인 메시지 텍스트
     *
     * @return 메시지 초안 State
     */
    override val draft: State<String> get() = _messageDraft

    /**
     * Reloads the selected room's failed drafts from failedMessages.txt, the JSON array that
     * saveFailedMessage writes, and replaces whatever the list held. With no room selected the
     * list is simply left empty. A missing file is created empty. An empty file makes Gson return
     * null, which the null check before addAll absorbs, so the list stays empty.
     */
    fun openFailedMessage() = viewModelScope.launch(Dispatchers.Main) {
        _failedMessages.clear()
        _selectedChatRoomId.value.let { roomId ->
            if (roomId != null) {
                val failedMessageFile = File(getRoomDataFolder(roomId), "failedMessages.txt")
                if (failedMessageFile.exists()) {
                    val failedMessage = Gson().fromJson(
                        failedMessageFile.readText(),
                        Array<DirectMessageDraftValue>::class.java
                    )
                    failedMessage?.let { _failedMessages.addAll(it) }
                } else {
                    failedMessageFile.createNewFile()
                }
            }
        }
    }

    /**
     * Appends the picked image to the same list that sendingImages exposes, so the composer sees
     * it directly. Duplicate URIs are not filtered out.
     */
    fun addImageUri(uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        _sendingImages.add(uri)
    }

    /**
     * List.remove drops only the first entry equal to uri, whereas deleteImage removes every equal
     * entry.
     */
    fun removeImageUri(uri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        _sendingImages.remove(uri)
    }

    /**
     * The limit itself is applied inside importImageUrisWithLimit; this method only moves that
     * call onto the IO dispatcher.
     */
    fun importImageUris(uriList: List<Uri>) = viewModelScope.launch(Dispatchers.IO) {
        importImageUrisWithLimit(uriList)
    }

    /**
     * 모든 전송 이미지 URI 제거
     * 선택된 이미지들을 일괄 삭제
     *
     * @return 삭제된 이미지 URI 목록
     */
    fun removeAllSendingImages(): List<Uri> {
        // Copies the list before clearing it, so the caller gets back the images that were pending
        // while the shared list ends up empty.
        val source = _sendingImages.toList()
        _sendingImages.removeAll(source)
        return source
    }

    /**
     * 이미지 메시지 전송
     * 로컬 이미지 파일을 서버에 업로드하고 채팅방에 전송
     *
     * @param draft 전송할 이미지 메시지 초안
     * @param onSuccess 전송 성공 시 실행할 콜백
     */
    fun sendImageMessage(
        draft: DirectMessageDraftValue,
        onSuccess: suspend (String) -> Unit = {}
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Looks up the selected room together with its members. If the repository returns
            // null, nothing is uploaded and onSuccess is never called.
            dmRoomRepo.getChatRoomWithUserStates(_selectedChatRoomId.value)
                ?.let { chatRoomWithUserStates ->
                    val chatRoom = chatRoomWithUserStates.chatRoom
                    // imageFiles holds a JSON array of bitmap strings. Each string is turned back
                    // into a Bitmap and written as a WebP file under a fresh random UUID name. Any
                    // parse or conversion exception produces an empty list instead of propagating.
                    val images = draft.imageFiles?.let {
                        try {
                            Gson().fromJson(
                                draft.imageFiles ?: "[]",
                                Array<String>::class.java
                            ).map { imageString ->
                                convertBitmapToWebp(
                                    appContext,
                                    UUID.randomUUID().toString(),
                                    BitmapToString.StringToBitMap(imageString)
                                )
                            }
                        } catch (e: Exception) {
                            listOf<File>()
                        }
                    } ?: listOf<File>()
                    // An empty result ends the job silently, with no upload and no callback; this
                    // covers a null imageFiles, bad JSON and an empty array. The device id sent
                    // with the upload is the platform ANDROID_ID.
                    if (images.isNotEmpty()) {
                        // Socket repository로 이미지 업로드 수행
                        val resultResponseModel = socketRepo.uploadImageMessage(
                            files = images,
                            roomId = chatRoom.roomId,
                            senderId = chatRoom.selfUserId,
                            userIds = chatRoomWithUserStates.userIds(),
                            deviceID = Settings.Secure.getString(
                                appContext.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        )
                        // onSuccess receives the uploaded message body and runs on Main only after
                        // a successful upload.
                        if (resultResponseModel.isSuccessFul()) {
                            withContext(Dispatchers.Main) {
                                onSuccess.invoke(resultResponseModel.data!!)
                            }
                        }
                    }
                }
                ?: withContext(Dispatchers.Main) {
                }
        }
    /**
     * 캔버스 메시지 전송
     * 캔버스의 그래픽 데이터를 서버에 업로드하고 채팅방에 전송
     *
     * @param draft 전송할 캔버스 메시지 초안
     * @param onSuccess 전송 성공 시 실행할 콜백
     */
    fun sendCanvasMessage(
        draft: DirectMessageDraftValue,
        onSuccess: suspend (String) -> Unit = {}
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            dmRoomRepo.getChatRoomWithUserStates(_selectedChatRoomId.value)
                ?.let { chatRoomWithUserStates ->
                    val chatRoom = chatRoomWithUserStates.chatRoom
                    // Follows the same path as sendImageMessage with one difference in naming: the
                    // WebP file is named after draft.draftId instead of a random UUID, so repeated
                    // conversions for one draft reuse the same file name.
                    val images = draft.imageFiles?.let {
                        try {
                            Gson().fromJson(
                                draft.imageFiles ?: "[]",
                                Array<String>::class.java
                            ).map { imageString ->
                                convertBitmapToWebp(
                                    appContext,
                                    draft.draftId,
                                    BitmapToString.StringToBitMap(imageString)
                                )
                            }
                        } catch (e: Exception) {
                            listOf<File>()
                        }
                    } ?: listOf<File>()
                    // Only the first converted image is uploaded. Any further entries in the array
                    // are still decoded and written to files, but they are never sent.
                    images.firstOrNull()?.let { image ->
                        // Socket repository로 캔버스 업로드 수행
                        val resultResponseModel = socketRepo.uploadCanvasMessage(
                            files = listOf(image),
                            roomId = chatRoom.roomId,
                            senderId = chatRoom.selfUserId,
                            userIds = chatRoomWithUserStates.userIds(),
                            deviceID = Settings.Secure.getString(
                                appContext.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                        )
                        // onSuccess runs on Main, and only for a successful upload; a failed
                        // upload returns without calling anything.
                        if (resultResponseModel.isSuccessFul())
                            withContext(Dispatchers.Main) {
                                onSuccess.invoke(resultResponseModel.data!!)
                            }
                    }
                }
                ?: withContext(Dispatchers.Main) {
                }
        }

    /**
     * 특정 이미지 URI 삭제
     * 지정된 URI와 일치하는 이미지를 전송 목록에서 제거
     *
     * @param target 삭제할 이미지 URI
     */
    fun deleteImage(target: Uri) {
        // Removes every entry equal to target, unlike removeImageUri, which drops one. It runs
        // synchronously on the caller's thread instead of being launched.
        _sendingImages.removeIf { image: Uri ->
            image == target
        }
    }

    /**
     * 메시지 초안 설정
     * 사용자가 입력한 텍스트를 상태와 파일에 저장
     *
     * @param input 설정할 메시지 텍스트
     */
    fun setMessage(input: String) {
        // The in-memory draft keeps the input exactly as typed, so the text field is never altered
        // by the persistence rule applied below.
        _messageDraft.value = input
        // With no room selected, only the in-memory state changes and nothing is written to disk.
        _selectedChatRoomId.value.let { roomId ->
            if (roomId != null) {
                File(getRoomDataFolder(roomId), "draftMessage.txt").let {
                    // Persists the input only when it has a non-whitespace character and writes an
                    // empty string otherwise. For example, a draft of two spaces stays in the
                    // field now but loadMessageDraft later restores it as an empty draft. The
                    // write blocks the caller's thread.
                    it.writeText(
                        if (input.isNotEmpty() && !input.isBlank()) input else ""
                    )
                }
            }
        }
    }

    /**
     * 메시지 초안 로드
     * 로컬 저장소에서 이전에 저장한 메시지 초안 불러오기
     */
    private suspend fun loadMessageDraft(roomId: String) {
        // Creates the draft file the first time a room is opened, so the readText below never
        // meets a missing file and a new room starts with an empty draft.
        File(getRoomDataFolder(roomId), "draftMessage.txt").let {
            if (!it.exists()) {
                withContext(Dispatchers.IO) {
                    it.createNewFile()
                }
            }
            // Overwrites whatever draft was showing, so switching rooms replaces the previous
            // room's text with the new room's saved text.
            _messageDraft.value = it.readText()
        }
    }

    /**
     * 차단된 메시지 추가
     * 특정 시간의 메시지를 차단 목록에 추가
     *
     * @param roomId 채팅방 ID
     * @param dateTime 메시지 시간
     */
    fun addBlockedMessage(roomId: String, dateTime: Long) =
        viewModelScope.launch(Dispatchers.Main) {
            // Hands the block straight to the repository, keyed by room and message time, and does
            // not check whether roomId is the open room.
            dmMessageRepo.blockMessage(roomId, dateTime)
        }

    /**
     * 메시지 좋아요 정보 업데이트
     * 특정 메시지에 대한 좋아요 및 감정 표현 정보 갱신
     *
     * @param roomId 채팅방 ID
     * @param dateTime 메시지 시간
     * @param likeDatas 좋아요 이모지 데이터 목록
     */
    fun updateLikeMessage(roomId: String, dateTime: Long, likeDatas: List<EmojiModel>) =
        viewModelScope.launch(Dispatchers.Main) {
            // Updates for rooms other than the open one are ignored, and nothing happens if the
            // signed-in user id is null. The like data is keyed by this user's room key plus the
            // message time in epoch millis.
            if (_selectedChatRoomId.value == roomId) {
                userDefault.getSelfUserId()?.let { userId ->
                    val chatRoomPk = chatRoomPk(roomId, userId)
                    dmMessageRepo.updateLikeByChatRoomPkAndDateTime(
                        chatRoomPk,
                        dateTime,
                        userId,
                        likeDatas
                    )
                }
            }
        }

    /**
     * 채팅방 메시지 삭제
     * 특정 메시지를 삭제된 상태로 표시
     *
     * @param roomId 채팅방 ID
     * @param dateTime 메시지 시간 (epoch millis)
     */
    fun deleteChatRoomMessage(roomId: String, dateTime: Long) =
        CoroutineScope(Dispatchers.Main).launch {
            // Runs in a new CoroutineScope instead of viewModelScope, so cancelling the screen's
            // scope does not cancel it. Unlike updateLikeMessage, it does not compare roomId with
            // the open room.
            userDefault.getSelfUserId()?.let { userId ->
                val chatRoomPk = chatRoomPk(roomId, userId)
                // The message key combines the room key with dateTime, the same createdAt
                // epoch-millis value that convertOne and addMissingMessages store as the row's
                // dateTime.
                val chatMessagePk = chatMessagePk(chatRoomPk, dateTime)
                // 데이터베이스에서 해당 메시지를 삭제 상태로 갱신
                dmMessageRepo.updateMessageDeletedByChatMessagePk(chatMessagePk)
            }
        }

    /**
     * 실패한 메시지 초기화
     * 특정 채팅방의 실패 메시지 목록과 파일 삭제
     *
     * @param roomId 채팅방 ID
     */
    fun clearFailedMessages(roomId: String) =
        viewModelScope.launch(Dispatchers.Main) {
            // Acts only if roomId is still the open room, so a late call for a room the user has
            // left clears neither that room's list nor its file.
            if (_selectedChatRoomId.value == roomId) {
                _failedMessages.clear()
                File(getRoomDataFolder(roomId), "failedMessages.txt").delete()
            }
        }

    override fun loadNextPastMessages() {
    }

    // 날짜가 바뀌는 메시지마다 날짜 구분 문자열을 붙여 변환
    private fun convertLocal(
        messageValues: List<DirectMessageValue>, 
        hasSkippedPrevious: Boolean = false
    ): List<DirectMessageInfoValue> {
        // Walks the messages in list order and compares each message's date string from
        // toChattingRoomDateString with the last one seen. Example: dates A, A, B, B give
        // dateChanged values null, null, B, null. The first message never gets a date header, and
        // it is the only one that can be marked skipped, taken from hasSkippedPrevious.
        val chatList = ArrayList<DirectMessageInfoValue>()
        var lastTimeStamp: String? = null
        messageValues.indices.forEach { index ->
            messageValues.getOrNull(index).let { messageValue ->
                if (messageValue != null) {
                    toChattingRoomDateString(messageValue.dateTime).let { currentTimeStamp ->
                        if (lastTimeStamp == currentTimeStamp || index == 0) {
                            // The first message seeds lastTimeStamp, so the second message is
                            // compared against its date.
                            if (index == 0)
                                lastTimeStamp = currentTimeStamp
                            chatList.add(
                                DirectMessageInfoValue(
                                    directMessageValue = messageValue,
                                    dateChanged = null,
                                    skipped = index == 0 && hasSkippedPrevious
                                )
                            )
                        } else {
                            // On a new day, the date is remembered and attached as this message's
                            // header; skipped is not passed on this branch.
                            lastTimeStamp = currentTimeStamp
                            chatList.add(
                                DirectMessageInfoValue(
                                    directMessageValue = messageValue,
                                    dateChanged = lastTimeStamp
                                )
                            )
                        }
                    }
                }
            }
        }
        return chatList
    }

    // 변환 목록과 마지막 날짜 구분 문자열을 함께 반환
    private fun convertPast(
        messageValues: List<DirectMessageValue>, 
        hasSkippedPrevious: Boolean
    ): Pair<List<DirectMessageInfoValue>, String?> {
        // Groups messages the same way as convertLocal, with the branches in the opposite order.
        // It also returns lastTimeStamp, which after the loop equals the date of the last message.
        // Example: dates A, A, B return B, and an empty list returns null. migrateMessages uses
        // only the converted list.
        val chatList = ArrayList<DirectMessageInfoValue>()
        var lastTimeStamp: String? = null
        messageValues.indices.forEach { index ->
            messageValues.getOrNull(index).let { messageValue ->
                if (messageValue != null) {
                    toChattingRoomDateString(messageValue.dateTime).let { currentTimeStamp ->
                        if (index != 0 && lastTimeStamp != currentTimeStamp) {
                            lastTimeStamp = currentTimeStamp
                            chatList.add(
                                DirectMessageInfoValue(
                                    directMessageValue = messageValue,
                                    dateChanged = lastTimeStamp
                                )
                            )
                        } else {
                            if (index == 0)
                                lastTimeStamp = currentTimeStamp
                            chatList.add(
                                DirectMessageInfoValue(
                                    directMessageValue = messageValue,
                                    dateChanged = null,
                                    skipped = index == 0 && hasSkippedPrevious
                                )
                            )
                        }
                    }
                }
            }
        }
        return Pair(chatList, lastTimeStamp)
    }

    /**
     * 단일 메시지 변환
     * 서버 응답 메시지를 로컬 데이터베이스 형식으로 변환
     *
     * @param roomId 채팅방 ID
     * @param userId 사용자 ID
     * @param response 서버 응답 메시지
     * @param isSkipPast 과거 메시지 건너뜀 여부
     * @return 변환된 로컬 메시지 데이터
     */
    private fun convertOne(
        roomId: String,
        userId: Long,
        response: PrivateMessageResponseModel,
        isSkipPast: Boolean
    ): ChatMessage {
        // Maps one socket message to a ChatMessage row in the signed-in user's copy of the room,
        // using createdAt in epoch millis as dateTime. Image and canvas bodies go through
        // decodeMessageBase64, and the second element of the result becomes the stored body. A
        // null decode result, or any type other than text, image or canvas, is stored as
        // not_supported with the raw body.
        return ETypeDirectMessageMessage.fromString(response.type).let { type ->
            val pair =
                if (listOf(
                        ETypeDirectMessageMessage.image,
                        ETypeDirectMessageMessage.canvas
                    ).contains(type)
                ) decodeMessageBase64(response.body)
                else null
            // Text is tested before pair because pair is always null for text, and testing pair
            // first would file every text message as not_supported.
            if (type == ETypeDirectMessageMessage.text) {
                ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, userId),
                    dateTime = response.createdAt.toEpochMillis(),
                    messageAuthorId = response.userId,
                    messageType = type,
                    messageBody = response.body,
                    prevSkipped = isSkipPast,
                    messageDeleted = response.deletedAt,
                    messageReported = false,
                )
            } else if (pair == null) {
                // Reached by an image or canvas whose body decoded to null, and by every other
                // type, since pair is null for all of those.
                ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, userId),
                    dateTime = response.createdAt.toEpochMillis(),
                    messageAuthorId = response.userId,
                    messageType = ETypeDirectMessageMessage.not_supported,
                    messageBody = response.body,
                    prevSkipped = isSkipPast,
                    messageDeleted = response.deletedAt,
                    messageReported = false,
                )
            } else if (type == ETypeDirectMessageMessage.image) {
                ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, userId),
                    dateTime = response.createdAt.toEpochMillis(),
                    messageAuthorId = response.userId,
                    messageType = type,
                    messageBody = pair.second,
                    prevSkipped = isSkipPast,
                    messageDeleted = response.deletedAt,
                    messageReported = false,
                )
            } else if (type == ETypeDirectMessageMessage.canvas) {
                ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, userId),
                    dateTime = response.createdAt.toEpochMillis(),
                    messageAuthorId = response.userId,
                    messageType = type,
                    messageBody = pair.second,
                    prevSkipped = isSkipPast,
                    messageDeleted = response.deletedAt,
                    messageReported = false,
                )
            } else {
                ChatMessage(
                    chatRoomPk = chatRoomPk(roomId, userId),
                    dateTime = response.createdAt.toEpochMillis(),
                    messageAuthorId = response.userId,
                    messageType = ETypeDirectMessageMessage.not_supported,
                    messageBody = response.body,
                    prevSkipped = isSkipPast,
                    messageDeleted = response.deletedAt,
                    messageReported = false,
                )
            }
        }
    }

    /**
     * Empties only the in-memory sending and failed lists. The failed-messages file stays on disk,
     * so openFailedMessage can restore it.
     */
    private fun clearChatRoomMessages() = viewModelScope.launch(Dispatchers.Main) {
        _failedMessages.clear()
        _sendingMessages.clear()
    }

    /**
     * Each room gets a folder named by its room id inside the user's DM data folder, created on
     * demand with mkdir, which makes only the last directory. Every file this class reads or
     * writes sits in this folder.
     */
    private fun getRoomDataFolder(roomId: String): File =
        File(CherrypicApp.getDmDataFolder(appContext, userDefault.getSelfUserId()), roomId).let {
            if (!it.exists()) {
                it.mkdir()
            }
            it
        }

    /**
     * Clears the lists only if a room was open, then deselects it. The clear is a launched job, so
     * it can run after the id is already null.
     */
    fun clearChatRoom() {
        if (_selectedChatRoomId.value != null)
            clearChatRoomMessages()
        _selectedChatRoomId.value = null
    }

    /**
     * 채팅방 선택
     * 지정된 채팅방을 활성화하고 관련 데이터 로드
     *
     * @param roomId 선택할 채팅방 ID
     * @param afterMigration 메시지 마이그레이션 후 실행할 콜백
     */
    suspend fun selectChatRoom(
        roomId: String,
        afterMigration: suspend () -> Unit
    ) {
        // Steps run in order: the skip flag is reset and the old room's lists are cleared, the new
        // id is set, and then the draft load and migration read files from the folder of the id
        // just set. afterMigration runs on Main once migration finishes.
        val resultSelectedRoomId = _selectedChatRoomId.value
        _emptySkip.value = false
        if (resultSelectedRoomId != null) {
            clearChatRoomMessages()
        }
        if (resultSelectedRoomId != roomId) {
            _selectedChatRoomId.value = roomId
        }
        loadMessageDraft(roomId)
        migrateMessages(afterMigration)
    }

    /**
     * 최신 메시지 시간 조회
     * 채팅방의 가장 최근 메시지 타임스탬프 반환 (없으면 0)
     *
     * @param roomId 채팅방 ID
     * @param callback 결과 콜백 (타임스탬프)
     */
    suspend fun latestMessageEpochTime(
        roomId: String,
        callback: suspend (latestMessageTime: Long) -> Unit
    ) {
        // A null result from the repository becomes 0L before it reaches the callback.
        dmMessageRepo.getLatestMessageDateTimeByRoomId(roomId).let { epochTime ->
            callback.invoke(epochTime ?: 0L)
        }
    }

    /**
     * 실패한 메시지 삭제
     * 특정 초안 ID의 실패 메시지를 목록에서 제거
     *
     * @param draftId 삭제할 초안 ID
     */
    fun deleteFailedMessage(draftId: String) = viewModelScope.launch(Dispatchers.Main) {
        // Removes every failed draft with that id and then rewrites the file right away, so the
        // stored list matches the one on screen.
        _failedMessages.removeIf { messageDraft: DirectMessageDraftValue ->
            messageDraft.draftId == draftId
        }
        saveFailedMessage()
    }

    // 이전 형식으로 저장된 로컬 캐시 메시지를 읽어 변환하고 캐시 파일은 삭제
    private fun openRecentCachedMessages(): List<DirectMessageInfoValue> {
        // Checks the older cache chatTemp.txt first, which holds a plain list of
        // DirectMessageValue. Only if that file is absent does it check chatTempMessages.txt,
        // which also records prevSkipped. A file that parses is deleted before its contents are
        // converted, so its messages are migrated once. The result is an empty list when no room
        // is selected or no cache exists.
        _selectedChatRoomId.value?.let { roomId ->
            File(getRoomDataFolder(roomId), "chatTemp.txt").let { chattings ->
                val tType = object : TypeToken<ArrayList<DirectMessageValue?>?>() {}.type
                // If the older file exists but parses to null, the newer file is not checked and
                // the method returns an empty list.
                if (chattings.exists()) {
                    // local version 1 exists.
                    Gson().fromJson<List<DirectMessageValue>>(chattings.readText(), tType)
                        ?.let {
                            chattings.delete()
                            return convertLocal(it)
                        }
                } else {
                    File(getRoomDataFolder(roomId), "chatTempMessages.txt").let { chatMessages ->
                        if (chatMessages.exists()) {
                            // local version 2 exists
                            Gson().fromJson(
                                chatMessages.readText(),
                                DirectMessageSaveValue::class.java
                            ).let {
                                chatMessages.delete()
                                // Only the newer format records whether earlier messages were
                                // skipped, and that flag marks the first converted message.
                                return convertLocal(it.messages, it.prevSkipped)
                            }
                        }
                    }
                }
            }
        }
        // Not Exists
        return listOf()
    }

    /**
     * 채팅방 캐시 삭제
     * 로컬에 저장된 채팅방의 모든 메시지와 파일 삭제
     *
     * @param roomId 캐시를 삭제할 채팅방 ID
     */
    fun deleteMessageCache(roomId: String) = viewModelScope.launch(Dispatchers.Main) {
        // Deletes the room's rows from the database, empties the in-memory lists even when roomId
        // is not the open room, and removes the room folder with all its files. getRoomDataFolder
        // creates the folder first if it is missing.
        dmMessageRepo.deleteMessagesByRoomId(roomId)
        clearChatRoomMessages()
        getRoomDataFolder(roomId).deleteRecursively()
    }

    /**
     * 실패한 메시지 추가
     * 전송 실패한 메시지를 재시도 가능한 목록에 추가 (최대 5개 유지)
     *
     * @param draft 실패한 메시지 초안
     */
    private fun addFailedMessage(draft: DirectMessageDraftValue) =
        viewModelScope.launch(Dispatchers.Main) {
            // Keeps at most five failed drafts by dropping the oldest, at index 0, before
            // appending the new one. For example, with five stored, the first is removed and the
            // new draft becomes the fifth. failedMessages reverses the list, so the newest is
            // shown first.
            while (_failedMessages.size >= 5) {
                _failedMessages.removeAt(0)
            }
            _failedMessages.add(draft)
            // Saves after every change so that openFailedMessage can restore the list later.
            saveFailedMessage()
        }

    /**
     * Runs in its own IO scope, so it is not cancelled with the screen's scope. The returned Job
     * lets the caller wait for it or cancel it.
     */
    fun migrateUnsupportedMessages(): Job {
        return CoroutineScope(Dispatchers.IO)
            .launch {
                dmMessageRepo.migrateUnsupportedMessages()
            }
    }

    /**
     * Writes the whole list as a JSON array, replacing the file, on the caller's thread. Nothing
     * is written when no room is selected.
     */
    private fun saveFailedMessage() {
        _selectedChatRoomId.value?.let { roomId ->
            File(getRoomDataFolder(roomId), "failedMessages.txt").let {
                it.writeText(
                    Gson().toJson(_failedMessages.toTypedArray())
                )
            }
        }
    }

    /**
     * 메시지 초안 추가
     * 전송할 메시지를 초안 목록에 추가
     *
     * @param draft 전송할 메시지 초안
     */
    fun addMessageDraft(draft: DirectMessageDraftValue) =
        viewModelScope.launch(Dispatchers.Main) {
            // Appends the draft to the pending list, which sendingMessages exposes newest first.
            _sendingMessages.add(draft)
        }

    /**
     * 메시지 전송 실패 처리
     * 전송 실패한 메시지를 실패 목록으로 이동
     *
     * @param draftId 실패한 메시지 초안 ID
     * @param onFail 실패 처리 후 실행할 콜백
     */
    fun messageDraftFailed(draftId: String, onFail: () -> Unit) =
        viewModelScope.launch(Dispatchers.Main) {
            // Moves a pending draft to the failed list. The removal and the addition are each
            // queued as their own Main jobs, and withContext to Main from Main does not suspend,
            // so onFail can run before those jobs have finished. An id that is no longer pending
            // does nothing, and onFail is not called.
            _sendingMessages.firstOrNull { it.draftId == draftId }?.let {
                removeMessageDraft(draftId)
                addFailedMessage(it)
                withContext(Dispatchers.Main) {
                    onFail.invoke()
                }
            }
        }

    /**
     * 메시지 초안 제거
     * 전송 완료되거나 취소된 메시지를 초안 목록에서 삭제
     *
     * @param draftId 제거할 초안 ID
     */
    fun removeMessageDraft(draftId: String) = viewModelScope.launch(Dispatchers.Main) {
        // Removes every pending draft with that id; an unknown id changes nothing.
        _sendingMessages.removeIf { messageDraft: DirectMessageDraftValue ->
            messageDraft.draftId == draftId
        }
    }

    /**
     * 메시지 업데이트
     * 서버에서 받은 메시지 변경사항 처리 (삭제, 좋아요 등)
     *
     * @param roomId 채팅방 ID
     * @param messages 업데이트된 메시지 목록
     */
    fun updateMessages(roomId: String, messages: List<UpdatedMessageModel>) =
        viewModelScope.launch(Dispatchers.IO) {
            // If the chatting room is opened
            if (_selectedChatRoomId.value == roomId) {
                // Each update is keyed by its createdAt in epoch millis. deletedAt == true marks
                // the message deleted; false or null are both treated as an emoji update. Both
                // helpers launch their own jobs, so this loop does not wait for them.
                messages.forEach { deletedMessage ->
                    deletedMessage.createdAt.toEpochMillis().let { messageId ->
                        if (deletedMessage.deletedAt == true) {
                            deleteChatRoomMessage(roomId, messageId)
                        } else {
                            updateLikeMessage(roomId, messageId, deletedMessage.emoji)
                        }
                    }
                }
            }
        }

    /**
     * 누락된 메시지 추가
     * 서버에서 받은 놓친 메시지들을 로컬 데이터베이스에 추가
     *
     * @param roomId 채팅방 ID
     * @param messages 추가할 메시지 목록
     * @param isSkipped 건너뛴 메시지 존재 여부
     * @param afterAdd 메시지 추가 완료 후 실행할 콜백
     */
    fun addMissingMessages(
        roomId: String,
        messages: List<UnreadMessageModel>,
        isSkipped: Boolean,
        afterAdd: suspend () -> Unit
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // When the signed-in user id is null, nothing runs, not even afterAdd.
            userDefault.getSelfUserId()?.let { userId ->
                var isSkipMessage = isSkipped
                // An empty batch has no first message to mark as following a gap, so the skip flag
                // is stored in _emptySkip and messageReceived applies it to the next live message.
                // Example: isSkipped true with no messages sets _emptySkip to true.
                if (messages.firstOrNull() == null) {
                    _emptySkip.value = isSkipMessage
                    isSkipMessage = false
                }
                // Builds each row with the same branching as convertOne. prevSkipped is true only
                // for the batch's first message, and only when isSkipMessage is still set.
                messages.indices.forEach { idx ->
                    messages.getOrNull(idx)?.let { response ->
                        ETypeDirectMessageMessage.fromString(response.type).let { type ->
                            val pair =
                                if (listOf(
                                        ETypeDirectMessageMessage.image,
                                        ETypeDirectMessageMessage.canvas
                                    ).contains(type)
                                ) decodeMessageBase64(response.body)
                                else null
                            (if (type == ETypeDirectMessageMessage.text) {
                                ChatMessage(
                                    chatRoomPk = chatRoomPk(roomId, userId),
                                    dateTime = response.createdAt.toEpochMillis(),
                                    messageAuthorId = response.userId,
                                    messageType = type,
                                    messageBody = response.body,
                                    prevSkipped = idx == 0 && isSkipMessage,
                                    messageDeleted = response.deletedAt,
                                    messageReported = false
                                )
                            } else if (pair == null) {
                                ChatMessage(
                                    chatRoomPk = chatRoomPk(roomId, userId),
                                    dateTime = response.createdAt.toEpochMillis(),
                                    messageAuthorId = response.userId,
                                    messageType = ETypeDirectMessageMessage.not_supported,
                                    messageBody = response.body,
                                    prevSkipped = idx == 0 && isSkipMessage,
                                    messageDeleted = response.deletedAt,
                                    messageReported = false
                                )
                            } else if (type == ETypeDirectMessageMessage.image) {
                                ChatMessage(
                                    chatRoomPk = chatRoomPk(roomId, userId),
                                    dateTime = response.createdAt.toEpochMillis(),
                                    messageAuthorId = response.userId,
                                    messageType = type,
                                    messageBody = pair.second,
                                    prevSkipped = idx == 0 && isSkipMessage,
                                    messageDeleted = response.deletedAt,
                                    messageReported = false
                                )
                            } else if (type == ETypeDirectMessageMessage.canvas) {
                                ChatMessage(
                                    chatRoomPk = chatRoomPk(roomId, userId),
                                    dateTime = response.createdAt.toEpochMillis(),
                                    messageAuthorId = response.userId,
                                    messageType = type,
                                    messageBody = pair.second,
                                    prevSkipped = idx == 0 && isSkipMessage,
                                    messageDeleted = response.deletedAt,
                                    messageReported = false
                                )
                            } else {
                                ChatMessage(
                                    chatRoomPk = chatRoomPk(roomId, userId),
                                    dateTime = response.createdAt.toEpochMillis(),
                                    messageAuthorId = response.userId,
                                    messageType = ETypeDirectMessageMessage.not_supported,
                                    messageBody = response.body,
                                    prevSkipped = idx == 0 && isSkipMessage,
                                    messageDeleted = response.deletedAt,
                                    messageReported = false
                                )
                            }).let { message ->
                                dmMessageRepo.insertMessage(message)
                                // Likes are written after the insert, keyed by the same room key
                                // and epoch-millis time as the inserted row, using the emoji list
                                // that came with the server message.
                                val chatRoomPk = chatRoomPk(roomId, userId)
                                dmMessageRepo.updateLikeByChatRoomPkAndDateTime(
                                    chatRoomPk,
                                    message.dateTime,
                                    userId,
                                    response.emoji
                                )
                            }
                        }
                    }
                }
                // afterAdd runs on Main after every message in the batch has been inserted.
                withContext(Dispatchers.Main) {
                    afterAdd.invoke()
                }
            }
        }

    /**
     * 새 메시지 수신
     * 실시간으로 받은 메시지를 처리
     *
     * @param roomId 채팅방 ID
     * @param messageData 수신된 메시지 데이터
     * @param afterAdd 메시지 추가 완료 후 실행할 콜백
     */
    fun messageReceived(
        roomId: String,
        messageData: PrivateMessageResponseModel,
        afterAdd: suspend () -> Unit
    ) = viewModelScope.launch(Dispatchers.Main) {
        // Only messages for the open room are stored here; this method drops messages for any
        // other room without storing them.
        if (_selectedChatRoomId.value == roomId) {
            userDefault.getSelfUserId()?.let { userId ->
                val isSkipMessage: Boolean
                // Uses up the flag left by an empty missing-message batch: the first live message
                // after it gets prevSkipped true, and the flag is reset so later messages do not.
                if (_emptySkip.value) {
                    isSkipMessage = true
                    _emptySkip.value = false
                } else
                    isSkipMessage = false
                convertOne(roomId, userId, messageData, isSkipMessage)
                    .let { message ->
                    dmMessageRepo.insertMessage(message)
                    withContext(Dispatchers.Main) {
                        afterAdd.invoke()
                    }
                }
            }
        }
    }

    private suspend fun migrateMessages(
        afterMigration: suspend () -> Unit,
    ) {
        // Reported ids are read, and their file deleted, before the cache is migrated, so each
        // migrated message can be flagged by its messageId.
        val resultReportedMessages = getReportedMessages()
        
        // 현재 선택된 채팅방의 캐시된 메시지들을 가져옴 (version 1/2 호환)
        val resultMessages = openRecentCachedMessages()
        
        // 선택된 채팅방이 없으면 콜백 없이 종료
        val currentRoomId = _selectedChatRoomId.value ?: return
        // 각 캐시된 메시지를 데이터베이스에 저장
        for (resultMessage in resultMessages) {
            dmMessageRepo.insertMessageToMigrate(
                roomId = currentRoomId,
                messageValue = resultMessage,
                reported = resultReportedMessages.contains(resultMessage.messageId)
            )
        }
        // 숫자로 시작하는 이름의 파일에 저장된 과거 메시지를 데이터베이스로 옮김
        getRoomDataFolder(currentRoomId).listFiles { file ->
            file.name.first().isDigit()
        }?.forEach { folder ->
            if (folder.exists()) {
                // Each file whose name starts with a digit holds a DirectMessageSaveValue. It is
                // converted with convertPast and inserted in bulk, and the trailing lambda handed
                // to the repository deletes the file.
                Gson().fromJson(
                    folder.readText(),
                    DirectMessageSaveValue::class.java
                ).let { saved ->
                    convertPast(saved.messages, saved.prevSkipped).let {
                        dmMessageRepo.insertMessagesToMigrate(
                            currentRoomId,
                            it.first,
                            reportedMessages = resultReportedMessages
                        ) {
                            folder.delete()
                        }
                    }
                }
            }
        }
        // afterMigration runs only when a room is selected, because of the early return above.
        withContext(Dispatchers.Main) {
            afterMigration.invoke()
        }
    }

    /**
     * Returns the reported message ids stored in reportedMessages.txt and deletes the file, so
     * only the first migration after the ids are written sees them.
     */
    private suspend fun getReportedMessages(): List<String> {
        val resultMessages = ArrayList<String>()
        _selectedChatRoomId.value?.let { roomId ->
            File(getRoomDataFolder(roomId), "reportedMessages.txt"
            ).let { reportedMessageFile ->
                if (reportedMessageFile.exists()) {
                    Gson().fromJson(reportedMessageFile.readText(), Array<String>::class.java).let {
                        resultMessages.addAll(it)
                    }
                    reportedMessageFile.delete()
                }
            }
        }
        return resultMessages
    }

    private suspend fun migratePastMessages(
        roomId: String,
        reportedMessages: List<String>,
    ) {
    }
}

/**
 * Builds a ChatRoomViewModel from state remembered in the calling composition. Every recomposition
 * constructs a new object, but it receives the same remembered holders, so the state carries over.
 * The draft, the emptySkip flag and the selected room id use rememberSaveable and also survive
 * activity recreation; the sending and failed lists use remember. viewModelScope is the
 * composition's scope, which is cancelled when the composition leaves.
 */
@Composable
fun getChatRoomViewModel(): ChatRoomViewModel{
    val chatViews = rememberSnapshotStateList<Uri>()
    val chat = rememberSaveable{ mutableStateOf("") }
    val sendingChatViews = remember { mutableStateListOf<DirectMessageDraftValue>() }
    val failedChatViews = remember { mutableStateListOf<DirectMessageDraftValue>() }
    val isFirstChatError = rememberSaveable { mutableStateOf(false) }
    // The state named chatPageMetaPaginationToken is what the view model uses as its selected room
    // id, and isFirstChatError serves as its emptySkip flag.
    val chatPageMetaPaginationToken = rememberSaveable { mutableStateOf<String?>(null) }
    val context = LocalContext.current.applicationContext
    val userData = getUserInfo()
    val coroutineScope = rememberCoroutineScope()
    val repositoryProvider = getRepositoryProvider()

    return ChatRoomViewModel(
        appContext = context,
        _messageDraft = chat,
        _sendingMessages = sendingChatViews,
        _failedMessages = failedChatViews,
        _sendingImages = chatViews,
        _selectedChatRoomId = chatPageMetaPaginationToken,
        _emptySkip = isFirstChatError,
        userDefault = userData,
        repoProvider = repositoryProvider,
        viewModelScope = coroutineScope
    )
}


/**
 * Downloads url into a Bitmap with Glide and bypasses both the memory and disk caches; the
 * time-based signature gives each call a new cache key. Any exception during the wait is caught
 * and returned as null.
 */
suspend fun getBitmapBy(
    @ApplicationContext context: Context,
    url: String
): Bitmap? {
    val builder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).load(url)
    // submit with no size asks Glide for the image at its original dimensions.
    val bitmap = builder.submit()
    return try {
        // The blocking get runs on the IO dispatcher, so the suspending caller's thread is not
        // held while the download finishes.
        withContext(Dispatchers.IO) {
            bitmap.get()
        }
    } catch (e: Exception) {
        null
    }
}


/**
 * Loads uri at full size and, if its longer side exceeds 1024 pixels, loads it again scaled down.
 * Unlike the url overload, get here blocks the caller's thread, and load errors propagate as
 * exceptions.
 */
suspend fun getBitmapBy(
    @ApplicationContext context: Context,
    uri: Uri
): Bitmap {
    val builder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).load(uri)

    // The same request with centerCrop, used only for very thin images.
    val centerBuilder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).centerCrop().load(uri)

    val bitmap = builder.submit()
    // This first full-size load exists only to read the width and height that decide whether to
    // reload.
    var input = bitmap.get()
    val width = input.width
    val height = input.height

    val maxSize = 1024
    val largerSide = max(width, height)
    val smallerSide = min(width, height)

    // Scale the longer side down to maxSize; images whose shorter side would become too thin are center-cropped
    if(largerSide > maxSize){
        // Example: 4000x3000 gives a ratio of 0.256 and a scaled short side of 768, so the image
        // is reloaded at 1024x768.
        val ratio = maxSize.toFloat() / largerSide
        val aspectRatio = smallerSide * ratio
        // When the scaled short side is 10 pixels or less, the image is center-cropped to a
        // 1024x10 or 10x1024 strip instead. For example, 5000x40 scales to a short side of about
        // 8.2, so it is cropped to 1024x10.
        if(aspectRatio > 10f){
            // Square images take the else branch, which produces the same size either way.
            if(width > height) {
                // toInt truncates, so a scaled side of 767.9 becomes 767.
                val newHeight = (smallerSide * ratio).toInt()
                input = builder.submit(maxSize, newHeight).get()
            }else{
                val newWidth = (smallerSide * ratio).toInt()
                input = builder.submit(newWidth, maxSize).get()
            }

        }else{
            input =  if(width > height){
                centerBuilder.submit(maxSize, 10).get()
            }else{
                centerBuilder.submit(10, maxSize).get()
            }
        }
    }

    return input
}

/**
 * Does the same as the Uri overload but reads from a File, with the same 1024-pixel limit, the
 * same thin-image crop and the same blocking get on the caller's thread.
 */
suspend fun getBitmapBy(
    @ApplicationContext context: Context,
    file: File
): Bitmap {
    val builder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).load(file)

    val centerBuilder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).centerCrop().load(file)

    val bitmap = builder.submit()
    var input = bitmap.get()
    val width = input.width
    val height = input.height

    val maxSize = 1024
    val largerSide = max(width, height)
    val smallerSide = min(width, height)

    // Scale the longer side down to maxSize; images whose shorter side would become too thin are center-cropped
    if(largerSide > maxSize){
        val ratio = maxSize.toFloat() / largerSide
        val aspectRatio = smallerSide * ratio
        if(aspectRatio > 10f){
            if(width > height) {
                val newHeight = (smallerSide * ratio).toInt()
                input = builder.submit(maxSize, newHeight).get()
            }else{
                val newWidth = (smallerSide * ratio).toInt()
                input = builder.submit(newWidth, maxSize).get()
            }

        }else{
            input =  if(width > height){
                centerBuilder.submit(maxSize, 10).get()
            }else{
                centerBuilder.submit(10, maxSize).get()
            }
        }
    }

    return input
}

const val DIRECT_MESSAGE_IMAGE_MAX_COUNT = 10
/**
 * These names match the literal file names that ChatRoomViewModel uses inside each room's data
 * folder.
 */
const val MESSAGES_TEMP_FILE_NAME = "chatTemp.txt"
const val MESSAGES_TEMP_NEW_FILE_NAME = "chatTempMessages.txt"
const val REPORTED_MESSAGES_FILE_NAME = "reportedMessages.txt"
const val FAILED_MESSAGES_FILE_NAME = "failedMessages.txt"
const val DRAFT_MESSAGE_FILE_NAME = "draftMessage.txt"
