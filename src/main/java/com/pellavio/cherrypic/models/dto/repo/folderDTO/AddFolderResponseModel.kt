/*
 * Holds an id, a userId and a name as one immutable value.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO

data class AddFolderResponseModel(val id: Long, val userId: Long, val name: String)
