package com.pellavio.cherrypic.models.dto.repo.folderDTO

/**
 * A post or bookmark folder as the server lists it; userId is its owner.
 */
data class GetFolderModel(val id: Long, val userId: Long, val name: String)
