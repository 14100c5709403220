/*
 * Lays out the background step's controls for one page: a header row with an add-page button and a
 * button that opens a full picker, then a body chosen from the selection mode and the gallery
 * permission. ImagePickItem draws one square grid cell and, over a picked image, a dark layer with
 * its pick order. The State values are read during composition, so a change to the mode, the
 * permission or the selection recomposes the view. Every action goes out through the callbacks,
 * and the view keeps no state of its own.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePicker
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.NoGalleryAccessViewMobile
import com.skydoves.landscapist.glide.GlideImage

/**
 * The background choice of the current page: a button that adds a page and one that opens the
 * full picker of the mode, then the gallery (or, without permission, the request for it) or the
 * templates.
 */
@Composable
fun PaperBackGroundSelectorView(
    createNewPage: () -> Unit,
    backgroundSelectionMode: State<EModeBackgroundSelect>,
    hasPermission: State<Boolean>,
    requestPermission: () -> Unit,
    imagePickerViewModel: ImagePickerViewModel,
    selectedGallery: State<List<Uri>>,
    selectImage: (Uri) -> Unit,
    selectedTemplate: State<Int?>,
    selectTemplate: (Int) -> Unit,
    showImagePicker: (Boolean) -> Unit,
    showTemplatePicker: (Boolean) -> Unit,
) {
    // Computed once per composition, and the open-picker lambda below captures it, so that button
    // follows the mode as of the latest recomposition.
    val gallery = backgroundSelectionMode.value == EModeBackgroundSelect.GALLERY
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // The add-page icon comes from the UI module's R class, while the arrow below uses the
            // app's R. The weighted spacer between the two buttons pushes them to opposite ends of
            // the row.
            CherrypicNewIconButton(iconRes = anse.yeeun.stickit.ui.R.drawable.my_page_add_icon, iconSize = 16.dp, size = 40.dp, onClick = createNewPage, tag = "uploadExViewAddPage")
            Spacer(modifier = Modifier.weight(1f))
            // One button serves both modes: in gallery mode it opens the full image picker, and in
            // any other mode it opens the template picker.
            CherrypicNewIconButton(
                iconRes = R.drawable.ic_next, iconSize = 24.dp, size = 40.dp, tag = "uploadExViewOpenPicker",
                onClick = { if (gallery) showImagePicker(true) else showTemplatePicker(true) },
            )
        }
        when {
            // The order of the branches matters. Any non-gallery mode shows templates without a
            // permission check, so a non-gallery mode with gallery permission denied still shows
            // templates.
            !gallery -> MiniTemplatePicker(selectedTemplate, selectTemplate)
            // With maxItemCount of 1, the inline grid holds at most one picked image.
            hasPermission.value -> CherrypicImagePicker(
                viewModel = imagePickerViewModel,
                selectedImageUri = selectedGallery.value,
                maxItemCount = 1,
                onImageSelect = selectImage,
            )
            else -> NoGalleryAccessViewMobile(modifier = Modifier.fillMaxWidth(), requestPermission = requestPermission)
        }
    }
}

/** One pickable image of a grid: the image, and over a picked one a dark layer with its pick order. */
@Composable
fun ImagePickItem(
    image: Any,
    index: Int,
    onClick: () -> Unit,
    isSelected: Boolean,
    selectionIndex: Int?,
    width: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
) {
    // With width and height left Unspecified, size adds no constraint, and aspectRatio(1f) keeps
    // the cell square inside whatever space the grid gives it.
    Box(modifier = Modifier.size(width, height).aspectRatio(1f).cherrypicClickable(onClick = onClick)) {
        GlideImage(imageModel = { image }, modifier = Modifier.fillMaxSize())
        if (isSelected) {
            CherrypicNewSurface(modifier = Modifier.fillMaxSize(), color = CHERRYPIC_TRUE_BLACK.copy(alpha = 0.7f)) {
                // selectionIndex is zero-based, so the first picked image shows 1. A selected item
                // with a null index gets the dark layer but no number.
                selectionIndex?.let { StickitText(text = "${it + 1}", modifier = Modifier.padding(6.dp), color = CHERRYPIC_TRUE_WHITE) }
            }
        }
    }
}
