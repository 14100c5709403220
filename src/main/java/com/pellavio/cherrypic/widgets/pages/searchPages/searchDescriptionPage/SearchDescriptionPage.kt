/*
 * Builds the search suggestion screen, shown between typing a query and seeing results.
 * SearchDescriptionComposable gets a view model for the starting word and starts its load inside
 * CherrypicComposableBase. It then picks a tablet or phone layout, feeding both the same
 * view-model state: recent words, recommended words, the current word and its setter. Both layouts
 * stack a top bar with a single-line search field, a fixed-height list of recent words with delete
 * icons, and a lazy list of recommended words. Tapping a row or pressing the keyboard's Search key
 * passes a word to the submit wrapper supplied by the caller.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchDescriptionPage

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_DESCRIPTION_PAGE_SEARCH_WORD_LIST_TITLE_BORDER_COLOR
import com.pellavio.cherrypic.data.theme.newUI.SEARCH_DESCRIPTION_PAGE_TEXT_COLOR
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewSearchFieldBase
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

@Composable
fun SearchDescriptionComposable(
    searchWord: String,
    popBack: () -> Unit,
    navigateToSearchResult: (String) -> Unit
) = CherrypicComposableBase { load, setLoad ->
    val searchDescriptionViewModel = getSearchDescriptionViewModel(searchWord)
    // Both handlers are obtained here, during composition, so they can be handed to the load
    // effect below rather than created inside the coroutine.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // Keyed on load, so the effect is cancelled and restarted each time load changes.
    // InitialLoadEffect builds a callable from the view model, the two handlers and setLoad, and
    // that callable is run inside the effect's coroutine.
    LaunchedEffect(load) {
        InitialLoadEffect(load, searchDescriptionViewModel, onError, onDisconnected, setLoad)()
    }

    // Both branches read the same view-model fields. Only the delete and submit wrappers differ:
    // the First variants go to the tablet layout and the Second variants to the phone layout.
    if (isTablet()) {
        SearchDescriptionPage(
            recentSearchWords = searchDescriptionViewModel.recentSearchList,
            recommendSearchWords = searchDescriptionViewModel.recommendSearchWords,
            searchWord = searchDescriptionViewModel.searchWord,
            setSearchWord = searchDescriptionViewModel.setSearchWord,
            deleteSearchWord = DeleteRecentSearchWordFirst(searchDescriptionViewModel),
            navigateToSearchResult = SearchSubmitFirst(searchDescriptionViewModel, navigateToSearchResult),
            popBack = popBack
        )
    } else {
        // The caller's navigateToSearchResult is never passed down directly. Every submit from
        // this layout goes through SearchSubmitSecond, which receives both the view model and that
        // callback.
        SearchDescriptionPagePhone(
            recentSearchWords = searchDescriptionViewModel.recentSearchList,
            recommendSearchWords = searchDescriptionViewModel.recommendSearchWords,
            searchWord = searchDescriptionViewModel.searchWord,
            setSearchWord = searchDescriptionViewModel.setSearchWord,
            deleteSearchWord = DeleteRecentSearchWordSecond(searchDescriptionViewModel),
            navigateToSearchResult = SearchSubmitSecond(searchDescriptionViewModel, navigateToSearchResult),
            popBack = popBack
        )
    }
}

/**
 * The layout matches SearchDescriptionPage line for line. A change to one usually needs the same
 * change in the other. desc is handed unchanged to CherrypicPageBase, and its default keeps the
 * {search_query} placeholder unfilled.
 */
@Composable
fun SearchDescriptionPagePhone(
    recentSearchWords: List<String>,
    recommendSearchWords: List<String>,
    searchWord: String,
    setSearchWord: (String) -> Unit,
    deleteSearchWord: (String) -> Unit,
    navigateToSearchResult: (String) -> Unit,
    desc: String = "search/recommend_word?search_query={search_query}",
    popBack: () -> Unit
) {
    CherrypicPageBase(desc) {
        CherrypicNewSurface {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = DESCRIPTION_PAGE_PADDING_HORIZONTAL),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The cancel action resets the word to DEFAULT_STRING before popping back, so the
                // view model no longer holds the typed text when this screen is left. The back
                // arrow pops without touching the word.
                SearchTopBar(
                    modifier = Modifier.padding(bottom = 13.dp),
                    onArrowLeftClick = { popBack() },
                    onSearchCancelClick = {
                        setSearchWord(DEFAULT_STRING)
                        popBack()
                    },
                ) {
                    // weight(1f) lets the field take whatever width the top bar's other content
                    // leaves. The FocusRequester is remembered, so the same instance survives
                    // recomposition and a click on the field base can focus the inner text field.
                    SearchField(
                        modifier = Modifier
                            .weight(1f)
                            .height(DESCRIPTION_PAGE_TOP_BAR_SEARCH_FIELD_HEIGHT),
                        value = searchWord,
                        onValueChange = setSearchWord,
                        tag = SearchTopBarTags.SEARCH_DESCRIPTION_SEARCH_FIELD,
                        focusRequester = remember { FocusRequester() },
                        navigateToSearchResult = navigateToSearchResult
                    )
                }
                // Recent Search Word
                if (recentSearchWords.isNotEmpty()) {
                    // The title and the list below are only composed when at least one recent word
                    // exists, so an empty history leaves no header or blank gap.
                    SearchWordListTitle(R.string.DESCRIPTION_PAGE_RECENT_SEARCH_WORD_LIST_TITLE)
                    // The column is fixed at 190dp and does not scroll. Each row is 60dp tall, so
                    // three rows (180dp) fit fully inside it.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(190.dp)
                    ) {
                        // Each recent row submits its own word when tapped. Its cancel icon
                        // carries a separate click handler that passes the same word to
                        // deleteSearchWord instead of navigating.
                        recentSearchWords.forEachIndexed { index, it ->
                            SearchWordItem(
                                text = it,
                                onClick = { navigateToSearchResult(it) },
                                leftIcon = {
                                    CherrypicNewImage(
                                        imageRes = R.drawable.clock_gray,
                                        modifier = Modifier
                                            .padding(end = 10.dp)
                                            .size(15.dp)
                                    )
                                },
                                rightIcon = {
                                    CherrypicNewImage(
                                        imageRes = R.drawable.cancel_gray,
                                        modifier = Modifier
                                            .cherrypicClickable { deleteSearchWord(it) }
                                            .padding(start = 10.dp)
                                            .size(15.dp)
                                    )
                                }
                            )
                        }
                    }
                }
                // Recommend Search Word
                if (recommendSearchWords.isNotEmpty() && searchWord.isNotEmpty()) {
                    // Recommendations appear only when the list is non-empty and the field holds
                    // text. Clearing the field hides them, even if the view model still holds old
                    // suggestions.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // Each word becomes its own lazy item, so only the rows on screen are
                        // composed. Their icons are decorative and have no click handlers of their
                        // own.
                        recommendSearchWords.forEachIndexed { index, it ->
                            item {
                                SearchWordItem(
                                    text = it,
                                    onClick = { navigateToSearchResult(it) },
                                    leftIcon = {
                                        CherrypicNewImage(
                                            imageRes = R.drawable.search_gray,
                                            modifier = Modifier
                                                .padding(end = 10.dp)
                                                .size(15.dp)
                                        )
                                    },
                                    rightIcon = {
                                        CherrypicNewImage(
                                            imageRes = R.drawable.arrow_top_right_gray,
                                            modifier = Modifier
                                                .padding(start = 10.dp)
                                                .size(15.dp)
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is the tablet layout, chosen when isTablet() is true. It receives the First delete and
 * submit wrappers, but its composition is identical to SearchDescriptionPagePhone.
 */
@Composable
fun SearchDescriptionPage(
    recentSearchWords: List<String>,
    recommendSearchWords: List<String>,
    searchWord: String,
    setSearchWord: (String) -> Unit,
    deleteSearchWord: (String) -> Unit,
    navigateToSearchResult: (String) -> Unit,
    desc: String = "search/recommend_word?search_query={search_query}",
    popBack: () -> Unit
) {
    CherrypicPageBase(desc) {
        CherrypicNewSurface {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = DESCRIPTION_PAGE_PADDING_HORIZONTAL),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The cancel action clears the word to DEFAULT_STRING and then pops, as in the
                // phone layout.
                SearchTopBar(
                    modifier = Modifier.padding(bottom = 13.dp),
                    onArrowLeftClick = { popBack() },
                    onSearchCancelClick = {
                        setSearchWord(DEFAULT_STRING)
                        popBack()
                    },
                ) {
                    // Same wiring as the phone field: the text is read from searchWord and each
                    // edit is written back through setSearchWord.
                    SearchField(
                        modifier = Modifier
                            .weight(1f)
                            .height(DESCRIPTION_PAGE_TOP_BAR_SEARCH_FIELD_HEIGHT),
                        value = searchWord,
                        onValueChange = setSearchWord,
                        tag = SearchTopBarTags.SEARCH_DESCRIPTION_SEARCH_FIELD,
                        focusRequester = remember { FocusRequester() },
                        navigateToSearchResult = navigateToSearchResult
                    )
                }
                // Recent Search Word
                if (recentSearchWords.isNotEmpty()) {
                    // The header is shown only when recent words exist.
                    SearchWordListTitle(R.string.DESCRIPTION_PAGE_RECENT_SEARCH_WORD_LIST_TITLE)
                    // The height is fixed at 190dp with no scrolling, which leaves room for three
                    // 60dp rows.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(190.dp)
                    ) {
                        // A tap on the row submits the word. A tap on the cancel icon deletes that
                        // word through deleteSearchWord.
                        recentSearchWords.forEachIndexed { index, it ->
                            SearchWordItem(
                                text = it,
                                onClick = { navigateToSearchResult(it) },
                                leftIcon = {
                                    CherrypicNewImage(
                                        imageRes = R.drawable.clock_gray,
                                        modifier = Modifier
                                            .padding(end = 10.dp)
                                            .size(15.dp)
                                    )
                                },
                                rightIcon = {
                                    CherrypicNewImage(
                                        imageRes = R.drawable.cancel_gray,
                                        modifier = Modifier
                                            .cherrypicClickable { deleteSearchWord(it) }
                                            .padding(start = 10.dp)
                                            .size(15.dp)
                                    )
                                }
                            )
                        }
                    }
                }
                // Recommend Search Word
                if (recommendSearchWords.isNotEmpty() && searchWord.isNotEmpty()) {
                    // This list is composed only while both the recommendations and the typed word
                    // are non-empty.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        // One lazy item is created per recommendation, in list order.
                        recommendSearchWords.forEachIndexed { index, it ->
                            item {
                                SearchWordItem(
                                    text = it,
                                    onClick = { navigateToSearchResult(it) },
                                    leftIcon = {
                                        CherrypicNewImage(
                                            imageRes = R.drawable.search_gray,
                                            modifier = Modifier
                                                .padding(end = 10.dp)
                                                .size(15.dp)
                                        )
                                    },
                                    rightIcon = {
                                        CherrypicNewImage(
                                            imageRes = R.drawable.arrow_top_right_gray,
                                            modifier = Modifier
                                                .padding(start = 10.dp)
                                                .size(15.dp)
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one 60dp row: an optional leading icon, the text filling the middle, and a trailing icon.
 * rightIcon defaults to an empty slot, so callers that need no trailing control can omit it.
 */
@Composable
fun SearchWordItem(
    text: String,
    onClick: () -> Unit,
    leftIcon: @Composable () -> Unit,
    rightIcon: @Composable () -> Unit = {}
) {
    // The clickable covers the full width and height of the row, so a tap anywhere on it submits
    // the word, including on the text and the leading icon.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .cherrypicClickable { onClick() }
    ) {
        // The Row fills the Box and centres its children vertically, so 15dp icons line up with
        // the text's middle.
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            leftIcon()
            // weight(1f) gives the text all the width the two icons don't use. This keeps
            // rightIcon pinned at the trailing edge however short the word is.
            CherrypicNewText(
                text = text,
                modifier = Modifier.weight(1f),
                color = SEARCH_DESCRIPTION_PAGE_TEXT_COLOR,
                fontSize = 14f,
                lineHeight = 20f
            )
            rightIcon()
        }
    }
}

@Composable
fun SearchWordListTitle(
    textRes: Int
) {
    // The Box is 35dp tall, matching the text's line height. This lets the divider sit at the
    // bottom edge under the title without adding any height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(35.dp)
    ) {
        // The title is passed as a string resource id, not resolved text.
        CherrypicNewText(
            text = textRes,
            modifier = Modifier.align(Alignment.CenterStart),
            color = SEARCH_DESCRIPTION_PAGE_TEXT_COLOR,
            fontSize = 20f,
            lineHeight = 35f
        )
        // The divider is drawn in the same Box as the text, aligned to the bottom, so it overlays
        // the bottom of the title area rather than stacking below it.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            color = SEARCH_DESCRIPTION_PAGE_SEARCH_WORD_LIST_TITLE_BORDER_COLOR
        )
    }
}

/**
 * Wraps StickitTextField in a search field base whose click requests focus on the given
 * FocusRequester. Tapping anywhere on the base, not only on the text, opens the keyboard. The
 * caller owns and remembers the FocusRequester so it stays stable across recompositions.
 */
@Composable
private fun SearchField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    tag: String,
    focusRequester: FocusRequester,
    navigateToSearchResult: (String) -> Unit,
) = CherrypicNewSearchFieldBase(
    modifier = modifier,
    onClick = { focusRequester.requestFocus() },
    tag = tag
) {
    // The IME action is Search, and its handler is a SearchFieldSubmitLambda built from the
    // callback and the current value. It is remembered with both as keys, so it is rebuilt
    // whenever the text or callback changes and pressing Search submits the latest text. maxLine =
    // 1 keeps the query on one line.
    StickitTextField(
        modifier = Modifier.focusRequester(focusRequester),
        value = value,
        onValueChange = onValueChange,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
        style = StickitTextFieldStyle.newStyle(
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
            color = STICKIT_GRAY0,
        ),
        keyboardActions = KeyboardActions(onSearch = remember(navigateToSearchResult, value) { SearchFieldSubmitLambda(navigateToSearchResult, value) }),
        maxLine = 1,
    ) {
    }
}
