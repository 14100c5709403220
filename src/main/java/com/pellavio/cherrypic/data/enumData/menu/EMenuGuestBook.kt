/*
 * Defines the two actions in a guest book entry's menu. It picks which actions a viewer may see
 * from their role and draws each one as a clickable row with an icon and a label. getMenus builds
 * the list, and the caller renders each entry with Menu, which hands the tapped value back through
 * onClickMenu.
 */
package com.pellavio.cherrypic.data.enumData.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.utils.compose.cherrypicClickable
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

enum class EMenuGuestBook (
    val tag: String
){
    REPORT("guest book menu report"),
    DELETE("guest book menu delete")
    ;
    companion object{
        /**
         * REPORT needs enabled true, a viewer who is not the author, and an author who has not
         * signed out. DELETE needs owner or author. For example, an owner viewing another person's
         * entry with enabled true gets [REPORT, DELETE], while an author gets only [DELETE]. With
         * enabled false and neither role, the list is empty.
         */
        fun getMenus(enabled: Boolean, isOwner: Boolean, isAuthor: Boolean, authorSignOut: Boolean):List<EMenuGuestBook>{
            val menus = mutableListOf<EMenuGuestBook>()
            if (enabled && !isAuthor && !authorSignOut) menus.add(REPORT)
            if (isOwner || isAuthor) menus.add(DELETE)
            return menus
        }
    }
}

/**
 * Maps each value to its label string resource. Both whens are exhaustive, so a new value needs a
 * branch here and in Icon.
 */
private fun EMenuGuestBook.textRes(): Int = when (this) {
    EMenuGuestBook.REPORT -> R.string.guest_book_menu_report
    EMenuGuestBook.DELETE -> R.string.guest_book_menu_delete
}

@Composable
private fun EMenuGuestBook.Icon() {
    when (this) {
        EMenuGuestBook.REPORT -> CherrypicNewIcon(anse.yeeun.stickit.ui.R.drawable.all_report_icon, size = 24.dp, boxSize = 40.dp, color = STICKIT_GRAY30)
        EMenuGuestBook.DELETE -> CherrypicNewIcon(anse.yeeun.stickit.ui.R.drawable.profile_edit_delete_icon, size = 24.dp, boxSize = 40.dp, color = STICKIT_GRAY30)
    }
}


@Composable
fun EMenuGuestBook.Menu(
    onClickMenu: (EMenuGuestBook) -> Unit
) {
    // Captures the receiver under a plain name so the click lambda passes this enum value to
    // onClickMenu.
    val thisMenu = this

    Row(
        modifier = Modifier
            .cherrypicClickable {
                onClickMenu(thisMenu)
            }
            .widthIn(min = 120.dp)
            .padding(start = 2.dp, top = 5.dp, end = 10.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon()
        Spacer(modifier = Modifier.width(2.dp))
        StickitText(
            resource = this@Menu.textRes(),
            color = STICKIT_GRAY30,
            typo = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(700), TextAlign.Start)
        )
    }

}
