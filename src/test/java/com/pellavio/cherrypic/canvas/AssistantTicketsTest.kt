/*
 * Tests the drawing assistant's chat tickets and how its chat history is displayed. The ticket
 * test calls SubscriptionRepository directly with a signed-in user's token, changing the store's
 * ticket table between two reads. The display tests compose CanvasAssistantView with a fresh
 * SseViewModel and a fixed message list, then compare the on-screen bounds of the message texts.
 * As in the account tests, a reflection proxy maps each RepositoryProvider method name to one
 * prebuilt repository.
 */
package com.pellavio.cherrypic.canvas

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import cherrypic.stub.aiChatTickets
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.room.aiAssistant.AiChatMessage
import com.pellavio.cherrypic.models.vo.ai.AiMessageDraftValue
import com.pellavio.cherrypic.repositories.repo.AiChatRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.canvasPage.SseViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.assistant.CanvasAssistantView
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The drawing assistant's chat tickets as its view model refreshes them, through the
 * subscription repository against the stand-in: a new user has none, and the count follows the
 * server's. And the chat history that the assistant's view shows.
 */
@RunWith(CherrypicTestRunner::class)
class AssistantTicketsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val api = getCherrypicApi(app)
    private val amplitude = getAmplitude(app)
    private val colors = CherrypicColorManagerImpl()
    private val userInfo = CherrypicUserInfoImpl(api, colors, amplitude, app)
    private val subscriptionRepo = SubscriptionRepository(api, colors, amplitude, CherrypicMetaInfoImpl(api, app), app, userInfo)
    private val tokenRepo = TokenRepository(getCherrypicSharedPreference(app))
    /**
     * Only these three names are served; a call for any other repository makes getValue throw.
     */
    private val repos = mapOf<String, Any>(
        "subscriptionRepo" to subscriptionRepo, "tokenRepo" to tokenRepo,
        "aiChatRepo" to AiChatRepository(Room.inMemoryDatabaseBuilder(app, AiAssistantDatabase::class.java).build().aiAssistantDao),
    )
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider

    @get:Rule
    val rule = createComposeRule()

    /** The assistant as the canvas page shows it, with the given history (each text and whether the assistant said it) and three tickets left. */
    private fun showAssistant(vararg history: Pair<String, Boolean>) {
        // Timestamps run 1, 2, 3 and so on in the order given, so the first pair is the oldest
        // message.
        val messages = history.mapIndexed { i, (text, isAssistant) ->
            AiChatMessage(canvasId = "assistant-test", message = text, dateTime = i + 1L, isAssistant = isAssistant, image64 = null)
        }
        // The ticket count of three and the empty input and output states are this view model's
        // own. Its scope runs on the main dispatcher.
        val sse = SseViewModel(
            amplitude, mutableStateOf(3), "assistant-test", mutableStateOf(""), mutableStateOf(""), mutableStateOf(null),
            mutableStateListOf(), repoProvider, app, userInfo, CherrypicMetaInfoImpl(api, app), CoroutineScope(Dispatchers.Main),
        )
        // The history is passed as its own state, not loaded through the view model, so what is
        // drawn is exactly the given messages.
        rule.setContent {
            CanvasAssistantView(
                {}, sse, mutableStateOf<AiMessageDraftValue?>(null), {}, { _, _ -> }, mutableStateOf<ByteArray?>(null), {}, {},
                sse.messageInput, {}, sse.aiOutput, mutableStateOf(messages), sse.chattingTicketCount, {}, {},
            )
        }
    }

    @Test
    fun aNewUserHasNoChatTicketAndTheCountFollowsTheServer() = runBlocking {
        val user = TestAccounts.newUser()
        val token = TestAccounts.signIn(tokenRepo, user).accessToken
        // A freshly created user starts with zero tickets on the server.
        assertEquals(0, (subscriptionRepo.loadRemainingAiChatTicketCount(token) as ApiState.Success).data)
        // The store is locked while its ticket table, keyed by user id, is changed; the second
        // read must then return the new count.
        synchronized(StandIns.rest.store) { StandIns.rest.store.aiChatTickets()[user.id] = 3 }
        assertEquals(3, (subscriptionRepo.loadRemainingAiChatTicketCount(token) as ApiState.Success).data)
    }

    @Test
    fun everyStoredQuestionIsShownOnceAsTheUsersBubbleAndEveryAnswerAsTheAssistants() {
        showAssistant("q1" to false, "a1" to true, "q2" to false, "a2" to true)
        // The user's bubbles sit at the right, the assistant's at the left.
        val middle = rule.onRoot().getBoundsInRoot().right / 2
        // The unmerged tree is searched so the bounds are those of the text node itself, not of a
        // merged ancestor.
        fun bounds(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).getBoundsInRoot()
        // Each assertion carries the text as its message, so a failure names the bubble that is
        // out of place.
        for (question in listOf("q1", "q2")) assertTrue(question, bounds(question).left > middle)
        for (answer in listOf("a1", "a2")) assertTrue(answer, bounds(answer).right < middle)
    }

    @Test
    fun theStoredHistoryReadsOldestAtTheTopAndNewestJustAboveTheInput() {
        showAssistant("first question" to false, "last answer" to true)
        // A smaller top means higher on screen, so the oldest message, with timestamp 1, must sit
        // above the later one.
        fun top(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).getBoundsInRoot().top
        assertTrue(top("first question") < top("last answer"))
    }
}
