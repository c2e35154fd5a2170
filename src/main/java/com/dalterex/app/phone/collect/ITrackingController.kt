/*
 * Contract for a location-driven collection controller. Callers start location updates, then
 * start, pause, resume and end collection. Recorded time, the latest position fix and signal level
 * are observed through LiveData.
 */
package com.dalterex.app.phone.collect

import androidx.lifecycle.LiveData
import location.GnrmcData

interface ITrackingController {
    /** 记录时间 */
    val recordTimeLiveData: LiveData<Long>

    /** 当前获取到的定位信息 */
    val gnrmcLiveData: LiveData<GnrmcData>

    /** 信号强度 */
    val signalLevel: LiveData<Int>

    /**
     * 开始定位
     */
    fun startLocation()

    /**
     * 结束定位
     */
    fun endLocation()

    /**
     * 发起采集
     * @param isPreview 是否为预览
     */
    fun startCollect(isPreview: Boolean)

    /**
     * 停止采集
     */
    fun endCollect()

    /** 暂停采集 */
    fun pauseCollect()

    /** 继续采集 */
    fun resumeCollect()

}
