/*
 * Shows the material pull-to-refresh spinner at the top center of the enclosing Box, with colors
 * taken from an EStickitColorTheme.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.pellavio.cherrypic.widgets.common.component.pullRefreshIndicator

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.color.getButtonColor
import com.pellavio.cherrypic.data.enumData.color.getButtonTextColor
import com.pellavio.cherrypic.hilt.providers.getColorManager

/**
 * theme defaults to colorTheme, which defaults to the color manager's current stickitTheme, so
 * passing either one sets both colors; only theme is read below.
 */
@Composable
fun BoxScope.CherrypicNewPullRefreshIndicator(refreshing: State<Boolean>, state: PullRefreshState, colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value, theme: EStickitColorTheme = colorTheme) {
	// zIndex(2f) draws the spinner above Box children with a lower z-index, and scale = false
	// keeps it at full size instead of growing and shrinking as it is pulled.
	PullRefreshIndicator(
		refreshing.value,
		state,
		Modifier.align(Alignment.TopCenter).zIndex(2f),
		backgroundColor = theme.getButtonColor(),
		contentColor = theme.getButtonTextColor(),
		scale = false,
	)
}
