/*
 * Declares the Kotlin side of a JNI boundary as top-level external functions whose bodies live in
 * native code, so a native library exporting them must be loaded before any of them is called.
 * Native canvas, layer, lasso and renderer objects are passed around as opaque Long handles:
 * creating, loading or importing calls return a handle, and later calls take that handle back as
 * an address argument. Most calls that change a layer, lasso or canvas return a NativeBox. Pixel
 * data crosses the boundary as android.graphics.Bitmap, and an AssetManager is passed to the calls
 * that take one.
 */
package com.pellavio.cherrypic

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Size
import android.view.Surface

/**
 * Returns the canvas handle that every canvasAddress parameter below expects; nativeDestroyCanvas
 * takes the same handle, and no call on that handle should follow it.
 */
external fun nativeCreateCanvas(assetManager: AssetManager) : Long

external fun nativeResizeCanvas(canvasAddress: Long, width: Int, height: Int)

external fun nativeDestroyCanvas(canvasAddress: Long)

/**
 * Takes the ordered array of layer handles, one lasso handle and an index, which is presumably a
 * position in that array; box may be null.
 */
external fun nativeUpdateCanvas(canvasAddress: Long, layerAddresses: LongArray, lassoAddress: Long, layerIndex: Int, box: NativeBox?, assetManager: AssetManager)

external fun nativePick(canvasAddress: Long, x: Float, y: Float, layerAddresses: LongArray, assetManager: AssetManager) : Int

/**
 * Takes one layer handle and returns a Long, unlike nativePick, which takes the whole layer array
 * and returns an Int.
 */
external fun nativeEndPick(canvasAddress: Long, layerAddress: Long) : Long

/**
 * This and the next two calls each return a layer handle; nativeReleaseLayer takes such a handle
 * and returns nothing.
 */
external fun nativeCreateLayer() : Long

/**
 * Needs no canvas handle, so a layer can be rebuilt from a bitmap plus stored position, angle,
 * scale and opacity, the values the getters below return.
 */
external fun nativeLoadLayer(bitmap: Bitmap, x: Float, y: Float, angle: Float, scale: Float, opacity: Float) : Long

external fun nativeImportLayer(canvasAddress: Long, bitmap: Bitmap) : Long

external fun nativeChangeLayer(canvasAddress: Long, layerAddress: Long, bitmap: Bitmap, x: Float, y: Float) : NativeBox

external fun nativeGetLayerBitmap(layerAddress: Long) : Bitmap

external fun nativeGetLayerCorners(canvasAddress: Long, layerAddress: Long) : Array<PointF>

external fun nativeGetLayerBox(canvasAddress: Long, layerAddress: Long) : NativeBox

external fun nativeGetLayerOpacity(layerAddress: Long) : Float

external fun nativeSetLayerOpacity(layerAddress: Long, opacity: Float)

/**
 * Takes a canvas and layer handle with a point and answers true or false, before nativeMoveLayer
 * or nativeRotateScaleLayer is chosen.
 */
external fun nativeIsLayerMoving(canvasAddress: Long, layerAddress: Long, x: Float, y: Float) : Boolean

external fun nativeIsLayerEmpty(layerAddress: Long) : Boolean

external fun nativeMoveLayer(canvasAddress: Long, layerAddress: Long, x: Float, y: Float) : NativeBox

external fun nativeRotateScaleLayer(canvasAddress: Long, layerAddress: Long, x: Float, y: Float) : NativeBox

/**
 * Takes only the layer handle, so it can close a move or rotate-scale sequence that earlier calls
 * on the same layer started.
 */
external fun nativeEndTransformLayer(layerAddress: Long)

/**
 * Takes a source layer and a second layer handle; the result is reported as a NativeBox, not a new
 * handle.
 */
external fun nativeDuplicateLayer(canvasAddress: Long, fromLayerAddress: Long, topLayerAddress: Long) : NativeBox

external fun nativeMergeLayer(canvasAddress: Long, layerAddress: Long, topLayerAddress: Long, bottomLayerAddress: Long, assetManager: AssetManager) : NativeBox

external fun nativeClearLayer(canvasAddress: Long, layerAddress: Long) : NativeBox

external fun nativeGetLayerAngle(layerAddress: Long) : Float

external fun nativeGetLayerX(layerAddress: Long) : Float

external fun nativeGetLayerY(layerAddress: Long) : Float

external fun nativeImportLasso(canvasAddress: Long, bitmap: Bitmap) : Long

external fun nativeGetLassoCorners(canvasAddress: Long, lassoAddress: Long) : Array<PointF>

external fun nativeGetLassoSource(lassoAddress: Long) : Bitmap

external fun nativeGetLassoTarget(lassoAddress: Long) : Bitmap

external fun nativeGetLassoX(lassoAddress: Long) : Float

external fun nativeGetLassoY(lassoAddress: Long) : Float

/**
 * Takes the same ten values as nativeLoadLasso, plus the lasso and canvas handles.
 */
external fun nativeTransformLasso(lassoAddress: Long, canvasAddress: Long, x: Float, y: Float, positionX: Float, positionY: Float, rotationX: Float, rotationY: Float, rotationZ: Float, scale: Float) : NativeBox

external fun nativeRenderLasso(lassoAddress: Long, layerAddress: Long, canvasAddress: Long, assetManager: AssetManager) : NativeBox

external fun nativeEndTransformLasso(lassoAddress: Long)

/**
 * Builds a lasso from an ordered array of points on one layer and returns its handle, which the
 * lasso getters and nativeReleaseLasso then take.
 */
external fun nativeMakeLasso(canvasAddress: Long, layerAddress: Long, pointArray: Array<PointF>, assetManager: AssetManager) : Long

external fun nativeCancelDraw(canvasAddress: Long, layerAddress: Long) : NativeBox

external fun nativeCheckLasso(canvasAddress: Long, lassoAddress: Long, x: Float, y: Float) : Boolean

/**
 * Takes the full layer handle array and a point and returns an Int, as nativePick does.
 */
external fun nativeCheckTap(canvasAddress: Long, layerAddresses: LongArray, x: Float, y: Float) : Int

/**
 * Colour and opacity are passed as separate floats, and a pressure value goes with each x and y
 * sample.
 */
external fun nativePaint(canvasAddress: Long, radius: Float, x: Float, y: Float, pressure: Float, red: Float, green: Float, blue: Float, opacity: Float, layerAddress: Long, isLongTap: Boolean, assetManager: AssetManager) : NativeBox

external fun nativeErase(canvasAddress: Long, radius: Float, x: Float, y: Float, pressure: Float, opacity: Float, layerAddress: Long, isLongTap: Boolean) : NativeBox

/**
 * The end-of-stroke calls return a Boolean rather than a NativeBox, unlike nativePaint and
 * nativeErase.
 */
external fun nativeEndPaint(canvasAddress: Long, layerAddress: Long) : Boolean

external fun nativeEndErase(canvasAddress: Long, layerAddress: Long, assetManager: AssetManager) : Boolean

external fun nativeGetCanvasBitmap(canvasAddress: Long) : Bitmap

external fun nativeMoveLasso(canvasAddress: Long, lassoAddress: Long, x: Float, y: Float) : NativeBox

external fun nativeRotateScaleLasso(canvasAddress: Long, lassoAddress: Long, x: Float, y: Float) : NativeBox

external fun nativeChangeBrush(canvasAddress: Long, diameter: Float, fade: Float, density: Float, randomness: Float, spacing: Float, size: Float, opacity: Float, mass: Float, drag: Float)

/**
 * Takes an android.view.Surface and a size and returns a renderer handle; nativeResizeRenderer,
 * nativeRenderRenderer and nativeDestroyRenderer take this handle.
 */
external fun nativeCreateRenderer(surface: Surface, assetManager: AssetManager, width: Int, height: Int): Long

external fun nativeResizeRenderer(rendererAddress: Long, assetManager: AssetManager, width: Int, height: Int)

external fun nativeDestroyRenderer(rendererAddress: Long)

external fun nativeGetRenderedLayer(canvasAddress: Long, layerAddress: Long, assetManager: AssetManager) : Bitmap

external fun nativeReleaseLayer(layerAddress: Long)

external fun nativeLoadLasso(source: Bitmap, target: Bitmap, x: Float, y: Float, positionX: Float, positionY: Float, rotationX: Float, rotationY: Float, rotationZ: Float, scale: Float): Long

external fun nativeRenderRenderer(rendererAddress: Long, canvasAddress: Long, width: Int, height: Int)

/**
 * Renders straight from an array of layer handles and a size, with no canvas handle, and returns a
 * Bitmap.
 */
external fun nativeRenderPaper(layerAddresses: LongArray, width: Int, height: Int, assetManager: AssetManager) : Bitmap

external fun nativeSpoid(canvasAddress: Long, x: Float, y: Float) : Int

external fun nativeCancelPick(canvasAddress: Long)

/**
 * The bitmap may be null here and in nativeSetLassoTarget.
 */
external fun nativeSetLassoSource(lassoAddress: Long, canvasAddress: Long, bitmap: Bitmap?, x: Float, y: Float) : NativeBox

external fun nativeSetLassoTarget(lassoAddress: Long, canvasAddress: Long, bitmap: Bitmap?, positionX: Float, positionY: Float, rotationX: Float, rotationY: Float, rotationZ: Float, scale: Float) : NativeBox

external fun nativeGetLassoScale(lassoAddress: Long) : Float

external fun nativeGetLassoRotationX(lassoAddress: Long) : Float

external fun nativeGetLassoRotationY(lassoAddress: Long) : Float

external fun nativeGetLassoRotationZ(lassoAddress: Long) : Float

external fun nativeGetLassoPositionX(lassoAddress: Long) : Float

external fun nativeGetLassoPositionY(lassoAddress: Long) : Float

external fun nativeReleaseLasso(lassoAddress: Long)

external fun nativeChangeBackground(canvasAddress: Long, bitmap: Bitmap)

external fun nativeColorBackground(canvasAddress: Long, red: Float, green: Float, blue: Float, assetManager: AssetManager)

external fun nativeTemplateBackground(canvasAddress: Long, bitmap: Bitmap, x: Float, y: Float, scale: Float)

/**
 * Takes two earlier points followed by two current points, as x,y pairs in that exact order.
 */
external fun nativeControlBackground(canvasAddress: Long, last1x: Float, last1y: Float, last2x: Float, last2y: Float, this1x: Float, this1y: Float, this2x: Float, this2y: Float)

external fun nativeGetBackground(canvasAddress: Long): Bitmap

external fun nativeGetBackgroundScale(canvasAddress: Long) : Float

external fun nativeGetBackgroundX(canvasAddress: Long) : Float

external fun nativeGetBackgroundY(canvasAddress: Long) : Float

/**
 * Takes no handle and returns an android.util.Size.
 */
external fun nativeGetImageLimits() : Size

/**
 * Draws into the given Bitmap with the same nine brush values nativeChangeBrush takes, without a
 * canvas handle, and returns nothing.
 */
external fun nativePreviewBrush(bitmap: Bitmap, diameter: Float, fade: Float, density: Float, randomness: Float, spacing: Float, size: Float, opacity: Float, mass: Float, drag: Float)
