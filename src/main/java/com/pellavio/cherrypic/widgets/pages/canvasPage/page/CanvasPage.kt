/*
 * Draws the canvas page's top bar in two layouts chosen by screen width: one tall row on tablets,
 * and two stacked rows on narrower screens, each ending in a 2dp divider. Both layouts wire the
 * same tools (paper list, item tool with its sticker window, cabinet, image import, guide, upload)
 * to actions built from the CanvasViewModel, and read view model fields during composition. A
 * saveable flag that both layouts share controls the AI assistant introduction dropdown. The user
 * can dismiss that dropdown for now, or stop it permanently through the view model by tapping its
 * close button. Navigation, URI checks and the item tool's position are handled by callbacks the
 * caller supplies.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage.page

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.color.EStickitColorTheme
import com.pellavio.cherrypic.data.enumData.type.ETypeScreenByWidth
import com.pellavio.cherrypic.data.enumData.type.isTablet
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.stickitUi.component.button.backButton.StickitBackButton
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.button.StickitButtonNoStyle
import com.pellavio.cherrypic.widgets.common.component.dropsownMenuItem.CherrypicNewNewDropdownMenu
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.horizontalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.CabinetTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_Papers
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Canvas_UploadButton
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.ImageTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.ItemTool
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.window.StickerWindow
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton

/**
 * Shows the AI assistant introduction as a dropdown anchored to the enclosing layout. It reads
 * expanded.value during composition, so the menu opens or closes whenever the caller flips that
 * state. Tapping outside calls onDismissRequest, while the round close button calls closeForever,
 * so the caller can tell a temporary dismissal from a permanent one.
 */
@Composable
fun AiAssistantRecommendationDropDownMenu(
    expanded: State<Boolean>,
    onDismissRequest: () -> Unit,
    closeForever: () -> Unit,
) {
    CherrypicNewNewDropdownMenu(
        expanded = expanded.value,
        onDismissRequest = onDismissRequest,
    ) {
        // From the left: a 12dp gap, a 22dp avatar, an 8dp gap, the message taking all remaining
        // width, then a 1dp gap, the 32dp close button and a 2dp gap.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(
                Modifier
                    .width(12.dp)
            )
            CherrypicNewIcon(
                UiR.drawable.canvas_page_assistant_profile,
                iconSize = 22.dp,
                size = 22.dp
            )
            Spacer(
                Modifier
                    .width(8.dp)
            )
            // The message is built from three string resources so that only the middle part gets
            // the blue theme colour. The builder runs during composition, so the text is rebuilt
            // from the current resources on each recomposition of this row.
            val text = buildAnnotatedString {
                append(stringResource(R.string.canvas_page_ai_oingy_prefix))
                withStyle(SpanStyle(color = EStickitColorTheme.blue.color0)) {
                    append(stringResource(R.string.canvas_page_ai_oingy_name))
                }
                append(stringResource(R.string.canvas_page_ai_oingy_suffix))
            }

            // Weight 1f gives the centred text only the width left after the fixed-size pieces, so
            // it wraps instead of pushing the close button off the row.
            CherrypicNewText(
                text = text,
                modifier = Modifier
                    .weight(
                        1f,
                    ),
                font = ETypographyStickit.newStyle(
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    fontWeight = FontWeight(600),
                    align = TextAlign.Center,
                ),
                color = STICKIT_GRAY0
            )
            Spacer(
                Modifier
                    .width(1.dp)
            )
            // Both colours are passed explicitly, so CloseButton's getColorManager defaults are
            // not used for this menu.
            CloseButton(
                onClick = closeForever,
                buttonColor = EStickitColorTheme.blue.color0,
                buttonFgColor = STICKIT_GRAY100
            )
            Spacer(
                Modifier
                    .width(2.dp)
            )
        }
    }
}

/**
 * Round close icon centred in a 32dp box. Default parameter values are evaluated only at calls
 * that omit them, so a caller that passes both colours never reaches getColorManager here.
 */
@Composable
private fun CloseButton(
    onClick: () -> Unit,
    buttonColor: Color = getColorManager().buttonColor,
    buttonFgColor: Color = getColorManager().buttonFGColor,
) {
    // StickitButtonNoStyle reports a Boolean for each click event; onClick runs only when that
    // value is true, and a false report does nothing.
    StickitButtonNoStyle(
        onClicked = { clicked ->
            if (clicked) {
                onClick()
            }
        },
        debugTag = "CloseButton",
    ) { ->
        Box(
            modifier = Modifier.size(32.dp),
            contentAlignment = Alignment.TopStart
        ) {
            /** 취소 버튼 */
            CherrypicNewSurface(
                shape = CircleShape,
                color = buttonColor,
                modifier = Modifier.align(Alignment.Center)
            ) {
                // contentDescription is null, so this icon gives accessibility services no label
                // of its own.
                Icon(
                    imageVector = Icons.Rounded.Close,
                    contentDescription = null,
                    tint = buttonFgColor
                )
            }
        }
    }
}

/**
 * 아이패드는 화면에 여유가 많기 때문에 toolbar로 있던 것을 navbar 옆에 붙있는다.
 * */
@Composable
fun AppBar(
    screenType: State<ETypeScreenByWidth>,
    canvasViewModel: CanvasViewModel,
    popBack: () -> Unit,
    showCanvasAssistantView: (Boolean) -> Unit,
    addingProductState: State<Boolean>,
    toCanvasGuide: () -> Unit,
    handleNotLogin: () -> Unit,
    uploadEnabled: State<Boolean>,
    openUpload: MutableState<Boolean>,
    checkURI: (Uri) -> Unit,
    setItemToolX: (x: Float) -> Unit,
    onClickStickerAdd: () -> Unit,
) {

    // rememberSaveable keeps the dropdown flag across recomposition, configuration change and
    // saved-state restore. The view model flag is read only when no saved value exists, so later
    // changes to aiIntroduceUiStopShowing do not by themselves open or close the menu; the lambdas
    // below write false directly. Example: aiIntroduceUiStopShowing false gives an initial true,
    // so the menu shows until it is dismissed.
    val aiAssistantRecommendVisibility = rememberSaveable {
        mutableStateOf(!canvasViewModel.aiIntroduceUiStopShowing)
    }

    // Read once at the top of AppBar so the tablet upload action receives the composition's
    // Context.
    val context = LocalContext.current

    // Reading screenType.value here makes AppBar recompose when the screen class changes.
    // Switching branches discards the other branch's remembered values, such as its scroll state
    // and derived sticker flag. The dropdown flag above sits outside both branches, so it survives
    // the switch.
    if (screenType.value.isTablet) {
        /** 테블릿을 사용하는 경우 */
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tablet layout: one row inside a grey surface, followed by the divider.
            CherrypicNewSurface(
                color = STICKIT_GRAY100,
            ) {
                // Bottom alignment lines the children up along their lower edge; the back button
                // opts out with align(Top) and its own 20dp insets.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp)
                ) {
                    /** 뒤로가기 버튼 */
                    StickitBackButton(
                        modifier = Modifier
                            .align(Alignment.Top)
                            .padding(
                                start = 20.dp,
                                top = 20.dp
                            ),
                        popBack = popBack,
                    )

                    // Fixed 58dp gap between the back button and the paper list.
                    Spacer(
                        Modifier
                            .width(58.dp)
                    )


                    // Weight 1f gives the paper list the width left after the unweighted children
                    // are measured. widthIn still holds it at no less than 250dp when that
                    // remainder is smaller. The action arguments below are built again on every
                    // recomposition of this row.
                    val buttonModifier = Modifier
                        .widthIn(min = 250.dp)
                        .padding(
                            top = 6.dp
                        )
                        .weight(
                            1f
                        )
                    /** 도안 정보 */
                    Canvas_Papers(
                        modifier = buttonModifier,
                        canvasPath = canvasViewModel.canvasPath,
                        papers = canvasViewModel.papers,
                        selectedPaperIndex = canvasViewModel.paperIndex,
                        createPaper = CreatePaperAction(canvasViewModel),
                        selectPaper = SelectPaperAction(canvasViewModel),
                        reorderPaper = MovePaperAction(canvasViewModel),
                        endReorderPaper = ReorderPaperAction(canvasViewModel),
                        deletePaper = DeletePaperAction(canvasViewModel),
                    )
                    // 20dp gap between the paper list and the tool group.
                    Spacer(
                        Modifier
                            .width(20.dp)
                    )

                    // Tool group: a scrollable strip of tools, then the upload button, which stays
                    // outside the scroll so it remains in view however many tools there are.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(top = 20.dp)
                    ) {
                        // The ScrollState is remembered at this position, so the scroll offset
                        // resets whenever the tablet branch is left and re-entered. spacedBy
                        // places 8dp between neighbouring tools.
                        Row(
                            modifier = Modifier
                                .horizontalScrollWithScrollbar(
                                    rememberScrollState(),
                                ),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {

                            /** ai 비서 */
                            // 로그인된 상태가 아닌 경우 아예 보여주지 않기 위해서 로그인이 된 경우만 보여주기
                            if (canvasViewModel.isLogin()) {
                                // isLogin() is called on each recomposition of this strip, and the
                                // avatar and its dropdown exist only while it returns true. A tap
                                // on the 40dp box calls showCanvasAssistantView(true).
                                Box(
                                    modifier = Modifier
                                        .size(40.dp)
                                        .cherrypicClickable {
                                            showCanvasAssistantView(true)
                                        },
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    CherrypicNewIcon(
                                        UiR.drawable.canvas_page_assistant_profile,
                                        iconSize = 28.dp,
                                        size = 40.dp
                                    )

                                    // Placed inside the avatar's Box so the dropdown anchors to
                                    // the avatar. Both callbacks close it for this screen by
                                    // writing the saveable flag; only closeForever also calls
                                    // stopAiIntroduceUi on the view model.
                                    AiAssistantRecommendationDropDownMenu(
                                        expanded = aiAssistantRecommendVisibility,
                                        onDismissRequest = {
                                            aiAssistantRecommendVisibility.value = false
                                        },
                                        closeForever = {
                                            aiAssistantRecommendVisibility.value = false
                                            canvasViewModel.stopAiIntroduceUi()
                                        }
                                    )
                                }
                            }

                            // Both children sit at the Box's top start, so StickerWindow is
                            // positioned relative to the item tool.
                            Box(
                                modifier = Modifier,
                                contentAlignment = Alignment.TopStart
                            ) {
                                // Each time the tool is placed, its x offset within its parent, in
                                // pixels, is passed to setItemToolX. Only this tablet branch
                                // reports it; the narrow layout never calls setItemToolX.
                                ItemTool(
                                    modifier = Modifier
                                        .onGloballyPositioned { layoutCoordinates ->
                                            setItemToolX(layoutCoordinates.positionInParent().x)
                                        },
                                    onOpenItemDrafts = ToggleItemDraftsAction(canvasViewModel)
                                )
                                // derivedStateOf turns "the layer can become a sticker" into a
                                // Boolean, so StickerWindow recomposes only when that Boolean
                                // flips. remember has no keys, so the
                                // derivation is built once for this composition position. It still
                                // re-reads canvasViewModel on each evaluation.
                                val stickerDrawerEnabled: State<Boolean> =
                                    remember {
                                        derivedStateOf {
                                            StickerEnabledCheck(canvasViewModel)()
                                        }
                                    }


                                // The window opens through ToggleItemDraftsAction on the item tool
                                // and closes through CloseItemDraftsAction. Both act on the view
                                // model, and its openItemDrafts value is read here as expanded.
                                // addStickerEnabled takes the derived Boolean's current value, and
                                // addingProductState is passed on as a State so the window reads
                                // it itself.
                                StickerWindow(
                                    expanded = canvasViewModel.openItemDrafts,
                                    onDismissRequest = CloseItemDraftsAction(canvasViewModel),
                                    itemDrafts = canvasViewModel.itemDrafts,
                                    canvasPath = canvasViewModel.canvasPath,
                                    deleteItemDraft = DeleteItemDraftAction(canvasViewModel),
                                    addStickerEnabled = stickerDrawerEnabled.value,
                                    onClickAdd = onClickStickerAdd,
                                    addingProductState = addingProductState
                                )
                            }


                            /** 캐비넷 */
                            CabinetTool(
                                onTouchCabinet = OpenCabinetAction(canvasViewModel, handleNotLogin)
                            )


                            /** 스티키트 이미지를 불러오기 위해 */
                            ImageTool(
                                onImportImage = { uri -> checkURI(uri) }
                            )

                            /** 가이드 버튼 */
                            CherrypicNewIconButton(
                                UiR.drawable.canvas_page_guide_icon,
                                iconSize = 20.dp,
                                size = 40.dp,
                                onClick = {
                                    toCanvasGuide()
                                }
                            )
                        }
                        // 20dp gap that keeps the upload button apart from the scrolling tools.
                        // The button receives uploadEnabled as a State, plus an UploadLimitAction
                        // built from the view model, handleNotLogin, the captured context and
                        // openUpload.
                        Spacer(
                            Modifier
                                .width(20.dp)
                        )

                        /** 완료 버튼 */
                        Canvas_UploadButton(
                            enabled = uploadEnabled,
                            upload = UploadLimitAction(canvasViewModel, handleNotLogin, context, openUpload)
                        )
                    }
                    // Right-edge margin of the tablet row.
                    Spacer(
                        Modifier
                            .width(20.dp)
                    )
                }
            }
            // 2dp grey divider under the bar; the narrow layout ends with the same divider.
            Divider(
                Modifier.fillMaxWidth(),
                thickness = 2.dp,
                color = STICKIT_GRAY80
            )
        }

    } else {
        // Narrow-screen layout: two rows stacked in the grey surface, each followed by a 14dp gap,
        // then the divider.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CherrypicNewSurface(
                color = STICKIT_GRAY100,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Top row: the back button, the tools in a LazyRow, then the upload button and
                    // a 21dp right margin.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 6.dp)
                    ) {
                        /** 뒤로가기 버튼 */
                        StickitBackButton(
                            modifier = Modifier
                                .align(Alignment.Top)
                                .padding(
                                    start = 20.dp,
                                    top = 20.dp
                                ),
                            popBack = popBack,
                        )
                        Spacer(
                            Modifier
                                .width(56.dp)
                        )
                        // The LazyRow takes the width left between the back button and the upload
                        // button through weight 1f. Arrangement.End packs the tools against the
                        // upload button when they fit, and the row scrolls when they do not. Each
                        // tool and each spacer is a separate item, so the gaps scroll together
                        // with the tools.
                        LazyRow(
                            modifier = Modifier
                                .weight(
                                    1f,
                                ),
                            horizontalArrangement = Arrangement.End
                        ) {
                            /** ai 비서 */
                            if (canvasViewModel.isLogin()) {
                                // The avatar item and the spacer item after it both sit inside the
                                // isLogin() check. When it returns false neither is added, so the
                                // cabinet becomes the first item with no leading gap. Tapping the
                                // 40dp box calls showCanvasAssistantView(true).
                                item {
                                    Box(
                                        modifier = Modifier
                                            .size(40.dp)
                                            .cherrypicClickable {
                                                showCanvasAssistantView(
                                                    true
                                                )
                                            },
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // The dropdown below uses the same saveable flag as the
                                        // tablet layout, so dismissing it in one layout keeps it
                                        // closed after switching to the other.
                                        CherrypicNewIcon(
                                            UiR.drawable.canvas_page_assistant_profile,
                                            iconSize = 28.dp,
                                            size = 40.dp
                                        )

                                        /** ai 비서 도우미 드롭다운 메뉴 */
                                        AiAssistantRecommendationDropDownMenu(
                                            expanded = aiAssistantRecommendVisibility,
                                            onDismissRequest = {
                                                aiAssistantRecommendVisibility.value = false
                                            },
                                            closeForever = {
                                                aiAssistantRecommendVisibility.value =
                                                    false
                                                canvasViewModel.stopAiIntroduceUi()
                                            }
                                        )
                                    }
                                }
                                // This 8dp spacer belongs to the login check, so it appears and
                                // disappears with the avatar.
                                item {
                                    Spacer(
                                        Modifier
                                            .width(8.dp)
                                    )
                                }
                            }

                            /** 캐비넷 */
                            item {
                                // OpenCabinetAction also receives handleNotLogin, the same handler
                                // that is given to the upload action.
                                CabinetTool(
                                    onTouchCabinet = OpenCabinetAction(canvasViewModel, handleNotLogin)
                                )
                            }

                            // Fixed gaps between items: 8dp after the cabinet, 19dp after the
                            // image tool, and 10dp after the guide button before the upload
                            // button.
                            item {
                                Spacer(
                                    Modifier
                                        .width(8.dp)
                                )
                            }

                            /** 스티키트 이미지를 불러오기 위해 */
                            item {
                                // The picked uri is forwarded unchanged to checkURI; this layout
                                // adds no handling of its own.
                                ImageTool(
                                    onImportImage = { uri -> checkURI(uri) }
                                )
                            }

                            item {
                                Spacer(
                                    Modifier
                                        .width(19.dp)
                                )
                            }

                            /** 가이드 버튼 */
                            item {
                                // The guide icon is drawn at 24dp here, against 20dp on tablets,
                                // inside the same 40dp button.
                                CherrypicNewIconButton(
                                    UiR.drawable.canvas_page_guide_icon,
                                    iconSize = 24.dp,
                                    size = 40.dp,
                                    onClick = {
                                        toCanvasGuide()
                                    }
                                )
                            }

                            item {
                                Spacer(
                                    Modifier
                                        .width(10.dp)
                                )
                            }
                        }

                        val context = LocalContext.current
                        /** 완료 버튼 */
                        Canvas_UploadButton(
                            enabled = uploadEnabled,
                            upload = UploadLimitAction(canvasViewModel, handleNotLogin, context, openUpload)
                        )
                        // Right margin after the upload button. As on tablets, the button sits
                        // outside the scrolling tools, so it stays at the row's right end while
                        // they scroll.
                        Spacer(
                            Modifier
                                .width(21.dp)
                        )
                    }

                    // 14dp vertical gap between the two rows.
                    Spacer(
                        Modifier
                            .height(14.dp)
                    )

                    // Second row: the paper list, then the item tool with its sticker window,
                    // between side margins of 20dp and 17dp.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                    ) {
                        Spacer(
                            Modifier
                                .width(20.dp)
                        )
                        /** 도안 정보 */
                        Canvas_Papers(
                            modifier = Modifier
                                .weight(
                                    1f,
                                ),
                            canvasPath = canvasViewModel.canvasPath,
                            papers = canvasViewModel.papers,
                            selectedPaperIndex = canvasViewModel.paperIndex,
                            createPaper = CreatePaperAction(canvasViewModel),
                            selectPaper = SelectPaperAction(canvasViewModel),
                            reorderPaper = MovePaperAction(canvasViewModel),
                            endReorderPaper = ReorderPaperAction(canvasViewModel),
                            deletePaper = DeletePaperAction(canvasViewModel),
                        )
                        // Here the paper list has weight 1f with no minimum width, so it shrinks
                        // to whatever width the item tool and the margins leave.
                        Spacer(
                            Modifier
                                .width(8.dp)
                        )

                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.TopStart
                        ) {
                            // ItemTool gets a plain Modifier in this layout, so no position is
                            // reported to setItemToolX.
                            ItemTool(
                                modifier = Modifier,
                                onOpenItemDrafts = ToggleItemDraftsAction(canvasViewModel)
                            )
                            // This derivation is separate from the tablet one because it sits in
                            // the other branch; it is created anew each time this layout is
                            // entered.
                            val stickerDrawerEnabled: State<Boolean> =
                                remember {
                                    derivedStateOf {
                                        StickerEnabledCheck(canvasViewModel)()
                                    }
                                }

                            // Same wiring as the tablet StickerWindow. Because the open state and
                            // drafts are read from the view model, they carry over when the layout
                            // switches.
                            StickerWindow(
                                expanded = canvasViewModel.openItemDrafts,
                                onDismissRequest = CloseItemDraftsAction(canvasViewModel),
                                itemDrafts = canvasViewModel.itemDrafts,
                                canvasPath = canvasViewModel.canvasPath,
                                deleteItemDraft = DeleteItemDraftAction(canvasViewModel),
                                addStickerEnabled = stickerDrawerEnabled.value,
                                onClickAdd = onClickStickerAdd,
                                addingProductState = addingProductState
                            )
                        }

                        Spacer(
                            Modifier
                                .width(17.dp)
                        )
                    }

                    // Bottom gap inside the surface, above the divider.
                    Spacer(
                        Modifier
                            .height(14.dp)
                    )
                }
            }

            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
                color = STICKIT_GRAY80
            )
        }
    }

} // end of AppBar
