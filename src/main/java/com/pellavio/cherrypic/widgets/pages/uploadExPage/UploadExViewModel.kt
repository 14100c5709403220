/*
 * Holds the state of a multi-page upload: one background per page, the selected page index and the
 * product image uris. All of it is Compose snapshot state passed in by the caller. Every method
 * that changes the page list ends by calling setCurrentPage, which first runs init so at least one
 * page exists, then clamps the index. submit checks the category and saves a draft, then
 * writeCanvas runs on the IO dispatcher. It turns each page and product into papers and item
 * drafts on the given CanvasViewModel before createPost is called. decode supplies the bitmaps for
 * both pages and products.
 */
package com.pellavio.cherrypic.widgets.pages.uploadExPage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.data.enumData.type.height
import com.pellavio.cherrypic.data.enumData.type.width
import com.pellavio.cherrypic.extensions.base.StickitViewModelBase
import com.pellavio.cherrypic.nativeLoadLayer
import com.pellavio.cherrypic.widgets.pages.canvasPage.CanvasViewModel
import com.pellavio.cherrypic.widgets.pages.canvasPage.objects.Layer
import com.pellavio.cherrypic.widgets.pages.canvasPage.views.UploadViewModel
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.BackgroundAssetValue
import com.pellavio.cherrypic.widgets.pages.uploadExPage.view.backgroundStep.TEMPLATE_IMAGE_RES_LIST

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.IOException

class UploadExViewModel(
    private val _backgroundAssets: SnapshotStateList<BackgroundAssetValue>,
    private val _currentPage: MutableIntState,
    private val _productList: SnapshotStateList<Uri>,
    override val viewModelScope: CoroutineScope,
    override val appContext: Context
) : StickitViewModelBase, UploadExViewModelBase {


    // ViewModel Base로부터 부여된 멤버 값을 할당합니다.
    override val backgroundAssets: List<BackgroundAssetValue> = _backgroundAssets
    /**
     * These are the same objects as the underscored holders, exposed read-only, so writes made
     * here show through them.
     */
    override val currentPage: State<Int> = _currentPage
    override val productList: List<Uri> = _productList


    // 범위를 벗어난 인덱스는 처음 또는 마지막 페이지로 맞춥니다.
    fun setCurrentPage(index: Int) {
        // init runs first, so the list is never empty and size - 1 is a valid index. With 3 pages,
        // index 5 becomes 2 and index -1 becomes 0.
        init()
        if (index >= 0 && index < _backgroundAssets.size) {
            _currentPage.intValue = index
        } else if (index < 0) {
            _currentPage.intValue = 0
        } else {
            _currentPage.intValue = _backgroundAssets.size - 1
        }
    }

    fun deleteCurrentPage() {
        val index = _currentPage.intValue
        // If the last page is removed, setCurrentPage moves the index back one. If no page is
        // left, it adds an empty page at index 0.
        _backgroundAssets.removeAt(index)
        setCurrentPage(index)
    }

    fun createNewPage() {
        // Pages are capped at 50, so at the cap the toast is shown and nothing is added.
        if(_backgroundAssets.size >= 50) {
            Toast.makeText(appContext, R.string.upload_ex_paper_count_overflow, Toast.LENGTH_SHORT).show()
        } else{
            // After the add there are at most 50 pages, so setCurrentPage(50) clamps to the new
            // last page. For example, 3 pages become 4 and the index becomes 3.
            _backgroundAssets.add(BackgroundAssetValue.EmptyBackgroundValue)
            // 마지막 페이지(새 페이지)로 이동합니다.
            setCurrentPage(50)
        }
    }


    /**
     * 빈 페이지를 모두 지웁니다.
     */
    fun clearEmptyPages() {
        // If every page was empty, the list is now empty, and setCurrentPage's init adds back one
        // empty page before clamping the index.
        _backgroundAssets.removeAll { it is BackgroundAssetValue.EmptyBackgroundValue }
        setCurrentPage(_currentPage.intValue)
    }

    /**
     * Returns a template's id, which decode reads as an index into TEMPLATE_IMAGE_RES_LIST, or a
     * gallery uri. It returns null for any other page kind and for an index out of range.
     */
    fun getPageBackgroundByIndex(index: Int): Any? {
        return when (val item = _backgroundAssets.getOrNull(index)) {
            is BackgroundAssetValue.TemplateBackgroundValue ->
                item.id

            is BackgroundAssetValue.GalleryBackgroundValue ->
                item.uri

            else -> null
        }
    }

    /**
     * 현재 선택된 페이지의 배경 에셋 값을 설정합니다.
     * 이미 같은 배경이 설정되어 있으면 빈 배경으로 되돌립니다.
     * @param asset 배경 에셋 값
     */
    fun setCurrentPageBackgroundAsset(asset: BackgroundAssetValue) {
        val index = _currentPage.intValue
        val currentAsset = _backgroundAssets.getOrNull(index)

        // Templates match by id and gallery images by uri. Any other asset kind replaces the page
        // without a toggle.
        if (asset is BackgroundAssetValue.TemplateBackgroundValue) {
            if (currentAsset is BackgroundAssetValue.TemplateBackgroundValue && currentAsset.id == asset.id) {
                _backgroundAssets[index] = BackgroundAssetValue.EmptyBackgroundValue
            } else {
                _backgroundAssets[index] = asset
            }
        } else if (asset is BackgroundAssetValue.GalleryBackgroundValue) {
            if (currentAsset is BackgroundAssetValue.GalleryBackgroundValue && currentAsset.uri == asset.uri) {
                _backgroundAssets[index] = BackgroundAssetValue.EmptyBackgroundValue
            } else {
                _backgroundAssets[index] = asset
            }
        } else {
            _backgroundAssets[index] = asset
        }

    }

    fun setProductUris(it: List<Uri>) {
        // The list is refilled in place, so productList, which is the same object, sees the new
        // uris.
        _productList.clear()
        _productList.addAll(it)

    }

    fun init() {
        // Guarantees at least one page, so index 0 is always valid after this call.
        if(_backgroundAssets.isEmpty()) {
            _backgroundAssets.add(BackgroundAssetValue.EmptyBackgroundValue)
        }
    }

    /** Sends the post as the canvas's publish does (PostUploadPopupComposable): its category first, then the canvas written from the pages and createPost. */
    fun submit(uploadViewModel: UploadViewModel, canvasViewModel: CanvasViewModel, onError: (String) -> Unit, onDisconnected: () -> Unit) {
        // A missing category is reported but does not return here; the categoryErrorState check
        // below decides whether to continue.
        if (uploadViewModel.postCategory.value == null) {
            uploadViewModel.notifyCategoryError()
            onError(appContext.getString(R.string.home_page_category_null))
        }
        if (!uploadViewModel.categoryErrorState.value) {
            // The draft is saved on the calling thread, before the background write starts.
            uploadViewModel.saveDraft(canvasViewModel.canvasPath)
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Only IOException and SecurityException are caught. They are reported on the
                    // main dispatcher and createPost is skipped.
                    writeCanvas(canvasViewModel)
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) { onError(e.localizedMessage ?: e.toString()) }
                    return@launch
                } catch (e: SecurityException) {
                    withContext(Dispatchers.Main) { onError(e.localizedMessage ?: e.toString()) }
                    return@launch
                }
                // createPost is called from the IO coroutine, only after saveCanvas has finished.
                uploadViewModel.createPost(canvasViewModel, onError, onDisconnected)
            }
        }
    }

    /**
     * Writes the pages as the canvas page writes its canvas: a paper per page, whose layer's version holds the page's
     * background at the canvas's size, and an item draft per product, then the canvas file listing them.
     */
    private suspend fun writeCanvas(canvasViewModel: CanvasViewModel) = with(canvasViewModel) {
        // The canvas state is emptied so that only the pages and products written below end up in
        // it.
        papers.clear()
        itemDrafts.clear()
        layers.clear()
        layerIndex.value = 0
        for (i in _backgroundAssets.indices) {
            // Pages whose background does not decode, including empty pages, make no paper, so
            // there can be fewer papers than pages.
            val background = decode(getPageBackgroundByIndex(i)) ?: continue
            papers.add(createPaper())
            paperIndex.value = papers.lastIndex
            // The paper's own (empty) layer, given the background.
            layers.add(loadLayers(papers.last().name).first().apply {
                release()
                address = nativeLoadLayer(Bitmap.createScaledBitmap(background, width(canvasType), height(canvasType), true), 0.5f, 0.5f, 0f, 1f, 1f)
            })
            // paperIndex was set above, so the version is saved for this paper. Because layers was
            // cleared, the layer sits at index 0 and is released, leaving the list empty for the
            // next page.
            saveLayerVersion()
            layers.removeAt(0).release()
        }
        for (uri in _productList) {
            // A product whose uri does not decode is skipped by the continue inside the argument.
            layers.add(Layer("", false, false, address = nativeLoadLayer(decode(uri) ?: continue, 0.5f, 0.5f, 0f, 1f, 1f)))
            createItemDraftFromLayer()
            layers.removeAt(0).release()
        }
        // Paper names are passed in page order, together with the drafts made from the products.
        saveCanvas(papers.map { it.name }, itemDrafts)
    }

    /** The bitmap of a template (its place in TEMPLATE_IMAGE_RES_LIST) or of a gallery image's uri. */
    private fun decode(image: Any?): Bitmap? = when (image) {
        is Int -> BitmapFactory.decodeResource(appContext.resources, TEMPLATE_IMAGE_RES_LIST[image])
        is Uri -> appContext.contentResolver.openInputStream(image)?.use(BitmapFactory::decodeStream)
        else -> null
    }

}
