/*
 * Renders the lasso selection over the canvas on every draw pass. The lasso points live in the
 * view model in canvas coordinates. Each is converted with canvasToScreen against the current box
 * size, passed to line, and stroked in the colour manager's color800.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager

// Draws the lasso points, mapped to screen coordinates, as a dashed outline
internal class DrawLassoPathAction(private val canvasViewModel: CanvasViewModel, private val colorManager: CherrypicColorManager, private val boxWithConstraints: BoxWithConstraintsScope) : Function1<DrawScope, Unit> {
    /**
     * Nothing is cached, so the path is rebuilt from the points on every draw. New points
     * therefore appear on the next frame.
     */
    override fun invoke(canvas: DrawScope) = run {
        // The screen size comes from the box's maximum constraints in pixels. For example,
        // constraints of 1080 by 1920 give Size(1080f, 1920f).
        val path = line(canvasViewModel.points.map { canvasViewModel.canvasToScreen(it, Size(boxWithConstraints.constraints.maxWidth.toFloat(), boxWithConstraints.constraints.maxHeight.toFloat())) })
        // The stroke is 3dp, converted to pixels with the canvas density, so 3dp is 9px at density
        // 3. The dash pattern is 10px drawn and 10px skipped, with rounded caps.
        canvas.drawPath(path, colorManager.color800, style = Stroke(width = with(canvas) { 3.dp.toPx() }, cap = StrokeCap.Round, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f))))
    }
}
