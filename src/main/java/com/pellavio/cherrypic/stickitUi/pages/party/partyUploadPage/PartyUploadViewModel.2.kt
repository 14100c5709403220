/*
 * Holds the party upload screen's state: canvas stickers and their selection, brush settings,
 * drawn points, title, rewards and participant limits. Most of it lives in Compose state holders,
 * which the composable factory below creates and remembers. The factory then hands them to a plain
 * class whose methods change them, so composables reading those holders recompose. The factory
 * must run inside composition; the class itself remembers nothing.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.content.Context
import android.graphics.PointF
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.rememberStateListSaveable
import kotlinx.coroutines.CoroutineScope

class PartyUploadViewModel(
    initialPartyId: Long?,
    val coroutineScope: CoroutineScope,
    val context: Context,
    val partyId: MutableState<Long>,
    val pageMode: MutableState<PartyUploadPageMode>,
    val popupMode: MutableState<PartyUploadPopupMode?>,
    val color: MutableState<String>,
    val stickers: SnapshotStateList<Sticker>,
    val selectedStickerIdx: MutableState<Int?>,
    val currTool: MutableState<PartyTool>,
    val brushType: MutableState<BrushType>,
    val brushSize: MutableState<Int>,
    val brushOpacity: MutableState<Float>,
    val points: SnapshotStateList<PointF?>,
    val title: MutableState<String>,
    val rewardList: SnapshotStateList<PartyRewardItemModel>,
    val description: MutableState<String>,
    val maxParticipants: MutableState<Int>,
    val maxParticipantLimit: MutableState<Int>,
    val stickerEditScale: MutableState<Float>,
    val works: MutableList<PartyWork?>,
) {
    init {
        // A null initial id is stored as -1. Because the factory builds a new instance on each
        // call, this runs every time and overwrites the remembered id with the argument.
        partyId.value = initialPartyId ?: -1
    }

    fun selectStickerInCanvas(idx: Int) {
        // Picking the sticker that is already selected does nothing, so its edit scale is kept.
        // For example, with three stickers and idx 0, that sticker moves to index 2, the selection
        // becomes 2, and the other two shift down by one.
        if (idx != selectedStickerIdx.value) {
            // Move the chosen sticker to the end so it is drawn on top
            stickers.add(stickers.removeAt(idx))
            selectedStickerIdx.value = stickers.size - 1
            stickerEditScale.value = 1f
        }
    }

    fun tryRemoveRewardItemInList(idx: Int) {
        // At least one reward entry is always kept; with one or zero items only a short message is
        // shown and the list is unchanged.
        if (rewardList.size <= 1) {
            Toast.makeText(context, "그림 3장 이상 참여 시도 가능합니다.", Toast.LENGTH_SHORT).show()
        } else {
            rewardList.removeAt(idx)
        }
    }

    fun clearCanvas() {
        // The selection is cleared along with the lists so no index is left pointing into the
        // emptied sticker list; works and brush settings are left as they are.
        selectedStickerIdx.value = null
        stickers.clear()
        points.clear()
    }
}

/**
 * Accepts letters of any script, ASCII digits, whitespace and the listed symbols; any other
 * character stops a whole-string match.
 */
val partyTitleRegex = """[\p{L}0-9!@#$%^&*()\-_+=\[\]{}|;:,.<>/?\s]*$+""".toRegex()

@Composable
fun getPartyUploadViewModel(partyId: Long?): PartyUploadViewModel {
    val coroutineScope = rememberCoroutineScope()
    // The application context is passed in, so toasts shown by the model use it rather than the
    // activity.
    val applicationContext = LocalContext.current.applicationContext
    // This starting value is replaced at once by the constructor's init block.
    val partyIdState = rememberSaveable { mutableLongStateOf(0L) }
    val pageMode = rememberSaveable { mutableStateOf(PartyUploadPageMode.Default) }
    val popupMode = rememberSaveable { mutableStateOf<PartyUploadPopupMode?>(null) }
    val color = rememberSaveable { mutableStateOf("ffffff") }
    val stickers = rememberStateListSaveable { mutableStateListOf<Sticker>() }
    val selectedStickerIdx = rememberSaveable { mutableStateOf<Int?>(null) }
    val currTool = rememberSaveable { mutableStateOf(PartyTool.Paint) }
    val brushType = rememberSaveable { mutableStateOf(BrushType.Pencil) }
    val brushSize = rememberSaveable { mutableIntStateOf(0) }
    val brushOpacity = rememberSaveable { mutableFloatStateOf(0.5f) }
    val points = rememberStateListSaveable { mutableStateListOf<PointF?>() }
    val works = rememberStateListSaveable { mutableStateListOf<PartyWork?>() }
    val title = rememberSaveable { mutableStateOf("") }
    val rewardList = rememberSnapshotStateList<PartyRewardItemModel>()
    val description = rememberSaveable { mutableStateOf("") }
    val maxParticipants = rememberSaveable { mutableIntStateOf(3) }
    val maxParticipantLimit = rememberSaveable { mutableIntStateOf(10) }
    val stickerEditScale = rememberSaveable { mutableFloatStateOf(1f) }
    // A new model object wraps the remembered holders on each composition; state survives because
    // it lives in those holders, not in the object.
    return PartyUploadViewModel(
        partyId,
        coroutineScope,
        applicationContext,
        partyIdState,
        pageMode,
        popupMode,
        color,
        stickers,
        selectedStickerIdx,
        currTool,
        brushType,
        brushSize,
        brushOpacity,
        points,
        title,
        rewardList,
        description,
        maxParticipants,
        maxParticipantLimit,
        stickerEditScale,
        works,
    )
}
