/*
 * Draws the view model's points as one dashed line over the canvas. Each stored point is in
 * fractions of the canvas, so it is multiplied by the box's maximum width and height to get pixels
 * before `line` turns the list into a path. The stroke uses colorManager.color800, is 3 dp wide
 * (converted with the draw scope's density), and has round caps and a dash pattern of 10 px drawn,
 * 10 px gap.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.graphics.PointF
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.widgets.pages.canvasPage.line
import kotlin.jvm.functions.Function1

private class CanvasPathDrawer(
    private val viewModel: PartyUploadViewModel,
    private val colorManager: CherrypicColorManager,
    private val boxScope: BoxWithConstraintsScope,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val canvas = drawScope
        canvas.drawPath(
            path = line(viewModel.points.map {
                // For example, the point (0.5, 0.25) in a 1080 by 1920 px box becomes (540, 480)
                // px. The order of the points is kept, so the path follows the order they were
                // stored in.
                PointF(
                    it.x * boxScope.constraints.maxWidth,
                    it.y * boxScope.constraints.maxHeight
                )
            }),
            color = colorManager.color800, style = Stroke(
                width = with(canvas) { 3.dp.toPx() },
                cap = StrokeCap.Round,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))
            )
        )
    }
}
