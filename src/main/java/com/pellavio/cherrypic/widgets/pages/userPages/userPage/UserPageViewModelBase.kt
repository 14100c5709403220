package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import androidx.compose.runtime.State

import com.pellavio.cherrypic.data.enumData.category.ECategoryUserPagePost
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.menu.EMenuUserPage
import com.pellavio.cherrypic.data.enumData.status.EStatusDmStartAvailability
import com.pellavio.cherrypic.models.vo.folder.FolderValue
import com.pellavio.cherrypic.models.vo.follow.FollowerUserValue
import com.pellavio.cherrypic.models.vo.user.ProfileStatsValue
import com.pellavio.cherrypic.models.vo.user.UserValue

// Compose 화면에서 공통으로 사용하는 유저 페이지 상태 계약입니다.
interface UserPageViewModelBase {
    // 현재 보고 있는 사용자 정보입니다.
    val userValue: State<UserValue?>

    // 사용자 통계 정보입니다.
    val profileStats: State<ProfileStatsValue?>

    // 팔로워 리스트입니다.
    val followerList: List<FollowerUserValue>

    // 팔로워 리스트 다이얼로그 노출 여부입니다.
    val showListFollowerDialog: Boolean

    // 현재 로그인한 사용자 여부입니다.
    fun isLogin(): Boolean

    // 현재 보고 있는 사용자를 팔로우 중인지 여부입니다.
    val isFollow: State<Boolean>

    /**
     * Whether the viewed user is blocked; callers treat a null underlying value as not blocked
     * when reporting the toggled state.
     */
    val isBlock: State<Boolean?>

    /**
     * Whether alarms are enabled for the viewed user.
     */
    val alarmSetting: State<Boolean>

    // 게시물 리스트입니다.
    val postList: List<UserPagePostValue>

    val pinPost: State<UserPagePostValue?>

    val selectedMenuTab: EMenuUserPage

    /**
     * Null means no folder is selected.
     */
    val selectedFolderId: Long?

    val postFolderList: List<FolderValue>

    /**
     * Current post category filter for the post list.
     */
    val postCategory: State<ECategoryUserPagePost?>

    /**
     * Post list and profile refresh separately, so each has its own flag.
     */
    val postListRefreshing: State<Boolean>

    val profileRefreshing: State<Boolean>

    val usingCherryStyle: Boolean

    val colorTheme: EStickitColorTheme

    fun isEditMode(): Boolean

    /**
     * Whether a direct message can be started with the viewed user.
     */
    val isDmAvailable: State<EStatusDmStartAvailability?>
}
