/*
 * Keeps five cached composables for the guest book manage popup: a sample of its body with fixed
 * values, that body placed inside the shared dialog frame, and three centered purchase labels. The
 * labels are BoxScope extensions that take a Color, so the button hosting them chooses the text
 * color and supplies the Box they align in. Each composable is wrapped once by
 * composableLambdaInstance and stored as a field, so every use shares the same instance.
 */
package com.pellavio.cherrypic.widgets.pages.userPages.guestBookPage.view.dialog

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.pellavio.cherrypic.widgets.common.component.dialog.CherrypicNewDialog
import com.pellavio.cherrypic.widgets.common.component.text.StickitText

// Preview content and purchase button labels of the guest book manage popup.
internal object `ComposableSingletons$GuestBookManagePopupComposableKt` {

  internal val `lambda-1`: @Composable()
    () -> Unit = composableLambdaInstance(1708998192, false, @Composable {
      // Every callback is a no-op, and each number goes through rememberUpdatedState to fit a
      // State parameter: itemIndex 0 of total 10, priceSell and priceOrigin both 100, totalPrice
      // 0f, and cherryTicket a State holding null.
      Content(
        modifier= Modifier,
        onNavigateSettingsClick= {},
        onNavigateGuestBookClick= {},
        onNavigateGiftHistoryClick= {},
        onPurchaseGiftClick= {},
        itemIndex= rememberUpdatedState(0),
        total= rememberUpdatedState(10),
        totalPrice= rememberUpdatedState(0.0f),
        priceSell= rememberUpdatedState(100),
        priceOrigin= rememberUpdatedState(100),
        onClose= {},
        cherryTicket= rememberUpdatedState(null),
        pastActivelyAd= true)
    }) as @Composable () -> Unit

  internal val `lambda-2`: @Composable()
    () -> Unit = composableLambdaInstance(67629820, false, @Composable {
      // Puts the sample body from lambda-1 into the shared dialog frame at a fixed 378.dp width.
      // Every optional image, layout and close hook is left null, and neither top scrolling nor
      // bottom padding is enabled.
      CherrypicNewDialog(
        onDismiss= {},
        modifier= Modifier.width(378.dp),
        tag= "guestBookManageDialog",
        imageHolder= null,
        onImageLayout= null,
        modalCloseClick= null,
        topIsScrollable= false,
        bottomPaddingEnabled= false,
        onFirstDraw= `lambda-1`)
    }) as @Composable () -> Unit

  internal val `lambda-3`:
@Composable()
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(877565991, false, run {
      // The run block builds the label as a typed BoxScope lambda and returns it, so align can be
      // called on the receiver and the cast matches; the Color argument comes from the caller.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.common_purchase_button,
        modifier= Modifier
          .then(
            Modifier
              	          .align(Alignment.Center)
              	          .padding(horizontal = 20.dp, vertical = 8.dp)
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
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(1212938370, false, run {
      // Same layout as lambda-3, but at 15.sp instead of 16.sp and with the cherrypicer ticket
      // purchase string.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.name_ticket_view_purchase_cherrypicer,
        modifier= Modifier
          .then(
            Modifier
              	          .align(Alignment.Center)
              	          .padding(horizontal = 20.dp, vertical = 8.dp)
          ),
        color= color,
        typographyStickit= ETypographyStickit.newStyle(
        			fontSize = 15.sp,
        			lineHeight = 20.sp,
        			fontWeight = FontWeight(700),
        			textAlign = TextAlign.Center
        		))
      }
      content
    }) as @Composable BoxScope.(color: Color) -> Unit

  internal val `lambda-5`:
@Composable()
    (BoxScope.(color: Color) -> Unit) = composableLambdaInstance(1907129465, false, run {
      // Differs from lambda-4 only in its string resource; size, weight and padding are the same.
      val content: @Composable BoxScope.(color: Color) -> Unit = { color ->
      StickitText(
        text= R.string.name_ticket_view_purchase_cherry_style,
        modifier= Modifier
          .then(
            Modifier
              	          .align(Alignment.Center)
              	          .padding(horizontal = 20.dp, vertical = 8.dp)
          ),
        color= color,
        typographyStickit= ETypographyStickit.newStyle(
        			fontSize = 15.sp,
        			lineHeight = 20.sp,
        			fontWeight = FontWeight(700),
        			textAlign = TextAlign.Center
        		))
      }
      content
    }) as @Composable BoxScope.(color: Color) -> Unit
}
