/*
 * Renders a horizontally scrolling row with one menu item per statistic mode and highlights the
 * item equal to the current mode. Tapping an item passes that mode and a coroutine scope to the
 * callback, whose shape matches StatisticModeSetter. The mode is a constructor value, so the
 * highlight only moves when a new instance is built with the updated mode.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.myPage.pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.EMenuMyPageMyPostStatistic
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.component.folderBar.ItemStatsMenu

import kotlinx.coroutines.CoroutineScope

internal class StatisticBarContent(
    private val statisticCountMode: EMenuMyPageMyPostStatistic,
    private val setStatisticCountMode: (EMenuMyPageMyPostStatistic, CoroutineScope) -> Unit,
) {
    /**
     * Declared on RowScope so weight(1f) lets the list take the width left over by its siblings in
     * the parent Row.
     */
    @Composable
    operator fun RowScope.invoke() {
        LazyRow(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Each enum value becomes one item, and each item remembers its own coroutine scope,
            // tied to that item's composition, which it hands to the callback on click.
            items(EMenuMyPageMyPostStatistic.values()) { mode ->
                val coroutineScope = rememberCoroutineScope()
                ItemStatsMenu(
                    isSelected = statisticCountMode == mode,
                    menu = mode,
                    onClick = {
                        setStatisticCountMode(mode, coroutineScope)
                    },
                )
            }
        }
    }
}
