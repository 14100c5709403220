package com.pellavio.cherrypic.widgets.pages.postPages.postReportPages.postReportCopyrightPage

import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewBackButton
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.domain.CHERRYPIC_COPY_POST_ADDRESS_GUIDE
import com.pellavio.cherrypic.data.enumData.type.ETypeReportPostCopyRight
import com.pellavio.cherrypic.data.navigationResults.REPORT_POST_RESULT_KEY
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BG_UNSELECTED_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BORDER_UNSELECTED_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_TEXT_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BG_COLOR
import com.pellavio.cherrypic.data.theme.newUI.POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BORDER_COLOR
import com.pellavio.cherrypic.hilt.providers.colorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.utils.compose.isTablet
import com.pellavio.cherrypic.utils.string.copyTextToClipboard
import com.pellavio.cherrypic.widgets.common.component.button.CherrypicNewRectangleButton
import com.pellavio.cherrypic.widgets.common.component.checkbox.CherrypicNewRadio
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewImage
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.textField.CherrypicNewTextFieldWithHint
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnDisconnected
import com.pellavio.cherrypic.widgets.common.function.cherrypicOnError
import com.pellavio.cherrypic.widgets.pages.CherrypicPageBase

/**
 * Gets the view model for postId and passes it to whichever layout isTablet() selects, so the
 * selection and URL state are read and written in one place whichever layout is shown. The layouts
 * only know a String callback. popBackToPostWithResultFunc turns it into the Pair the caller
 * expects: a message "m" becomes popBackToPostWithResult(REPORT_POST_RESULT_KEY to "m").
 */
@Composable
fun PostReportCopyrightComposable(
    postId: Long,
    popBack: () -> Unit,
    popBackToPostWithResult: (Pair<String, String>) -> Unit
) {
    val viewModel: PostReportCopyrightPageViewModel = getPostReportCopyrightPageViewModel(postId)
    val popBackToPostWithResultFunc: (String) -> Unit = {
        popBackToPostWithResult(REPORT_POST_RESULT_KEY to it)
    }

    // A tablet gets the side-by-side page; every other device gets the scrolling phone page.
    if (isTablet()) {
        PostReportCopyrightPage(
            viewModel = viewModel,
            popBack = popBack,
            popBackToPostWithResult = popBackToPostWithResultFunc
        )
    } else {
        PostReportCopyrightPagePhone(
            viewModel = viewModel,
            popBack = popBack,
            popBackToPostWithResult = popBackToPostWithResultFunc
        )
    }
}

/**
 * Phone shell: passes desc to CherrypicPageBase and places the scrolling phone content on a
 * CherrypicNewSurface. The default desc is a pattern string with {post_id} and {report_type}
 * placeholders, handed on unchanged.
 */
@Composable
fun PostReportCopyrightPagePhone(
    viewModel: PostReportCopyrightPageViewModel,
    popBack: () -> Unit,
    desc: String = "post/detail/{post_id}/report?report_type={report_type}",
    popBackToPostWithResult: (String) -> Unit
) {
    CherrypicPageBase(
        desc = desc,
    ) {
        CherrypicNewSurface {
            postReportCopyrightPagePhoneContent(popBack = popBack, viewModel = viewModel, popBackWithResult = popBackToPostWithResult)
        }
    }
}

/**
 * Tablet counterpart of PostReportCopyrightPagePhone, with the same parameters and defaults; only
 * the content composable it calls differs.
 */
@Composable
fun PostReportCopyrightPage(
    viewModel: PostReportCopyrightPageViewModel,
    popBack: () -> Unit,
    desc: String = "post/detail/{post_id}/report?report_type={report_type}",
    popBackToPostWithResult: (String) -> Unit
) {
    CherrypicPageBase(
        desc = desc,
    ) {
        CherrypicNewSurface {
            postReportCopyrightPageContent(popBack = popBack, viewModel = viewModel, popBackWithResult = popBackToPostWithResult)
        }
    }
}

/**
 * Phone card for the original post's URL. The caller sizes it with IntrinsicSize.Min inside a
 * vertical scroll, so the fixed spacers set the layout. The weighted spacer at the top gets only
 * whatever height is left over after the fixed children, if any, and the 60dp spacer sets the gap
 * before the button.
 */
@Composable
fun WriteSourceViewPhone(modifier: Modifier, viewModel: PostReportCopyrightPageViewModel, popBackWithResult: (String) -> Unit) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(30.dp))
            Spacer(Modifier.weight(1f))
            CherrypicNewText(
                modifier = Modifier.align(Alignment.Start),
                textId = R.string.post_report_copyright_page_original_post_url_title,
                fontSize = 15f,
                lineHeight = 24f,
                color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
            )
            Spacer(Modifier.height(13.dp))
            // Controlled field: the text shown is viewModel.victimPostUrl, and each edit goes back
            // through setVictimPostUrl. Whatever that setter stores is therefore both what the
            // field displays and what enables the report button.
            TextField(
                modifier = Modifier.fillMaxWidth(),
                text = viewModel.victimPostUrl.value,
                onTextChange = { viewModel.setVictimPostUrl(it) },
                hint = LocalContext.current.getString(R.string.post_report_copyright_paste_original_post_url_hint),
                tag = "",
            )
            Spacer(Modifier.height(6.dp))
            // The context and the clipboard function are taken here, while composing, because the
            // click lambda below runs outside composition and cannot read LocalContext itself.
            val context = LocalContext.current
            val copyText = copyTextToClipboard()
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .cherrypicClickable {
                        // The guide to copying a post's URL goes on the clipboard, then the toast
                        // says so.
                        copyText(CHERRYPIC_COPY_POST_ADDRESS_GUIDE)
                        Toast.makeText(
                            context,
                            context.getString(R.string.post_report_copyright_page_message_copy_completed),
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CherrypicNewIcon(
                    idDrawable = R.drawable.new_ic_setting_page_settlement_dialog_start_information,
                    width = 17.33.dp,
                    height = 36.dp
                )
                CherrypicNewText(
                    textId = R.string.post_report_copyright_page_copy_post_url,
                    fontSize = 14f,
                    lineHeight = 20f,
                    color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
                )
            }
            Spacer(Modifier.height(38.dp))
            CherrypicNewText(
                textId = R.string.post_report_copyright_page_message,
                fontSize = 15f,
                lineHeight = 26f,
                color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
            )
            Spacer(Modifier.height(60.dp))

            // Both handlers are created during composition and captured by the button's lambda.
            // The lambda forwards them, together with popBackWithResult, to reportButtonClick.
            val onError = cherrypicOnError()
            val onDisconnected = cherrypicOnDisconnected()
            CherrypicNewRectangleButton(
                textRes = R.string.post_report_copyright_page_report_button_text,
                onClick = { reportButtonClick(viewModel, onError, onDisconnected, popBackWithResult) },
                buttonTextPadding = PaddingValues(horizontal = 75.dp, vertical = 7.dp),
                isEnabled = viewModel.victimPostUrl.value.isNotEmpty(),
                tag = "",
            )
            Spacer(Modifier.height(26.dp))
        }
    }
}

/**
 * Tablet card for the URL, with 32dp horizontal padding in landscape and 91dp otherwise. Unlike
 * the phone card, it fills the height given by the tablet Row, so the two weighted spacers share
 * the spare height equally. For example, with 200dp left over, 100dp goes above the title and
 * 100dp above the button, which keeps the button near the bottom of the card.
 */
@Composable
fun WriteSourceView(modifier: Modifier, viewModel: PostReportCopyrightPageViewModel, popBackWithResult: (String) -> Unit) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = if (isLandScape()) 32.dp else 91.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(30.dp))
            Spacer(Modifier.weight(1f))
            CherrypicNewText(
                modifier = Modifier.align(Alignment.Start),
                textId = R.string.post_report_copyright_page_original_post_url_title,
                fontSize = 15f,
                lineHeight = 24f,
                color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
            )
            Spacer(Modifier.height(13.dp))
            TextField(
                modifier = Modifier.fillMaxWidth(),
                text = viewModel.victimPostUrl.value,
                onTextChange = { viewModel.setVictimPostUrl(it) },
                hint = stringResource(R.string.post_report_copyright_paste_original_post_url_hint),
                tag = "",
            )
            Spacer(Modifier.height(6.dp))
            val context = LocalContext.current
            val copyText = copyTextToClipboard()
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .cherrypicClickable {
                        // Same behaviour as the phone card: the guide goes on the clipboard, then
                        // a short toast confirms the copy.
                        copyText(CHERRYPIC_COPY_POST_ADDRESS_GUIDE)
                        Toast.makeText(
                            context,
                            context.getString(R.string.post_report_copyright_page_message_copy_completed),
                            Toast.LENGTH_SHORT
                        ).show()
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CherrypicNewIcon(
                    idDrawable = R.drawable.new_ic_setting_page_settlement_dialog_start_information,
                    width = 17.33.dp,
                    height = 36.dp
                )
                CherrypicNewText(
                    textId = R.string.post_report_copyright_page_copy_post_url,
                    fontSize = 14f,
                    lineHeight = 20f,
                    color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
                )
            }
            Spacer(Modifier.height(38.dp))
            CherrypicNewText(
                textId = R.string.post_report_copyright_page_message,
                fontSize = 15f,
                lineHeight = 26f,
                color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
            )
            // A weight here, where the phone card uses a fixed 60dp, so this gap grows with the
            // card's height and pairs with the top weighted spacer.
            Spacer(Modifier.weight(1f))

            val onError = cherrypicOnError()
            val onDisconnected = cherrypicOnDisconnected()
            CherrypicNewRectangleButton(
                textRes = R.string.post_report_copyright_page_report_button_text,
                onClick = { reportButtonClick(viewModel, onError, onDisconnected, popBackWithResult) },
                buttonTextPadding = PaddingValues(horizontal = 75.dp, vertical = 7.dp),
                isEnabled = viewModel.victimPostUrl.value.isNotEmpty(),
                tag = ""
            )
            Spacer(Modifier.height(26.dp))
        }
    }
}

/**
 * Phone card listing the four report types in one column. Each item has a fixed 150dp height
 * because the card sits in a vertically scrolling column, which gives no bounded height for
 * weights to divide.
 */
@Composable
fun SelectCopyrightViewPhone(modifier: Modifier, viewModel: PostReportCopyrightPageViewModel) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(38.dp))
            CherrypicNewText(
                textId = R.string.post_report_copyright_page_title,
                fontSize = 18f,
                lineHeight = 32f,
                color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
            )
            Spacer(Modifier.height(29.dp))

            // Each item shows as selected when selectedReportType equals its own enum constant.
            // Because the four constants differ, at most one item is highlighted, and none is when
            // the stored type matches none of them. Clicking an item stores its constant, and the
            // next composition moves the highlight to it.
            CopyrightReportItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD,
                onClick = { selectSellingOthersProductFraud(viewModel) },
                imageRes = ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD.imageRes,
                textRes = ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD.textRes
            )
            Spacer(Modifier.height(14.dp))

            CopyrightReportItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD,
                onClick = { selectSelfMadeOthersProductFraud(viewModel) },
                imageRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD.imageRes,
                textRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD.textRes
            )

            Spacer(Modifier.height(14.dp))

            CopyrightReportItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD,
                onClick = { selectSellingOthersPostFraud(viewModel) },
                imageRes = ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD.imageRes,
                textRes = ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD.textRes
            )

            Spacer(Modifier.height(14.dp))

            CopyrightReportItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD,
                onClick = { selectSelfMadeOthersPostFraud(viewModel) },
                imageRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD.imageRes,
                textRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD.textRes
            )
            Spacer(Modifier.height(40.dp))
        }
    }
}

/**
 * Tablet card laying the same four report types out as a 2 by 2 grid, with 23dp horizontal padding
 * in landscape and 91dp otherwise. Both rows take weight(1f), so the height left after the title
 * and spacers is split equally between them. Each item takes weight(1f) of its row's width and the
 * row's full height, giving four equal tiles with 14dp gaps.
 */
@Composable
fun SelectCopyrightView(modifier: Modifier, viewModel: PostReportCopyrightPageViewModel) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = POST_REPORT_COPYRIGHT_PAGE_SURFACE_BG_COLOR,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = if (isLandScape()) 23.dp else 91.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(38.dp))
            CherrypicNewText(
                textId = R.string.post_report_copyright_page_title,
                fontSize = 18f,
                lineHeight = 32f,
                color = POST_REPORT_COPYRIGHT_PAGE_CONTENT_TEXT_COLOR
            )
            Spacer(Modifier.height(45.dp))

            //region ROW 1
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //region CopyRight ROW 1 1
                CopyrightReportItem(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD,
                    onClick = { selectSellingOthersProductFraud(viewModel) },
                    imageRes = ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD.imageRes,
                    textRes = ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD.textRes
                )
                //endregion

                Spacer(Modifier.width(14.dp))

                //region CopyRight ROW 1 2
                CopyrightReportItem(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD,
                    onClick = { selectSelfMadeOthersProductFraud(viewModel) },
                    imageRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD.imageRes,
                    textRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD.textRes
                )
                //endregion
            }
            //endregion

            Spacer(Modifier.height(14.dp))

            //region ROW 2
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //region CopyRight ROW 2 1
                CopyrightReportItem(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD,
                    onClick = { selectSellingOthersPostFraud(viewModel) },
                    imageRes = ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD.imageRes,
                    textRes = ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD.textRes
                )
                //endregion

                Spacer(Modifier.width(14.dp))

                //region CopyRight ROW 2 2
                CopyrightReportItem(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    isSelected = viewModel.selectedReportType == ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD,
                    onClick = { selectSelfMadeOthersPostFraud(viewModel) },
                    imageRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD.imageRes,
                    textRes = ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD.textRes
                )
                //endregion
            }
            //endregion

            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * One selectable tile: a radio mark, the type's image and its label. The whole surface takes the
 * click and calls onClick; the radio only mirrors isSelected. When selected, the tile takes its
 * colours from colorManager (color100 background, color800 border). Otherwise it uses the page's
 * unselected constants.
 */
@Composable
fun CopyrightReportItem(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
    @DrawableRes imageRes: Int,
    @StringRes textRes: Int
) {
    // Read once into a local so that the background and the border both use the same colour
    // manager.
    val cherrypicColorManager = colorManager
    CherrypicNewSurface(
        modifier = modifier
            .cherrypicClickable {
                onClick()
            },
        shape = RoundedCornerShape(5.dp),
        backgroundColor = if (isSelected) cherrypicColorManager.color100 else POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BG_UNSELECTED_COLOR,
        borderStroke = BorderStroke(
            width = 1.dp,
            color = if (isSelected) cherrypicColorManager.color800 else POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_SURFACE_BORDER_UNSELECTED_COLOR
        )
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CherrypicNewRadio(
                modifier = Modifier.align(Alignment.Start),
                isChecked = isSelected,
                iconSize = 20.dp,
                size = 36.dp
            )
            // The two weighted spacers split the tile's spare height equally around the image, so
            // the image sits midway between the radio and the label. For example, 40dp of spare
            // height puts 20dp above the image and 20dp below it.
            Spacer(Modifier.weight(1f))
            CherrypicNewImage(imageRes)
            Spacer(Modifier.weight(1f))
            CherrypicNewText(
                textId = textRes,
                modifier = Modifier.padding(horizontal = 11.dp),
                fontSize = 15f,
                lineHeight = 26f,
                color = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_REPORT_ITEM_TEXT_COLOR
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Bordered single-line text field used by both URL cards. The value and every change pass straight
 * through to the caller, so this composable keeps no text state of its own. KeyboardType.Uri asks
 * the keyboard for URL-style input.
 */
@Composable
private fun TextField(
    modifier: Modifier = Modifier,
    text: String,
    onTextChange: (String) -> Unit,
    hint: String,
    tag: String
) {
    CherrypicNewSurface(
        modifier = modifier,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BG_COLOR,
        borderStroke = BorderStroke(
            width = 1.dp,
            color = POST_REPORT_COPYRIGHT_PAGE_COPYRIGHT_TEXT_FIELD_SURFACE_BORDER_COLOR
        )
    ) {
        CherrypicNewTextFieldWithHint(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp),
            value = text,
            onValueChange = onTextChange,
            hint = hint,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            tag = "",
            hintTag = ""
        )
    }
}

/** The phone page: back, the four report types, then the original post's URL and the report button. */
@Composable
private fun postReportCopyrightPagePhoneContent(popBack: () -> Unit, viewModel: PostReportCopyrightPageViewModel, popBackWithResult: (String) -> Unit) {
    // The whole phone page scrolls vertically, which is why the cards inside use fixed heights and
    // intrinsic sizing rather than filling the screen.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
        // The back button calls popBack directly; it sends no result to the post page. Its tag is
        // the same on both layouts.
        CherrypicNewBackButton(modifier = Modifier.padding(vertical = 12.dp), onClick = popBack, tag = "postReportCopyrightBack",
            rightContent = ComposableSingletonsPostReportCopyrightPageKt.lambda_1)
        SelectCopyrightViewPhone(Modifier.fillMaxWidth(), viewModel)
        Spacer(Modifier.height(14.dp))
        // height(IntrinsicSize.Min) gives the URL card a finite height taken from its content.
        // Inside the scrolling column that height would otherwise be unbounded, and the card's
        // weighted spacer needs a bounded height to measure against.
        WriteSourceViewPhone(Modifier.fillMaxWidth().height(IntrinsicSize.Min), viewModel, popBackWithResult)
        Spacer(Modifier.height(20.dp))
    }
}

/** The tablet page: back, then the report types beside the original post's URL and the report button. */
@Composable
private fun postReportCopyrightPageContent(popBack: () -> Unit, viewModel: PostReportCopyrightPageViewModel, popBackWithResult: (String) -> Unit) {
    // No scrolling here: the column fills the screen so that the Row below can take all the height
    // left under the back button.
    Column(Modifier.fillMaxSize().padding(horizontal = 40.dp)) {
        CherrypicNewBackButton(modifier = Modifier.padding(vertical = 16.dp), onClick = popBack, tag = "postReportCopyrightBack",
            rightContent = ComposableSingletonsPostReportCopyrightPageKt.lambda_2)
        // weight(1f) gives the Row the height left below the back button, minus 30dp of bottom
        // padding. Inside it, the two cards get equal widths with a 20dp gap, and fillMaxHeight
        // makes both as tall as the Row.
        Row(Modifier.fillMaxWidth().weight(1f).padding(bottom = 30.dp), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
            SelectCopyrightView(Modifier.weight(1f).fillMaxHeight(), viewModel)
            WriteSourceView(Modifier.weight(1f).fillMaxHeight(), viewModel, popBackWithResult)
        }
    }
}

/**
 * Each helper stores one fixed report type. The phone list and the tablet grid call the same four
 * helpers, so both layouts set identical values for the same tile.
 */
private fun selectSellingOthersProductFraud(viewModel: PostReportCopyrightPageViewModel) = viewModel.setSelectedReportType(ETypeReportPostCopyRight.SELLING_OTHERS_PRODUCT_FRAUD)
private fun selectSelfMadeOthersProductFraud(viewModel: PostReportCopyrightPageViewModel) = viewModel.setSelectedReportType(ETypeReportPostCopyRight.SELF_MADE_OTHERS_PRODUCT_FRAUD)
private fun selectSellingOthersPostFraud(viewModel: PostReportCopyrightPageViewModel) = viewModel.setSelectedReportType(ETypeReportPostCopyRight.SELLING_OTHERS_POST_FRAUD)
private fun selectSelfMadeOthersPostFraud(viewModel: PostReportCopyrightPageViewModel) = viewModel.setSelectedReportType(ETypeReportPostCopyRight.SELF_MADE_OTHERS_POST_FRAUD)

/** Sends the copyright report; its result goes back to the post page. */
private fun reportButtonClick(viewModel: PostReportCopyrightPageViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit, popBackWithResult: (String) -> Unit) =
    viewModel.reportPost(onError, onDisconnected, popBackWithResult)
