/*
 * Draws a clickable button from a button style: the public StickitButton overloads reduce their
 * many alias parameters to one value each and pass them to StickitButtonFrame. The frame paints a
 * CherrypicNewSurface whose colour and border come from the style's enabled or disabled fields. It
 * attaches stickitClickable only when a click callback exists, and that callback receives the
 * current enabled flag. The content gets the matching text colour both as a lambda argument and as
 * LocalContentColor, laid out in a Row or a Box. StickitButtonNoStyle does the same click wiring
 * on a bare tagged Box with no colours.
 */
package com.pellavio.cherrypic.widgets.common.component.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * A Stickit design button: a surface in the [style]'s colours for the enabled state, whose click
 * hands that state on. The content gets the text colour of the state. The callers name the
 * arguments in many ways: each further name below stands for the one before it.
 */
@Composable
fun StickitButton(
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit)? = null,
    isEnabled: Boolean = true,
    style: EStyleButtonBase = EStyleButtonBase.newStyle(),
    tag: String = "",
    elevation: Dp = 0.dp,
    // the content: padded, widened to the button's width, arranged in a row, or followed by an icon
    padding: Dp = 0.dp,
    expandWidth: Boolean = false,
    contentModifier: Modifier = Modifier,
    contentHorizontalArrangement: Arrangement.Horizontal? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    buttonModifier: Modifier = modifier,
    onClickAction: ((Boolean) -> Unit)? = onClick, onClicked: ((Boolean) -> Unit)? = onClickAction,
    buttonState: ((Boolean) -> Unit)? = onClicked, onClickWithTimeCheck: ((Boolean) -> Unit)? = buttonState,
    onClickListener: ((Boolean) -> Unit)? = onClickWithTimeCheck, onCheck: ((Boolean) -> Unit)? = onClickListener,
    onClickParah: ((Boolean) -> Unit)? = onCheck, onStateChanged: ((Boolean) -> Unit)? = onClickParah,
    function: ((Boolean) -> Unit)? = onStateChanged, onClickButton: ((Boolean) -> Unit)? = function,
    actionOnClick: ((Boolean) -> Unit)? = onClickButton, onClickWithSoundEffect: ((Boolean) -> Unit)? = actionOnClick,
    enabled: Boolean = isEnabled, enable: Boolean = enabled, isEnable: Boolean = enable, buttonEnabled: Boolean = isEnable,
    isDefault: Boolean = buttonEnabled, isActivated: Boolean = isDefault, isTransitionEnabled: Boolean = isActivated,
    buttonStyle: EStyleButtonBase = style, eStyle: EStyleButtonBase = buttonStyle, baseStyle: EStyleButtonBase = eStyle,
    colorSet: EStyleButtonBase = baseStyle, styleButton: EStyleButtonBase = colorSet,
    eStyleButton: EStyleButtonBase = styleButton, buttonStyleType: EStyleButtonBase = eStyleButton,
    base: EStyleButtonBase = buttonStyleType, styleButtonBase: EStyleButtonBase = base,
    eStyleButtonBase: EStyleButtonBase = styleButtonBase, interactionStyle: EStyleButtonBase = eStyleButtonBase,
    styles: EStyleButtonBase = interactionStyle, newStyle: EStyleButtonBase = styles, colors: EStyleButtonBase = newStyle,
    text: String = tag, testTag: String = text, key: String = testTag, buttonTag: String = key, label: String = buttonTag,
    name: String = label, componentName: String = name, identifier: String = componentName,
    contentDescription: String = identifier, description: String = contentDescription, event: String = description,
    buttonName: String = event, interactionSource: String = buttonName, labelState: String = interactionSource,
    navigatePageName: String = labelState, stickitPageName: String = navigatePageName, loyoutTag: String = stickitPageName,
    viewName: String = loyoutTag, id: String = viewName, contentTestTag: String = id, instrumentTag: String = contentTestTag,
    contentLabel: String = instrumentTag,
    textComposable: (@Composable BoxScope.(color: Color) -> Unit)? = null,
    buttonContent: (@Composable BoxScope.(color: Color) -> Unit)? = textComposable,
    buttonLabel: (@Composable BoxScope.(color: Color) -> Unit)? = buttonContent,
    color: (@Composable BoxScope.(color: Color) -> Unit)? = buttonLabel,
    content: @Composable BoxScope.(color: Color) -> Unit = {}
) = StickitButtonFrame(
    modifier = buttonModifier, onClick = onClickWithSoundEffect, isEnabled = isTransitionEnabled, style = colors,
    tag = contentLabel, elevation = elevation, padding = padding, expandWidth = expandWidth,
    contentModifier = contentModifier, contentHorizontalArrangement = contentHorizontalArrangement,
    trailingIcon = trailingIcon, content = color ?: content,
)

/** [StickitButton] whose content is given as [text] (the callers that name it so). */
@Composable
fun StickitButton(
    text: @Composable BoxScope.(color: Color) -> Unit,
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit)? = null,
    isEnabled: Boolean = true,
    style: EStyleButtonBase = EStyleButtonBase.newStyle(),
    tag: String = "",
    elevation: Dp = 0.dp,
    // the content: padded, widened to the button's width, arranged in a row, or followed by an icon
    padding: Dp = 0.dp,
    expandWidth: Boolean = false,
    contentModifier: Modifier = Modifier,
    contentHorizontalArrangement: Arrangement.Horizontal? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    buttonModifier: Modifier = modifier,
    onClickAction: ((Boolean) -> Unit)? = onClick, onClicked: ((Boolean) -> Unit)? = onClickAction,
    buttonState: ((Boolean) -> Unit)? = onClicked, onClickWithTimeCheck: ((Boolean) -> Unit)? = buttonState,
    onClickListener: ((Boolean) -> Unit)? = onClickWithTimeCheck, onCheck: ((Boolean) -> Unit)? = onClickListener,
    onClickParah: ((Boolean) -> Unit)? = onCheck, onStateChanged: ((Boolean) -> Unit)? = onClickParah,
    function: ((Boolean) -> Unit)? = onStateChanged, onClickButton: ((Boolean) -> Unit)? = function,
    actionOnClick: ((Boolean) -> Unit)? = onClickButton, onClickWithSoundEffect: ((Boolean) -> Unit)? = actionOnClick,
    enabled: Boolean = isEnabled, enable: Boolean = enabled, isEnable: Boolean = enable, buttonEnabled: Boolean = isEnable,
    isDefault: Boolean = buttonEnabled, isActivated: Boolean = isDefault, isTransitionEnabled: Boolean = isActivated,
    buttonStyle: EStyleButtonBase = style, eStyle: EStyleButtonBase = buttonStyle, baseStyle: EStyleButtonBase = eStyle,
    colorSet: EStyleButtonBase = baseStyle, styleButton: EStyleButtonBase = colorSet,
    eStyleButton: EStyleButtonBase = styleButton, buttonStyleType: EStyleButtonBase = eStyleButton,
    base: EStyleButtonBase = buttonStyleType, styleButtonBase: EStyleButtonBase = base,
    eStyleButtonBase: EStyleButtonBase = styleButtonBase, interactionStyle: EStyleButtonBase = eStyleButtonBase,
    styles: EStyleButtonBase = interactionStyle, newStyle: EStyleButtonBase = styles, colors: EStyleButtonBase = newStyle,
    testTag: String = tag, key: String = testTag, buttonTag: String = key, label: String = buttonTag,
    name: String = label, componentName: String = name, identifier: String = componentName,
    contentDescription: String = identifier, description: String = contentDescription, event: String = description,
    buttonName: String = event, interactionSource: String = buttonName, labelState: String = interactionSource,
    navigatePageName: String = labelState, stickitPageName: String = navigatePageName, loyoutTag: String = stickitPageName,
    viewName: String = loyoutTag, id: String = viewName, contentTestTag: String = id, instrumentTag: String = contentTestTag,
    contentLabel: String = instrumentTag,
) = StickitButtonFrame(
    modifier = buttonModifier, onClick = onClickWithSoundEffect, isEnabled = isTransitionEnabled, style = colors,
    tag = contentLabel, elevation = elevation, padding = padding, expandWidth = expandWidth,
    contentModifier = contentModifier, contentHorizontalArrangement = contentHorizontalArrangement,
    trailingIcon = trailingIcon, content = text,
)

/** Lays a content slot out as a box whose [BoxScope] places nothing, for a row of content. */
private object RowContentScope : BoxScope {
    // Row content has no real BoxScope, so align is a no-op here: content calling align inside a
    // Row keeps its modifier unchanged and is placed by the Row's arrangement instead.
    override fun Modifier.align(alignment: Alignment): Modifier = this
    // matchParentSize likewise returns the modifier unchanged, so such content keeps its own size
    // rather than the Row's.
    override fun Modifier.matchParentSize(): Modifier = this
}

/**
 * Draws the button for both overloads. Each alias chain ends in the value used here: a caller
 * passing onCheck = f and nothing later gets f as onClick, since every later alias defaults to it.
 * If a later alias such as onClickWithSoundEffect is also passed, that later value wins and f is
 * ignored.
 */
@Composable
private fun StickitButtonFrame(
    modifier: Modifier,
    onClick: ((Boolean) -> Unit)?,
    isEnabled: Boolean,
    style: EStyleButtonBase,
    tag: String,
    elevation: Dp = 0.dp,
    padding: Dp = 0.dp,
    expandWidth: Boolean = false,
    contentModifier: Modifier = Modifier,
    contentHorizontalArrangement: Arrangement.Horizontal? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    content: @Composable BoxScope.(color: Color) -> Unit,
) {
    // Colour and border switch on isEnabled, while shape does not. The one elevation value feeds
    // both tonal and shadow elevation, so 4.dp gives both a tint and a shadow of 4.dp.
    CherrypicNewSurface(
        modifier = Modifier
            .then(modifier)
            .run {
                // With no callback the surface gets no click handling at all. This differs from a
                // disabled button: a disabled button with a callback stays clickable and only
                // reports false.
                if (onClick != null) {
                    // The tag is handed to stickitClickable together with the wrapped callback.
                    // The enabled flag is not passed here, so isEnabled does not itself turn
                    // clicks off.
                    stickitClickable(
                        tag = tag,
                        onClick = remember(onClick, isEnabled) {
                            {
                                // The remember keys include isEnabled, so the wrapper is rebuilt
                                // when the state flips. With onClick as the only key, a button
                                // enabled later would keep reporting false. A click therefore
                                // calls onClick(true) while enabled and onClick(false) while
                                // disabled, and the callback decides what to do.
                                onClick.invoke(isEnabled)
                            }
                        }
                    )
                } else {
                    // This is the modifier built so far, so the caller's modifier still applies
                    // without a click.
                    this
                }
            },
        shape = style.shape,
        color = if (isEnabled) style.buttonColor else style.disabledButtonColor,
        tonalElevation = elevation,
        shadowElevation = elevation,
        border = if (isEnabled) style.border else style.disabledBorder
    ) {
        // Content receives the text color matching the enabled state
        val textColor = if (isEnabled) style.textColor else style.disabledTextColor
        // Padding is applied after contentModifier, and the width fill comes last. With padding =
        // 8.dp and expandWidth, the content area spans the surface's width minus 16.dp, with 8.dp
        // on each side.
        val frame = contentModifier.padding(padding).let { if (expandWidth) it.fillMaxWidth() else it }
        // what the content draws without a colour of its own takes the text colour too
        CompositionLocalProvider(LocalContentColor provides textColor) { when {
            // An arrangement takes precedence over trailingIcon, and the icon is then not drawn at
            // all. The content runs in RowContentScope because a Row offers no BoxScope of its
            // own, and the children are centred vertically.
            contentHorizontalArrangement != null -> Row(
                frame, horizontalArrangement = contentHorizontalArrangement, verticalAlignment = Alignment.CenterVertically,
            ) { content.invoke(RowContentScope, textColor) }
            // The content comes first and the icon follows to its right, both centred vertically
            // in the row.
            trailingIcon != null -> Row(frame, verticalAlignment = Alignment.CenterVertically) {
                // The inner Box gives the content a real BoxScope for align, sized to the content
                // rather than to the row.
                Box(contentAlignment = Alignment.TopStart) { content.invoke(this, textColor) }
                // The icon receives no colour argument, but LocalContentColor still holds the
                // state's text colour.
                trailingIcon()
            }
            else -> Box(frame, contentAlignment = Alignment.TopStart) { content.invoke(this, textColor) }
        } }
    }
}

/**
 * Gives a tagged clickable Box with no style, surface, colours or elevation; the content lambda
 * gets no colour. Aliases resolve as in StickitButton, so onClickWithSoundEffect and key are the
 * values that reach the box.
 */
@Composable
fun StickitButtonNoStyle(
    modifier: Modifier = Modifier,
    onClick: ((Boolean) -> Unit)? = null,
    isEnabled: Boolean = true,
    tag: String = "",
    // other names the callers give: each stands for the one before it
    buttonState: ((Boolean) -> Unit)? = onClick, onClicked: ((Boolean) -> Unit)? = buttonState,
    onClickWithSoundEffect: ((Boolean) -> Unit)? = onClicked,
    testTag: String = tag, buttonTag: String = testTag, tintFlag: String = buttonTag, description: String = tintFlag,
    contentsDescription: String = description, debugTag: String = contentsDescription,
    instrumentTag: String = debugTag, key: String = instrumentTag,
    content: @Composable (BoxScope.() -> Unit)
) = StickitButtonNoStyleBox(modifier, onClickWithSoundEffect, isEnabled, key, content)

/**
 * Holds the click wiring shared with StickitButtonFrame, applied to a plain Box.
 */
@Composable
private fun StickitButtonNoStyleBox(
    modifier: Modifier,
    onClick: ((Boolean) -> Unit)?,
    isEnabled: Boolean,
    tag: String,
    content: @Composable (BoxScope.() -> Unit)
) {
    // cherrypicTag is applied before the click modifier, so the tag is always set, including when
    // there is no callback. With the default, the tag is the empty string.
    Box(
        modifier = Modifier
            .then(modifier)
            .cherrypicTag(tag)
            .run {
                // As in the frame, a missing callback leaves the Box without click handling.
                if (onClick != null) {
                    // The same tag is passed to stickitClickable as to cherrypicTag.
                    stickitClickable(
                        tag = tag,
                        onClick = remember(onClick, isEnabled) {
                            {
                                // The enabled flag reaches the callback. Because of the remember
                                // keys, a changed isEnabled or callback replaces the wrapper on
                                // the next recomposition.
                                onClick.invoke(isEnabled)
                            }
                        }
                    )
                } else {
                    // This is the tagged modifier, unchanged.
                    this
                }
            },
        contentAlignment = Alignment.TopStart,
        content = content
    )
}
