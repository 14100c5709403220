/*
 * Fixed ARGB colors held as top-level constants; the transparent one has zero alpha, so it draws
 * nothing.
 */
package com.pellavio.cherrypic.data.theme.color

import androidx.compose.ui.graphics.Color

val CherrypicFgGray = Color(0xFFBBBBBB)
val CherrypicFgTrueBlack = Color(0xFF000000)
val CherrypicFgDebug = Color(0xFF54F5AA)
val CherrypicBgWhite = Color(0xFFFFFFFF)
val CherrypicTransparent = Color(0x00000000)
