/*
 * Builds a RecommendCommunityTagViewModel inside composition by remembering its UI state and
 * passing it, together with the application, user info, repository provider and a coroutine scope,
 * to the constructor. A new view model object is made on every call, but the state holders it
 * receives are remembered, so they carry over across recompositions.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList

@Composable
fun getRecommendCommunityTagViewModel(): RecommendCommunityTagViewModel {
    // The selected tab starts on RECOMMEND, and rememberSaveable keeps the choice when the
    // activity is recreated.
    val recommendTabState = rememberSaveable { mutableStateOf(EMenuRecommendCommunityTag.RECOMMEND) }
    val popularCategoryTagsState = rememberSnapshotStateList<CommunityTagValue>()
    val recommendCategoryTagsState = rememberSnapshotStateList<CommunityTagValue>()
    val isJoinedCommunity = rememberSaveable { mutableStateOf(false) }
    // The explicit Long? type lets the state start as null and later hold a community id.
    val joinedCommunityId: MutableState<Long?> = rememberSaveable { mutableStateOf(null) }
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // This scope is cancelled when the composable leaves composition, so any coroutines the view
    // model starts on it stop then too.
    val scope = rememberCoroutineScope()
    return RecommendCommunityTagViewModel(
        recommendTabState,
        popularCategoryTagsState,
        recommendCategoryTagsState,
        isJoinedCommunity,
        joinedCommunityId,
        application,
        repositoryProvider,
        userInfo,
        scope
    )
}
