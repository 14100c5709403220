/*
 * Holds reusable composable contents for the deleted party content page: five icon-only slots and
 * three icon-plus-label menu rows. Each is a BoxScope lambda that takes a Color, so a caller draws
 * it inside a Box and supplies the tint. Most of them apply that color to their icon and text, but
 * the back icon and the edit row ignore it. Because they are vars in an object, each lambda is
 * created once and shared by every call site.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.page

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import anse.yeeun.stickit.ui.R as UiR
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY30
import com.pellavio.cherrypic.widgets.common.component.image.CherrypicNewIcon
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Button contents shared by the deleted party content page.
internal object ComposableSingletonsDeletedPartyContentPage {
    /**
     * Back icon: no tint is passed, so the color argument has no effect here and the icon keeps
     * CherrypicNewIcon's default tint.
     */
    internal var lambda_1: @Composable BoxScope.(Color) -> Unit = { color: Color -> CherrypicNewIcon(UiR.drawable.party_content_page_back_icon, vectorWidth = 12.dp, size = 32.dp) }
    /**
     * The four action icons share a 42 dp box while their vector widths differ (20, 22, 22 and 27
     * dp), so each takes the same footprint whatever its artwork width.
     */
    internal var lambda_2: @Composable BoxScope.(Color) -> Unit = { color: Color -> CherrypicNewIcon(UiR.drawable.party_content_page_source_icon, vectorWidth = 20.dp, size = 42.dp, tint = color) }
    internal var lambda_3: @Composable BoxScope.(Color) -> Unit = { color: Color -> CherrypicNewIcon(UiR.drawable.party_content_page_like_icon, vectorWidth = 22.dp, size = 42.dp, tint = color) }
    internal var lambda_4: @Composable BoxScope.(Color) -> Unit = { color: Color -> CherrypicNewIcon(UiR.drawable.party_content_page_share_icon, vectorWidth = 22.dp, size = 42.dp, tint = color) }
    internal var lambda_5: @Composable BoxScope.(Color) -> Unit = { color: Color -> CherrypicNewIcon(UiR.drawable.party_content_page_ect_icon, vectorWidth = 27.dp, size = 42.dp, tint = color) }
    /**
     * Edit menu row. The edit, delete and report rows share this Row setup, so a row with a short
     * label still measures at least 120 dp wide.
     */
    internal var lambda_6: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            Row(
                Modifier
                    .widthIn(min = 120.dp)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // Icon and label use the fixed STICKIT_GRAY30 rather than the passed color, so
                // this row looks the same whatever color the caller supplies.
                CherrypicNewIcon(
                    UiR.drawable.my_page_edit_icon,
                    vectorWidth = 18.dp,
                    size = 40.dp,
                    tint = STICKIT_GRAY30
                )
                Spacer(Modifier.width(10.dp))
                // Bold 14 sp text with a 20 sp line height, the same style the delete and report
                // rows use.
                StickitText(
                    textResId = R.string.post_page_self_post_menu_edit,
                    textColor = STICKIT_GRAY30,
                    textStyle = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                )
                // Width works out to 10 padding + 40 icon + 10 gap + label + 15 gap + 10 padding =
                // 85 dp plus the label. widthIn comes before padding, so the 120 dp minimum
                // includes the padding, and only labels narrower than 35 dp get extra width.
                Spacer(Modifier.width(15.dp))
            }
        }
    internal var lambda_7: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            Row(
                Modifier
                    .widthIn(min = 120.dp)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // Delete row: unlike the edit row, both the icon and the label take the caller's
                // color.
                CherrypicNewIcon(UiR.drawable.profile_edit_delete_icon, vectorWidth = 24.dp, size = 40.dp, tint = color)
                Spacer(Modifier.width(10.dp))
                StickitText(
                    textResId = R.string.post_page_comment_menu_delete,
                    textColor = color,
                    textStyle = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                )
                Spacer(Modifier.width(15.dp))
            }
        }
    internal var lambda_8: @Composable BoxScope.(Color) -> Unit = { color: Color ->
            Row(
                Modifier
                    .widthIn(min = 120.dp)
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                // Report row with the same spacing as the rows above, with its icon and label
                // tinted by the passed color.
                CherrypicNewIcon(UiR.drawable.all_report_icon, vectorWidth = 40.dp, size = 24.dp, tint = color)
                Spacer(Modifier.width(10.dp))
                StickitText(
                    textResId = R.string.post_page_comment_menu_report,
                    textColor = color,
                    textStyle = ETypographyStickit.newStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Start)
                )
                Spacer(Modifier.width(15.dp))
            }
        }
}
