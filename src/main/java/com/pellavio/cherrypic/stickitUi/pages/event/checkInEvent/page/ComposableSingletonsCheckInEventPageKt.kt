/*
 * Defines three fixed composable content blocks for the check-in event page: a closing list item
 * with a footer, a 20 dp gap, and a padded notice section with a title and message. As top-level
 * values, each lambda is created once and reused wherever it is passed.
 */
package com.pellavio.cherrypic.stickitUi.pages.event.checkInEvent.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY70
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Uses LazyItemScope as its receiver so it can be passed directly as a lazy list item; a 60 dp
 * full-width gap separates Footer from the items above it.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(60.dp).fillMaxWidth())
    Footer()
}

internal val lambda2: @Composable () -> Unit = {
    Spacer(Modifier.height(20.dp))
}

/**
 * Side padding of 26 dp indents both texts, which line up at the start edge.
 */
internal val lambda3: @Composable () -> Unit = {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 26.dp), 
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(Modifier.height(24.dp))
        // The title gets a larger first size (16 vs 14) and a heavier weight (600 vs 500) than the
        // message below.
        StickitText(R.string.check_in_event_page_notice_title, color = STICKIT_GRAY50, 
            style = ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(600), TextAlign.Start))
        Spacer(Modifier.height(14.dp))
        StickitText(R.string.check_in_event_page_notice_message, color = STICKIT_GRAY70, 
            style = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start))
        // A 60 dp trailing gap leaves space below the message before whatever follows.
        Spacer(Modifier.height(60.dp))
    }
}
