package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon

/**
 * The post page's top bar: back and home on the left, share on the right. An ad page has no post
 * to share, so the share button is left out while one is shown.
 */
@Composable
fun PostPageAppBar(
    isAdShow: Boolean,
    sharePost: () -> Unit,
    popBack: () -> Unit,
    navigateToHome: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = popBack, modifier = Modifier.testTag("postPageBackButton")) {
            CherrypicNewIcon(iconRes = R.drawable.new_ic_common_back, iconSize = 24.dp)
        }
        IconButton(onClick = navigateToHome, modifier = Modifier.testTag("postPageHomeButton")) {
            CherrypicNewIcon(iconRes = anse.yeeun.stickit.ui.R.drawable.bottom_navigation_home_icon, iconSize = 24.dp)
        }
        Spacer(modifier = Modifier.weight(1f))
        if (!isAdShow) {
            IconButton(onClick = sharePost, modifier = Modifier.testTag("postPageShareButton")) {
                CherrypicNewIcon(iconRes = R.drawable.share_icon, iconSize = 24.dp)
            }
        }
    }
}
