package com.pellavio.cherrypic.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.HttpError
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
import com.pellavio.cherrypic.testing.AppHarness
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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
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

    /** What a test's pages still load lands before the next test starts (see [AppHarness.letTheBackgroundWorkLand]). */
    @After
    fun letTheBackgroundWorkLand() = AppHarness.letTheBackgroundWorkLand()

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
    fun anEmailLoginSignsInLoadsTheUserAndGoesHome() {
        val user = TestAccounts.newUser(password = "login-pw1")
        val main = launchMain().get()
        main.open("accounts/login")
        type(0, user.email)
        type(1, "login-pw1")
        tap("loginButton")
        assertTrue(until { main.route == "home" && main.userDefault.user.value?.userId == user.id })
        assertTrue(main.tokenRepo.isLogin())
    }

    @Test
    fun aRefusedEmailLoginShowsWhyAndSignsNobodyIn() {
        val user = TestAccounts.newUser(password = "login-pw2")
        val main = launchMain().get()
        main.open("accounts/login")
        // An address of the wrong form: the page says so and its button sends nothing.
        type(0, "not-an-address")
        type(1, "login-pw2")
        assertTrue(main.showsText(text(R.string.find_password_page_wrong_email_message)))
        tap("loginButton")
        assertNull(ShadowToast.getLatestToast())
        // A wrong password, then an address nobody registered: the server's reason is shown.
        type(0, user.email)
        type(1, "wrong-pw2")
        tap("loginButton")
        assertTrue(until { ShadowToast.getTextOfLatestToast() == text(R.string.c401_invalid_email_or_password) })
        type(0, "nobody${System.nanoTime()}@test.example")
        tap("loginButton")
        assertTrue(until { ShadowToast.getTextOfLatestToast() == text(R.string.c401_unregistered_email) })
        assertEquals("accounts/login", main.route)
        assertFalse(main.tokenRepo.isLogin())
    }

    @Test
    fun aGoogleLoginSendsTheIdTokenANewUserGoesToAccountSetupAKnownOneHome() {
        val main = launchMain().get()
        main.open("accounts")
        tap(text(R.string.button_social_google))
        val signIn = shadowOf(main).nextStartedActivityForResult
        assertNotNull(signIn)
        // The sign-in ends without an account: the page says it failed.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null)
        settle()
        assertEquals(text(R.string.message_client_google_login_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(main.tokenRepo.isLogin())

        // The account Google hands back (no Play services here): its id token goes to the server.
        val socialId = "g${System.nanoTime()}"
        fun googleGives(route: String) {
            tap(text(R.string.button_social_google))
            val job = CoroutineScope(Dispatchers.IO).launch { main.loginWithGoogle("$socialId@gmail.test", socialId, "id-token") }
            assertTrue(until { job.isCompleted && main.route == route })
        }
        googleGives("account-setup")
        assertEquals("google", store.users.values.single { it.socialId == socialId }.socialType)
        assertTrue(main.tokenRepo.isLogin())
        main.open("accounts")
        googleGives("home")
    }

    @Test
    fun aGoogleSignInAnsweringOkWithoutAnAccountSaysItFailed() {
        val main = launchMain().get()
        main.open("accounts")
        tap(text(R.string.button_social_google))
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent())
        settle()
        assertEquals(text(R.string.message_client_google_login_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(main.tokenRepo.isLogin())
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

    @Test
    fun editAccountShowsTheSavedDetailsAndSavesANewGender() {
        val main = launchMain().get()
        val user = signedIn(main)
        user.adAgreement = true
        val info = PersonalInfo(2000, 5, 6, "male").also { store.table<PersonalInfo>("personal-info")[user.id] = it }
        main.open("setting/edit_account")
        assertTrue(until { main.showsText("2000.05.06") && main.showsText(text(ETypeGender.male.getTextRes())) })
        tap(text(R.string.edit_account_page_gender_title))
        tap(text(ETypeGender.female.getTextRes()))
        tap(text(R.string.save_btn))
        tap("saveButton")
        assertTrue(until { info.gender == "female" && main.route == "home" })
        assertEquals(listOf(2000, 5, 6), listOf(info.birthYear, info.birthMonth, info.birthDay))
        assertTrue(user.adAgreement)
    }

    /** A signed-in user on the sign-out page, a reason chosen and its confirm dialog open. */
    private fun atTheSignOutDialog(): Pair<MainActivity, User> {
        // The reason menu is a Popup, which asks for a frame on every frame; Robolectric's running
        // Choreographer serves each at once (advancing the clock), so the looper never idled. Paused,
        // a frame comes only as settle() advances the clock.
        ShadowChoreographer.setPaused(true)
        val main = launchMain().get()
        val user = signedIn(main)
        main.open("setting/sign_out")
        tap(text(R.string.sign_out_page_reason_null))
        tap(text(ETypeSignOutReason.NO_USE.getTextRes()))
        tap("signOutConfirmButton")
        return main to user
    }

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        val (main, user) = atTheSignOutDialog()
        // The dialog counts the days since the user joined: none yet.
        assertTrue(main.showsText(text(R.string.sign_out_page_sign_out_dialog_content_prefix) + 0 + text(R.string.sign_out_page_sign_out_dialog_content_suffix)))
        tap("signOutButton")
        assertTrue(until { user.id !in store.users && main.showsText(text(R.string.sign_out_page_sign_out_finished_dialog_title)) })
        assertFalse(main.tokenRepo.isLogin())
        // The account is gone: its e-mail and password no longer sign in.
        runBlocking { assertTrue(main.accountRepo.login(user.email, "password1!") is ApiState.Error) }
    }

    @Test
    fun aRefusedAccountDeletionCanBeConfirmedAgain() {
        val (main, user) = atTheSignOutDialog()
        // The server refuses the first deletion: its reason is shown and the account stays.
        var refused = false
        StandIns.rest.beforeAnswer = { if (it.exchange.requestURI.path == "/v2/api/auth/account" && !refused) { refused = true; throw HttpError(500, "c500_internal_server_error") } }
        val toasts = ShadowToast.shownToastCount()
        tap("signOutButton")
        assertTrue(until { ShadowToast.shownToastCount() > toasts })
        StandIns.rest.beforeAnswer = {}
        assertTrue(refused && user.id in store.users)
        // The dialog's button sends it again.
        tap("signOutButton")
        assertTrue(until { user.id !in store.users && main.showsText(text(R.string.sign_out_page_sign_out_finished_dialog_title)) })
    }
}
