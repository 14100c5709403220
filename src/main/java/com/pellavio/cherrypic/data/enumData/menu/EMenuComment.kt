/*
 * Lists the comment menu actions and builds the menu for one comment from five flags. getMenus
 * appends items in a fixed order: pin or unpin, then report, then delete.
 */
package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuComment {
    DELETE_COMMENT,
    REPORT_COMMENT,
    PIN_COMMENT,
    RELEASE_PIN_COMMENT;

    companion object {
        fun getMenus(
            usingCherrypicer: Boolean,
            selfCreatedPost: Boolean,
            selfCreatedComment: Boolean,
            isSubComment: Boolean,
            isPin: Boolean
        ): List<EMenuComment> {
            val menus = mutableListOf<EMenuComment>()

            // Pin options appear only for a top-level comment on the viewer's own post when
            // usingCherrypicer is true. isPin chooses unpin over pin.
            if (selfCreatedPost && usingCherrypicer && !isSubComment) {
                if (isPin) {
                    menus.add(RELEASE_PIN_COMMENT)
                } else {
                    menus.add(PIN_COMMENT)
                }
            }
            // A comment not written by the viewer gets REPORT_COMMENT, and one written by the
            // viewer gets DELETE_COMMENT, so the list is never empty. For example, a viewer using
            // Cherrypicer who owns the post and opens someone else's unpinned top-level comment
            // gets PIN_COMMENT, REPORT_COMMENT, DELETE_COMMENT.
            if (!selfCreatedComment) {
                menus.add(REPORT_COMMENT)
            }
            if (selfCreatedPost || selfCreatedComment) {
                menus.add(DELETE_COMMENT)
            }

            return menus
        }
    }
}
