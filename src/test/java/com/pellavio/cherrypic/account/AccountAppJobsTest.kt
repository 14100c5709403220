package com.pellavio.cherrypic.account

import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.PersonalInfo
import cherrypic.stub.StandIns
import cherrypic.stub.User
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.application.activity.loginWithGoogle
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.data.enumData.type.ETypeSignOutReason
import com.pellavio.cherrypic.data.enumData.type.getTextRes
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.testing.AppHarness.launchMain
import com.pellavio.cherrypic.testing.AppHarness.open
import com.pellavio.cherrypic.testing.AppHarness.settle
import com.pellavio.cherrypic.testing.AppHarness.showsText
import com.pellavio.cherrypic.testing.AppHarness.until
import com.pellavio.cherrypic.testing.AppHarness.windowRoots
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The login choice, the e-mail, Google and Kakao logins, the account details and the deletion of
 * the account in the running app: MainActivity's graph, its routes and pages, on the REST stand-in.
 */
@RunWith(CherrypicTestRunner::class)
class AccountAppJobsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val store = StandIns.rest.store
    private fun text(id: Int) = app.getString(id)
    private val MainActivity.route get() = navController.currentDestination?.route

    /** Every Compose node of the app's windows (dialogs and menus included). */
    private fun nodes(): List<SemanticsNode> {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return windowRoots().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + children.flatMap { it.texts() }

    /** A tap on the innermost clickable node that shows the text or carries the test tag. */
    private fun tap(key: String) {
        val node = nodes().filter { SemanticsActions.OnClick in it.config && (it.config.getOrNull(SemanticsProperties.TestTag) == key || key in it.texts()) }
            .minByOrNull { it.texts().size } ?: error("nothing to tap: $key")
        node.config[SemanticsActions.OnClick].action!!()
        settle(600)
    }

    /** Typing into the screen's text field number [field]. */
    private fun type(field: Int, value: String) {
        nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!(AnnotatedString(value))
        settle()
    }

    /** A new user signed in as a login leaves the app, the user's info loaded. */
    private fun signedIn(main: MainActivity): User {
        val user = TestAccounts.newUser()
        val token = TestAccounts.signIn(main.tokenRepo, user).accessToken
        runBlocking { main.userDefault.loadUserInfo(token) }
        return user
    }

    @Test
    fun theLoginChoiceLeadsToEachWayOfSigningIn() {
        val main = launchMain().get()
        main.open("accounts")
        assertTrue(main.showsText(text(R.string.button_social_google)) && main.showsText(text(R.string.button_social_kakao)))
        tap(text(R.string.select_login_btn_login))
        assertEquals("accounts/login", main.route)
        main.navController.popBackStack()
        settle(600)
        tap(text(R.string.register_btn))
        assertEquals("accounts/register", main.route)
    }

    @Test
    fun aKakaoLoginThatFailsSaysSoAndLeavesTheUserLoggedOut() {
        val main = launchMain().get()
        main.open("accounts")
        tap(text(R.string.button_social_kakao))
        assertFalse(ShadowToast.getTextOfLatestToast().isNullOrEmpty())
        assertEquals("accounts", main.route)
        assertFalse(main.tokenRepo.isLogin())
    }
}
