/*
 * Adapts a per-folder key function into a lookup by list index.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.folder.CabinetFolderValue

internal fun ItemKeyLookup(
    key: (CabinetFolderValue) -> Any,
    items: List<CabinetFolderValue>,
): (Int) -> Any = { index -> key(items[index]) }
