package com.pellavio.cherrypic.widgets.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.hilt.providers.getAmplitude

/**
 * The frame of a page: it fills the screen with the page's background, shows the top bar if one
 * is given, and records that the page (its route) was viewed, once each time the page is entered.
 * The content gets the page's constraints, both as receiver and as argument.
 * The callers name the route and the background in several ways: each further name stands for the
 * one before it.
 */
@Composable
fun CherrypicPageBase(
    route: String? = null,
    modifier: Modifier = Modifier,
    backgroundColor: Color = STICKIT_GRAY100,
    topBar: (@Composable () -> Unit)? = null,
    desc: String? = route, pageRoute: String? = desc, pageKey: String? = pageRoute, topBarText: String? = pageKey,
    trackingScreenName: String? = topBarText, screen: String? = trackingScreenName, relativePath: String? = screen,
    title: String? = relativePath, fullUrl: String? = title, name: String? = fullUrl, currentRoute: String? = name,
    routeUrl: String? = currentRoute, screenPathFormat: String? = routeUrl, startRoute: String? = screenPathFormat,
    containerColor: Color = backgroundColor, background: Color = containerColor, pageBackgroundColor: Color = background,
    content: @Composable BoxWithConstraintsScope.(BoxWithConstraintsScope) -> Unit,
) {
    if (startRoute != null) {
        val amplitude = getAmplitude()
        LaunchedEffect(startRoute) { amplitude.track("page_view", mapOf("page" to startRoute)) }
    }
    Column(modifier = Modifier.fillMaxSize().background(pageBackgroundColor).then(modifier)) {
        topBar?.invoke()
        BoxWithConstraints(modifier = Modifier.fillMaxWidth().weight(1f)) { content(this) }
    }
}
