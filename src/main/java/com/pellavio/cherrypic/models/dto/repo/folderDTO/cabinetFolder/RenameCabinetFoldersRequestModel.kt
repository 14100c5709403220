/*
 * Wraps RenameFolderModel entries; as a data class, equality compares the whole list.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder

import com.pellavio.cherrypic.models.dto.repo.folderDTO.RenameFolderModel

data class RenameCabinetFoldersRequestModel(val cabinetFolders: List<RenameFolderModel>)
