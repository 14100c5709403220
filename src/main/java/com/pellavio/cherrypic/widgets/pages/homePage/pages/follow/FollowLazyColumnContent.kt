/*
 * Builds the follow tab's lazy list: a header item, a set-follow item, then one entry per post
 * from the view model, with ad slots between groups of posts. The class is itself a function over
 * LazyListScope, so it can be passed wherever list content is expected. The items forward the
 * constructor's view model and callbacks. Each ad slot owns its loaded ad, requesting it when the
 * slot enters composition and destroying it when the slot leaves.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus
import com.pellavio.cherrypic.models.vo.follow.FollowingUserValue
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.stickitUi.view.follow.UserEditFollowDataValue
import com.pellavio.cherrypic.widgets.pages.homePage.HomeFollowViewModelBase
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingPostItemMobile
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

import kotlinx.coroutines.CoroutineScope

private class FollowLazyColumnContent(
    private val followViewModel: HomeFollowViewModelBase,
    private val focusUser: (user: FollowingUserValue) -> Unit,
    private val loadMoreUserList: (scope: CoroutineScope) -> Unit,
    private val setFollow: State<(setData: UserEditFollowDataValue) -> Unit>,
    private val toggleFocusUserAlarm: () -> Unit,
    private val navigateToUserByUserId: (userId: Long) -> Unit,
    private val navigateToPostByPostId: (postId: Long, selectedPostQuery: PostQuery) -> Unit,
    private val getPostQuery: (postId: Long) -> PostQuery,
    private val onPostLikeClicked: (post: PostValue) -> Unit,
    private val showPurchaseDialog: (post: PostValue) -> Unit,
) : (LazyListScope) -> Unit {

    /**
     * Items are added in a fixed order, so the two single items always sit above the posts, and
     * the index from itemsIndexed counts posts only.
     */
    override fun invoke(lazyListScope: LazyListScope) {

        lazyListScope.item {
            followHeader(
                followViewModel = followViewModel,
                addFollowUser = { userValue ->
                    focusUser(userValue)
                },
                loadMoreUserList = {
                    loadMoreUserList(it)
                }
            )
        }

        lazyListScope.item {
            followSetFollow(
                followViewModel = followViewModel,
                setFollow = setFollow,
                toggleFocusUserAlarm = toggleFocusUserAlarm,
                navigateToUserByUserId = navigateToUserByUserId
            )
        }

        val followingUserPostList = followViewModel.followingUserPostList
        // No key function is passed, so posts are identified by position; the lambda's key
        // parameter is the post's index, starting at 0.
        lazyListScope.itemsIndexed(followingUserPostList) { key, postValue ->

            Spacer(modifier = Modifier.height(16.dp))
            // The post query is fetched with getPostQuery when the post is clicked, not during
            // composition, and then passed along with the id.
            FollowingPostItemMobile(
                followingUserPostValue = postValue,
                navigateToUserByUserId = navigateToUserByUserId,
                navigateToPostByPostId = { postId ->
                    val postQuery = getPostQuery(postId)
                    navigateToPostByPostId(postId, postQuery)
                },
                onPostLikeClicked = onPostLikeClicked,
                buyFinishedPost = {
                    val product = postValue.product
                    if (product != null) {
                        // Only a non-null product whose status is neither PURCHASED nor
                        // SELF_CREATED opens the purchase dialog; a post without a product ignores
                        // the click.
                        when (product.isPurchased) {
                            ETypePurchaseStatus.PURCHASED, ETypePurchaseStatus.SELF_CREATED -> {
                                // 이미 구매됨
                            }

                            else -> {
                                showPurchaseDialog(postValue)
                            }
                        }
                    }
                }
            )

            // A native ad after every fourth post
            if (key % 4 == 3) {

                // The check above matches indices 3, 7, 11 and so on; with ten posts, ads follow
                // the fourth and eighth posts.
                Spacer(modifier = Modifier.height(16.dp))
                // Kept per ad slot; it starts null and is filled by the loader callback, which
                // recomposes the slot.
                val nativeAd = remember { mutableStateOf<NativeAd?>(null) }
                val context = LocalContext.current
                // Releases the loaded ad when the item leaves composition.
                DisposableEffect(Unit) {
                    // The ad is destroyed before the state is cleared, so the state never points
                    // at a released ad.
                    onDispose {
                        nativeAd.value?.destroy()
                        nativeAd.value = null
                    }
                }
                // Keyed on Unit, so one request is made each time the slot enters composition, not
                // on every recomposition.
                LaunchedEffect(Unit) {
                    val adLoader = AdLoader.Builder(
                        context,
                        context.getString(R.string.admob_native_foller_page_id)
                    )
                        .forNativeAd {
                            nativeAd.value = it
                        }
                        .withAdListener(object : AdListener() {
                            // A failed load is not handled here, so the state stays null.
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                            }
                        })
                        .withNativeAdOptions(
                            NativeAdOptions.Builder().build()
                        )
                        .build()

                    // Requests exactly one ad for this slot.
                    adLoader.loadAds(AdRequest.Builder().build(), 1)
                }

                FollowingPostMobileAd(nativeAd = nativeAd.value)
            }
        }
    }
}
