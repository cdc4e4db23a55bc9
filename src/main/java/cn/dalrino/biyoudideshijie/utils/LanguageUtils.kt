/*
 * Builds locale and time zone strings. Language codes pass through convertLanguageCode, with
 * Chinese split into "zh-Hans" and "zh-Hant", and offsets become GMT text. getLanguageCode reads
 * the JVM default locale, while getSystemLanguage reads the system Resources locale list and falls
 * back to getLanguageCode when that list is empty.
 */
package cn.dalrino.biyoudideshijie.utils

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale
import java.util.TimeZone

object LanguageUtils {
    /**
     * Left-pads value with zeros to count digits and never cuts a longer value, so 5 with count 2
     * gives "05" and 123 gives "123".
     */
    private fun appendNumber(builder: StringBuilder, count: Int, value: Int) {
        val string = value.toString()
        for (i in 0 until count - string.length) builder.append('0')
        builder.append(string)
    }

    @JvmStatic
    fun getCurrentTimeZone(): String {
        val tz = TimeZone.getDefault()
        // rawOffset leaves out daylight saving, so the text shows the zone's standard offset all
        // year.
        return createGmtOffsetString(true, true, tz.rawOffset)
    }

    @JvmStatic
    fun getLanguageCode(): String {
        val loc = Locale.getDefault()
        val languageCode = loc.language
        val country = loc.country
        val result: String
        result = if (languageCode == "zh" && ("CN" == country || "SG" == country)) {
            convertLanguageCode("zh-Hans")
        } else if (languageCode == "zh" && ("TW" == country || "HK" == country || "MO" == country)) {
            convertLanguageCode("zh-Hant")
        } else {
            // Other Chinese regions land here, and convertLanguageCode turns a plain "zh" into
            // "zh-Hans".
            convertLanguageCode(languageCode)
        }
        return result
    }

    @JvmStatic
    fun getSystemLanguage(): String {
        val locales =
                ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        return if (locales.isEmpty()) LanguageUtils.getLanguageCode() else {
            if (locales[0].language == "zh") {
                val script = locales[0].script
                // A script such as "Hant" yields "zh-Hant"; with no script the plain "zh" becomes
                // "zh-Hans".
                if (script.isNotEmpty()) {
                    LanguageUtils.convertLanguageCode(locales[0].language + "-" + locales[0].script)
                } else {
                    LanguageUtils.convertLanguageCode(locales[0].language)
                }
            } else {
                LanguageUtils.convertLanguageCode(locales[0].language)
            }
        }
    }

    fun convertLanguageCode(lang: String): String {
        var result = lang
        // Maps the legacy codes iw, in and ji to he, id and yi, ignoring case; only an exact "zh"
        // changes, so "zh-Hant" passes through.
        result = if (result.equals("IW", ignoreCase = true)) {
            "he"
        } else if (result.equals("IN", ignoreCase = true)) {
            "id"
        } else if (result.equals("JI", ignoreCase = true)) {
            "yi"
        } else if (result.equals("zh", ignoreCase = true)) {
            "zh-Hans"
        } else {
            lang
        }
        return result
    }

    fun createGmtOffsetString(
        includeGmt: Boolean,
        includeMinuteSeparator: Boolean,
        offsetMillis: Int
    ): String {
        // Integer division truncates toward zero. For example, 19800000 ms gives 330 minutes,
        // printed "GMT+05:30", and -12600000 gives -210, printed "GMT-03:30".
        val offset = offsetMillis / 60000
        var minutes: Int
        var sb: StringBuilder
        sb = if (offset < 0) {
            minutes = -offset
            StringBuilder(9).append(if (includeGmt) "GMT-" else "-")
        } else {
            minutes = offset
            StringBuilder(9).append(if (includeGmt) "GMT+" else "+")
        }
        appendNumber(sb, 2, minutes / 60)
        if (includeMinuteSeparator) sb.append(':')
        appendNumber(sb, 2, minutes % 60)
        return sb.toString()
    }
}
