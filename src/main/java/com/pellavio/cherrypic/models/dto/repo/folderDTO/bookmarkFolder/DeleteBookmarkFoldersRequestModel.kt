/*
 * Carries a list of ids; as a plain class, equality is by reference.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.bookmarkFolder

class DeleteBookmarkFoldersRequestModel(val bookmarkFolderIds: List<Long>)
