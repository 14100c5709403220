package com.pellavio.cherrypic.models.dto.repo.bookmark

/**
 * 저장함 이동/휴지통 이동 요청
 */
data class MoveCabinetPostsToFolderRequestModel(
    val cabinetFolderId: Long,
    val productIds: List<Long>,
    val toTrash: Boolean = false,
    )
