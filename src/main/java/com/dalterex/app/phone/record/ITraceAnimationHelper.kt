/*
 * Contract for animating a VTrack: the caller sets the track, whether animation is supported and
 * the duration with a scale, registers an end callback, then calls start, and finally destroy.
 */
package com.dalterex.app.phone.record

import com.dalterex.app.core.modules.album.model.VTrack

interface ITraceAnimationHelper {
    /** 设置轨迹 */
    fun setVTrack(vTrack: VTrack)

    /** 设置是否支持播放动画 */
    fun setSupportAnimation(support: Boolean)

    /** 设置动画耗时 */
    fun setDuration(duration: Int, scale: Float)

    /** 是否正在运行动画 */
    fun isRunning(): Boolean

    /** 设置动画结束回调 */
    fun setOnAnimationEndListener(value: () -> Unit)

    /** 开始动画 */
    fun start()

    /** 销毁动画 */
    fun destroy()
}
