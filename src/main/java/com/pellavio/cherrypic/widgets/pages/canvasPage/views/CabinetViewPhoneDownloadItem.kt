/*
 * Wraps one cabinet item's download as a no-argument callback. Invoking it asks the view model to
 * download the item by id. On success it passes the resulting file to onDismiss, paired with an
 * ItemInfo built from the item's id and isCherrypicOnly flag.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import com.pellavio.cherrypic.models.vo.CabinetProductItemValue
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel

import java.io.File

internal class CabinetViewPhoneDownloadItem(
    private val cabinetViewModel: MyCabinetViewModel,
    private val item: CabinetProductItemValue,
    private val onDisconnected: () -> Unit,
    private val onError: (String) -> Unit,
    private val onDismiss: (Pair<File, ItemInfo>) -> Unit,

) : () -> Unit {
    override fun invoke() {
        // onDismiss is called only from the success callback, while error and disconnection go
        // straight to the caller's handlers unchanged.
        cabinetViewModel.downloadItem(
            itemID = item.itemId,
            onSuccess = {
                onDismiss(it to ItemInfo(item.itemId, item.isCherrypicOnly))
            },
            onError = onError,
            onDisconnected = onDisconnected,
        )
    }
}
