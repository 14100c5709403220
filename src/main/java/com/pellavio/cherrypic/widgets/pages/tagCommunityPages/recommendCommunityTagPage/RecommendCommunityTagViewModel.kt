/*
 * Backs the recommended and followed community tag page, using Compose state that the caller
 * passes in and reads. Each public action launches a coroutine on IO that checks the network,
 * calls a repository, and then switches to Main to run the callback or change the tag lists.
 * Following or unfollowing a tag ends with a refetch of that tag, which replaces its copies in
 * both lists. The followed list is paged with a cursor (_from) and a flag (_hasNext), and
 * initLoadFollowingCommunityTags must run before loadMoreFollowingCommunityTags because only it
 * resets the list and flag.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.recommendCommunityTagPage

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.data.enumData.menu.EMenuRecommendCommunityTag
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.models.vo.tag.communityTag.CommunityTagValue
import com.pellavio.cherrypic.repositories.repo.BestRepository
import com.pellavio.cherrypic.repositories.repo.MyRepository
import com.pellavio.cherrypic.repositories.repo.TagRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.apiState.isError
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All five state holders come from the constructor, so whoever builds this object owns them, and
 * the UI that reads them sees every change made here.
 */
class RecommendCommunityTagViewModel(
    private val _selectedMenu: MutableState<EMenuRecommendCommunityTag>,
    internal val _recommendTags: SnapshotStateList<CommunityTagValue>,
    internal val _followTags: SnapshotStateList<CommunityTagValue>,
    private val _hasNext:MutableState<Boolean>,
    private val _from:MutableState<Long?>,

    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope
) : CherrypicViewModelBase {
    /////////////////////////////////////////////////////////////////////////////////////////////
    //Repository
    private val tagRepo: TagRepository = repoProvider.tagRepo()
    private val bestRepo: BestRepository = repoProvider.bestRepo()
    private val myRepo: MyRepository = repoProvider.myRepo()

    /**
     * Remembers the last load-more coroutine so that a call made while it is still active returns
     * that job instead of starting a second request.
     */
    private var loadMoreFollowTagsJob: Job? = null


    /**
     * These getters return the snapshot state itself, typed read-only, so reading them inside
     * composition picks up later changes.
     */
    val selectedMenu get() : EMenuRecommendCommunityTag = _selectedMenu.value
    val recommendTags get() : List<CommunityTagValue> = _recommendTags
    val followTags get() : List<CommunityTagValue> = _followTags


    /////////////////////////////////////////////////////////////////////////////////////////////
    //유틸메소드

    fun isLogin() : Boolean {
        // A stored token alone is not enough; the user info must also be loaded.
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded()
    }

    /**
     * Nullable: following, unfollowing and both followed-list loads apply !! to it, so they throw
     * when logged out, and callers should check isLogin first.
     */
    private val accessToken: String?
        get() = repoProvider.tokenRepo().getAccessToken()


    /////////////////////////////////////////////////////////////////////////////////////////////


    fun setMenuSelected(menu : EMenuRecommendCommunityTag,
                        onError: (String) -> Unit, onDisconnected: () -> Unit) = viewModelScope.launch(IO) {
        // The menu value changes at once, before any loading finishes.
        _selectedMenu.value = menu

        when(menu) {
            // Only the FOLLOW menu reloads its list from the first page; any other menu just
            // switches.
            EMenuRecommendCommunityTag.FOLLOW -> initLoadFollowingCommunityTags(onError, onDisconnected)
            else -> {}
        }
    }

    /**
     * 태그 팔로우
     *
     * 1) 태그 팔로우
     * 1-1) 성공
     * 1-1-1) 데이터 업데이트를 위해 태그 상세 불러오기
     *
     * 1-2) 실패
     * 1-2-1) 오류
     *
     * */
    fun addFollowTag(
        tagId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    )= viewModelScope.launch(IO) {

        // When offline, onDisconnected runs on Main and no request is sent.
        if (!isNetworkConnectedNow()) {
            withContext(Main){ onDisconnected() }
            return@launch
        }


        // 1) 태그 팔로우
        val response = tagRepo.followTag(accessToken!!, tagId)

        // A failed follow stops here, so nothing is refetched and neither list changes.
        if (response.isError()) { // 1-2) 실패
            // 1-2-1) 오류
            withContext(Main){ onError(response.message ?: "") }
            return@launch
        }

        // 1-1) 성공
        // 1-1-1) 데이터 업데이트를 위해 태그 상세 불러오기
        refreshTagData(tagId,onError, onDisconnected)
    }


    /**
     * 태그 팔로우 취소
     *
     * 1) 태그 팔로우 취소
     * 1-1) 성공
     * 1-1-1) 데이터 업데이트를 위해 태그 상세 불러오기
     *
     * 1-2) 실패
     * 1-2-1) 오류
     * */
    fun cancelFollowTag(
        tagId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    )= viewModelScope.launch(IO) {
        // Same offline guard as addFollowTag.
        if (!isNetworkConnectedNow()) {
            withContext(Main){ onDisconnected() }
            return@launch
        }

        // 1) 태그 팔로우 취소
        val response = tagRepo.unfollowTag(accessToken!!, tagId)

        // On an error the lists keep their old data for this tag.
        if (response.isError()) { // 1-2) 실패
            // 1-2-1) 오류
            withContext(Main){ onError(response.message ?: "") }
            return@launch
        }

        // 1-1) 성공
        // 1-1-1) 데이터 업데이트를 위해 태그 상세 불러오기
        refreshTagData(tagId,onError, onDisconnected)
    }

    /**
     * 태그 불러오기
     * 1) 불러오기
     * 1-1) 성공
     * 1-1-1) 업데이트
     *
     * 1-2) 실패
     * 1-2-1) 오류
     *
     * */
    private fun refreshTagData(
        tagId: Long,
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    )= viewModelScope.launch(IO) {
        // The refetch checks the network again on its own, so a connection lost after the follow
        // call still reports onDisconnected.
        if (!isNetworkConnectedNow()) {
            withContext(Main){ onDisconnected() }
            return@launch
        }


        // 1) 불러오기
        val response = tagRepo.getTagById(accessToken, tagId)

        if (response.isError()) { // 1-2) 실패
            // 1-2-1) 오류
            withContext(Main){ onError(response.message ?: "") }
            return@launch
        }

        // 1-1) 성공
        // 1-1-1) 업데이트
        withContext(Main){
            // A successful response with no data leaves both lists unchanged.
            val tag = response.data ?: return@withContext

            // The tag is swapped in place, so its position stays the same. For example, tag 7 at
            // index 2 here and at index 0 in the followed list is replaced at both spots. After an
            // unfollow the tag stays in the followed list with its refreshed data.
            val recommendIndex = _recommendTags.indexOfFirst { it.tagId == tagId }
            if (recommendIndex != -1) _recommendTags[recommendIndex] = tag

            val followIndex = _followTags.indexOfFirst { it.tagId == tagId }
            if (followIndex != -1) _followTags[followIndex] = tag
        }
    }

    /**
     * 새로고침
     *
     * =========
     * 1) 조회
     * 1-1) 성공
     * 1-1-1) 업데이트
     *
     * 1-2) 실패
     * 1-2-1) 오류
     * ========
     *
     * */
    fun loadRecommendCommunityTags(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(IO) {
        if (!isNetworkConnectedNow()) {
            withContext(Main){ onDisconnected() }
            return@launch
        }


        // 1) 조회
        val response = bestRepo.getBestTags(accessToken ?: "")

        // This check uses isNotSuccessFul, while the other requests here use isError.
        if (response.isNotSuccessFul()) { // 1-2) 실패
            // 1-2-1) 오류
            withContext(Main){ onError(response.message ?: "") }
            return@launch
        }

        // 1-1) 성공
        // 1-1-1) 업데이트
        withContext(Main){
            // Clearing and refilling happen in one Main block, and a success with null data leaves
            // the list empty.
            _recommendTags.clear()
            response.data?.let { _recommendTags.addAll(it) }
        }
    }

    /**
     * 새로고침
     *
     * =========
     * 1) 조회
     * 1-1) 성공
     * 1-1-1) 리스트 초기화
     * 1-1-2) 업데이트
     *
     * 1-2) 실패
     * 1-2-1) 오류
     * =========
     *
     * */
    fun initLoadFollowingCommunityTags(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = viewModelScope.launch(IO) {
        // If offline, the followed list keeps whatever it held before.
        if (!isNetworkConnectedNow()) {
            withContext(Main){ onDisconnected() }
            return@launch
        }

        //1) 조회
        val response = myRepo.getMyFollowingTagsDetail(accessToken!!)

        // On an error the list is not cleared, and the cursor and flag stay as they were.
        if (response.isError()) { // 1-2) 실패
            // 1-2-1) 오류
            withContext(Main){ onError(response.message ?: "") }
            return@launch
        }

        // 1-1) 성공
        // 1-1-1) 리스트 초기화
        val list = response.data

        // The list is cleared before the empty check, so an empty first page leaves an empty list
        // with _hasNext false.
        withContext(Main){ _followTags.clear() }

        if(list == null || list.isEmpty()){
            _hasNext.value = false
            return@launch
        }

        _hasNext.value = true
        // The cursor is the index of the last item received. For example, items with index 10, 11
        // and 12 set _from to 12, and the next load-more asks for entries after that.
        _from.value = list.last().index

        // 1-1-2) 업데이트
        withContext(Main){ _followTags.addAll(list) }
    }

    /**
     * 팔로우 태그 더 불러오기
     *
     * =========
     * 0) hasNext가 false인 경우 리턴
     * 1) 조회
     * 1-1) 성공
     * 1-1-1) 비어있는 경우
     * 1-1-1-2) hasNext false 설정
     *
     * 1-1-2) 업데이트
     *
     * 1-2) 실패
     * 1-2-1) 오류
     * =========
     *
     * */
    fun loadMoreFollowingCommunityTags(
        onError: (String) -> Unit,
        onDisconnected: () -> Unit
    ) = loadMoreFollowTagsJob?.takeIf { it.isActive } ?: viewModelScope.launch(IO) {
        // Only one load-more request runs at a time (a call made while one runs joins it), so the
        // same cursor is not used twice.
        //0) hasNext가 false인 경우 리턴

        if(!_hasNext.value) return@launch

        // This check runs after the _hasNext guard, so a finished list never calls onDisconnected.
        if (!isNetworkConnectedNow()) {
            withContext(Main){ onDisconnected() }
            return@launch
        }

        //1) 조회
        val response = myRepo.getMyFollowingTagsDetail(accessToken!!,_from.value)

        // A failed page leaves _from unchanged, so calling again retries the same cursor.
        if (response.isError()) { // 1-2) 실패
            // 1-2-1) 오류
            withContext(Main){ onError(response.message ?: "") }
            return@launch
        }

        // 1-1) 성공
        val list = response.data

        // An empty or null page ends paging. Later calls return at the _hasNext guard until
        // initLoadFollowingCommunityTags sets it true again.
        if(list == null || list.isEmpty()) {
            // 1-1-1) 비어있는 경우
            // 1-1-1-2) hasNext false 설정
            _hasNext.value = false
            return@launch
        }


        // The cursor moves forward before the page is appended, so the next call continues from
        // this page's last index.
        _from.value = list.last().index

        // 1-1-2) 업데이트
        withContext(Main){ _followTags.addAll(list) }
    }.also { loadMoreFollowTagsJob = it }

}
