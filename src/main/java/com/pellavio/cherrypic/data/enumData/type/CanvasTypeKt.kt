/*
 * Resolves a canvas kind to its folder under the app's external canvas directory, and from there
 * to the current image and thumbnail files. Two JSON files are chained: the canvas file names the
 * first paper, and that paper's file gives the version folder. The when-based extensions also give
 * each kind its size, thumbnail length and clear-on-open flag.
 */
@file:JvmName("CanvasTypeKt")

package com.pellavio.cherrypic.data.enumData.type

import android.content.Context

import java.io.File

import org.json.JSONObject

/**
 * 해당 type의 캔버스 폴더를 반환합니다.
 * @param context 현재 화면의 Context
 * @return 캔버스 폴더, 외부 저장소 폴더가 없으면 null
 */
fun CanvasType.getCanvasFolder(context: Context): File? {
    // Returns null when external storage is unavailable or the directory does not exist, so
    // callers skip all file access.
    val canvasRoot = context.getExternalFilesDir("canvas") ?: return null
    if (canvasRoot.exists().not()) return null
    
    // For example, Guestbook(3, 7) resolves to canvas/3-7.
    return File(canvasRoot, folderName())
}

/**
 * Reads the JSON file named canvas and takes entry 0 of its papers array. It returns null only
 * when the file or the array is missing. Malformed JSON throws a JSONException, which is not
 * caught here.
 */
private fun getPaperName(canvasFolder: File): String? {
    val canvasFile = File(canvasFolder, "canvas")
    if (!canvasFile.exists()) return null
    
    val canvasJson = JSONObject(canvasFile.readText())
    val papersArray = canvasJson.optJSONArray("papers") ?: return null
    return papersArray.optString(0)
}

/**
 * Reads <paperName>/paper as JSON and returns its version field. It returns null only when that
 * file is missing.
 */
private fun getPaperVersion(canvasFolder: File, paperName: String): String? {
    val paperFile = File(canvasFolder, "$paperName/paper")
    if (!paperFile.exists()) return null
    
    val paperJson = JSONObject(paperFile.readText())
    return paperJson.optString("version")
}


/**
 * Builds <folder>/<first paper>/<version>/original; any missing step gives null. Whether the final
 * file exists is not checked.
 */
fun CanvasType.getImageFile(context: Context): File? {
    val canvasFolder = getCanvasFolder(context) ?: return null
    val paperName = getPaperName(canvasFolder) ?: return null
    val paperVersion = getPaperVersion(canvasFolder, paperName) ?: return null
    return File(canvasFolder, "$paperName/$paperVersion/original")
}

/**
 * Same lookup chain as getImageFile, ending at thumbnail.
 */
fun CanvasType.getThumbnailFile(context: Context): File? {
    val canvasFolder = getCanvasFolder(context) ?: return null
    val paperName = getPaperName(canvasFolder) ?: return null
    val paperVersion = getPaperVersion(canvasFolder, paperName) ?: return null
    return File(canvasFolder, "$paperName/$paperVersion/thumbnail")
}

/**
 * PlainCanvas uses its own name, so two plain canvases with the same name share one folder.
 */
fun CanvasType.folderName() = when (this) {
    is CanvasType.PlainCanvas -> name
    CanvasType.Dm -> "dm"
    CanvasType.Comment -> "comment"
    CanvasType.ProfileImage -> "profileImage"
    CanvasType.CoverImage -> "coverImage"
    is CanvasType.Guestbook -> "${authorUserId}-${receiverUserId}"
}
/**
 * PlainCanvas takes its own width, 1024 by default; the other kinds use fixed values.
 */
fun CanvasType.width() = when (this) {
    is CanvasType.PlainCanvas -> width
    CanvasType.Comment -> 800
    CanvasType.Dm -> 960
    CanvasType.ProfileImage -> 500
    CanvasType.CoverImage -> 1024
    is CanvasType.Guestbook -> 800
}
fun CanvasType.height() = when (this) {
    is CanvasType.PlainCanvas -> height
    CanvasType.Comment -> 400
    CanvasType.Dm -> 640
    CanvasType.ProfileImage -> 500
    CanvasType.CoverImage -> 512
    is CanvasType.Guestbook -> 400
}
/**
 * Float length: 50 for ProfileImage, 512 for every other kind.
 */
fun CanvasType.thumbnailLength() = when (this) {
    is CanvasType.ProfileImage -> 50f
    else -> 512f
}

/**
 * False for Guestbook and PlainCanvas, true for the other four kinds.
 */
fun CanvasType.clearWhenOpen() = when (this) {
    is CanvasType.Guestbook -> false
    is CanvasType.PlainCanvas -> false
    else -> true
}

/**
 * Explicit JVM names expose these as CanvasTypeKt.canvasFolderOf, widthOf and heightOf for callers
 * outside Kotlin.
 */
@JvmName("canvasFolderOf")
fun getCanvasFolder(canvasType: CanvasType, context: Context): File? = canvasType.getCanvasFolder(context)

@JvmName("widthOf")
fun width(canvasType: CanvasType) = canvasType.width()

@JvmName("heightOf")
fun height(canvasType: CanvasType) = canvasType.height()
