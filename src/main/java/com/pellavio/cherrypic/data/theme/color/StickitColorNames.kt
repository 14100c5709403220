package com.pellavio.cherrypic.data.theme.color

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.theme.newUI.CherrypicColor

// Other names the callers give to the palette's colours (data/theme/color, data/theme/newUI).
val STICKIT_WHITE = STICKIT_GRAY100
val STICKIT_GRAYW = STICKIT_GRAY100
/** Gray 0 with the lowercase "d" of the drawing tools: the same black. */
val STICKIT_GRAY0d = STICKIT_GRAY0
/** The JUST_GRAY naming: the hex byte of each channel, 0x21 and 0x06. */
val STICKIT_BLACK21 = Color(0xFF212121)
val STICKIT_GRAY6 = Color(0xFF060606)
/** The selected pink bar: the pink ramp from its hue to its step 40. */
val STICKIT_PINK_BRUSH = Brush.linearGradient(listOf(STICKIT_PINK0, STICKIT_PINK40))

fun getSTICKIT_GRAY0() = STICKIT_GRAY0
fun getSTICKIT_GRAY20() = STICKIT_GRAY20
fun getSTICKIT_GRAY30() = STICKIT_GRAY30
fun getSTICKIT_RED0() = STICKIT_RED0

val cherrypicBgWhite = CherrypicBgWhite
val cherrypicFgDebug = CherrypicFgDebug
val cherrypicFgTrueBlack = CherrypicFgTrueBlack
val cherrypicTransparent = CherrypicTransparent
val cherrypicBlue50 = CherrypicColor.Blue50
val cherrypicNeutral50 = STICKIT_GRAY50
val cherrypicNeutral70 = STICKIT_GRAY70
