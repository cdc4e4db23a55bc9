/*
 * An InputFilter that walks each inserted span by code point and rebuilds it without the rejected
 * ones.
 */
package cn.dalrino.biyoudideshijie.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入过滤：去掉表情符号（代理对字符与其他符号类字符）
 */
class EmojiExcludeFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var removed = false
        var index = start
        while (index < end) {
            val codePoint = Character.codePointAt(source, index)
            val type = Character.getType(codePoint)
            if (Character.isSupplementaryCodePoint(codePoint) || type == Character.OTHER_SYMBOL.toInt()
                || codePoint == 0xFE0F || codePoint == 0x200D) {
                removed = true
            } else {
                kept.appendCodePoint(codePoint)
            }
            // charCount keeps a surrogate pair together, so the pair is tested as one code point.
            index += Character.charCount(codePoint)
        }
        // Returning null tells the framework to accept the source as typed. A rebuilt copy is
        // returned only if something was dropped, e.g. "a😀b" becomes "ab".
        return if (removed) kept else null
    }
}
