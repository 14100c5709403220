/*
 * Shows the gallery from an ImagePickerViewModel as a grid of images or of albums, switched by two
 * tabs that set the view model's album mode. The grid does not own the selection: taps are only
 * reported through callbacks, and the picked marks come from whatever list the caller passes back
 * in. The popup keeps that list in the view model's selectedImageUri. When it opens, it empties
 * the list and reloads the gallery. It then counts the picks in its title and hands a copy of them
 * to its result callback on confirm.
 */
package com.pellavio.cherrypic.widgets.common.view.imagePicker

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.models.vo.imagePicker.ImageItemValue
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.modifier.cherrypicTag
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage

/** The model of an image cell's thumbnail: its Uri. */
internal class ImageUriLambda(private val value: ImageItemValue) : () -> Any? {
    /**
     * Typed Any? so that it can serve as a GlideImage model.
     */
    override fun invoke(): Any? = value.uri
}

/**
 * The mark on a picked image: its place in the picking order on a disc of the theme's button
 * colour; with a single pick allowed ([count] 1) the place is left out and the disc is plain.
 */
internal class FolderCountOverlayLambda(
    private val colorManager: CherrypicColorManager,
    private val count: Int,
    private val indexOfSelected: Int,
) {
    @Composable
    fun invoke() {
        Box(Modifier.fillMaxSize().padding(6.dp), contentAlignment = Alignment.TopEnd) {
            CherrypicNewSurface(modifier = Modifier.size(22.dp), shape = CircleShape, color = colorManager.buttonColor) {
                if (count > 1) Box(contentAlignment = Alignment.Center) {
                    // The place is shown 1-based: indexOfSelected 0 shows 1, and 2 shows 3.
                    StickitText(
                        text = (indexOfSelected + 1).toString(),
                        color = colorManager.buttonFGColor,
                        style = ETypographyStickit.newStyle(12.sp, 16.sp, FontWeight.Bold, TextAlign.Center),
                    )
                }
            }
        }
    }
}

internal object ComposableSingletonsCherrypicImagePickerKt {
    /** The grid's last tile: room under the images for what stands over the picker's foot. */
    val lambda_3: @Composable () -> Unit = {}
}

/**
 * The gallery's images in a grid of [numberOfRowToShow] columns, or its albums, chosen by two tabs.
 * A tap on an image picks or unpicks it through [onImageSelect] (the caller keeps the picked
 * [selectedImageUri]); once [maxItemCount] are picked, only unpicking works. [onResultUriChanged]
 * gets the picks after each change. The callers' other names stand for the same arguments.
 */
@Composable
fun CherrypicImagePicker(
    viewModel: ImagePickerViewModel,
    selectedImageUri: List<Uri>,
    maxItemCount: Int,
    onImageSelect: ((Uri) -> Unit)? = null,
    onResultUriChanged: ((List<Uri>) -> Unit)? = null,
    backgroundColor: Int = STICKIT_GRAY100.toArgb(),
    numberOfRowToShow: Int = 3,
    modifier: Modifier = Modifier,
    onImageSelected: ((Uri) -> Unit)? = onImageSelect,
    color: Int = backgroundColor,
    gridCount: Int = numberOfRowToShow,
) {
    // Reading the state's value here makes a tab change recompose the picker.
    val albumMode = viewModel.albumMode.value
    // A picked image can always be unpicked, but a new pick is only passed on below maxItemCount.
    // With maxItemCount 3 and three images picked, tapping a fourth does nothing, while tapping a
    // picked one reports it.
    val selectImage: (ImageItemValue) -> Unit = { value ->
        val picked = selectedImageUri.contains(value.uri)
        if (picked || selectedImageUri.size < maxItemCount) {
            onImageSelected?.invoke(value.uri)
            // The new list is worked out from the caller's list rather than read back: [a, b] plus
            // c gives [a, b, c], and [a, b] minus a gives [b].
            onResultUriChanged?.invoke(if (picked) selectedImageUri - value.uri else selectedImageUri + value.uri)
        }
    }
    // color is an ARGB Int, so it goes through Color(Int).
    Column(modifier.background(Color(color))) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
            // The image tab only leaves album mode. A chosen album stays in selectedFolder, so the
            // images shown stay filtered to it.
            ImagePickerTab(R.string.common_image_picker_mode_image, !albumMode, "imagePickerImageTab") { viewModel.setAlbumMode(false) }
            Spacer(Modifier.width(16.dp))
            ImagePickerTab(R.string.common_image_picker_mode_album, albumMode, "imagePickerAlbumTab") { viewModel.setAlbumMode(true) }
        }
        // GridCells.Fixed needs a positive count. Weight with fill set to false lets the grid use
        // the free height without being stretched to fill it when it has few items.
        LazyVerticalGrid(
            columns = GridCells.Fixed(gridCount),
            modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            if (albumMode) {
                val folders = viewModel.folders.value
                // Keys must be unique, since a lazy grid throws on duplicates. foldersOf groups
                // images by folder name, so each name, and so each key, occurs once.
                items(
                    count = folders.size,
                    key = FolderGridItemKeyLambda({ _, folder -> "folder:" + folder.folderName }, folders),
                    span = FolderGridItemSpanLambda({ _, _ -> GridItemSpan(1) }, folders),
                    contentType = FolderGridItemContentTypeLambda(folders),
                ) { index ->
                    val folder = folders[index]
                    // The whole cell, thumbnail and labels, is the tap target.
                    Column(Modifier.cherrypicClickable(onClick = FolderSelectAction(viewModel, folder)).cherrypicTag("imagePickerFolder")) {
                        GlideImage(imageModel = FolderThumbnailLambda(folder), modifier = Modifier.fillMaxWidth().aspectRatio(1f))
                        // Kept to one line with an ellipsis, so a long album name does not push
                        // the count down.
                        StickitText(text = folder.folderName, color = STICKIT_GRAY0, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        StickitText(text = folder.count.toString(), color = STICKIT_GRAY50)
                    }
                }
            } else {
                // shownImages filters the full list by the chosen album's name on every read, so
                // it follows both a reload and an album change.
                val images = viewModel.shownImages
                // The lookup gives an image's 0-based place in the caller's picks, or null when it
                // is not picked. It is built once per composition of the grid and shared by every
                // image cell.
                val content = ImageGridItemContentLambda(images, selectImage, { uri -> selectedImageUri.indexOf(uri).takeIf { it >= 0 } }, maxItemCount)
                // Uri strings as keys keep each cell's state with its image across reloads and
                // album changes; MediaStore ids make them unique.
                items(
                    count = images.size,
                    key = ImageGridItemKeyLambda({ _, image -> image.uri.toString() }, images),
                    span = ImageGridItemSpanLambda({ _, _ -> GridItemSpan(1) }, images),
                    contentType = ImageGridItemContentTypeLambda(images),
                ) { index -> content.invoke(this, index) }
            }
            // Spans maxLineSpan, the whole row, so this tile sits below the last row whatever the
            // column count.
            item(span = { GridItemSpan(maxLineSpan) }) { BackgroundSurfaceItem(color).invoke(this) }
        }
    }
}

@Composable
private fun ImagePickerTab(textRes: Int, selected: Boolean, tag: String, onClick: () -> Unit) {
    // The selected tab is dark and bold; the other is grey and medium.
    StickitText(
        textRes = textRes,
        modifier = Modifier.cherrypicTag(tag).cherrypicClickable(onClick = onClick),
        color = if (selected) STICKIT_GRAY0 else STICKIT_GRAY50,
        style = ETypographyStickit.newStyle(16.sp, 24.sp, if (selected) FontWeight.Bold else FontWeight.Medium, TextAlign.Start),
    )
}

/**
 * The image picker in a dialog: the user picks up to [selectingLimit] images, and the confirm
 * button hands them to [onResult] (nothing picked, it stays off); the close button or a dismiss
 * calls [onDismiss]. The callers' other names stand for the same arguments.
 */
@Composable
fun CherrypicImagePickerPopup(
    onDismiss: () -> Unit = {},
    onResult: (List<Uri>) -> Unit = {},
    selectingLimit: Int = 1,
    onDismissRequest: () -> Unit = onDismiss, onClose: () -> Unit = onDismissRequest,
    onImageSelected: (List<Uri>) -> Unit = onResult, onAddImages: (List<Uri>) -> Unit = onImageSelected,
    maxImages: Int = selectingLimit,
) {
    // viewModel() returns the single instance held by the current ViewModelStoreOwner. Reopening
    // the popup on the same screen therefore gets the same view model, with its old picks still in
    // it.
    val viewModel = getImagePickerViewModel()
    // Runs when the popup enters composition. The old picks are cleared first, then the gallery is
    // read in the background, so until that finishes the grid shows what was loaded before.
    LaunchedEffect(viewModel) {
        viewModel.selectedImageUri.clear()
        viewModel.loadImages()
    }
    // This is the live snapshot list, not a copy, so reading its size below makes the title and
    // the confirm button recompose on every pick.
    val picked = viewModel.selectedImageUri
    CherrypicNewDialog(onDismissRequest = onClose, modifier = Modifier.fillMaxSize(), tag = "imagePickerPopup", imePadding = false) {
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                CherrypicNewIcon(
                    iconRes = anse.yeeun.stickit.ui.R.drawable.ic_close, size = 40.dp, iconSize = 24.dp, tintColor = STICKIT_GRAY0,
                    modifier = Modifier.cherrypicTag("imagePickerClose").cherrypicClickable(onClick = onClose),
                )
                // Nothing picked shows the empty message; at or past the limit, the full message
                // with maxImages; otherwise a count such as 1/3. With maxImages 1, a single pick
                // already gives the full message.
                StickitText(
                    text = when {
                        picked.isEmpty() -> stringResource(R.string.common_image_picker_selection_null)
                        picked.size >= maxImages -> stringResource(R.string.template_common_image_picker_selection_full, maxImages)
                        else -> stringResource(R.string.template_common_image_picker_selection, "${picked.size}/$maxImages")
                    },
                    modifier = Modifier.weight(1f),
                    color = STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight.SemiBold, TextAlign.Center),
                )
                // A tap with nothing picked does nothing. toList hands over a copy, so clearing
                // the live list when the popup next opens does not change a result already given.
                StickitText(
                    textRes = R.string.common_confirm,
                    modifier = Modifier.cherrypicTag("imagePickerConfirm")
                        .cherrypicClickable(onClick = { if (picked.isNotEmpty()) onAddImages(picked.toList()) })
                        .padding(8.dp),
                    color = if (picked.isEmpty()) STICKIT_GRAY50 else STICKIT_GRAY0,
                    style = ETypographyStickit.newStyle(16.sp, 24.sp, FontWeight.Bold, TextAlign.End),
                )
            }
            // Only onImageSelect is passed. It toggles the pick in the view model, which again
            // refuses picks past maxImages, and the grid then redraws from that same list.
            CherrypicImagePicker(
                viewModel = viewModel,
                selectedImageUri = picked,
                maxItemCount = maxImages,
                onImageSelect = { viewModel.selectImage(it, maxImages) },
            )
        }
    }
}
