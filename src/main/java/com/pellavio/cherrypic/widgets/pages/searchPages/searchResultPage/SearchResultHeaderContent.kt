/*
 * Renders the top of the search result page as a composable function object: a row with back and
 * share buttons, the search field holding the current word, and the category tab bar with its
 * filter control. The class keeps no state of its own. Every action is a callback passed in, and
 * the caller invokes the instance as a composable lambda.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.utils.icon.CherrypicShareButton
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton

data class SearchResultHeaderContent(
    private val searchWord: String,
    private val navigateToSearchRecommendSearchWords: (String) -> Unit,
    private val navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    private val selectedTab: ECategorySearchResult,
    private val onTabClicked: (ECategorySearchResult) -> Unit,
    private val showFilterView: () -> Unit,
    private val filterView: @Composable () -> Unit,
    private val filterOn: State<Boolean>,
    private val popBack: () -> Unit,
    private val shareSearch: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Bottom alignment lines up the lower edges of the back button, which has 30dp of top
            // padding, and the share button. The weighted spacer takes all leftover width, so the
            // share button sits at the right end.
            Row(verticalAlignment = Alignment.Bottom) {
                CherrypicNewBackButton(
                    modifier = Modifier.padding(start = 30.dp, top = 30.dp, bottom = 10.dp),
                    onClick = popBack,
                    ""
                ) {}
                Spacer(modifier = Modifier.weight(1f))
                CherrypicShareButton(
                    modifier = Modifier.padding(end = 20.dp),
                    iconSize = 24.dp,
                    size = 40.dp,
                    onClick = shareSearch
                )
            }

            Spacer(modifier = Modifier.height(17.dp))

            // Takes 88% of the column width. Because the column centers its children, that leaves
            // 6% empty on each side.
            SearchField(
                modifier = Modifier.fillMaxWidth(0.88f),
                text = searchWord,
                navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
                tag = "searchResultPageSearchField"
            )

            // filterOn is handed over as a State rather than as its current value, so the value is
            // read inside MenuBarPhone instead of here.
            MenuBarPhone(
                modifier = Modifier.cherrypicTag(ETagSearchResult.SEARCH_MODE_TAB),
                result = selectedTab,
                onCategoryClicked = onTabClicked,
                openFilterWindow = showFilterView,
                filterView = filterView,
                filterOn = filterOn
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
