/*
 * Builds immutable button style values, each holding enabled and disabled colours, optional
 * borders and a shape. Callers go through newStyle, which accepts many alias parameter names, each
 * defaulting to the one before it. It folds them into seven resolved values and passes those to
 * newStyleOf. newStyleOf wraps them in an anonymous implementation whose properties are fixed when
 * it is created.
 */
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
         * Each alias chain ends in one value: enabledColor for text, positive for fill,
         * pressedBackground for disabled fill, borderStroke for border and additionalShape for
         * shape. A disabled value is kept when it differs from its own default, or when the
         * enabled value came through its first name. Otherwise it is rebuilt from the aliased
         * enabled colour. Example: with only fgColor = Red, disabledColor equals disabledTextColor
         * and enabledColor differs from textColor, so the disabled text is Red.disabledColor(). A
         * lone borderColor gives a 1 dp stroke for both states unless disabledBorderColor is set.
         */
        fun newStyle(
            textColor: Color = Color.Unspecified,
            disabledTextColor: Color = textColor.disabledColor(),
            buttonColor: Color? = null,
            disabledButtonColor: Color? = buttonColor?.disabledColor(),
            border: BorderStroke? = null,
            disabledBorder: BorderStroke? = border,
            shape: Shape = RoundedCornerShape(5.dp),
            // other names the callers give: each stands for the one before it
            contentColor: Color? = textColor, fgColor: Color? = contentColor, color: Color? = fgColor,
            colorContent: Color? = color, defaultContentColor: Color? = colorContent, enabledColor: Color? = defaultContentColor,
            disabledContentColor: Color = disabledTextColor, disabledColor: Color = disabledContentColor,
            backgroundColor: Color? = buttonColor, bgColor: Color? = backgroundColor, containerColor: Color? = bgColor,
            background: Color? = containerColor, FillColor: Color? = background, colorContainer: Color? = FillColor,
            mainColor: Color? = colorContainer, normalColor: Color? = mainColor, colorParam: Color? = normalColor,
            positive: Color? = colorParam,
            disableBackgroundColor: Color? = disabledButtonColor, bgColorPressed: Color? = disableBackgroundColor,
            pressedBackgroundColor: Color? = bgColorPressed, pressedBackground: Color? = pressedBackgroundColor,
            borderColor: Color? = null, stroke: Color? = borderColor,
            borderStroke: BorderStroke? = border ?: stroke?.let { BorderStroke(1.dp, it) },
            disabledBorderColor: Color? = null,
            cornerRadius: Shape = shape, roundedCornerShape: Shape = cornerRadius, contentShape: Shape = roundedCornerShape,
            cornerShape: Shape = contentShape, additionalShape: Shape = cornerShape,
            contentIndication: Color? = null, // the press indication's colour: these buttons draw none
        ): EStyleButtonBase = newStyleOf(
            textColor = enabledColor ?: Color.Unspecified,
            // the disabled colours follow the enabled ones unless they are given
            disabledTextColor = if (disabledColor != disabledTextColor || enabledColor == textColor) disabledColor else (enabledColor ?: Color.Unspecified).disabledColor(),
            buttonColor = positive,
            disabledButtonColor = if (pressedBackground != disabledButtonColor || positive == buttonColor) pressedBackground else positive?.disabledColor(),
            border = borderStroke,
            disabledBorder = disabledBorderColor?.let { BorderStroke(1.dp, it) } ?: if (disabledBorder != border || borderStroke == border) disabledBorder else borderStroke,
            shape = additionalShape,
        )

        /**
         * Stores the values as given, with no further defaulting, so all fallbacks must already be
         * resolved by the caller.
         */
        private fun newStyleOf(
            textColor: Color,
            disabledTextColor: Color,
            buttonColor: Color?,
            disabledButtonColor: Color?,
            border: BorderStroke?,
            disabledBorder: BorderStroke?,
            shape: Shape,
        ): EStyleButtonBase = object : EStyleButtonBase {
            override val buttonColor: Color? = buttonColor
            override val textColor: Color = textColor
            override val disabledButtonColor: Color? = disabledButtonColor
            override val disabledTextColor: Color = disabledTextColor
            override val border: BorderStroke? = border
            override val disabledBorder: BorderStroke? = disabledBorder
            override val shape: Shape = shape
        }
    }

    /**
     * From newStyle this is null when no fill colour is passed under any of its names.
     */
    val buttonColor: Color?
    val textColor: Color
    val disabledButtonColor: Color?
    val disabledTextColor: Color
    /**
     * From newStyle this is null unless border, borderColor or stroke is passed.
     */
    val border: BorderStroke?
    val disabledBorder: BorderStroke?
    val shape: Shape

}
