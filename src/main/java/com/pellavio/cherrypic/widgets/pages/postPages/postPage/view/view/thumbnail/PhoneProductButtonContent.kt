/*
 * Draws a circular cart button in the bottom-start corner of the enclosing constrained box, but
 * only when the post has a product. Its click callback comes from PhoneProductButtonAction and is
 * remembered per sheet opener, so the sheet opens only when the button passes true to it. The
 * collapse flag shrinks the inset from the corner.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.thumbnail

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton

@Composable
internal fun BoxWithConstraintsScope.PhoneProductButtonContent(
    post: PostDetailValue,
    collapse: Boolean,
    showPurchaseBottomSheet: () -> Unit,
) {
    // Posts without a product draw nothing here, so no button takes space.
    if (post.product != null) {
        // Collapsed layout uses a 10dp inset on both edges; expanded uses 20dp from the start and
        // 40dp from the bottom.
        val modifier: Modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(
                start = if (collapse) 10.dp else 20.dp,
                bottom = if (collapse) 10.dp else 40.dp,
            )

        // Keyed on the opener, so the same callback instance survives recompositions until a
        // different opener is passed in.
        val onClick = remember(
            showPurchaseBottomSheet,
        ) {
            PhoneProductButtonAction(
                showPurchaseBottomSheet = showPurchaseBottomSheet,
            )
        }


        StickitButton(
            modifier = modifier,
            onClick = onClick,
            style = EStyleButtonBase.newStyle(
                additionalShape = CircleShape,
                backgroundColor = STICKIT_GRAY30,
                contentColor = STICKIT_GRAY95,
            ),
            tag = "productButtonMobile",
        ) {
            Icon(imageVector = Icons.Filled.ShoppingCart, contentDescription = "Cart Icon")
        }
    }

}
