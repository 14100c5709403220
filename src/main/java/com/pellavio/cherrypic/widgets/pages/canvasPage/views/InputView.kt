/*
 * Turns raw touch events into drawing, canvas-transform and undo/redo callbacks for a Compose
 * screen. InputViewComposable creates one InputView and pushes the latest callback lambdas into it
 * through its setters. In onTouchEvent, ACTION_DOWN resets the shared gesture fields, moves feed
 * either draw or the two-pointer transform, and ACTION_UP decides between ending a stroke and a
 * short multi-finger tap. Those fields only hold meaning within one gesture.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.math.hypot
import kotlin.math.max

const val ACTION_STYLUS_DOWN = 211
const val ACTION_STYLUS_MOVE = 213
const val ACTION_STYLUS_UP = 212

@Composable
fun InputViewComposable(
    modifier: Modifier = Modifier,
    onDraw: ((touch: Touch, color: Int, pixelPerfect: Boolean, erasing: Boolean, vector: Boolean) -> Unit)? = null,
    onEndDraw: ((touch: Touch, changeCommitted: Boolean) -> Unit)? = null,
    onCancelDraw: ((touch: Touch) -> Unit)? = null,
    onTransform: ((a: Touch, b: Touch, origA: Touch, origB: Touch) -> Unit)? = null,
    onEndTransform: (() -> Unit)? = null,
    onUndo: (() -> Unit)? = null,
    onRedo: (() -> Unit)? = null,
) {
    // factory runs once per view, but update runs again on each recomposition, so new lambdas
    // replace the old ones instead of staying captured from the first call.
    AndroidView(
        factory = { context ->
            InputView(context)
        },
        modifier = modifier,
        update = {
            it.setOnDraw(onDraw)
            it.setOnEndDraw(onEndDraw)
            it.setOnCancelDraw(onCancelDraw)
            it.setOnTransform(onTransform)
            it.setOnEndTransform(onEndTransform)
            it.setOnUndo(onUndo)
            it.setOnRedo(onRedo)
        }
    )
}

/**
 * The canvas's touch layer (written where the first commit left the class out, from
 * InputViewComposable's callers). One pointer draws: onDraw for each sample (its tool type, whether
 * the previous and this sample are a long tap, i.e. the pointer held still past the long-press
 * timeout, and whether the stylus button is pressed), onEndDraw when it lifts. A second pointer
 * cancels the stroke and moves the canvas: onTransform gets the pair's previous positions, then the
 * current ones. A quick tap of two fingers undoes, of three fingers redoes.
 */
class InputView(context: Context) : View(context) {
    private var onDraw: ((Touch, Int, Boolean, Boolean, Boolean) -> Unit)? = null
    private var onEndDraw: ((Touch, Boolean) -> Unit)? = null
    private var onCancelDraw: ((Touch) -> Unit)? = null
    private var onTransform: ((Touch, Touch, Touch, Touch) -> Unit)? = null
    private var onEndTransform: (() -> Unit)? = null
    private var onUndo: (() -> Unit)? = null
    private var onRedo: (() -> Unit)? = null

    fun setOnDraw(f: ((Touch, Int, Boolean, Boolean, Boolean) -> Unit)?) { onDraw = f }
    fun setOnEndDraw(f: ((Touch, Boolean) -> Unit)?) { onEndDraw = f }
    fun setOnCancelDraw(f: ((Touch) -> Unit)?) { onCancelDraw = f }
    fun setOnTransform(f: ((Touch, Touch, Touch, Touch) -> Unit)?) { onTransform = f }
    fun setOnEndTransform(f: (() -> Unit)?) { onEndTransform = f }
    fun setOnUndo(f: (() -> Unit)?) { onUndo = f }
    fun setOnRedo(f: (() -> Unit)?) { onRedo = f }

    /**
     * Pixel distance a pointer must travel to count as moved, both for the long-tap timer and for
     * telling a tap from a pinch.
     */
    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var drawing = false
    private var transforming = false
    private var moved = false
    private var pointers = 0
    private var downTime = 0L
    /**
     * Anchor of the current still period; draw moves it and restarts stillSince whenever a sample
     * leaves the slop circle.
     */
    private var still = PointF()
    private var stillSince = 0L
    private var wasLongTap = false
    /**
     * Pair positions from the previous transform event, so each onTransform call gets a
     * frame-to-frame delta.
     */
    private var last: Pair<Touch, Touch>? = null

    private fun touch(e: MotionEvent, i: Int) = Touch(PointF(e.getX(i), e.getY(i)), e.getPressure(i), e.eventTime)
    private fun button(e: MotionEvent) = e.buttonState and MotionEvent.BUTTON_STYLUS_PRIMARY != 0

    private fun draw(t: Touch, e: MotionEvent) {
        // With a slop of 8, a sample 10 px from the anchor sets moved and restarts the timer,
        // while one 5 px away does not.
        if (hypot(t.location.x - still.x, t.location.y - still.y) > slop) {
            moved = true
            still = t.location
            stillSince = t.time
        }
        // Stays true for the rest of the stroke, because wasLongTap is only reset on ACTION_DOWN.
        val isLongTap = wasLongTap || t.time - stillSince >= ViewConfiguration.getLongPressTimeout()
        onDraw?.invoke(t, e.getToolType(0), wasLongTap, isLongTap, button(e))
        wasLongTap = isLongTap
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                drawing = true; transforming = false; moved = false; wasLongTap = false; pointers = 1
                downTime = e.eventTime; still = PointF(e.x, e.y); stillSince = e.eventTime
                draw(touch(e, 0), e)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Keeps the highest count seen, so fingers lifted one by one still let ACTION_UP
                // see a two- or three-finger tap.
                pointers = max(pointers, e.pointerCount)
                // A second finger ends the stroke through onCancelDraw, not onEndDraw.
                if (drawing) { drawing = false; onCancelDraw?.invoke(touch(e, 0)) }
                if (e.pointerCount == 2) { transforming = true; last = touch(e, 0) to touch(e, 1) }
            }
            MotionEvent.ACTION_MOVE -> if (drawing) {
                // Batched samples are replayed oldest first, before the current one, so fast
                // strokes keep every point.
                for (h in 0 until e.historySize) {
                    draw(Touch(PointF(e.getHistoricalX(0, h), e.getHistoricalY(0, h)), e.getHistoricalPressure(0, h), e.getHistoricalEventTime(h)), e)
                }
                draw(touch(e, 0), e)
            } else if (transforming && e.pointerCount >= 2) {
                val now = touch(e, 0) to touch(e, 1)
                last?.let { (a, b) ->
                    if (hypot(now.first.location.x - still.x, now.first.location.y - still.y) > slop) moved = true
                    onTransform?.invoke(a, b, now.first, now.second)
                }
                last = now
            }
            // pointerCount still includes the lifting finger, so 2 means the pair drops to one;
            // the remaining finger does not resume drawing.
            MotionEvent.ACTION_POINTER_UP -> if (transforming && e.pointerCount == 2) {
                transforming = false
                onEndTransform?.invoke()
            }
            MotionEvent.ACTION_UP -> {
                if (drawing) onEndDraw?.invoke(touch(e, 0), button(e))
                else if (!moved && e.eventTime - downTime < ViewConfiguration.getLongPressTimeout()) {
                    if (pointers == 2) onUndo?.invoke() else if (pointers == 3) onRedo?.invoke()
                }
                drawing = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (drawing) onCancelDraw?.invoke(touch(e, 0))
                if (transforming) onEndTransform?.invoke()
                drawing = false; transforming = false
            }
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true
    }
}
