/*
 * Draws the home feed as a grid of posts with ads, topped by a header. The width class in
 * screenType sets the gaps and side padding. The view model supplies the post list, the refreshing
 * flag, the focused tag and the current subcategory, and the caller's callbacks handle refresh,
 * paging, navigation, likes and purchases. Whether a tag is focused decides two things: ads are
 * shown only when none is, and subcategory tabs only when one is.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.home.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.StickitPostItem
import com.pellavio.cherrypic.stickitUi.view.StickitTabItem
import com.pellavio.cherrypic.widgets.common.component.grid.CherrypicNewGridWithAdmob
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.homePage.HomeViewModelBase

import kotlinx.coroutines.CoroutineScope

/**
 * As a BoxScope extension this must be called inside a Box. Reading screenType.value in the body
 * ties the spacing below to the current width class.
 */
@Composable
fun BoxScope.HomeGridView(
    screenType: State<ETypeScreenByWidth>,
    viewModel: HomeViewModelBase,
    state: LazyGridState,
    refreshGrid: () -> Unit,
    loadMoreGrid: (CoroutineScope) -> Unit,
    setSubcategory: (ESubcategoryHome) -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    onLike: (PostValue) -> Unit,
    purchaseProduct: (PostValue) -> Unit
) {
    // Each of these when blocks covers the three enum values with no else, so a new
    // ETypeScreenByWidth value needs a branch in all three. Tablets get 16.dp between columns and
    // mobile gets 15.dp.
    val horizontalSpace = when (screenType.value) {
        ETypeScreenByWidth.TABLET_LANDSCAPE -> 16.dp
        ETypeScreenByWidth.TABLET_PORTRAIT -> 16.dp
        ETypeScreenByWidth.MOBILE -> 15.dp
    }
    val verticalSpace = when (screenType.value) {
        ETypeScreenByWidth.TABLET_LANDSCAPE -> 10.dp
        ETypeScreenByWidth.TABLET_PORTRAIT -> 10.dp
        ETypeScreenByWidth.MOBILE -> 6.dp
    }
    // Applied only to start and end, which leaves the top padding at zero.
    val padding = when (screenType.value) {
        ETypeScreenByWidth.TABLET_LANDSCAPE -> 40.dp
        ETypeScreenByWidth.TABLET_PORTRAIT -> 40.dp
        ETypeScreenByWidth.MOBILE -> 20.dp
    }
    val postList = viewModel.postList
    val isEmptyTag: Boolean = viewModel.focusedTagId.value == null
    val isRefreshing: State<Boolean> = viewModel.postsRefreshing
    val contentPadding = PaddingValues(
        start = padding,
        end = padding,
        bottom = verticalSpace
    )
    // The refresh and load-more callbacks go to the grid unchanged; load-more receives a
    // CoroutineScope from the grid. In each item, the PostQuery for opening a post is fetched from
    // the view model only when the item is clicked, keyed by that post's id.
    CherrypicNewGridWithAdmob<PostValue>(
        itemList = postList,
        refreshing = isRefreshing,
        state = state,
        horizontalSpace = horizontalSpace,
        verticalSpace = verticalSpace,
        gridPadding = contentPadding,
        onInitList = refreshGrid,
        onLoadMoreList = loadMoreGrid,
        showAd = isEmptyTag,
        itemView = { post ->
            StickitPostItem(
                postValue = post,
                screenType = screenType.value,
                onLike = { onLike(it) },
                navigateToPostPage = {
                    navigateToPostByPostId(
                        post.postId,
                        viewModel.getPostQuery(post.postId)
                    )
                },
                navigateToUserPage = { navigateToUserPageByUserId(it) },
                showPurchaseDialog = { purchaseProduct(post) }
            )
        }
    ) {
        // This trailing block is the header content given to the grid. It stacks the spacer and
        // the optional tab row, centred.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CategoryAndFilterSpacer(screenType.value, verticalSpace)
            if (viewModel.focusedTagId.value != null)
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        12.dp,
                        Alignment.CenterHorizontally
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // One tab is drawn per entry of tagCategoryList, in list order. A tab is
                    // selected when its entry equals the view model's current subcategory.
                    ESubcategoryHome.tagCategoryList().forEach {
                        val isSelected = it == viewModel.subcategory.value
                        // The test tag is built from the subcategory's tag. The label uses the
                        // color that StickitTabItem passes in, styled at 16.sp size, 24.sp line
                        // height and weight 700.
                        StickitTabItem(
                            selected = isSelected,
                            onClick = {
                                setSubcategory(it)
                            },
                            tag = "category_select_category_${it.tag}"
                        ) { color ->
                            StickitText(
                                textRes = it.textRes,
                                modifier = Modifier.padding(
                                    start = 12.dp,
                                    top = 10.dp,
                                    end = 12.dp,
                                    bottom = 1.dp
                                ),
                                color = color,
                                style = ETypographyStickit.newStyle(
                                    16.sp,
                                    24.sp,
                                    FontWeight(700),
                                    TextAlign.Center
                                )
                            )
                        }
                    }
                }
        }
    }
}
