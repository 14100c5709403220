/*
 * Draws the party information editor as a lazy list with two items: a thumbnail card above a
 * tappable description, then a period picker built from a button and a dropdown menu. The party's
 * period in days is turned into an index into PERIOD_LIST and kept in local state. That index
 * drives both the button label and which menu row is highlighted. Taps are passed up through the
 * openEditDescription and setPartyPeriod callbacks. The highlighted period is recomputed only when
 * the party argument changes, because that is when the LaunchedEffect runs again.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage.page.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY100
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY0
import com.pellavio.cherrypic.data.theme.color.STICKIT_GRAY50
import com.pellavio.cherrypic.data.theme.color.STICKIT_PINK_BRUSH
import com.pellavio.cherrypic.data.theme.color.JUST_GRAYD9
import com.pellavio.cherrypic.utils.compose.stickitClickable
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.common.component.text.StickitText
import com.skydoves.landscapist.glide.GlideImage

/**
 * 파티 정보 설정 뷰
 * @param openSelectThumbnailDialog 다이얼로그 셋팅하기
 * @param description 파티 설명
 * @param thumbnail 썸네일 이미지 모델
 * @param party 파티 모델
 */
@Composable
fun EditInformationView(
  description: State<String>,
  openSelectThumbnailDialog: (SheetBehaviorState) -> Unit,
  openEditDescription: () -> Unit,
  setPartyPeriod: (Int?) -> Unit,
  thumbnail: () -> Any?,
  party: PartyModel?
) {
  // Used below as the click key for the period button.
  val openSelectThumbnailDialogString = "openSelectThumbnailDialog"
  // Null means no period is selected, so the button shows the prompt text instead of a day count.
  var targetIndex by remember { mutableStateOf<Int?>(null) }

  // Keyed on party, so it runs again whenever a different party value arrives. A period of 1, 3 or
  // 7 becomes position 0, 1 or 2; for example, period 3 gives index 1. Any other period, or a null
  // party, clears the selection.
  LaunchedEffect(party){
    targetIndex = when(party?.period){
      1 -> 0
      3 -> 1
      7 -> 2
      else -> null
    }
  }
  LazyColumn {
    item {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        // Fixed 170 by 282 dp card with a gray background that shows behind the image while it
        // loads or when there is none.
        CherrypicNewSurface(
          modifier = Modifier
            .size(width = 170.dp, height = 282.dp),
          shape = RoundedCornerShape(8.dp),
          color = STICKIT_GRAY100,
          shadowElevation = 4.dp,
        ) {
          // Receives the thumbnail provider itself rather than a value, so the image comes from
          // whatever that lambda returns.
          GlideImage(
            imageModel = thumbnail,
            modifier = Modifier
              .fillMaxSize(),
          )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Shows the stored description, or the hint string when it is empty. The color check below
        // uses the same emptiness test, so the hint is drawn in the lighter gray. The whole fixed
        // 100 dp box opens the description editor.
        StickitText(
          text = description.value.let { currentDescription ->
            if (currentDescription.isNotEmpty())
              currentDescription
            else
              stringResource(id = R.string.party_upload_description_hint_party)
          },
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .height(100.dp)
            .stickitClickable(
              key = "openEditDescription",
              onClick = openEditDescription
            ),
          color = if (description.value.isEmpty()) STICKIT_GRAY50 else STICKIT_GRAY0,
          eTypographyStickit = ETypographyStickit.newStyle(14.sp, 20.sp, FontWeight(500), TextAlign.Start)
        )
        Spacer(modifier = Modifier.height(8.dp))
      }
      Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = JUST_GRAYD9,
      )
    }
    item {
      // Open state of the dropdown, remembered within this list item only; it also flips the
      // chevron between up and down.
      var houseExpand by remember { mutableStateOf(false) }
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 20.dp)
      ) {
        StickitText(
          text = stringResource(id = R.string.party_upload_period),
          modifier = Modifier
            .padding(vertical = 20.dp),
          color = STICKIT_GRAY0,
          eTypographyStickit = ETypographyStickit.Subtitle2
        )
        Box(
          modifier = Modifier
            .fillMaxWidth()
        ) {
          // Tapping toggles the menu. The label reads the PERIOD_LIST entry at targetIndex
          // followed by " 일".
          StickitButton(
            modifier = Modifier
              .background(
                Color.White,
                shape = RoundedCornerShape(4.dp)
              )
              .stickitClickable(
                key = openSelectThumbnailDialogString,
                onClick = { houseExpand = !houseExpand }
              ),
            isEnabled = true,
            contentModifier = Modifier
              .padding(
                horizontal = 24.33.dp,
                vertical = 14.33.dp,
              ),
            expandWidth = true,
            contentHorizontalArrangement = Arrangement.SpaceBetween
          ) { color ->
            StickitText(
              text = if (targetIndex != null)
                PERIOD_LIST[targetIndex!!].toString() + " 일"
              else
                "원하시는 사진의 기간을 선택해주세요!" ,
              color = color
            )
            StickitIcon(
              imageVector = if (houseExpand)
                Icon.ChevronUp
              else
                Icon.ChevronDown,
              tint = color,
              description = "open filter"
            )
          }
          // Width is the screen width minus 40 dp, which matches the 20 dp horizontal padding on
          // each side of the enclosing column.
          DropdownMenu(
            modifier = Modifier
              .width(with(LocalConfiguration.current) { this.screenWidthDp.dp } - 40.dp),
            expanded = houseExpand,
            offset = DpOffset(0.dp, 0.dp),
            onDismissRequest = {
              houseExpand = false
            }
          ) {
            // One row for each PERIOD_LIST entry. The row whose index equals targetIndex gets the
            // pink brush; the others get a solid white two-stop gradient, since background here
            // takes a Brush.
            for (i in PERIOD_LIST.indices) {
              val period = PERIOD_LIST[i]
              // Clicking passes the period value to setPartyPeriod. It does not change houseExpand
              // or targetIndex, so the menu stays open and the highlight waits for a new party.
              StickitButton(
                isEnabled = true,
                contentModifier = Modifier
                  .background(if (i == targetIndex) STICKIT_PINK_BRUSH else Brush.linearGradient(listOf(Color.White,Color.White))),
                expandWidth = true,
                onClick = {
                  setPartyPeriod(period)
                },
                content = { color ->
                  StickitText(
                    text = String.format(stringResource(id = R.string.template_party_period_item), period),
                    modifier = Modifier
                      .padding(horizontal = 30.dp, vertical = 12.dp),
                    color = color,
                    eTypographyStickit = ETypographyStickit.newStyle(16.14.sp, 24.21.sp, FontWeight(500), TextAlign.Right)
                  )
                }
              )
            }
          }
        }
        // Space below the period picker at the end of the list.
        Spacer(modifier = Modifier.height(44.dp))
      }
    }
  }
}
