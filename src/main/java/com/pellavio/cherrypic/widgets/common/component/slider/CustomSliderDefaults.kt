/*
 * Supplies the parts a custom slider draws: a disc with the value for the thumb, Material's track,
 * a bubble over the thumb and labels under the track. The thumb, the bubble and the label share
 * one text style, so their numbers match in size and weight.
 */
package com.pellavio.cherrypic.widgets.common.component.slider

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/** The custom slider's default parts (its [CustomSliderComponents]). */
object CustomSliderDefaults {
    /**
     * Built once, when the object is first used, from 12 sp text on a 16 sp line, semibold and
     * centred.
     */
    private val style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight.SemiBold, TextAlign.Center)

    /** The thumb: a disc with the value on it. */
    @Composable
    fun Thumb(text: String) {
        CherrypicNewSurface(modifier = Modifier.size(28.dp), shape = CircleShape, color = EStickitColorTheme.blue.color0) {
            // The Box centres the value inside the fixed 28 dp disc.
            Box(contentAlignment = Alignment.Center) { StickitText(text = text, color = STICKIT_GRAY100, style = style) }
        }
    }

    /** The track, filled up to the value. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Track(positions: SliderPositions) {
        // This Track overload, which takes SliderPositions, is deprecated in Material 3. The
        // suppression hides that warning, and the default track colours apply.
        @Suppress("DEPRECATION")
        SliderDefaults.Track(sliderPositions = positions)
    }

    /** The bubble over the thumb with the value. */
    @Composable
    fun Indicator(text: String) {
        CherrypicNewSurface(shape = RoundedCornerShape(6.dp), color = STICKIT_GRAY0) {
            // The padding sits inside the surface, so the rounded fill reaches 6 dp beside the
            // value and 2 dp above and below it.
            StickitText(text = text, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = STICKIT_GRAY100, style = style)
        }
    }

    /** A value under the track. */
    @Composable
    fun Label(text: String) {
        StickitText(text = text, color = STICKIT_GRAY0, style = style)
    }
}
