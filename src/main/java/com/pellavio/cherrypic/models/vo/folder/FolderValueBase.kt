/*
 * Gives folder values a shared id-and-name shape; CabinetFolderValue narrows the nullable id to a
 * non-null Long.
 */
package com.pellavio.cherrypic.models.vo.folder

interface FolderValueBase {
    val folderId: Long?
    val folderName: String
}
