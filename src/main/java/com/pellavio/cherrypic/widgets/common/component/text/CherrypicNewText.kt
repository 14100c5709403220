/*
 * Draws text in the Cherrypic design from a styled string, a plain string or a string resource, or
 * as a gradient. The last three forward to the styled form, which builds a TextStyle from the
 * caller's [font] and overrides and hands it to Material Text. Many parameters are chains of other
 * names: each defaults to the one before it, and only the last of a chain is read, so a later name
 * given by a caller wins over an earlier one. The plain and resource forms pass on neither brush
 * nor inline content. The gradient form paints a linear brush over its colours, from the top left
 * to the bottom right.
 */
package com.pellavio.cherrypic.widgets.common.component.text

import androidx.annotation.StringRes
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.pellavio.cherrypic.data.theme.dpToSp
import com.pellavio.cherrypic.data.theme.pretendardFamily

/**
 * The text of the Cherrypic design. Font size and line height are given in dp (times
 * [DEFAULT_TEXT_SIZE_MULT]) and shown in sp, so that they do not follow the system font scale;
 * when they are left out, the [font] style's (or 14 and 20) stand. The colour is the caller's,
 * else the style's, else the colour of the content around it.
 */
@Composable
fun CherrypicNewText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color? = null,
    fontSize: Float = Float.NaN,
    lineHeight: Float = Float.NaN,
    font: TextStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    inlineContentMap: Map<String, InlineTextContent> = mapOf(),
    brush: Brush? = null,
    modifier1: Modifier = modifier,
    size: Float = fontSize, fontSizeSp: Float = size, pixelFontSize: Float = fontSizeSp, textSize: Float = pixelFontSize,
    fontSp: Float = textSize,
    fontHeight: Float = lineHeight, lineHeightSp: Float = fontHeight, pixelLineHeight: Float = lineHeightSp,
    lineHeightRate: Float = pixelLineHeight,
    fontColor: Color? = color, textColor: Color? = fontColor, contentColor: Color? = textColor,
    textColorHex: Color? = contentColor, resourceTextColor: Color? = textColorHex,
    align: TextAlign? = textAlign, overFlow: TextOverflow = overflow,
) {
    // Without [font], the base style sets only [pretendardFamily], so size and line height fall
    // through to the 14 and 20 defaults below. Fields of a given font that the copy does not
    // override, such as letter spacing, carry through unchanged.
    val base = font ?: TextStyle(fontFamily = pretendardFamily)
    // NaN marks a size that was not given. For fontSize = 16, fontSp is 16 and the size is
    // dpToSp(16 dp). With no size and a font of 18 sp, 18 sp stays; with neither, it is dpToSp(14
    // dp). A caller giving fontSize = 12 and textSize = 16 gets 16, because fontSp defaults to
    // textSize. Line height takes the same steps, with 20 as its default, and each null override
    // keeps the base style's value.
    val style = base.copy(
        fontSize = if (!fontSp.isNaN()) dpToSp((fontSp * DEFAULT_TEXT_SIZE_MULT).dp) else if (base.fontSize.isSpecified) base.fontSize else dpToSp((14f * DEFAULT_TEXT_SIZE_MULT).dp),
        lineHeight = if (!lineHeightRate.isNaN()) dpToSp((lineHeightRate * DEFAULT_TEXT_SIZE_MULT).dp) else if (base.lineHeight.isSpecified) base.lineHeight else dpToSp((20f * DEFAULT_TEXT_SIZE_MULT).dp),
        fontWeight = fontWeight ?: base.fontWeight,
        textAlign = align ?: base.textAlign,
        textDecoration = textDecoration ?: base.textDecoration,
        brush = brush ?: base.brush,
    )
    // With a brush, the colour is left unspecified so that the style's brush paints the glyphs.
    // Otherwise the end of the colour chain is used, then a specified style colour, then
    // LocalContentColor, which is read here and gives the content colour provided by whatever
    // encloses the text. The modifier and overflow that are read are modifier1 and overFlow, the
    // ends of their chains.
    Text(
        text = text,
        modifier = modifier1,
        color = if (brush != null) Color.Unspecified else resourceTextColor ?: base.color.takeIf { it.isSpecified } ?: LocalContentColor.current,
        style = style,
        maxLines = maxLines,
        overflow = overFlow,
        softWrap = softWrap,
        inlineContent = inlineContentMap,
    )
}

/** [CherrypicNewText] of a plain string; [plainText] and [value] are other names of it. */
@Composable
fun CherrypicNewText(
    text: String? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    fontSize: Float = Float.NaN,
    lineHeight: Float = Float.NaN,
    font: TextStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    modifier1: Modifier = modifier,
    plainText: String? = text,
    size: Float = fontSize, fontSizeSp: Float = size, pixelFontSize: Float = fontSizeSp, textSize: Float = pixelFontSize,
    fontSp: Float = textSize,
    fontHeight: Float = lineHeight, lineHeightSp: Float = fontHeight, pixelLineHeight: Float = lineHeightSp,
    lineHeightRate: Float = pixelLineHeight,
    fontColor: Color? = color, textColor: Color? = fontColor, contentColor: Color? = textColor,
    textColorHex: Color? = contentColor, resourceTextColor: Color? = textColorHex,
    align: TextAlign? = textAlign, overFlow: TextOverflow = overflow,
) = CherrypicNewText(
    text = AnnotatedString(plainText ?: ""), modifier = modifier1, color = resourceTextColor, fontSize = fontSp,
    lineHeight = lineHeightRate, font = font, fontWeight = fontWeight, textAlign = align,
    textDecoration = textDecoration, maxLines = maxLines, overflow = overFlow, softWrap = softWrap,
)

/** [CherrypicNewText] of a string resource; the further names stand for [text]. */
@Composable
fun CherrypicNewText(
    @StringRes text: Int? = null,
    modifier: Modifier = Modifier,
    color: Color? = null,
    fontSize: Float = Float.NaN,
    lineHeight: Float = Float.NaN,
    font: TextStyle? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    modifier1: Modifier = modifier,
    textRes: Int? = text, textId: Int? = textRes, id: Int? = textId, textResId: Int? = id, resourceString: Int? = textResId,
    stringRes: Int? = resourceString, stringResourceId: Int? = stringRes, resId: Int? = stringResourceId,
    resourceId: Int? = resId, string: Int? = resourceId, textRsc: Int? = string, value: Int? = textRsc,
    size: Float = fontSize, fontSizeSp: Float = size, pixelFontSize: Float = fontSizeSp, textSize: Float = pixelFontSize,
    fontSp: Float = textSize,
    fontHeight: Float = lineHeight, lineHeightSp: Float = fontHeight, pixelLineHeight: Float = lineHeightSp,
    lineHeightRate: Float = pixelLineHeight,
    fontColor: Color? = color, textColor: Color? = fontColor, contentColor: Color? = textColor,
    textColorHex: Color? = contentColor, resourceTextColor: Color? = textColorHex,
    align: TextAlign? = textAlign, overFlow: TextOverflow = overflow,
) = CherrypicNewText(
    text = AnnotatedString(value?.let { stringResource(it) } ?: ""), modifier = modifier1, color = resourceTextColor,
    fontSize = fontSp, lineHeight = lineHeightRate, font = font, fontWeight = fontWeight, textAlign = align,
    textDecoration = textDecoration, maxLines = maxLines, overflow = overFlow, softWrap = softWrap,
)

/** A string resource painted with a gradient of [colors]. */
@Composable
fun CherrypicNewGradientText(
    @StringRes resId: Int,
    colors: List<Color>,
    modifier: Modifier = Modifier,
    fontSizeSp: Float = Float.NaN,
    lineHeightSp: Float = Float.NaN,
    textAlign: TextAlign? = null,
) = CherrypicNewText(
    text = AnnotatedString(stringResource(resId)), modifier = modifier, fontSize = fontSizeSp,
    lineHeight = lineHeightSp, textAlign = textAlign, brush = Brush.linearGradient(colors),
)
