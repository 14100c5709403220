/*
 * Runs a per-canvas AI assistant chat that streams replies over server-sent events. sendMessage
 * and retryFailedMessage take a shared mutex and check a gate: the user is logged in, no stream is
 * open and no partial output is pending. They then move the message into _sendingMessage on the
 * main thread, rebuild the stored history with getRecent10Messages, attach page images as JPEG
 * data URLs, and open the stream in requestMessage. Listener callbacks post their UI steps to the
 * main thread. A rejected request moves the pending message to a failed list, capped at five and
 * saved as JSON in the canvas's chat folder, while a broken stream stores its partial reply. The
 * stream handle and the mutex live in the companion, so every instance shares them.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.app.Application
import com.pellavio.cherrypic.extensions.custom.ApiState
import android.widget.Toast
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getMetaInfo
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.amplitude.core.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.dataSource.RUNTIME_MODE_ROOT_URL
import com.pellavio.cherrypic.data.enumData.type.ETypeAsstistantChattingTicket
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue
import com.pellavio.cherrypic.models.vo.user.MyUserValue
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.date.epochSecond.currentEpochSecondMillis
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.http2.StreamResetException
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

/**
 * The Compose state holders come in through the constructor, so whoever builds this class owns
 * them and decides how long they live.
 */
class SseViewModel constructor(
    private val amplitude: Amplitude,
    internal val _chattingTicketCount: MutableState<Int>,
    internal val canvasId: String,
    internal val _messageInput: MutableState<String>,
    internal val _aiOutput: MutableState<String>,
    internal val _sendingMessage: MutableState<AiMessageDraftValue?>,
    internal val _failedMessages: SnapshotStateList<AiMessageDraftValue>,
    override val repoProvider: RepositoryProvider,
    override val application: Application,
    override val userDefault: CherrypicUserInfo,
    private val metaInfo: CherrypicMetaInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {

    private val subscriptionRepo = repoProvider.subscriptionRepo()
    val userInfo: State<MyUserValue?> = userDefault.user
    val aiChatRepo = repoProvider.aiChatRepo()
    val tokenRepo = repoProvider.tokenRepo()
    /**
     * Read once, when the instance is built, for this canvasId.
     */
    val aiMessages = aiChatRepo.getAiMessages(canvasId)
    /**
     * A getter, so each use reads the repository again; the result may be null.
     */
    private val accessToken get() = tokenRepo.getAccessToken()
    val chattingTicketCount: State<Int> get() = _chattingTicketCount

    /**
     * A reply streams for a long time, hence the ten-minute read and write timeouts against a
     * six-second connect timeout; with retries off, a failed connection is not sent again on its
     * own.
     */
    private val sseClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(6, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.MINUTES)
        .writeTimeout(10, TimeUnit.MINUTES)
        .retryOnConnectionFailure(false)
        .build()

    val aiChatTicketPlus10Price get() = metaInfo.aiChatTicketPlus10Price
    val aiChatTicketPlus100Price get() = metaInfo.aiChatTicketPlus100Price

    /**
     * Both the token check and a loaded user profile are needed; either one alone counts as logged
     * out.
     */
    fun isLogin(): Boolean {
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded
    }

    /**
     * Works like sendMessage, but without the length and blank checks. When the gate fails,
     * nothing happens and the message stays in the failed list.
     */
    fun retryFailedMessage(message: AiMessageDraftValue, page: String?) =
        viewModelScope.launch(Dispatchers.IO) {
            sendMutex.withLock {

            if (isLogin() && eventSource == null && _aiOutput.value.isEmpty()) {

                amplitude.track("assistant_send")

                // The most recent image stored in this canvas's chat, or null when there is none.
                val firstImageString: String? = aiChatRepo.getRecentImage(canvasId)

                // The page is attached only when it differs from that image. With stored "A", page
                // "A" gives null and page "B" gives "B"; with no stored image, page is used as it
                // is, even null.
                val appendImage = if (firstImageString != null) {
                    if (firstImageString == page) {
                        null
                    } else {
                        page
                    }
                } else {
                    page
                }
                var isAppendImageFirst = false

                // Compose state is changed on the main thread, and this step finishes before the
                // history is read.
                withContext(Dispatchers.Main) {
                    retryFailedMessageOnMain(message, appendImage)
                }

                // A new message that carries its own image means the conversation already has one,
                // so the fallback below is skipped.
                if (appendImage != null) {
                    isAppendImageFirst = true
                }

                // Reading the history can delete unanswered user messages and move them to the
                // failed list, so it happens inside the lock.
                val chattings = getRecent10Messages()

                val sendingMessages: ArrayList<AiAssistantChatLogModel> = arrayListOf()

                chattings.forEach {
                    if (it.image64 != null) {
                        isAppendImageFirst = true
                    }

                    sendingMessages.add(
                        AiAssistantChatLogModel(
                            content = it.message,
                            role = if (it.isAssistant) "assistant" else "user",
                            image = toServerImageString(it.image64),
                        )
                    )
                }
                sendingMessages.add(
                    AiAssistantChatLogModel(
                        content = message.message,
                        role = "user",
                        image = toServerImageString(appendImage)
                    )
                )

                // Without any image in the conversation, attach the canvas image to the first message
                if (!isAppendImageFirst) {
                    // Index 0 always exists, because the new message was just added. It holds the
                    // oldest history entry, or the new message when the history is empty. The
                    // stored image is tried before the page, and if both are null the image stays
                    // null.
                    sendingMessages[0] = sendingMessages[0].copy(
                        image = toServerImageString(firstImageString) ?: toServerImageString(page)
                    )
                }

                // The suspend returns only after the event source is assigned. A send waiting on
                // the mutex then sees a non-null eventSource and does nothing.
                requestMessage(sendingMessages)
            }
            }
        }

    /**
     * Turns the stored history into strict user/assistant turns, both in memory and in the
     * repository. For [U1, A1, A2, U2, U3], A2 merges into A1 as "A1\nA2", U2 is deleted and saved
     * as failed, and so is U3 because it comes last with no reply. The result is [U1, A1+A2]. A
     * leading assistant entry is then dropped, so the request starts with a user turn.
     */
    private suspend fun getRecent10Messages(): List<AiChatMessage> {

        val messages = aiChatRepo.getRecent10Messages(canvasId)

        val sendingMessages: ArrayList<AiChatMessage> = arrayListOf()

        var currentMessage: AiChatMessage? = null

        for (i in messages.indices) {
            val messageItem = messages.getOrNull(i) ?: continue

            if (currentMessage == null || currentMessage.isAssistant != messageItem.isAssistant) {
                if (currentMessage != null) {
                    sendingMessages.add(currentMessage)
                }

                currentMessage = messageItem.copy()
            } else {
                // Consecutive assistant messages are merged into one
                if (currentMessage.isAssistant && messageItem.isAssistant) {
                    val text = currentMessage.message + "\n" + messageItem.message

                    aiChatRepo.mergeMessage(
                        id1 = currentMessage.aiChatMessagePk,
                        id2 = messageItem.aiChatMessagePk,
                        text = text
                    )

                    currentMessage = currentMessage.copy(
                        message = text
                    )
                } else if (!currentMessage.isAssistant && !messageItem.isAssistant) {
                    // A user message without an answer is moved to the failed messages
                    aiChatRepo.deleteMessage(messageId = currentMessage.aiChatMessagePk)

                    _failedMessages.add(AiMessageDraftValue(currentMessage.message))
                    saveFailedMessages()

                    currentMessage = messageItem.copy()
                }
            }
        }

        // The last run is sent only when it is an assistant reply; a trailing user message never
        // got an answer.
        if (currentMessage != null) {
            if (!currentMessage.isAssistant) {
                aiChatRepo.deleteMessage(messageId = currentMessage.aiChatMessagePk)

                _failedMessages.add(AiMessageDraftValue(currentMessage.message))
                saveFailedMessages()
            } else {
                sendingMessages.add(currentMessage)
            }
        }

        // With the new user message appended later, the request alternates from user to assistant
        // to user.
        if (sendingMessages.firstOrNull()?.isAssistant == true) {
            sendingMessages.removeAt(0)
        }

        return sendingMessages
    }

    /**
     * Every entry the matcher accepts is removed, and then the file is rewritten so it matches the
     * list.
     */
    fun deleteFailedMessage(message: AiMessageDraftValue) {
        val matcher = deleteFailedMessageMatcher(message)

        _failedMessages.removeIf {
            matcher(it)
        }

        saveFailedMessages()
    }

    /**
     * Replaces the in-memory list with the file's contents. A missing file leaves the list empty,
     * and an empty file makes Gson return null, which the ?.let skips.
     */
    fun loadFailedMessages() {
        _failedMessages.clear()

        val folder = getChatFolder()

        val file = File(folder, "failedMessages.txt")

        if (file.exists()) {
            Gson().fromJson(file.readText(), Array<AiMessageDraftValue>::class.java)?.let {
                _failedMessages.addAll(it)
            }
        }
    }

    /**
     * Writes an empty JSON array, so the file stays in step with the cleared list.
     */
    private fun deleteFailedMessages() {
        _failedMessages.clear()

        saveFailedMessages()
    }

    /**
     * Resolves canvas/<canvasId>/aiChat under the app's external files directory and creates the
     * last folder if it is missing.
     */
    private fun getChatFolder(): File {
        val folder = appContext.getExternalFilesDir(
            "canvas"
        )!!

        val canvasFolder = File(folder, canvasId)

        val chatFolder = File(canvasFolder, "aiChat")

        if (!chatFolder.exists()) {
            chatFolder.mkdir()
        }

        return chatFolder
    }

    /**
     * Each call overwrites the whole file with the current list as a JSON array. Both branches
     * write the same thing; the first one creates the file first.
     */
    private fun saveFailedMessages() {
        val folder = getChatFolder()

        val file = File(folder, "failedMessages.txt")

        if (!file.exists()) {
            file.createNewFile()
            val json = Gson().toJson(_failedMessages.toTypedArray())
            file.writeText(json)
        } else {
            val json = Gson().toJson(_failedMessages.toTypedArray())
            file.writeText(json)
        }
    }


    /**
     * Checks run in order. More than 500 characters shows a toast and keeps the input. Blank input
     * such as "   " is cleared and not sent. Only after that does the send gate apply.
     */
    fun sendMessage(version: String?, page: String?) =
        viewModelScope.launch(Dispatchers.IO) {
            sendMutex.withLock {
            Log.d("sendMessage", "sendMessage: isLogin = ${isLogin()} _messageInput.value = ${_messageInput.value} eventSource = ${eventSource}")

            if (_messageInput.value.length > MAX_CANVAS_ASSISTANT_INPUT_STRING) {
                withContext(Dispatchers.Main) {
                    sendMessageTooLongOnMain()
                }
            } else if (_messageInput.value.isBlank()) {
                _messageInput.value = ""
            } else if (isLogin() && eventSource == null && _aiOutput.value.isEmpty()) {

                amplitude.track("assistant_send")

                // Captured before sendMessageOnMain empties the input.
                val currMessage = _messageInput.value

                val firstImageString: String? = aiChatRepo.getRecentImage(canvasId)

                var isAppendImageFirst = false

                val appendImage = if (firstImageString != null) {
                    if (firstImageString == page) {
                        null
                    } else {
                        page
                    }
                } else {
                    page
                }

                withContext(Dispatchers.Main) {
                    sendMessageOnMain(currMessage, appendImage)
                }

                val chattings = getRecent10Messages()

                val sendingMessages: ArrayList<AiAssistantChatLogModel> = arrayListOf()

                chattings.forEach {
                    if (it.image64 != null) {
                        isAppendImageFirst = true
                    }

                    sendingMessages.add(
                        AiAssistantChatLogModel(
                            content = it.message,
                            role = if (it.isAssistant) "assistant" else "user",
                            image = toServerImageString(it.image64),
                        )
                    )
                }

                sendingMessages.add(
                    AiAssistantChatLogModel(
                        content = currMessage,
                        role = "user",
                        image = toServerImageString(appendImage)
                    )
                )

                // Without any image in the history, attach the canvas image to the first message
                if (!isAppendImageFirst) {
                    sendingMessages[0] = sendingMessages[0].copy(
                        image = toServerImageString(firstImageString) ?: toServerImageString(page)
                    )
                }

                requestMessage(sendingMessages)
            }
            }
        }

    /**
     * Stops the stream, clears the shared handle and stores whatever text has streamed so far as
     * an assistant message, so the next history includes it. Empty output stores nothing. It runs
     * in its own scope rather than viewModelScope, so it does not depend on the composable's scope
     * still being alive.
     */
    fun saveAiNotFinishedMessage() = CoroutineScope(Dispatchers.IO).launch {
        eventSource?.cancel()
        eventSource = null
        val message = _aiOutput.value
        _aiOutput.value = ""
        if (message.isNotEmpty()) {

            aiChatRepo.insertAiMessage(
                canvasId = canvasId,
                message = message,
                dateTime = currentEpochSecondMillis
            )

        }
    }

    /**
     * The stream is cancelled before deleting, so no late event can write to a chat that has just
     * been cleared.
     */
    fun clearChatting(onFinished: () -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        eventSource?.cancel()
        eventSource = null

        aiChatRepo.deleteAllMessages(canvasId)
        deleteFailedMessages()
        withContext(Dispatchers.Main) {
            clearChattingOnMain(onFinished)
        }
    }

    /**
     * Read-only views of the private state for the UI.
     */
    val failedMessages: List<AiMessageDraftValue> get() = _failedMessages

    val sendingMessage: State<AiMessageDraftValue?> get() = _sendingMessage

    val messageInput: State<String> get() = _messageInput

    val aiOutput: State<String> get() = _aiOutput

    fun setMessage(string: String) {
        _messageInput.value = string
    }

    fun purchaseChattingTicket(type: ETypeAsstistantChattingTicket, price: Int) =
        viewModelScope.launch(Dispatchers.IO) {
            buyChattingTicket(type, price)
        }

    /**
     * On failure, only a toast with the server message is shown and the count is kept. On success,
     * a missing or non-Int payload counts as 0.
     */
    fun refreshChattingTicketCount() = viewModelScope.launch(Dispatchers.IO) {

        val remainingAiChatTicket = subscriptionRepo.loadRemainingAiChatTicketCount(accessToken!!)

        if (remainingAiChatTicket.isNotSuccessFul) {
            withContext(Dispatchers.Main) {
                refreshOnMain(remainingAiChatTicket)
            }
        } else {
            _chattingTicketCount.value = remainingAiChatTicket.data as? Int ?: 0
        }

    }

    /**
     * Fills the template with the user's name, or the fallback name when no user is loaded.
     */
    fun getInitMessage(): String {
        return String.format(
            appContext.getString(R.string.template_canvas_page_assistant_oing_first_message),
            userInfo.value?.userName ?: appContext.getString(R.string.unknown_user_name),
        )
    }

    /**
     * Posts the history as JSON to the assistant endpoint, with the token in Authorization or an
     * empty value when there is none. It then opens an event source, whose callbacks drive the
     * rest of the exchange.
     */
    private suspend fun requestMessage(messages: List<AiAssistantChatLogModel>) {
        val requestString =
            Gson().toJson(AiAssistantChatLogRequestModel(messages = messages))

        // Images are shortened so the log stays readable
        val loggingString = Gson().toJson(messages.map {
            // substring(0..20) keeps 21 characters, which for these data URLs is only part of the
            // fixed prefix. A missing image is logged as the fixed placeholder.
            it.copy(
                image = it.image?.substring(0..20) ?: "없음"
            )
        })

        Log.d("requestString", "sendMessage: $loggingString")


        val request =
            Request.Builder().url(RUNTIME_MODE_ROOT_URL + "v1/api/assistant/response")
                .header("Accept", "application/json")
                .addHeader("Connection", "keep-alive")
                .addHeader("Cache-Control", "no-cache")
                .addHeader("Authorization", accessToken ?: "")
                .post(requestString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .build()

        // OkHttp calls these methods on its own threads, so each UI step is launched on
        // Dispatchers.Main.
        val listener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                viewModelScope.launch(Dispatchers.Main) {
                    handleOpened()
                }
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                Log.d("으아아아onFailure", "onFailure: $eventSource")
                Log.d("으아아아onFailure", "onFailure: $t")
                Log.d("으아아아onFailure", "onFailure: $response")

                // No response, or a non-2xx status, means the request was refused. The pending
                // message goes to the front of the failed list without its image, and the list is
                // cut to five: with five already failed, the new one sits at index 0 and the
                // oldest is dropped. Any other failure that is not a StreamResetException stores
                // the partial reply through saveAiNotFinishedMessage, which also clears the
                // handle.
                if (response == null || !response.isSuccessful) {
                    viewModelScope.launch(Dispatchers.Main) {
                        handleFailureOnMain()
                    }

                    // Clearing the shared handle reopens the send gate.
                    SseViewModel.eventSource = null
                    val previousWaitingMessage = _sendingMessage.value
                    if (previousWaitingMessage != null) {
                        _sendingMessage.value = null
                        _failedMessages.add(0, previousWaitingMessage.copy(image = null))
                        while (_failedMessages.size > 5) {
                            _failedMessages.removeLast()
                        }
                        saveFailedMessages()
                    }
                } else if (t !is StreamResetException) {
                    viewModelScope.launch(Dispatchers.Main) {
                        handleFailureRetry()
                    }
                    saveAiNotFinishedMessage()
                }
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
                // Events that arrive after the handle was cleared by cancel, clear or failure are
                // dropped. Each data payload is parsed as one response model.
                if (SseViewModel.eventSource != null) {
                    Log.d("onEvent", "name: $id, ed: $type, data: $data")
                    val model = Gson().fromJson(
                        data, AiAssistantChatLogResponseModel::class.java
                    )

                    viewModelScope.launch(Dispatchers.Main) {
                        handleEventOnMain(model)
                    }
                }
            }

            override fun onClosed(eventSource: EventSource) {
            }
        }

        // Assigned last; this assignment is what closes the send gate for every instance.
        eventSource = EventSources.createFactory(sseClient)
            .newEventSource(request, listener)
    }


    // The steps the stream and the buttons run on the main thread.

    private fun sendMessageTooLongOnMain() {
        // Shown instead of sending; the input text stays so the user can shorten it.
        Toast.makeText(appContext, R.string.canvas_page_assistant_oing_chat_overflow_message, Toast.LENGTH_SHORT).show()
    }

    /** The typed message becomes the one being sent, and the input box empties. */
    private fun sendMessageOnMain(message: String, image: String?) {
        _sendingMessage.value = AiMessageDraftValue(message, image)
        _messageInput.value = ""
    }

    /** A failed message leaves the failed list and is sent again, with the page if it changed. */
    private fun retryFailedMessageOnMain(message: AiMessageDraftValue, image: String?) {
        deleteFailedMessage(message)
        _sendingMessage.value = message.copy(image = image)
    }

    private fun deleteFailedMessageMatcher(message: AiMessageDraftValue): (AiMessageDraftValue) -> Boolean =
        DeleteFailedMessageFilter(message)

    private suspend fun clearChattingOnMain(onFinished: () -> Unit) = clearChattingFinish(onFinished)

    /** Tickets are bought with cherries; the result is told, then the count is read again. */
    private suspend fun buyChattingTicket(type: ETypeAsstistantChattingTicket, price: Int) {
        val response = subscriptionRepo.purchaseAiChatTicket(accessToken!!, price, type)
        withContext(Dispatchers.Main) {
            showPurchaseResultToast(response)
        }
        // The cherry balance and the ticket count are reloaded only after a successful purchase;
        // refreshChattingTicketCount launches its own coroutine.
        if (!response.isNotSuccessFul) {
            userDefault.loadCherryBalance(accessToken!!)
            refreshChattingTicketCount()
        }
    }

    private suspend fun refreshOnMain(result: ApiState<Int>) {
        Toast.makeText(appContext, result.message, Toast.LENGTH_SHORT).show()
    }

    /** An open stream has taken one ticket. */
    private suspend fun handleOpened() = decrementChattingTicketCount()

    private suspend fun handleFailureOnMain() = showServerErrorToast()

    private suspend fun handleFailureRetry() = showServerErrorToastRetry()

    private suspend fun handleEventOnMain(model: AiAssistantChatLogResponseModel) = handleEvent(viewModelScope, model)

    /** A page image as the server takes it: a JPEG data URL of the Base64 text. */
    private fun toServerImageString(image64: String?): String? = image64?.let { "data:image/jpeg;base64,$it" }

    /**
     * Because these fields are shared, a stream open on one canvas blocks sending from any other
     * canvas until it ends.
     */
    companion object {
        // The running stream, shared by all instances
        internal var eventSource: EventSource? = null

        // Held from the send gate until the stream is created, shared by all instances
        private val sendMutex = Mutex()

        /** The longest message the assistant takes, in characters. */
        const val MAX_CANVAS_ASSISTANT_INPUT_STRING = 500
    }

}

/** The drawing assistant's state for the canvas named canvasId; its chat is kept per canvas. */
@Composable
fun getSseViewModel(canvasId: String): SseViewModel {
    // Every call builds a new instance, but the state holders are remembered (the saveable ones
    // survive configuration changes), so messages and counts carry over. Plain fields such as
    // sseClient are built again.
    return SseViewModel(
        amplitude = getAmplitude(),
        _chattingTicketCount = rememberSaveable { mutableStateOf(0) },
        canvasId = canvasId,
        _messageInput = rememberSaveable { mutableStateOf("") },
        _aiOutput = rememberSaveable { mutableStateOf("") },
        _sendingMessage = rememberSaveable { mutableStateOf<AiMessageDraftValue?>(null) },
        _failedMessages = rememberSnapshotStateList(),
        repoProvider = getRepositoryProvider(),
        application = getApplication(),
        userDefault = getUserInfo(),
        metaInfo = getMetaInfo(),
        viewModelScope = rememberCoroutineScope(),
    )
}
