/*
 * Holds two opaque ARGB colors as one shared top-level list.
 */
package com.pellavio.cherrypic.widgets.pages.subscriptionPages.subscriptionPlanPage.pages

import androidx.compose.ui.graphics.Color

val kitchColorList = listOf(
    Color(0xFFAA63FF), Color(0xFF2F93EF)
)
