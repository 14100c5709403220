/*
 * Draws the empty state of the activity log table: one column lays down eight faint horizontal
 * rules separated by equal-weight spacers, and a second column stacked over it in the same Box
 * centers the shared empty view. Both columns fill the Box, so the rule spacing and the centering
 * both follow the height the caller gives it.
 */
package com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.myActivityLogView

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.newUI.SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
import com.pellavio.cherrypic.stickitUi.view.empty.StickitEmptyView

internal object MyActivityLogViewLambda13 {
    // Empty activity log: evenly spaced ruled lines with the empty view centered on top
    val `lambda-20`: @Composable () -> Unit = {
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart){
          // The eight weighted spacers split the height left after the eight 1dp dividers and the
          // fixed 18dp bottom gap; a 434dp column leaves 434 - 8 - 18 = 408dp, so each spacer is
          // 51dp and the rules sit at 51, 103, 155 and so on down to 415dp.
          Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
          ){
            // Every spacer weighs 1F, so adding or removing a spacer and divider pair re-spreads
            // all the gaps evenly.
            Spacer(Modifier.weight(1F))
            // The 20dp start padding indents each rule from the left edge while it still runs to
            // the right edge.
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            Spacer(Modifier.weight(1F))
            Divider(
              modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp),
              thickness = 1.dp,
              color = SETTING_PAGE_MY_ACTIVITY_LOG_EMPTY_TABLE_VIEW_SURFACE_DECO_COLOR
            )
            // This gap is not weighted, so the last rule always stays 18dp above the bottom
            // whatever the height.
            Spacer(Modifier.height(18.dp))
          }
          // Declared after the rules column, so it is drawn on top of the rules inside the Box.
          Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
          ){
            // The two equal-weight spacers take all the spare height, so they, not
            // Arrangement.Center, keep the empty view vertically centered.
            Spacer(Modifier.weight(1F))
            StickitEmptyView()
            Spacer(Modifier.weight(1F))
          }
        }
    }
    
  }
