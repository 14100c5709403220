package com.pellavio.cherrypic.widgets.pages.directMessagePage.view.view.chatRoomView

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext

import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.models.vo.directMessage.DirectMessageDraftValue
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun getChatRoomViewModel(): ChatRoomViewModel{
    val chatViews = rememberSnapshotStateList<Uri>()
    val chat = rememberSaveable{ mutableStateOf("") }
    // The sending and failed lists use remember, not rememberSaveable, so they are lost when the
    // state is recreated, while the chat text and pagination token survive.
    val sendingChatViews = remember { mutableStateListOf<DirectMessageDraftValue>() }
    val failedChatViews = remember { mutableStateListOf<DirectMessageDraftValue>() }
    val isFirstChatError = rememberSaveable { mutableStateOf(false) }
    val chatPageMetaPaginationToken = rememberSaveable { mutableStateOf<String?>(null) }
    // The application context is taken so the view model never holds onto the activity.
    val context = LocalContext.current.applicationContext
    val userData = getUserInfo()
    val coroutineScope = rememberCoroutineScope()
    val repositoryProvider = getRepositoryProvider()

    return ChatRoomViewModel(
        appContext = context,
        _messageDraft = chat,
        _sendingMessages = sendingChatViews,
        _failedMessages = failedChatViews,
        _sendingImages = chatViews,
        _selectedChatRoomId = chatPageMetaPaginationToken,
        _emptySkip = isFirstChatError,
        userDefault = userData,
        repoProvider = repositoryProvider,
        viewModelScope = coroutineScope
    )
}


suspend fun getBitmapBy(
    @ApplicationContext context: Context,
    url: String
): Bitmap? {
    // The time-based signature and the disabled disk and memory caches force every call to decode
    // afresh, so a changed image at the same url is never served stale.
    val builder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).load(url)
    val bitmap = builder.submit()
    // Any load failure, including a bad url or a network error, yields null instead of throwing;
    // the Uri and File versions propagate exceptions.
    return try {
        withContext(Dispatchers.IO) {
            bitmap.get()
        }
    } catch (e: Exception) {
        null
    }
}


suspend fun getBitmapBy(
    @ApplicationContext context: Context,
    uri: Uri
): Bitmap {
    val builder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).load(uri)

    val centerBuilder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).centerCrop().load(uri)

    val bitmap = builder.submit()
    // This first full-size load exists only to read the source dimensions; a second request then
    // reloads at the target size.
    var input = bitmap.get()
    val width = input.width
    val height = input.height

    val maxSize = 1024
    val largerSide = max(width, height)
    val smallerSide = min(width, height)

    // Scale the longer side down to maxSize; images whose shorter side would become too thin are center-cropped
    if(largerSide > maxSize){
        // Float division matters here, because integer division would make ratio 0 for any larger
        // side above 1024.
        val ratio = maxSize.toFloat() / largerSide
        val aspectRatio = smallerSide * ratio
        // The shorter side, once scaled by ratio, must stay above 10 px to keep the proportions.
        // For example, 4000x3000 gives ratio 0.256 and a shorter side of 768, so the result is
        // 1024x768.
        if(aspectRatio > 10f){
            if(width > height) {
                val newHeight = (smallerSide * ratio).toInt()
                input = builder.submit(maxSize, newHeight).get()
            }else{
                val newWidth = (smallerSide * ratio).toInt()
                input = builder.submit(newWidth, maxSize).get()
            }

        }else{
            // At or under 10 px the image is center-cropped to a fixed 1024x10 or 10x1024 strip
            // instead. For example, 20000x100 scales its shorter side to 5.12, so it lands here.
            input =  if(width > height){
                centerBuilder.submit(maxSize, 10).get()
            }else{
                centerBuilder.submit(10, maxSize).get()
            }
        }
    }

    return input
}

suspend fun getBitmapBy(
    @ApplicationContext context: Context,
    file: File
): Bitmap {
    val builder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).load(file)

    val centerBuilder = Glide.with(context).asBitmap().apply(
        RequestOptions()
            .signature(ObjectKey(System.currentTimeMillis()))
            .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    ).centerCrop().load(file)

    val bitmap = builder.submit()
    var input = bitmap.get()
    val width = input.width
    val height = input.height

    val maxSize = 1024
    val largerSide = max(width, height)
    val smallerSide = min(width, height)

    // Scale the longer side down to maxSize; images whose shorter side would become too thin are center-cropped
    if(largerSide > maxSize){
        val ratio = maxSize.toFloat() / largerSide
        val aspectRatio = smallerSide * ratio
        if(aspectRatio > 10f){
            if(width > height) {
                val newHeight = (smallerSide * ratio).toInt()
                input = builder.submit(maxSize, newHeight).get()
            }else{
                val newWidth = (smallerSide * ratio).toInt()
                input = builder.submit(newWidth, maxSize).get()
            }

        }else{
            input =  if(width > height){
                centerBuilder.submit(maxSize, 10).get()
            }else{
                centerBuilder.submit(10, maxSize).get()
            }
        }
    }

    return input
}

/**
 * Fixed names of the files that chat state is saved to; changing one makes data already stored
 * under the old name unreachable.
 */
const val DIRECT_MESSAGE_IMAGE_MAX_COUNT = 10
const val MESSAGES_TEMP_FILE_NAME = "chatTemp.txt"
const val MESSAGES_TEMP_NEW_FILE_NAME = "chatTempMessages.txt"
const val REPORTED_MESSAGES_FILE_NAME = "reportedMessages.txt"
const val FAILED_MESSAGES_FILE_NAME = "failedMessages.txt"
const val DRAFT_MESSAGE_FILE_NAME = "draftMessage.txt"
