/*
 * Builds the background step of the upload flow. For each page, the user picks a template or one
 * gallery image as its background, previews the current page, manages the page thumbnails, and
 * moves between steps. Page data lives in viewModel.backgroundAssets, indexed by
 * viewModel.currentPage. The screen reads it only through derived states and changes it only
 * through the callbacks passed in: setCurrentPageBackgroundAsset, setCurrentPage,
 * deleteCurrentPage and createNewPage. Local state holds the selection mode, whether the thumbnail
 * strip is visible, and two popups. PaperBackGroundSelectorView opens the popups through the
 * setters it receives, but this screen renders them.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.compose.state.rememberUiVisibility
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.stickitPrimaryStyleButton
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePickerPopup
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.uploadExPage.UploadExViewModelBase
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Each derived state below recomputes from viewModel state, so the toolbar, the preview and the
 * pickers follow page changes without explicit wiring.
 */
@Composable
fun UploadStepBackgroundView(
    viewModel: UploadExViewModelBase,
    imagePickerViewModel: ImagePickerViewModel,
    getPageBackgroundByIndex: (Int) -> Any?,
    setCurrentPageBackgroundAsset: (BackgroundAssetValue) -> Unit,
    setCurrentPage: (Int) -> Unit,
    deleteCurrentPage: () -> Unit,
    createNewPage: () -> Unit,
    imagePermission: State<Boolean>,
    requestPermission: () -> Unit,
    moveToPrevStep: () -> Unit,
    moveToNextStep: () -> Unit,
) {
    // Derived States
    val nextStepAvailability = remember {
        // Next is enabled once at least one page has a template or gallery background, and other
        // BackgroundAssetValue kinds don't count. For example, assets [other, Template(3)] give
        // true, and [other] gives false.
        derivedStateOf {
            viewModel.backgroundAssets.any { it is BackgroundAssetValue.TemplateBackgroundValue } ||
                    viewModel.backgroundAssets.any { it is BackgroundAssetValue.GalleryBackgroundValue }
        }
    }

    // Gives the current page's template id, or null when that page holds something else. getOrNull
    // guards an out-of-range index, so page 5 with 3 assets yields null instead of throwing.
    val currentSelectedTemplate = remember {
        derivedStateOf {
            val selectedEntry = viewModel.backgroundAssets.getOrNull(viewModel.currentPage.value.toInt())

            if (selectedEntry is BackgroundAssetValue.TemplateBackgroundValue) {
                selectedEntry.id
            } else {
                null
            }
        }
    }

    // The gallery selection is a list of at most one uri, or an empty list when the current page
    // isn't a gallery background. This matches the single-image picking used below.
    val currentSelectedGallery = remember {
        derivedStateOf {
            val selectedEntry = viewModel.backgroundAssets.getOrNull(viewModel.currentPage.value.toInt())

            if (selectedEntry is BackgroundAssetValue.GalleryBackgroundValue) {
                listOf(selectedEntry.uri)
            } else {
                emptyList()
            }
        }
    }

    // Selectors
    val selectImage = remember(setCurrentPageBackgroundAsset) {
        { uri: Uri ->
            setCurrentPageBackgroundAsset(BackgroundAssetValue.GalleryBackgroundValue(uri))
        }
    }
    // Keyed on the setter so the lambda keeps the same identity across recompositions until the
    // caller passes a different setter.
    val selectTemplate = remember(setCurrentPageBackgroundAsset) {
        { id: Int ->
            setCurrentPageBackgroundAsset(BackgroundAssetValue.TemplateBackgroundValue(id))
        }
    }

    // States
    val backgroundSelectionMode = rememberSaveable { mutableStateOf(EModeBackgroundSelect.default()) }
    // Each pair is a readable visibility state and a setter taking a Boolean. Both popups and the
    // thumbnail strip start hidden.
    val (paperVisibility, showPaper) = rememberUiVisibility(false)
    val (showImagePickerState, showImagePicker) = rememberUiVisibility(false)

    // Popups
    if (showImagePickerState.value) {
        // This block and the popup are in composition only while the picker state is true.
        // Dismissing sets it false, which removes the popup on the next recomposition.
        val onDismiss =
            remember(showImagePicker) { { showImagePicker(false) } }
        val onResult =
            remember(selectImage, showImagePicker) {
                { uris: List<Uri> ->
                    val uri = uris.getOrNull(0)
                    // Only the first uri is used. An empty result, such as a cancel, leaves the
                    // page background unchanged.
                    if (uri != null) {
                        selectImage(uri)
                    }

                    // The picker closes in every case, whether or not a uri was chosen.
                    showImagePicker(false)
                }
            }

        // selectingLimit of 1 matches onResult, which keeps only the first uri.
        CherrypicImagePickerPopup(
            onDismiss = onDismiss,
            onResult = onResult,
            selectingLimit = 1,
        )
    }

    val (showTemplatePickerState, showTemplatePicker) = rememberUiVisibility(false)
    if (showTemplatePickerState.value) {
        val onDismiss =
            remember(showTemplatePicker) { { showTemplatePicker(false) } }

        // Passes the derived state object rather than its value, so the popup reads the current
        // page's template itself and updates if the page changes.
        BackgroundTemplatePickerPopup(
            onDismiss,
            currentSelectedTemplate,
            selectTemplate
        )
    }

    // The layout, top to bottom, is the toolbar, a divider, the page preview with the optional
    // thumbnail strip, and the background selector, which takes the remaining height.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Toolbar
        CherrypicNewSurface(
            color = STICKIT_GRAY100,
        ) {
            // The back and Next buttons align to the row's bottom with 8dp padding, while the
            // segment tabs fill the middle through weight(1f).
            Row(
                modifier = Modifier
                    .heightIn(min = 66.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Spacer(Modifier.width(20.dp))

                StickitBackButton(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 8.dp),
                    onClick = moveToPrevStep
                )

                Spacer(Modifier.width(15.dp))

                // COMPACT SEGMENT TABS
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 4.dp)
                        .horizontalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Every EModeBackgroundSelect value becomes a segment. The tabs scroll
                    // horizontally when they are wider than the space between the buttons.
                    StickitSegmentedButtons(
                        Modifier.align(Alignment.Center),
                        EModeBackgroundSelect.values(),
                        backgroundSelectionMode
                    ) {
                        // The callback's value is cast back to EModeBackgroundSelect. A value of
                        // any other type would throw ClassCastException.
                        backgroundSelectionMode.value = it as EModeBackgroundSelect
                    }
                }

                // The Next button calls moveToNextStep only when the Boolean its onClick receives
                // is true, because the takeIf lambda ignores its own argument and tests that outer
                // value. The button is also disabled until nextStepAvailability holds.
                Spacer(Modifier.width(15.dp))

                // NEXT BUTTON
                StickitButton(
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = 8.dp),
                    onClick = { moveToNextStep.takeIf { _ -> it }?.invoke() },
                    enabled = nextStepAvailability.value,

                    style = stickitPrimaryStyleButton(),
                    tag = "uploadExViewNextButton",
                    content = {
                        StickitText(text = R.string.upload_ex_next_button)
                    }
                )

                Spacer(
                    Modifier.width(20.dp)
                )
            }
        }

        // Divider
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = STICKIT_GRAY80
        )

        // BoxWithConstraints provides the maxHeight and maxWidth of the area left under the
        // toolbar and divider, which size the square preview.
        BoxWithConstraints(
            modifier = Modifier.weight(1F).fillMaxWidth()
        ) {
            // The preview side is the available height minus reserved space (230dp on tablets,
            // 335dp otherwise), capped at the width and floored at 50dp. On a phone with width
            // 360dp: height 700 gives 365, capped to 360. Height 600 gives 265. Height 350 gives
            // 15, raised to 50.
            val paperHeight = if (isTablet()) {
                val requested = maxHeight - 230.dp

                when {
                    requested >= maxWidth -> maxWidth
                    requested < 50.dp -> 50.dp
                    else -> requested
                }
            } else {
                when {
                    maxHeight - 335.dp >= maxWidth -> maxWidth
                    maxHeight - 335.dp < 50.dp -> 50.dp
                    else -> maxHeight - 335.dp
                }
            }

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CherrypicNewSurface(
                    color = JUST_GRAYD9,
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Current page preview
                        Box(
                            modifier = Modifier.size(paperHeight)
                        ) {
                            // The imageModel lambda reads currentPage when it runs, so the preview
                            // always shows the current page's background as returned by
                            // getPageBackgroundByIndex.
                            GlideImage(
                                imageModel = { getPageBackgroundByIndex(viewModel.currentPage.value.toInt()) },
                                modifier = Modifier.fillMaxSize(),
                                imageOptions = ImageOptions(
                                    contentScale = ContentScale.Fit
                                )
                            )
                        }

                        // list of paper thumbnail
                        if (paperVisibility.value) {
                            // The strip appears only while the toggle is on. It holds one
                            // thumbnail per asset, followed by the add button.
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Remove is offered only when there is more than one page, so the
                                // last remaining page can't be deleted from here.
                                viewModel.backgroundAssets.indices.forEach { index ->
                                    PaperEditItem(
                                        selected = viewModel.currentPage.value.toInt() == index,
                                        thumbnail = { getPageBackgroundByIndex(index) },
                                        onSelect = { setCurrentPage(index) },
                                        onRemove = if (viewModel.backgroundAssets.size > 1) {
                                            {
                                                // deleteCurrentPage acts on the current page, so the
                                                // tapped page must become current first. In the
                                                // reverse order, the previously selected page would
                                                // be deleted.
                                                setCurrentPage(index)
                                                deleteCurrentPage()
                                            }
                                        } else null
                                    )
                                }

                                PaperAddButton(onClick = createNewPage)
                            }
                        }
                    }
                }

                // Divider
                if (isTablet()) {
                    // The thin separator appears on tablets only. On phones the preview surface
                    // meets the selector directly.
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = STICKIT_GRAY80
                    )
                }

                // Background Selection
                CherrypicNewSurface(
                    modifier = Modifier.weight(1F),
                    color = STICKIT_GRAY100,
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Each click flips the strip's visibility, and the button's fill shows the
                        // current state.
                        PaperToggleButton(
                            paperVisibility = paperVisibility,
                            onClick = { showPaper(!paperVisibility.value) }
                        )

                        // The selector receives the mode, the permission state, both current
                        // selections and the popup openers. Popups it opens are rendered by this
                        // screen, above the main layout.
                        PaperBackGroundSelectorView(
                            createNewPage = createNewPage,
                            backgroundSelectionMode = backgroundSelectionMode,
                            hasPermission = imagePermission,
                            requestPermission = requestPermission,
                            imagePickerViewModel = imagePickerViewModel,
                            selectedGallery = currentSelectedGallery,
                            selectImage = selectImage,
                            selectedTemplate = currentSelectedTemplate,
                            selectTemplate = selectTemplate,
                            showImagePicker = showImagePicker,
                            showTemplatePicker = showTemplatePicker
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a static row with the recent-gallery label and a fold icon. It has no click handling of
 * its own.
 */
@Composable
private fun GalleryTitle() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Text
        StickitText(
            text = R.string.upload_ex_gallery_recent,
            color = STICKIT_GRAY0,
            style = ETypographyStickit.newStyle(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight(600),
                textAlign = TextAlign.Start
            )
        )
        
        Spacer(
            modifier = Modifier.width(5.dp)
        )

        // Fold Icon
        CherrypicNewIcon(
            iconRes = anse.yeeun.stickit.ui.R.drawable.upload_ex_page_fold_icon,
            iconSize = 16.dp,
            size = 20.dp,
            color = STICKIT_GRAY60
        )
    }
}

/**
 * Filled with STICKIT_GRAY80 while the strip is visible, and given no fill color otherwise. The
 * 1dp border stays in both states, so the button keeps its outline.
 */
@Composable
private fun PaperToggleButton(
    paperVisibility: State<Boolean>,
    onClick: () -> Unit
) {
    CherrypicNewSurface(
        modifier = Modifier,
        color = if (paperVisibility.value) STICKIT_GRAY80 else null,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(1.dp, STICKIT_GRAY80),
    ) {
        // Paper Toggle Button
        CherrypicNewIconButton(
            iconRes = anse.yeeun.stickit.ui.R.drawable.upload_ex_page_paper_icon,
            iconSize = 22.dp,
            size = 40.dp,
            onClick = onClick
        )
    }
}

/**
 * As with Next, onClick runs only when the Boolean passed to the button's click handler is true.
 */
@Composable
internal fun PaperAddButton(
    onClick: () -> Unit,
) {
    StickitButton(
        onClick = { onClick.takeIf { _ -> it }?.invoke() },

        style = EStyleButtonBase.newStyle(
            containerColor = STICKIT_GRAY30,
            contentColor = STICKIT_GRAY90,
            border = BorderStroke(1.dp, STICKIT_GRAY80),

            shape = RoundedCornerShape(3.dp)
        ),

        tag = "addPaperButton",

        content = {
            StickitText(text = R.string.upload_ex_add_paper)
        }
    )
}

/**
 * Draws one page thumbnail. A 40dp card sits at the bottom-start of a 49dp box, and the spare 9dp
 * at the top and right leaves room for the remove icon at the top-end corner. A selected thumbnail
 * gets a 2dp GRAY30 border, and an unselected one gets a 1dp GRAY60 border.
 */
@Composable
internal fun PaperEditItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    elevation: Dp = 0.dp,
    thumbnail: () -> Any?,
    onSelect: () -> Unit,
    onRemove: (() -> Unit)? = null,
) {
    // The whole 49dp box, margins included, is the tap target for selecting the page.
    Box(
        modifier = modifier
            .size(49.dp)
            .cherrypicClickable { onSelect() }
    ) {
        CherrypicNewSurface(
            modifier = Modifier
                .shadow(elevation = elevation)
                .align(Alignment.BottomStart)
                .size(40.dp),
            shape = RoundedCornerShape(5.dp),
            color = CHERRYPIC_TRUE_WHITE,
            border = BorderStroke(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) STICKIT_GRAY30 else STICKIT_GRAY60
            )
        ) {
            // The empty failure slot shows nothing inside the card when the thumbnail can't load.
            GlideImage(
                imageModel = thumbnail,
                modifier = Modifier.fillMaxSize(),
                imageOptions = ImageOptions(
                    contentScale = ContentScale.Fit
                ),
                failure = { }
            )
        }

        // The remove icon appears only when a handler is given. Its own clickable handles taps on
        // the icon, on top of the box's select click.
        if(onRemove != null) {
            val imagePainter = painterResource(id = R.drawable.ic_remove)

            Image(
                painter = imagePainter,
                contentDescription = "image_button_setting",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .clickable(onClick = onRemove)
            )
        }
    }
}
