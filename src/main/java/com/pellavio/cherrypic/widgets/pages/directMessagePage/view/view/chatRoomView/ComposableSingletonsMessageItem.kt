/*
 * Holds fixed composable lambdas for message items, each stored once as a field value because none
 * captures outside state. Two lambdas render placeholder text for deleted and unknown-type
 * messages. They share padding, size and line height and differ only in string and color. The
 * other five are failure slots for Glide image loads, and each one falls back to the same
 * expired-message drawable. lambda_3 through lambda_6 are identical.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState

// Stateless composable lambdas shared by the message items.
object `ComposableSingletons$MessageItemKt` {

    /**
     * The gray color sets the deleted-message placeholder apart from lambda_2, which uses true
     * black for unknown-type bodies.
     */
    internal val lambda_1: @Composable () -> Unit = {
        CherrypicNewText(
            textRes = R.string.direct_message_deleted_message,
            modifier = Modifier.padding(10.dp),
            color = CHERRYPIC_GRAY_400,
            size = 13f,
            lineHeight = 22f,
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        CherrypicNewText(
            textRes = R.string.direct_message_unknown_type_message_body,
            modifier = Modifier.padding(10.dp),
            color = CHERRYPIC_TRUE_BLACK,
            size = 13f,
            lineHeight = 22f,
        )
    }

    /**
     * This runs only when Glide reports a failed load, and it ignores the failure details it
     * receives.
     */
    internal val lambda_3: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        CherrypicNewImage(resId = R.drawable.direct_message_expired_image)
    }

    internal val lambda_4: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        CherrypicNewImage(resId = R.drawable.direct_message_expired_image)
    }

    internal val lambda_5: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        CherrypicNewImage(resId = R.drawable.direct_message_expired_image)
    }

    internal val lambda_6: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        CherrypicNewImage(resId = R.drawable.direct_message_expired_image)
    }

    /**
     * Unlike lambda_3 to lambda_6, this loads the drawable through GlideImage itself and stretches
     * it to fill the whole Box. imageModel takes a lambda returning the resource id rather than
     * the id directly.
     */
    internal val lambda_7: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        GlideImage(
            imageModel = { R.drawable.direct_message_expired_image },
            modifier = Modifier.Companion.fillMaxSize()
        )
    }
}
