/*
 * Builds a RecommendSearchViewModel during composition from a remembered tag list, the
 * application, repository provider, user info, a composition-bound coroutine scope and the locale.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.tag.searchTag.RecommendSearchTagValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale

@Composable
fun getRecommendSearchViewModel(): RecommendSearchViewModel  {
    val recommendSearchTags = rememberSnapshotStateList<RecommendSearchTagValue>()
    val application = getApplication()
    val repositoryProvider = getRepositoryProvider()
    val cherrypicUserInfo = getUserInfo()
    // Coroutines launched on this scope are cancelled when the calling composable leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()
    val locale = rememberLocale()

    // The result is not wrapped in remember, so each recomposition constructs a new instance, and
    // the positional arguments must follow the constructor's parameter order.
    return RecommendSearchViewModel(
        recommendSearchTags,
        application,
        repositoryProvider,
        cherrypicUserInfo,
        coroutineScope,
        locale
    )
}
