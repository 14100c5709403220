/*
 * A callable that, when invoked, asks the cabinet view model to download one product item. On
 * success it hands the returned File to onDismiss, paired with an ItemInfo built from the item's
 * ID and cherrypic-only flag.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import java.io.File

internal class CabinetDownloadItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val item: CabinetProductItemValue,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDismiss: (Pair<File, ItemInfo>) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Disconnection and error callbacks pass straight through, and onDismiss is called only
        // from the success callback.
        cabinetViewModel.downloadItem(
            itemID = item.itemId,
            onSuccess = {
                onDismiss(Pair(it,
                    ItemInfo(
                        itemID = item.itemId,
                        cherrypicOnly = item.isCherrypicOnly
                    )
                ))
            },
            onDisconnected = onDisconnected,
            onError = onError
        )
    }
}
