/*
 * Renders one row of the followed-posts list on tablets by drawing the post at the given index
 * with its user, post, like and purchase callbacks. After every fourth post it also shows a native
 * ad. The ad is kept in remembered state, requested by a launched effect when the row enters
 * composition, and destroyed when the row leaves. The ad slot therefore first renders with null
 * and recomposes once the loader delivers an ad.
 */
package com.pellavio.cherrypic.widgets.pages.homePage.pages.follow

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.widgets.pages.homePage.pages.follow.view.FollowingPostItemTablet
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class ItemsIndexedItemContent(
    private val items: List<PostValue>,
    private val navigateToUserByUserId: (userId: String) -> Unit,
    private val navigateToPostByPostId: (postId: String, hostUserId: String) -> Unit,
    private val getPostQuery: (id: String) -> PostValue?,
    private val onPostLikeClicked: (post: PostValue) -> Unit,
    private val showPurchaseDialog: (PostValue) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val post = items[index]

        // Rebuilt only when the navigation or query callback changes, so recompositions reuse the
        // same handler.
        val postClickHandler = remember(navigateToPostByPostId, getPostQuery) {
            PostClickHandler(navigateToPostByPostId, getPostQuery)
        }
        // Not remembered, so each recomposition of the row builds a new purchase action.
        val purchaseAction = PurchaseAction(post,showPurchaseDialog)

        FollowingPostItemTablet(
            post = post,
            onUserClick = navigateToUserByUserId,
            onPostClick = postClickHandler,
            onLikeClick = onPostLikeClicked,
            onPurchaseClick = purchaseAction,
        )
        // Every fourth post is followed by a native ad
        if (index % 4 == 3) {
            // Starts null and is set by the loader callback; for example, indexes 3, 7 and 11 each
            // hold their own ad state.
            val nativeAd = remember {
                mutableStateOf<NativeAd?>(null)
            }
            val context = LocalContext.current

            // Releases the loaded ad when this item leaves composition.
            DisposableEffect(Unit) {
                onDispose {
                    nativeAd.value?.destroy()
                    nativeAd.value = null
                }
            }

            // Keyed on Unit, so it sends one request per entry into composition; scrolling the row
            // away and back disposes the old ad and loads a new one.
            LaunchedEffect(Unit) {
                val adLoader = AdLoader.Builder(context, context.getString(R.string.admob_native_foller_page_id)).forNativeAd { nAd ->
                    // NativeAd 가 성공적으로 로드되었을 때 호출되는 콜백
                    nativeAd.value = nAd
                }.withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // NativeAd 로드 실패 시 호출
                    }
                }).withNativeAdOptions(NativeAdOptions.Builder().build()).build()

                // Asks for a single ad; the failure listener is empty, so the state stays null if
                // loading fails.
                adLoader.loadAds(AdRequest.Builder().build(), 1)
            }
            Spacer(modifier = Modifier.height(8.dp))
            FollowingPostTabletAd(nativeAd.value)
        }
    }
}
