/*
 * One Gson, built once, serves every caller; toJson uses its default settings.
 */
package json

import com.google.gson.Gson

/** The app's shared Gson. */
object GsonHelper {
    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
