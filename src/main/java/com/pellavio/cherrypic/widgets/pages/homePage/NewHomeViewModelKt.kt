/*
 * Assembles a home-screen view model inside a composable by gathering saveable UI state, snapshot
 * lists, injected services and a composition-bound coroutine scope, then passes them all to
 * NewHomeViewModel and registers it with the post observable. Category selection is stored as one
 * saveable string, and the focused tag id, post category and subcategory are each derived from
 * parsing it, so writing that one string updates all three together. It also provides an
 * IO-dispatching suspend helper and load-count constants.
 */
package com.pellavio.cherrypic.widgets.pages.homePage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.MutableState
import com.pellavio.cherrypic.data.enumData.category.StatusHomeCategory
import com.pellavio.cherrypic.data.enumData.category.parse
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomePrice
import com.pellavio.cherrypic.data.enumData.filter.EFilterHomeProduct
import com.pellavio.cherrypic.data.enumData.menu.EMenuHome
import com.pellavio.cherrypic.data.enumData.type.ECategoryNotification
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getGoogleBillingService
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserEvent
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.announcement.HomeAnnouncementValue
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

@Composable
fun getNewHomeViewModel(
    needRefresh: MutableState<Boolean>
): NewHomeViewModel {
    val postObservable = getPostObservable()
    // Single source of truth for category selection; parse returns a triple whose first, second
    // and third parts feed focusedTagId, postCategory and subcategory below.
    val homeCategoryString = rememberSaveable { mutableStateOf(StatusHomeCategory.default()) }
    // Keyed on the state object, which rememberSaveable keeps stable across recompositions, so the
    // derived state is created once and re-evaluates only when the string's value changes.
    val postCategory = remember(homeCategoryString) {
        derivedStateOf {
            parse(homeCategoryString.value).second
        }
    }
    val subcategory = remember(homeCategoryString) {
        derivedStateOf {
            parse(homeCategoryString.value).third
        }
    }
    val focusedTagId = remember(homeCategoryString) {
        derivedStateOf {
            parse(homeCategoryString.value).first
        }
    }
    val userInfo = getUserInfo()

    val posts = rememberSnapshotStateList<PostValue>()
    val announcements = rememberSnapshotStateList<HomeAnnouncementValue>()
    val amplitude = getAmplitude()
    // These rememberSaveable holders keep paging and filter values across configuration changes,
    // unlike the plain remember values above.
    val homeCurrentPage = rememberSaveable { mutableStateOf(0) }
    val timestamp = rememberSaveable { mutableStateOf(0L) }
    val isLoading = rememberSaveable { mutableStateOf(false) }
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    val lastPostId = rememberSaveable { mutableStateOf<Long?>(null) }
    val hasMore = rememberSaveable { mutableStateOf(false) }
    val homeFilterProduct = rememberSaveable { mutableStateOf(EFilterHomeProduct.default()) }
    val homeFilterPrice = rememberSaveable { mutableStateOf(EFilterHomePrice.default()) }
    val homeMenu = rememberSaveable { mutableStateOf(EMenuHome.default()) }
    val isHomeMenuDrawOpen = rememberSaveable { mutableStateOf(false) }
    val application = getApplication()
    val userEvent = getUserEvent()
    val repositoryProvider = getRepositoryProvider()
    // This scope is cancelled when the composable leaves composition, so any work the view model
    // launches on it stops with the screen.
    val coroutineScope = rememberCoroutineScope()
    val googleBillingService = getGoogleBillingService()
    val locale = rememberLocale()
    // The key is the current ALL count, so the derived state is rebuilt whenever that count
    // changes; getOrDefault yields 0 when the map has no ALL entry.
    val unreadAllCount = remember(userInfo.unreadNotificationMap[ECategoryNotification.ALL]) {
        derivedStateOf {
            userInfo.unreadNotificationMap.getOrDefault(ECategoryNotification.ALL, 0)
        }
    }
    // Built on every composition; the observable is subscribed each time
    val viewModel = NewHomeViewModel(
        needRefresh,
        announcements,
        posts,
        lastPostId,
        hasMore,
        homeCurrentPage,
        timestamp,
        isLoading,
        isHomeMenuDrawOpen,
        homeMenu,
        homeCategoryString,
        focusedTagId,
        postCategory,
        subcategory,
        postObservable,
        isRefreshing,
        unreadAllCount,
        homeFilterProduct,
        homeFilterPrice,
        amplitude,
        googleBillingService,
        userEvent,
        application,
        repositoryProvider,
        userInfo,
        coroutineScope,
        locale
    )
    // Registration comes after construction so the observable receives a fully built instance.
    postObservable.subscribe(viewModel)
    return viewModel
}

/**
 * Runs the block on the IO dispatcher and suspends the caller until it completes, returning its
 * value; an exception thrown in the block is rethrown to the caller.
 */
suspend fun <T> launchIO(block: suspend CoroutineScope.() -> T): T =
    coroutineScope {
        withContext(Dispatchers.IO, block)
    }

/**
 * Compile-time constants, so their values are inlined at each use site.
 */
const val MIN_POST_LOAD_COUNT = 24
const val MIN_MY_PAGE_LOAD_COUNT = 30
