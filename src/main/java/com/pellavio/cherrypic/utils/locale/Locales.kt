/*
 * Chooses the app's display locale by matching the user's preferred locales against the supported
 * ones declared in the locale_config XML, with en-US as the fallback. The supported list is parsed
 * once and kept in a file-level cache that every lookup reads. Before API 33 the per-app locale
 * comes from AppCompatDelegate; from API 33 it comes from LocaleManager. The file also derives a
 * country code from telephony or locale data and sets the app locale.
 */
package com.pellavio.cherrypic.utils.locale

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.models.dto.common.SystemMaintenanceReasonModel
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Locale

/**
 * Shared cache of supported locales. It stays empty if parsing finds nothing, so the next call
 * parses again.
 */
private val list = mutableListOf<Locale>()
private fun eLanguagesAvailableList(context: Context): List<Locale> {
    // Returns the cached list when it is filled; otherwise it reads every locale tag and caches
    // the result.
    return list.ifEmpty {
        val output = mutableListOf<Locale>()
        val xml = context.resources.getXml(R.xml.locale_config)
        try {
            var eventType = xml.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (xml.name == "locale") {
                        val value = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                        // Each name must have a hyphen because split[1] is read; "ko-KR" becomes
                        // Locale("ko", "KR").
                        val split = value.split("-")
                        output.add(Locale(split[0], split[1]))
                    }
                }
                eventType = xml.next()
            }
        } catch (e: XmlPullParserException) {
            // On a parse or read error, the locales read before the error are kept and cached.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            xml.close()
        }

        list.clear()
        list.addAll(output)
        output
    }
}

/**
 * The user's system languages in order of preference, led by English (United States).
 **/
private fun getLanguagesWantedForUser(activity: AppCompatActivity): List<Locale> {
    // Below API 33 this reads the configuration locales; from API 33 it reads LocaleManager's
    // system locales, which ignore any per-app choice.
    val phoneLocales = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        activity.resources.configuration.locales
    } else {
        (activity.getSystemService(LocaleManager::class.java) as LocaleManager).systemLocales
    }
    // mutableSetOf keeps insertion order and drops duplicates, so system [ko-KR, en-US] gives
    // [en-US, ko-KR].
    val preferLanguages: MutableSet<Locale> = mutableSetOf(Locale("en", "US"))

    (0..(phoneLocales.size() - 1)).map {
        phoneLocales.get(it)
    }.forEach {
        preferLanguages.add(it)
    }

    return preferLanguages.toList()
}

/**
 * Returns the first entry that the supported list contains, otherwise en-US. Locale equality
 * compares the country too, so a bare "ko" does not match ko-KR.
 */
private fun getCurrentSystemLanguageLocale(localeList: LocaleList, context: Context): Locale {
    for (nIndex in 0..(localeList.size()-1)) {
        if (eLanguagesAvailableList(context).contains(localeList.get(nIndex))) {
            return localeList.get(nIndex)
        }
    }

    return Locale("en", "US")
}

/**
 * The user's preferred languages that the app supports, led by English (United States).
 * */
fun AppCompatActivity.getCurrentSystemLanguageLocales(): List<Locale> {
    val preferLanguages = getLanguagesWantedForUser(this)
    // Starts with en-US, then adds each preferred locale that is supported, in the user's order.
    val rtnValue: MutableSet<Locale> = mutableSetOf(Locale("en", "US"))

    (0..(preferLanguages.size - 1)).forEach {
        if (eLanguagesAvailableList(this).contains(preferLanguages[it])) {
            rtnValue.add(preferLanguages[it])
        }
    }

    return rtnValue.toList()
}

fun AppCompatActivity.getLanguageReason(reason: SystemMaintenanceReasonModel): String {
    // Only Korean picks the Korean text; every other language falls back to English.
    return when(getLocale().language) {
        "ko" -> {
            reason.ko
        }
        "en" -> {
            reason.en
        }
        else -> {
            reason.en
        }
    }
}

fun AppCompatActivity.getLocale(): Locale {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        val shouldListUserSystemLanguage = AppCompatDelegate.getApplicationLocales()

        // With no per-app locale, or one with no country, this falls back to the system locales
        // resolved against the supported list. Otherwise the per-app locale is returned unchanged,
        // without checking it against the supported list.
        if (shouldListUserSystemLanguage.isEmpty() || shouldListUserSystemLanguage.get(0)!!.country.isEmpty()) {
            return getCurrentSystemLanguageLocale(resources.configuration.locales, this)
        } else {
            shouldListUserSystemLanguage.get(0)!!
        }
    } else {
        // From API 33 the lookup goes through the Context version.
        applicationContext.getLocale()
    }
}

fun Context.getLocale(): Locale {
    return (getSystemService(LocaleManager::class.java) as LocaleManager).applicationLocales.let {
        // Same fallback rule as the older path, but the app locales here also pass through the
        // supported-list match. The result is therefore always a supported locale or en-US.
        if (it.isEmpty || it.get(0)!!.country.isEmpty()) {
            (getSystemService(LocaleManager::class.java) as LocaleManager).systemLocales
        } else {
            it
        }
    }.let {
        getCurrentSystemLanguageLocale(it, this)
    }
}

fun Context.getLocaleString(): String {
    // Country code lookup: network country, then SIM country, then the default locale's country,
    // then the first configuration locale's country, each trimmed and uppercased. It can still be
    // empty if every source is empty.
    return (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).let {
        (it.networkCountryIso.trim().uppercase())
    }.ifEmpty {
        (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).let {
            (it.simCountryIso.trim().uppercase())
        }
    }.ifEmpty {
        Locale.getDefault().country.ifEmpty {
            resources.configuration.locales.get(0).country }.let {
            (it.uppercase()).trim()
        }
    }
}

/**
 * Replaces the app's locale list with this single locale, using AppCompatDelegate below API 33 and
 * LocaleManager from API 33.
 */
fun AppCompatActivity.setAppLocale(locale: Locale) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
    } else {
        (getSystemService(LocaleManager::class.java) as LocaleManager).applicationLocales = LocaleList(locale)
    }
}

/**
 * These JvmName wrappers let Java call the extensions as plain static functions.
 */
@JvmName("currentSystemLanguageLocalesOf")
fun getCurrentSystemLanguageLocales(activity: AppCompatActivity): List<Locale> = activity.getCurrentSystemLanguageLocales()

@JvmName("languageReasonOf")
fun getLanguageReason(activity: AppCompatActivity, reason: SystemMaintenanceReasonModel): String = activity.getLanguageReason(reason)

@JvmName("localeOf")
fun getLocale(context: Context): Locale = context.getLocale()

@JvmName("localeStringOf")
fun getLocaleString(context: Context): String = context.getLocaleString()

@JvmName("setAppLocaleOf")
fun setAppLocale(activity: AppCompatActivity, locale: Locale) = activity.setAppLocale(locale)
