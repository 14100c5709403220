/*
 * Holds seven prebuilt composable lambdas. One renders UploadFinishedDialog with no-op arguments,
 * and the other six each draw a single bold, centered button label inside a caller's Box. Each
 * field is created once when the object initializes and can be read directly or through its
 * getter. The label lambdas take the caller's BoxScope and a Color and pass the color straight to
 * StickitText, so only the color varies per call. Two pairs share identical content, lambda_2 with
 * lambda_5 and lambda_3 with lambda_6, yet each remains a separate instance with its own key.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.UploadFinishedDialog

object ComposableSingletonsUploadFinishedDialogKt {
    /**
     * Takes no parameters besides the Composer and the change flags. UploadFinishedDialog receives
     * three empty lambdas and an empty string, so any of those callbacks the dialog invokes does
     * nothing. Its key differs from the six label keys below.
     */
    @JvmField
    var lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            170895124,
            false,
            @Composable { UploadFinishedDialog(
                {},
                {},
                {},
                ""
            )},
        ) as Function2<Composer, Int, Unit>

    /**
     * Label for moving to the post. with(scope) supplies the BoxScope receiver that align
     * requires. The chain centers the label in the Box, then adds 9dp above and below and 20dp on
     * each side. At a font scale of 1, the 20sp line height therefore yields a 38dp tall label.
     */
    @JvmField
    var lambda_2: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            -288412848,
            false,
            @Composable { scope: BoxScope, color: Color -> StickitText(
                stringResource = R.string.canvas_page_upload_finished_dialog_navigate_to_post,
                modifier =
                    with(scope) { Modifier.align(Alignment.Center) }
                        .padding(vertical = 9.dp, horizontal = 20.dp),
                color = color,
                textStyle =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
            ) },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * Same layout and text style as lambda_2; only the string resource differs.
     */
    @JvmField
    var lambda_3: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            1006875783,
            false,
            @Composable { scope: BoxScope, color: Color -> StickitText(
                stringResource = R.string.canvas_page_upload_finished_dialog_no_stickit,
                modifier =
                    with(scope) { Modifier.align(Alignment.Center) }
                        .padding(vertical = 9.dp, horizontal = 20.dp),
                color = color,
                textStyle =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
            ) },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * Alarm label for a party upload. Here padding comes before align, the reverse of the other
     * labels. align only tells the enclosing Box where to place the child, so the 9dp and 20dp
     * padding and the centering come out the same as in the other labels.
     */
    @JvmField
    var lambda_4: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            -1329728889,
            false,
            @Composable { scope: BoxScope, color: Color ->
                StickitText(
                    stringResource = R.string.party_upload_finished_dialog_set_alarm_button_stickit,
                    modifier =
                        with(scope) {
                            // The receiver is scope, so align here resolves to the BoxScope
                            // extension even though it follows padding in the chain.
                            Modifier
                                .padding(vertical = 9.dp, horizontal = 20.dp)
                                .align(Alignment.Center)
                        },
                    color = color,
                    textStyle =
                        ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                )
            },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * Same resource, style and padding as lambda_2, but a separate instance under its own key, so
     * the two compare as different objects.
     */
    @JvmField
    var lambda_5: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            1601171939,
            false,
            @Composable { scope: BoxScope, color: Color -> StickitText(
                stringResource = R.string.canvas_page_upload_finished_dialog_navigate_to_post,
                modifier =
                    with(scope) { Modifier.align(Alignment.Center) }
                        .padding(vertical = 9.dp, horizontal = 20.dp),
                color = color,
                textStyle =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
            ) },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * Duplicates lambda_3 in content. Like lambda_5, it is a distinct instance with its own key.
     */
    @JvmField
    var lambda_6: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            833030490,
            false,
            @Composable { scope: BoxScope, color: Color -> StickitText(
                stringResource = R.string.canvas_page_upload_finished_dialog_no_stickit,
                modifier =
                    with(scope) { Modifier.align(Alignment.Center) }
                        .padding(vertical = 9.dp, horizontal = 20.dp),
                color = color,
                textStyle =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    ),
            ) },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * Alarm label using the content_ resource instead of the party_ one. Otherwise it is built
     * exactly like lambda_4, including padding before align.
     */
    @JvmField
    var lambda_7: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            1623836506,
            false,
            @Composable { scope: BoxScope, color: Color ->
                StickitText(
                    stringResource = R.string.content_upload_finished_dialog_set_alarm_button_stickit,
                    modifier =
                        with(scope) {
                            Modifier
                                .padding(vertical = 9.dp, horizontal = 20.dp)
                                .align(Alignment.Center)
                        },
                    color = color,
                    textStyle =
                        ETypographyStickit.newStyle(
                            fontSize = 16.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        ),
                )
            },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    fun `getLambda_1$app_release`(): Function2<Composer, Int, Unit> = lambda_1

    fun `getLambda_2$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_2

    fun `getLambda_3$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_3

    fun `getLambda_4$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_4

    fun `getLambda_5$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_5

    fun `getLambda_6$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_6

    /**
     * Last getter, returning lambda_7, the content alarm label.
     */
    fun `getLambda_7$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_7
}
