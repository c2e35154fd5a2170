/*
 * Supplies a known count of frames one by one, and receives progress and error callbacks.
 */
package com.dalterex.base.bitmapstomp4

interface IYapVideoProvider<Bitmap> {
    fun size(): Int
    fun next(): Bitmap

    fun progress(progress: Float)
    fun onError(error: Throwable)
}
