package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.color.STICKIT_BLACK21
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY99
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewSearchFieldBase
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * Screen-width fractions for search pages: the LONGER variants are wider, and the PHONE variants
 * are wider than their non-phone pair (0.88 vs 0.76, 0.94 vs 0.88).
 */
const val SEARCH_PAGES_FRACTION = 0.76f
const val SEARCH_PAGES_LONGER_FRACTION = 0.88f
const val SEARCH_PAGES_FRACTION_PHONE = 0.88f
const val SEARCH_PAGES_LONGER_FRACTION_PHONE = 0.94f

@Composable
fun RecommendCommunityTagComposable(
    popBack: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSearchCommunityTagPage: () -> Unit,
    navigateToDetailCommunityTagPage: (Long) -> Unit,
) {
    val onError = cherrypicOnError()
    val onDisconnected =
        cherrypicOnDisconnected()

    // The view model is obtained inside the base block so the load and the page share the same
    // instance.
    CherrypicComposableBase { init, setInit ->
        val viewModel = getRecommendCommunityTagViewModel()

        //추천 커뮤니티 태그 리스트 불러오기
        LaunchedEffect(init) {
            // The load runs only while init is false, and setInit follows, so the effect re-keyed
            // on init does not fetch again.
            if(!init) {
                // The load is started before setInit, so the flag is raised only once the request
                // has been issued from this effect.
                viewModel.loadRecommendCommunityTags(onError, onDisconnected)
                setInit()
            }
        }

        RecommendCommunityTagPage(
            popBack,
            navigateToAccounts,
            navigateToSearchCommunityTagPage,
            navigateToDetailCommunityTagPage,
            viewModel,
        )
    }
}

@Composable
fun RecommendCommunityTagPage(
    popBack: () -> Unit,
    navigateToAccounts: () -> Unit,
    navigateToSearchCommunityTagPage: () -> Unit,
    navigateToDetailCommunityTagPage: (Long) -> Unit,
    viewModel: RecommendCommunityTagViewModel,
) {
    // The page takes its own error and disconnect handlers rather than receiving them from the
    // caller, so it works when called directly with a view model.
    val onError: (String) -> Unit = cherrypicOnError()
    val onDisconnected: () -> Unit = cherrypicOnDisconnected()

    CherrypicPageBase(
        "tag/recommend"
    ) {
        CherrypicNewSurface(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = STICKIT_GRAY99
        ) {
            RecommendCommunityTagContent(
                viewModel,
                navigateToAccounts,
                {
                    //카테고리 클릭 이벤트
                },
                navigateToSearchCommunityTagPage,
                onError,
                onDisconnected,
                navigateToDetailCommunityTagPage,
                popBack,
            )
        }
    }
}

@Composable
internal fun RecommendSearchPageSearchField(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    tag: String,
) {
    // The field is used only as a clickable entry; the tag is shown as its label.
    CherrypicNewSearchFieldBase(
        modifier = modifier,
        onClick = onClick,
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.image_search_glass),
                tint = STICKIT_BLACK21,
                contentDescription = null,
            )
        },
        label = tag,
    )
}
