/*
 * Supplies default composable slots for a custom slider: the thumb, indicator and label each show
 * the Int value as text through CustomSliderDefaults, and the track draws from Material3
 * SliderPositions.
 */
package com.pellavio.cherrypic.widgets.common.component.slider

import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable

internal val defaultThumb =
    @Composable { value: Int ->
        CustomSliderDefaults.Thumb(value.toString())
    }

internal val defaultTrack =
    @Composable { positions: SliderPositions ->
        CustomSliderDefaults.Track(positions)
    }

internal val defaultIndicator =
    @Composable { value: Int ->
        CustomSliderDefaults.Indicator(value.toString())
    }

internal val defaultLabel =
    @Composable { value: Int ->
        CustomSliderDefaults.Label(value.toString())
    }
