/*
 * Shows the user's cabinet of saved products as a panel and lets them pick one sticker from it.
 * Two entry composables, CabinetViewPhone and CabinetView, do the same setup with small
 * differences. Each shows a success or fail dialog while the view model holds a download result.
 * Each keeps a saveable select-mode flag, which decides what the system back button does. Both
 * then pass everything to the private CabinetPanel. CabinetPanel runs a one-time init step and
 * then lays out four rows: header, folders, products, and the stickers of the focused product.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.views

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.models.vo.product.download.DownloadResult
import com.pellavio.cherrypic.stickitUi.view.lowStorage.failDialog.StickitDownloadFailDialog
import com.pellavio.cherrypic.stickitUi.view.product.download.StickitProductDownloadSuccessDialog
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicComposableBase
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.MyCabinetViewModel
import com.pellavio.cherrypic.widgets.pages.userPages.myPage.view.myCabinetView.getMyCabinetViewModel
import androidx.compose.foundation.layout.size
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.utils.pair.SaveablePairInt
import com.skydoves.landscapist.glide.GlideImage

import java.io.File

@Composable
fun CabinetViewPhone(cabinetViewModel: MyCabinetViewModel,
                     onDismiss: (Pair<File, ItemInfo>?) -> Unit,
                     editCabinetFolder: () -> Unit,
                     createCabinetFolder: () -> Unit,
                     theme : EStickitColorTheme = getColorManager().theme,
) {
    // A dialog stays on screen while downloadResult is non-null. Its dismiss clears the result, so
    // the dialog disappears on the next recomposition. Any result that is neither Success nor Fail
    // shows nothing here.
    cabinetViewModel.downloadResult.value?.let { result ->
        if (result is DownloadResult.Success) {
            StickitProductDownloadSuccessDialog(
                result,
                onDismissRequest = { cabinetViewModel.clearDownloadResult() }
            )
        } else if (result is DownloadResult.Fail) {
            StickitDownloadFailDialog(onDismissRequest = { cabinetViewModel.clearDownloadResult() })
        }
    }

    val stickitColor = getColorManager()

    // rememberSaveable keeps select mode across configuration changes and saved-state restore. It
    // starts as false, which is normal browsing.
    val selectMode = rememberSaveable { mutableStateOf(false) }

    // Leaving select mode here also clears the focused product, so the sticker row closes along
    // with it.
    val onClickFinish = {
        cabinetViewModel.focusItem(null)
        selectMode.value = false
    }

    // Unchecks every product and clears focus before entering select mode, so select mode always
    // starts with nothing checked and no sticker row.
    val onClickSelect = {
        cabinetViewModel.selectAllItems(false)
        cabinetViewModel.focusItem(null)
        selectMode.value = true
    }


    // Only one BackHandler is composed at a time, chosen by the flag. In select mode, back only
    // leaves select mode. Otherwise back closes the panel with null, meaning no sticker was
    // chosen.
    if (selectMode.value) {
        BackHandler {
            selectMode.value = false
        }
    } else {
        BackHandler {
            onDismiss(null)
        }
    }


    // Both handlers are created once here and passed down. The init step, the folder list and the
    // sticker downloads all report failures through these same two callbacks.
    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CabinetPanel(cabinetViewModel, onDismiss, editCabinetFolder, createCabinetFolder, theme, selectMode, onClickFinish, onClickSelect, onError, onDisconnected)
}

/**
 * Renders CabinetView with the view model from getMyCabinetViewModel, the default theme and
 * callbacks that do nothing.
 */
@Composable
@Preview(showBackground = true)
fun CabinetView_Previews() {
    CabinetView(
        cabinetViewModel = getMyCabinetViewModel(),
        onDismiss = {
        },
        editCabinetFolder = {},
        createCabinetFolder = {},
        theme = EStickitColorTheme.default(),
    )
}

/**
 * Differs from CabinetViewPhone in three ways. Its default theme is read from the stickitTheme
 * state. Finishing select mode leaves the focused product in place. Entering select mode clears
 * focus before unchecking items, not after.
 */
@Composable
fun CabinetView(
    cabinetViewModel: MyCabinetViewModel,
    onDismiss: (Pair<File, ItemInfo>?) -> Unit,
    editCabinetFolder: () -> Unit,
    createCabinetFolder: () -> Unit,
    theme : EStickitColorTheme = getColorManager().stickitTheme.value,
) {
    val downloadResult = cabinetViewModel.downloadResult.value // nullable 값 안전하게 가져오기

    downloadResult?.let { result ->
        when (result) {
            is DownloadResult.Success -> {
                // 다운로드 성공 메시지 팝업
                StickitProductDownloadSuccessDialog(
                    downloadResult = result, // 성공 메시지를 보여줌
                    onDismissRequest = {
                        cabinetViewModel.clearDownloadResult()
                    }
                )
            }

            is DownloadResult.Fail -> {
                // 다운로드 실패 메시지 팝업
                StickitDownloadFailDialog(
                    onDismissRequest = {
                        cabinetViewModel.clearDownloadResult()
                    }
                )
            }
        }
    }

    // Same saveable flag as in CabinetViewPhone; false means normal browsing.
    val selectMode = rememberSaveable { mutableStateOf(false) }

    // Only turns select mode off; the focused product and its sticker row stay as they were.
    val onClickFinish = {
        selectMode.value = false
    }

    // Clears focus and all checks before the flag flips, so select mode opens with an empty
    // selection.
    val onClickSelect = {
        cabinetViewModel.focusItem(null)
        cabinetViewModel.selectAllItems(false)
        selectMode.value = true
    }

    // As in CabinetViewPhone, back leaves select mode first and only closes the panel with null
    // when not selecting.
    if (selectMode.value) {
        BackHandler {
            selectMode.value = false
        }
    } else {
        BackHandler {
            onDismiss(null)
        }
    }

    val onError = cherrypicOnError()
    val onDisconnected = cherrypicOnDisconnected()

    CabinetPanel(cabinetViewModel, onDismiss, editCabinetFolder, createCabinetFolder, theme, selectMode, onClickFinish, onClickSelect, onError, onDisconnected)
}

/**
 * The cabinet panel of both layouts: a bar with close, title and select/finish, the folder bar
 * with its add and edit buttons, the products of the selected folder, and the stickers of the
 * focused product; tapping a sticker downloads it and hands its file to onDismiss. In select mode
 * the footer acts on the checked products.
 */
@Composable
private fun CabinetPanel(
    cabinetViewModel: MyCabinetViewModel,
    onDismiss: (Pair<File, ItemInfo>?) -> Unit,
    editCabinetFolder: () -> Unit,
    createCabinetFolder: () -> Unit,
    theme: EStickitColorTheme,
    selectMode: MutableState<Boolean>,
    onClickFinish: () -> Unit,
    onClickSelect: () -> Unit,
    onError: (String) -> Unit,
    onDisconnected: () -> Unit,
) = CherrypicComposableBase { initValue, setInit ->
    LaunchedEffect(initValue) {
        // The effect is keyed by initValue, so it runs again only when initValue changes.
        // CabinetViewPhoneInit returns a function that is applied to the effect's coroutine scope.
        // setInit runs only after that function returns.
        CabinetViewPhoneInit(initValue, cabinetViewModel, onError, onDisconnected)(this)
        setInit()
    }
    CherrypicNewSurface(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // The close button always reports null through onDismiss. The title's weight(1f) lets
            // it take the rest of the row's width.
            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIconButton(iconRes = R.drawable.new_fg_close, iconSize = 16.dp, size = 40.dp, onClick = { onDismiss(null) }, tag = "cabinet_close")
                StickitText(text = R.string.canvas_page_cabinet_view_cabinet_title, modifier = Modifier.weight(1f))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The folder list takes all width left over by weight(1f), which keeps the add and
                // edit buttons at the right end of the row.
                LazyRow(modifier = Modifier.weight(1f), content = CabinetFolderListContent(cabinetViewModel, onError, onDisconnected))
                // CabinetViewPhoneFolderButtons returns a composable lambda, and the trailing ()
                // calls it in place.
                CabinetViewPhoneFolderButtons(createCabinetFolder, editCabinetFolder)()
            }
            // The products of the selected folder; tapping one shows its stickers below.
            LazyRow(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Items are produced by index over gridItemList. The index goes into the focus
                // pair along with the product. For example, tapping the third thumbnail calls
                // focusItem with index 2 and that product.
                items(cabinetViewModel.gridItemList.size) { index ->
                    val product = cabinetViewModel.gridItemList[index]
                    // Each thumbnail is a 64 dp square. Its tag is built from productId, so every
                    // product in the row gets its own tag.
                    GlideImage(
                        imageModel = { product.thumbnail },
                        modifier = Modifier.size(64.dp)
                            .cherrypicClickable { cabinetViewModel.focusItem(SaveablePairInt(index, product)) }
                            .cherrypicTag("cabinet_product_${product.productId}"),
                    )
                }
            }
            // The focused product's stickers; a tapped sticker is downloaded and handed to onDismiss.
            cabinetViewModel.focusedProduct.value?.let { focused ->
                LazyRow(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // focused.second is the focused product, and its itemList supplies the
                    // stickers. The row exists only while focus is non-null, so focusItem(null)
                    // removes it.
                    items(focused.second.itemList.size) { index ->
                        val item = focused.second.itemList[index]
                        // A separate click handler is built for every sticker. It captures that
                        // item together with onDismiss and the error callbacks.
                        GlideImage(
                            imageModel = { item.thumbnail },
                            modifier = Modifier.size(64.dp)
                                .cherrypicClickable(onClick = CabinetViewPhoneDownloadItem(cabinetViewModel, item, onDisconnected, onError, onDismiss))
                                .cherrypicTag("cabinet_item_${item.itemId}"),
                        )
                    }
                }
            }
        }
    }
}
