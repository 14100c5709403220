/*
 * Deprecated screen checks: tablet state from the app, landscape from configuration dp.
 */
package com.pellavio.cherrypic.utils.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import com.pellavio.cherrypic.CherrypicApp

@Deprecated("Use ETypeScreenByWidth.fromWidth() instead")
@Composable
fun isTablet(): Boolean = CherrypicApp.isTablet().value
/**
 * Square screens count as not landscape, since the comparison is strict.
 */
@Deprecated("Use ETypeScreenByWidth.fromWidth() instead")
@Composable
fun isLandScape() =
    LocalConfiguration.current.screenHeightDp < LocalConfiguration.current.screenWidthDp
