/*
 * Builds a SearchResultViewModel from inside composition by gathering remembered state holders and
 * passing them, with injected providers, to its constructor. The holders cover the selected post
 * and user ids, the product and price filters, the category, loading and searching flags, the post
 * and user result lists, and per-id change maps. Because each holder is remembered, later
 * recompositions hand the new view model the same objects.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.searchResultPage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable

import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.category.ECategorySearchResult
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.sync.PostChangesValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.models.vo.user.UserSearchValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.widgets.pages.homePage.rememberLocale

/**
 * Must be called from a composable, since every holder below is created through remember-style
 * calls tied to this call site.
 */
@Composable
fun getSearchResultViewModel(
    searchWord: String,
    result: ECategorySearchResult?,
): SearchResultViewModel {

    val amplitude = getAmplitude()
    // Plain mutable maps keyed by id, not snapshot state, so writing to them does not by itself
    // trigger recomposition.
    val postChanges = rememberSaveable{
        mutableMapOf<Long, PostChangesValue?>()
    }

    val userChanges = rememberSaveable{
        mutableMapOf<Long, UserChangesValue>()
    }

    val selectedPostId = rememberSaveable {
        mutableStateOf<Long?>(null)
    }
    val selectedUserId = rememberSaveable {
        mutableStateOf<Long?>(null)
    }
    val isSearching = rememberSaveable {
        mutableStateOf(false)
    }
    val posts = rememberSnapshotStateList<PostValue>()
    val users = rememberSnapshotStateList<UserSearchValue>()
    // Falls back to the default category when none was passed in
    val category = rememberSaveable {
        mutableStateOf(result ?: ECategorySearchResult.default())
    }
    val productFilter = rememberSaveable{ mutableStateOf(
        EFilterHomeProduct.default())}
    val priceFilter = rememberSaveable{ mutableStateOf(
       EFilterHomePrice.default())}
    val isPostsLoading = rememberSaveable {
        mutableStateOf(false)
    }
    val isUsersLoading = rememberSaveable {
        mutableStateOf(false)
    }
    val locale = rememberLocale()
    val application = getApplication()
    val userInfo = getUserInfo()
    val repositoryProvider = getRepositoryProvider()
    // Cancelled when this composable leaves composition, so work launched through the view model
    // ends with the screen.
    val coroutineScope = rememberCoroutineScope()

    // Arguments are positional, so their order must match the constructor's parameter order.
    return SearchResultViewModel(
        searchWord,
        isPostsLoading,
        isUsersLoading,
        selectedPostId,
        selectedUserId,
        productFilter,
        priceFilter,
        isSearching,
        posts,
        users,
        category,
        amplitude,
        locale,
        userChanges,
        postChanges,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope
    )

}
