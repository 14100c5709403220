/*
 * Holds id, userId and name, the same shape as AddFolderResponseModel but a separate type.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO.cabinetFolder

data class AddCabinetFolderResponseModel(val id: Long, val userId: Long, val name: String)
