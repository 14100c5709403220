/*
 * Builds the search result screen for one search word by passing a view model's lists, tabs and
 * refresh flags, plus caller-supplied navigation and action callbacks, to one of two page
 * composables, chosen by whether the device counts as a tablet. The class only stores its
 * constructor arguments, and all work happens when it is invoked with a BoxWithConstraints scope,
 * whose maxWidth sizes a banner ad placed under the page. On the phone path it also supplies the
 * filter content: product and price entries that send selections to the view model along with the
 * shared coroutine scope and error callbacks. Separate tablet and phone helper functions build the
 * handlers for tab selection, post clicks and filter clicks.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.component.ad.StickitBannerAdView
import com.pellavio.cherrypic.stickitUi.view.FilterEntry
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.bottomSheet.CherrypicNewBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Holds every dependency of the screen as constructor state, so invoke needs only the layout
 * scope. filterOn, filterViewVisibility and setFollow are State holders, so their contents can
 * change after construction while this object keeps the same reference.
 */
class SearchResultBoxContent(
    private val viewModel: SearchResultViewModel,
    private val searchWord: String,
    private val popBack: () -> Unit,
    private val navigateToSearchRecommendSearchWords: (String) -> Unit,
    private val navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    private val navigateToUserPage_: (userId: Long) -> Unit,
    private val setFollow: State<(userValue: UserEditFollowDataValue) -> Unit>,
    private val onPostGridScrolled: (CoroutineScope) -> Unit,
    private val onUserGridScrolled: (CoroutineScope) -> Unit,
    private val initPostGrid: (CoroutineScope) -> Job,
    private val initUserGrid: (CoroutineScope) -> Job,
    private val setLike: (PostValue) -> Unit,
    private val shareSearch: () -> Unit,
    private val showPurchaseView: (PostValue) -> Unit,
    private val filterOn: State<Boolean>,
    private val navigateToPostPage: (postId: Long, postQuery: PostQuery) -> Unit,
    private val filterViewVisibility: State<Boolean>,
    private val showFilterView: (value: Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val onError: (errorCode: String) -> Unit,
    private val onDisconnected: () -> Unit,
    private val amplitude: Amplitude
) {
    /**
     * The operator lets callers write content(boxScope) inside a BoxWithConstraints. The scope is
     * used only for its maxWidth, which sizes the banner ad.
     */
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Stacks the page above the ad. Because the page has weight(1f), it takes whatever height
        // the ad leaves, which keeps the ad at the bottom.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Checked on every composition. Both branches get the same view model fields and
            // callbacks; they differ in which helpers build the tab, post-click and filter-click
            // handlers, and in how filter content is supplied.
            if (isTablet()) {
                // The tablet page gets its filter UI through postTabContent, built from the
                // visibility state, the view model, and the same scope and error callbacks that
                // the phone path uses.
                SearchResultPage(
                    userSelfId = viewModel.userSelfId,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    searchWord = searchWord,
                    postList = viewModel.postList,
                    userList = viewModel.userList,
                    popBack = popBack,
                    selectedTab = viewModel.selectedTab,
                    navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                    navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
                    navigateToUserPage = navigateToUserPage_,
                    onTabSelected = onTabSelectedTablet(viewModel),
                    setFollow = setFollow,
                    onPostGridScrolled = onPostGridScrolled,
                    onUserGridScrolled = onUserGridScrolled,
                    postRefreshing = viewModel.postRefreshing,
                    userRefreshing = viewModel.userRefreshing,
                    resetPostGrid = initPostGrid,
                    resetUserGrid = initUserGrid,
                    onPostIdClicked = onPostIdClicked(
                        navigateToPostPage,
                        viewModel
                    ),
                    setLike = setLike,
                    shareSearch = shareSearch,
                    showPurchaseView = showPurchaseView,
                    postTabContent = postTabContent(
                        filterViewVisibility,
                        viewModel,
                        showFilterView,
                        scope,
                        onError,
                        onDisconnected
                    ),
                    onFilterClick = onFilterClick(amplitude, showFilterView),
                    filterOn = filterOn
                )
            } else {
                // The phone page receives filterViewContent as a composable lambda. That lambda
                // reads filterViewVisibility.value, so it recomposes when visibility flips, and
                // while the value is false it emits nothing.
                SearchResultPagePhone(
                    userSelfId = viewModel.userSelfId,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    searchWord = searchWord,
                    postList = viewModel.postList,
                    userList = viewModel.userList,
                    popBack = popBack,
                    selectedTab = viewModel.selectedTab,
                    navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                    navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
                    navigateToUserPage = navigateToUserPage_,
                    onTabSelected = onTabSelectedPhone(viewModel),
                    setFollow = setFollow,
                    onPostGridScrolled = onPostGridScrolled,
                    onUserGridScrolled = onUserGridScrolled,
                    resetPostGrid = initPostGrid,
                    resetUserGrid = initUserGrid,
                    postRefreshing = viewModel.postRefreshing,
                    userRefreshing = viewModel.userRefreshing,
                    onPostIdClicked = onPostIdClickedPhone(
                        navigateToPostPage,
                        viewModel
                    ),
                    setLike = setLike,
                    shareSearch = shareSearch,
                    showPurchaseView = showPurchaseView,
                    onFilterClick = onFilterClickPhone(amplitude, showFilterView),
                    filterViewContent = {
                        if (filterViewVisibility.value) {
                            // selectedItem is read from the view model each time this lambda
                            // composes. Picking a value calls setProductFilter with the screen's
                            // coroutine scope and both error callbacks. values lists every
                            // EFilterHomeProduct constant in declaration order.
                            val productFilter = FilterEntry(
                                title = R.string.home_page_filter_title_product,
                                selectedItem = viewModel.productFilter.value,
                                setField = { eFilterHomeProduct ->
                                    viewModel.setProductFilter(
                                        scope,
                                        eFilterHomeProduct,
                                        onError,
                                        onDisconnected
                                    )
                                },
                                values = EFilterHomeProduct.values()
                            )

                            // Built the same way as the product entry, but for price. Both entries
                            // are recreated on every recomposition while the filter is visible.
                            val priceFilter = FilterEntry(
                                title = R.string.home_page_filter_title_price,
                                selectedItem = viewModel.priceFilter.value,
                                setField = { eFilterHomePrice ->
                                    viewModel.setPriceFilter(
                                        scope,
                                        eFilterHomePrice,
                                        onError,
                                        onDisconnected
                                    )
                                },
                                values = EFilterHomePrice.values()
                            )

                            // Bottom sheet on phones, dropdown menu on tablets
                            if (!isTablet()) {
                                // remember keyed on showFilterView keeps one dismiss handler
                                // across recompositions and builds a new one only when a different
                                // showFilterView function is passed in.
                                val dismiss = remember(showFilterView) {
                                    filterBottomSheetDismissed(showFilterView)
                                }
                                // The content helper gets null first, then the price and product
                                // entries in that order, then showFilterView. The dropdown below
                                // receives the same arguments.
                                CherrypicNewBottomSheet(
                                    onDismissRequest = dismiss,
                                    contentDescription = "filterBottomSheet",
                                    content = filterBottomSheetContent(
                                        null,
                                        priceFilter,
                                        productFilter,
                                        showFilterView
                                    )
                                )
                            } else {
                                // expanded mirrors filterViewVisibility.value, the same flag that
                                // gates this whole block.
                                DropdownMenu(
                                    expanded = filterViewVisibility.value,
                                    onDismissRequest = remember(showFilterView) {
                                        // Kept stable across recompositions in the same way as the
                                        // bottom-sheet dismiss handler above.
                                        dropdownDismissed(showFilterView)
                                    },
                                    content = dropdownContent(
                                        null,
                                        priceFilter,
                                        productFilter,
                                        showFilterView
                                    )
                                )
                            }
                        }
                    },
                    filterOn = filterOn
                )
            }
            // Emitted after the page inside the column, so it renders below it. Its width is the
            // box's maximum width, not the column's measured width.
            StickitBannerAdView(width = boxScope.maxWidth)
        }
    }
}
