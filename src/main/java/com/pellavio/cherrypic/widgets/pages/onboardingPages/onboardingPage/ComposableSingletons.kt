/*
 * Holds prebuilt composable lambdas for an onboarding screen. One renders OnboardingScreen inside
 * BoxWithConstraints so a screen type can be chosen from the available width. Two render a
 * centered, bold button label in a color the caller passes in. Because they are vals on an object,
 * each lambda is created once and the same instance is reused.
 */
package com.pellavio.cherrypic.widgets.pages.onboardingPages.onboardingPage

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.stickitUi.util.state.rememberScreenTypeByWidth

object `ComposableSingletons$OnboardingPageKt` {
    /**
     * Runs with BoxWithConstraintsScope as receiver, which is what lets rememberScreenTypeByWidth
     * read the measured width. The two trailing arguments are empty lambdas, so they do nothing
     * when invoked.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-1`: @Composable BoxWithConstraintsScope.() -> Unit = {
        OnboardingScreen(screenType = this.rememberScreenTypeByWidth(), {}, {})
    }

    /**
     * Supplies the BoxWithConstraints scope that lambda-1 needs; calling lambda-1 any other way
     * would lack that receiver.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-2`: @Composable () -> Unit = {
        BoxWithConstraints(
            content = `lambda-1`,
        )
    }

    /**
     * Needs a BoxScope receiver for align(Center) and takes its color as a parameter. The login
     * label uses 16sp text at weight 700 with 20dp horizontal and 6dp vertical padding.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-3`: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            stringId = com.pellavio.cherrypic.R.string.button_login,
            modifier =
                Modifier
                    .align(alignment = Alignment.Center)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 6.dp,
                    ),
            color = color,
            style =
                ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(weight = 700),
                    textAlign = TextAlign.Center,
                ),
        )
    }

    /**
     * Identical to lambda-3 except for the look-around string and 14sp text, so this label is two
     * sp smaller on the same 20sp line height.
     */
    @Suppress("ktlint:standard:function-naming")
    internal val `lambda-4`: @Composable BoxScope.(Color) -> Unit = { color ->
        StickitText(
            stringId = com.pellavio.cherrypic.R.string.button_look_around,
            modifier =
                Modifier
                    .align(alignment = Alignment.Center)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 6.dp,
                    ),
            color = color,
            style =
                ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(weight = 700),
                    textAlign = TextAlign.Center,
                ),
        )
    }
}
