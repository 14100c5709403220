/*
 * Pairs an id with a name; each rename request below holds a list of these.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO

data class RenameFolderModel(val id: Long, val name: String)
