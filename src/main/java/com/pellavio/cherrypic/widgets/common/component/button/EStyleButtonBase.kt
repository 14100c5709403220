package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.utils.color.disabledColor

interface EStyleButtonBase {

    companion object {
        /**
         * Defaults chain on earlier parameters: disabledTextColor derives from textColor,
         * disabledButtonColor from buttonColor, disabledBorder from border, so overriding only the
         * enabled value also changes its disabled counterpart unless that is passed too.
         */
        fun newStyle(
            textColor: Color = Color.Unspecified,
            disabledTextColor: Color = textColor.disabledColor(),
            buttonColor: Color? = null,
            disabledButtonColor: Color? = buttonColor?.disabledColor(),
            border: BorderStroke? = null,
            disabledBorder: BorderStroke? = border,
            shape: Shape = RoundedCornerShape(5.dp),
        ): EStyleButtonBase = object : EStyleButtonBase {
            // Each property is assigned once from the arguments, so the returned style never
            // changes after creation.
            override val buttonColor: Color? = buttonColor
            override val textColor: Color = textColor
            override val disabledButtonColor: Color? = disabledButtonColor
            override val disabledTextColor: Color = disabledTextColor
            override val border: BorderStroke? = border
            override val disabledBorder: BorderStroke? = disabledBorder
            override val shape: Shape = shape
        }
    }

    val buttonColor: Color?
    val textColor: Color
    /**
     * Null whenever buttonColor is null and no explicit disabled color is given.
     */
    val disabledButtonColor: Color?
    val disabledTextColor: Color
    val border: BorderStroke?
    val disabledBorder: BorderStroke?
    val shape: Shape

}
