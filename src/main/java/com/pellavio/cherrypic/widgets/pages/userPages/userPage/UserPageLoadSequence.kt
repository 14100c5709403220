package com.pellavio.cherrypic.widgets.pages.userPages.userPage

import kotlinx.coroutines.delay

/**
 * 사용자 페이지 초기 로드 시퀀스 실행
 *
 * 1) 유저 정보 로드 → 2) 폴더 목록 로드 → 3) 기본 폴더 선택
 *
 * @param initValue 이미 초기 로드가 실행되었는지 여부 (중복 방지)
 * @param viewModel 유저 페이지 VM
 * @param userId 조회 대상 유저 id
 * @param onDisconnected 연결 끊김 콜백
 * @param popBackOnError 유저 로드 실패 시 뒤로 가기 콜백
 * @param onError 일반 오류 콜백
 * @param setInit 로드 완료 후 초기 로드 플래그 갱신 콜백
 */
suspend fun loadUserPageSequence(
    initValue: Boolean,
    viewModel: UserPageViewModel,
    userId: Long,
    onDisconnected: () -> Unit,
    popBackOnError: (String) -> Unit,
    onError: (String) -> Unit,
    setInit: () -> Unit,
) {
    // Returns at once when the initial load already ran, so recomposition or re-entry never
    // repeats the sequence.
    if(initValue) return
    val loadUserJob = viewModel.initLoadUser(
        userId,
        onDisconnected,
        popBackOnError
    )
    // Folders are requested only after the user load job finishes, whether it succeeded or not.
    loadUserJob.join()

    // Waits half a second before the folder load; removing it changes timing against the user
    // load's results.
    delay(500)

    val loadFolderJob = viewModel.initLoadFolders(
        userId = userId,
        onDisconnected = onDisconnected,
        onError = onError,
    )
    loadFolderJob.join()

    val initPagingJob = viewModel.selectFolderId(
        userId = userId,
        folderId = null,
        onError = onError,
        onDisconnected = onDisconnected,
    )
    // setInit runs only after paging for the default folder completes, so a cancelled sequence
    // leaves the flag unset and can rerun.
    initPagingJob.join()

    setInit()
}
