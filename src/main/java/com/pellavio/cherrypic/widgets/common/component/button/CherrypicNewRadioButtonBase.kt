/*
 * Builds a selectable surface whose shape, background and border are each chosen by a
 * caller-supplied function of the selected flag, and passes that flag on to the content.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

@Composable
fun CherrypicNewRadioButtonBase(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    selected: Boolean,
    backgroundColor: (isSelected: Boolean) -> Color,
    borderStroke: (isSelected: Boolean) -> BorderStroke?,
    shape: (isSelected: Boolean) -> Shape,
    tag: String,
    content: @Composable (Boolean) -> Unit,
) {
    // Each styling lambda is called with the current selected value on every recomposition.
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicTag(tag)
            .cherrypicClickable {
                // There is no check on selected here, so clicking an already selected button still
                // calls onClick.
                onClick()
            },
        shape = shape(selected),
        backgroundColor = backgroundColor(selected),
        border = borderStroke(selected),
    ) {
        // Content receives the same selected flag used for styling, so it can render its own
        // checked state.
        content(selected)
    }
}
