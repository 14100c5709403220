/*
 * Holds the chat room's fixed composable lambdas as single shared field values. None of them
 * captures outside state, so one instance per field can serve every use. lambda_1 and lambda_3 are
 * lazy-list item bodies that show SkipView. lambda_2 and lambda_4 draw the same collapse icon.
 * lambda_5 fills a failed Glide image load with the expired-message picture, and lambda_6 shows
 * the blocked-messaging notice.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.skydoves.landscapist.glide.GlideImageState

// Stateless composable lambdas shared by the chat room view.
object `ComposableSingletons$ChatRoomViewKt` {

    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        SkipView()
    }

    /**
     * The 32 dp touch size is wider than the 20 dp drawn icon, which leaves a 6 dp tappable margin
     * on each side.
     */
    internal val lambda_2: @Composable () -> Unit = {
        CherrypicNewIcon(
            resId = R.drawable.new_ic_cherry_charge_fold_collapse_info,
            iconSize = 20.dp,
            touchSize = 32.dp,
        )
    }

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        SkipView()
    }

    internal val lambda_4: @Composable () -> Unit = {
        CherrypicNewIcon(
            resId = R.drawable.new_ic_cherry_charge_fold_collapse_info,
            iconSize = 20.dp,
            touchSize = 32.dp,
        )
    }

    /**
     * The Failure state argument is ignored. Every failure shows the same fixed expired-message
     * drawable.
     */
    internal val lambda_5: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        CherrypicNewImage(resId = R.drawable.direct_message_expired_image)
    }

    /**
     * The 23 dp horizontal and 13 dp vertical padding sets the notice's spacing inside its
     * container.
     */
    internal val lambda_6: @Composable () -> Unit = {
        CherrypicNewText(
            textRes = R.string.direct_message_chat_room_blocked_messaging,
            modifier = Modifier.padding(horizontal = 23.dp, vertical = 13.dp),
            color = CHERRYPIC_GRAY_400,
            size = 12f,
            lineHeight = 16f,
        )
    }
}
