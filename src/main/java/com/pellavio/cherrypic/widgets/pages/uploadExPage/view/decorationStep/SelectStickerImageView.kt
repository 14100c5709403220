/*
 * Builds the sticker-image selection step of the upload flow's decoration stage, once in a tablet
 * layout and once in a mobile layout. Both stack a header row (close, title, next), a category
 * heading with a single category chip, a selection heading, and then either the gallery picker or
 * a no-access prompt, chosen by the imagePermission state. The selection list and the selection
 * callback belong to the caller: these composables only read selectedImages and report taps
 * through selectImage. The gallery itself is delegated to ImagePickerView, which asks the view
 * model to load images and hands everything to CherrypicImagePicker. The mobile layout adds a
 * saveable flag that folds the category chip away.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage.view.decorationStep

import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.common.function.LifecycleEffect
import com.pellavio.cherrypic.widgets.common.view.imagePicker.CherrypicImagePicker
import com.pellavio.cherrypic.widgets.common.view.imagePicker.ImagePickerViewModel
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.NoGalleryAccessViewMobile
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.NoGalleryAccessViewTablet

/**
 * Tablet layout. It passes 6 as the picker's row setting and uses wide 64 dp side padding for the
 * heading column.
 */
@Composable
fun SelectStickerImageView(
	imageViewModel: ImagePickerViewModel,
	onDismissRequest: () -> Unit,
	moveToNextStep: () -> Unit,
	selectedImages: List<Uri>,
	selectImage: (Uri) -> Unit,
	imagePermission: State<Boolean>,
	requestPermission: () -> Unit
) {
	// colorManager supplies color0, used for both the chip border and the chip text.
	val colorManager = getColorManager()
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 13.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			CherrypicNewIconButton(
				R.drawable.ic_stickit_common_close,
				iconSize = 24.dp,
				size = 40.dp,
				onClick = onDismissRequest,
				tintColor = STICKIT_GRAY30
			)

			StickitText(
				R.string.upload_ex_decorate_upload_sticker_title,
				color = STICKIT_GRAY30,
				style = ETypographyStickit.newStyle(
					size = 20.sp,
					height = 27.sp,
					weight = FontWeight(600),
					textAlign = TextAlign.Center
				),
			)

			// moveToNextStep runs only when the Boolean passed to onClick is true, and
			// isTransitionEnabled is tied to whether at least one image is selected. The empty
			// trailing lambda gives the button no custom content.
			StickitButton(
				onClick = { if (it) moveToNextStep() },
				isTransitionEnabled = selectedImages.isNotEmpty(),
				style = EStyleButtonBase.newStyle(
					backgroundColor = STICKIT_GRAY30
				),
				event = "uploadExUploadStickerViewNextButton"
			) {
			}
		}
		// Only the headings sit inside this padded column. The picker or prompt below is a
		// sibling, so it is not indented by the 64 dp.
		Column(
			horizontalAlignment = Alignment.Start,
			verticalArrangement = Arrangement.Top,
			modifier = Modifier
				.padding(horizontal = 64.dp)
		) {
			Spacer(Modifier.height(24.dp))
			StickitText(
				R.string.upload_ex_decorate_upload_sticker_category_title,
				color = STICKIT_GRAY0,
				style = ETypographyStickit.newStyle(
					size = 16.sp,
					height = 24.sp,
					weight = FontWeight(600),
					textAlign = TextAlign.Start
				),
			)
			Spacer(Modifier.height(4.dp))
			Divider(thickness = 2.dp, color = STICKIT_GRAY80, modifier = Modifier.fillMaxWidth())
			Spacer(Modifier.height(16.dp))
			// The category chip has no click handler here. It only shows the one category, using
			// the theme colour from colorManager.
			CherrypicNewSurface(
				border = BorderStroke(1.dp, colorManager.color0),
				shape = RoundedCornerShape(6.dp),
				backgroundColor = STICKIT_GRAY100
			) {
				StickitText(
					R.string.upload_ex_decorate_upload_sticker_category_sticker,
					color = colorManager.color0,
					modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
					style = ETypographyStickit.newStyle(
						size = 14.sp,
						height = 20.sp,
						weight = FontWeight(600),
						textAlign = TextAlign.Center
					),
				)
			}
			Spacer(Modifier.height(64.dp))
			StickitText(
				R.string.upload_ex_decorate_upload_sticker_selection_title,
				color = STICKIT_GRAY0,
				style = ETypographyStickit.newStyle(
					size = 16.sp,
					height = 24.sp,
					weight = FontWeight(600),
					textAlign = TextAlign.Start
				),
			)
			Spacer(Modifier.height(4.dp))
			Divider(thickness = 2.dp, color = STICKIT_GRAY80, modifier = Modifier.fillMaxWidth())
		}
		// Reading imagePermission.value during composition subscribes to that State, so a granted
		// permission recomposes this branch and swaps the prompt for the picker without any extra
		// wiring.
		if (imagePermission.value) {
			ImagePickerView(imageViewModel, selectedImages,selectImage,6)
		} else {
			// align(CenterHorizontally) comes from the enclosing Column's scope and centres the
			// prompt, even though the Column aligns its other children to the start.
			NoGalleryAccessViewTablet(
				Modifier
					.align(Alignment.CenterHorizontally)
					.padding(horizontal = 24.dp, vertical = 16.dp), requestPermission = requestPermission
			)
		}
	}
}

/**
 * Mobile layout. It passes 3 as the picker's row setting, uses 20 dp side padding, and lets the
 * user fold the category section.
 */
@Composable
fun SelectStickerImageViewMobile(
	viewModel: ImagePickerViewModel,
	onDismissRequest: () -> Unit,
	moveToNextStep: () -> Unit,
	selectedImages: List<Uri>,
	selectImage: (Uri) -> Unit,
	imagePermission: State<Boolean>,
	requestPermission: () -> Unit,
) {
	val colorManager = getColorManager()
	// rememberSaveable keeps the fold state across configuration changes such as rotation. It
	// starts as true, so the chip is visible on first show.
	var expandCategory by rememberSaveable { mutableStateOf(true) }

	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		Row(
			Modifier
				.fillMaxWidth()
				.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 13.dp),
			horizontalArrangement = Arrangement.SpaceBetween,
			verticalAlignment = Alignment.CenterVertically
		) {
			CherrypicNewIconButton(
				R.drawable.ic_stickit_common_close,
				iconSize = 24.dp,
				size = 40.dp,
				onClick = onDismissRequest,
				tintColor = STICKIT_GRAY30
			)

			StickitText(
				R.string.upload_ex_decorate_upload_sticker_title,
				color = STICKIT_GRAY30,
				style = ETypographyStickit.newStyle(
					size = 20.sp,
					height = 27.sp,
					weight = FontWeight(600),
					textAlign = TextAlign.Center
				),
			)

			StickitButton(
				onClick = { if (it) moveToNextStep() },
				style = EStyleButtonBase.newStyle(
					backgroundColor = STICKIT_GRAY30
				),
				event = "uploadExUploadStickerViewNextButton"
			) {
			}
		}
		Column(
			horizontalAlignment = Alignment.Start,
			verticalArrangement = Arrangement.Top,
			modifier = Modifier
				.padding(horizontal = 20.dp)
		) {
			Spacer(Modifier.height(24.dp))
			Row(
				modifier = Modifier
					.fillMaxWidth(),
				horizontalArrangement = Arrangement.SpaceBetween,
				verticalAlignment = Alignment.Top
			) {
				StickitText(
					R.string.upload_ex_decorate_upload_sticker_category_title,
					color = STICKIT_GRAY0,
					style = ETypographyStickit.newStyle(
						size = 16.sp,
						height = 24.sp,
						weight = FontWeight(600),
						textAlign = TextAlign.Start
					),
				)
				// When folded, the category name moves inline into the heading row. With
				// SpaceBetween and three children, the zero-size Spacer takes the end slot, which
				// keeps the name between the heading and the right edge instead of flush right.
				if(!expandCategory)
				{
					StickitText(
						R.string.upload_ex_decorate_upload_sticker_category_sticker,
						color = STICKIT_GRAY30,
						style = ETypographyStickit.TITLE_SMALL.style(),
					)
					Spacer(Modifier)
				}
			}
			Spacer(Modifier.height(4.dp))
			Divider(thickness = 2.dp, color = STICKIT_GRAY80, modifier = Modifier.fillMaxWidth())
			// Expanded shows the chip followed by a 72 dp gap, while folded leaves a 32 dp gap.
			// This keeps the selection heading visibly separated in both states.
			if (expandCategory) {
				Spacer(Modifier.height(16.dp))
				CherrypicNewSurface(
					border = BorderStroke(1.dp, colorManager.color0),
					shape = RoundedCornerShape(6.dp),
					backgroundColor = STICKIT_GRAY100
				) {
					StickitText(
						R.string.upload_ex_decorate_upload_sticker_category_sticker,
						color = colorManager.color0,
						modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
						style = ETypographyStickit.newStyle(
							size = 14.sp,
							height = 20.sp,
							weight = FontWeight(600),
							textAlign = TextAlign.Center
						),
					)
				}
				Spacer(Modifier.height(72.dp))
			}
			else {
				Spacer(Modifier.height(32.dp))
			}
			// Tapping anywhere on the selection heading row flips expandCategory, even though the
			// flag governs the category section above. The string is passed to stickitClickable
			// alongside the handler.
			Row(
				modifier = Modifier
					.stickitClickable(
						"expandCategory",
					)
					{
						expandCategory = !expandCategory
					},
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically
			){
				StickitText(
					R.string.upload_ex_decorate_upload_sticker_selection_title,
					color = STICKIT_GRAY0,
					style = ETypographyStickit.newStyle(
						size = 16.sp,
						height = 24.sp,
						weight = FontWeight(600),
						textAlign = TextAlign.Start
					),
				)
				// The weighted Spacer absorbs the leftover width, pushing the fold icon to the
				// row's right end.
				Spacer(Modifier.weight(1f))
				// The icon follows the flag, so after each tap it shows the opposite drawable to
				// the one shown before.
				CherrypicNewIcon(
					icon = if (expandCategory) R.drawable.new_ic_cherry_charge_fold_expand_info else R.drawable.new_ic_cherry_charge_fold_collapse_info,
					iconSize = 24.dp,
					size = 24.dp,
					tintColor = STICKIT_GRAY60
				)
			}

			Spacer(Modifier.height(4.dp))
			Divider(thickness = 2.dp, color = STICKIT_GRAY80, modifier = Modifier.fillMaxWidth())
		}
		if (imagePermission.value) {
			ImagePickerView(viewModel, selectedImages,selectImage,3)
		} else {
			NoGalleryAccessViewMobile(
				Modifier
					.align(Alignment.CenterHorizontally)
					.padding(horizontal = 24.dp, vertical = 16.dp), requestPermission = requestPermission
			)
		}
	}
}

/**
 * Shared by both layouts. rowCount is forwarded unchanged as numberOfRowToShow, and the caller's
 * selection list and callback pass straight through.
 */
@Composable
private fun ImagePickerView(viewModel: ImagePickerViewModel,selectedImages: List<Uri>,selectImage: (Uri) -> Unit,rowCount:Int) {
	// loadImages is requested from LifecycleEffect's onStart callback rather than once at
	// composition, so the image list is requested again whenever that callback fires.
	LifecycleEffect(onStart = {
		viewModel.loadImages()
	})
	// maxItemCount caps the selection at 50. The bare null fills the fifth parameter by position,
	// and the background colour is converted to an ARGB Int for the picker.
	CherrypicImagePicker(
		viewModel = viewModel,
		selectedImageUri = selectedImages,
		maxItemCount = 50,
		onImageSelect = selectImage,
		null,
		backgroundColor = STICKIT_GRAY100.toArgb(),
		numberOfRowToShow = rowCount
	)
}
