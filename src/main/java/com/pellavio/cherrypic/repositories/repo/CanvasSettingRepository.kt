/*
 * Persists canvas and drawing-tool settings in an injected SharedPreferences through the inherited
 * get/put helpers, one key per setting. The dialog "stop showing" flags are stored as the strings
 * "true" or "false", and each save method writes only "true", so no method here turns a flag back
 * off. Radii are fractions capped on read, and recent colors are kept as one comma-joined string
 * that is rebuilt on every add.
 */
package com.pellavio.cherrypic.repositories.repo

import android.content.SharedPreferences
import android.util.Log
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.CherrypicSharedPreferencesBase
import java.util.StringTokenizer
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CanvasSettingRepository @Inject constructor(
    override val sharedPreferences: SharedPreferences
): CherrypicSharedPreferencesBase {

    /**
     * Any stored string other than exactly "true", including a missing key (default "false"),
     * yields false.
     */
    fun getAiAssistantViewStopShowing(): Boolean {
        val value = getStringValue("introduce_ai_assistant", "false")
        return when (value) {
            "true" -> true
            "false" -> false
            else -> false
        }
    }

    fun saveAiAssistantViewStopShowing() {
        putStringValue("introduce_ai_assistant", "true")
    }

    fun getMergeStickerLayerDialogStopShowing(): Boolean {
        val value = getStringValue("merge_sticker_layer", "false")
        return when (value) {
            "true" -> true
            "false" -> false
            else -> false
        }
    }

    fun saveMergeStickerLayerDialogStopShowing() {
        putStringValue("merge_sticker_layer", "true")
    }

    fun getRegisterLassoDialogStopShowing(): Boolean {
        val value = getStringValue("register_lasso_to_sticker", "false")
        return when (value) {
            "true" -> true
            "false" -> false
            else -> false
        }
    }

    fun saveRegisterLassoDialogStopShowing() {
        putStringValue("register_lasso_to_sticker", "true")
    }

    /**
     * 사용자가 레이어를 스티커로 등록하고 싶은지 않은 건 도와주지 않아도 된다고 했을 때
     * */
    fun getRegisterLayerDialogStopShowing(): Boolean {
        val value = getStringValue("register_layer_to_sticker", "false")
        // Each read is logged at debug level, then mapped like the other dialog flags.
        Log.d("아니왜설정이맘대로트루인겨", "getRegisterLayerDialogStopShowing: $value")
        return when (value) {
            "true" -> true
            "false" -> false
            else -> false
        }
    }

    fun saveRegisterLayerDialogStopShowing() {
        putStringValue("register_layer_to_sticker", "true")
    }

    fun getColor(): Int {
        return getIntValue("color", 0)
    }
    fun saveColor(color: Int) {
        putIntValue("color", color)
    }

    /**
     * fraction.
     */
    fun getPenRadius(): Float {
        val fraction = getFloatValue("pen_radius", 0.5f)
        // Caps at 1.0: a stored 1.5 reads as 1.0, a stored 0.3 is returned unchanged, and a
        // missing value reads as 0.5.
        return if (fraction <= 1.0f) {
            fraction
        } else {
            1.0f
        }
    }

    /**
     * @param radius fraction.
     */
    fun savePenRadius(radius: Float) {
        // Stored as given; a value above 1.0 is capped only when getPenRadius reads it back.
        putFloatValue("pen_radius", radius)
    }

    /**
     * fraction.
     */
    fun getEraserRadius(): Float {
        // Same capping and 0.5 default as the pen radius, under its own key.
        val fraction = getFloatValue("eraser_radius", 0.5f)
        return if (fraction <= 1.0f) {
            fraction
        } else {
            1.0f
        }
    }
    /**
     * @param radius fraction.
     */
    fun saveEraserRadius(radius: Float) {
        putFloatValue("eraser_radius", radius)
    }

    /**
     * Returns pen's opacity.
     * @return [0.0f, 1.0f]
     */
    fun getPenOpacity(): Float = getFloatValue("pen_opacity", 1.0f)

    /**
     * @param opacity [0.0f, 1.0f].
     */
    fun savePenOpacity(opacity: Float) {
        putFloatValue("pen_opacity", opacity)
    }

    private fun getRecentColors() : List<Int> {
        val recentColors = getStringValue("recent_colors", "")
        // An empty or missing value yields no tokens, so the result is an empty list.
        val tokenizer = StringTokenizer(recentColors, ",")
        val ret = ArrayList<Int>(10)
        // Each iteration consumes one token, and each token must parse as an Int.
        for (i in 0 until tokenizer.countTokens()) {
            ret.add(tokenizer.nextToken().toInt())
        }
        return ret
    }

    fun addRecentColorAndSave(newColor: Int) {
        // Removing any existing copy before inserting at index 0 moves a reused color to the front
        // instead of duplicating it: with stored "5,7,9", adding 7 saves "7,5,9".
        val prevRecentColors = getRecentColors()
            .filter { it != newColor }
            .toMutableList()

        prevRecentColors.add(0, newColor)
        saveRecentColors(prevRecentColors)
    }

    private fun saveRecentColors(colors: List<Int>) {
        // Ints are joined with commas and no spaces, the format getRecentColors splits on.
        val s = colors.joinToString(",")
        putStringValue("recent_colors", s)
    }

    fun getBrushIndex() : Int {
        return getIntValue("pen_brush", 0)
    }

    fun saveBrushIndex(brushIndex: Int) {
        putIntValue("pen_brush", brushIndex)
    }

    fun getUseFinger() : Boolean {
        return getBooleanValue("use_finger", true)
    }

    fun saveUseFinger(useFinger: Boolean) {
        putBooleanValue("use_finger", useFinger)
    }
}
