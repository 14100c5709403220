/*
 * Draws text in the Stickit design. The main form takes a nullable string and a long list of alias
 * parameters, each defaulting to the one before it, and it reads only the last alias of the text,
 * colour, style and overflow chains. The resource form resolves its ID and forwards to the main
 * form. The styled-string form keeps only the colour and style rules. The short forms near the end
 * accept a design text size in different positions and under different names and turn it into a
 * TextStyle with style(). The empty form reserves one line's height.
 */
package com.pellavio.cherrypic.widgets.common.component.text

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.TypographyStickitBase

/** The size factor of the app's text: sizes are given at 1x. */
const val DEFAULT_TEXT_SIZE_MULT = 1f

/** The style a Stickit text has when its caller gives none. */
val STICKIT_TEXT_DEFAULT_STYLE: TextStyle = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight.Medium, TextAlign.Start)

/**
 * The text of the Stickit design. The colour is the caller's, else the style's, else the colour
 * of the content around it (e.g. a button's); the style is the caller's, else 14/20 medium.
 * The callers name their arguments in many ways: each further name below stands for the one
 * before it (text, modifier, color, style, maxLines, overflow).
 */
@Composable
fun StickitText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    style: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    title: String? = text, value: String? = title, message: String? = value,
    textColor: Color? = color, fontColor: Color? = textColor, textColorStyle: Color? = fontColor,
    contentColor: Color? = textColorStyle, defaultTextColor: Color? = contentColor,
    colorStyle: Color? = defaultTextColor, colorPalette: Color? = colorStyle,
    textStyle: TextStyle? = style, typography: TextStyle? = textStyle, typographyStickit: TextStyle? = typography,
    eTypographyStickit: TextStyle? = typographyStickit, typo: TextStyle? = eTypographyStickit,
    stickitTextStyle: TextStyle? = typo, stickitStyle: TextStyle? = stickitTextStyle, newStyle: TextStyle? = stickitStyle,
    font: TextStyle? = newStyle, styleStickit: TextStyle? = font, typoStyle: TextStyle? = styleStickit,
    type: TextStyle? = typoStyle, typoStickit: TextStyle? = type, stickitTypography: TextStyle? = typoStickit,
    fontStyle: TextStyle? = stickitTypography, typoGraphy: TextStyle? = fontStyle,
    textOverflow: TextOverflow = overflow, overFlow: TextOverflow = textOverflow, ellipsis: TextOverflow = overFlow,
) {
    // typoGraphy ends the style chain, so a caller passing style = A and font = B gets B. With
    // none of them given, the 14/20 medium default applies.
    val textStyleOf = typoGraphy ?: STICKIT_TEXT_DEFAULT_STYLE
    // colorPalette ends the colour chain. With no colour given and a specified style colour, the
    // style's colour shows. If that is unspecified too, LocalContentColor is read, so the text
    // takes the content colour of whatever encloses it.
    val shownColor = colorPalette ?: textStyleOf.color.takeIf { it.isSpecified } ?: LocalContentColor.current
    // message ends the text chain, and a null text draws an empty string. ellipsis ends the
    // overflow chain.
    Text(
        text = message ?: "",
        modifier = modifier,
        color = shownColor,
        style = textStyleOf,
        maxLines = maxLines,
        overflow = ellipsis,
    )
}

/** [StickitText] of a text with styled parts (e.g. an amount in another colour). */
@Composable
fun StickitText(text: AnnotatedString, modifier: Modifier = Modifier, color: Color? = null, style: TextStyle? = null) {
    // This form has no alias chains, line limit or overflow, so the text wraps freely. Colours set
    // on spans of the string take over from [color] within those spans.
    val textStyleOf = style ?: STICKIT_TEXT_DEFAULT_STYLE
    Text(text = text, modifier = modifier, color = color ?: textStyleOf.color.takeIf { it.isSpecified } ?: LocalContentColor.current, style = textStyleOf)
}

/** [StickitText] of a string resource. */
@Composable
fun StickitText(
    @StringRes text: Int? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    style: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    textId: Int? = text, resId: Int? = textId, id: Int? = resId, stringResId: Int? = id, textResId: Int? = stringResId,
    textRes: Int? = textResId, stringId: Int? = textRes, stringRes: Int? = stringId, resourceId: Int? = stringRes,
    stringResource: Int? = resourceId, stringResourceId: Int? = stringResource, strRes: Int? = stringResourceId,
    res: Int? = strRes, mResId: Int? = res, textID: Int? = mResId, textResource: Int? = textID,
    title: Int? = textResource, value: Int? = title, message: Int? = value, msg: Int? = message,
    string: Int? = msg, textContents: Int? = string, resource: Int? = textContents,
    textColor: Color? = color, fontColor: Color? = textColor, textColorStyle: Color? = fontColor,
    contentColor: Color? = textColorStyle, defaultTextColor: Color? = contentColor,
    colorStyle: Color? = defaultTextColor, colorPalette: Color? = colorStyle,
    textStyle: TextStyle? = style, typography: TextStyle? = textStyle, typographyStickit: TextStyle? = typography,
    eTypographyStickit: TextStyle? = typographyStickit, typo: TextStyle? = eTypographyStickit,
    stickitTextStyle: TextStyle? = typo, stickitStyle: TextStyle? = stickitTextStyle, newStyle: TextStyle? = stickitStyle,
    font: TextStyle? = newStyle, styleStickit: TextStyle? = font, typoStyle: TextStyle? = styleStickit,
    type: TextStyle? = typoStyle, typoStickit: TextStyle? = type, stickitTypography: TextStyle? = typoStickit,
    fontStyle: TextStyle? = stickitTypography, typoGraphy: TextStyle? = fontStyle,
    textOverflow: TextOverflow = overflow, overFlow: TextOverflow = textOverflow, ellipsis: TextOverflow = overFlow,
) {
    // resource ends the long ID chain. It is resolved here and passed on as a plain string, which
    // picks the String form above, along with the ends of the colour, style and overflow chains. A
    // null ID shows an empty string.
    StickitText(
        text = resource?.let { stringResource(it) } ?: "",
        modifier = modifier,
        color = colorPalette,
        style = typoGraphy,
        maxLines = maxLines,
        overflow = ellipsis,
    )
}

// The callers that name one of the design's text sizes (ETypographyStickit) instead of a style.
@Composable
fun StickitText(text: String, typography: TypographyStickitBase, modifier: Modifier = Modifier, color: Color? = null) =
    StickitText(text = text, modifier = modifier, color = color, style = typography.style())

/**
 * Same as the form above, but the design size is named eTypographyStickit and comes after the
 * modifier.
 */
@Composable
fun StickitText(text: String, modifier: Modifier = Modifier, eTypographyStickit: TypographyStickitBase, color: Color? = null) =
    StickitText(text = text, modifier = modifier, color = color, style = eTypographyStickit.style())

/**
 * The design size comes last, named stickitTextStyle.
 */
@Composable
fun StickitText(text: String, modifier: Modifier = Modifier, color: Color? = null, stickitTextStyle: TypographyStickitBase) =
    StickitText(text = text, modifier = modifier, color = color, style = stickitTextStyle.style())

/**
 * The design size comes first, named typoGraphy, ahead of the text.
 */
@Composable
fun StickitText(typoGraphy: TypographyStickitBase, text: String, modifier: Modifier = Modifier, color: Color? = null) =
    StickitText(text = text, modifier = modifier, color = color, style = typoGraphy.style())

/**
 * A string resource ID with the design size named style, passed on to the resource form above.
 */
@Composable
fun StickitText(@StringRes text: Int, modifier: Modifier = Modifier, color: Color? = null, style: TypographyStickitBase) =
    StickitText(text = text, modifier = modifier, color = color, style = style.style())

/**
 * The same for a resource named resId, with the size named textStyle.
 */
@Composable
fun StickitText(@StringRes resId: Int, textStyle: TypographyStickitBase, modifier: Modifier = Modifier, color: Color? = null) =
    StickitText(text = resId, modifier = modifier, color = color, style = textStyle.style())

/** An empty line of text: it takes the height of one line of the style and shows nothing. */
@Composable
fun StickitEmptyText(modifier: Modifier = Modifier, style: TextStyle? = null, textStyle: TextStyle? = style) {
    // A single space limited to one line measures one line tall in the style while showing
    // nothing. The Box wraps it and takes that height unless the caller's modifier sets another.
    Box(modifier = modifier) { StickitText(text = " ", style = textStyle, maxLines = 1) }
}
