/*
 * Wraps RenameFolderModel entries; as a plain class, two instances with equal lists still differ.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.bookmarkFolder

import com.pellavio.cherrypic.models.dto.repo.folderDTO.RenameFolderModel

class RenameBookmarkFoldersRequestModel(val bookmarkFolders: List<RenameFolderModel>)
