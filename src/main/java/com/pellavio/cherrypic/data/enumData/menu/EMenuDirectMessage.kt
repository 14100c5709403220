/*
 * Defines the actions a direct message menu can offer, the factory functions that decide which
 * actions appear, and a composable that draws one action as an icon plus a label. Callers pick a
 * factory by sender (self or other) and content kind (text, image, canvas, unknown, failed), then
 * render each returned constant with Menu. The flags work the same way in every factory:
 * likeAvailable adds a like toggle whose direction follows likePressed, reported swaps REPORT for
 * REPORT_FINISHED, and imageExpired drops DOWNLOAD.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.menu.EMenuDirectMessage.*
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_GRAY_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_RED_400
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_BLACK
import com.pellavio.cherrypic.hilt.providers.getColorManager
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.utils.icon.CherrypicLikeIcon
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.CherrypicNewText

/**
 * DELETE_Failed shares DELETE's label, icon and red color, so the two constants look identical on
 * screen; they differ only to whoever handles the click.
 */
enum class EMenuDirectMessage {
    COPY,
    SET_LIKE_ON,
    SET_LIKE_OFF,
    REPORT,
    REPORT_FINISHED,
    DELETE,
    DELETE_Failed,
    RETRY,
    DOWNLOAD,
    ;

    companion object {
        /**
         * When likeAvailable is false, likePressed is ignored. For example, likeAvailable=true and
         * likePressed=false give [COPY, SET_LIKE_ON, DELETE].
         */
        fun selfMenus(
            likeAvailable: Boolean,
            likePressed: Boolean,
        ) = if (!likeAvailable) {
            listOf(COPY, DELETE)
        } else if (likePressed) {
            listOf(COPY, SET_LIKE_OFF, DELETE)
        } else {
            listOf(COPY, SET_LIKE_ON, DELETE)
        }

        /**
         * Unlike selfMenus, there is no COPY here. The order is like toggle, then DELETE, then
         * DOWNLOAD; for example, likeAvailable=false and imageExpired=true leave only [DELETE].
         */
        fun selfImageMenus(
            likeAvailable: Boolean,
            likePressed: Boolean,
            imageExpired: Boolean,
        ): List<EMenuDirectMessage> = mutableListOf<EMenuDirectMessage>().apply {
            if (likeAvailable) {
                if (likePressed) {
                    add(SET_LIKE_OFF)
                } else {
                    add(SET_LIKE_ON)
                }
            }
            add(DELETE)
            if (!imageExpired) {
                add(DOWNLOAD)
            }
        }

        /**
         * Same as selfMenus without COPY, so the list always contains DELETE and at most one like
         * toggle.
         */
        fun selfCanvasMenus(
            likeAvailable: Boolean,
            likePressed: Boolean,
        ) = if (!likeAvailable) {
            listOf(DELETE)
        } else if (likePressed) {
            listOf(SET_LIKE_OFF, DELETE)
        } else {
            listOf(SET_LIKE_ON, DELETE)
        }

        /**
         * The list is never empty, because either REPORT or REPORT_FINISHED is always added. For
         * example, likeAvailable=true, likePressed=true, reported=false and imageExpired=false
         * give [SET_LIKE_OFF, REPORT, DOWNLOAD].
         */
        fun otherImageMenus(
            likeAvailable: Boolean,
            reported: Boolean,
            likePressed: Boolean,
            imageExpired: Boolean,
        ): List<EMenuDirectMessage> = mutableListOf<EMenuDirectMessage>().apply {
            if (likeAvailable) {
                if (likePressed) {
                    add(SET_LIKE_OFF)
                } else {
                    add(SET_LIKE_ON)
                }
            }
            if (reported) {
                add(REPORT_FINISHED)
            } else {
                add(REPORT)
            }
            if (!imageExpired) {
                add(DOWNLOAD)
            }
        }

        /**
         * Same as otherImageMenus without the DOWNLOAD step.
         */
        fun otherCanvasMenus(
            likeAvailable: Boolean,
            reported: Boolean,
            likePressed: Boolean,
        ): List<EMenuDirectMessage> = mutableListOf<EMenuDirectMessage>().apply {
            if (likeAvailable) {
                if (likePressed) {
                    add(SET_LIKE_OFF)
                } else {
                    add(SET_LIKE_ON)
                }
            }
            if (reported) {
                add(REPORT_FINISHED)
            } else {
                add(REPORT)
            }
        }

        /**
         * Menus for other people's messages never include DELETE, and COPY always comes first
         * here.
         */
        fun otherMenus(
            likeAvailable: Boolean,
            reported: Boolean,
            likePressed: Boolean,
        ): List<EMenuDirectMessage> = mutableListOf<EMenuDirectMessage>().apply {
            add(COPY)
            if (likeAvailable) {
                if (likePressed) {
                    add(SET_LIKE_OFF)
                } else {
                    add(SET_LIKE_ON)
                }
            }
            if (reported) {
                add(REPORT_FINISHED)
            } else {
                add(REPORT)
            }
        }

        fun selfUnknownMenus(
        ) = listOf(
            DELETE,
        )

        fun otherUnknownMenus(
            reported: Boolean,
        ) = if (reported) {
            listOf(REPORT_FINISHED)
        } else {
            listOf(REPORT)
        }

        /**
         * Takes no flags; RETRY is always listed before DELETE_Failed.
         */
        fun failedMenus(
        ) = listOf(
            RETRY,
            DELETE_Failed,
        )
    }
}

/**
 * This when has no else branch, so a new constant will not compile until it has a label.
 * DELETE_Failed reuses the delete text.
 */
private fun EMenuDirectMessage.nameRes(): Int {
    return when (this) {
        SET_LIKE_ON -> R.string.direct_message_menu_set_like_on
        SET_LIKE_OFF -> R.string.direct_message_menu_set_like_off
        DOWNLOAD -> R.string.direct_message_menu_download
        REPORT -> R.string.direct_message_menu_report
        REPORT_FINISHED -> R.string.direct_message_menu_report_finished
        DELETE_Failed, DELETE -> R.string.direct_message_menu_delete
        RETRY -> R.string.direct_message_menu_retry
        COPY -> R.string.direct_message_menu_copy
    }
}

@Composable
fun EMenuDirectMessage.Menu(onClick: () -> Unit) {
    // Read on each composition, but used only for the SET_LIKE_ON text color.
    val colorManager = getColorManager()
    Row(
        modifier = Modifier
            .cherrypicClickable {
                // Unlike EMenuComment.MenuItem, this callback receives no argument, so callers
                // must capture which constant the row belongs to.
                onClick.invoke()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (this@Menu) {
            // The like icon takes liked = true for SET_LIKE_ON and liked = false for SET_LIKE_OFF.
            SET_LIKE_ON -> CherrypicLikeIcon(liked = true, size = 40.dp)
            SET_LIKE_OFF -> CherrypicLikeIcon(liked = false, size = 40.dp)
            // Every non-like icon is a 24 dp glyph in a 40 dp box, matching the 40 dp like icons
            // so the labels line up across rows.
            DOWNLOAD -> CherrypicNewIcon(
                resId = R.drawable.new_ic_common_download,
                iconSize = 24.dp,
                size = 40.dp,
            )

            // REPORT and REPORT_FINISHED share a drawable; only the tint, red or gray, shows
            // whether the message was already reported.
            REPORT -> CherrypicNewIcon(
                resId = R.drawable.new_ic_post_menu_report,
                iconSize = 24.dp,
                size = 40.dp,
                tintColor = CHERRYPIC_RED_400,
            )

            REPORT_FINISHED -> CherrypicNewIcon(
                resId = R.drawable.new_ic_post_menu_report,
                iconSize = 24.dp,
                size = 40.dp,
                tintColor = CHERRYPIC_GRAY_400,
            )

            DELETE_Failed, DELETE -> CherrypicNewIcon(
                resId = R.drawable.ic_trash,
                iconSize = 24.dp,
                size = 40.dp,
                tintColor = CHERRYPIC_RED_400,
            )

            RETRY -> CherrypicNewIcon(
                resId = R.drawable.ic_redo,
                iconSize = 24.dp,
                size = 40.dp,
            )

            COPY -> CherrypicNewIcon(
                    resId = R.drawable.ic_copy,
                    iconSize = 24.dp,
                    size = 40.dp,
            )
        }

        CherrypicNewText(
            nameRes(),
            fontSize = 14f,
            lineHeight = 20f,
            color = when (this@Menu) {
                DELETE_Failed, DELETE, REPORT -> CHERRYPIC_RED_400
                SET_LIKE_ON -> colorManager.transparentButtonFGColor
                REPORT_FINISHED -> CHERRYPIC_GRAY_400
                else -> CHERRYPIC_TRUE_BLACK
            },
        )
    }
}
