/*
 * Lets the user pick a tire/car type from a three-column grid filled by
 * TireCarTypeItem.createList() in initView. Tapping an item builds one Device per the item's count
 * and stores the list in CameraService.tempDeviceList. It then returns RESULT_OK and finishes. The
 * result Intent is empty, so the caller has to read the devices from the service.
 */
package com.dalterex.app.custom.spedal

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.dalterex.app.R
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.camera.model.Device
import com.dalterex.app.core.modules.camera.service.CameraService
import com.dalterex.app.databinding.ActivitySelectTireCarTypeSpedalBinding
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.libs.comnutils.utils.DimenUtils
import com.xiaojinzi.component.anno.RouterAnno
import d8.TireCarTypeAdapter
import e8.TireCarTypeItem
import Ga.GridSpacingDecoration
import ua.UiThreadRunner

@RouterAnno(host = "app", path = "activity.add_tire_car_spedal")
class SpedalSelectTireCarTypeActivity : AbsViewBindingActivity<ActivitySelectTireCarTypeSpedalBinding>() {
    /**
     *  Camera 服务
     */
    private val cameraService: CameraService by lazy {
        DalterexSDK.getModule(CameraService::class.java)
    }

    /**
     * Tire 适配器，实现初始化数据源和完成点击回调
     */
    val tireCarTypeAdapter: TireCarTypeAdapter by lazy { TireCarTypeAdapter() }


    // region Override 部分

    override fun getPageTitle(): String {
        return getString(R.string.camera_tire_title_4)
    }

    override fun initListener() {
        tireCarTypeAdapter.setOnItemClickListener { _, _, position ->
            val cameraTypeItem = tireCarTypeAdapter.getData().getOrNull(position)
            if (cameraTypeItem != null) {
                // applyTireCarType is run through UiThreadRunner with the host activity, because
                // it calls setResult and finish.
                UiThreadRunner.execute(getHostActivity()) {
                    applyTireCarType(cameraTypeItem)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        binding.also {
            it.rvTireCarType.also { rv ->
                rv.layoutManager = GridLayoutManager(rv.context,3)
                rv.adapter = tireCarTypeAdapter
                // The 8dp spacing is converted to pixels, and the span count of 3 matches the
                // GridLayoutManager above.
                rv.addItemDecoration(GridSpacingDecoration(3, DimenUtils.dip2px(rv.context,8f), false))
            }
        }

        // 添加数据源
        tireCarTypeAdapter.setList(TireCarTypeItem.createList())
    }

    // endregion



    fun applyTireCarType(item: TireCarTypeItem) {
        val count = item.count

        val resultList = ArrayList<Device>(count)

        // The range excludes count, so a count of 4 gives install positions 0 to 3. A count of 0
        // gives an empty list, and a negative count makes the ArrayList constructor above throw.
        for(i in 0..<count) {
            val device = Device()
            device.useType = item.useType
            device.deviceName = getString(item.nameResId)
            device.installPosition = i

            resultList += device
        }

        // This replaces any earlier temporary list, and every device shares the item's useType and
        // name.
        cameraService.tempDeviceList = resultList

        setResult(Activity.RESULT_OK, Intent())
        finish()
    }


}
