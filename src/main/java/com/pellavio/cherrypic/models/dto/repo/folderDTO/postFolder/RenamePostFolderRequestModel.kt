/*
 * Wraps a list of RenameFolderModel id-and-name pairs under the postFolders property.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.postFolder

import com.pellavio.cherrypic.models.dto.repo.folderDTO.RenameFolderModel

data class RenamePostFolderRequestModel(val postFolders: List<RenameFolderModel>)
