/*
 * Lets the user choose a watermark template for one image, adjust its location, weather, festival,
 * device model, avatar and signature, and save the rendered watermark as images. Each setting
 * control sends its change to WatermarkMasterViewModel, which publishes a WatermarkUiState. On
 * each Loaded state the activity refreshes the settings panel and then swaps or rebinds the
 * template preview held in tplView. viewModel.currentWaterMark() is the shared source of truth
 * that the click handlers read and mutate. Saving renders the preview's watermark views to image
 * files through the view model and returns their paths and the watermark data in the result
 * Intent.
 */
package com.dalterex.modeditor.master

import decoration.SpaceItemDecoration

import watermark.FestivalNone
import watermark.StyleTpl1
import watermark.StyleTpl2
import watermark.StyleTpl3
import watermark.StyleTpl4
import watermark.StyleTpl5
import watermark.StyleTplNone
import watermark.WatermarkUiState
import watermark.WeatherNone

import adapter.WatermarkTplAdapter
import dialog.WatermarkDialogHelper
import helper.ConditionalValues
import helper.dp
import location.LocationPickerLauncher

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalterex.app.core.libs.maps.localtion.Locinfo
import com.dalterex.app.core.modules.album.model.WaterMarkData
import com.dalterex.app.core.modules.album.model.WaterMarkStyleTpl
import com.dalterex.app.core.modules.base.model.AppInfo
import com.dalterex.app.core.modules.base.service.ConfigMgr
import com.dalterex.base.R
import com.dalterex.base.ui.activity.AbsViewBindingActivity
import com.dalterex.base.widget.dialogs.BottomSelectDialog
import com.dalterex.libs.comnutils.utils.ScreenUtils
import com.dalterex.modeditor.databinding.ActivityWatermarkMasterBinding
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl1View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl2View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl3View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl4View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTpl5View
import com.dalterex.modeditor.master.tpl.WatermarkMasterTplAbstractView
import com.dalterex.modeditor.master.tpl.WatermarkMasterTplNoneView
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.anno.RouterAnno

import ui.LocationPermissionHelper
import ui.UiThreadRunner

@RouterAnno(host = "modeditor", path = "watermark_master")
class WatermarkMasterActivity : AbsViewBindingActivity<ActivityWatermarkMasterBinding>() {

    /**
     * Current template preview inside tplContainerView, null until the first Loaded state.
     * applyTplView compares its class against the selected template to decide whether to rebuild
     * it, and onSaveClick treats null as having nothing to render.
     */
    private var tplView: View? = null
    /**
     * Must be set before initData, which returns false while it is null; applyTplView later
     * dereferences it with !!.
     */
    var imagePath: String? = null
    /**
     * Passed to prepare as newWaterMark and may be null.
     */
    var waterMarkData: WaterMarkData? = null
    private val tplAdapter by lazy {
        WatermarkTplAdapter()
    }

    private val viewModel by viewModels<WatermarkMasterViewModel>()


    /**
     * Defaults to the moment the activity object is constructed and is handed to prepare as the
     * watermark time.
     */
    var createTime = System.currentTimeMillis()

    override fun getTitleText() = getString(R.string.title_master_watermark)

    /**
     * prepare is only reached when imagePath is non-null, so the Boolean result is false either
     * for a missing path or for a refused prepare.
     */
    override fun initData(savedInstanceState: Bundle?): Boolean {
        Component.inject(this)
        return imagePath != null && viewModel.prepare(
            imagePath = imagePath!!,
            watermarkTime = createTime,
            newWaterMark = waterMarkData
        )
    }

    override fun initListener() {
        mView.backView.setOnClickListener(::onBackClick)
        mView.saveView.setOnClickListener(::onSaveClick)

        mView.llLocationSetting.setOnClickListener(::onLocationClick)
        mView.llWeatherSetting.setOnClickListener(::onWeatherClick)
        mView.llFestivalSetting.setOnClickListener(::onFestivalClick)
        mView.cbDeviceModel.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateWaterMark(deviceModelEnable = isChecked)
        }
        mView.cbAvatar.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateWaterMark(avatarEnable = isChecked)
        }
        mView.cbSignature.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateWaterMark(signatureEnable = isChecked)
        }
        mView.etSignature.setOnClickListener(::onSignatureClick)

        // Highlights the tapped template in the list, then asks the view model to select it; the
        // resulting Loaded state rebuilds the settings panel and the preview.
        tplAdapter.setOnItemClickListener { _, _, position ->
            val tpl = tplAdapter.data[position]
            tplAdapter.setSelectedTpl(tpl)
            viewModel.selectTpl(tpl)
        }

        // Loaded applies settings before the preview, and both read the same data and template
        // carried by the state.
        viewModel.stateLiveData().observe(this) {
            when (it) {
                is WatermarkUiState.Failed -> {
                    //失败页面
                    showToastMsg(getString(R.string.comm_unsupport))
                    closePage()
                }

                is WatermarkUiState.Loading -> {
                    //正在加载
                    showLoading(awaitTaskId = 10)
                }

                is WatermarkUiState.Loaded -> {
                    //加载信息完成
                    hideLoading()
                    applySettings(it.data, it.tpl)
                    applyTplView(it.data, it.tpl)
                }


            }
        }
    }

    override fun initView() {
        super.initView()
        setStatusBar(0, false)
        mView.tplListView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mView.tplListView.addItemDecoration(SpaceItemDecoration(0, 0, 12.dp()))
        mView.tplListView.adapter = tplAdapter

    }

    /**
     * Fills the list with every template and reselects the template already stored in the
     * watermark data, so the first Loaded state shows the previous choice.
     */
    override fun loadData() {
        val selectTpl = viewModel.currentWaterMark().selectTpl
        tplAdapter.setList(WatermarkMasterViewModel.allTpls())
        tplAdapter.setSelectedTpl(selectTpl)
        viewModel.selectTpl(selectTpl)
    }

    /**
     * Row visibility comes from the template's capability flags and row values come from the
     * watermark data. Setting isChecked on a checkbox calls its listener from initListener only
     * when the checked value actually changes.
     */
    private fun applySettings(waterMarkData: WaterMarkData, tpl: WaterMarkStyleTpl) {
        mView.llLocationSetting.isVisible = tpl.isSupportLocation
        // When location display is off for this template, the label shows the "no display" text
        // instead of the address or coordinates.
        mView.tvLocation.text =
            if (tpl.isSupportLocationEnable) waterMarkData.getLocationStr(
                tpl
            ) else getString(R.string.label_no_display)

        mView.llWeatherSetting.isVisible = tpl.isSupportWeather
        // The elvis branch runs when weatherType is null or WeatherNone, because the first let
        // returns Unit and is never null. WeatherNone hides the icon but still shows its name,
        // while null hides the icon and leaves the previous text unchanged.
        waterMarkData.weatherType?.takeIf { it != WeatherNone }?.let { weather ->
            mView.ivWeather.isVisible = true
            mView.ivWeather.setImageResource(weather.getDrawableId())
            mView.tvWeather.setText(weather.getWeatherNameId())
        } ?: let {
            mView.ivWeather.isVisible = false
            waterMarkData.weatherType?.let {
                mView.tvWeather.setText(it.getWeatherNameId())
            }
        }



        //设置节日
        mView.llFestivalSetting.isVisible = tpl.isShowFestivalCtrl(waterMarkData)
        // Same pattern as weather: a concrete festival shows icon and name, FestivalNone hides the
        // icon and shows its name, and null only hides the icon.
        waterMarkData.festivalType?.takeIf { it != FestivalNone }?.let { festival ->
            mView.ivFestival.isVisible = true
            mView.ivFestival.setImageResource(festival.getDrawableId())
            // A name id of zero or below means there is no string resource, so the plain name
            // string is used instead.
            if (festival.getFestivalNameId() <= 0) {
                mView.tvFestival.setText(festival.getFestivalName())
            } else {
                mView.tvFestival.setText(festival.getFestivalNameId())
            }
        } ?: let {
            mView.ivFestival.isVisible = false
            waterMarkData.festivalType?.let { festival ->
                if (festival.getFestivalNameId() <= 0) {
                    mView.tvFestival.setText(festival.getFestivalName())
                } else {
                    mView.tvFestival.setText(festival.getFestivalNameId())
                }
            }
        }

        //设置设备型号
        mView.llDeviceModelSetting.isVisible = tpl.isSupportDeviceModelCtrl(waterMarkData)
        mView.cbDeviceModel.isChecked = tpl.isShowDeviceModel(waterMarkData)

        //设置头像
        mView.llAvatarSetting.isVisible = tpl.isSupportAvatar
        mView.cbAvatar.isChecked = tpl.isShowAvatar(waterMarkData)

        //设置签名
        mView.llSignatureSetting.isVisible = tpl.isSupportSignature
        mView.cbSignature.isChecked = tpl.isShowSignature(waterMarkData)
        // The signature tag and the signature field follow the same rule as the signature
        // checkbox, so they appear only while the signature is shown.
        mView.ivSignatureTag.isVisible = tpl.isShowSignature(waterMarkData)
        mView.etSignature.isVisible = tpl.isShowSignature(waterMarkData)
        // A null or empty signature shows the default hint wording as real text rather than
        // leaving the field blank.
        mView.etSignature.setText(
            ConditionalValues.select(
                con = waterMarkData.signature.isNullOrEmpty(),
                truly = getString(R.string.hint_master_watermark_default_sign),
                falsely = waterMarkData.signature
            )
        )
        mView.etSignature.setSelection(mView.etSignature.selectionStart)
    }

    /**
     * The preview is only recreated when the current view is not the class belonging to the
     * selected template. For example, a second Loaded state for StyleTpl2 reuses the existing Tpl2
     * view and only rebinds it, while a switch to StyleTpl4 creates a new view. An unmatched
     * template yields null and keeps the old view.
     */
    private fun applyTplView(data: WaterMarkData, tpl: WaterMarkStyleTpl) {
        val view: View? = when {
            (tpl == StyleTplNone && tplView !is WatermarkMasterTplNoneView) -> tpl.getView(
                this
            )

            (tpl == StyleTpl1 && tplView !is WatermarkMasterTpl1View) -> tpl.getView(
                this
            )

            (tpl == StyleTpl2 && tplView !is WatermarkMasterTpl2View) -> tpl.getView(
                this
            )

            (tpl == StyleTpl3 && tplView !is WatermarkMasterTpl3View) -> tpl.getView(
                this
            )

            (tpl == StyleTpl4 && tplView !is WatermarkMasterTpl4View) -> tpl.getView(
                this
            )

            (tpl == StyleTpl5 && tplView !is WatermarkMasterTpl5View) -> tpl.getView(
                this
            )

            else -> null
        }
        // Replacing the container's children ensures that only one preview is attached at a time.
        if (view != null) {
            tplView = view
            mView.tplContainerView.removeAllViews()
            mView.tplContainerView.addView(tplView)
        }
        // This runs on every Loaded state, even for a reused view. StyleTplNone gets zero padding,
        // and every other template gets the screen's horizontal padding and 254dp of bottom
        // padding.
        if (tplView is WatermarkMasterTplAbstractView) {
            (tplView as WatermarkMasterTplAbstractView).setImage(
                imagePath = imagePath!!,
                customPaddingHorizontal = if (tpl == StyleTplNone) {
                    0
                } else {
                    ScreenUtils.getHorizontalPadding(hostContext())
                },
                customPaddingBottom = if (tpl == StyleTplNone) {
                    0
                } else {
                    254.dp()
                }
            )
            (tplView as WatermarkMasterTplAbstractView).bindWaterMark(
                data = data,
                tpl = tpl
            )
        }

    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
    }

    /**
     * With no template or no preview, the screen closes with RESULT_OK and an Intent that has no
     * image paths or data.
     */
    private fun onSaveClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (viewModel.currentWaterMark().selectTpl == StyleTplNone || tplView == null) {
            setResult(Activity.RESULT_OK, Intent())
            finish()
            return
        }
        (tplView as? WatermarkMasterTplAbstractView)?.let {
            it.realWaterView?.let { realWaterView ->

                val saveTopWatermarkImagePath = (if (it.topRealWaterView != null) {
                    viewModel.saveViewAsImage(
                        it.topRealWaterView!!
                    )
                } else {
                    null
                })

                val saveBottomWatermarkImagePath = viewModel.saveViewAsImage(realWaterView)
                // An empty path for the bottom image counts as failure, so the user sees a toast
                // and stays on the screen. The top path is not checked.
                if (saveBottomWatermarkImagePath.isNotEmpty()) {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        // 1.底部水印图片  2.顶部水印图片  3.水印模板数据
                        putExtra(
                            "KEY_SAVE_WATERMARK_IMAGE_PATH",
                            saveBottomWatermarkImagePath
                        )
                        putExtra(
                            "KEY_SAVE_TOP_WATERMARK_IMAGE_PATH",
                            saveTopWatermarkImagePath
                        )
                        putExtra("KEY_SAVE_WATERMARK_DATA", viewModel.currentWaterMark())
                    })
                    finish()
                } else {
                    showToastRes(R.string.comm_msg_save_failed)
                }

            }
        }

    }

    /**
     * The dialog opens with the current signature, or an empty string when there is none.
     */
    private fun onSignatureClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val sign = viewModel.currentWaterMark().signature ?: ""
        WatermarkDialogHelper.showInputDialog(this,
            content = sign,
            hint = getString(R.string.hint_master_watermark_default_sign),
            // input made up only of blank characters is rejected
            rules = mapOf(({ input: String ->
                input.isNotEmpty() && input.all { it.isWhitespace() || it == '\n' }
            }) to getString(R.string.tips_input_content_empty)),
            confirmLambda = { etContent ->
                viewModel.currentWaterMark().takeIf {
                    // Confirming unchanged text skips updateWaterMark, so no new state is
                    // published. The limit is 40 characters for overseas builds and 20 otherwise.
                    it.signature != etContent
                }?.let {
                    viewModel.updateWaterMark(signature = etContent)
                }
            }, inputMax = ConditionalValues.select(
                con = AppInfo.isOverseas(),
                truly = 40,
                falsely = 20
            ),
            allowBlank = true
        )
    }

    /**
     * Options exist only for a location with coordinates, in this order: "no display" (when the
     * template supports the control), the address (when not empty), the coordinates, and "select
     * another location". For example, with the control and an address the list has 4 entries, with
     * coordinates at index 2 and the picker at index 3.
     */
    private fun onLocationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val addressList = mutableListOf<CharSequence>()
        val locInfo = viewModel.currentWaterMark().locinfo
        if (locInfo != null && locInfo.latLng != null) {
            val selectTpl = viewModel.currentWaterMark().selectTpl
            if (selectTpl.isSupportLocationCtrl) {
                addressList.add(getString(R.string.label_no_display))
            }

            locInfo.getAddress("\u00b7")
                .takeIf {
                    it.isNotEmpty()
                }?.let {
                    addressList.add(it)
                }

            addressList.add(locInfo.latLng.toDegreeMinuteFormat())
            addressList.add(getString(R.string.ecology_publish_select_loca))
        }
        // Without a known location there is nothing to choose from, so the flow goes straight to
        // the permission check and picker.
        if (addressList.isEmpty()) {
            checkLocationPermission()
            return
        }
        val selectTpl = viewModel.currentWaterMark().selectTpl
        // The preselected index is wherever the current location string equals an entry, which is
        // -1 when none matches. With display off the index is 0, which is the "no display" entry
        // when that entry exists.
        val selectPosition = if (selectTpl.isSupportLocationEnable) {
            addressList.indexOf(viewModel.currentWaterMark().getLocationStr(selectTpl))
        } else {
            0
        }
        BottomSelectDialog(
            activity = this,
            listener = { dlg, _, which ->
                onLocationOptionSelected(selectTpl, dlg, addressList, which)
            },
            defaultValue = selectPosition,
            dataSet = addressList,
        ).also {
            it.setOutsideCancelable(true)
            it.showDialog()

        }
    }

    /**
     * selectTpl is the same template object held in the current watermark data, so setting its
     * flags here changes that data directly.
     */
    private fun onLocationOptionSelected(
        selectTpl: WaterMarkStyleTpl, dlg: BottomSelectDialog, addressList: MutableList<CharSequence>, which: Int
    ) {

        dlg.dismiss()
        // Index 0 means "no display" only when the template offers that control; otherwise index 0
        // is the address or the coordinates.
        if (selectTpl.isSupportLocationCtrl && which == 0) {
            selectTpl.isSupportLocationEnable = false
            viewModel.selectTpl(selectTpl)
        } else if (which == addressList.size - 1) {
            //选择其他地址
            checkLocationPermission()
        } else {
            // The coordinates entry is always second to last; the entry before it is the address.
            // Re-selecting the template publishes a new state that reflects the flags set here.
            selectTpl.isAddressType = which != addressList.size - 2
            // With 4 entries, choosing 1 sets isAddressType to true (1 != 2) and choosing 2 sets
            // it to false. With only coordinates and the picker entry, choosing 0 equals size - 2
            // and selects coordinates.
            selectTpl.isSupportLocationEnable = true
            viewModel.selectTpl(selectTpl)
        }
    }

    /**
     * Preselects the current weather, or WeatherNone when unset, and stores whatever the dialog
     * returns.
     */
    private fun onWeatherClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val selectWeather = viewModel.currentWaterMark().weatherType ?: WeatherNone
        WatermarkDialogHelper.showWeatherDialog(this, selectWeather) {
            viewModel.updateWaterMark(weatherType = it)
        }

    }

    /**
     * Preselects the current festival, or FestivalNone when unset, and stores the chosen one.
     */
    private fun onFestivalClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val selectFestival = viewModel.currentWaterMark().festivalType ?: FestivalNone
        WatermarkDialogHelper.showFestivalDialog(this, selectFestival) {
            viewModel.updateWaterMark(festivalType = it)
        }
    }

    /**
     * The picker opens only when requestPermission returns true, and it is launched through the UI
     * thread runner.
     */
    private fun checkLocationPermission() {
        if (LocationPermissionHelper.requestPermission(this, true, false)) {
            UiThreadRunner.runOnUi(this) {
                openLocationPicker(this@WatermarkMasterActivity)
            }
        }
    }

    /**
     * A result without a "MAP_LATLNG" Locinfo leaves the watermark unchanged.
     */
    private fun openLocationPicker(activity: WatermarkMasterActivity) {
        LocationPickerLauncher.pickLocation(activity) {
            val locinfo =
                it.getParcelableExtra<Locinfo>("MAP_LATLNG")
                    ?: return@pickLocation

            locinfo.locale = ConfigMgr.getSysDftLocal()
            // The template flags are set before updateWaterMark, so the state it publishes already
            // shows the picked address with location display on.
            viewModel.currentWaterMark().selectTpl.isAddressType = true
            viewModel.currentWaterMark().selectTpl.isSupportLocationEnable = true

            viewModel.updateWaterMark(locinfo = locinfo)

        }
    }


}
