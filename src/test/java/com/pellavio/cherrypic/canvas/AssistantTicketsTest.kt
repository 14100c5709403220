package com.pellavio.cherrypic.canvas

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.StandIns
import cherrypic.stub.aiChatTickets
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The drawing assistant's chat tickets as its view model refreshes them, through the
 * subscription repository against the stand-in: a new user has none, and the count follows the
 * server's.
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

    @Test
    fun aNewUserHasNoChatTicketAndTheCountFollowsTheServer() = runBlocking {
        val user = TestAccounts.newUser()
        val token = TestAccounts.signIn(tokenRepo, user).accessToken
        assertEquals(0, (subscriptionRepo.loadRemainingAiChatTicketCount(token) as ApiState.Success).data)
        synchronized(StandIns.rest.store) { StandIns.rest.store.aiChatTickets()[user.id] = 3 }
        assertEquals(3, (subscriptionRepo.loadRemainingAiChatTicketCount(token) as ApiState.Success).data)
    }
}
