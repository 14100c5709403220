package com.pellavio.cherrypic.canvas

import android.app.Application
import android.graphics.PointF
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
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreateLayerWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.RedoWork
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
 * The canvas editor (job 28) through its view model on the native canvas stand-in: a new canvas
 * gets its paper and layer as draft files, layer edits undo and redo, and the draft loads back.
 * The work queue that the canvas view's timer drains on a device is drained here.
 */
@RunWith(CherrypicTestRunner::class)
class CanvasEditorTest {
    companion object {
        init { System.loadLibrary("Cherrypic") }
    }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val prefs = getCherrypicSharedPreference(app)
    private val amplitude = getAmplitude(app)
    private val api = getCherrypicApi(app)
    private val repos = mapOf<String, Any>("canvasSettingRepo" to CanvasSettingRepository(prefs), "tokenRepo" to TokenRepository(prefs))
    private val repoProvider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RepositoryProvider::class.java)) { _, m, _ ->
        repos.getValue(m.name)
    } as RepositoryProvider
    private val userInfo = CherrypicUserInfoImpl(api, CherrypicColorManagerImpl(), amplitude, app)

    private fun editor(type: CanvasType) = CanvasViewModel(
        amplitude, activity, app, repoProvider, userInfo, CoroutineScope(Dispatchers.Main), type,
        mutableStateOf(0L), mutableStateOf(1f), mutableStateOf(PointF(0f, 0f)), mutableStateOf(0f), mutableStateOf(1f),
        mutableStateOf(Tool.PAINT), mutableStateOf(0), mutableStateOf(0.5f), mutableStateOf(0.5f), mutableStateOf(1f),
        mutableStateListOf(), mutableStateOf(0), mutableStateListOf(), mutableStateOf(0), mutableStateOf(null),
        mutableStateListOf(), mutableStateOf(null), mutableStateOf(null), mutableStateListOf(), mutableStateListOf(),
        mutableStateOf(0), mutableStateListOf(), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
        mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
    ).apply { initialize(type); drain() }

    private fun CanvasViewModel.drain() {
        while (true) (getWork() ?: return).work(this)
    }

    @Test
    fun aNewCanvasGetsAPaperWhoseLayersUndoRedoAndLoadBackFromTheDraft() {
        val type = CanvasType.PlainCanvas("editor-test")
        val editor = editor(type)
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
        val names = editor.layers.map { it.name }
        val papers = editor.papers.map { it.name }
        editor.destroy()

        val reopened = editor(type)
        assertEquals(papers, reopened.papers.map { it.name })
        assertEquals(names, reopened.layers.map { it.name })
        reopened.destroy()
    }
}
