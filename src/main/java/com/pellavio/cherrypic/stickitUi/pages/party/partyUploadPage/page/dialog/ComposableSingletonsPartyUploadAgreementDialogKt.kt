/*
 * Holds two prebuilt composable lambdas, each drawing one centered, bold button label inside a
 * caller's Box: one shows the back string and one the upload string. Each field is built once when
 * the object initializes and is reused on every read. A caller invokes a field with its BoxScope
 * and a Color, and the lambda forwards that color to StickitText. Font size, weight, alignment and
 * padding stay fixed here, so the color is the only thing that varies per call.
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

object ComposableSingletonsPartyUploadAgreementDialogKt {
    /**
     * Back label. The first argument to composableLambdaInstance is this lambda's key, which
     * differs from the other key in this object. false marks the instance as untracked, which
     * suits a block that captures no changing state. with(scope) is needed because align is
     * defined only as a BoxScope extension.
     */
    @JvmField
    var lambda_1: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            -290498479,
            false,
            @Composable { scope: BoxScope, color: Color ->
                StickitText(
                    stringResource = R.string.common_button_back,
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
                )
            },
        ) as Function4<BoxScope, Color, Composer, Int, Unit>

    /**
     * Upload label, laid out like lambda_1. The padding adds 9dp above and below, and the line
     * height is 20sp, so at a font scale of 1 the label is 9 + 20 + 9 = 38dp tall. The text sits
     * 20dp in from each side.
     */
    @JvmField
    var lambda_2: Function4<BoxScope, Color, Composer, Int, Unit> =
        composableLambdaInstance(
            531560506,
            false,
            @Composable { scope: BoxScope, color: Color -> StickitText(
                stringResource = R.string.canvas_page_upload_button,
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
     * Returns the field's current value. The field is a public var, so a reassignment elsewhere
     * changes what this returns.
     */
    fun `getLambda_1$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_1

    fun `getLambda_2$app_release`(): Function4<BoxScope, Color, Composer, Int, Unit> = lambda_2
}
