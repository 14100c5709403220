/*
 * Carries a list of ids; as a plain class, it has no value-based equals or toString.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder

class DeleteCabinetFoldersRequestModel(val cabinetFolderIds: List<Long>)
