package span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/** Marks parts of a text with a style. */
object SpanHelper {
    /** content with the first occurrence of each key (searched after the previous one) styled. */
    @JvmStatic
    fun getSpanStr(content: String, style: SpanStyle, vararg keys: String): CharSequence {
        val span = SpannableString(content)
        var from = 0
        for (key in keys) {
            if (key.isEmpty()) continue
            var start = content.indexOf(key, from)
            if (start < 0) start = content.indexOf(key)
            if (start < 0) continue
            val end = start + key.length
            style.typeface?.let { span.setSpan(StyleSpan(it.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if (style.color != 0) {
                span.setSpan(ForegroundColorSpan(style.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            from = end
        }
        return span
    }
}
