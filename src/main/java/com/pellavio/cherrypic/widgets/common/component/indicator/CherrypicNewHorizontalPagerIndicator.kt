/*
 * Draws a row of round page dots for a pager. The live version reads a PagerState and marks the
 * dot of the current page with the theme's 400 fill and 900 border. The placeholder version takes
 * only a page count and paints every dot in fixed placeholder colours. Both draw nothing for one
 * page or fewer and draw one big dot per page below six pages. From six pages on, both switch to a
 * five-dot layout, and every dot is drawn through the private Circle helper.
 */
package com.pellavio.cherrypic.widgets.common.component.indicator

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface

/**
 * colorTheme is read from the colour manager only when the caller does not pass one. All highlight
 * decisions compare slot positions against pagerState.currentPage, so the row recomposes as the
 * pager moves.
 */
@Composable
fun CherrypicNewHorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    bigCircleSize: Dp,
    smallCircleSize : Dp,
    spaceWidth : Dp,
    colorTheme: EStickitColorTheme = getColorManager().stickitTheme.value,
) {
    // With zero or one page nothing is composed, so the modifier passed in takes no space either.
    if (pagerState.pageCount <=1) return;

    // Below six pages each page gets its own big dot, and only the dot whose index equals
    // currentPage uses the theme colours.
    if(pagerState.pageCount < 6){
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(spaceWidth),
            verticalAlignment = Alignment.CenterVertically
        ){
            items(pagerState.pageCount){
                Circle(
                    size = bigCircleSize,
                    bgColor = if(it == pagerState.currentPage) colorTheme.color400 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                    borderColor = if(it == pagerState.currentPage) colorTheme.color900 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR
                )
            }
        }
    }else{
        // Six or more pages always map onto five slots. Slots 1 and 3 stand for the second and
        // second-to-last pages, and slot 2 stands for every inner page. For example, with
        // pageCount 8, page 4 lights slot 2, and the outer slots show small plain dots on both
        // sides.
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(spaceWidth),
            verticalAlignment = Alignment.CenterVertically
        ){
            item {
                // The first slot shrinks to a plain small dot once currentPage is 3 or more. For
                // pages 0 to 2 it stays big, and it is lit only on page 0.
                if(pagerState.currentPage >= 3){
                    Circle(
                        size = smallCircleSize,
                        bgColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                        borderColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR,
                    )
                }else{
                    Circle(
                        size = bigCircleSize,
                        bgColor = if(pagerState.currentPage == 0) colorTheme.color400 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                        borderColor = if(pagerState.currentPage == 0) colorTheme.color900 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR
                    )
                }
            }
            item {
                Circle(
                    size = bigCircleSize,
                    bgColor = if(pagerState.currentPage == 1) colorTheme.color400 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                    borderColor = if(pagerState.currentPage == 1) colorTheme.color900 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR
                )
            }
            // This slot is lit for any page from 2 to pageCount-3. With 8 pages that means pages 2
            // through 5, so it stays lit while the user moves through the inner pages.
            item {
                Circle(
                    size = bigCircleSize,
                    bgColor = if(pagerState.currentPage <2 || pagerState.currentPage >= pagerState.pageCount-2) COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR else colorTheme.color400,
                    borderColor = if(pagerState.currentPage <2 || pagerState.currentPage >= pagerState.pageCount-2) COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR else colorTheme.color900
                )
            }
            // This slot is lit only on page pageCount-2, for example page 6 of 8.
            item {
                Circle(
                    size = bigCircleSize,
                    bgColor = if(pagerState.currentPage == pagerState.pageCount-2)  colorTheme.color400 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                    borderColor = if(pagerState.currentPage == pagerState.pageCount-2) colorTheme.color900 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR
                )
            }
            item {
                // This mirrors the first slot. It stays small while currentPage is below
                // pageCount-3, which is pages 0 to 4 for 8 pages. From page 5 on it is big, and it
                // is lit only on the last page.
                if(pagerState.currentPage < pagerState.pageCount-3){
                    Circle(
                        size = smallCircleSize,
                        bgColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                        borderColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR,
                    )
                }else{
                    Circle(
                        size = bigCircleSize,
                        bgColor = if(pagerState.currentPage == pagerState.pageCount-1)  colorTheme.color400 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BG_COLOR,
                        borderColor = if(pagerState.currentPage == pagerState.pageCount-1) colorTheme.color900 else COMMON_ITEM_POST_INDICATOR_CIRCLE_BORDER_BORDER_COLOR
                    )
                }
            }
        }
    }

}

/**
 * This is a placeholder without pager state, so no dot is ever lit. It takes pageSize in place of
 * pageCount and uses the same size and spacing rules.
 */
@Composable
fun CherrypicNewHorizontalPagerIndicatorFake(
    pageSize : Int,
    modifier: Modifier = Modifier,
    bigCircleSize: Dp,
    smallCircleSize : Dp,
    spaceWidth : Dp,
) {
    if (pageSize <=1) return;

    // Unlike the live version, it uses a plain Row and centres the dots horizontally inside the
    // given modifier.
    if(pageSize < 6){
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spaceWidth, Alignment.CenterHorizontally)
        ){
            repeat(pageSize){
                Circle(
                    size = bigCircleSize,
                    bgColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BG_COLOR,
                    borderColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BORDER_COLOR
                )
            }
        }
    }else{
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spaceWidth, Alignment.CenterHorizontally)
        ){
            // For six or more pages it draws four big dots and then one small one. This matches
            // the live layout's shapes when the pager is on page 0.
            repeat(4){
                Circle(
                    size = bigCircleSize,
                    bgColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BG_COLOR,
                    borderColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BORDER_COLOR
                )
            }
            Circle(
                size = smallCircleSize,
                bgColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BG_COLOR,
                borderColor = COMMON_ITEM_POST_INDICATOR_CIRCLE_FAKE_SURFACE_BORDER_COLOR
            )
        }
    }


}

@Composable
private fun Circle(size : Dp, bgColor : Color, borderColor : Color){
    // The content lambda is empty, so the dot is only the surface's circular fill inside a 1dp
    // border in borderColor, sized as a square by Modifier.size.
    CherrypicNewSurface(
        modifier = Modifier.size(size),
        shape = CircleShape,
        borderStroke = BorderStroke(
            1.dp, borderColor
        ),
        color = bgColor
    ) {}
}
