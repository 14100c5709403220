/*
 * Holds composable lambdas for the fourteen-check account page, each created once when the object
 * is first used and kept in an internal mutable property. Three of them render a whole content
 * block with no-op callbacks and fixed state values: SelectUserAgeContent, InputInformationContent
 * and ConfirmEmailContent. Four others are button-label slots. Each slot takes its text color from
 * the caller, runs inside the caller's BoxScope, and draws a centered StickitText with one shared
 * 16sp bold style. The last two draw a gray agreement text and nothing at all.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.fourteenCheck.page

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.status.EStatusEmail
import com.pellavio.cherrypic.data.enumData.status.EStatusRegisterUsername
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

/**
 * Every property is an internal var. Assigning a new lambda to one changes what all later readers
 * of that property receive. Each lambda is built once, so the values it creates inside are set up
 * again on every composition, not once per object.
 */
object `ComposableSingletons$FourteenCheckPageKt` {
        /**
         * All three callbacks are empty lambdas, so any action SelectUserAgeContent attaches to
         * them does nothing here.
         */
        internal var lambda_1: @Composable () -> Unit =
            { SelectUserAgeContent({}, {}, {}) }

        /**
         * Arguments are passed by position. Email and username are both State<String>, so swapping
         * those two positions would still compile but would show each value in the other's field.
         */
        internal var lambda_2: @Composable () -> Unit =
            {
                // Sample values for the input form
                val email = rememberUpdatedState("dkdljfld@dd.dd")
                val emailStatus = rememberUpdatedState(EStatusEmail.EMAIL_OK_SUBMIT)
                val username = rememberUpdatedState("\uae40\uccb4\ub9ac")
                val usernameStatus = rememberUpdatedState(EStatusRegisterUsername.NAME_CONFIRMED)
                InputInformationContent(
                    Modifier,
                    {},
                    {},
                    {},
                    emailStatus,
                    usernameStatus,
                    email,
                    username
                )
            }

        /**
         * remainingTime is a mutable int state that is remembered across recompositions and starts
         * at 0. Code and enabled are read-only State values. The three empty lambdas sit on either
         * side of remainingTime, so their order must match ConfirmEmailContent's parameter list.
         */
        internal var lambda_3: @Composable () -> Unit =
            {
                // Sample values for the e-mail confirmation step
                val code = rememberUpdatedState("123456")
                val enabled = rememberUpdatedState(true)
                val remainingTime = remember { mutableIntStateOf(0) }
                ConfirmEmailContent(
                    Modifier,
                    {},
                    {},
                    remainingTime,
                    {},
                    code,
                    enabled
                )
            }

        /**
         * The caller provides both the Box and the Color. Align works only because of the BoxScope
         * receiver. The 20sp line height over a 16sp font, plus 9dp of vertical padding, sets the
         * button's inner height.
         */
        internal var lambda_4: @Composable BoxScope.(Color) -> Unit =
            { it -> StickitText(text = R.string.common_select_user_age_over_fourteen_button_stickit,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 9.dp
                    ),
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                color = it) }

        /**
         * Uses the same layout and style as lambda_4 with a different string. The style is copied,
         * not shared, so editing one leaves the other unchanged.
         */
        internal var lambda_5: @Composable BoxScope.(Color) -> Unit =
            { it -> StickitText(text = R.string.common_select_user_age_below_fourteen_button_stickit,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 9.dp
                    ),
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                color = it) }

        /**
         * Identical to lambda_8 but a separate instance. Both must be edited to keep the two
         * next-button labels matching.
         */
        internal var lambda_6: @Composable BoxScope.(Color) -> Unit =
            { it -> StickitText(text = R.string.common_button_next,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 9.dp
                    ),
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                color = it) }

        /**
         * Takes no receiver and no color parameter. The color is fixed to STICKIT_GRAY30, the text
         * is start-aligned, and it has 7dp vertical padding only.
         */
        internal var lambda_7: @Composable () -> Unit =
            { StickitText(text = R.string.sign_legal_guardian_view_agreement_all_text,
                modifier = Modifier.padding(vertical = 7.dp),
                style = ETypographyStickit.newStyle(
                    fontSize = 12.sp,
                    lineHeight = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Start
                ),
                color = STICKIT_GRAY30,) }

        /**
         * Same content and style as lambda_6: the next-button label, centered in the caller's Box.
         */
        internal var lambda_8: @Composable BoxScope.(Color) -> Unit =
            { it -> StickitText(text = R.string.common_button_next,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        horizontal = 20.dp,
                        vertical = 9.dp
                    ),
                style = ETypographyStickit.newStyle(
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                ),
                color = it) }

        /**
         * The body is empty, so placing this lambda in a slot composes nothing.
         */
        internal var lambda_9: @Composable () -> Unit =
            {  }
    }
