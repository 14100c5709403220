/*
 * Builds the home screen by stacking a post grid, a category and filter bar, and an optional
 * centered notice inside one full-screen box. It keeps no state of its own: the caller supplies
 * state, callbacks and the filter content, and it passes them on to HomeGridView and
 * CategoryAndFilterBar. It reads the view model's post category and focused tag to decide whether
 * the filter button appears and whether the notice is drawn.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.data.enumData.category.ECategoryHomePost
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.data.enumData.mode.EModeRuntime
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.test.RUNTIME_MODE
import com.pellavio.cherrypic.data.test.test.SERVER_DOMAIN_IS_PROD
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.pretendardFamily
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.homePage.HomeViewModelBase
import com.pellavio.cherrypic.widgets.pages.homePage.pages.home.view.CategoryAndFilterBar
import com.pellavio.cherrypic.widgets.pages.homePage.pages.home.view.HomeGridView

import kotlinx.coroutines.CoroutineScope

/**
 * screenType goes to the grid as a State but is unwrapped with .value for the bar, so reading it
 * here makes this function recompose whenever the screen width type changes.
 */
@Composable
fun HomePage(
    viewModel: HomeViewModelBase,
    screenType: State<ETypeScreenByWidth>,
    refreshGrid: () -> Unit,
    gridState: LazyGridState,
    loadMoreGrid: (CoroutineScope) -> Unit,
    setPostCategory: (ECategoryHomePost) -> Unit,
    setSubcategory: (ESubcategoryHome) -> Unit,
    onLike: (PostValue) -> Unit,
    purchaseProduct: (PostValue) -> Unit,
    navigateToUserPageByUserId: (Long) -> Unit,
    navigateToPostByPostId: (Long, PostQuery) -> Unit,
    showFilterWindow: (Boolean) -> Unit,
    filterView: @Composable () -> Unit,
    filterOn: State<Boolean>
) {
    // The surface fills the screen and paints the STICKIT_GRAY99 background behind every layer.
    CherrypicNewSurface(modifier = Modifier.fillMaxSize(), color = STICKIT_GRAY99) {
        // Box draws its children in order, so later children sit on top: the bar overlays the
        // grid, and the notice overlays both. TopStart is the default placement; the notice
        // overrides it with its own Center alignment.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The grid gets the caller's gridState, so the scroll position is held outside this
            // composable. Refreshing, paging, liking, purchasing and navigation are likewise
            // handed to the caller's callbacks.
            HomeGridView(
                screenType = screenType,
                viewModel = viewModel,
                state = gridState,
                refreshGrid = refreshGrid,
                loadMoreGrid = loadMoreGrid,
                setSubcategory = setSubcategory,
                navigateToPostByPostId = navigateToPostByPostId,
                navigateToUserPageByUserId = navigateToUserPageByUserId,
                onLike = onLike,
                purchaseProduct = purchaseProduct
            )
            // The filter button shows only when the category is not recommendation and no tag is
            // focused; for example, the recommendation category hides it whatever the focused tag
            // is. Pressing it always calls showFilterWindow(true).
            CategoryAndFilterBar(
                screenType = screenType.value,
                category = viewModel.postCategory,
                setCategory = setPostCategory,
                showFilter = { showFilterWindow(true) },
                isShowFilter = viewModel.postCategory.value != ECategoryHomePost.recommendation && viewModel.focusedTagId.value == null,
                filterView = filterView,
                filterOn = filterOn
            )

            // Recommendations are only served by the production server; outside of it, show a notice instead
            if (!SERVER_DOMAIN_IS_PROD && viewModel.postCategory.value == ECategoryHomePost.recommendation) {
                // The notice is composed last, so it draws above the grid and the bar. A
                // runtime-mode label wrapped in "--" markers is appended to its fixed text.
                Text(
                    "현재 Prod에 연결되어 있지 않습니다.\n" +
                            "추천 API는 Prod에서만 제공됩니다.\n--" +
                            when (RUNTIME_MODE) {
                                in listOf(EModeRuntime.DEVELOP) -> {
                                    "Develop"
                                }

                                in listOf(EModeRuntime.STAGE_QA, EModeRuntime.STAGE) -> {
                                    "Stage"
                                }

                                // `in listOf(...)` checks membership, so STAGE_QA and STAGE both
                                // map to "Stage", giving "--Stage--". LOCAL maps to "Local",
                                // DEVELOP to "Develop", and any other mode falls through to
                                // "Unknown".
                                EModeRuntime.LOCAL -> {
                                    "Local"
                                }

                                else -> {
                                    "Unknown"
                                }
                            } + "--",
                    modifier = Modifier.align(Alignment.Center),
                    style = ETypographyStickit.newStyle(
                        fontSize = 24.sp,
                        lineHeight = 32.sp,
                        fontWeight = FontWeight(600),
                        textAlign = TextAlign.Center
                    ),
                    fontFamily = pretendardFamily,
                )
            }
        }
    }
}
