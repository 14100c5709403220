/*
 * Shows a tag search screen with a back button, a title, a search field and a scrolling list of
 * matching tags that each have a follow toggle. SearchCommunityTagComposable gets the view model
 * from getSearchCommunityTagViewModel and passes it, with the navigation callbacks, to
 * SearchCommunityTagPage. The page reads searchWord and searchedTags from the view model. It sends
 * each text edit and each follow tap back to the view model, along with the same error and
 * disconnect handlers. SearchField attaches a shared FocusRequester to the text field, and a
 * launched effect later uses it to focus the field and show the keyboard.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.searchCommunityTagPage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.test.uiTag.pages.ETestTagSearchCommunityTag
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY6
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.stickitUi.component.button.StickitFollowButton
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextField
import com.pellavio.cherrypic.stickitUi.component.text.StickitTextFieldStyle
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewSearchFieldBase
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicClearFocus
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase
import com.pellavio.cherrypic.widgets.pages.tagCommunityPages.view.ItemCommunityTag
import kotlinx.coroutines.delay

/**
 * Entry point used by navigation. It only looks up the view model and forwards the three callbacks
 * unchanged.
 */
@Composable
fun SearchCommunityTagComposable(
    popBack : () -> Unit,
    navigateToAccountsPage : () -> Unit,
    navigateToDetailCommunityTagPage : (Long) -> Unit
) {
    SearchCommunityTagPage(
        popBack = popBack,
        navigateToDetailCommunityTagPage = navigateToDetailCommunityTagPage,
        navigateToAccountsPage = navigateToAccountsPage,
        viewModel = getSearchCommunityTagViewModel()
    )
}

/**
 * The page takes its view model as a parameter, so it can be composed with any
 * SearchCommunityTagViewModel instance instead of the one from getSearchCommunityTagViewModel.
 */
@Composable
fun SearchCommunityTagPage(
    popBack : () -> Unit,
    navigateToDetailCommunityTagPage : (Long) -> Unit,
    navigateToAccountsPage : () -> Unit,
    viewModel : SearchCommunityTagViewModel,
) {
    // These two handlers are created once here and passed to every view model call on this page:
    // setSearchWord, cancelFollowTag and addFollowTag.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    // focus
    val focusRequester = remember { FocusRequester() }
    // This can be null when no software keyboard controller is available. The launched effect
    // below uses a safe call, so in that case it only requests focus and does not show the
    // keyboard.
    val keyboardController = LocalSoftwareKeyboardController.current

    CherrypicPageBase(
        trackingScreenName = "tag/search"
    ) {
        CherrypicNewSurface(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = STICKIT_GRAY99
        ) {
            // Children line up at the end edge by default. The back button overrides this with
            // Start, and the header column overrides it with CenterHorizontally.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                // 뒤로가기 버튼
                StickitBackButton(
                    modifier = Modifier
                        .align(alignment = Alignment.Start)
                        .padding(start = 20.dp, top = 20.dp),
                    popBack = popBack
                )

                // The header column is centred, and the search field inside it takes 76% of the
                // width on tablets or 88% otherwise. This leaves equal margins on both sides.
                Column(
                    modifier = Modifier.align(alignment = Alignment.CenterHorizontally),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 페이지 제목
                    StickitText(
                        R.string.recommend_tag_page_title,
                        color = STICKIT_GRAY0,
                        style = ETypographyStickit.newStyle(
                            24.sp,
                            21.sp,
                            FontWeight(700),
                            TextAlign.Start,
                        ),
                    )

                    Spacer(modifier = Modifier.height(14.dp))

                    // 검색 필드
                    SearchField(
                        modifier = Modifier.fillMaxWidth(if(isTablet()) 0.76f else 0.88f),
                        value = viewModel.searchWord,
                        onValueChange = { viewModel.setSearchWord(it, onError, onDisconnected) },
                        tag = ETestTagSearchCommunityTag.SEARCH_FIELD.tag,
                        requester = focusRequester,
                    )
                }

                Spacer(modifier = Modifier.height(32.dp))

                // Remembering the list state keeps the scroll position across recompositions, for
                // example while searchedTags changes as the user types.
                val state = androidx.compose.foundation.lazy.rememberLazyListState()
                // weight(1f) gives the list all the height left below the header. The list then
                // scrolls inside that area instead of pushing the header off screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    state = state,
                ) {
                    // 검색된 태그가 없는 경우에만 경고 문구를 표시합니다.
                    if (viewModel.searchedTags.isEmpty()) {
                        // This hint row is added before the items call. When searchedTags is
                        // empty, items adds nothing, so the list shows exactly this one row.
                        item {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                StickitText(
                                    R.string.connect_tag_search_page_content_to_editor,
                                    color = STICKIT_GRAY6,
                                    style = ETypographyStickit.newStyle(
                                        fontSize = 12.sp,
                                        lineHeight = 18.sp,
                                        textAlign = TextAlign.Center,
                                    ),
                                    modifier = Modifier.padding(vertical = 40.dp)
                                )

                            }
                        }
                    }

                    // Tapping a row opens the detail page with that row's tagId. The follow
                    // button's appearance and its click branch both read item.isFollow from the
                    // item shown in this composition.
                    items(
                        items = viewModel.searchedTags,
                    ) { item ->
                        val isFollow = item.isFollow
                        // The test tags include tagId, for example "community tag 42" and "follow
                        // tag 42". This keeps each row and its button separately addressable by UI
                        // tests.
                        ItemCommunityTag(
                            onClick = {
                                navigateToDetailCommunityTagPage(item.tagId)
                            },
                            isFollow = isFollow,
                            tagValue = item,
                            button = {
                                StickitFollowButton(
                                    isFollow = item.isFollow,
                                    onClick = {
                                        when {
                                            // The login check comes first. A logged-out user is
                                            // sent to the accounts page whatever the follow state
                                            // is, and no follow request is made.
                                            !viewModel.isLogin() -> {
                                                navigateToAccountsPage()
                                            }
                                            // If the user is logged in and item.isFollow is true,
                                            // cancelFollowTag(item.tagId) is called. If isFollow
                                            // is false, the else branch calls addFollowTag with
                                            // the same id.
                                            item.isFollow -> {
                                                viewModel.cancelFollowTag(
                                                    tagId = item.tagId,
                                                    onError = onError,
                                                    onDisconnected = onDisconnected,
                                                )
                                            }
                                            else -> {
                                                viewModel.addFollowTag(
                                                    tagId = item.tagId,
                                                    onError = onError,
                                                    onDisconnected = onDisconnected,
                                                )
                                            }
                                        }
                                    },
                                    tag = "follow tag ${item.tagId}",
                                )
                            },
                            tag = "community tag ${item.tagId}",
                        )
                    }
                }
            }
        }
    }
    // 검색 텍스트 필드에 자동으로 포커스를 맞추고 키보드를 엽니다.
    LaunchedEffect(Unit) {
        // The effect is keyed on Unit, so it runs once each time the page enters composition. If
        // the page leaves composition during this 500 ms wait, the coroutine is cancelled and
        // neither focus nor the keyboard is requested.
        delay(500)
        // This only works once SearchField has attached focusRequester to its text field through
        // Modifier.focusRequester. That happens during the first composition, before the delay
        // ends.
        focusRequester.requestFocus()
        keyboardController?.show()
    }
}

/**
 * Wraps CherrypicNewSearchFieldBase around a single-line StickitTextField. The base's onClick and
 * the inner field share one FocusRequester, so clicking the base moves focus into the text field.
 */
@Composable
private fun SearchField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    tag: String,
    requester: FocusRequester,
) {
    // Searching happens through onValueChange on every edit, not on submit. The Done action only
    // clears focus through cherrypicClearFocus. The trailing search image has no click handler of
    // its own.
    CherrypicNewSearchFieldBase(
        modifier = modifier,
        onClick = {
            // 검색필드를 누르면 포커스를 옮깁니다.
            requester.requestFocus()
        },
        tag = tag,
    ) {
        // 키보드 포커스 지우기
        val cherrypicClearFocus = cherrypicClearFocus()
        // 포커스 리퀘스터
        val focusRequesterModifier = Modifier.focusRequester(requester)
        // 키보드 액션: done
        val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)
        // done 버튼 클릭시 키보드 포커스 클리어
        val keyboardActions = KeyboardActions(
            onDone = {
                cherrypicClearFocus()
            }
        )
        // 검색 필드 형식
        val textFieldStyle = StickitTextFieldStyle.newStyle(
            fontSize = 14.sp,
            lineHeight = 22.sp,
            fontWeight = FontWeight(400),
            textAlign = TextAlign.Start,
            color = STICKIT_GRAY0,
        )
        // 실제 검색 필드
        StickitTextField(
            modifier = focusRequesterModifier,
            value = value,
            onValueChange = onValueChange,
            textFieldStyle = textFieldStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            maxLines = 1,
            trailingIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_24_gray10),
                    contentDescription = stringResource(R.string.description_content_description),
                    modifier = Modifier
                        .aspectRatio(1f)
                        .clip(RoundedCornerShape(size = 20.dp))
                        .padding(8.dp)
                )
            }
        )
    }
}
