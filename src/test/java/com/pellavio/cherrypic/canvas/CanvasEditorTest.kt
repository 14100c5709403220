/*
 * Builds a real CanvasViewModel and UploadViewModel under Robolectric and wires their repositories
 * by hand through a reflective RepositoryProvider. The editor is driven by queuing work objects
 * with addWork and then running them with drain, so every assertion comes after a drain. Layer and
 * paper edits are checked through undo and redo, and through a second editor built with the same
 * CanvasType, which has to read the draft back. The publishing tests sign a test account in
 * through the shared tokenRepo, wait in publish, and then read the stored post by its uploaded id
 * from StandIns.rest.store.
 */
package com.pellavio.cherrypic.canvas

import android.app.Application
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import com.google.firebase.FirebaseApp
import cherrypic.stub.StandIns
import cherrypic.stub.UploadedPost
import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseMoney
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseRequirement
import com.pellavio.cherrypic.repositories.repo.FollowRepository
import com.pellavio.cherrypic.repositories.repo.PostRepository
import com.pellavio.cherrypic.repositories.repo.UserRepository
import com.pellavio.cherrypic.testing.TestAccounts
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadStep
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.testing.CherrypicTestRunner
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.nativeGetCanvasBitmap
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ClearPaperWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreateLayerWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreatePaperWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DeletePaperWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.DrawWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.EndDrawWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.MergeLayerWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.SelectLayerWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.UndoWork
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The canvas editor and publishing its pages through their view models on the native canvas stand-in: a new canvas
 * gets its paper and layer as draft files, layer edits undo and redo, and the draft loads back.
 * The work queue that the canvas view's timer drains on a device is drained here.
 */
@RunWith(CherrypicTestRunner::class)
class CanvasEditorTest {
    companion object {
        /**
         * Loads the Cherrypic native library once for the class, before any instance exists;
         * nativeGetCanvasBitmap is called from this library in the stroke test.
         */
        init { System.loadLibrary("Cherrypic") }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * setup drives the activity through create, start and resume, so the editor gets a running
     * Activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * Property initializers and init blocks run in declaration order, so Firebase is ready before
     * the preferences, Amplitude and API below are built. Checking getApps first keeps
     * initializeApp from being called when a default app already exists, which would throw.
     */
    init { if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app) }
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val tokenRepo = TokenRepository(prefs)
    /**
     * The keys are the RepositoryProvider method names that the proxy below answers; tokenRepo is
     * this same instance, so signing in through it is seen by both view models.
     */
    private val repos = mapOf<String, Any>(
        "canvasSettingRepo" to CanvasSettingRepository(prefs), "tokenRepo" to tokenRepo,
        "postRepo" to PostRepository(api, amplitude, app), "followRepo" to FollowRepository(api, app),
        "userRepo" to UserRepository(api, app, amplitude),
    )
    /**
     * Every call on the proxy is answered by the map entry named like the called method, for
     * example tokenRepo() returns tokenRepo above; getValue throws NoSuchElementException for a
     * method with no entry.
     */
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)

    /**
     * After initialize(type), the apply block drains the queue, so any work queued during
     * initialization has run before the caller reads papers or layers.
     */
    private fun editor(type: CanvasType) = CanvasViewModel(
        amplitude, activity, app, repoProvider, userInfo, CoroutineScope(Dispatchers.Main), type,
        mutableStateOf(0L), mutableStateOf(1f), mutableStateOf(PointF(0f, 0f)), mutableStateOf(0f), mutableStateOf(1f),
        mutableStateOf(Tool.PAINT), mutableStateOf(0), mutableStateOf(0.5f), mutableStateOf(0.5f), mutableStateOf(1f),
        mutableStateListOf(), mutableStateOf(0), mutableStateListOf(), mutableStateOf(0), mutableStateOf(null),
        mutableStateListOf(), mutableStateOf(null), mutableStateOf(null), mutableStateListOf(), mutableStateListOf(),
        mutableStateOf(0), mutableStateListOf(), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
        mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
    ).apply { initialize(type); drain() }

    /**
     * Uses the same repoProvider and userInfo as the editor, so it publishes as whichever account
     * tokenRepo holds.
     */
    private fun upload() = UploadViewModel(
        mutableStateOf(false), mutableStateOf(false), mutableStateOf(UploadStep.DATA), mutableStateOf(1f), mutableStateOf(null),
        mutableStateOf(false), mutableStateOf(false), mutableStateOf(true), mutableStateListOf(), mutableStateOf(""),
        mutableStateOf(false), mutableStateOf(""), mutableStateOf(null), amplitude, mutableStateListOf(), mutableStateListOf(),
        mutableStateOf(true), mutableStateOf(null), mutableStateOf(false), mutableStateOf(false), mutableStateOf(""),
        mutableStateListOf(), mutableStateOf(ETypePurchaseRequirement.default()), mutableStateOf(null),
        mutableStateOf(ETypePurchaseMoney.LIKE_POST), app, repoProvider, userInfo, CoroutineScope(Dispatchers.Main), mutableStateOf(""),
    )

    /** Publishes the canvas and waits until the post is made or an error is reported; returns the errors. */
    private fun UploadViewModel.publish(editor: CanvasViewModel): List<String> {
        // createPost reports errors through the first callback and a lost connection through the
        // second; both land in this list.
        val errors = mutableListOf<String>()
        val job = createPost(editor, { errors += it }, { errors += "disconnected" })
        // Each of up to 2000 rounds idles the main looper, which runs the coroutine work posted on
        // Dispatchers.Main, and then sleeps 5 ms, so the wait lasts about 10 s plus idle time.
        // Once a result exists, the remaining rounds only repeat the check.
        repeat(2000) {
            if (uploadedPostId.value != null || errors.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        // The job is cancelled whether or not it finished. An empty list together with a null
        // uploadedPostId means the wait ran out.
        job.cancel()
        return errors
    }

    private fun CanvasViewModel.drain() {
        // Runs one work at a time against this editor until getWork returns null.
        while (true) (getWork() ?: return).work(this)
    }

    @Test
    fun aNewCanvasGetsAPaperWhoseLayersUndoRedoAndLoadBackFromTheDraft() {
        val type = CanvasType.PlainCanvas("editor-test")
        val editor = editor(type)
        // A new canvas has exactly one paper; its starting layer count is not fixed, only at least
        // one.
        assertEquals(1, editor.papers.size)
        val firstLayers = editor.layers.size
        assertTrue(firstLayers >= 1)

        editor.addWork(CreateLayerWork()); editor.drain()
        assertEquals(firstLayers + 1, editor.layers.size)
        editor.addWork(UndoWork()); editor.drain()
        assertEquals(firstLayers, editor.layers.size)
        editor.addWork(RedoWork()); editor.drain()
        assertEquals(firstLayers + 1, editor.layers.size)
        // Undo after redo takes the same step back again.
        editor.addWork(UndoWork()); editor.drain()
        assertEquals(firstLayers, editor.layers.size)
        editor.addWork(RedoWork()); editor.drain()
        // These names come after the final redo, so the extra layer is part of what the reopened
        // editor must load.
        val names = editor.layers.map { it.name }
        val papers = editor.papers.map { it.name }
        editor.destroy()

        // Same CanvasType name, so this editor opens the draft that the first one wrote.
        val reopened = editor(type)
        assertEquals(papers, reopened.papers.map { it.name })
        assertEquals(names, reopened.layers.map { it.name })
        reopened.destroy()
    }

    /** A stroke begun by holding the pen past the long-press time (InputView's long tap) paints all its dabs, and undoes in place. */
    @Test
    fun aStrokeBegunWithALongPressPaintsAllItsDabs() {
        val editor = editor(CanvasType.PlainCanvas("long-press-test"))
        // Sample points lie in 0..1 and are scaled by 1024, so y .5 reads row 512 and, for
        // example, x .3 reads column 307.
        fun painted(x: Float) = nativeGetCanvasBitmap(editor.address.value)!!.getPixel((x * 1024).toInt(), 512) == Color.BLACK
        // The first sample, the same point once held past the long-press time, then the move.
        editor.addWork(DrawWork(PointF(.2f, .5f), 1f, false, false, false))
        // Same point as the first sample, with the second flag now true; the moves below also set
        // the first flag.
        editor.addWork(DrawWork(PointF(.2f, .5f), 1f, false, true, false))
        for (x in listOf(.4f, .6f, .8f)) editor.addWork(DrawWork(PointF(x, .5f), 1f, true, true, false))
        editor.addWork(EndDrawWork(false)); editor.drain()
        // .3, .5 and .7 lie between the samples at .2, .4, .6 and .8, so this passes only if the
        // stroke is filled in between dabs.
        assertTrue(listOf(.2f, .3f, .5f, .7f, .8f).all { painted(it) })
        // Undo goes back to the first dab, where it was; redo brings the stroke back.
        editor.addWork(UndoWork()); editor.drain()
        // After undo, the first dab at .2 remains and the end at .8 is gone.
        assertEquals(listOf(true, false), listOf(painted(.2f), painted(.8f)))
        editor.addWork(RedoWork()); editor.drain()
        assertTrue(painted(.8f))
        editor.destroy()
    }

    /** The canvas's pages are published as a post, with the description's tags. */
    @Test
    fun theCanvasIsPublishedAsAPostWithItsPagesAndTags() {
        val user = TestAccounts.newUser()
        TestAccounts.signIn(tokenRepo, user)
        val editor = editor(CanvasType.PlainCanvas("publish-test"))
        val upload = upload()
        // The callback throws, so the test fails if the description is refused.
        upload.setDescription("my first #drawing") { error("too long") }
        upload.setPostCategory(ECategoryHomePost.paint)
        assertEquals(emptyList<String>(), upload.publish(editor))
        // Posts are keyed by id in the "post" table; getValue fails if the uploaded id was never
        // stored.
        val post = StandIns.rest.store.table<UploadedPost>("post").getValue(upload.uploadedPostId.value!!)
        assertEquals(user.id, post.userId)
        // endsWith allows a prefix such as the '#' from "#drawing".
        assertTrue(post.tags.single().endsWith("drawing"))
        // One page per paper.
        assertEquals(editor.papers.size, post.pages.size)
        editor.destroy()
    }

    /** Redoing a paper's deletion shows the layers of the paper that stays. */
    @Test
    fun redoingAPaperDeletionShowsTheRemainingPapersLayers() {
        val editor = editor(CanvasType.PlainCanvas("delete-paper-test"))
        val firstLayers = editor.layers.map { it.name }
        // Both works run in one drain: a second paper is added and then deleted.
        editor.addWork(CreatePaperWork()); editor.addWork(DeletePaperWork()); editor.drain()
        editor.addWork(UndoWork()); editor.addWork(RedoWork()); editor.drain()
        // After redoing the delete, paper index 0 must be selected and must show the first paper's
        // original layer names.
        assertEquals(listOf(0, firstLayers), listOf(editor.paperIndex.value, editor.layers.map { it.name }))
        editor.destroy()
    }

    /** Redoing a clear selects the cleared paper's only layer, whichever layer was selected before. */
    @Test
    fun redoingAClearSelectsTheClearedPapersLayer() {
        val editor = editor(CanvasType.PlainCanvas("clear-paper-test"))
        // Layer indices start at 0, so SelectLayerWork(1) selects the newly created second layer
        // before the clear.
        editor.addWork(CreateLayerWork()); editor.addWork(SelectLayerWork(1)); editor.addWork(ClearPaperWork()); editor.drain()
        editor.addWork(UndoWork()); editor.addWork(RedoWork()); editor.drain()
        // After redo: a single layer, at index 0.
        assertEquals(listOf(1, 0), listOf(editor.layers.size, editor.layerIndex.value))
        editor.destroy()
    }

    /** A merged layer is what the draft loads back, in place of the two it was made from. */
    @Test
    fun twoMergedLayersLoadBackFromTheDraftAsOne() {
        val type = CanvasType.PlainCanvas("merge-test")
        val editor = editor(type)
        // A second layer is created and then merged; the merged result's names are what the draft
        // must reproduce.
        editor.addWork(CreateLayerWork()); editor.addWork(MergeLayerWork()); editor.drain()
        val names = editor.layers.map { it.name }
        editor.destroy()
        val reopened = editor(type)
        assertEquals(names, reopened.layers.map { it.name })
        reopened.destroy()
    }

    /** A five-digit price in cherries reaches the server as it was entered. */
    @Test
    fun aFiveDigitPriceIsPublishedAsEntered() {
        TestAccounts.signIn(tokenRepo, TestAccounts.newUser())
        val editor = editor(CanvasType.PlainCanvas("price-test"))
        val upload = upload()
        upload.setPostCategory(ECategoryHomePost.paint)
        // The price is entered as the string "50000".
        upload.setPurchaseMoney(ETypePurchaseMoney.CHERRY_COIN); upload.setPrice("50000")
        assertEquals(emptyList<String>(), upload.publish(editor))
        // The stored price must equal the integer 50000, unchanged.
        assertEquals(50000, StandIns.rest.store.table<UploadedPost>("post").getValue(upload.uploadedPostId.value!!).price)
        editor.destroy()
    }
}
