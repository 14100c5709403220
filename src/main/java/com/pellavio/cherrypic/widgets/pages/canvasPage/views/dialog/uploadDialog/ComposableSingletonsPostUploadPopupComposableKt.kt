/*
 * Holds six prebuilt composable lambdas. Each one draws a single localized text label centred in a
 * BoxScope, with 20dp horizontal and 9dp vertical padding, in whatever colour the caller passes.
 * Every value is created once, when the object initializes, and wrapped by
 * composableLambdaInstance under a fixed integer key, so callers get the same instance on every
 * composition. The lambdas share no state.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views.dialog.uploadDialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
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

// Button labels shared by the upload popups; each takes the button's content colour.
object `ComposableSingletons$PostUploadPopupComposableKt` {

    /**
     * Next label. run builds the block and wraps it once, and the cast exposes the wrapped lambda
     * as the plain extension-function type that callers invoke with a colour.
     */
    internal val lambda_1: @Composable BoxScope.(Color) -> Unit = run {
        // Modifier.align is reachable only because the block has BoxScope as its receiver, so it
        // must be invoked inside a Box.
        val block: @Composable BoxScope.(Color) -> Unit = { colorValue ->
            StickitText(
                R.string.common_button_next,
                Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                colorValue,
                ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
            )
        }
        // The integer is this lambda's fixed key, and each of the six uses a different one. The
        // false argument is passed for the tracked flag.
        composableLambdaInstance(545612968, false, block) as @Composable BoxScope.(Color) -> Unit
    }

    /**
     * Upload label. lambda_4 and lambda_6 draw the identical label with identical styling and
     * differ only in key, so editing one leaves the other two unchanged.
     */
    internal val lambda_2: @Composable BoxScope.(Color) -> Unit = run {
        val block: @Composable BoxScope.(Color) -> Unit = { colorValue ->
            StickitText(
                R.string.canvas_page_upload_button,
                Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                colorValue,
                ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
            )
        }
        composableLambdaInstance(-446235362, false, block) as @Composable BoxScope.(Color) -> Unit
    }

    /**
     * Back label, the same as lambda_5 in everything but its key.
     */
    internal val lambda_3: @Composable BoxScope.(Color) -> Unit = run {
        val block: @Composable BoxScope.(Color) -> Unit = { colorValue ->
            StickitText(
                R.string.common_button_back,
                Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                colorValue,
                ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
            )
        }
        composableLambdaInstance(-1154454222, false, block) as @Composable BoxScope.(Color) -> Unit
    }

    /**
     * Upload label again, with the same padding and style as lambda_2.
     */
    internal val lambda_4: @Composable BoxScope.(Color) -> Unit = run {
        val block: @Composable BoxScope.(Color) -> Unit = { colorValue ->
            StickitText(
                R.string.canvas_page_upload_button,
                Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                colorValue,
                ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
            )
        }
        composableLambdaInstance(-332395237, false, block) as @Composable BoxScope.(Color) -> Unit
    }

    internal val lambda_5: @Composable BoxScope.(Color) -> Unit = run {
        val block: @Composable BoxScope.(Color) -> Unit = { colorValue ->
            StickitText(
                R.string.common_button_back,
                Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                colorValue,
                ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
            )
        }
        composableLambdaInstance(939468123, false, block) as @Composable BoxScope.(Color) -> Unit
    }

    /**
     * Last upload label. Its key differs from those of lambda_2 and lambda_4, so the three remain
     * separate instances.
     */
    internal val lambda_6: @Composable BoxScope.(Color) -> Unit = run {
        val block: @Composable BoxScope.(Color) -> Unit = { colorValue ->
            StickitText(
                R.string.canvas_page_upload_button,
                Modifier.align(Alignment.Center).padding(horizontal = 20.dp, vertical = 9.dp),
                colorValue,
                ETypographyStickit.newStyle(16.sp, 20.sp, FontWeight(700), TextAlign.Center)
            )
        }
        composableLambdaInstance(781716005, false, block) as @Composable BoxScope.(Color) -> Unit
    }
}
