/*
 * Holds the composable lambdas for the account setup page. Two of them fill the personal data step
 * and the keyword step with fixed state and callbacks that do nothing. Three of them draw button
 * labels from string resources. The label lambdas take a BoxScope receiver and a Color, so the Box
 * that hosts each one picks the text color, while the lambda fixes the text, size, weight and
 * alignment. Each lambda is a val on a singleton object, so it is built once and the same instance
 * is reused on every recomposition.
 */
package com.pellavio.cherrypic.stickitUi.pages.account.setup.page

import androidx.compose.foundation.layout.BoxScope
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
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
object `ComposableSingletons$AccountSetupPageKt` {
    /**
     * State values come from rememberUpdatedState, so this lambda must run inside composition. A
     * null birth date and gender with an enabled next button lets the content show with nothing
     * selected yet going on still allowed.
     */
    internal val lambda_1: @Composable () -> Unit =
        {
            PersonalDataContent(
                birthDate = rememberUpdatedState(null),
                changeBirthDay = { },
                changeGender = { },
                gender = rememberUpdatedState(null),
                nextAvailable = rememberUpdatedState(true),
                onNext = { },
            )
        }

    /**
     * Fixed at 500.dp wide with fifteen keywords, some of them long, so tag wrapping across
     * several rows can be seen. The selected list repeats entries of the keyword list, so those
     * tags show as selected.
     */
    internal val lambda_2: @Composable () -> Unit =
        {
            KeywordContent(
                modifier = Modifier.width(500.dp),
                changeToPersonalData = { },
                addKeyword = { },
                deleteKeyword = { },
                save = { },
                keywords =
                    listOf(
                        "체",
                        "리",
                        "픽",
                        "체리픽",
                        "게임",
                        "안드로이드",
                        "짱",
                        "코파일럿 왜 일 안하냐",
                        "뭐라도 자동 완성 좀 해봐라",
                        "고양이",
                        "강아지",
                        "병아리",
                        "망아지",
                        "수탉",
                        "암탉",
                    ),
                selectedKeywords =
                    listOf(
                        "체리픽",
                        "안드로이드",
                        "짱",
                    ),
            )
        }

    /**
     * The skip label has no modifier of its own, so its place inside the Box comes only from the
     * caller; TextAlign.End only right-aligns text within the width the label gets. Its weight of
     * 500 is lighter than the 700 used by the next and save labels.
     */
    internal val lambda_3: @Composable BoxScope.(Color) -> Unit =
        { textColor ->
            StickitText(
                resourceId = R.string.account_setup_page_skip_button,
                color = textColor,
                style =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.End,
                    ),
            )
        }

    /**
     * The Center align uses the BoxScope receiver, and the padding makes the tappable area grow
     * with the text. At font scale 1, the 20.sp line height plus 9.dp above and below gives a
     * label about 38.dp tall and 40.dp wider than its text.
     */
    internal val lambda_4: @Composable BoxScope.(Color) -> Unit =
        { textColor ->
            StickitText(
                resourceId = R.string.common_button_next,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(
                            horizontal = 20.dp,
                            vertical = 9.dp,
                        ),
                color = textColor,
                style =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    ),
            )
        }

    /**
     * This has the same layout and style as lambda_4, and only the string resource differs. A
     * change to one label's padding or typography has to be made in the other too, or the next and
     * save buttons will no longer match.
     */
    internal val lambda_5: @Composable BoxScope.(Color) -> Unit =
        { textColor ->
            StickitText(
                resourceId = R.string.account_setup_page_save_button_text,
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .padding(
                            horizontal = 20.dp,
                            vertical = 9.dp,
                        ),
                color = textColor,
                style =
                    ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight(700),
                        textAlign = TextAlign.Center,
                    ),
            )
        }
}
