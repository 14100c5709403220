/*
 * Carries a list of ids; as a data class, equal lists make equal instances.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.postFolder

data class DeletePostFoldersRequestModel(val postFolderIds: List<Long>)
