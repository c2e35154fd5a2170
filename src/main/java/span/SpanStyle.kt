package span

import android.graphics.Typeface

/** How SpanHelper marks a part of a text: typeface and colour (0 keeps the text's colour). */
class SpanStyle private constructor(val typeface: Typeface?, val color: Int) {

    class Builder {
        private var typeface: Typeface? = null
        private var color = 0

        fun typeface(typeface: Typeface) = apply { this.typeface = typeface }
        fun color(color: Int) = apply { this.color = color }
        fun build() = SpanStyle(typeface, color)
    }
}
