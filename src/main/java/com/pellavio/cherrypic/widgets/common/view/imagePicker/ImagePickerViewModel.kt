package com.pellavio.cherrypic.widgets.common.view.imagePicker

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.pellavio.cherrypic.models.vo.imagePicker.ImageFolderValue
import com.pellavio.cherrypic.models.vo.imagePicker.ImageItemValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The gallery's images for the image picker: all of them newest first, their albums (folders) and
 * the album or mode the user is looking at, and the images picked in a picker that keeps its own
 * selection (the popup).
 */
class ImagePickerViewModel(application: Application) : AndroidViewModel(application) {
    private val _images = mutableStateOf<List<ImageItemValue>>(emptyList())
    private val _folders = mutableStateOf<List<ImageFolderValue>>(emptyList())
    private val _selectedFolder = mutableStateOf<ImageFolderValue?>(null)
    private val _albumMode = mutableStateOf(false)

    /** Every image of the gallery, newest first. */
    val images: State<List<ImageItemValue>> get() = _images
    /** The albums, in the order of their newest image, each with its newest image as thumbnail. */
    val folders: State<List<ImageFolderValue>> get() = _folders
    /** The album whose images are shown; null shows all images. */
    val selectedFolder: State<ImageFolderValue?> get() = _selectedFolder
    /** Whether the album list is shown instead of images. */
    val albumMode: State<Boolean> get() = _albumMode
    /** The images picked, in the order they were picked. */
    val selectedImageUri = mutableStateListOf<Uri>()

    /** The images of the chosen album (all images when none is chosen). */
    val shownImages: List<ImageItemValue>
        get() = _selectedFolder.value?.let { folder -> _images.value.filter { it.folderName == folder.folderName } }
            ?: _images.value

    /** Reads the gallery again, in the background. */
    fun loadImages() {
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { queryImages(getApplication<Application>().contentResolver) }
            setImages(loaded)
        }
    }

    internal fun setImages(loaded: List<ImageItemValue>) {
        _images.value = loaded
        _folders.value = foldersOf(loaded)
        // an album that is gone (all its images deleted) is left
        if (_folders.value.none { it.folderName == _selectedFolder.value?.folderName }) _selectedFolder.value = null
    }

    /** Shows the images of [folder] (all images for null). */
    fun selectFolder(folder: ImageFolderValue?) {
        _selectedFolder.value = folder
        _albumMode.value = false
    }

    /** Shows the album list ([album] true) or the images. */
    fun setAlbumMode(album: Boolean) {
        _albumMode.value = album
    }

    /** Back to all the images, out of the album list. */
    fun clearModeSelection() {
        _selectedFolder.value = null
        _albumMode.value = false
    }

    /**
     * Picks [uri], or unpicks it when it is picked already; a pick past [limit] is refused.
     * Returns whether the selection changed.
     */
    fun selectImage(uri: Uri, limit: Int): Boolean = toggleSelection(selectedImageUri, uri, limit)

    /**
     * Reads the gallery again and keeps only the picked images that are still in it, e.g. when
     * the screen comes back from the system's settings or gallery.
     */
    fun rememberSelectedImageUri() {
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) { queryImages(getApplication<Application>().contentResolver) }
            setImages(loaded)
            val present = loaded.mapTo(HashSet()) { it.uri }
            selectedImageUri.retainAll { it in present }
        }
    }

    companion object {
        /** Picks or unpicks [uri] in [selection], within [limit] picks. */
        internal fun toggleSelection(selection: MutableList<Uri>, uri: Uri, limit: Int): Boolean = when {
            selection.remove(uri) -> true
            selection.size >= limit -> false
            else -> selection.add(uri)
        }

        /** The albums of [images] (newest first), each counted and shown by its newest image. */
        internal fun foldersOf(images: List<ImageItemValue>): List<ImageFolderValue> =
            images.groupBy { it.folderName }.map { (name, list) -> ImageFolderValue(name, list.size, list.first().uri) }

        private fun queryImages(resolver: ContentResolver): List<ImageItemValue> {
            val projection = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_TAKEN,
            )
            val cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "${MediaStore.Images.Media.DATE_TAKEN} DESC",
            ) ?: return emptyList()
            return cursor.use {
                val id = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                val bucket = it.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val taken = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                buildList {
                    while (it.moveToNext()) {
                        add(
                            ImageItemValue(
                                uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getLong(id)),
                                folderName = it.getString(bucket) ?: "",
                                dateTime = if (it.isNull(taken)) null else it.getLong(taken),
                            )
                        )
                    }
                }
            }
        }
    }
}

/** The image picker's view model of the screen (one per screen), with the gallery loading. */
@Composable
fun getImagePickerViewModel(): ImagePickerViewModel {
    val application = LocalContext.current.applicationContext as Application
    return viewModel { ImagePickerViewModel(application) }
}
