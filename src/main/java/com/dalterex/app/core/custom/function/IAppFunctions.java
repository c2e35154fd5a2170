/*
 * Feature switches, each method answering whether one function is offered, from update checks and
 * third-party login to album categories, editing tools, sharing targets and push. Methods that
 * take a Device let the answer depend on the connected camera. The others take no device, so their
 * answer is given without reference to any particular camera.
 */
package com.dalterex.app.core.custom.function;

import com.dalterex.app.core.modules.album.model.VVideo;
import com.dalterex.app.core.modules.camera.model.Device;

/**
 * Every method is abstract with no default body, so adding a switch here forces each implementing
 * class to supply an answer for it.
 */
public interface IAppFunctions {

    /***
     * 是否支持检查版本升级功能
     *
     * @return
     */
    boolean isSupportUpdate();


    /***
     * 是否支持第三方平台账号的登录: QQ|WeChat|...
     *
     * @return
     */
    boolean isSupportThirdSdk();

    /***
     * 用户信息等相关显示
     * @return
     */
    boolean isSupportUserInfo();

    /**
     * 是否支持会员中心相关功能
     *
     * @return
     */

    boolean isSupportMemberShip();

    /**
     * 是否支持视频AI编辑模块
     *
     * @return
     */
    boolean isSupportAIVideoEditorModule();

    /***
     * 是否支持显示AI识别信息
     *
     * @return
     */
    boolean isSupportAiRecognizing(Device device);

    /**
     * 是否支持AI识别相册
     *
     * @return
     */
    boolean isSupportAiRecognizingAlbum();

    /**
     * 是否支持联图时间轴
     *
     * @return
     */
    boolean isSupportTimeLine();

    /**
     * 设备预览过程中是否显示网格
     *
     * @return
     */
    boolean isShowPreviewGrid(Device device);

    /**
     * Like isShowPreviewGrid, this takes the Device, so whether preview offers a map mode can
     * differ from one camera to another.
     */
    boolean isSupportPreviewMapMode(Device device);
    /***
     * 是否显示设备相关的电池信息
     *
     * @return true: 显示电池相关信息
     */
    boolean isShowBatteryInfo(Device device);

    /**
     * 监控模式下是否支持视频裁剪
     *
     * @return
     */
    boolean isSupportRemoteCrop();

    /**
     * 是否支持GPS运动轨迹记录
     *
     * @return
     */
    boolean isSupportGPSSportRecord();

    /***
     * 视频编辑器中: 是否支持运动数据编辑器显示(速度显示)
     *
     * @return
     */
    boolean isSupportVideoSportDataEdit();

    /***
     * 是否支持视频MV模板选择
     *
     * @return
     */
    boolean isSupportVideoTplSelect();

    /**
     * 是否使用个性化 设置变速
     *
     * @return
     */
    boolean isSupportSpeedPlay();

    /**
     * 是否支持云盘功能
     *
     * @return
     */
    boolean isSupportCloudDrive();

    /**
     * 视频编辑页面是否显示速度修改
     *
     * @return
     */
    boolean  isVideoSpeedEdit();

    /**
     * 是否显示会员信息
     *
     * @return
     */
    boolean  isSupportEDogMemberShipInfo();

    /**
     * 是否对指定视频启用防护处理
     *
     * @param file 待判断的视频文件
     * @return
     */
    boolean  isSpurtAppAntiProtect(VVideo file);

    /**
     * Takes no Device, so whether video zoom is offered is decided without reference to the
     * connected camera.
     */
    boolean  isSupportVideoZoom();
    /**
     * Kept apart from isSupportVideoZoom, so an implementation can switch zoom itself and its
     * VIP-related display independently.
     */
    boolean  isSupportShowVideoZoomVip();
    /**
     * Likewise pairs with isSupportSpeedPlay, letting the speed-play VIP display be switched
     * independently of speed play itself.
     */
    boolean  isSupportShowSpeedPlayVip();
    /**
     * @return 是否显示视频音频相关分类
     */
    boolean  isSupportAudioAlbum();

    /**
     * @return 是否支持视频贴纸编辑
     */
    boolean  isSupportEditVideoStick();
    /**
     * 是否显示停车监控相册
     *
     * @return true: 显示
     */
    boolean  isSupportParkingAlbum();
    /**
     * @return 是否显示中国地图
     */
    boolean  isSupportChinaMap();
    /**
     * @return 是否显示收藏分类相关功能
     */
    boolean  isSupportFavoritesAlbum();

    /**
     * @return 是否显示本地停车监控相册
     */
    boolean  isSupportLocalParkingAlbum();

    /**
     * 是否支持推送
     *
     * @return
     */
    boolean isSupportMsgPush();
    /**
     * @return Support WatermarkMaster
     */
    boolean isSupportWatermarkMaster();
    /**
     * @return Support MakeTheSameVideo
     */
    boolean isSupportMakeSameVideo();
    /**
     * @return Support UMeng
     */
    boolean isSupportUMeng();
    /**
     * @return Support Share To Tencent MM
     */
    boolean isSupportShareTencentMM();
    /**
     * @return Support Share To Sina WeiBo
     */
    boolean isSupportShareSinaWeibo();
    /**
     * @return Support PipEdit
     */
    boolean isSupportPipEdit();
    /**
     * @return Support PipMapVideo
     */
    boolean isSupportPipMapVideo();
    /**
     * @return 是否支持超分
     */
    boolean isSupportSuperResolution(Device device);


}
