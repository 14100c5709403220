/*
 * Holds two composable content slots for a button label. Each runs in the button's BoxScope and
 * receives its content color as a parameter. It then draws the join string with 21 by 7 dp padding
 * and a bold, centered 16 sp style on a 20 sp line height, built through
 * ETypographyStickit.newStyle. The caller decides the color, so the slot itself holds no state.
 */
package com.pellavio.cherrypic.widgets.pages.tagCommunityPages.communityTagDetailPage.component

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Join button label, drawn in the content color handed in by the button
internal val lambda_1: @Composable BoxScope.(Color) -> Unit = { clr ->
                StickitText(
                    textId = R.string.tag_detail_page_join_button,
                    modifier = Modifier.padding(horizontal = 21.dp, vertical = 7.dp),
                    color = clr,
                    style = ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
/**
 * Draws the same join label as lambda_1, with the same padding, color handling and style. Because
 * it is a separate value, a change to one label's look must be copied here to keep the two labels
 * matching.
 */
internal val lambda_2: @Composable BoxScope.(Color) -> Unit = { clr ->
                StickitText(
                    textId = R.string.tag_detail_page_join_button,
                    modifier = Modifier.padding(horizontal = 21.dp, vertical = 7.dp),
                    color = clr,
                    style = ETypographyStickit.newStyle(
                        fontSize = 16.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center
                    )
                )
            }
