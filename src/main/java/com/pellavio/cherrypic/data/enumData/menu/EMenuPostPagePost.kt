/*
 * Post-page menu actions, each carrying a test tag.
 */
package com.pellavio.cherrypic.data.enumData.menu

enum class EMenuPostPagePost(
    val tag: String
) {

    BLOCK("post page post menu block"),
    BLOCKED("post page post menu blocked"),
    REPORT("post page post menu report"),
    ;

    companion object {
        fun menus(blocked: Boolean): List<EMenuPostPagePost> {
            // REPORT always comes last; the first item is BLOCKED when blocked is true, otherwise
            // BLOCK.
            return if (blocked) listOf(BLOCKED, REPORT) else listOf(BLOCK, REPORT)
        }
    }
}
