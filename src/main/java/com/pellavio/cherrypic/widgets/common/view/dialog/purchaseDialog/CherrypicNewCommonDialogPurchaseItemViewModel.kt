/*
 * Backs a purchase dialog by buying a post's product through the transaction repository on the IO
 * dispatcher, then reporting the outcome through caller-supplied callbacks on the main thread.
 * After a successful purchase it logs analytics and pushes a purchased copy of the post to the
 * shared post observable, so other observers see the new state. getPurchaseProductViewModel builds
 * it from composition-level providers and ties its coroutine scope to the calling composable.
 */
package com.pellavio.cherrypic.widgets.common.view.dialog.purchaseDialog

import android.app.Application

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostValueBase
import com.pellavio.cherrypic.models.vo.post.copyChanges
import com.pellavio.cherrypic.repositories.repo.TransactionRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.data.enumData.type.ETypePurchaseStatus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getPostObservable
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getApplication

class CherrypicNewCommonDialogPurchaseItemViewModel(
    private val amplitude: Amplitude,
    private val _postObservable: PostObservable,
    override val application : Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) :CherrypicViewModelBase {
    val cherryBalance =  userDefault.cherryBalance
    private val transactionRepo: TransactionRepository =  repoProvider.transactionRepo()
    /**
     * Read once at construction and reused by every purchaseProduct call, which asserts it
     * non-null.
     */
    private val accessToken = repoProvider.tokenRepo().getAccessToken()

    /**
     * Recomputed on each read; it is true only when the token repository reports a login and the
     * user info has finished loading.
     */
    val isLogin: Boolean get() {
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded
    }

    /**
     * Returns the launched Job so the caller can cancel or join it. The post must carry a product
     * with a non-null productId; otherwise the `!!` assertions throw inside the coroutine.
     */
    fun purchaseProduct(
        post: PostValueBase,
        where: ETypeProductPurchaseWhere,
        onError: (String) ->Unit,
        onDisconnected: () -> Unit,
        onSuccess: () -> Unit,
        ): Job {
            return viewModelScope.launch(Dispatchers.IO) {
                // Connectivity is checked before any request, so when offline only onDisconnected
                // runs and no purchase call is made.
                if(!isNetworkConnectedNow) {
                    withContext(Dispatchers.Main) {
                        onDisconnected()
                    }
                    return@launch
                }

                val productId = post.product!!.productId!!
                val result = transactionRepo.purchaseProduct(accessToken!!, productId)

                // On failure only onError gets the repository's message, and analytics and the
                // observer update are skipped.
                if(result.isError) {
                    withContext(Dispatchers.Main) {
                        onError(result.message)
                    }
                    return@launch
                }
                // "buy" is tracked for every successful purchase, free ones included.
                amplitude.track(
                    "buy",
                    mapOf(
                        "price" to post.product?.price,
                        "productId" to post.product?.productId,
                        "postId" to post.postId,
                        "where" to where.name
                    )
                )
                // Only paid products log "buy_coin". For example, price 0 logs "buy" alone, while
                // price 30 also sends "buy_coin" to Amplitude and Firebase.
                if (post.product != null && post.product!!.price > 0) {
                    amplitude.track(
                        "buy_coin",
                        mapOf(
                            "price" to post.product?.price,
                            "productId" to post.product?.productId,
                            "postId" to post.postId
                        )
                    )
                    logEventFirebase("buy_coin") {
                        putInt(
                            "price",
                            post.product?.price ?: 0
                        )
                        putLong("productId", post.product?.productId ?: 0)
                        putLong("postId", post.postId)
                    }
                }
                // Observers are notified before onSuccess, so anything the callback triggers
                // already sees the PURCHASED status.
                withContext(Dispatchers.Main) {
                    val postId = post.postId
                    val updatePost = post.copyChanges(
                        isPurchased = ETypePurchaseStatus.PURCHASED
                    )
                    _postObservable.notifyObservers(postId, updatePost)
                    onSuccess()
                }
            }
        }

}

/**
 * Each call constructs a new instance. Its scope comes from rememberCoroutineScope, so a purchase
 * still running is cancelled when the composable leaves composition.
 */
@Composable
fun getPurchaseProductViewModel() = CherrypicNewCommonDialogPurchaseItemViewModel(
    amplitude = getAmplitude(),
    _postObservable = getPostObservable(),
    application = getApplication(),
    userDefault = getUserInfo(),
    repoProvider = getRepositoryProvider(),
    viewModelScope = rememberCoroutineScope(),
)
