/*
 * Keeps a Compose snapshot list of recommended search tags. It fills the list from the meta
 * repository's recommendations and adds each tag's details and a page of its posts, then keeps
 * follow state current after follow or unfollow calls. Each public network method launches on the
 * IO dispatcher in the injected scope and checks connectivity first. Callbacks and list changes
 * run on Main, because the snapshot list backs UI state. A successful follow or unfollow starts a
 * separate refresh job that re-reads the tag.
 */
package com.pellavio.cherrypic.widgets.pages.searchPages.recommendSearchPage

import android.app.Application
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.pellavio.cherrypic.data.enumData.mode.EModePostPageQuery
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.extensions.custom.ApiState
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.post.PostQuery
import com.pellavio.cherrypic.models.vo.post.PostValue
import com.pellavio.cherrypic.models.vo.tag.searchTag.RecommendSearchTagValue
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository
import com.pellavio.cherrypic.repositories.repo.MetaRepository
import com.pellavio.cherrypic.repositories.repo.TagRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The tag list is passed in by the caller, so any holder of that same list sees every change made
 * here.
 */
class RecommendSearchViewModel(
    private val _recommendTagValues: SnapshotStateList<RecommendSearchTagValue>,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,
    private val locale: State<String>
): CherrypicViewModelBase {

    private val metaRepo: MetaRepository = repoProvider.metaRepo()

    private val tagRepo: TagRepository = repoProvider.tagRepo()
    private val cherrypicRepo: CherrypicRepository = repoProvider.cherrypicRepo()

    /**
     * This is read afresh on each access, so a token that changes between calls is picked up.
     */
    private val accessToken get() = repoProvider.tokenRepo().getAccessToken()

    /**
     * This is a read-only view of the same snapshot list, not a copy.
     */
    val recommendTags: List<RecommendSearchTagValue> get() = _recommendTagValues

    /**
     * Both conditions must hold: the token repository reports a login and the stored user info is
     * loaded.
     */
    val isLogin: Boolean
        get() = repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()

    fun refreshRecommendTag(tagId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) return@launch withContext(Dispatchers.Main) { onDisconnected() }
        val tag = tagRepo.getTagById(accessToken!!, tagId)
        if(tag.isError){
            return@launch withContext(Dispatchers.Main) { onError(tag.message) }
        } else {
            withContext(Dispatchers.Main) {
                // If the tag is not in the list, the fetched data is dropped and nothing changes.
                val old = _recommendTagValues.find { t -> t.tagId == tagId }

                // Only the follow state and follower count are refreshed
                if (old != null) {
                    val reIdx = _recommendTagValues.indexOf(old)
                    // The whole element is replaced through the index setter rather than changed
                    // in place. A null field in the response keeps the old value.
                    _recommendTagValues[reIdx] = old.copy(
                        tagIsFollow = tag.data?.isFollow ?: old.tagIsFollow,
                        tagFollowerCount = tag.data?.followerCount ?: old.tagFollowerCount
                    )
                }
            }
        }
    }

    fun setFollow(tagId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) return@launch withContext(Dispatchers.Main) { onDisconnected() }
        val response = tagRepo.followTag(accessToken!!, tagId)
        if(response.isError){
            return@launch withContext(Dispatchers.Main) { onError(response.message) }
        } else {
            // This launches a new job in viewModelScope, not a child of this coroutine. The Job
            // returned by setFollow can therefore complete before the refresh does.
            refreshRecommendTag(tagId, onError, onDisconnected)
        }
    }

    fun cancelFollow(tagId: Long, onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(Dispatchers.IO) {
        if (!isNetworkConnectedNow()) return@launch withContext(Dispatchers.Main) { onDisconnected() }
        val response = tagRepo.unfollowTag(accessToken!!, tagId)
        if(response.isError){
            return@launch withContext(Dispatchers.Main) { onError(response.message) }
        } else refreshRecommendTag(tagId, onError, onDisconnected)
    }

    fun loadRecommendTags(onError: (String) -> Unit, onDisconnected: () -> Unit): Job = viewModelScope.launch(Dispatchers.IO)  {
        if (!isNetworkConnectedNow()) return@launch withContext(Dispatchers.Main) { onDisconnected() }
        val response = metaRepo.getRecommendSearchTags()
        if(response is ApiState.Error){
            return@launch withContext(Dispatchers.Main) {
                onError(response.message)
            }
        } else {
            // If data or its tag list is null, this returns before clearing, so the previous
            // entries stay.
            val recommendSearchTags = response.data?.recommendSearchTags ?: return@launch

            withContext(Dispatchers.Main){
                // The list is cleared first. Entries then reappear one at a time in recommendation
                // order, as each tag's requests finish.
                _recommendTagValues.clear()
            }

            recommendSearchTags.forEach {
                // Each tag costs two sequential requests, so five tags make ten calls. Their
                // errors are not checked: missing data falls back to 0, false or an empty post
                // list.
                val resp = tagRepo.getTagById(accessToken, it.id)
                val thumbnails = getRecommendTagPosts(it.id)
                withContext(Dispatchers.Main) {
                    _recommendTagValues.add(
                        RecommendSearchTagValue(
                            tagName = it.name,
                            tagId = it.id,
                            tagFollowerCount = resp.data?.followerCount ?: 0,
                            tagPostCount = resp.data?.postCount ?: 0,
                            tagIsFollow = resp.data?.isFollow ?: false,
                            posts = thumbnails ?: emptyList()
                        )
                    )
                }
            }
        }
    }

    /**
     * The post ID is shifted up by one, so post 40 gives lastIndex 41. The size of 7 matches the
     * default count in getRecommendTagPosts.
     */
    fun getPostQuery(tagId: Long, postId: Long): PostQuery {
        return PostQuery(
            mode = EModePostPageQuery.POST,
            lastIndex = postId + 1,
            tagId = tagId,
            size = 7
        )
    }

    private suspend fun getRecommendTagPosts(tagId: Long, count: Int = 7, prevPostId: Long? = null): List<PostValue>? {
        // A null token is sent as an empty string. The result is the second element of the
        // response pair, or null when data is absent.
        val response = cherrypicRepo.searchPostsByTagId(accessToken ?: "", prevPostId, tagId, count, locale.value)
        return response.data?.second
    }
}
