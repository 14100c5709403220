/*
 * Builds a row of removable image thumbnails for a LazyListScope. Each Uri is loaded into a Bitmap
 * on the IO dispatcher and shown in a bordered, rounded surface, with a remove button on top that
 * passes that Uri to deleteImage. Nothing is removed here: the row changes only when the caller
 * supplies a new list.
 */
package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.theme.newUI.CHERRYPIC_TRUE_WHITE
import com.pellavio.cherrypic.widgets.common.component.surface.CherrypicNewSurface
import com.pellavio.cherrypic.widgets.pages.settingPages.settingPage.view.informationView.CherrypicNewIconButton
import com.bumptech.glide.Glide
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * As a (LazyListScope) -> Unit, an instance can be passed directly as lazy row content.
 */
class ImageItemsBuilder(
    private val images: List<Uri>,
    private val context: Context,
    private val deleteImage: (uri: Uri) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        // Items have no key, so after a deletion each slot shows whatever Uri now sits at its
        // index.
        lazyRow.items(
            count = images.size,
            itemContent = { index ->
                val uri = images[index]
                val bitmap by produceState<Bitmap?>(null, uri) {
                    value = withContext(Dispatchers.IO) {
                        try {
                            // submit().get() blocks the calling thread until Glide finishes
                            // loading, so it runs on IO, once per uri.
                            Glide.with(context).asBitmap().load(uri).submit().get()
                        } catch (e: Exception) {
                            // A failed load leaves the bitmap null, and the empty failure slot
                            // keeps the thumbnail blank.
                            null
                        }
                    }
                }

                Box(modifier = Modifier
                    .size(53.dp)
                    .aspectRatio(1f), contentAlignment = Alignment.TopStart){
                    // Placed bottom-start in the 53dp box, the surface leaves a 13dp margin above
                    // and to the right. Its corner radius is 0.2 × 40 = 8dp.
                    CherrypicNewSurface(
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .size(40.dp)
                            .aspectRatio(1f),
                        shape = RoundedCornerShape((0.2 * 40).dp),
                        border = BorderStroke(width = 1.dp, color = CHERRYPIC_TRUE_WHITE)
                    ) {
                        GlideImage(
                            imageModel = { bitmap },
                            failure = {}
                        )
                    }
                    // At top-end the 26dp button spans x 27–53dp and y 0–26dp, so it overlaps the
                    // surface's top-right corner by 13dp each way.
                    CherrypicNewIconButton(
                        iconRes = R.drawable.ic_remove,
                        modifier = Modifier.align(Alignment.TopEnd),
                        iconSize = 20.dp,
                        size = 26.dp,
                        onClick = {
                            deleteImage(uri)
                        },
                    )
                }
            }
        )
    }
}
