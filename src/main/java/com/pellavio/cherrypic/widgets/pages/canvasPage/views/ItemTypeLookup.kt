/*
 * Adapts a per-folder content type function into a lookup by list index, and its result may be
 * null.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal fun ItemTypeLookup(
    contentType: (CabinetFolderValue) -> Any?,
    items: List<CabinetFolderValue>,
): (Int) -> Any? = { index -> contentType(items[index]) }
