/*
 * Lays out a tablet canvas screen as a guide: a top bar, a white square drawing area, a tool panel
 * on the left and a layer panel on the right. Each control sits in a GuideSurface that shows
 * whether it is the selected guide. The caller owns the selection as a State<EGuideCanvas?> and
 * receives taps through setGuide, which is passed into every guide content block. getSelected
 * turns the state into a three-way flag for each item, and the close button only works while no
 * guide is selected.
 */
package com.pellavio.cherrypic.widgets.pages.canvasGuidePage.pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import anse.yeeun.stickit.ui.R
import com.pellavio.cherrypic.data.enumData.guide.EGuideCanvas
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY60
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY80
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY90
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY95
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_200
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.pellavio.cherrypic.widgets.common.component.button.EStyleButtonBase
import com.pellavio.cherrypic.widgets.common.component.button.StickitButton
import com.pellavio.cherrypic.widgets.common.component.button.dialog.CherrypicNewDialogSimpleCloseButton
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.indicator.horizontalScrollWithScrollbar
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.canvasGuidePage.components.GuideSurface

/**
 * Reading selectedGuide.value during composition, in the close button's enabled flag and in each
 * getSelected call, ties this composable to that state, so a new selection recomposes every
 * GuideSurface. remember is keyed on the State object rather than its value, and the lambda reads
 * .value each time it is called, so it never returns a stale answer. For example, if the value is
 * STICKER, getSelected(STICKER) is true and getSelected(PAGE) is false; if the value is null, both
 * return null.
 */
@Composable
fun CanvasGuidePageTablet(
    popBack : () -> Unit,
    selectedGuide : State<EGuideCanvas?>,
    setGuide : (EGuideCanvas) -> Unit,
) {

    // null while no guide is selected, otherwise whether the given item is the selected one
    val getSelected = remember(selectedGuide) {
        { item : EGuideCanvas ->
            if(selectedGuide.value == null) null else selectedGuide.value==item
        }
    }

    // Fetched once per composition and handed only to colorGuideContent further down.
    val colorManager = getColorManager()

    // Stacks three parts: the header surface, a 2dp divider, and the canvas Box, which takes all
    // remaining height through weight(1f).
    Column(
        modifier = Modifier.fillMaxSize()
    ){
        CherrypicNewSurface(
            color = STICKIT_GRAY100
        ){
            // Bottom alignment lines the guide items up on their lower edges, while the close
            // button opts out with align(Alignment.Top) and keeps its own 20dp top inset.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 6.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // Because enabled is tied to a null selection, popBack can only fire when no guide
                // is open; with any guide chosen, the button is disabled.
                CherrypicNewDialogSimpleCloseButton(
                    modifier = Modifier
                        .align(Alignment.Top)
                        .padding(
                            start = 20.dp,
                            top = 20.dp
                        ),
                    size = 48.dp,
                    iconSize = 24.dp,
                    onClick = popBack,
                    enabled = selectedGuide.value == null,
                    tag = ""
                )
                // Fixed 58dp gap between the close button and the page guide item.
                Spacer(Modifier.width(58.dp))

                // getSelected(PAGE) returns null, true or false, so the surface can tell "nothing
                // chosen" apart from "another guide chosen".
                GuideSurface(
                    selected = getSelected(EGuideCanvas.PAGE)
                ){
                    pageGuideContent(
                        setGuide = setGuide
                    )
                }

                // This weighted spacer takes the leftover width, which pushes the following
                // cluster to the right end of the header.
                Spacer(Modifier.weight(1f))

                // The 20dp top padding matches the close button's top inset on the left.
                Row(
                    modifier = Modifier.padding(top = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ){
                    // Makes the profile icon, the three guide items and the trailing icon scroll
                    // sideways with a scrollbar instead of being squeezed when they exceed the
                    // width. spacedBy puts 8dp between each pair.
                    Row(
                        modifier = Modifier
                            .horizontalScrollWithScrollbar(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // Leading profile icon for the row: a 28dp image inside a 40dp box.
                        CherrypicNewIcon(
                            iconRes = R.drawable.canvas_page_assistant_profile,
                            iconSize = 28.dp,
                            size = 40.dp
                        )
                        // The sticker, cabinet and image items each pass setGuide into their
                        // content, so a tap there can make that entry the selected guide.
                        GuideSurface(
                            selected = getSelected(EGuideCanvas.STICKER)
                        ){
                            stickerGuideContent(
                                setGuide = setGuide
                            )
                        }
                        GuideSurface(
                            selected = getSelected(EGuideCanvas.CABINET)
                        ){
                            cabinetGuideContent(
                                setGuide = setGuide
                            )
                        }
                        GuideSurface(
                            selected = getSelected(EGuideCanvas.IMAGE)
                        ){
                            imageGuideContent(
                                setGuide = setGuide
                            )
                        }
                        // Trailing guide icon, using the same 40dp box as the profile icon but a
                        // smaller 20dp image.
                        CherrypicNewIcon(
                            iconRes = R.drawable.canvas_page_guide_icon,
                            iconSize = 20.dp,
                            size = 40.dp
                        )
                    }

                    Spacer(Modifier.width(20.dp))

                    // The circular button's enabled flag is hard-coded to true, so its
                    // enabledColor STICKIT_GRAY60 is the one drawn and disabledColor is never
                    // used.
                    StickitButton(
                        enabled = true,
                        style = EStyleButtonBase.newStyle(
                            enabledColor = STICKIT_GRAY60,
                            disabledColor = STICKIT_GRAY95,
                            shape = CircleShape
                        ),
                        onClick = {},
                        contentLabel = "canvas_uplaod_button",
                        content = {},
                    )

                    Spacer(Modifier.width(20.dp))
                }

            }
        }

        // 2dp line that separates the header from the canvas area below.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 2.dp,
            color = STICKIT_GRAY80
        )

        // Overlapping children are drawn in order: the centred white canvas first, then the tool
        // column at top-start and the layer panel at top-end, so both panels draw above the
        // canvas.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .background(color = CHERRYPIC_GRAY_200)
        ){
            // aspectRatio(1f) keeps the canvas square. In landscape, height is the limiting side,
            // so the square follows the height; in portrait it follows the width. For example, a
            // 1200 by 700 landscape area gives a square sized by the 700 height.
            CherrypicNewSurface(
                modifier = Modifier
                    .align(Alignment.Center)
                    .aspectRatio(1f)
                    .let {
                        if(isLandScape()) it.fillMaxHeight() else it.fillMaxWidth()
                    },
                color = CHERRYPIC_TRUE_WHITE,
                content = {}
            )

            // Tool panel column anchored at the top-left, inset 20dp from the start and 12dp from
            // the top.
            Column(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(
                        start = 20.dp,
                        top = 12.dp
                    ),
            ){

                // Main tool card with a light fill, a 1dp gray border and a 4dp shadow so it
                // stands above the canvas. The undo card below reuses the same styling.
                CherrypicNewSurface(
                    color = STICKIT_GRAY100,
                    shape = RoundedCornerShape(3.dp),
                    borderStroke = BorderStroke(
                        width = 1.dp,
                        color = STICKIT_GRAY80
                    ),
                    shadowElevation = 4.dp,
                ){
                    Column(
                        modifier = Modifier.padding(
                            all = 8.dp
                        ),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ){

                        // The pen and eraser items share one row with a 4dp gap. Top alignment
                        // keeps them level when their heights differ.
                        Row(
                            verticalAlignment = Alignment.Top
                        ){
                            GuideSurface(
                                selected = getSelected(EGuideCanvas.PEN)
                            ){
                                penGuideContent(
                                    setGuide = setGuide
                                )
                            }

                            Spacer(Modifier.width(4.dp))

                            GuideSurface(
                                selected = getSelected(EGuideCanvas.ERASER)
                            ){
                                eraserGuideContent(
                                    setGuide = setGuide
                                )
                            }
                        }

                        Spacer(Modifier.height(8.dp))

                        // The color and spoid items form the second pair. Only colorGuideContent
                        // also receives colorManager.
                        Row(
                            verticalAlignment = Alignment.Top
                        ){
                            GuideSurface(
                                selected = getSelected(EGuideCanvas.COLOR)
                            ){
                                colorGuideContent(
                                    setGuide = setGuide,
                                    colorManager = colorManager
                                )
                            }

                            Spacer(Modifier.width(4.dp))

                            GuideSurface(
                                selected = getSelected(EGuideCanvas.SPOID)
                            ){
                                spoidGuideContent(setGuide)
                            }
                        }


                        // 25dp gaps separate the pen size and pen transparency items from the
                        // paired rows and from each other.
                        Spacer(Modifier.height(25.dp))

                        GuideSurface(
                            selected = getSelected(EGuideCanvas.PEN_SIZE)
                        ){
                            penSizeGuideContent(setGuide)
                        }

                        Spacer(Modifier.height(25.dp))

                        GuideSurface(
                            selected = getSelected(EGuideCanvas.PEN_TRANSPARENCY)
                        ){
                            penTransparencyGuideContent(setGuide)
                        }

                        Spacer(Modifier.height(25.dp))


                        // The lasso and select items make up the last pair in the tool card.
                        Row(
                            verticalAlignment = Alignment.Top
                        ){
                            GuideSurface(
                                selected = getSelected(EGuideCanvas.LASSO)
                            ){
                                lassoGuideContent(setGuide)
                            }

                            Spacer(Modifier.width(4.dp))

                            GuideSurface(
                                selected = getSelected(EGuideCanvas.SELECT)
                            ){
                                selectGuideContent(setGuide)
                            }
                        }

                    }
                }

                // 8dp gap between the main tool card and the undo card.
                Spacer(Modifier.height(8.dp))
                // Second card, built like the first, holding two undo items side by side.
                CherrypicNewSurface(
                    color = STICKIT_GRAY100,
                    shape = RoundedCornerShape(3.dp),
                    borderStroke = BorderStroke(
                        width = 1.dp,
                        color = STICKIT_GRAY80
                    ),
                    shadowElevation = 4.dp,
                ){
                    Row(
                        modifier = Modifier.padding(
                            all = 8.dp
                        ),
                        verticalAlignment = Alignment.Top
                    ) {

                        // This surface and the next both read the UNDO entry, so they are always
                        // highlighted or dimmed together.
                        GuideSurface(
                            selected = getSelected(EGuideCanvas.UNDO)
                        ){
                            undoGuideContent(
                                setGuide = setGuide
                            )
                        }
                        Spacer(Modifier.width(4.dp))
                        GuideSurface(
                            selected = getSelected(EGuideCanvas.UNDO)
                        ){
                            undoAltGuideContent(
                                setGuide = setGuide
                            )
                        }

                    }
                }

            }

            // The layer panel is anchored at the top-end of the canvas area with its own padding.
            // Its border shows only when getSelected(LAYER) is false, meaning some other guide is
            // selected. When nothing is selected (null) or LAYER itself is selected, the border is
            // null.
            CherrypicNewSurface(
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        end = 28.dp,
                        bottom = 18.dp
                    )
                    .align(Alignment.TopEnd),
                color = STICKIT_GRAY90,
                shape = RoundedCornerShape(3.dp),
                borderStroke = if(getSelected(EGuideCanvas.LAYER) == false) {
                    BorderStroke(
                        width = 1.dp,
                        color = STICKIT_GRAY80
                    )
                } else {
                    null
                }
            ){
                // The layer guide item is centred inside its panel and passes setGuide to
                // layerGuideContent, like every other item.
                GuideSurface(
                    modifier = Modifier.align(Alignment.Center),
                    selected = getSelected(EGuideCanvas.LAYER)
                ){
                    layerGuideContent(setGuide = setGuide)
                }
            }


        }


    }
}
