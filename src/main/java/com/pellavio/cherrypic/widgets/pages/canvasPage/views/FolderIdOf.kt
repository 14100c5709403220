/*
 * Maps a cabinet folder to its folderId, which serves as the list item key.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal val folderIdOf: (CabinetFolderValue) -> Any = { folder -> folder.folderId }
