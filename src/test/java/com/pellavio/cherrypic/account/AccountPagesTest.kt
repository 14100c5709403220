/*
 * Drives the account pages' view models through real repositories wired to the REST store, then
 * checks both the view-model state and the store's own tables. A reflection proxy serves
 * RepositoryProvider by handing out one prebuilt repository per method name, so the view models
 * and the test's assertions share the same instances. View models run their work on an IO scope
 * and post callbacks to the main looper, so each step is awaited by idling that looper before its
 * result is asserted. Mailed codes are read back from the store by address and purpose instead of
 * being received by mail.
 */
package com.pellavio.cherrypic.account

import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import cherrypic.stub.GuardianConsent
import cherrypic.stub.PersonalInfo
import cherrypic.stub.StandIns
import cherrypic.stub.emailCodeLifeSeconds
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.status.EStatusPassword
import com.pellavio.cherrypic.data.enumData.type.ETypeGender
import com.pellavio.cherrypic.models.vo.date.CherrypicDateValue
import com.pellavio.cherrypic.data.enumData.status.EStatusPasswordRepeat
import com.pellavio.cherrypic.data.enumData.status.getNewEmailStatus
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.AccountRepository
import com.pellavio.cherrypic.repositories.repo.AlarmRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.stickitUi.pages.account.register.RegisterViewModel
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService
import com.pellavio.cherrypic.utils.account.logOutClear
import com.pellavio.cherrypic.utils.date.getTimeLimit15MinuteSeconds
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.MyRepository
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherryAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.stickitUi.pages.account.changePassword.ChangePasswordViewModel
import com.pellavio.cherrypic.stickitUi.pages.account.forgotPassword.ForgotPasswordViewModel
import com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.FourteenCheckViewModel
import com.pellavio.cherrypic.stickitUi.pages.account.setup.AccountSetupViewModel
import com.pellavio.cherrypic.stickitUi.pages.account.verifyEmail.VerifyEmailViewModel
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.testing.TestAccounts
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The account pages' view models against the REST stand-in, with the repositories built as the
 * app's graph builds them.
 */
@RunWith(CherrypicTestRunner::class)
class AccountPagesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)
    /**
     * Keys must match RepositoryProvider's method names exactly, because the proxy looks each call
     * up by name; a name with no entry makes getValue throw NoSuchElementException.
     */
    private val repos = mapOf<String, Any>(
        "accountRepo" to AccountRepository(prefs, getCherryAuthApi(app), amplitude, app, CherrypicUserEventImpl()),
        "tokenRepo" to TokenRepository(prefs),
        "userRepo" to UserRepository(api, app, amplitude),
        "metaRepo" to MetaRepository(api, app),
        "myRepo" to MyRepository(api, app),
        "alarmRepo" to AlarmRepository(prefs, api, app),
        "cherrypicRepo" to CherrypicRepository(api, userInfo, app),
        "subscriptionRepo" to SubscriptionRepository(api, CherrypicColorManagerImpl(), amplitude, CherrypicMetaInfoImpl(api, app), app, userInfo),
    )
    /**
     * Every call on the proxy, whatever its arguments, returns the single instance stored under
     * the method's name, so repeated calls such as tokenRepo() share sign-in state across view
     * models and assertions.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    /**
     * View-model coroutines run on IO threads rather than the main looper, so one idle of the
     * looper is not enough and the test has to poll.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * This is the same instance the view models get from the proxy, so logins and flags read here
     * reflect what they did.
     */
    private val accountRepo = repoProvider.accountRepo()
    private val store = StandIns.rest.store

    /** Runs the main looper until the view model's job (which posts its callbacks there) ends. */
    private fun Job?.await(until: () -> Boolean = { this!!.isCompleted }) {
        // Polls up to 2000 rounds with a 5 ms sleep each, about ten seconds plus idle time. The
        // default condition dereferences the receiver with !!, so a call on null must pass its own
        // condition, as the null.await { ... } calls do.
        repeat(2000) {
            // Runs whatever the IO work has posted to the main looper so far; those callbacks set
            // the flags that the conditions read.
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /**
     * Returns a code that is never equal to the given one: "000000" maps to "111111" and every
     * other code maps to "000000". This lets a test submit a wrong code on purpose.
     */
    private fun otherCode(code: String) = if (code == "000000") "111111" else "000000"

    /**
     * Each call builds fresh, empty Compose states, so two view models never share fields;
     * isNewUser is the only input the tests vary.
     */
    private fun fourteenCheckViewModel(isNewUser: Boolean) = FourteenCheckViewModel(isNewUser, mutableStateOf(null), mutableStateOf(null),
        mutableStateOf(getNewEmailStatus(null)), mutableStateOf(EStatusRegisterUsername.getStatusByUsername(null)), mutableStateOf(""),
        mutableStateOf(null), mutableStateOf(null), mutableStateOf(null), app, repoProvider, userInfo, scope, mutableStateOf(emptyList()))

    /**
     * Each call builds its own billing service and transaction repository, but shares the proxy's
     * repositories, userInfo and IO scope with the rest of the test.
     */
    private fun registerViewModel() = RegisterViewModel(
        _email = mutableStateOf(null), _password = mutableStateOf(null), _passwordRecheck = mutableStateOf(null),
        _userName = mutableStateOf(null), _emailCode = mutableStateOf(null), _token = mutableStateOf(""),
        _emailCodeVerify = mutableStateOf(null), _limitTimeString = mutableStateOf(""), emailCodeError = mutableStateOf(emptyList()),
        billingService = GoogleBillingService(app, userInfo, amplitude, TransactionRepository(api, userInfo, amplitude, app), repoProvider.tokenRepo()),
        application = app, repoProvider = repoProvider, userDefault = userInfo, viewModelScope = scope, amplitude = amplitude,
    )

    /** The register page filled in for [email] after the age check: its mailed code entered, then the form. */
    private fun registering(email: String, consentId: Int?) = registerViewModel().apply {
        setEmail(email)
        // The flag after the consent id is true exactly when a consent id is given. The request's
        // job is awaited to completion before the code is read.
        requestRegisterEmailCode(consentId, consentId != null, { fail("offline") }, { fail(it) }, {}).await()
        var verified = false
        // No job is awaited here; the wait polls the flag set by the success callback. The code
        // comes from the store's last register code for this address.
        setEmailCode(consentId, consentId != null, store.lastCode(email, "register")!!, { fail("offline") }, { fail(it) }, { verified = true })
        null.await { verified }
        // The same value goes into both fields so the recheck matches.
        setPassword("pw-12345")
        setPasswordRecheck("pw-12345")
        setName("newbie")
    }

    @Test
    fun forgotPasswordResetsItByTheMailedCode() {
        // The old password is fixed here so the test can later show that login no longer accepts
        // it.
        val user = TestAccounts.newUser(password = "old-pass1")
        val vm = ForgotPasswordViewModel(mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(null), mutableStateOf(null), mutableStateOf(emptyList()), app, repoProvider, userInfo, scope)
        vm.setEmail(user.email)
        var sent = false
        // For this view model the callbacks are ordered success, server error, offline, and the
        // lambdas are placed to match that order.
        vm.requestEmailCode({ sent = true }, { fail(it) }, { fail("offline") }).await()
        assertTrue(sent)
        // Read only after the send has completed, so it is the code just mailed.
        val code = store.lastCode(user.email, "password")!!
        vm.setPassword("new-pass1")
        vm.setPasswordRecheck("new-pass1")

        // A wrong code: the server refuses and the page's code is no longer verified.
        vm.setCode(otherCode(code))
        var error: String? = null
        // Both password fields already match, so the refusal can only come from the code.
        vm.changePassword({ fail("changed") }, { error = it }, { fail("offline") }).await()
        assertNotNull(error)
        assertEquals(false, vm.emailVerified.value)

        vm.setCode(code)
        var changed = false
        vm.changePassword({ changed = true }, { fail(it) }, { fail("offline") }).await()
        assertTrue(changed)
        // Both logins go straight through the repository, not the view model, to show the server
        // now accepts only the new password.
        runBlocking {
            assertTrue(accountRepo.login(user.email, "new-pass1") is ApiState.Success)
            assertTrue(accountRepo.login(user.email, "old-pass1") is ApiState.Error)
        }

        // An unknown address gets no code.
        vm.setEmail("nobody@test.example")
        // Reset so the next assertion sees only this call's outcome.
        error = null
        vm.requestEmailCode({ fail("sent") }, { error = it }, { fail("offline") }).await()
        assertNotNull(error)
    }

    @Test
    fun changePasswordChecksBothFieldsAndChangesIt() {
        val user = TestAccounts.newUser(password = "old-pass2")
        // Signing in stores the token in the shared tokenRepo that the view model reads.
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        val vm = ChangePasswordViewModel(mutableStateOf(null), mutableStateOf(null), app, repoProvider, userInfo, scope)
        // A short new password gives a length error, and the repeat field, still untouched,
        // reports empty.
        vm.onNewPasswordChange("short")
        assertEquals(EStatusPassword.NEW_PASSWORD_WRONG_LENGTH, vm.newPasswordMessage.value)
        assertEquals(EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_EMPTY, vm.newPasswordRepeatMessage.value)
        vm.onNewPasswordChange("new-pass2")
        vm.onNewPasswordRepeatChange("new-pass3")
        assertEquals(EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_INCORRECT, vm.newPasswordRepeatMessage.value)
        vm.onNewPasswordRepeatChange("new-pass2")
        assertEquals(EStatusPasswordRepeat.NEW_PASSWORD_REPEAT_CONFIRMED, vm.newPasswordRepeatMessage.value)

        var changed = false
        // For this view model the callbacks are ordered server error, offline, success.
        vm.changePassword({ fail(it) }, { fail("offline") }, { changed = true }).await()
        assertTrue(changed)
        runBlocking { assertTrue(accountRepo.login(user.email, "new-pass2") is ApiState.Success) }
    }

    @Test
    fun verifyEmailTakesTheLastCodeWhileItHolds() {
        val user = TestAccounts.newUser()
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        val vm = VerifyEmailViewModel(mutableStateOf(null), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(emptyList()), app, repoProvider, userInfo, scope)
        var sent = false
        vm.requestVerifyEmail({ fail("offline") }, { fail(it) }, { sent = true }).await()
        assertTrue(sent)
        // The countdown string is set once the send succeeds.
        assertNotNull(vm.limitTimeString.value)
        val code = store.lastCode(user.email, "verify")!!

        var error: String? = null
        // setEmailCode returns no job, so the wait polls the error flag set by its callback.
        vm.setEmailCode(otherCode(code), { fail("offline") }, { error = it }, { fail("verified") })
        null.await { error != null }
        // An expired code is refused too.
        emailCodeLifeSeconds = -1
        error = null
        try {
            vm.setEmailCode(code, { fail("offline") }, { error = it }, { fail("verified") })
            null.await { error != null }
        } finally {
            emailCodeLifeSeconds = 15 * 60L
        }
        // The user record still reads unverified after both refusals.
        assertFalse(user.isEmailVerified)

        var verified = false
        // The same right code, now within its lifetime, is accepted, which shows the earlier
        // refusal came from expiry alone.
        vm.setEmailCode(code, { fail("offline") }, { fail(it) }, { verified = true })
        null.await { verified }
        assertTrue(user.isEmailVerified)
    }

    @Test
    fun anUnder14NewUserGetsTheGuardiansConsentByTheirCode() {
        val vm = fourteenCheckViewModel(isNewUser = true)
        // 14 or older: a new user goes on with no guardian.
        var over = false
        // The result is asserted with no wait, so this path calls back before it returns.
        vm.setUserAgeOverFourteen({ fail(it) }, { fail("offline") }, { over = true })
        assertTrue(over)
        // An over-14 answer yields the pair false and null: not under 14, and no consent id.
        assertEquals(Pair(false, null), vm.getLegalGuardianValue())

        // After clear, the age answer reads null again, as if never given.
        vm.clear()
        assertEquals(null, vm.getLegalGuardianValue())
        // A nanoTime suffix keeps the address unique, so codes stored by earlier runs never match
        // it.
        val guardian = "guardian${System.nanoTime()}@test.example"
        vm.setLegalGuardianName("Guardian")
        vm.setLegalGuardianEmail(guardian)
        // requestEmail returns no job, so the wait polls the countdown string, which is set once
        // the send succeeds.
        vm.requestEmail()
        null.await { vm.limitTimeString.value != null }
        val code = store.lastCode(guardian, "guardian")!!

        var error: String? = null
        // Here the callbacks are ordered error, offline, success, unlike the register view model.
        vm.setEmailCode(otherCode(code), { error = it }, { fail("offline") }, { fail("verified") })
        null.await { error != null }
        var verified = false
        vm.setEmailCode(code, { fail(it) }, { fail("offline") }, { verified = true })
        null.await { verified }
        // After verification the pair reads true and a consent id, and registration then links
        // that id.
        val (under14, consentId) = vm.getLegalGuardianValue()!!
        assertTrue(under14)
        assertNotNull(consentId)

        // The registration links the consent to the new user, whose age check then holds; it serves no second user.
        val young = "young${System.nanoTime()}@test.example"
        // The wait ends once the store holds the new user, rather than when the job completes.
        registering(young, consentId).register(consentId, true, {}, { fail(it) }, language = "en").await { store.userByEmail(young) != null }
        val user = store.userByEmail(young)!!
        // The consent row, keyed by the consent id as a Long, now carries the new user's id.
        assertEquals(user.id, store.table<GuardianConsent>("guardian-consent")[consentId!!.toLong()]!!.userId)
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        var asked = false
        // The lambda must not run: for this signed-in user the linked consent already counts as a
        // passed check.
        fourteenCheckViewModel(isNewUser = false).ifFourteenCheckPassed({ fail(it) }, { fail("offline") }) { asked = true }.await()
        assertFalse(asked)
        assertTrue(accountRepo.getFourteenChecked())
        var refused: String? = null
        val other = "other${System.nanoTime()}@test.example"
        // Reusing the same consent for a second address is refused, and the store gains no such
        // user.
        registering(other, consentId).register(consentId, true, {}, { refused = it }, language = "en").await { refused != null }
        assertNull(store.userByEmail(other))
    }

    @Test
    fun accountSetupSavesTheBirthDateGenderAndChosenTastes() {
        val user = TestAccounts.newUser()
        TestAccounts.signIn(repoProvider.tokenRepo(), user)
        // The load fills keywords, while selected tracks the user's picks.
        val keywords = mutableStateListOf<String>()
        val selected = mutableStateListOf<String>()
        val vm = AccountSetupViewModel(mutableStateOf(false), keywords, mutableStateOf(null), mutableStateOf(null), selected,
            mutableStateOf(true), app, repoProvider, userInfo, scope)
        // Besides awaiting the job, the test waits until the list is filled, since the load's
        // result reaches the list through a posted callback.
        vm.loadTastesKeywords({ fail(it) }, { fail("offline") }).await()
        null.await { keywords.isNotEmpty() }
        assertTrue("animal" in keywords)
        // Adding two keywords and removing one leaves only "food", which the save must send.
        vm.addKeyword("animal")
        vm.addKeyword("food")
        vm.removeKeywords("animal")
        vm.setGender(ETypeGender.female)
        // The arguments are year, month and day, in the same order the store's fields are compared
        // below.
        vm.setBirthDate(CherrypicDateValue(2001, 2, 3))
        var saved = false
        vm.save({ fail(it) }, { fail("offline") }, { saved = true }).await()
        assertTrue(saved)
        // Personal info is keyed by user id.
        val info = store.table<PersonalInfo>("personal-info")[user.id]!!
        assertEquals(listOf(2001, 2, 3, "female"), listOf(info.birthYear, info.birthMonth, info.birthDay, info.gender))
        assertEquals(listOf("food"), info.tastes)
    }

    @Test
    fun logOutDropsTheDeviceTokenAndTheLocalSignIn() {
        val user = TestAccounts.newUser()
        val token = TestAccounts.signIn(repoProvider.tokenRepo(), user).accessToken
        // A device is registered directly through the repository, so log-out has a device token to
        // remove.
        runBlocking { repoProvider.alarmRepo().setDeviceToken(token, "device-1", "en") }
        // Each value is a pair of user id and device name.
        val devices = store.table<Pair<Long, String>>("device")
        assertTrue(devices.containsValue(user.id to "device-1"))
        // The flag is set first so that clearing it is observable.
        accountRepo.saveFourteenCheck(true)
        val billing = GoogleBillingService(app, userInfo, amplitude, TransactionRepository(api, userInfo, amplitude, app), repoProvider.tokenRepo())

        // logOutClear suspends, so it is launched on the IO scope and awaited like a view model's
        // job.
        scope.launch {
            logOutClear(token, amplitude, app.getSystemService(NotificationManager::class.java)!!, userInfo, billing,
                CherrypicColorManagerImpl(), repoProvider)
        }.await()
        // After log-out the device pair, the local sign-in and the age-check flag are all gone.
        assertFalse(devices.containsValue(user.id to "device-1"))
        assertFalse(repoProvider.tokenRepo().isLogin())
        assertFalse(accountRepo.getFourteenChecked())
    }

    @Test
    fun registerTakesTheMailedCode() {
        // A nanoTime suffix keeps the address unique.
        val email = "new${System.nanoTime()}@test.example"
        val vm = registerViewModel()
        vm.setEmail(email)
        // A null consent id with a false flag is a plain registration with no guardian.
        vm.requestRegisterEmailCode(null, false, { fail("offline") }, { fail(it) }, {}).await()
        // The page counts down from the server's send time: the code's 15 minutes are left.
        assertTrue(getTimeLimit15MinuteSeconds(vm.limitTimeString.value) in 895..900)
        val code = store.lastCode(email, "register")!!
        var error: String? = null
        // The register view model takes the consent id, the flag and the code, then callbacks
        // ordered offline, error, success.
        vm.setEmailCode(null, false, otherCode(code), { fail("offline") }, { error = it }, { fail("verified") })
        null.await { error != null }
        assertFalse(vm.emailVerified.value)
        var verified = false
        vm.setEmailCode(null, false, code, { fail("offline") }, { fail(it) }, { verified = true })
        null.await { verified }
        assertTrue(vm.emailVerified.value)

        vm.setPassword("pw-12345")
        vm.setPasswordRecheck("pw-12345")
        vm.setName("newbie")
        // The wait ends once the store holds the user.
        vm.register(null, false, {}, { fail(it) }, language = "en").await { store.userByEmail(email) != null }
        assertEquals("newbie", store.userByEmail(email)!!.name)
    }
}
