/*
 * Assembles a CommunityTagDetailViewModel inside composition. It keeps the view model's state
 * holders across recompositions and wires in analytics, the application, user info, repositories,
 * a coroutine scope and the locale, so each recomposition gets a view model over the same state.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.data.enumData.category.ESubcategoryHome
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale

/**
 * Must be called from a composable. tagId is passed through unchanged, while loaded data lives in
 * the remembered holders.
 */
@Composable
fun getCommunityTagDetailViewModel(
    tagId: Long,
): CommunityTagDetailViewModel {
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val amplitude = getAmplitude()

    // The list starts on the BEST subcategory and, being saveable, keeps a later choice when the
    // screen is recreated.
    val subcategory = rememberSaveable { mutableStateOf(ESubcategoryHome.BEST) }
    val tag = rememberSaveable { mutableStateOf<CommunityTagValue?>(null) }
    val postList = rememberSnapshotStateList<PostValue>()
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val selectedPostId = rememberSaveable { mutableStateOf<Long?>(null) }
    // The change maps are created once, and the same instances are kept for later recompositions.
    val postChanges = rememberSaveable { mutableMapOf<Long, PostChangesValue?>() }
    val userChanges = rememberSaveable { mutableMapOf<Long, UserChangesValue>() }

    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // Work launched in this scope is cancelled when the composable leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val locale = rememberLocale();
    // Arguments are positional, so their order must match the constructor's parameter order.
    return CommunityTagDetailViewModel(
        postChanges,
        userChanges,
        subcategory,
        isLoading,
        tagId,
        tag,
        postList,
        isRefreshing,
        selectedPostId,
        amplitude,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope,
        locale,
    )
}
