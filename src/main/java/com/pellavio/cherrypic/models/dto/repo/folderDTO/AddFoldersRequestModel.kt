/*
 * Wraps a list of names; empty lists and duplicates pass unchecked here.
 */
package com.pellavio.cherrypic.models.dto.repo.folderDTO

data class AddFoldersRequestModel(val names: List<String>)
