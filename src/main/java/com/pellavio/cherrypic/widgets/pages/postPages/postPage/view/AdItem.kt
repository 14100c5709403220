/*
 * Shows a native ad inside Compose by inflating an XML ad layout through AndroidViewBinding. It
 * picks a phone layout, or on tablets a landscape or portrait layout. In each factory the root
 * registers its call-to-action, media, icon and headline views and attaches the ad if there is
 * one. Each update fills in media, icon, headline and body, with placeholder views, drawables and
 * strings for a null ad or null field. It then re-attaches the ad and requests a layout 400 ms
 * later, in a coroutine tied to the composition.
 */
package com.pellavio.cherrypic.widgets.pages.postPages.postPage.view

import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.databinding.PostMobileAdmobBinding
import com.pellavio.cherrypic.databinding.PostTabletLandscapeAdmobBinding
import com.pellavio.cherrypic.databinding.PostTabletPortraitAdmobBinding
import com.pellavio.cherrypic.utils.compose.isLandScape
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AdPhoneItem(ad: NativeAd?) {
    // The scope is tied to this composable, so pending coroutines are cancelled when it leaves the
    // composition; every run of update launches one more.
    val scope = rememberCoroutineScope()

    AndroidViewBinding(
        factory = { inflater, parent, attachToParent ->
            PostMobileAdmobBinding
                .inflate(inflater, parent, attachToParent)
                .apply {
                    // The asset views are registered before the ad is attached; the factory runs
                    // once, so the ad captured here matters only for the first inflation.
                    root.apply {
                        setCallToActionView(adCallToAction)
                        setMediaView(adMedia)
                        setIconView(adAppIcon)
                        setHeadlineView(adHeadline)

                        // With a null ad the root has no ad attached until an update call sees a
                        // non-null one.
                        ad?.let { setNativeAd(it) }
                    }
                }

        },
        update = {
            val mediaContent = ad?.mediaContent
            if(mediaContent != null){
                // INVISIBLE rather than GONE keeps both views taking space, so switching between
                // real media and the placeholder does not change the layout size.
                adMedia.visibility = View.VISIBLE
                adMediaNull.visibility = View.INVISIBLE

                adMedia.setMediaContent(mediaContent)
            }
            else{
                adMedia.visibility = View.INVISIBLE
                adMediaNull.visibility = View.VISIBLE
            }

            val logoIcon = ad?.icon
            adAppIcon.apply {
                // The placeholder drawable is used when the ad, its icon or the icon's drawable is
                // null.
                logoIcon?.drawable?.let { setImageDrawable(it) }
                    ?: setImageResource(anse.yeeun.stickit.ui.R.drawable.ic_common_user_profile_null)
            }

            adHeadline.text = ad?.headline ?: adHeadline.context.getText(R.string.common_ad_headline_null)
            adBody.text = ad?.body ?: adBody.context.getText(R.string.common_ad_body_null)

            scope.launch(Dispatchers.Main){
                // The ad is attached again after the text and media above change; with a null ad
                // only the delayed requestLayout runs.
                root.apply {
                    ad?.let { setNativeAd(it) }
                    // delay suspends the coroutine without blocking the main thread, then
                    // requestLayout asks for a fresh measure pass.
                    delay(400L)
                    requestLayout()
                }
            }
        }
    )
}

/**
 * As an extension on BoxWithConstraintsScope, it reads maxWidth and maxHeight from the enclosing
 * box to size the landscape media area.
 */
@Composable
fun BoxWithConstraintsScope.AdTabletItem(ad: NativeAd?) {
    val scope = rememberCoroutineScope()

    if(isLandScape()){
        val mediaHeight = 324.dp
        val gap = 15.dp
        val padding = 26.dp
        // Thumbnail takes the full height unless the row would no longer fit the width
        val thumbnailWidth = if(this.maxHeight * 1f + gap + mediaHeight + (padding * 2) < this.maxWidth){
            this.maxHeight * 1f
        }else{
            maxWidth - mediaHeight - gap - (padding * 2)
        }
        // The density is read here because the update lambda is not composable and cannot read
        // LocalDensity itself.
        val localDensity = LocalDensity.current

        AndroidViewBinding(
            modifier = Modifier.padding(vertical = 20.dp),
            factory = { inflater, parent, attachToParent ->
                PostTabletLandscapeAdmobBinding
                    .inflate(inflater, parent, attachToParent)
                    .apply {
                        root.apply {
                            setCallToActionView(adCallToAction)
                            setMediaView(adMedia)
                            setIconView(adAppIcon)
                            setHeadlineView(adHeadline)

                            ad?.let { setNativeAd(it) }
                        }
                    }

            },
            update = {
                adMediaContainer.layoutParams = LinearLayout.LayoutParams(
                    with(localDensity){
                        // LayoutParams takes pixels, so both dp sizes are converted. The height
                        // subtracts twice the 20dp vertical padding set on the modifier, so a
                        // 400dp box gives a 360dp-high container.
                        thumbnailWidth.toPx().toInt()
                    },
                    with(localDensity){
                        (maxHeight - (20.dp * 2)).toPx().toInt()
                    }
                )


                val mediaContent = ad?.mediaContent
                if(mediaContent != null){
                    adMedia.visibility = View.VISIBLE
                    adMediaNull.visibility = View.INVISIBLE

                    adMedia.setMediaContent(mediaContent)
                }
                else{
                    adMedia.visibility = View.INVISIBLE
                    adMediaNull.visibility = View.VISIBLE
                }

                val logoIcon = ad?.icon
                adAppIcon.apply {
                    logoIcon?.drawable?.let { setImageDrawable(it) }
                        ?: setImageResource(anse.yeeun.stickit.ui.R.drawable.ic_common_user_profile_null)
                }

                adHeadline.text = ad?.headline ?: adHeadline.context.getText(R.string.common_ad_headline_null)
                adBody.text = ad?.body ?: adBody.context.getText(R.string.common_ad_body_null)


                scope.launch(Dispatchers.Main){
                    root.apply {
                        ad?.let { setNativeAd(it) }
                        delay(400L)
                        requestLayout()
                    }
                }
            }
        )
    }
    else{
        // The portrait layout keeps its XML sizes and sets no layout params, but it otherwise
        // fills in and re-attaches the ad the same way as the other variants.
        AndroidViewBinding(
            factory = { inflater, parent, attachToParent ->
                PostTabletPortraitAdmobBinding
                    .inflate(inflater, parent, attachToParent)
                    .apply {
                        root.apply {
                            setCallToActionView(adCallToAction)
                            setMediaView(adMedia)
                            setIconView(adAppIcon)
                            setHeadlineView(adHeadline)

                            ad?.let { setNativeAd(it) }
                        }
                    }

            },
            update = {
                val mediaContent = ad?.mediaContent
                if(mediaContent != null){
                    adMedia.visibility = View.VISIBLE
                    adMediaNull.visibility = View.INVISIBLE

                    adMedia.setMediaContent(mediaContent)
                }
                else{
                    adMedia.visibility = View.INVISIBLE
                    adMediaNull.visibility = View.VISIBLE
                }

                val logoIcon = ad?.icon
                adAppIcon.apply {
                    logoIcon?.drawable?.let { setImageDrawable(it) }
                        ?: setImageResource(anse.yeeun.stickit.ui.R.drawable.ic_common_user_profile_null)
                }

                adHeadline.text = ad?.headline ?: adHeadline.context.getText(R.string.common_ad_headline_null)
                adBody.text = ad?.body ?: adBody.context.getText(R.string.common_ad_body_null)

                scope.launch(Dispatchers.Main){
                    root.apply {
                        ad?.let { setNativeAd(it) }
                        delay(400L)
                        requestLayout()
                    }
                }
            }
        )
    }
}
