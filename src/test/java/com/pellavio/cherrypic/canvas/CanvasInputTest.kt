/*
 * Feeds synthetic finger MotionEvents straight into InputView.onTouchEvent and records, in order,
 * which callbacks fire as short strings in calls. drawn keeps each Touch passed to onDraw for the
 * serialization test. The touch helper gives pointer i the id i, y 10 and pressure 1, so the
 * gestures differ only in x positions, actions and event times.
 */
package com.pellavio.cherrypic.canvas

import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import androidx.test.core.app.ApplicationProvider
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.InputView
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Touch
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.pellavio.cherrypic.testing.CherrypicTestRunner

/** The canvas's touch rules: one finger draws, a second finger turns the stroke into a move, quick taps undo and redo. */
@RunWith(CherrypicTestRunner::class)
class CanvasInputTest {
    private val calls = mutableListOf<String>()
    private val drawn = mutableListOf<Touch>()
    private val view = InputView(ApplicationProvider.getApplicationContext()).apply {
        // Only the x coordinate is recorded, truncated to an integer, for example 10.5 becomes 10.
        setOnDraw { t, _, _, _, _ -> calls += "draw ${t.location.x.toInt()}"; drawn += t }
        setOnEndDraw { _, _ -> calls += "end" }
        setOnCancelDraw { calls += "cancel" }
        // Logs the first and third arguments' x as "from>to".
        setOnTransform { a, _, c, _ -> calls += "move ${a.location.x.toInt()}>${c.location.x.toInt()}" }
        setOnEndTransform { calls += "endMove" }
        setOnUndo { calls += "undo" }
        setOnRedo { calls += "redo" }
    }

    private fun touch(time: Long, action: Int, vararg xs: Float) {
        // Pointer ids equal their index, so the second finger always has id 1.
        val props = Array(xs.size) { i -> PointerProperties().apply { id = i; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(xs.size) { i -> PointerCoords().apply { x = xs[i]; y = 10f; pressure = 1f } }
        // downTime is 0 for every event, and time sets eventTime; the remaining arguments are zero
        // metadata, with x and y precision 1.
        val event = MotionEvent.obtain(0, time, action, xs.size, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        view.onTouchEvent(event)
        event.recycle()
    }

    /**
     * Pointer-down action with pointer index 1 (and index 2 in third) shifted into the action's
     * index bits.
     */
    private val second = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
    private val third = MotionEvent.ACTION_POINTER_DOWN or (2 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)

    @Test
    fun oneFingerDrawsAndASecondFingerCancelsTheStrokeToMoveTheCanvas() {
        touch(0, MotionEvent.ACTION_DOWN, 10f)
        touch(10, MotionEvent.ACTION_MOVE, 50f)
        touch(20, MotionEvent.ACTION_UP, 50f)
        touch(100, MotionEvent.ACTION_DOWN, 10f)
        touch(110, second, 10f, 90f)
        touch(120, MotionEvent.ACTION_MOVE, 30f, 90f)
        touch(130, MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30f, 90f)
        touch(140, MotionEvent.ACTION_UP, 30f)
        // The first stroke draws at 10 and 50 and ends. The second draws at 10, is cancelled when
        // a second finger lands, and the rest becomes a move from 10 to 30.
        assertEquals(listOf("draw 10", "draw 50", "end", "draw 10", "cancel", "move 10>30", "endMove"), calls)
    }

    @Test
    fun quickTwoAndThreeFingerTapsUndoAndRedoButASlowTapDoesNot() {
        // Gesture one is two fingers up within 50 ms and gives undo. Gesture two is three fingers
        // within 50 ms and gives redo. Gesture three holds two fingers until 5000 ms and gives
        // neither.
        touch(0, MotionEvent.ACTION_DOWN, 10f); touch(5, second, 10f, 90f); touch(50, MotionEvent.ACTION_UP, 10f)
        touch(100, MotionEvent.ACTION_DOWN, 10f); touch(105, second, 10f, 90f); touch(106, third, 10f, 90f, 150f)
        touch(150, MotionEvent.ACTION_UP, 10f)
        touch(200, MotionEvent.ACTION_DOWN, 10f); touch(205, second, 10f, 90f); touch(5000, MotionEvent.ACTION_UP, 10f)
        assertEquals(listOf("undo", "redo"), calls.filter { it == "undo" || it == "redo" })
    }

    @Test
    fun aTwoFingerTapUndoesThoughTheFingersJitterByLessThanTheTouchSlop() {
        touch(0, MotionEvent.ACTION_DOWN, 10f); touch(5, second, 10f, 90f)
        // Half-pixel moves stay under the touch slop, so the gesture still counts as a tap.
        touch(20, MotionEvent.ACTION_MOVE, 10.5f, 90.5f); touch(50, MotionEvent.ACTION_UP, 10.5f)
        assertEquals(listOf("undo"), calls.filter { it == "undo" || it == "redo" })
    }

    @Test
    fun aDrawnTouchComesBackWholeFromJavaSerialization() {
        touch(0, MotionEvent.ACTION_DOWN, 10f); touch(10, MotionEvent.ACTION_MOVE, 50f)
        // writeObject throws NotSerializableException unless Touch is Serializable, and the
        // comparison uses Touch's equals.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(drawn.first()) } }
        assertEquals(drawn.first(), ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).readObject())
    }
}
