/*
 * Enumerates the parts that make up a custom slider.
 */
package com.pellavio.cherrypic.widgets.common.component.slider

internal enum class CustomSliderComponents {
    SLIDER,
    LABEL,
    INDICATOR,
    THUMB
}
