package com.pellavio.cherrypic.models.dto.repo.folderDTO

/**
 * A cabinet folder as the server lists it; userId is its owner.
 */
data class GetCabinetFolderModel(val id: Long, val userId: Long, val name: String)
