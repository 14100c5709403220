package com.pellavio.cherrypic.data.enumData.menu

/**
 * Actions offered on a direct message. The companion builds the list shown for each kind of
 * message, in display order.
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
         * Like is shown only when likeAvailable is true, and likePressed picks OFF or ON. For
         * example (true, true) gives COPY, SET_LIKE_OFF, DELETE.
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
         * DOWNLOAD is added only while the image has not expired, and it always comes after
         * DELETE.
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
         * REPORT_FINISHED replaces REPORT once reported, so exactly one report entry is present.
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
         * Messages from others never get DELETE, and copying is always offered first.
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
         * Used for failed sends. It offers RETRY and DELETE_Failed in place of the usual actions.
         */
        fun failedMenus(
        ) = listOf(
            RETRY,
            DELETE_Failed,
        )
    }
}
