/*
 * Returns null for every folder, which gives all folder items one content type.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal val nullKey: (CabinetFolderValue) -> Any? = { null }
