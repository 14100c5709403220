/*
 * Builds the search-result page header. A top row holds a back button, the search field showing
 * the current word and a share button, followed by a full-width divider and the category tab bar
 * with its filter controls. All behavior comes from constructor callbacks and values, and the
 * class keeps no mutable state of its own. It only arranges the layout and wires each callback to
 * its control.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_200
import com.pellavio.cherrypic.data.ui.ETagSearchResult
import com.pellavio.cherrypic.utils.icon.CherrypicShareButton
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton

/**
 * selectedTab and searchWord are plain values fixed at construction, so showing a different tab or
 * word needs a new instance. filterOn is handed on as a State object, so its value can change
 * without one.
 */
internal class SearchResultTopBar(
    private val selectedTab: ECategorySearchResult,
    private val onTabClicked: (ECategorySearchResult) -> Unit,
    private val showFilterView: () -> Unit,
    private val filterView: @Composable () -> Unit,
    private val filterOn: State<Boolean>,
    private val popBack: () -> Unit,
    private val searchWord: String,
    private val navigateToSearchRecommendSearchWords: (searchWord: String) -> Unit,
    private val navigateToSearchRecommendSearchWordsEmpty: () -> Unit,
    private val shareSearch: () -> Unit,
){
    @Composable
    operator fun invoke(){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The start inset is 30dp and the end inset 48dp, so the share button sits further
            // from the right edge than the back button does from the left.
            Row(
                modifier = Modifier
                    .padding(
                        start = 30.dp,
                        top = 30.dp,
                        end = 48.dp
                    )
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The icon's contentDescription is null, so the arrow supplies no accessibility
                // label of its own.
                CherrypicNewBackButton(
                    onClick = popBack,
                    text = "",
                    icon = {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null
                        )
                    }
                )
                Spacer(Modifier.width(29.dp))
                // The weight of 1f lets the field take all the width left after the back button,
                // the share button and both spacers. The tag string is passed as an
                // identifier for this field.
                SearchField(
                    modifier = Modifier
                        .weight(1f),
                    text = searchWord,
                    navigateToSearchRecommendSearchWords = navigateToSearchRecommendSearchWords,
                    navigateToSearchRecommendSearchWordsEmpty = navigateToSearchRecommendSearchWordsEmpty,
                    tag = "searchResultPageSearchField",
                )
                Spacer(Modifier.width(16.dp))
                // The 24dp icon sits in a 40dp box, so the button takes more row width than its
                // icon draws.
                CherrypicShareButton(
                    iconSize = 24.dp,
                    boxSize = 40.dp,
                    onClick = shareSearch
                )
            }

            // 7dp above and 15dp below the 1dp divider separate the search row from the tab bar,
            // giving a total vertical gap of 7 + 1 + 15 = 23dp.
            Spacer(modifier = Modifier.height(7.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = CHERRYPIC_GRAY_200
            )

            Spacer(modifier = Modifier.height(15.dp))

            // The tab bar gets its tag through cherrypicTag with SEARCH_MODE_TAB. Tab clicks, the
            // filter opener, the filter content and filterOn are forwarded unchanged from the
            // constructor.
            MenuBar(
                modifier = Modifier
                    .cherrypicTag(
                        tag = ETagSearchResult.SEARCH_MODE_TAB
                    ),
                selectedTab = selectedTab,
                onCategoryClick = onTabClicked,
                showFilterView = showFilterView,
                filterView = filterView,
                filterOn = filterOn,
            )
        }
    }
}
