/*
 * Keeps six cached composables for the guest book send popup: one sample of the popup with no-op
 * callbacks, four centered button labels and one empty slot. Each label is a BoxScope extension
 * that takes its text color from the hosting button and aligns itself in that button's Box.
 * Wrapping by composableLambdaInstance happens once per field, so repeated uses share a single
 * instance.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.ETypographyStickit
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Preview content and donation/send button labels of the guest book send popup.
internal object `ComposableSingletons$GuestBookSendPopupComposableKt` {

  internal val `lambda-1`: @Composable()
    () -> Unit = composableLambdaInstance(-2127632036, false, @Composable {
      // totalPrice must be a State, so the fixed 0 goes through rememberUpdatedState, while
      // isEnded false and the fixed file name are passed as plain values.
      GuestBookSendPopupComposable(
        sendDonation= {},
        cancelDonation= {},
        startDonation= {},
        totalPrice= rememberUpdatedState(0),
        isEnded= false,
        fileName= "elipse3")
    }) as @Composable () -> Unit

  internal val `lambda-2`:
@Composable()
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(-1461622552, false, run {
      // Padding of 20.dp by 8.dp comes first and align is appended through then, so the padded
      // text is centered in the Box as a whole. The run block returns the typed lambda so the cast
      // matches.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.guest_book_page_end_donation_button,
        modifier= Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
          .then(
            Modifier
              	          .align(Alignment.Center)
          ),
        color= color,
        typographyStickit= ETypographyStickit.newStyle(
        			fontSize = 16.sp,
        			lineHeight = 20.sp,
        			fontWeight = FontWeight(700),
        			textAlign = TextAlign.Center
        		))
      }
      content
    }) as @Composable BoxScope.(color: Color) -> Unit

  internal val `lambda-3`:
@Composable()
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(-298888929, false, run {
      // Send label at 16.sp bold, built the same way as lambda-2 but with a different string
      // resource.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.guest_book_page_send_button,
        modifier= Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
          .then(
            Modifier
              	          .align(Alignment.Center)
          ),
        color= color,
        typographyStickit= ETypographyStickit.newStyle(
        			fontSize = 16.sp,
        			lineHeight = 20.sp,
        			fontWeight = FontWeight(700),
        			textAlign = TextAlign.Center
        		))
      }
      content
    }) as @Composable BoxScope.(color: Color) -> Unit

  internal val `lambda-4`:
@Composable()
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(-2109973199, false, run {
      // Start-donation label, styled exactly like the end-donation and send labels.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.guest_book_page_start_donation_button,
        modifier= Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
          .then(
            Modifier
              	          .align(Alignment.Center)
          ),
        color= color,
        typographyStickit= ETypographyStickit.newStyle(
        			fontSize = 16.sp,
        			lineHeight = 20.sp,
        			fontWeight = FontWeight(700),
        			textAlign = TextAlign.Center
        		))
      }
      content
    }) as @Composable BoxScope.(color: Color) -> Unit

  internal val `lambda-5`:
@Composable()
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(-142285016, false, run {
      // Same string and styling as lambda-3, held as its own separate instance.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.guest_book_page_send_button,
        modifier= Modifier.padding(horizontal = 20.dp, vertical = 8.dp)
          .then(
            Modifier
              	          .align(Alignment.Center)
          ),
        color= color,
        typographyStickit= ETypographyStickit.newStyle(
        			fontSize = 16.sp,
        			lineHeight = 20.sp,
        			fontWeight = FontWeight(700),
        			textAlign = TextAlign.Center
        		))
      }
      content
    }) as @Composable BoxScope.(color: Color) -> Unit

  /**
   * Accepts a Color and emits nothing, so passing it fills a (Color) -> Unit slot with no visible
   * content.
   */
  internal val `lambda-6`:
@Composable()
    (Color) -> Unit = composableLambdaInstance(707721209, false, @Composable { _: Color ->
    }) as @Composable (Color) -> Unit
}
