/*
 * Backs the party upload screen by keeping a native drawing canvas, its stickers, the party form
 * fields and a queue of pending PartyWork items, all in Compose state objects that
 * getPartyUploadViewModel creates and passes in. initialize must run first: it creates the canvas
 * and queues an InitializeWork, then, for an existing party, queues background and sticker works
 * built from the server's data. Queued works are taken out in arrival order through getWork.
 * uploadParty renders the canvas and stickers into PNG files and either adds content to an
 * existing party or creates a new one, driving uploadProgress along the way. destroy frees the
 * stickers and the canvas and resets the address to 0.
 */
package com.pellavio.cherrypic.stickitUi.pages.party.partyUploadPage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import com.pellavio.cherrypic.CherrypicApp
import com.pellavio.cherrypic.NativeBox
import com.pellavio.cherrypic.data.test.getDescriptionOverflowMessage
import com.pellavio.cherrypic.extensions.base.StickitViewModelBase
import com.pellavio.cherrypic.extensions.base.onDisconnectedSafe
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardItemModel
import com.pellavio.cherrypic.models.dto.repo.party.PartyRewardModel
import com.pellavio.cherrypic.nativeCreateCanvas
import com.pellavio.cherrypic.nativeDestroyCanvas
import com.pellavio.cherrypic.nativeGetBackground
import com.pellavio.cherrypic.nativeGetBackgroundScale
import com.pellavio.cherrypic.nativeGetBackgroundX
import com.pellavio.cherrypic.nativeGetBackgroundY
import com.pellavio.cherrypic.nativeGetCanvasBitmap
import com.pellavio.cherrypic.nativeGetLayerCorners
import com.pellavio.cherrypic.nativeGetRenderedLayer
import com.pellavio.cherrypic.nativeUpdateCanvas
import com.pellavio.cherrypic.repositories.repo.PartyItemInfo
import com.pellavio.cherrypic.utils.apiState.isNotSuccessFul
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import com.pellavio.cherrypic.utils.snapshotStateList.rememberStateListSaveable
import com.pellavio.cherrypic.widgets.pages.canvasPage.resize
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * A null partyId, or a negative one, makes uploadParty create a new party; a partyId of zero or
 * more makes initialize load that party and makes uploadParty add content to it. All state lives
 * in the passed-in holders, so a rebuilt instance over the same holders sees the same data.
 */
class PartyUploadViewModel(
    private val partyId: Long?,
    override val viewModelScope: CoroutineScope,
    override val appContext: Context,
    var address: MutableState<Long>,
    var pageMode: MutableState<PartyUploadPageMode>,
    var popupMode: MutableState<PartyUploadPopupMode?>,
    var backgroundData: MutableState<String?>,
    var stickers: SnapshotStateList<Sticker>,
    var stickerIndex: MutableState<Int?>,
    var tool: MutableState<PartyTool>,
    var brushType: MutableState<BrushType>,
    var color: MutableState<Int>,
    var radius: MutableState<Float>,
    var points: SnapshotStateList<PointF>,
    private val _description: MutableState<String>,
    private val _rewards: SnapshotStateList<PartyRewardItemModel>,
    private val _title: MutableState<String>,
    private val _partyPeriod: MutableState<Int>,
    private val _minimumAmount: MutableState<Int>,
    private val _uploadProgress: MutableState<Float>,

    var works: MutableList<PartyWork>,
) : StickitViewModelBase {

    private val partyRepo = repoProvider.partyRepo()
    /**
     * The form fields are exposed read-only, so they change only through the setters below, which
     * apply the length and pattern checks.
     */
    val description: State<String> get() = _description
    val rewards: List<PartyRewardItemModel> get() = _rewards
    val title: State<String> get() = _title
    val partyPeriod: State<Int> get() = _partyPeriod
    val minimumAmount: State<Int> get() = _minimumAmount

    val uploadProgress: State<Float> get() = _uploadProgress

    fun getPartyPath() = appContext.getExternalFilesDir("party")

    /**
     * Returns the third point only when a canvas exists and updatePoints has filled exactly five
     * points; any other count, including an empty list when nothing is selected, gives null.
     */
    fun getHandle() =
        if (address.value == 0L || 5 != points.size) null else points[2]

    fun isIdle() = works.isEmpty()

    fun getBalance() = userInfo.cherryBalance

    /**
     * Rewards with a null amount count as 0, and an equal balance passes; for example, a balance
     * of 100 against rewards of 60, null and 40 gives 100 >= 100, which is true.
     */
    fun getHasMoreBalanceThanReward(): Boolean {
        val balance = getBalance().value
        val reward = rewards.sumOf { it.amount ?: 0 }
        return balance >= reward
    }

    fun deleteRewardAtOnce() = _rewards.clear()

    /**
     * A title over 50 characters is rejected with a toast giving the excess, so 53 characters
     * reports 3. A shorter title is stored only if the whole string matches partyTitleRegex;
     * otherwise the edit is dropped silently and the old title stays.
     */
    fun setTitle(title: String) {
        if (title.length > 50)
            Toast.makeText(
                appContext,
                getDescriptionOverflowMessage(appContext, title.length - 50),
                Toast.LENGTH_SHORT
            ).show()
        else {
            if (partyTitleRegex.matches(title))
                _title.value = title
        }
    }

    fun setPartyPeriod(period: Int) {
        _partyPeriod.value = period
    }

    fun setMinimumAmount(amount: Int) {
        _minimumAmount.value = amount
    }

    fun setRewards(list: List<PartyRewardItemModel>) {
        _rewards.clear()
        _rewards.addAll(list)
    }

    /**
     * Same length rule as setTitle, but with a 2,000-character limit and no pattern check.
     */
    fun setDescription(description: String) {
        if (description.length > 2_000)
            Toast.makeText(
                appContext,
                getDescriptionOverflowMessage(appContext, description.length - 2_000),
                Toast.LENGTH_SHORT
            ).show()
        else
            _description.value = description
    }

    fun initialize() {
        // Creates the canvas only when none exists, so calling this again keeps the current canvas
        // instead of leaking a second one.
        if (address.value == 0L) address.value = nativeCreateCanvas(appContext.assets)

        // Queued before the coroutine below adds anything, so it is taken out ahead of the
        // background and sticker works.
        addWork(InitializeWork())

        if (partyId != null) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // A response without data ends loading quietly. The canvas then keeps only
                    // what InitializeWork sets up.
                    val data = partyRepo.getPartyDetailByPartyId(accessToken, partyId).data
                        ?: return@launch

                    suspend fun setBackground() {
                        // Inline background data is tried first as a template JSON with index, x,
                        // y and scale. If that fails to parse, it is read as a base-16 color, so
                        // "ff0000" gives 16711680. Text that is neither, or a hex value too large
                        // for an Int, raises the color error.
                        if (!data.backgroundDownloadAvailable) {
                            val json = data.backgroundData ?: throw Exception("Invalid background data")
                            try {
                                val backgroundJson = JSONObject(json)
                                val index = backgroundJson.getInt("index")
                                val x = backgroundJson.getDouble("x").toFloat()
                                val y = backgroundJson.getDouble("y").toFloat()
                                val scale = backgroundJson.getDouble("scale").toFloat()

                                addWork(TemplateBackgroundWork(index, x, y, scale))
                            } catch (e: Exception) {
                                // Not a template description, so the data is a hex color
                                try {
                                    val color = json.toInt(16)
                                    addWork(ColorBackgroundWork(color))
                                } catch (e: Exception) {
                                    throw Exception("Invalid background color data")
                                }
                            }
                        } else {
                            val url = partyRepo.downloadBackgroundByPartyId(partyId).data ?: throw Exception("")
                            // submit().get() blocks this IO thread until Glide has the file, so
                            // the background work is queued only once the image is local.
                            val file = Glide.with(appContext).asFile().load(url).submit().get()
                            addWork(ChangeBackgroundWork(file))
                        }
                    }

                    fun setStickers() {
                        // Stickers download one at a time, so their works are queued in server
                        // order. Entries without an imageUrl are skipped. A sticker is fixed only
                        // when deletable is false; null counts as not fixed.
                        for (i in 0 until data.stickers.size) {
                            val url = data.stickers[i].imageUrl ?: continue
                            val file = Glide.with(appContext).asFile().load(url).submit().get()
                            addWork(
                                InsertStickerWork(
                                    file,
                                    data.stickers[i].x,
                                    data.stickers[i].y,
                                    data.stickers[i].deletable?.let { !it } ?: false,
                                    data.stickers[i].itemID
                                )
                            )
                        }
                    }

                    setBackground()
                    setStickers()
                } catch (e: Exception) {
                    // Any failure stops loading at that point. Works already queued stay in the
                    // queue.
                    onErrorSafe(e.message ?: "")
                }
            }
        }

        // getExternalFilesDir can return null, in which case nothing is created; mkdirs failures
        // are ignored, and the later file writes then use whatever getPartyPath returns.
        getPartyPath()?.let { if(!it.exists()) try { it.mkdirs() } catch (e: Exception) {} }
    }

    fun destroy() {
        // Stickers are released before the canvas is destroyed. Resetting the address to 0 lets a
        // later initialize create a new canvas.
        works.clear()
        stickers.onEach { it.release() }
        stickers.clear()
        nativeDestroyCanvas(address.value)
        address.value = 0
    }

    /**
     * Fakes progress by adding 0.1 every 150 ms until it reaches about 0.9, roughly nine or ten
     * steps. Once the upload finishes it sets the value to 1, which also ends this loop at its
     * next check.
     */
    private suspend fun startUploadProgress() {
        _uploadProgress.value = 0f
        while(_uploadProgress.value < 0.9f) {
            delay(150L)
            _uploadProgress.value += 0.1f
        }
    }

    fun uploadParty(onSuccess: (Long) -> Unit) = viewModelScope.launch(Dispatchers.IO) {
        // When offline, it reports through onDisconnectedSafe and returns before progress starts
        // or any file is written.
        if (!CherrypicApp.isNetworkAvailable().value) {
            onDisconnectedSafe(appContext)
            return@launch
        }

        // Runs as a child of the upload job on the same IO dispatcher, so the fake progress
        // advances while the repository calls suspend.
        launch { startUploadProgress() }

        suspend fun uploadMyParty() {
            val imageBitmap = nativeGetCanvasBitmap(address.value)

            val imageFile = File(getPartyPath(), "original.png")
            val thumbnailBitmap = File(getPartyPath(), "thumbnail.png")

            // When nativeGetCanvasBitmap returns null, both files are still created but stay
            // empty. The thumbnail is the bitmap passed through resize with 960.
            FileOutputStream(imageFile).use { out ->
                imageBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
            FileOutputStream(thumbnailBitmap).use { out ->
                imageBitmap?.let { resize(it, 960) }
                    ?.compress(Bitmap.CompressFormat.PNG, 100, out)
            }

            val stickerImageFileList = ArrayList<File>()
            // Only stickers marked uploading are rendered, and each file is named by the sticker's
            // position in the full list. For example, uploading stickers at 0 and 2 give 0.png and
            // 2.png, in the same order as itemInfos below.
            for (index in 0 until stickers.size) {
                val sticker = stickers[index]
                fun createStickerImage(): File? {
                    return if (sticker.uploading) {
                        val imageFile = File(getPartyPath(), "$index.png")
                        FileOutputStream(imageFile).use { out ->
                            nativeGetRenderedLayer(address.value, sticker.address, appContext.assets)
                                ?.compress(Bitmap.CompressFormat.PNG, 100, out)
                        }
                        return imageFile
                    } else {
                        null
                    }
                }

                val stickerFile = createStickerImage() ?: continue

                stickerImageFileList.add(stickerFile)
            }

            // PartyItemInfo gets the inverse of fixed as its deletable flag, matching how
            // initialize read deletable into fixed.
            val itemInfos = Gson().toJson(stickers
                .filter { it.uploading }
                .map {
                    PartyItemInfo(
                        it.x,
                        it.y,
                        it.itemID,
                        !it.fixed,
                        imageUrl = null
                    )
                }
            )
            // Unlike itemInfos, this takes the item ids of every sticker that has one, uploading
            // or not.
            val itemIds = stickers.mapNotNull { it.itemID }
            
            // Copying the property into a local lets the null and range check below smart-cast it
            // to Long.
            val partyId = partyId
            // Rewards are sent as JSON with distribution type 1 only when the list is non-empty;
            // an empty list sends null.
            val rewards = if (_rewards.isNotEmpty()) Gson().toJson(PartyRewardModel(distributionType = 1, rewards = _rewards)) else null

            // Adding to an existing party sends only the images, description and sticker data.
            // Title, period, background and rewards go only with a new party.
            if (partyId != null && partyId >= 0) {
                val response = partyRepo.createPartyContent(
                    accessToken,
                    partyId,
                    listOf(imageFile),
                    listOf(thumbnailBitmap),
                    _description.value,
                    itemInfos = itemInfos,
                    itemIdsUsed = itemIds
                )

                // On failure, progress jumps to 1 and the error is reported. On success, onSuccess
                // runs on the main thread with the existing partyId.
                if (response.isNotSuccessFul) {
                    _uploadProgress.value = 1f
                    onErrorSafe(response.message)
                } else
                    withContext(Dispatchers.Main) {
                        onSuccess(partyId)

                        _uploadProgress.value = 1f
                    }
            } else {
                // Template background data keeps its index, which is 0 if missing, and takes x, y
                // and scale from the canvas's current native values. Data that is not JSON, such
                // as a color string, is sent unchanged.
                val background = backgroundData.value
                    ?.let {
                        try {
                            JSONObject(it)
                                .optInt("index")
                                .let { index ->
                                    mapOf(
                                        "index" to index,
                                        "x" to nativeGetBackgroundX(address.value),
                                        "y" to nativeGetBackgroundY(address.value),
                                        "scale" to nativeGetBackgroundScale(address.value)
                                    ).let(::JSONObject).toString()
                                }
                        } catch (e: Exception) {
                            it
                        }
                    }

                // An image is uploaded only when there is no background data: the native
                // background is written to background.png and the background string is sent as
                // empty.
                val backgroundImageList = if (background != null) {
                    emptyList()
                } else {
                    val imageFile3 = File(getPartyPath(), "background.png")
                    FileOutputStream(imageFile3).use { out ->
                        nativeGetBackground(address.value)
                            .compress(Bitmap.CompressFormat.PNG, 100, out)
                    }
                    listOf(imageFile3)
                }

                val newPartyResponse = partyRepo.createParty(
                    accessToken,
                    listOf(imageFile),
                    listOf(thumbnailBitmap),
                    backgroundImageList,
                    background ?: "",
                    stickerImageFileList,
                    itemInfos,
                    itemIds,
                    0,
                    title = _title.value,
                    description = _description.value,
                    joinerRequirementsType = 0,
                    duration = _partyPeriod.value,
                    minimumUserCnt = _minimumAmount.value,
                    rewardInfo = rewards
                )

                if (newPartyResponse.isNotSuccessFul) {
                    _uploadProgress.value = 1f
                    onErrorSafe(newPartyResponse.message)
                }
                else
                    withContext(Dispatchers.Main) {
                        // The new party's id comes from the response data. If that is null,
                        // onSuccess is skipped but progress still reaches 1.
                        newPartyResponse.data?.let(onSuccess)
                        _uploadProgress.value = 1f
                    }
            }
        }

        uploadMyParty()
    }

    /**
     * Inserting at the front while getWork removes from the end makes the list a FIFO queue:
     * addWork(A) then addWork(B) gives [B, A], and getWork returns A first. getWork returns null
     * when the queue is empty.
     */
    fun addWork(work: PartyWork) {
        works.add(0, work)
    }

    fun getWork() = works.removeLastOrNull()

    /**
     * Passes every sticker's layer address in list order, so the list order sets the layer order
     * handed to the native renderer.
     */
    fun updateCanvas(box: NativeBox? = null) {
        nativeUpdateCanvas(
            address.value,
            stickers.map { it.address }.toLongArray(),
            0L,
            -1,
            box,
            appContext.assets
        )
    }

    /**
     * Appends the first corner again to close the outline, so four corners become the five points
     * getHandle expects. stickerIndex must be within stickers, or the lookup throws.
     */
    fun updatePoints() {
        points.clear()
        if (stickerIndex.value != null)
            points.addAll(
                nativeGetLayerCorners(
                    address.value,
                    stickers[stickerIndex.value!!].address
                ).toMutableList().apply {
                    val temp = firstOrNull()
                    if (temp != null) add(temp)
                }
            )
    }
}

/**
 * setTitle uses matches, so the whole title must fit this pattern of letters from any script,
 * digits, the listed symbols and whitespace.
 */
val partyTitleRegex = """[\p{L}0-9!@#$%^&*()\-_+=\[\]{}|;:,.<>/?\s]*$+""".toRegex()

@Composable
fun getPartyUploadViewModel(partyId: Long?): PartyUploadViewModel {
    val coroutineScope = rememberCoroutineScope()
    val applicationContext = LocalContext.current.applicationContext
    // The native canvas, the stickers' layers and the selected sticker are only remembered: destroy
    // frees them, so a restored screen gets a new canvas from initialize instead of freed handles.
    val address = remember { mutableLongStateOf(0L) }
    // Saveable holders survive recreation, so the form fields, tool settings and page state come
    // back as they were. The defaults are a 3-day period, a minimum of 3 and a brush radius of
    // 0.01.
    val pageMode = rememberSaveable { mutableStateOf(PartyUploadPageMode.Default) }
    val popupMode = rememberSaveable { mutableStateOf<PartyUploadPopupMode?>(null) }
    val backgroundData = rememberSaveable { mutableStateOf<String?>(null) }
    val stickers = remember { mutableStateListOf<Sticker>() }
    val stickerIndex = remember { mutableStateOf<Int?>(null) }
    val tool = rememberSaveable { mutableStateOf(PartyTool.Paint) }
    val brushType = rememberSaveable { mutableStateOf(BrushType.Pencil) }
    val color = rememberSaveable { mutableIntStateOf(0) }
    val radius = rememberSaveable { mutableFloatStateOf(0.01f) }
    val points = rememberStateListSaveable { mutableStateListOf<PointF>() }
    val description = rememberSaveable { mutableStateOf("") }
    val rewards = rememberSnapshotStateList<PartyRewardItemModel>()
    val title = rememberSaveable { mutableStateOf("") }
    val partyPeriod = rememberSaveable { mutableIntStateOf(3) }
    val minimumAmount = rememberSaveable { mutableIntStateOf(3) }
    val uploadProgress = rememberSaveable { mutableFloatStateOf(0f) }
    val works = rememberStateListSaveable { mutableStateListOf<PartyWork>() }
    // A new instance is built only when partyId or the coroutine scope changes. It wraps the same
    // holders, so the state carries over to the new instance.
    return remember(partyId, coroutineScope) {
        PartyUploadViewModel(
            partyId, coroutineScope, applicationContext, address, pageMode, popupMode, backgroundData,
            stickers, stickerIndex, tool, brushType, color, radius, points, description, rewards, title,
            partyPeriod, minimumAmount, uploadProgress, works,
        )
    }
}
