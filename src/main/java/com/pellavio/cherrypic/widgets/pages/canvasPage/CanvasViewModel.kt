/*
 * Holds the drawing screen's state and connects it to native drawing code and to files on external
 * storage. Every value lives in a Compose state holder passed in by getCanvasViewModel, while the
 * native canvas, layers and lasso are held as Long addresses that destroy must release. Files nest
 * as a folder per canvas type with a "canvas" JSON file, a folder per paper with a "paper" file
 * and version folders, a folder per layer with a "layer" file and version folders, and lasso
 * folders inside layers. Long tasks are queued as Work objects and taken in arrival order through
 * getWork, and undo history is kept as Record objects, newest first, with a cursor. initialize
 * must run before any drawing or saving.
 */
package com.pellavio.cherrypic.widgets.pages.canvasPage

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PointF
import android.os.Build
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import com.pellavio.cherrypic.hilt.providers.getAmplitude
import com.pellavio.cherrypic.hilt.providers.getRepositoryProvider
import com.pellavio.cherrypic.hilt.providers.getUserInfo
import com.pellavio.cherrypic.utils.compose.getActivity
import com.pellavio.cherrypic.utils.compose.getApplication
import com.pellavio.cherrypic.utils.snapshotStateList.rememberSnapshotStateList
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Size
import androidx.core.graphics.minus
import androidx.core.graphics.plus
import androidx.core.graphics.rotationMatrix
import androidx.core.graphics.scaleMatrix
import androidx.core.graphics.times
import androidx.core.graphics.translationMatrix
import androidx.core.math.MathUtils

import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.NativeBox
import com.pellavio.cherrypic.nativeChangeBrush
import com.pellavio.cherrypic.nativeChangeLayer
import com.pellavio.cherrypic.nativeClearLayer
import com.pellavio.cherrypic.nativeCreateCanvas
import com.pellavio.cherrypic.nativeCreateLayer
import com.pellavio.cherrypic.nativeDestroyCanvas
import com.pellavio.cherrypic.nativeGetCanvasBitmap
import com.pellavio.cherrypic.nativeGetLassoCorners
import com.pellavio.cherrypic.nativeLoadLasso
import com.pellavio.cherrypic.nativeLoadLayer
import com.pellavio.cherrypic.nativeUpdateCanvas
import com.pellavio.cherrypic.data.enumData.type.CanvasType
import com.pellavio.cherrypic.data.enumData.type.folderName
import com.pellavio.cherrypic.extensions.base.CherrypicViewModelBase
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfo
import com.pellavio.cherrypic.utils.string.base64.imageFileToBase64
import com.pellavio.cherrypic.widgets.pages.canvasPage.components.Tool
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.ItemInfo
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Lasso
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Paper
import com.pellavio.cherrypic.widgets.pages.canvasPage.records.Record
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.Brush
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.ChangeToolWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.CreateCanvasWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.LoadCanvasWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.PickWork
import com.pellavio.cherrypic.widgets.pages.canvasPage.works.Work

import java.io.File
import java.io.FileOutputStream
import java.util.UUID

import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KFunction0

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

/**
 * The object keeps no state of its own apart from the repository it fetches: every value comes
 * from the constructor's holders, so two instances built from the same holders see the same
 * canvas. address is the native canvas handle, where 0 means none. paperIndex and layerIndex
 * select entries of papers and layers, and the path getters below assume both are in range.
 */
class CanvasViewModel(
    val amplitude: Amplitude,
    val activity: AppCompatActivity,
    override val application: Application,
    override val repoProvider: RepositoryProvider,
    override val userDefault: CherrypicUserInfo,
    override val viewModelScope: CoroutineScope,

    var canvasType: CanvasType,
    var address: MutableState<Long>,
    var aspectRatio: MutableState<Float>,
    var offset: MutableState<PointF>,
    var angle: MutableState<Float>,
    var scale: MutableState<Float>,
    var tool: MutableState<Tool>,
    var color: MutableState<Int>,
    var penRadius: MutableState<Float>,
    var eraserRadius: MutableState<Float>,
    var opacity: MutableState<Float>,
    var papers: SnapshotStateList<Paper>,
    var paperIndex: MutableState<Int>,
    var layers: SnapshotStateList<Layer>,
    var layerIndex: MutableState<Int>,
    var previewIndex: MutableState<Int?>,
    var points: SnapshotStateList<PointF>,
    var lasso: MutableState<Lasso?>,
    var spoid: MutableState<PointF?>,
    var itemDrafts: SnapshotStateList<String>,
    var works: SnapshotStateList<Work>,
    var cursor: MutableState<Int>,
    var records: SnapshotStateList<Record>,
    var openCabinet: MutableState<Boolean>,
    var openItemDrafts: MutableState<Boolean>,
    var openLayerSetting: MutableState<Boolean>,
    var openColor: MutableState<Boolean>,
    val openBrushStudio: MutableState<Boolean>,
    private val _brushOpacityPreviewVisibility: MutableState<Boolean>,
    private val _brushSizePreviewVisibility: MutableState<Boolean>,
) : CherrypicViewModelBase {

    // Fetched once per instance. The getters below read the repository on every access and cache
    // nothing.
    val canvasSettingRepo: CanvasSettingRepository = repoProvider.canvasSettingRepo()

    val aiIntroduceUiStopShowing: Boolean
        get() = canvasSettingRepo.getAiAssistantViewStopShowing()

    fun stopAiIntroduceUi() {
        canvasSettingRepo.saveAiAssistantViewStopShowing()
    }

    val showRegisterLayerToSticker: Boolean
        get() = !canvasSettingRepo.getRegisterLayerDialogStopShowing()
    // Invoking this reference calls saveRegisterLayerDialogStopShowing on the repository and takes
    // no argument.
    val setShowRegisterLayerToSticker: KFunction0<Unit> = canvasSettingRepo::saveRegisterLayerDialogStopShowing

    val setShowMergeStickerLayer: KFunction0<Unit> = canvasSettingRepo::saveMergeStickerLayerDialogStopShowing

    val showRegisterLassoToSticker: Boolean
        get() = !canvasSettingRepo.getRegisterLassoDialogStopShowing()

    val setShowRegisterLassoToSticker: KFunction0<Unit> = canvasSettingRepo::saveRegisterLassoDialogStopShowing

    // Evaluated once when the object is built, from itemDrafts as it is at that moment; later
    // additions or deletions do not change it.
    val hasProduct = !itemDrafts.isEmpty()

    // Snaps the rotation to the nearest right angle when it is within 5 degrees of it
    val degrees: Float
        get() {
            // Example: 93 becomes 90 and 357 becomes 0, while 100 is kept. The bands are open, so
            // exactly 85 or 95 is not snapped. In this file only transform reads this value, so
            // the stored angle keeps its precise value and later gestures continue from it.
            return if (angle.value < 5.0f || 355.0f < angle.value) 0.0f
            else if (85.0f < angle.value && angle.value < 95.0f) 90.0f
            else if (175.0f < angle.value && angle.value < 185.0f) 180.0f
            else if (265.0f < angle.value && angle.value < 275.0f) 270.0f
            else angle.value
        }

    // Built fresh on every read as offset, then rotation, then scale, so a canvas point is first
    // scaled, then rotated about the canvas origin, then shifted by offset, all in pixels of the
    // fitted canvas rectangle. Callers may change the returned Matrix, as screenToCanvas does when
    // it inverts it in place.
    val transform: Matrix
        get() {
            return Matrix().apply {
                preConcat(translationMatrix(offset.value.x, offset.value.y))
                preConcat(rotationMatrix(degrees))
                preConcat(scaleMatrix(scale.value, scale.value))
            }
        }

    // getExternalFilesDir can return null when shared storage is not available.
    val rootPath: File?
        get() = application.getExternalFilesDir("canvas")

    val canvasPath: File
        get() = File(rootPath, canvasType.folderName())

    // Paths nest as canvas folder, then selected paper, then selected layer. Each getter indexes
    // papers or layers with the current index, so it throws when that list is empty or the index
    // is out of range.
    val paperPath: File
        get() = File(canvasPath, papers[paperIndex.value].name)

    val layerPath: File
        get() = File(paperPath, layers[layerIndex.value].name)

    // Null when no lasso is set. Otherwise the lasso folder sits inside the current layer's
    // folder.
    val lassoPath: File?
        get() = lasso.value?.let { File(layerPath, it.name) }

    // Each channel is taken from an ARGB int and scaled to 0..1, and alpha is ignored. Example:
    // 0xFF3366CC gives red 0x33 = 51 → 0.2, green 0x66 = 102 → 0.4 and blue 0xCC = 204 → 0.8.
    val red: Float
        get() = ((color.value and 0x00FF0000) ushr 16) / 255.0f

    val green: Float
        get() = ((color.value and 0x0000FF00) ushr 8) / 255.0f

    val blue: Float
        get() = ((color.value and 0x000000FF)) / 255.0f

    val useFinger: Boolean
        get() = canvasSettingRepo.getUseFinger()

    // Non-null only while a native canvas exists, points holds exactly five entries (four lasso
    // corners plus the first one that updatePoints appends again), and the lasso has a nonzero
    // native address. Because == binds looser than ?:, a missing lasso is compared as address 0.
    // The handle is the third point.
    val handle: PointF?
        get() = if (0L == address.value || 5 != points.size || (0L == lasso.value?.address ?: 0L)) null else points[2]

    // Uses the same conditions as handle. The menu anchor is the midpoint of the third and fourth
    // points; for example, (100, 200) and (300, 200) give (200, 200).
    val menu: PointF?
        get() = if (0L == address.value || 5 != points.size || (0L == lasso.value?.address ?: 0L)) null else PointF(0.5f * (points[2].x + points[3].x), 0.5f * (points[2].y + points[3].y))

    // True only when the token repository reports a login and the stored user info has finished
    // loading.
    fun isLogin(): Boolean {
        return repoProvider.tokenRepo().isLogin() && userDefault.isLoaded
    }

    val brushOpacityPreviewVisibility: State<Boolean> = _brushOpacityPreviewVisibility
    val brushSizePreviewVisibility: State<Boolean> = _brushSizePreviewVisibility

    // Idle means no queued Work remains; addWork describes the queue order.
    fun isIdle(): Boolean {
        return works.isEmpty()
    }

    // The native canvas is created only when address is 0, so a second call reuses it. loadBrush
    // must come after that step because changeBrush passes address to native code. When the canvas
    // folder is missing, a CreateCanvasWork is queued before the LoadCanvasWork, and since works
    // leave oldest first, creation runs before loading. calendarDate and description are only
    // forwarded to CreateCanvasWork.
    fun initialize(canvasType: CanvasType, calendarDate: String = "", description: String = "") {
        if (0L == address.value) address.value = nativeCreateCanvas(application.assets)
        this.canvasType = canvasType

        loadBrush()
        loadColor()
        loadRadius()
        loadOpacity()

        if (!canvasPath.exists())
            addWork(
                CreateCanvasWork(
                    canvasType,
                    calendarDate = calendarDate,
                    description = description
                )
            )

        addWork(LoadCanvasWork(canvasType))
    }

    // The teardown order matters. Queued works are dropped first. Records before the cursor are
    // then cleared with true, and those after it with false. Next the lasso folder is deleted and
    // its handle released, then every layer is released. The native canvas is freed last and its
    // address is reset to 0, so a later initialize builds a new one.
    fun destroy() {
        works.clear()

        for (i in 0 until cursor.value)
            records[i].clear(true, this)

        if (cursor.value + 1 < records.size)
            for (i in cursor.value + 1 until records.size)
                records[i].clear(false, this)

        records.clear()

        // Errors while deleting are swallowed so the rest of the teardown still runs.
        lassoPath?.let {
            try {
                it.delete()
            } catch (_: Exception) {
            }
        }

        lasso.value?.release()
        lasso.value = null

        for (layer in layers)
            layer.release()
        layers.clear()

        nativeDestroyCanvas(address.value)
        address.value = 0L
    }

    // Works form a queue: new ones go to the front and getWork removes from the back, so they come
    // out in the order added. Example: adding A and then B gives [B, A], and getWork returns A
    // first.
    fun addWork(work: Work) {
        works.add(0, work)
    }

    // Returns null when the queue is empty.
    fun getWork(): Work? {
        return works.removeLastOrNull()
    }

    // Any tool tap closes open popups. Tapping the active tool again acts as a second press: PAINT
    // opens the brush studio, PICK queues a PickWork, and other tools do nothing. When leaving
    // LASSO while a lasso is set, the ChangeToolWork is built with the old and new tools before
    // tool is reassigned, so it captures LASSO as the previous tool.
    fun changeTool(newTool: Tool) {
        closePopups()

        if (tool.value == newTool)
            when (tool.value) {
                Tool.PAINT -> openBrushStudio.value = true
                Tool.PICK -> addWork(PickWork())
                else -> {}
            }
        else {
            if (tool.value == Tool.LASSO)
                lassoPath?.let { addWork(ChangeToolWork(it, tool.value, newTool)) }
            tool.value = newTool
        }
    }

    // Maps a touch in view pixels to normalized canvas coordinates, where 0..1 spans the canvas.
    // The canvas is fitted into size while keeping aspectRatio (width / height): a wider view
    // centers it horizontally, otherwise it is centered vertically. The margin is removed, the
    // inverse of transform undoes pan, rotation and zoom, and the result is divided by the fitted
    // size. Example: with size 1000×500, aspect 1 and no pan or zoom, the fit is 500×500 with a
    // 250 margin, so touch (750, 250) becomes (500, 250) and then (1.0, 0.5).
    fun screenToCanvas(location: PointF, size: Size): PointF {
        return if (size.width / size.height > aspectRatio.value) {
            val width = size.height * aspectRatio.value
            val height = size.height
            val point = PointF(location.x - 0.5f * (size.width - width), location.y)
            val matrix = transform
            val float = floatArrayOf(point.x, point.y)
            // Scale values set by transformCanvas stay at 0.1 or above, so the matrix has an
            // inverse. invert writes that inverse into the same fresh Matrix.
            matrix.invert(matrix)
            matrix.mapPoints(float)
            val result = PointF(float[0], float[1])
            PointF(result.x / width, result.y / height)
        } else {
            val width = size.width
            val height = size.width / aspectRatio.value
            val point = PointF(location.x, location.y - 0.5f * (size.height - height))
            val matrix = transform
            val float = floatArrayOf(point.x, point.y)
            matrix.invert(matrix)
            matrix.mapPoints(float)
            val result = PointF(float[0], float[1])
            PointF(result.x / width, result.y / height)
        }
    }

    // Inverse of screenToCanvas: the normalized point is scaled to the fitted canvas size,
    // transform is applied, and the centering margin is added back. With the same example, (1.0,
    // 0.5) maps back to (750, 250).
    fun canvasToScreen(location: PointF, size: Size): PointF {
        return if (size.width / size.height > aspectRatio.value) {
            val width = size.height * aspectRatio.value
            val height = size.height
            val matrix = transform
            val float = floatArrayOf(location.x * width, location.y * height)
            matrix.mapPoints(float)
            val result = PointF(float[0], float[1])
            PointF(result.x + 0.5f * (size.width - width), result.y)
        } else {
            val width = size.width
            val height = size.width / aspectRatio.value
            val matrix = transform
            val float = floatArrayOf(location.x * width, location.y * height)
            matrix.mapPoints(float)
            val result = PointF(float[0], float[1])
            PointF(result.x, result.y + 0.5f * (size.height - height))
        }
    }

    // Applies one step of a two-finger gesture from both fingers' previous and current positions.
    // The change in angle between the finger vectors is treated as radians, converted to degrees
    // and wrapped into 0..360, so 350 plus 15 gives 5. The ratio of finger distances multiplies
    // scale, clamped to 0.1..10, so fingers moving from 100 to 150 pixels apart turn scale 2 into
    // 3.
    fun transformCanvas(
        last1: PointF,
        last2: PointF,
        this1: PointF,
        this2: PointF,
        size: Size
    ) {
        val lastPoint = (last1 + last2) * 0.5f
        val currentPoint = (this1 + this2) * 0.5f
        val lastVector = last2 - last1
        val currentVector = this2 - this1
        val lastDistance = lastVector.length()
        val currentDistance = currentVector.length()
        val lastAngle = angle(lastVector)
        val currentAngle = angle(currentVector)
        val rotateAngle = currentAngle - lastAngle
        // This uses the old transform, before angle and scale change, so it names the canvas spot
        // currently under the midpoint.
        val point = screenToCanvas(currentPoint, size)
        angle.value = (angle.value + rotateAngle * 180f / PI.toFloat() + 360.0f) % 360.0f
        scale.value = max(min(scale.value * (currentDistance / lastDistance), 10.0f), 0.1f)
        // Keep the canvas point under the pinch center fixed on screen
        offset.value = (offset.value + (currentPoint - lastPoint)) - (canvasToScreen(
            point,
            size
        ) - currentPoint)
    }

    // Hidden layers are sent as address 0 rather than dropped, so positions in the array still
    // line up with layerIndex. A missing lasso is also sent as 0, and box is passed through
    // unchanged (null by default).
    fun updateCanvas(box: NativeBox? = null) {
        nativeUpdateCanvas(
            address.value,
            layers.map { if (it.hidden) 0L else it.address }.toLongArray(),
            lasso.value?.address ?: 0L,
            layerIndex.value,
            box,
            application.assets
        )
    }

    // Writes the canvas folder's "canvas" file with the paper names and item draft ids. The item
    // draft methods rewrite this file before they update their state list.
    fun saveCanvas(paperNames: List<String>, itemDrafts: List<String>) {
        File(canvasPath, "canvas").writeText(
            JSONObject(
                mapOf(
                    "papers" to paperNames,
                    "item_drafts" to itemDrafts,
                )
            ).toString()
        )
    }

    // Tries up to 10 random names. Each attempt makes the paper folder and its version folder,
    // creates one blank layer and writes the paper file naming that layer. The layer's native
    // handle is released at once because only its files are needed here. A failed attempt deletes
    // the folder and retries with new UUIDs, and after 10 failures an exception is thrown.
    fun createPaper(): Paper {
        for (i in 0 until 10) {
            val paper = Paper(UUID.randomUUID().toString(), UUID.randomUUID().toString())

            val path = File(canvasPath, paper.name)

            try {
                path.mkdirs()
                File(path, paper.version).mkdirs()

                val layer = createLayer(path)
                savePaper(paper.name, listOf(layer.name), paper.version)
                layer.release()

                return paper
            } catch (_: Exception) {
                try {
                    path.delete()
                } catch (_: Exception) {
                }
            }
        }

        throw Exception("Failed to create a paper")
    }

    // A paper file without a version, or with an empty one, counts as unreadable; optString
    // returns an empty string for a missing key.
    fun loadPaper(name: String): Paper {
        val path = File(canvasPath, name)
        val version = JSONObject(File(path, "paper").readText())
            .optString("version")
        if (0 == version.length)
            throw Exception("Failed to get the paper version")
        return Paper(name, version)
    }

    fun savePaper(name: String, layerNames: List<String>, version: String) {
        val path = File(canvasPath, name)
        File(path, "paper").writeText(
            JSONObject(
                mapOf(
                    "layers" to layerNames,
                    "version" to version
                )
            ).toString()
        )
    }

    // Points the current paper at an existing version. It rewrites the paper file, then replaces
    // the list entry with a copy so the state list registers the change. Failures, including an
    // empty papers list, are only printed.
    fun loadPaperVersion(version: String, layerNames: List<String>) {
        try {
            papers[paperIndex.value].let {
                savePaper(it.name, layerNames, version)
                papers[paperIndex.value] = it.copy(version = version)
            }
        } catch (exception: Exception) {
            System.out.print("error occurred while loading paper version $version: ${exception.localizedMessage}")
        }
    }

    // Renders the native canvas to a bitmap, derives a thumbnail with resize at 512 and recycles
    // the full bitmap. Each of up to 10 attempts writes the thumbnail as a JPEG into a new version
    // folder under the current paper, then records that version in the paper file and in the list.
    // If no bitmap comes back or every attempt fails, nothing is recorded and the current paper's
    // path is returned as before.
    fun savePaperVersion(layerNames: List<String>): File {
        nativeGetCanvasBitmap(address.value)?.let { original ->
            val thumbnail = resize(original, 512)
            original.recycle()

            for (i in 0 until 10) {
                val version = UUID.randomUUID().toString()
                val path = File(
                    canvasPath,
                    "${papers[paperIndex.value].name}/$version"
                )

                try {
                    path.mkdirs()

                    FileOutputStream(File(path, "thumbnail")).use {
                        thumbnail.setPremultiplied(false)
                        thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        thumbnail.recycle()
                    }

                    papers[paperIndex.value].let {
                        savePaper(it.name, layerNames, version)
                        papers[paperIndex.value] = it.copy(version = version)
                    }

                    return papers[paperIndex.value].path(canvasPath)
                } catch (_: Exception) {
                    try {
                        path.delete()
                    } catch (_: Exception) {
                    }
                }
            }
        }

        return papers[paperIndex.value].path(canvasPath)
    }

    // The native layer is made before its folder, with a random name, lock and hidden set to false
    // and no version. The layer file written here therefore has no version key, so loadLayer later
    // rebuilds it as a blank native layer. Up to 10 attempts are made before an exception is
    // thrown.
    fun createLayer(paperPath: File): Layer {
        for (i in 0 until 10) {
            val layer =
                Layer(UUID.randomUUID().toString(), false, false, version = null, address = nativeCreateLayer())

            val path = File(paperPath, layer.name)

            try {
                path.mkdirs()

                saveLayer(
                    paperPath,
                    layer.name,
                    layer.opacity,
                    layer.hidden,
                    layer.lock,
                    layer.itemInfo,
                    layer.version
                )

                return layer
            } catch (_: Exception) {
                try {
                    path.delete()
                } catch (_: Exception) {
                }
            }
        }

        throw Exception("Failed to create a layer")
    }

    // Reads the layer file. Missing flags default to visible, unlocked and opacity 1, and
    // item_info is kept only when it has both item_id and cherrypic_only. A non-empty version
    // loads that version's saved position (default 0.5, 0.5) and its original image, decoded
    // without premultiplied alpha, into a new native layer, and the bitmap is recycled once the
    // native side has it. Without a version, a blank native layer is created.
    fun loadLayer(paperName: String, layerName: String): Layer {
        val paperPath = File(canvasPath, paperName)
        val path = File(paperPath, layerName)

        JSONObject(File(path, "layer").readText()).apply {
            val hidden = optBoolean("hidden", false)
            val lock = optBoolean("lock", false)
            val opacity = optDouble("opacity", 1.0).toFloat()
            val itemInfo = optJSONObject("item_info")?.run {
                if (has("item_id") && has("cherrypic_only")) {
                    ItemInfo(optLong("item_id"), optBoolean("cherrypic_only"))
                } else null
            }
            val version = optString("version")

            return if (0 < version.length) {
                JSONObject(
                    File(
                        path,
                        "$version/version"
                    ).readText()
                ).let { subJson ->
                    val x = subJson.optDouble("x", 0.5).toFloat()
                    val y = subJson.optDouble("y", 0.5).toFloat()

                    val options = BitmapFactory.Options()
                    options.inPremultiplied = false

                    val original = BitmapFactory.decodeFile(
                        File(
                            path,
                            "$version/original"
                        ).path, options
                    )

                    Layer(
                        layerName,
                        lock,
                        hidden,
                        itemInfo,
                        version,
                        nativeLoadLayer(
                            original,
                            x,
                            y,
                            0.0f,
                            1.0f,
                            opacity
                        )
                    ).also {
                        original.recycle()
                    }
                }
            } else Layer(
                layerName,
                lock,
                hidden,
                itemInfo,
                null,
                nativeCreateLayer()
            )
        }
    }

    // Reads the layer order from the paper file and loads each layer in that order. A missing or
    // empty layers array throws, so every paper must keep at least one layer.
    fun loadLayers(paperName: String): List<Layer> {
        val paperPath = File(canvasPath, paperName)

        val layers =
            JSONObject(
                File(
                    paperPath,
                    "paper"
                ).readText()
            ).optJSONArray("layers")?.let { array ->
                List(array.length()) { array.optString(it) }
            }

        if (null == layers || layers.isEmpty()) throw Exception("Failed to get layer names")

        return layers.map { loadLayer(paperName, it) }
    }

    // opacity, hidden and lock are always written. item_info and version are written only when
    // non-null, so clearing the version removes the key, and loadLayer then reads an empty
    // version.
    fun saveLayer(
        paperPath: File,
        name: String,
        opacity: Float,
        hidden: Boolean,
        lock: Boolean,
        itemInfo: ItemInfo?,
        version: String?
    ) {
        val path = File(paperPath, name)

        JSONObject(
            mapOf(
                "opacity" to opacity,
                "hidden" to hidden,
                "lock" to lock
            )
        ).apply {
            itemInfo?.let { put("item_info", JSONObject(it.toJSON())) }
            version?.let { put("version", it) }
            File(path, "layer").writeText(toString())
        }
    }

    // Switches the current layer to a saved version, or empties it when version is null. The layer
    // file and list entry are updated first. Then either the version's original image and position
    // go to nativeChangeLayer, or nativeClearLayer is called, and the NativeBox returned by that
    // call is passed back to the caller.
    fun loadLayerVersion(version: String?): NativeBox {
        layers[layerIndex.value].let {
            File(paperPath, it.name).let { path ->
                return version?.let { v ->
                    File(path, v).let { subPath ->
                        JSONObject(File(subPath, "version").readText()).let { json ->
                            saveLayer(
                                paperPath,
                                it.name,
                                it.opacity,
                                it.hidden,
                                it.lock,
                                it.itemInfo,
                                version
                            )
                            layers[layerIndex.value] = layers[layerIndex.value].copy(version = v)

                            val x = json.optDouble("x", 0.5).toFloat()
                            val y = json.optDouble("y", 0.5).toFloat()

                            val options = BitmapFactory.Options()
                            options.inPremultiplied = false

                            BitmapFactory.decodeFile(
                                File(subPath, "original").path,
                                options
                            )
                                .let { original ->
                                    nativeChangeLayer(
                                        address.value,
                                        it.address,
                                        original,
                                        x,
                                        y
                                    ).also {
                                        original.recycle()
                                    }
                                }
                        }
                    }
                } ?: kotlin.run {
                    saveLayer(
                        paperPath,
                        it.name,
                        it.opacity,
                        it.hidden,
                        it.lock,
                        it.itemInfo,
                        null
                    )
                    layers[layerIndex.value] = layers[layerIndex.value].copy(version = null)
                    nativeClearLayer(address.value, it.address)
                }
            }
        }
    }

    // Saves the current layer's image as a new version. The original and a 256 thumbnail are
    // written as PNG files into a fresh version folder, the position goes to the version file, and
    // the layer file and list entry then name that version. A layer with no image is recorded with
    // no version instead. Either way the current layer's path is returned, and if all 10 attempts
    // fail an exception is thrown.
    fun saveLayerVersion(): File? {
        layers[layerIndex.value].let {
            File(paperPath, it.name).let { path ->
                it.image?.let { original ->
                    val thumbnail = resize(original, 256)

                    for (i in 0 until 10) {
                        val version = UUID.randomUUID().toString()
                        val subPath = File(path, version)

                        try {
                            subPath.mkdirs()

                            FileOutputStream(File(subPath, "original")).use {
                                original.setPremultiplied(false)
                                original.compress(Bitmap.CompressFormat.PNG, 100, it)
                                original.recycle()
                            }

                            FileOutputStream(File(subPath, "thumbnail")).use {
                                thumbnail.setPremultiplied(false)
                                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, it)
                                thumbnail.recycle()
                            }

                            File(
                                subPath,
                                "version"
                            ).writeText(
                                mapOf(
                                    "x" to it.x,
                                    "y" to it.y
                                ).toString()
                            )

                            saveLayer(
                                paperPath,
                                it.name,
                                it.opacity,
                                it.hidden,
                                it.lock,
                                it.itemInfo,
                                version
                            )
                            layers[layerIndex.value] = layers[layerIndex.value].copy(version = version)

                            return layers[layerIndex.value].path(paperPath)
                        } catch (_: Exception) {
                            try {
                                subPath.delete()
                            } catch (_: Exception) {
                            }
                        }
                    }

                    throw Exception()
                } ?: kotlin.run {
                    saveLayer(
                        paperPath,
                        it.name,
                        it.opacity,
                        it.hidden,
                        it.lock,
                        it.itemInfo,
                        null
                    )
                    layers[layerIndex.value] = layers[layerIndex.value].copy(version = null)

                    return layers[layerIndex.value].path(paperPath)
                }
            }
        }
    }

    // hidden needs an entry for every layer, matched by index. Only layers whose flag differs are
    // rewritten to disk and replaced in the list, so passing the current flags changes nothing.
    fun toggleLayersHidden(hidden: List<Boolean>) {
        for (i in 0 until layers.size) {
            layers[i].let {
                if (it.hidden != hidden[i]) {
                    saveLayer(
                        paperPath,
                        it.name,
                        it.opacity,
                        hidden[i],
                        it.lock,
                        it.itemInfo,
                        it.version
                    )
                    layers[i] = layers[i].copy(hidden = hidden[i])
                }
            }
        }
    }

    // Wraps an existing native lasso address in a new Lasso with a random name and writes its
    // default transform into a new folder under layerPath. Up to 10 names are tried, then an
    // exception is thrown.
    fun createLasso(layerPath: File, lassoAddress: Long): Lasso {
        for (i in 0 until 10) {
            val lasso = Lasso(UUID.randomUUID().toString(), lassoAddress)

            val path = File(layerPath, lasso.name)

            try {
                path.mkdirs()

                saveLasso(
                    path,
                    lasso.x,
                    lasso.y,
                    lasso.positionX,
                    lasso.positionY,
                    lasso.rotationX,
                    lasso.rotationY,
                    lasso.rotationZ,
                    lasso.scale
                )

                return lasso
            } catch (_: Exception) {
                try {
                    path.delete()
                } catch (_: Exception) {
                }
            }
        }

        throw Exception("Failed to create new lasso path")
    }

    // A non-null lasso also switches the tool to LASSO. The previous lasso's native data is
    // released before the new one replaces it, and points are recomputed, so passing null clears
    // both.
    fun setLasso(lasso: Lasso?) {
        lasso?.let { tool.value = Tool.LASSO }

        this.lasso.value?.release()
        this.lasso.value = lasso

        updatePoints()
    }

    // Rebuilds a lasso from its folder: the source and target images, decoded without
    // premultiplied alpha, plus the saved transform. Missing values default to 0.5 for positions,
    // 0 for rotations and 1 for scale. The folder name becomes the lasso name. decodeFile yields
    // null for a missing image, so both bitmaps are recycled through safe calls after the native
    // load.
    fun loadLasso(lassoPath: File): Lasso {
        JSONObject(File(lassoPath, "lasso").readText()).apply {
            val options = BitmapFactory.Options()
            options.inPremultiplied = false

            val source = BitmapFactory.decodeFile(
                File(
                    lassoPath,
                    "source"
                ).path,
                options
            )
            val target = BitmapFactory.decodeFile(
                File(
                    lassoPath,
                    "target"
                ).path,
                options
            )

            return Lasso(
                lassoPath.name,
                nativeLoadLasso(
                    source,
                    target,
                    optDouble("x", 0.5).toFloat(),
                    optDouble("y", 0.5).toFloat(),
                    optDouble("position_x", 0.5).toFloat(),
                    optDouble("position_y", 0.5).toFloat(),
                    optDouble("rotation_x", 0.0).toFloat(),
                    optDouble("rotation_y", 0.0).toFloat(),
                    optDouble("rotation_z", 0.0).toFloat(),
                    optDouble("scale", 1.0).toFloat(),
                )
            ).also {
                source?.recycle()
                target?.recycle()
            }
        }
    }

    // The keys written here are the ones loadLasso reads back.
    fun saveLasso(
        lassoPath: File,
        x: Float,
        y: Float,
        positionX: Float,
        positionY: Float,
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        scale: Float
    ) {
        File(lassoPath, "lasso").writeText(
            JSONObject(
                mapOf(
                    "x" to x,
                    "y" to y,
                    "position_x" to positionX,
                    "position_y" to positionY,
                    "rotation_x" to rotationX,
                    "rotation_y" to rotationY,
                    "rotation_z" to rotationZ,
                    "scale" to scale,
                )
            ).toString()
        )
    }

    // Turns the current layer's image into a sticker draft. The item_drafts folder is made if
    // needed, then up to 10 random ids are tried. Each attempt writes the image and a 512
    // thumbnail as WebP (lossless on API 30 and above, quality 100 below), appends the id to the
    // canvas file and the state list, and opens the drafts panel. Toasts are switched to the main
    // thread: one when the layer has no image, another when making the folder throws or all
    // attempts fail.
    suspend fun createItemDraftFromLayer() {
        layers[layerIndex.value].image?.let { original ->
            val thumbnail = resize(original, 512)

            File(canvasPath, "item_drafts").let {
                if (!it.exists())
                    try {
                        it.mkdirs()
                    } catch (_: Exception) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                application,
                                R.string.canvas_page_item_create_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return
                    }

                for (i in 0 until 10) {
                    val version = UUID.randomUUID().toString()
                    val path = File(it, version)

                    try {
                        path.mkdirs()

                        FileOutputStream(File(path, "original.webp")).use {
                            original.setPremultiplied(false)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                original.compress(
                                    Bitmap.CompressFormat.WEBP_LOSSLESS,
                                    100,
                                    it
                                )
                            else original.compress(Bitmap.CompressFormat.WEBP, 100, it)
                            original.recycle()
                        }

                        FileOutputStream(
                            File(
                                path,
                                "thumbnail.webp"
                            )
                        ).use {
                            thumbnail.setPremultiplied(false)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                thumbnail.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it)
                            else thumbnail.compress(Bitmap.CompressFormat.WEBP, 100, it)
                            thumbnail.recycle()
                        }

                        // The canvas file is written from a copy first, so if that write throws,
                        // the state list keeps its old contents and the attempt is retried.
                        itemDrafts.toMutableList().let { temp ->
                            temp.add(version)
                            saveCanvas(papers.map { it.name }, temp)
                            itemDrafts.clear()
                            itemDrafts.addAll(temp)
                        }

                        openItemDrafts.value = true
                        return
                    } catch (_: Exception) {
                        try {
                            path.delete()
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                Toast.makeText(
                    application,
                    R.string.canvas_page_item_create_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } ?: withContext(Dispatchers.Main) {
            Toast.makeText(
                application,
                R.string.message_client_canvas_sticker_layer_is_empty_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Follows the same steps as createItemDraftFromLayer, but uses the lasso's target image. The
    // empty-layer toast appears when there is no lasso or no target image.
    suspend fun createItemDraftFromLasso() {
        lasso.value?.target?.let { target ->
            val thumbnail = resize(target, 512)

            File(canvasPath, "item_drafts").let {
                if (!it.exists())
                    try {
                        it.mkdirs()
                    } catch (_: Exception) {
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                application,
                                R.string.canvas_page_item_create_error,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        return
                    }

                for (i in 0 until 10) {
                    val version = UUID.randomUUID().toString()
                    val path = File(it, version)

                    try {
                        path.mkdirs()

                        FileOutputStream(File(path, "original.webp")).use {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                target.compress(
                                    Bitmap.CompressFormat.WEBP_LOSSLESS,
                                    100,
                                    it
                                )
                            else target.compress(Bitmap.CompressFormat.WEBP, 100, it)
                            target.recycle()
                        }

                        FileOutputStream(
                            File(
                                path,
                                "thumbnail.webp"
                            )
                        ).use {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                thumbnail.compress(Bitmap.CompressFormat.WEBP_LOSSLESS, 100, it)
                            else thumbnail.compress(Bitmap.CompressFormat.WEBP, 100, it)
                            thumbnail.recycle()
                        }

                        itemDrafts.toMutableList().let { temp ->
                            temp.add(version)
                            saveCanvas(papers.map { it.name }, temp)
                            itemDrafts.clear()
                            itemDrafts.addAll(temp)
                        }

                        openItemDrafts.value = true
                        return
                    } catch (_: Exception) {
                        try {
                            path.delete()
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            withContext(Dispatchers.Main) {
                Toast.makeText(
                    application,
                    R.string.canvas_page_item_create_error,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } ?: withContext(Dispatchers.Main) {
            Toast.makeText(
                application,
                R.string.message_client_canvas_sticker_layer_is_empty_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // Removes the draft id at itemIndex from the canvas file and then from the list. An
    // out-of-range index throws from removeAt before anything is written. Only the list and the
    // canvas file change here.
    fun deleteItemDraft(itemIndex: Int) {
        itemDrafts.toMutableList().let {
            it.removeAt(itemIndex)
            saveCanvas(papers.map { it.name }, it)
            itemDrafts.clear()
            itemDrafts.addAll(it)
        }
    }

    // records is ordered newest first. Entries before cursor are cleared with true and removed,
    // cursor resets to 0, and the new record goes to the front. Beyond 50 entries, the oldest are
    // cleared with false and removed. Example: with cursor 2, [a, b, c, d] becomes [c, d], and
    // then [r, c, d] once r is added.
    fun makeRecord(record: Record) {
        for (i in 0 until cursor.value)
            records[i].clear(true, this)

        records.removeRange(0, cursor.value)
        cursor.value = 0

        records.add(0, record)

        // History is capped at 50 entries; the oldest ones are dropped
        if (50 < records.size) {
            for (i in 50 until records.size)
                records[i].clear(false, this)

            records.removeRange(50, records.size)
        }
    }

    // Points are rebuilt from the native corners of the current lasso. With no lasso the list
    // stays empty, which makes handle and menu null.
    fun updatePoints() {
        points.clear()

        // The first corner is appended again to close the outline
        lasso.value?.let {
            points.addAll(
                nativeGetLassoCorners(address.value, it.address)
                    .let { corners -> corners.firstOrNull()?.let { first -> corners + first } ?: corners }
            )
        }
    }

    // Reads the saved brush index and the brushes JSON array. An index outside the array, a
    // missing file or any parse error falls back to the pen brush. A native canvas must already
    // exist, since changeBrush sends the brush to it.
    private fun loadBrush() {
        try {
            canvasSettingRepo.getBrushIndex().let { index ->
                File(application.getExternalFilesDir("brushes"), "brushes").let { path ->
                    JSONArray(path.readText()).let { brushes ->
                        if (index in 0 until brushes.length()) {
                            brushes.optJSONObject(index).let {
                                changeBrush(Brush.fromJSON(it, application))
                            }
                        } else changeBrush(Brush.getPenBrush(application))
                    }
                }
            }
        } catch (_: Exception) {
            changeBrush(Brush.getPenBrush(application))
        }
    }

    // Only tip, pressure and correctness settings go to the native canvas. Color, radius and
    // opacity stay in this object's state and are not passed here.
    fun changeBrush(brush: Brush) {
        nativeChangeBrush(
            address.value,
            brush.tipOption.diameter,
            brush.tipOption.fade,
            brush.tipOption.density,
            brush.tipOption.random,
            brush.tipOption.spacing,
            brush.pressureOption.size,
            brush.pressureOption.opacity,
            brush.correctnessOption.mass,
            brush.correctnessOption.drag
        )
    }

    private fun loadColor() {
        color.value = canvasSettingRepo.getColor()
    }

    fun changeColor(color: Int) {
        this.color.value = color
    }

    fun saveColor() {
        canvasSettingRepo.saveColor(color.value)
    }

    private fun loadRadius() {
        penRadius.value = canvasSettingRepo.getPenRadius()
        eraserRadius.value = canvasSettingRepo.getEraserRadius()
    }

    // Values are clamped to 0.01..1, so 1.4 becomes 1.0, and stored as the pen or eraser radius
    // depending on the tool. Other tools ignore the value but still show the size preview.
    fun changeRadius(radius: Float) {
        _brushSizePreviewVisibility.value = true
        when (tool.value) {
            Tool.PAINT -> penRadius.value = MathUtils.clamp(radius, 0.01f, 1.00f)
            Tool.ERASE -> eraserRadius.value = MathUtils.clamp(radius, 0.01f, 1.00f)
            else -> {}
        }
    }

    // Ends a size drag: hides the preview, persists the radius for the active tool and logs an
    // analytics event. For other tools it only shows an error toast.
    fun saveRadius() {
        _brushSizePreviewVisibility.value = false
        when (tool.value) {
            Tool.PAINT -> {
                canvasSettingRepo.savePenRadius(penRadius.value)
                amplitude.track("pen_thickness")
            }

            Tool.ERASE -> {
                canvasSettingRepo.saveEraserRadius(eraserRadius.value)
                amplitude.track("eraser_thickness")
            }

            else -> Toast.makeText(
                appContext,
                R.string.canvas_page_radius_change_not_supported_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun loadOpacity() {
        opacity.value = canvasSettingRepo.getPenOpacity()
    }

    // Clamped like the radius to 0.01..1, so opacity never reaches 0. The value stays only in
    // state until saveOpacity persists it.
    fun changeOpacity(opacity: Float) {
        _brushOpacityPreviewVisibility.value = true
        this.opacity.value = MathUtils.clamp(opacity, 0.01f, 1.00f)
    }

    fun saveOpacity() {
        _brushOpacityPreviewVisibility.value = false
        amplitude.track("tool_alpha")
        canvasSettingRepo.savePenOpacity(opacity.value)
    }

    // openCabinet is not part of this check, and closePopups leaves it unchanged.
    fun isPopupOpen(): Boolean {
        return openBrushStudio.value || openColor.value || openItemDrafts.value || openLayerSetting.value
    }

    fun closePopups() {
        openLayerSetting.value = false
        openItemDrafts.value = false
        openBrushStudio.value = false
        openColor.value = false
    }

    // Returns the current paper's version id together with its thumbnail encoded as Base64.
    // Returns null when paperIndex points at no paper or that version has no thumbnail file yet.
    fun getCurrentPageBase64(): Pair<String, String>? =
        papers.getOrNull(paperIndex.value)?.let { paper ->
            val version = paper.version
            val thumbnail = File(paper.path(canvasPath).path + "/thumbnail")

            if (!thumbnail.exists()) {
                return null
            }

            return version to thumbnail.imageFileToBase64()
        }
}

/**
 * The canvas editor's state for the calling screen. The native canvas, its layers and lasso are
 * only remembered, not saved with the screen's state: destroy frees them, so after a recreation
 * initialize creates a new canvas and loads the layers from the draft. The other values are saved.
 */
@Composable
fun getCanvasViewModel(canvasType: CanvasType): CanvasViewModel {
    // A new CanvasViewModel object is built on each recomposition, but it wraps the same
    // remembered holders, so values carry over between them.
    return CanvasViewModel(
        amplitude = getAmplitude(),
        activity = getActivity(),
        application = getApplication(),
        repoProvider = getRepositoryProvider(),
        userDefault = getUserInfo(),
        viewModelScope = rememberCoroutineScope(),
        canvasType = canvasType,
        address = remember { mutableStateOf(0L) },
        aspectRatio = rememberSaveable { mutableStateOf(1f) },
        offset = rememberSaveable { mutableStateOf(PointF(0f, 0f)) },
        angle = rememberSaveable { mutableStateOf(0f) },
        scale = rememberSaveable { mutableStateOf(1f) },
        tool = rememberSaveable { mutableStateOf(Tool.PAINT) },
        color = rememberSaveable { mutableStateOf(0) },
        penRadius = rememberSaveable { mutableStateOf(0.5f) },
        eraserRadius = rememberSaveable { mutableStateOf(0.5f) },
        opacity = rememberSaveable { mutableStateOf(1f) },
        papers = rememberSnapshotStateList(),
        paperIndex = rememberSaveable { mutableStateOf(0) },
        layers = remember { mutableStateListOf() },
        layerIndex = rememberSaveable { mutableStateOf(0) },
        previewIndex = rememberSaveable { mutableStateOf<Int?>(null) },
        points = rememberSnapshotStateList(),
        lasso = remember { mutableStateOf<Lasso?>(null) },
        spoid = rememberSaveable { mutableStateOf<PointF?>(null) },
        itemDrafts = rememberSnapshotStateList(),
        works = rememberSnapshotStateList(),
        cursor = rememberSaveable { mutableStateOf(0) },
        records = rememberSnapshotStateList(),
        openCabinet = rememberSaveable { mutableStateOf(false) },
        openItemDrafts = rememberSaveable { mutableStateOf(false) },
        openLayerSetting = rememberSaveable { mutableStateOf(false) },
        openColor = rememberSaveable { mutableStateOf(false) },
        openBrushStudio = rememberSaveable { mutableStateOf(false) },
        _brushOpacityPreviewVisibility = rememberSaveable { mutableStateOf(false) },
        _brushSizePreviewVisibility = rememberSaveable { mutableStateOf(false) },
    )
}
