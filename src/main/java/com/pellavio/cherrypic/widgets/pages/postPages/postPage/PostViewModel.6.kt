package com.pellavio.cherrypic.widgets.pages.postPages.postPage

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.models.vo.post.PostDetailValue
import com.pellavio.cherrypic.models.vo.sync.UserChangesValue
import com.pellavio.cherrypic.repositories.repo.BookmarkRepository
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.sync.PostObservable
import com.pellavio.cherrypic.sync.PostObserver
import com.pellavio.cherrypic.sync.syncViewModelBase.PostAndUserSyncViewModel
import com.pellavio.cherrypic.utils.analytics.firebase.logEventFirebase
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.sentry.addInformationBreadCrumb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PostViewModel constructor(
   private val cherrypicRepo: CherrypicRepository,
   private val bookmarkRepo: BookmarkRepository,
   private val _amplitude: Amplitude
): PostAndUserSyncViewModel(), PostObserver, PostViewModelBase, CherrypicViewModelBase {

   private val _postObservable = PostObservable.getInstance()

   suspend fun updateFollow(userId: Long, changedFollow: Boolean) {
      // Only a new follow is tracked; unfollowing still propagates through handleUserChanged.
      if (changedFollow) {
         _amplitude.track("follow", mapOf("where" to "post_page"))
      }

      handleUserChanged(userId, UserChangesValue(changedFollow))
   }

   fun addLike(
      post: PostDetailValue,
      onError: (content: String) -> Unit,
      onInternetDisconnected: () -> Unit,
   ) =
      viewModelScope.launch(Dispatchers.IO) {
         // Checked before any request so an offline tap reaches onInternetDisconnected and never
         // calls the repository or changes local state.
         if (!isNetworkConnectedNow()) {
            // Callbacks run on Main because the coroutine itself runs on IO and callers may touch
            // UI.
            withContext(Dispatchers.Main) {
               onInternetDisconnected()
            }
            return@launch
         } else {
            addInformationBreadCrumb(
               "postPage",
               "like post@${post.postId}"
            )

            // 좋아요를 더해야 하는 post
            when (val res = bookmarkRepo.addBookmark(getAccessToken()!!, post.postId)) {
               is ApiState.Success -> {
                  // amplitude 이벤트 보내기
                  _amplitude.track(
                     "likey_post",
                     mapOf(
                        "where" to "post_page",
                        "postId" to post.postId,
                        "user_taglist" to userDefault.getFollowingTagsForAmplitude()
                     )
                  )

                  // Sent only after the server accepts the like, alongside the Amplitude event, so
                  // both counts ignore failed attempts.
                  logEventFirebase("likey_post") {
                     param("postId", post.postId)
                  }
                  // The new state is derived locally from the passed-in post rather than
                  // re-fetched, so a post liked with likedCount 4 is broadcast as liked with 5;
                  // callers must pass the state shown before the tap or the count drifts.
                  _postObservable.notifyObservers(
                     arg = post.postId,
                     data = post.copyChanges(
                        isLiked = true,
                        likedCount = post.likedCount + 1
                     )
                  )
                  // Recorded after observers are notified, so the stored change matches what
                  // observers just received for this postId.
                  putChange(
                     postId = post.postId,
                     outdatedPost = post.copyChanges(
                        isLiked = true,
                        likedCount = post.likedCount + 1
                     )
                  )
               }

               else -> {
                  // Any non-Success ApiState lands here, and its toString() is what onError
                  // receives; no local state changes, so the UI keeps the pre-tap value.
                  withContext(Dispatchers.Main) {
                     onError(res.toString())
                  }
               }
            }
         }
      }

   fun deleteLike(
      post: PostDetailValue,
      onError: (String) -> Unit,
      onInternetDisconnected: () -> Unit,
   ) =
      viewModelScope.launch(Dispatchers.IO) {
         if (!isNetworkConnectedNow()) {
            withContext(Dispatchers.Main) {
               onInternetDisconnected()
            }
            return@launch
         } else {
            when (val res =
               bookmarkRepo.deleteBookmark(getAccessToken()!!, post.postId)) {
               is ApiState.Success -> {
                  // Mirrors addLike: likedCount 5 becomes 4, derived from the passed-in post
                  // without a floor at zero.
                  _postObservable.notifyObservers(
                     arg = post.postId,
                     data = post.copyChanges(
                        isLiked = false,
                        likedCount = post.likedCount - 1
                     )
                  )
                  putChange(
                     postId = post.postId,
                     outdatedPost = post.copyChanges(
                        isLiked = false,
                        likedCount = post.likedCount - 1
                     )
                  )
               }
               else -> {
                  withContext(Dispatchers.Main) {
                     onError(res.toString())
                  }
               }
            }
         }
      }

   fun blockPost(
      postId: Long,
      onError: (String) -> Unit,
      onDisconnected: () -> Unit
   ) = viewModelScope.launch(Dispatchers.IO) {
      if (!isNetworkConnectedNow()) {
         withContext(Dispatchers.Main) {
            onDisconnected()
         }
         return@launch
      } else {
         val res = cherrypicRepo.blockPostByPostId(
            getAccessToken()!!,
            postId
         )
         // Only errors are reported; success produces no callback and no observer notification, so
         // the caller updates its own view of the block.
         if (res.isError()) {
            withContext(Dispatchers.Main) {
               onError(res.toString())
            }
         }
      }
   }

   fun cancelBlockPost(
      postId: Long,
      onError: (String) -> Unit,
      onDisconnected: () -> Unit
   ) = viewModelScope.launch(Dispatchers.IO) {
      if (!isNetworkConnectedNow()) {
         withContext(Dispatchers.Main) {
            onDisconnected()
         }
         return@launch
      } else {
         val res = cherrypicRepo.unblockPostByPostId(getAccessToken()!!, postId)
         if (res.isError()) {
            withContext(Dispatchers.Main) {
               onError(res.toString())
            }
         }
      }
   }
}
