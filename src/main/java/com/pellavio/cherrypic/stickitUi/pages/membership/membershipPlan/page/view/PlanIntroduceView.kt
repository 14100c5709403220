/*
 * Renders a subscription plan introduction page in Compose. A header holds the app name, subtitle,
 * message, an image and a horizontally scrolling row of three pill buttons. The selected plan
 * index is read from the `selected` State and changed only by calling setSelected, so the caller
 * owns the state and must update it for the page to switch plans. From that index, private helpers
 * pick the introduction list, the benefit badge text and the highlighted plan name. The
 * introduction items are stacked one per row on phones and laid out two per row on tablets, each
 * drawn by PlanIntroductionItem.
 */
package com.pellavio.cherrypic.stickitUi.pages.membership.membershipPlan.page.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.CherrypicTheme
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.stickitUi.component.image.StickitImage
import com.pellavio.cherrypic.stickitUi.component.text.StickitAppNameText
import com.pellavio.cherrypic.stickitUi.pages.membership.data.IntroductionImage
import com.pellavio.cherrypic.stickitUi.pages.membership.data.StickitPlanIntroduction
import com.pellavio.cherrypic.stickitUi.pages.membership.data.textRes
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

import kotlin.math.ceil

/**
 * PlanIntroduceView
 *
 * @param [screenType] [ETypeScreenByWidth] 화면 타입
 */
@Composable
fun PlanIntroduceView (
    modifier        : Modifier,
    screenType      : State<ETypeScreenByWidth>,
    selected        : State<Int>,
    setSelected     : (Int) -> Unit,
) {

    val theme = EStickitColorTheme.default()

    // Each id is both the value passed to setSelected and the key used by getPlanNameTextRes,
    // getPlanIntroductionList and getBenefitTextRes, so adding a plan means extending all three
    // `when` mappings as well as this list.
    val idList = remember { listOf(0,1,2) }

    // Reading selected.value here subscribes this composable to the selection State, so a new
    // selection recomposes with the matching list; for example, a selection of 1 yields
    // studioPlanIntroductions.
    val selectedPlanIntroduce = getPlanIntroductionList(selected.value)


    Column(
        modifier                = modifier,
        verticalArrangement     = Arrangement.Top,
        horizontalAlignment     = Alignment.CenterHorizontally,
    ) {
        // The header block spans the full width on the theme's primary color, which the selected
        // button and the badge border below reuse.
        CherrypicNewSurface(
            modifier            = Modifier.fillMaxWidth(),
            color               = theme.color0
        ) {
            Column(
                modifier            = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(66.dp))
                StickitAppNameText(
                    color       = STICKIT_GRAY100,
                    fontSize    = 64.sp,
                    lineHeight  = 64.sp,
                )
                // Capping the width at 227dp makes the subtitle wrap onto several centered lines
                // instead of running across wide screens.
                StickitText(
                    strRes      = R.string.subscription_plan_page_subtitle,
                    modifier    = Modifier.widthIn(max = 227.dp),
                    color       = STICKIT_GRAY100,
                    typo        = ETypographyStickit.newStyle(
                        fontSize        = 24.sp,
                        fontHeight      = 30.sp,
                        weight          = FontWeight.Bold,
                        align           = TextAlign.Center,
                    )
                )
                Spacer(modifier = Modifier.height(15.dp))
                StickitText(
                    strRes      = R.string.subscription_plan_page_message,
                    color       = STICKIT_GRAY100,
                    typo        = ETypographyStickit.newStyle(
                        fontSize        = 16.sp,
                        fontHeight      = 21.sp,
                        weight          = FontWeight.Medium,
                        align           = TextAlign.Center,
                    )
                )
                // The tablet and phone variants differ in both drawable and fixed size: 564x222dp
                // on tablets against 335x228dp on phones.
                StickitImage(
                    drawableId                  = if (screenType.value.isTablet()) anse.yeeun.stickit.ui.R.drawable.plan_page_tablet_title_image else anse.yeeun.stickit.ui.R.drawable.plan_page_mobile_title_image,
                    modifier                    = Modifier.size(if (screenType.value.isTablet()) DpSize(564.dp, 222.dp) else DpSize(335.dp, 228.dp)),
                    tag                         = "plan_page_title_image",
                )
                Spacer(modifier = Modifier.height(68.dp))
                // The buttons scroll horizontally, so their total width may exceed the screen. The
                // 22dp spacers at each end sit inside the scrolled content, and spacedBy(10.dp)
                // also applies next to them, so the first and last buttons start 32dp from the
                // edges.
                Row(
                    modifier                    = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement       = Arrangement.spacedBy(10.dp),
                    verticalAlignment           = Alignment.Top,
                ) {
                    Spacer(modifier = Modifier.width(22.dp))

                    // The selected button takes the header color as its background with gray text,
                    // which inverts it against the header. Unselected buttons are gray with
                    // header-colored text and a 1dp border in the same gray as their background.
                    idList.forEach { planId ->
                        val style = if ( selected.value == planId ) EStyleButtonBase.newStyle(
                            backgroundColor         = theme.color0,
                            textColor               = STICKIT_GRAY100,
                            shape                   = CircleShape,
                        ) else EStyleButtonBase.newStyle(
                            backgroundColor         = STICKIT_GRAY100,
                            textColor               = theme.color0,
                            border                  = BorderStroke(1.dp, STICKIT_GRAY100),
                            shape                   = CircleShape,
                        )

                        // The tag embeds planId so each button can be found individually. The
                        // label is colored with the textColor that StickitButton passes into its
                        // content lambda, not a color read from style here.
                        StickitButton(
                            baseStyle               = style,
                            tag                     = "plan_introduce_button_${planId}",
                            onClick                 = { setSelected(planId) }
                        ) { textColor ->
                            StickitText(
                                strRes              = planId.getPlanNameTextRes(),
                                color               = textColor,
                                modifier            = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                typo                = ETypographyStickit.newStyle(
                                    fontSize        = 18.sp,
                                    fontHeight      = 20.sp,
                                    weight          = FontWeight.Bold,
                                    align           = TextAlign.Center,
                                )
                            )
                        }

                    }
                    Spacer(modifier = Modifier.width(22.dp))
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
        // The badge below swaps colors relative to the header: a gray fill, theme-colored text and
        // a 1dp border in the theme color.
        Spacer(modifier = Modifier.height(50.dp))

        CherrypicNewSurface(
            shape               = CircleShape,
            color               = STICKIT_GRAY100,
            border              = BorderStroke(1.dp, theme.color0)
        ) {
            // Plan 0 gets the membership benefit text, while plans 1 and 2 share a single plan
            // benefit string.
            StickitText(
                strRes              = getBenefitTextRes(selected.value),
                modifier            = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
                color               = theme.color0,
                typo                = ETypographyStickit.newStyle(
                    fontSize        = 14.sp,
                    fontHeight      = 20.sp,
                    weight          = FontWeight.Bold,
                    align           = TextAlign.Center,
                )
            )
        }
        Spacer(modifier = Modifier.height(9.dp))

        // On tablets the column is at least 1024dp wide with 40dp side padding. On phones it fills
        // the available width with 20dp padding.
        Column(
            modifier = if (screenType.value.isTablet()) Modifier
                .widthIn(min = 1024.dp)
                .padding(horizontal = 40.dp) else
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The headline is prefix, then plan name, then suffix, with only the plan name in the
            // theme color. stringResource is composable, and it can be called inside this lambda
            // because buildAnnotatedString is inline and runs in this composable scope. For
            // example, selection 2 highlights the cherry_style name string.
            val annotated = buildAnnotatedString {
                append(stringResource(id = R.string.subscription_plan_benefit_message_prefix))
                withStyle(SpanStyle(color = theme.color0)) {
                    append(stringResource(id = selected.value.getPlanNameTextRes()))
                }
                append(stringResource(id = R.string.subscription_plan_benefit_message_suffix))
            }

            StickitText(
                text                = annotated,
                color               = STICKIT_GRAY0,
                style               = ETypographyStickit.newStyle(
                    fontSize        = 24.sp,
                    fontHeight      = 28.sp,
                    weight          = FontWeight.Bold,
                    align           = TextAlign.Center,
                ),
            )
            // Tablets get 26dp between the headline and the items, phones 10dp.
            Spacer(modifier         = Modifier.height(if (screenType.value.isTablet()) 26.dp else 10.dp))

            if (screenType.value.isTablet()) {
                // Two items per row on tablets
                val rowCount = ceil(selectedPlanIntroduce.size / 2.0).toInt()

                // Rows are grouped in pairs. Five items give ceil(5 / 2.0) = 3 rows: indexes 0-1,
                // 2-3 and 4 with nothing on the right. An empty list gives 0 rows and draws
                // nothing.
                for (rowIndex in 0 until rowCount) {
                    val leftIndex = 2 * rowIndex
                    val rightIndex = leftIndex + 1

                    // getOrNull returns null for the missing right-hand item of an odd-sized list,
                    // so indexing past the end cannot throw.
                    val leftItem = selectedPlanIntroduce.getOrNull(leftIndex)
                    val rightItem = selectedPlanIntroduce.getOrNull(rightIndex)

                    // Both sides take weight(1f) after the fixed 41dp gap, so the two columns stay
                    // equal width in every row.
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Left item or space
                        if (leftItem != null) {
                            PlanIntroductionItem(
                                introduction = leftItem,
                                modifier = Modifier.weight(1f),
                                theme = theme
                            )
                        } else {
                            // A weighted Spacer fills an empty slot with the same width as an
                            // item, which keeps a lone item at half width instead of stretching.
                            Spacer(modifier = Modifier.weight(1f))
                        }

                        // Space between items
                        Spacer(modifier = Modifier.width(41.dp))

                        // Right item or space
                        if (rightItem != null) {
                            PlanIntroductionItem(
                                introduction = rightItem,
                                modifier = Modifier.weight(1f),
                                theme = theme
                            )
                        } else {
                            // This branch is reached only in the last row of an odd-sized list,
                            // such as index 5 in the five-item example.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            } else {
                // Phones show one item per row, each filling the full column width in list order.
                selectedPlanIntroduce.forEach {
                    PlanIntroductionItem(
                        introduction    = it,
                        modifier        = Modifier.fillMaxWidth(),
                        theme           = theme
                    )
                }
            }
        }
    }
}

/**
 * Draws one introduction as a row at least 90dp tall: the index number and description text on the
 * left, then a 20dp gap, then the item's own image. The image is drawn by the IntroductionImage
 * extension composable of StickitPlanIntroduction. `theme` is used only to color the index number.
 */
@Composable
private fun PlanIntroductionItem(introduction: StickitPlanIntroduction, modifier: Modifier, theme: EStickitColorTheme) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 90.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Giving the text group weight(1f) hands it all the width left after the spacer and
            // image. Long descriptions therefore wrap rather than pushing the image out of the
            // row.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The index is passed as `text` rather than a string resource, so it is displayed
                // exactly as stored on the introduction.
                StickitText(
                    text            = introduction.index,
                    color           = theme.color0,
                    typo            = ETypographyStickit.newStyle(
                        fontSize        = 16.sp,
                        fontHeight      = 20.sp,
                        weight          = FontWeight.Bold,
                        align           = TextAlign.Center,
                    ),
                )
                Spacer(modifier     = Modifier.width(15.dp))
                StickitText(
                    strRes          = introduction.textRes(),
                    color           = STICKIT_GRAY0,
                    typo            = ETypographyStickit.newStyle(
                        fontSize        = 16.sp,
                        fontHeight      = 20.sp,
                        weight          = FontWeight.Bold,
                        align           = TextAlign.Start,
                    ),
                )
            }

            Spacer(modifier = Modifier.width(20.dp))

            introduction.IntroductionImage()
        }
    }
}

/**
 * Maps a plan index to its introduction list. Any index other than 0, 1 or 2 falls back to the
 * studio list.
 */
private fun getPlanIntroductionList(index: Int): List<StickitPlanIntroduction> {
    return when (index) {
        0 -> StickitPlanIntroduction.membershipIntroductions // 멤버십 소개
        1 -> StickitPlanIntroduction.studioPlanIntroductions // 스튜디오 소개
        2 -> StickitPlanIntroduction.stylePlanIntroductions  // 스타일 소개
        else -> StickitPlanIntroduction.studioPlanIntroductions
    }
}

/**
 * Any index other than 0, 1 or 2 falls back to the membership benefit string, the same text shown
 * for index 0.
 */
private fun getBenefitTextRes(index: Int): Int {
    return when (index) {
        0 -> R.string.subscription_plan_page_benefit_membership
        1, 2 -> R.string.subscription_plan_page_benefit_plan
        else -> R.string.subscription_plan_page_benefit_membership
    }
}


@Composable
@Preview
private fun PlanIntroduceViewPreview() {
    CherrypicTheme {
    }
}


/**
 * This public extension supplies both the button labels and the highlighted name in the headline.
 * Index 0 and any out-of-range value resolve to the same title string; for example,
 * 5.getPlanNameTextRes() returns subscription_plan_page_package_item_title.
 */
fun Int.getPlanNameTextRes(): Int {
    return when (this) {
        0 -> R.string.subscription_plan_page_package_item_title

        1 -> R.string.subscription_plan_page_package_item_type_cherry_studio

        2 -> R.string.subscription_plan_page_package_item_type_cherry_style


        else -> R.string.subscription_plan_page_package_item_title
    }
}
