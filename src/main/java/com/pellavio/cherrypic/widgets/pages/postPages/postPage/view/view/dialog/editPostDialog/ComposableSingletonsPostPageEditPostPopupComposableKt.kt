/*
 * Builds composable lambdas once, each held as a static field of this object and reused on every
 * call. Three lambdas call PostEditPopupComposable, ContentLandscape and ContentPortrait directly
 * with fixed text, mentions, a false loading flag and empty callbacks. Two more place the
 * landscape and portrait lambdas inside CherrypicNewDialog at widths of 826dp and 580dp. The
 * remaining three are identical renderers for the save-button label that take a Color inside a
 * BoxScope.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view.view.dialog.editPostDialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsPostPageEditPostPopupComposableKt {
    @JvmField
    val lambda1: @Composable () -> Unit =
        @Composable {
            // The content text has two '#' tags. The save and input callbacks do nothing, so
            // typing or pressing save changes no state here.
            PostEditPopupComposable(
                content = "김밥 먹고싶다 #김밥 #먹방",
                saveButtonClick = {},
                inputText = {},
            )
        }

    /**
     * The caller supplies the label color. The BoxScope receiver is what makes
     * .align(Alignment.Center) available. At default font scale, one line is 20 + 9 + 9 = 38dp
     * tall.
     */
    @JvmField
    val lambda2: @Composable BoxScope.(Color) -> Unit =
        @Composable { color ->
            StickitText(
                resourceId = R.string.post_page_edit_post_save_button,
                modifier =
                Modifier
                    .padding(horizontal = 20.dp, vertical = 9.dp)
                    .align(Alignment.Center),
                color = color,
                style =
                ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )
        }

    @JvmField
    val lambda3: @Composable () -> Unit =
        @Composable {
            // rememberUpdatedState turns the fixed string and the false flag into State objects,
            // as these parameters require. Nothing writes to them, so they never change.
            ContentLandscape(
                modifier =
                Modifier
                    .fillMaxWidth(),
                tagMentionClick = {},
                inputText =
                rememberUpdatedState(
                    "sldkfjlsdkfjsdlkfjdslkfjdslkfjdslkfjl",
                ),
                closeButtonClick = {},
                saveButtonClick = {},
                isLoading =
                rememberUpdatedState(
                    false,
                ),
                currentMentionsList =
                listOf(
                    "dd",
                    "ddd",
                ),
                moveToPostFull = {},
            )
        }

    @JvmField
    val lambda4: @Composable () -> Unit =
        @Composable {
            // This is the wide variant: 826dp, compared with 580dp for the portrait dialog below.
            CherrypicNewDialog(
                onDismissRequested = {},
                modifier =
                Modifier
                    .width(826.dp),
                tag = "editLimitedUserProductDialog",
                content = ComposableSingletonsPostPageEditPostPopupComposableKt.lambda3,
            )
        }

    @JvmField
    val lambda5: @Composable () -> Unit =
        @Composable {
            // This receives the same inputs as the landscape call in lambda3. Keep both in step if
            // one of them changes.
            ContentPortrait(
                modifier =
                Modifier
                    .fillMaxWidth(),
                tagMentionClick = {},
                inputText =
                rememberUpdatedState(
                    "sldkfjlsdkfjsdlkfjdslkfjdslkfjdslkfjl",
                ),
                closeButtonClick = {},
                saveButtonClick = {},
                isLoading =
                rememberUpdatedState(
                    false,
                ),
                currentMentionsList =
                listOf(
                    "dd",
                    "ddd",
                ),
                moveToPostFull = {},
            )
        }

    @JvmField
    val lambda6: @Composable () -> Unit =
        @Composable {
            CherrypicNewDialog(
                onDismissRequested = {},
                modifier =
                Modifier
                    .width(580.dp),
                tag = "editLimitedUserProductDialog",
                content = ComposableSingletonsPostPageEditPostPopupComposableKt.lambda5,
            )
        }

    /**
     * This is an exact copy of lambda2, and each copy is a separate instance. A change to the
     * label's padding or style must be made in lambda2, lambda7 and lambda8.
     */
    @JvmField
    val lambda7: @Composable BoxScope.(Color) -> Unit =
        @Composable { color ->
            StickitText(
                resourceId = R.string.post_page_edit_post_save_button,
                modifier =
                Modifier
                    .padding(horizontal = 20.dp, vertical = 9.dp)
                    .align(Alignment.Center),
                color = color,
                style =
                ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )
        }

    /**
     * This is a third identical copy of the save-label renderer. It uses the same string resource
     * and the same 16sp bold centered style.
     */
    @JvmField
    val lambda8: @Composable BoxScope.(Color) -> Unit =
        @Composable { color ->
            StickitText(
                resourceId = R.string.post_page_edit_post_save_button,
                modifier =
                Modifier
                    .padding(horizontal = 20.dp, vertical = 9.dp)
                    .align(Alignment.Center),
                color = color,
                style =
                ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                ),
            )
        }
}
