package com.pellavio.cherrypic.testing

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.MainActivity
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.CanvasView
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.InputView
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The app as Android runs it: MainActivity (its fields from CherrypicApp's Hilt component), the
 * graph's NavHost, a route followed, and the text its screen shows (every window's Compose
 * semantics, dialogs included).
 */
object AppHarness {
    /** MainActivity started as SplashActivity starts it, with the "deeplink" extra when given. */
    fun launchMain(deeplink: String? = null): ActivityController<MainActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        if (deeplink != null) intent.putExtra("deeplink", deeplink)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { settle() }
    }

    /** Follows a route of CherryNavGraph as the app's own navigate calls do. */
    fun MainActivity.open(route: String): String? {
        navController.navigate(route)
        settle()
        return navController.currentDestination?.route
    }

    /** Runs the main looper (and Compose's frames) for a while; the app's network calls run meanwhile. */
    fun settle(millis: Long = 300) {
        repeat((millis / 50).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Nothing draws here, and Compose lays out a change of content when its view draws.
            windowRoots().forEach { it.measureAndLayoutForTest() }
            Thread.sleep(10)
        }
    }

    /**
     * Settles for 3 s of real time. The app's background work (a page's loads) posts to the main looper
     * after a test's last check; a post that the next test's reset drops leaves Compose's main
     * dispatcher waiting for it, and later tests' pages never recompose. Settled here, it lands.
     */
    fun letTheBackgroundWorkLand() {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) settle(100)
    }

    /** Settles until the condition holds (or 30 s pass: a cold first start on a busy machine is slow); returns it. */
    fun until(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) return false
            settle(100)
        }
        return true
    }

    /** The text of every Compose node in the app's windows (the activity's and its dialogs'). */
    fun screenText(): List<String> = windowRoots().flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The Compose roots of the app's windows. */
    fun windowRoots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        return roots.filterIsInstance<View>().flatMap { composeRoots(it) }
    }

    fun Activity.showsText(text: String) = screenText().any { it.contains(text) }

    private fun composeRoots(view: View): List<RootForTest> = when {
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that [node] and the nodes under it show, edited texts included. */
    fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }

    /** Every Compose node of the app's windows. */
    fun nodes(root: RootForTest? = null): List<SemanticsNode> =
        (root?.let(::listOf) ?: windowRoots()).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    /** The Compose node tagged [tag], if one shows. */
    fun tagged(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun SemanticsNode.shows(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true

    /**
     * Taps the Compose node tagged [tag], or else the first showing it as text (its nearest clickable node), as a touch does.
     * With [after], it looks only past the node that [after] names (by tag or text), and there an empty [tag] takes the first
     * clickable node that shows no text: an icon, such as the "…" menu beside a name.
     */
    fun tap(tag: String, after: String? = null) {
        fun List<SemanticsNode>.named(key: String) =
            firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == key } ?: first { it.shows(key) }
        var nodes = nodes()
        if (after != null) nodes = nodes.drop(nodes.indexOf(nodes.named(after)) + 1)
        tap(if (tag.isNotEmpty()) nodes.named(tag)
            else nodes.first { SemanticsActions.OnClick in it.config && all(it).none { n -> n.shows("") } })
    }

    /** Taps [node] (or its nearest clickable node), as a touch does. */
    fun tap(node: SemanticsNode) {
        var clickable = node
        while (clickable.config.getOrNull(SemanticsActions.OnClick) == null) clickable = clickable.parent!!
        clickable.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * Presses the first Compose node showing [text] with a finger held down until [shown] holds (past the long-press
     * timeout; up to 30 s, as on a busy machine the timeout's resume comes late), then lifts it.
     */
    fun longPress(text: String, shown: () -> Boolean) {
        val (root, at) = placeOf(text)
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.x, at.y, 0).let {
            (root as View).dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN)
        // (Compose times the long press on a real-time clock, then resumes on the main looper)
        until(shown)
        touch(MotionEvent.ACTION_UP)
        settle()
    }

    /** The window root holding the first Compose node showing [text], and that node's centre. */
    private fun placeOf(text: String): Pair<RootForTest, Offset> {
        val root = windowRoots().first { root -> nodes(root).any { it.shows(text) } }
        return root to nodes(root).first { it.shows(text) }.boundsInRoot.center
    }

    /** A finger put down on [root] at ([x], [y]), moved eight steps of ([dx], [dy]) [stepMillis] apart, and lifted on the last. */
    private fun drag(root: View, x: Float, y: Float, dx: Float, dy: Float, stepMillis: Long) {
        val down = SystemClock.uptimeMillis()
        for (i in 0..8) MotionEvent.obtain(down, down + stepMillis * i, if (i == 0) MotionEvent.ACTION_DOWN else if (i == 8) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE,
            x + dx * i, y + dy * i, 0).let { root.dispatchTouchEvent(it); it.recycle() }
    }

    /** A finger pulled down from the first Compose node showing [text], as a pull to refresh is. */
    fun pull(text: String) {
        val (root, at) = placeOf(text)
        drag(root as View, at.x, at.y, 0f, 40f, 20L)
        settle()
    }

    /** The first view of [type] in the app's windows. */
    fun <T> viewOf(type: Class<T>): T? {
        fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())
        return windowRoots().flatMap { (it as View).all() }.filterIsInstance(type).firstOrNull()
    }

    /**
     * Runs the small canvas's queued works as its view's timer runs them on a device (Robolectric draws no TextureView,
     * so the surface that starts that timer never comes); true once the canvas is open with a layer.
     */
    private fun drainCanvas(): Boolean {
        val vm = viewOf(CanvasView::class.java)?.viewModel ?: return false
        while (true) (vm.getWork() ?: break).work(vm)
        return vm.address.value != 0L && vm.layers.isNotEmpty()
    }

    /** A finger drawn across the middle of the small canvas's touch layer, in the canvas's colour, run and recorded; then "Done". */
    fun drawStroke() {
        check(until { drainCanvas() })
        val input = viewOf(InputView::class.java)!!
        val at = IntArray(2).also { input.getLocationInWindow(it) }
        drag(input.rootView, at[0] + input.width * .3f, at[1] + input.height / 2f, input.width * .05f, 0f, 10L)
        check(until { drainCanvas() && viewOf(CanvasView::class.java)!!.viewModel!!.records.isNotEmpty() })
        tap(ApplicationProvider.getApplicationContext<Context>().getString(R.string.complete))
    }
}
