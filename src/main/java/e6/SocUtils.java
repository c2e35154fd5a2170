/*
 * Decides, for a camera Device and the global DalterexSDK.appMode, how the app should behave:
 * preview transport, playback, albums, snapshots, error handling, timing values and similar
 * switches. Most methods combine devType, devApiType, sp, brand, model, soc or version with
 * DeviceMatcher's app-mode and field matchers, and return a boolean or a small int. Several
 * methods read modules fetched from DalterexSDK, such as CameraService, PhoneService or LlService,
 * and fall back to a fixed answer when the module is absent. parseCapability fills device.capacity
 * from a digit string and can change appMode.type; later checks such as canDeleteLockVideo,
 * isPlaybackSupported, needsCameraParkAlbum, canTakeSnapshot, getPtsErrorDelay, needsGpsAssistant
 * and needsCameraWarnAlbum read the fields it writes. The remaining helpers resolve the host IP
 * from Wi-Fi, parse timestamps from file names and build a fallback MAC.
 */
package e6;

import D4.PermissionUtils;

import H6.LiveSupportChecker;
import H6.OuliConfig;

import R5.AppFeatureHub;

import device.DeviceMatcher;

import com.dalterex.app.core.utils.CollectionUtils;
import format.FormatUtils;
import W7.SizeUtils;
import system.SystemUtils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.fw.llmgr.LlService;
import com.dalterex.app.core.fw.msg.ConfigEBusMsg;
import com.dalterex.app.core.modules.album.model.RemoteFile;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.handler.MacHandler;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.core.modules.base.service.PhoneService;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.model.DeviceParamInfo;
import com.dalterex.app.core.modules.camera.model.DeviceSdCard;
import com.dalterex.app.core.modules.camera.model.DeviceStatus;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.core.modules.skin.model.RspLinks;

import com.dalterex.app.core.fw.db.PreferenceStore;

import com.dalterex.libs.comnutils.utils.FileUtils;
import com.dalterex.libs.comnutils.utils.JsonUtils;
import com.dalterex.libs.comnutils.utils.Logger;


import i6.PreviewModeHolder;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import y6.NetDeviceHelper;
import y6.SessionManager;

/**
 * Holds only static methods and the shared log TAG, so it carries no per-instance state.
 */
public abstract class SocUtils {
    private static final String TAG = "SocUtils";

    /**
     * Only one model in one app mode is rejected, compared case-insensitively; every other device
     * and app mode passes.
     */
    public static boolean isModelSupported(Device device) {
        if (DalterexSDK.appMode == AppMode.lingjing) {
            String model = device.model;
            if (!FormatUtils.isEmpty(model) && model.equalsIgnoreCase("JL5601")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Chooses UDP over TCP for the live preview by branching on devApiType. Types 7, 1 and 10
     * return at once. Type 3 returns at once only on an explicit udp transport. Types 4 and 2,
     * type 3 without udp, and every other type store a value in useUdp, and the app-mode and model
     * check at the end can still turn that value into true.
     */
    public static boolean isUdpPreview(Device device) {
        String sp = device.getSp();
        String model = device.getModel();
        int devApiType = device.devApiType;
        boolean useUdp;
        if (devApiType == 4) {
            // Without a session link the result is false; with one, UDP is used only when the link
            // type is 1.
            useUdp = SessionManager.getSession().link != null && SessionManager.getSession().link.getLinkType() == 1;
        } else if (devApiType != 2) {
            if (devApiType == 7) {
                return PreviewModeHolder.previewMode == 0;
            }
            if (devApiType == 1) {
                // An explicit tcp transport disables UDP, and the listed app modes and sp values
                // also keep TCP. This returns directly, so the final override below never applies
                // to type 1.
                return !"tcp".equalsIgnoreCase(device.streamTransport)
                        && !DeviceMatcher.isAppMode(AppMode.papago, AppMode.gocam, AppMode.gosafe)
                        && !DeviceMatcher.matchesSp(device, "JGHT", "JINGUANG", "WANHUI");
            }
            if (devApiType == 10) {
                return !"tcp".equalsIgnoreCase(device.streamTransport);
            }
            // Type 3 uses UDP only when streamTransport says udp; any other value falls through to
            // false, which the final override can still change.
            if (devApiType == 3 && "udp".equalsIgnoreCase(device.streamTransport)) {
                return true;
            }
            useUdp = false;
        } else {
            // && binds tighter than ||, so this is true when the brand is empty, or when the brand
            // is neither listed value and the app mode is outside the list, or when the model is
            // the one listed.
            useUdp = FormatUtils.isEmpty(device.getBrand()) || !device.getBrand().equals("WJC") && !device.getBrand().equals("pasens")
                    && !DeviceMatcher.isAppMode(AppMode.feichang, AppMode.papago, AppMode.gocam, AppMode.mgdvrpro, AppMode.kamatto,
                    AppMode.gosafe, AppMode.faimee) || !FormatUtils.isEmpty(model) && model.equalsIgnoreCase("C029HM");
            if (!FormatUtils.isEmpty(sp)) {
                if ("OULI".equalsIgnoreCase(sp)) {
                    String ouliCode = OuliConfig.ouliCode;
                    // the 24th digit of the OULI code switches UDP off
                    useUdp = FormatUtils.isEmpty(ouliCode) || ouliCode.length() < 24 || ouliCode.charAt(23) != '1';
                    // This model in this app mode is forced to TCP even when the sp code allows
                    // UDP.
                    if (DeviceMatcher.isAppMode(AppMode.hpmizhi) && DeviceMatcher.matchesModel(device, "x3")) {
                        useUdp = false;
                    }
                } else if ("LELIAN".equalsIgnoreCase(device.sp) || "JIMU".equalsIgnoreCase(device.sp)) {
                    useUdp = false;
                }
            }
            // The explicit transport is applied after the brand and sp defaults, so it wins over
            // them; any other value keeps the computed choice.
            if ("tcp".equalsIgnoreCase(device.streamTransport)) {
                useUdp = false;
            } else if ("udp".equalsIgnoreCase(device.streamTransport)) {
                useUdp = true;
            }
        }
        // Placed after all branches that fall through, so it overrides their result for the two
        // models in the two app modes.
        if (DeviceMatcher.isAppMode(AppMode.pasens, AppMode.carpotato) && DeviceMatcher.matchesModel(device, "m6a", "g13max")) {
            return true;
        }
        return useUdp;
    }

    /**
     * Matches either one sp on devType 2, or one brand combined with one model.
     */
    public static boolean isKaiyiOrAkeeyoP1(Device device) {
        if (DeviceMatcher.matchesSp(device, "KAIYI") && device.devType == 2) {
            return true;
        }
        return DeviceMatcher.matchesBrand(device, "AKEEYO") && DeviceMatcher.matchesModel(device, "P1");
    }

    /**
     * Only the scopes preview, video and all are turned into a key; any other scope comes back
     * unchanged. Example: name "res" with scope "video" gives "menu_res_video", while scope "x"
     * gives "x". scope must not be null, since equalsIgnoreCase is called on it.
     */
    public static String getMenuKey(String name, String scope) {
        if (!scope.equalsIgnoreCase("preview") && !scope.equalsIgnoreCase("video") && !scope.equalsIgnoreCase("all")) {
            return scope;
        }
        return "menu_" + name + "_" + scope;
    }

    /**
     * In the two listed app modes, a non-negative innerBatteryStatus decides directly: any value
     * except 5 returns true. Otherwise the device must report battery use, and the result also
     * needs getBatteryStatusForUpdate() to differ from 5 and the app mode to be one of the same
     * two.
     */
    public static boolean isBatteryNotEmpty(Device device) {
        if (device == null) {
            return false;
        }
        if (DeviceMatcher.isAppMode(AppMode.terunsoul, AppMode.seemopen)) {
            int innerBatteryStatus = device.status.innerBatteryStatus;
            if (innerBatteryStatus >= 0) {
                return innerBatteryStatus != 5;
            }
        }
        if (!device.status.isBatteryDev()) {
            return false;
        }
        return device.status.getBatteryStatusForUpdate() != 5 && DeviceMatcher.isAppMode(AppMode.terunsoul, AppMode.seemopen);
    }

    /**
     * getUseTypeLockedDevice uses this test to pick a device from CameraService's list.
     */
    public static boolean isUseTypeLocked(Device device) {
        return device.getUseType() == 5;
    }

    /**
     * One app mode and a null device both allow deletion. cannotDeleteLockVideo comes from the
     * fifth capability digit (see parseCapability). On devType 1, a value of -1 leaves the answer
     * to the app mode. In all other cases a value of 1, or one other app mode, forbids deletion.
     */
    public static boolean canDeleteLockVideo(Device device) {
        if (DalterexSDK.appMode == AppMode.suichepai) {
            return true;
        }
        if (device == null) {
            return true;
        }
        if (device.devType == 1 && device.capacity.cannotDeleteLockVideo == -1) {
            return DeviceMatcher.isAppMode(AppMode.fitcamx);
        }
        return device.capacity.cannotDeleteLockVideo != 1 && DalterexSDK.appMode != AppMode.nicedvr;
    }

    public static boolean isLookingMeixinLx2(Device device) {
        return DeviceMatcher.isAppMode(AppMode.looking) && DeviceMatcher.matchesSp(device, "MEIXIN") && DeviceMatcher.matchesModel(device, "LX2");
    }

    /**
     * The order matters. The first rule accepts types 1 and 6 in two app modes before the next
     * rule rejects type 1 in a third app mode. After that, types 1, 7 and 6 are accepted outright.
     */
    public static boolean isLongConnectRecordDevice(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.papago, AppMode.gosafe) && (device.devType == 1 || device.devType == 6)) {
            return true;
        }
        if (device.devType == 1 && DeviceMatcher.isAppMode(AppMode.nicedvr)) {
            return false;
        }
        if (device.devType == 1 || device.devType == 7 || device.devType == 6) {
            return true;
        }
        // Type 10 qualifies by soc, by params.needRecordTime, or by two more soc values when
        // combined with one sp. Types 2 and 3 qualify by sp or by
        // status.hasLongConnectRecDurationInfo, and type 8 always qualifies.
        return (device.devType == 10 && ("eeasytech".equalsIgnoreCase(device.soc) || "lombotech".equalsIgnoreCase(device.soc) || "iCatch".equalsIgnoreCase(device.soc) || "hongxin".equalsIgnoreCase(device.soc) || device.params.needRecordTime || ("sigmastar".equalsIgnoreCase(device.soc) && DeviceMatcher.matchesSp(device, "GKUVISION")) || ("hisoc".equalsIgnoreCase(device.soc) && DeviceMatcher.matchesSp(device, "GKUVISION")))) || (device.devType == 2 && (DeviceMatcher.matchesSp(device, "LING_DU") || device.status.hasLongConnectRecDurationInfo)) || (device.devType == 3 && (DeviceMatcher.matchesSp(device, "DSJET", "XYW") || device.status.hasLongConnectRecDurationInfo)) || device.devType == 6 || device.devType == 8;
    }

    /**
     * A uuid already shaped as brand@model@... is left alone. Otherwise a uuid that lacks the
     * model prefix becomes model_uuid; for example, model "M1" and uuid "abc" give "M1_abc". A
     * second call then sees the prefix and does nothing, so the prefix is added only once.
     */
    public static void fixDevUuid(Device device, boolean save) {
        if (!FormatUtils.isEmpty(device.brand) && !FormatUtils.isEmpty(device.model) && !FormatUtils.isEmpty(device.devUuid)
                && device.devUuid.startsWith(device.brand + "@" + device.model + "@")) {
            return;
        }
        // prefix the uuid with the model so devices of different models do not collide
        if (!FormatUtils.isEmpty(device.model) && !FormatUtils.isEmpty(device.devUuid) && !device.devUuid.startsWith(device.model)) {
            device.devUuid = device.model + "_" + device.devUuid;
            // The new uuid is written to the database only when save is true, the device already
            // has a positive id and CameraService is available. Otherwise only the object in
            // memory changes.
            if (save && device.getId() > 0L) {
                CameraService cameraService = DalterexSDK.getModule(CameraService.class);
                if (cameraService != null) {
                    cameraService.devDao.save(device);
                }
            }
        }
    }

    /**
     * Reports a problem only in one app mode, under a locale starting with zh_CN, and when the
     * stored RspLinks JSON yields an SD card link; otherwise the answer is false.
     */
    public static boolean hasStorageProblem(Device device) {
        if (!DeviceMatcher.isAppMode(AppMode.Viidure)) {
            return false;
        }
        if (!ConfigMgr.appInfo.curLocale.toString().startsWith("zh_CN")) {
            return false;
        }
        RspLinks rspLinks = JsonUtils.fromJson(RspLinks.class, PreferenceStore.get(RspLinks.KEY, ""));
        if (RspLinks.getSDCardLink(rspLinks) == null) {
            return false;
        }
        // With several storages, any card whose getStatus is non-zero is a problem, and an empty
        // list gives false. A single storage relies on status.isStorageCanWork.
        if (device.params.hasMultiStorage()) {
            List<DeviceSdCard> list = device.params.storageList;
            for (int i = 0; i < list.size(); i++) {
                DeviceSdCard deviceSdCard = list.get(i);
                if (deviceSdCard.getStatus(device) != 0) {
                    return true;
                }
            }
            return false;
        }
        return !device.status.isStorageCanWork();
    }

    public static boolean isUnsupportedDevice(Device device) {
        DeviceMatcher.isSpecialCodeDevice(device);
        return false;
    }

    /**
     * Types 6 and 7 qualify outright; type 4 qualifies only with one sp.
     */
    public static boolean isSimpleRecordDevice(Device device) {
        if (device.getDevType() == 6 || device.getDevType() == 7) {
            return true;
        }
        return device.getDevType() == 4 && "ADSE".equalsIgnoreCase(device.sp);
    }

    public static boolean isJingguangDevice(Device device) {
        return DeviceMatcher.matchesSp(device, "JINGUANG");
    }

    public static boolean isAlwaysAllowed(Device device) {
        return true;
    }

    public static boolean isDevTypeTen(Device device) {
        return device != null && device.devType == 10;
    }

    public static boolean isSjdcDevice(Device device) {
        return DeviceMatcher.matchesSp(device, "SJDC") && device.devType == 6;
    }

    /**
     * Type 1 devices qualify unless their sp is one of the two listed values.
     */
    public static boolean isStandardDvr(Device device) {
        return device.devType == 1 && !DeviceMatcher.matchesSp(device, "ADSE", "GSHJ");
    }

    /**
     * && binds before ||, so this is true for devType 9, for devApiType 8, or for either listed
     * model combined with the listed sp.
     */
    public static boolean isArkOrTypeNineDevice(Device device) {
        return device.devType == 9 || device.devApiType == 8
                || DeviceMatcher.matchesModel(device, "S60", "SL DVR-001") && DeviceMatcher.matchesSp(device, "ARK");
    }

    /**
     * The version must equal one of two exact strings; Objects.equals makes a null version simply
     * fail instead of throwing.
     */
    public static boolean isHuaxinFixedVersion(Device device) {
        return DeviceMatcher.isAppMode(AppMode.terunsoul, AppMode.seemopen) && DeviceMatcher.matchesSp(device, "HUAXIN") && DeviceMatcher.matchesBrand(device, "TERUNSOUL") && (Objects.equals(device.version, "HX_V1.20251020.01") || Objects.equals(device.version, "HX_V1.20250917.01"));
    }

    /**
     * The model and brand pair is tried only when the model and sp pair did not match, and the
     * result is logged before it is returned.
     */
    public static boolean isMaxLargeBufferDevice(Device device) {
        boolean isSameModelAndSp = device.isSameModelAndSp("CarDVL", "LELIAN");
        if (!isSameModelAndSp) {
            isSameModelAndSp = device.isSameModelAndBrand("F222", "PAPAGO");
        }
        Logger.debug(TAG, "isMaxLargeBufferPreview: " + isSameModelAndSp);
        return isSameModelAndSp;
    }

    public static boolean isAiGuoZheOrPoliceBody(Device device) {
        if (DalterexSDK.appMode == AppMode.aiguozhe) {
            return true;
        }
        return device != null && device.getUseType() == 3;
    }

    /**
     * timelapseRecFrameRate is an index into timelapseRecFrameRateLabels, and a negative value
     * gives false. Otherwise any label except "off" (ignoring case) counts as active. The index
     * must lie within the labels array.
     */
    public static boolean isTimelapseActive(Device device) {
        if (device.devType == 1 && DeviceMatcher.matchesSp(device, "YANNUODA", "WANHUI")) {
            DeviceParamInfo params = device.params;
            int timelapseRecFrameRate = params.timelapseRecFrameRate;
            if (timelapseRecFrameRate > -1) {
                return !"off".equalsIgnoreCase(params.timelapseRecFrameRateLabels[timelapseRecFrameRate]);
            }
        }
        return false;
    }

    /**
     * Rejects only the pairing of one sp with one exact hardversion string; every other device
     * passes.
     */
    public static boolean isSupportedHardware(Device device) {
        return !"FH".equalsIgnoreCase(device.sp) || !"V2.10-WIFI-RC6-20220516".equals(device.hardversion);
    }

    /**
     * Listed sp values are rejected first, then one sp on devApiType 7. After that, devApiType 7
     * in one app mode and two further app modes are rejected.
     */
    public static boolean isThumbnailSupported(Device device) {
        if (DeviceMatcher.matchesSp(device, "GKUVISION", "LINGTUO", "JINGUANG", "CHENXIN", "HUAXIN")) {
            return false;
        }
        if (DeviceMatcher.matchesSp(device, "zh") && device.devApiType == 7) {
            return false;
        }
        return !(DeviceMatcher.isAppMode(AppMode.nicedvr) && device.devApiType == 7) && !DeviceMatcher.isAppMode(AppMode.fitcamx, AppMode.sargo);
    }

    /**
     * One app mode with one sp gets 20; every other case gets 50.
     */
    public static int getRetryCount(Device device) {
        return DeviceMatcher.isAppMode(AppMode.comcam) && DeviceMatcher.matchesSp(device, "YANNUODA") ? 20 : 50;
    }

    /**
     * Versions are compared as plain strings with compareTo, so the check works for versions that
     * share the threshold's fixed layout: a string whose digits sort at or after the threshold's
     * digits passes. Devices outside this branch pass only with one sp.
     */
    public static boolean isHuaxinVersionSupported(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.terunsoul, AppMode.seemopen) && DeviceMatcher.matchesSp(device, "HUAXIN") && DeviceMatcher.matchesBrand(device, "TERUNSOUL") && !TextUtils.isEmpty(device.version)) {
            return device.version.compareTo("HX_V1.20251108.01") >= 0;
        }
        return DeviceMatcher.matchesSp(device, "LINGTUO");
    }

    /**
     * devType 7 is excluded first; every other device depends only on the app mode.
     */
    public static boolean isTerunsoulCompatible(Device device) {
        if (device.getDevType() == 7) {
            return false;
        }
        return DeviceMatcher.isAppMode(AppMode.terunsoul, AppMode.seemopen, AppMode.mili);
    }

    /**
     * devType 7 is always special. In one app mode, a live-mode device also counts while
     * CameraService reports curLiveMode 3. Everything else falls back to isTimelapseActive.
     */
    public static boolean isSpecialLiveDevice(Device device) {
        if (device.devType == 7) {
            return true;
        }
        if (DeviceMatcher.isAppMode(AppMode.sargo) && DeviceMatcher.isLiveModeDevice(device)) {
            CameraService cameraService = DalterexSDK.getModule(CameraService.class);
            if (cameraService != null && cameraService.curLiveMode == 3) {
                return true;
            }
        }
        return isTimelapseActive(device);
    }

    public static boolean isHxK6002Model(Device device) {
        return DeviceMatcher.matchesBrand(device, "hx") && DeviceMatcher.matchesModel(device, "K6002111100-OVAMAN");
    }

    /**
     * Device-specific rules are tried first, and the config flag getIsHwDecoder is the last
     * alternative. The flag can therefore switch hardware decoding on for other devices but cannot
     * switch it off for the earlier matches.
     */
    public static boolean usesHardwareDecoder(Device device) {
        if (device == null) {
            return false;
        }
        if (DeviceMatcher.matchesSp(device, "GKUVISION")) {
            if (DeviceMatcher.matchesModel(device, "D200")) {
                return true;
            }
            // For this sp, an Android API level of 29 or lower on a legacy ROM also selects the
            // hardware decoder.
            if (Build.VERSION.SDK_INT <= 29 && SystemUtils.isLegacyRom()) {
                return true;
            }
        }
        if (DeviceMatcher.matchesSp(device, "XM") && device.devType == 10) {
            return true;
        }
        return (DeviceMatcher.isAppMode(AppMode.lenovo) && DeviceMatcher.isSimpleDevice(device) && DeviceMatcher.matchesSp(device, "HUIYING")) || DalterexSDK.configMgr.config.getIsHwDecoder();
    }

    /**
     * True only for devType 2 that passes isSupportedNonDapingDevice, which for type 2 delegates
     * to LiveSupportChecker.
     */
    public static boolean isNvrLiveDevice(Device device) {
        if (device == null) {
            return false;
        }
        boolean isSupportedNonDapingDevice = isSupportedNonDapingDevice(device);
        if (device.devType == 2) {
            return isSupportedNonDapingDevice;
        }
        return false;
    }

    /**
     * Two sp exclusions come first. After that, the listed sp and brand pairs qualify, as do type
     * 1 devices when the app mode's type is 1 or the sp matches.
     */
    public static boolean isLiveCapable(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.looking) && DeviceMatcher.matchesSp(device, "MEIXIN")) {
            return false;
        }
        if (DeviceMatcher.matchesSp(device, "JINGUANG")) {
            return false;
        }
        return isArkPapagoDevice(device) || (device.devType == 1 && (DalterexSDK.appMode.type == 1 || DeviceMatcher.matchesSp(device, "SPT")));
    }

    public static boolean isSamoonAkeeyo(Device device) {
        return DeviceMatcher.isAppMode(AppMode.akeeyo) && DeviceMatcher.matchesSp(device, "SAMOON");
    }

    /**
     * isStickDeviceSupported is computed at the start. It is the answer for a null device and for
     * the one inner branch that defers to it.
     */
    public static boolean isPlaybackSupported(Device device) {
        boolean isStickDeviceSupported = isStickDeviceSupported();
        if (device != null) {
            // For this sp only the model and soc decide, and the checks below are skipped.
            if ("HYT".equalsIgnoreCase(device.sp)) {
                if (DeviceMatcher.matchesModel(device, "HC101", "SUXI_S500pro", "F9 Lite")) {
                    return false;
                }
                return !"Hi3516CV610".equalsIgnoreCase(device.soc);
            }
            if ("YOUQING".equalsIgnoreCase(device.sp) && DeviceMatcher.matchesModel(device, "F7N")) {
                return true;
            }
            if ("PAICHANG".equalsIgnoreCase(device.sp) && DeviceMatcher.matchesModel(device, "F133-B")) {
                return true;
            }
            // Devices outside two sp values and one model go on only when playbackType, taken from
            // the seventh capability digit, is neither 1 nor 2.
            if (!"LIANGCAI".equalsIgnoreCase(device.sp) && !"JHT".equalsIgnoreCase(device.sp) && !"G840H".equalsIgnoreCase(device.model)) {
                int playbackType = device.capacity.playbackType;
                if (playbackType != 2 && playbackType != 1) {
                    if ("LINGTUO".equalsIgnoreCase(device.sp) && "eeasytech".equalsIgnoreCase(device.soc)) {
                        return false;
                    }
                    // Outside the two socs, type 8 and type 1 in one app mode are accepted. Other
                    // devices defer to the stick device unless the app mode and sp pair matches.
                    if (!"eeasytech".equalsIgnoreCase(device.soc) && !"lombotech".equals(device.soc)) {
                        if (device.devType == 8) {
                            return true;
                        }
                        if (DeviceMatcher.isAppMode(AppMode.nicedvr) && device.devType == 1) {
                            return true;
                        }
                        if (!DeviceMatcher.isAppMode(AppMode.autosight, AppMode.autovue) || !DeviceMatcher.matchesSp(device, "MEIXIN")) {
                            return isStickDeviceSupported;
                        }
                    }
                }
            }
            // Reached when an sp or model exclusion applies, when playbackType is 1 or 2, when the
            // soc is one of the two listed, or when the innermost app-mode and sp pair matches.
            return true;
        }
        return isStickDeviceSupported;
    }

    /**
     * Needs one of the listed app modes first. On Android 13 (API 33) and later, unless
     * DeviceMatcher.isStorageLegacy holds, both media read permissions are needed; below that, the
     * write storage permission is needed.
     */
    public static boolean isAutoDownImgAllowed() {
        if (!isTrustedAppMode()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 33 && !DeviceMatcher.isStorageLegacy()) {
            if (!PermissionUtils.hasPermissions(DalterexSDK.getContext(), "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")) {
                return false;
            }
        } else {
            if (!PermissionUtils.hasPermissions(DalterexSDK.getContext(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                return false;
            }
        }
        // After the gates, a config value of 2 or one specific app mode enables automatic image
        // download.
        return DalterexSDK.configMgr.config.getAutoDownImg() == 2 || AppMode.theta == DalterexSDK.appMode;
    }

    /**
     * isAutoDownImgAllowed refuses automatic download outside these app modes.
     */
    public static boolean isTrustedAppMode() {
        return DeviceMatcher.isAppMode(AppMode.Viidure, AppMode.papago, AppMode.gosafe, AppMode.camaster, AppMode.gocam,
                AppMode.voxxadas);
    }

    /**
     * Searches CameraService's device list with isUseTypeLocked, using CollectionUtils.find;
     * without the module it returns null.
     */
    public static Device getUseTypeLockedDevice() {
        CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        if (cameraService == null) {
            return null;
        }
        return CollectionUtils.find(cameraService.getDeviceList(), item -> isUseTypeLocked(item));
    }

    /**
     * The assistant is offered only when the user has not closed it, the device is not itself a
     * GPS part, and capacity.gps is 0 or -1. Any other gps value, such as 5 from parseCapability,
     * returns false, and the feature flag has the last word.
     */
    public static boolean needsGpsAssistant(Device device) {
        if (device == null) {
            return false;
        }
        if (DalterexSDK.configMgr.config.getIsCloseGpsAssistant()) {
            return false;
        }
        if (device.isGpsPart()) {
            return false;
        }
        int gps = device.capacity.gps;
        if (gps != 0 && gps != -1) {
            return false;
        }
        return AppFeatureHub.get().features.liveFeatures.isGpsAssistEnabled();
    }

    public static boolean isNotDevTypeSeven(Device device) {
        return device.devType != 7;
    }

    /**
     * One app mode always shows both views. In two app modes, more than two cameras or a non-front
     * view decides. After that, devType 7, listed sp values and listed app modes opt out.
     */
    public static boolean needsDualCameraView(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.looking)) {
            return true;
        }
        if (DalterexSDK.appMode == AppMode.papago || DalterexSDK.appMode == AppMode.gosafe) {
            return device.params.getCamCount(device) > 2 || !device.params.isViewedFront();
        }
        if (device.getDevType() == 7) {
            return false;
        }
        if (DeviceMatcher.matchesSp(device, "XYCYZ", "BSD")) {
            return false;
        }
        if (DeviceMatcher.isAppMode(AppMode.hpmizhi, AppMode.mufuvideo, AppMode.wuling, AppMode.motocam, AppMode.kycam2, AppMode.gaadicam,
                AppMode.hfkeyr, AppMode.avylet, AppMode.rpgcam, AppMode.veecar, AppMode.honda, AppMode.hondatest,
                AppMode.wheelstory, AppMode.autosight, AppMode.autovue)) {
            return false;
        }
        if (DeviceMatcher.isAppMode(AppMode.nicedvr) && device.getDevType() == 2) {
            return false;
        }
        // One brand always needs the dual view; otherwise only a device whose params say the front
        // view is not being shown.
        return DeviceMatcher.matchesBrand(device, "Techalogic") || !device.params.isViewedFront();
    }

    /**
     * True when the LlService module exists but is not connected and the app runs in one of the
     * daping modes.
     */
    public static final boolean isDapingLlActive() {
        LlService llService = DalterexSDK.getModule(LlService.class);
        return llService != null && !llService.isConnected() && isDapingApp();
    }

    /**
     * isSupportedNonDapingDevice and isDapingLlActive both depend on this three-mode check.
     */
    public static boolean isDapingApp() {
        return DalterexSDK.appMode == AppMode.xiaoshuai_daping || DalterexSDK.appMode == AppMode.yilu_daping || DalterexSDK.appMode == AppMode.Viidure_daping;
    }

    /**
     * Works on the extension alone: mp4 and ts give false, as does one app mode; other extensions,
     * for example avi or mov, give true.
     */
    public static boolean isNonMp4Playable(String path) {
        String extension = FileUtils.getExtension(path);
        if (DalterexSDK.appMode == AppMode.hpmizhi || extension.equalsIgnoreCase("mp4")) {
            return false;
        }
        return !extension.equalsIgnoreCase("ts");
    }

    /**
     * One sp and model pair is unsupported. One brand and model pair is blocked only when
     * PhoneService reports one specific system string.
     */
    public static boolean isSupportedOnPhone(Device device) {
        if (DeviceMatcher.matchesSp(device, "LANBO") && DeviceMatcher.matchesModel(device, "H5-V533")) {
            return false;
        }
        if (DeviceMatcher.matchesBrand(device, "PAPAGO") && DeviceMatcher.matchesModel(device, "S60")) {
            return !"HONOR 11 30".equalsIgnoreCase(DalterexSDK.getModule(PhoneService.class).getSystemVerInfo());
        }
        return true;
    }

    public static String getWifiHostIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        try {
            String dhcpServerIp = Formatter.formatIpAddress(wifiManager.getDhcpInfo().serverAddress);
            if (!FormatUtils.isEmpty(dhcpServerIp) && !dhcpServerIp.equals("0.0.0.0")) {
                return dhcpServerIp;
            }
        } catch (Exception e) {
            Logger.warn(TAG, "getHostIp.getDhcpInfo", e);
        }
        try {
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null) {
                String wifiIp = Formatter.formatIpAddress(connectionInfo.getIpAddress());
                if (!FormatUtils.isEmpty(wifiIp) && !wifiIp.equals("0.0.0.0")) {
                    // Cuts at the last '.' and appends ".1", so a.b.c.d becomes a.b.c.1.
                    return wifiIp.substring(0, wifiIp.lastIndexOf('.')) + ".1";
                }
            }
            String localIp = SystemUtils.getLocalIp(context);
            if (!FormatUtils.isEmpty(localIp) && !localIp.equals("0.0.0.0")) {
                return localIp.substring(0, localIp.lastIndexOf('.')) + ".1";
            }
        } catch (Exception e) {
            Logger.warn(TAG, "getHostIp.WifiInfo", e);
        }
        return null;
    }

    /**
     * findTimestampOffset gives where the timestamp starts, and a positive offset drops the
     * prefix. Underscores are removed and only the first 14 characters are parsed with the given
     * format. For example, 8 digits, an underscore, 6 digits and ".mp4" become 14 digits plus
     * ".mp4", and only the digits are parsed.
     */
    public static long parseFileTimestamp(String fileName, SimpleDateFormat simpleDateFormat) {
        try {
            int offset = FormatUtils.findTimestampOffset(fileName);
            if (offset > 0) {
                fileName = fileName.substring(offset);
            }
            // A name shorter than 14 characters after stripping throws here, and is handled like
            // any other parse failure.
            return simpleDateFormat.parse(fileName.replace("_", "").substring(0, 14)).getTime();
        } catch (Exception e) {
            Logger.error(TAG, e);
            // A failure is logged and the current time is returned, so the caller always gets a
            // usable value.
            return System.currentTimeMillis();
        }
    }

    /**
     * The comparison is case-sensitive, so an extension "MP4" does not count as mp4 here.
     */
    public static boolean isMp4File(String path) {
        return !TextUtils.isEmpty(path) && FileUtils.getExtension(path).equals("mp4");
    }

    /**
     * Two app modes never preview; elsewhere mov, avi and ts match, ignoring case.
     */
    public static boolean isPreviewableVideo(String path) {
        String extension = FileUtils.getExtension(path);
        return !DeviceMatcher.isAppMode(AppMode.papago, AppMode.gosafe) && (extension.equalsIgnoreCase("mov") || extension.equalsIgnoreCase("avi") || extension.equalsIgnoreCase("ts"));
    }

    /**
     * Uses the SDK's application context, so callers need no Context of their own.
     */
    public static String getHostIp() {
        return getWifiHostIp(DalterexSDK.getContext());
    }

    /**
     * Requires the one sp together with any of the listed brands.
     */
    public static boolean isArkPapagoDevice(Device device) {
        if ("ARK".equalsIgnoreCase(device.sp) && "GOCAM".equalsIgnoreCase(device.brand)) {
            return true;
        }
        if (DeviceMatcher.matchesSp(device, "ARK") && DeviceMatcher.matchesBrand(device, "BAINUO", "HUANXIANG")) {
            return true;
        }
        return "ARK".equalsIgnoreCase(device.sp) && "PAPAGO".equalsIgnoreCase(device.brand);
    }

    /**
     * Parses exactly like parseFileTimestamp, but a failure returns -1 instead of the current
     * time, so callers can tell an unparsable name from a real time.
     */
    public static long parseFileTimeOrMinusOne(String fileName, SimpleDateFormat simpleDateFormat) {
        try {
            int offset = FormatUtils.findTimestampOffset(fileName);
            if (offset > 0) {
                fileName = fileName.substring(offset);
            }
            return simpleDateFormat.parse(fileName.replace("_", "").substring(0, 14)).getTime();
        } catch (Exception e) {
            Logger.error(TAG, e);
            return -1L;
        }
    }

    public static boolean hasGpsPartDevice() {
        CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        return cameraService != null && cameraService.getGpsPartDevice() != null;
    }

    /**
     * Null devices and daping app modes are rejected first. Types other than 2 qualify by devType
     * 8 or by soc, while type 2 defers to LiveSupportChecker.
     */
    public static boolean isSupportedNonDapingDevice(Device device) {
        if (device == null || isDapingApp()) {
            return false;
        }
        if (device.devType != 2) {
            return device.devType == 8 || "eeasytech".equalsIgnoreCase(device.soc) || "iCatch".equalsIgnoreCase(device.soc) || "sigmastar".equalsIgnoreCase(device.soc) || "lombotech".equals(device.soc);
        }
        return LiveSupportChecker.isSupported(device);
    }

    /**
     * Each listed app mode accepts only devices of its own brand; one mode checks sp instead and
     * the first group checks a version prefix. App modes with no rule accept every device.
     */
    public static boolean isBrandMatchForApp(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.feichang, AppMode.mgdvrpro, AppMode.kamatto, AppMode.faimee)) {
            String version = device.getVersion();
            if (!FormatUtils.isEmpty(version)) {
                // Locale.ENGLISH keeps the lowercase conversion the same on every phone locale.
                // After trimming, a version " DVR_1.0" becomes "dvr_1.0", which starts with "dvr"
                // and passes.
                String lowerCase = version.toLowerCase(Locale.ENGLISH);
                return lowerCase.trim().startsWith("fc") || lowerCase.trim().startsWith("dvr") || lowerCase.trim().startsWith("dch") || lowerCase.trim().startsWith("sunlink");
            }
            return false;
        }
        if (AppMode.papago == DalterexSDK.appMode) {
            String brand = device.getBrand();
            return !FormatUtils.isEmpty(brand) && brand.equalsIgnoreCase("PAPAGO");
        }
        if (DalterexSDK.appMode == AppMode.gosafe) {
            String brand = device.getBrand();
            return !FormatUtils.isEmpty(brand) && brand.equalsIgnoreCase("GOSAFE");
        }
        if (DalterexSDK.appMode == AppMode.sgktest) {
            return "SGK".equalsIgnoreCase(device.getBrand());
        }
        if (DalterexSDK.appMode == AppMode.boult) {
            String brand = device.getBrand();
            return !FormatUtils.isEmpty(brand) && brand.equalsIgnoreCase("YCSJ");
        }
        if (DalterexSDK.appMode == AppMode.axiomcam) {
            String brand = device.getBrand();
            return !FormatUtils.isEmpty(brand) && brand.equalsIgnoreCase("Axiom");
        }
        if (DalterexSDK.appMode == AppMode.honda || DalterexSDK.appMode == AppMode.hondatest) {
            String brand = device.getBrand();
            return !FormatUtils.isEmpty(brand) && brand.equalsIgnoreCase("Honda");
        }
        if (DalterexSDK.appMode == AppMode.qfhisi) {
            String sp = device.getSp();
            return !FormatUtils.isEmpty(sp) && sp.equalsIgnoreCase("QIFEN");
        }
        if (DalterexSDK.appMode != AppMode.shengli) {
            return true;
        }
        String brand = device.getBrand();
        return !FormatUtils.isEmpty(brand) && brand.equalsIgnoreCase("ShengLi");
    }

    /**
     * appMode.type can be rewritten by parseCapability, so this answer follows the capability
     * string parsed most recently.
     */
    public static boolean isRestrictedAppMode() {
        if (DalterexSDK.appMode.type == 2) {
            return true;
        }
        return DalterexSDK.appMode == AppMode.zjty;
    }

    /**
     * Null inputs, types 7 and 8, or the isAviPlayable flag being off give false before the
     * extension is examined.
     */
    public static boolean isPlayableRemoteFile(Device device, RemoteFile remoteFile) {
        if (device == null || remoteFile == null) {
            return false;
        }
        if (device.devType == 8 || device.devType == 7) {
            return false;
        }
        if (!AppFeatureHub.get().features.liveFeatures.isAviPlayable()) {
            return false;
        }
        String extension = FileUtils.getExtension(remoteFile.remoteUrl);
        // avi is accepted only on devType 4 when NetDeviceHelper.isFileValid approves. mp4, ts and
        // mov are accepted for the rest, compared case-sensitively.
        if (extension.equals("avi") && device.devType == 4 && NetDeviceHelper.isFileValid(device, remoteFile)) {
            return true;
        }
        return extension.equals("mp4") || extension.equals("ts") || extension.equals("mov");
    }

    /**
     * App-mode overrides come first: an app-mode type of 2 or one mode forces true, and another
     * mode forces false. After that, a null device gives true and useType 3 gives false.
     */
    public static boolean needsCameraParkAlbum(Device device) {
        if (DalterexSDK.appMode.type == 2) {
            return true;
        }
        if (DalterexSDK.appMode == AppMode.faninso) {
            return true;
        }
        if (DalterexSDK.appMode == AppMode.carpotato) {
            return false;
        }
        if (device == null) {
            return true;
        }
        if (device.getUseType() == 3) {
            return false;
        }
        // cameraParkAlbum, the third capability digit, decides when it is not -1: a value of 1
        // means no album, and any other value means the album is needed.
        if (device.capacity.cameraParkAlbum != -1) {
            return device.capacity.cameraParkAlbum != 1;
        } else if (8 == device.devApiType || 7 == device.devApiType || !AppFeatureHub.get().features.liveFeatures.isNewStreamEnabled() || DalterexSDK.appMode.type == 1) {
            return false;
        } else if (DalterexSDK.appMode == AppMode.feixiang) {
            return false;
        } else {
            // For devices outside one sp, listed brand and model pairs and listed app modes opt
            // out. The last line rejects only the listed sp combined with either of the two socs.
            if (FormatUtils.isEmpty(device.sp) || !device.sp.equalsIgnoreCase("JUNTAIDA")) {
                if ("PAPAGO".equalsIgnoreCase(device.brand) && ("p200pro".equalsIgnoreCase(device.model) || "f666".equalsIgnoreCase(device.model) || "GoSafe970".equalsIgnoreCase(device.model))) {
                    return false;
                }
                if (DeviceMatcher.isAppMode(AppMode.redtiger, AppMode.wolfbox, AppMode.km99, AppMode.peztio, AppMode.navycrest, AppMode.asanicam, AppMode.hugologdash, AppMode.gkugo)) {
                    return false;
                }
                if ("pasens".equalsIgnoreCase(device.brand) && "A88".equalsIgnoreCase(device.model)) {
                    return false;
                }
                return (!"eeasytech".equalsIgnoreCase(device.soc) && !"lombotech".equals(device.soc)) || !"HUAXIN".equalsIgnoreCase(device.sp);
            }
            // Devices with that sp get the album only in the three listed app modes.
            return DalterexSDK.appMode == AppMode.papago || AppMode.gocam == DalterexSDK.appMode || DalterexSDK.appMode == AppMode.gosafe;
        }
    }

    /**
     * Looks up the MAC by IP first and then from the SSID; only when both are empty does it build
     * an IMEI-based id.
     */
    public static String getDeviceMac(List<Device> list, String ssid, String ip) {
        String mac = MacHandler.getMacByIpAddress(ip);
        if (FormatUtils.isEmpty(mac)) {
            mac = MacHandler.getMacFromSSID(ssid);
            if (FormatUtils.isEmpty(mac)) {
                // no real mac: use the IMEI with a numeric suffix not taken by any known device
                int suffix = (int) ((Math.random() * 9.0 + 1.0) * 10000.0);
                // Each failed try means one device in the list already holds that string, and each
                // suffix gives a new string, so the loop ends within list.size() + 1 tries. The
                // suffix can grow past 99999.
                while (true) {
                    mac = PhoneService.getImei() + "_" + suffix;
                    if (findDeviceByBssid(list, mac) == null) {
                        return mac;
                    }
                    suffix++;
                }
            }
        }
        return mac;
    }

    /**
     * Returns the first device whose bssid equals the argument. The argument must not be null; a
     * device with a null bssid simply does not match.
     */
    public static Device findDeviceByBssid(List<Device> list, String bssid) {
        for (Device device : list) {
            if (bssid.equals(device.bssid)) {
                return device;
            }
        }
        return null;
    }

    /**
     * Reads the stick device from CameraService, and with no module the result is false. Within
     * each app-mode group only its own model or sp test applies, while the model test after the
     * groups applies in every mode.
     */
    public static boolean isStickDeviceSupported() {
        CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        if (cameraService != null) {
            Device stickDevice = cameraService.getStickDevice();
            if (stickDevice != null) {
                String model = stickDevice.getModel();
                if (DalterexSDK.appMode == AppMode.xiaoshuai || DalterexSDK.appMode == AppMode.yilu || DalterexSDK.appMode == AppMode.lenovo) {
                    if ("H2980II".equalsIgnoreCase(model)) {
                        return true;
                    }
                } else if (DalterexSDK.appMode == AppMode.pasens || AppMode.carpotato == DalterexSDK.appMode) {
                    if ("m6a".equalsIgnoreCase(model)) {
                        return true;
                    }
                } else if ("HALO".equalsIgnoreCase(stickDevice.sp)) {
                    return true;
                }
                if (DeviceMatcher.isAppMode(AppMode.papago) && DeviceMatcher.matchesModel(stickDevice, "GoSafe900")) {
                    return true;
                }
            }
            // This app-mode group is accepted even when there is no stick device, as long as
            // CameraService exists.
            if (DeviceMatcher.isAppMode(AppMode.feichang, AppMode.kamatto, AppMode.faimee, AppMode.autosight, AppMode.autovue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first entry is checked, and an absent entry passed as null makes
     * isPlayableRemoteFile return false.
     */
    public static boolean isFirstRemoteFilePlayable(Device device, List<RemoteFile> list) {
        return AppFeatureHub.get().features.liveFeatures.isRemoteFileEnabled() && isPlayableRemoteFile(device, CollectionUtils.getOrNull(list, 0));
    }

    /**
     * Picks a value by devType: 70 for type 10, 60 for types 8 and 2, a tier by card size for type
     * 1, and 20 otherwise. SizeUtils.toGb converts sdCapacity, so a 200 GB card on type 1 gets 60.
     */
    public static int getStorageCapacityLimit(Device device) {
        if (device.devType == 10) {
            return 70;
        }
        if (device.devType == 8 || device.devType == 2) {
            return 60;
        }
        if (device.devType == 1) {
            double gb = SizeUtils.toGb(device.sdCapacity);
            // The thresholds are 512, 256 and 128 GB, from the largest down. A card of exactly
            // 256 GB therefore gets 120, and anything below the smallest threshold gets 20.
            if (gb >= 512) {
                return 180;
            }
            if (gb >= 256) {
                return 120;
            }
            if (gb >= 128) {
                return 60;
            }
        }
        return 20;
    }

    /**
     * Follows the same pattern as needsCameraParkAlbum with the fifteenth capability digit: -1 or
     * a null device defaults to true, and 1 turns the album off.
     */
    public static boolean needsCameraWarnAlbum(Device device) {
        if (DalterexSDK.appMode == AppMode.sargo) {
            return false;
        }
        if (device != null && device.capacity.cameraWarnAlbum != -1) {
            return device.capacity.cameraWarnAlbum != 1;
        }
        return true;
    }

    public static boolean isAlwaysSupported() {
        return true;
    }

    /**
     * In one app mode only the sp decides between 0 and 30. Elsewhere one soc or two sp values get
     * 0 and all other devices get 30.
     */
    public static int getReconnectDelay(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.kycam2)) {
            return DeviceMatcher.matchesSp(device, "YF") ? 0 : 30;
        } else if ("iCatch".equalsIgnoreCase(device.soc) || DeviceMatcher.matchesSp(device, "XM", "QIFEN")) {
            return 0;
        } else {
            return 30;
        }
    }

    /**
     * devApiType 10 under an app mode of type 1 ignores every code, except in one app mode. After
     * that, each rule pairs a device group with a fixed set of codes.
     */
    public static boolean isIgnoredErrorCode(Device device, Integer code) {
        if (device.devApiType == 10 && DalterexSDK.appMode.type == 1) {
            return !DeviceMatcher.isAppMode(AppMode.spedal);
        }
        // Every comparison of code with an int literal unboxes it, so a null code throws as soon
        // as one such comparison runs.
        if (isSjdcDevice(device) && code == 1507431) {
            return true;
        }
        if (DeviceMatcher.isAppMode(AppMode.akeeyo, AppMode.kycam2)
                && (code == 201 || code == 1745884 || code == 1716089)) {
            return true;
        }
        if (device.devApiType == 1 && DeviceMatcher.matchesSp(device, "ZHENXIANG")
                && (code == 14 || code == 1745884 || code == 1716054)) {
            return true;
        }
        if (device.devApiType == 1 && DeviceMatcher.matchesSp(device, "YOUQING", "ARK")
                && (code == 221 || code == 211)) {
            return true;
        }
        if (device.devApiType == 1 && DeviceMatcher.matchesSp(device, "ADSE", "CZS") && code == 201) {
            return true;
        }
        return DeviceMatcher.isSpecialCodeDevice(device) && (code == 1747680 || code == 1747681);
    }

    /**
     * With a null device it falls back to the last connected device from CameraService. The result
     * is 1 when that device matches the sp and 0 otherwise.
     */
    public static int getQifenCode(Device device) {
        if (device == null) {
            CameraService cameraService = DalterexSDK.getModule(CameraService.class);
            if (cameraService != null) {
                device = cameraService.getLastConnectedDev();
            }
        }
        return DeviceMatcher.matchesSp(device, "QIFEN") ? 1 : 0;
    }

    public static boolean isFactoryDebugDevice(Device device) {
        return false;
    }

    /**
     * Compares PhoneService's system version string, ignoring case, with three fixed values; with
     * no module the result is false.
     */
    public static boolean isKnownPhoneModel() {
        PhoneService phoneService = DalterexSDK.getModule(PhoneService.class);
        if (phoneService == null) {
            return false;
        }
        String systemVerInfo = phoneService.getSystemVerInfo();
        return "Xiaomi 13".equalsIgnoreCase(systemVerInfo) || "blackshark 12".equalsIgnoreCase(systemVerInfo) || "HUAWEI 9 28".equalsIgnoreCase(systemVerInfo);
    }

    /**
     * A null device allows snapshots. capacity.snapshot, the eighth capability digit, blocks them
     * at 1 in every case and at 2 only when z is true. Four listed models are also blocked.
     */
    public static boolean canTakeSnapshot(Device device, boolean z) {
        if (device == null) {
            return true;
        }
        if (z && device.capacity.snapshot == 2) {
            return false;
        }
        if (device.capacity.snapshot == 1) {
            return false;
        }
        String model = device.getModel();
        if (!FormatUtils.isEmpty(model) && (model.equalsIgnoreCase("f986x") || model.equalsIgnoreCase("f986w") || model.equalsIgnoreCase("f990x") || model.equalsIgnoreCase("f990w"))) {
            return false;
        }
        String sp = device.getSp();
        // For this sp, an sp code that starts with '0' blocks snapshots, while an empty code
        // allows them.
        return FormatUtils.isEmpty(sp) || !sp.equalsIgnoreCase("OULI") || FormatUtils.isEmpty(OuliConfig.ouliCode) || OuliConfig.ouliCode.charAt(0) != '0';
    }

    /**
     * App modes are checked before the device: 10 for the listed modes, 50 for one sp on type 10,
     * 0 for one sp on type 4 and for two further sp values, and 100 otherwise.
     */
    public static long getPollIntervalMs(Device device) {
        if (DeviceMatcher.isAppMode(AppMode.autosight, AppMode.autovue, AppMode.terunsoul, AppMode.seemopen)) {
            return 10L;
        }
        if (DeviceMatcher.matchesSp(device, "XM") && device.devType == 10) {
            return 50L;
        }
        if (DeviceMatcher.matchesSp(device, "XD") && device.devType == 4) {
            return 0L;
        }
        return DeviceMatcher.matchesSp(device, "LANBO", "YUANCHANG") ? 0L : 100L;
    }

    /**
     * Only a devApiType 7 device with a non-empty string gets false; every other case returns
     * true.
     */
    public static boolean shouldSkipSpecial(Device device, String str) {
        return device == null || FormatUtils.isEmpty(str) || device.devApiType != 7;
    }

    /**
     * True only when CameraService exists and getSupportUploadDeviceLog returns a non-null value.
     */
    public static boolean supportsDeviceLogUpload() {
        CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        return cameraService != null && cameraService.getSupportUploadDeviceLog() != null;
    }

    /**
     * The two socs are compared case-sensitively. The brand-specific model and sp pairs are tried
     * only while no earlier check has matched.
     */
    public static boolean isLargeBufferPreviewDevice(Device device) {
        boolean isLargeBuffer = "eeasytech".equals(device.soc) || "lombotech".equals(device.soc);
        if (!isLargeBuffer && "PAPAGO".equalsIgnoreCase(device.brand)) {
            isLargeBuffer = device.isSameModelAndSp("S60", "ARK");
        }
        if (!isLargeBuffer && "BAINUO".equalsIgnoreCase(device.brand)) {
            isLargeBuffer = device.isSameModelAndSp("SL DVR-001", "ARK");
        }
        Logger.debug(TAG, "isLargeBufferPreview: " + isLargeBuffer);
        return isLargeBuffer;
    }

    /**
     * Keeps the part before the first '$' when that character is not at the start, then
     * the part before the first '@'. For example, "abc$1@x" gives "abc". Null or empty input is
     * returned unchanged, and device is never read.
     */
    public static String stripSuffix(Device device, String str) {
        if (!FormatUtils.isEmpty(str)) {
            int indexOf = str.indexOf('$');
            if (indexOf > 0) {
                str = str.substring(0, indexOf);
            }
            if (str.contains("@")) {
                str = str.split("@")[0];
            }
        }
        return str;
    }

    /**
     * capacity.ptsErr, the thirteenth capability digit, controls the value: 0 gives -1, 1 gives
     * 30, and any other value gives 25. A null device gives -1.
     */
    public static int getPtsErrorDelay(Device device) {
        if (device == null) {
            return -1;
        }
        int ptsErr = device.capacity.ptsErr;
        if (ptsErr == 0) {
            return -1;
        }
        if (ptsErr != 1) {
            return 25;
        }
        return 30;
    }

    /**
     * Works as a one-shot flag. The first call that finds isShowResetPasswordDialog set clears it
     * and returns true, and later calls return false until the flag is set again. Only the two
     * listed app modes with Wi-Fi password change support are considered.
     */
    public static boolean consumeResetPasswordDialog(Device device) {
        if (device == null) {
            return false;
        }
        if (DeviceMatcher.isAppMode(AppMode.honda, AppMode.hondatest) && device.capacity.isSupportModifyWifiPwd()) {
            DeviceStatus deviceStatus = device.status;
            if (deviceStatus.isShowResetPasswordDialog) {
                deviceStatus.isShowResetPasswordDialog = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Needs recordInfo.isStarted together with one of the two app modes; a null device gives
     * false.
     */
    public static boolean isHondaRecording(Device device) {
        if (device == null) {
            return false;
        }
        return device.recordInfo.isStarted && DeviceMatcher.isAppMode(AppMode.honda, AppMode.hondatest);
    }

    /**
     * Checks run in order: a live-capable device gives 9 whatever else holds. devApiType 4 queries
     * NetDeviceHelper over the session link and gives 1 on code 0, or 12 when there is no link or
     * the query fails. devType 7 gives 8, and anything else gives 10.
     */
    public static int getDeviceStatusCode(Device device) {
        if (isLiveCapable(device)) {
            return 9;
        }
        if (device.devApiType == 4) {
            return (SessionManager.getSession().link == null || NetDeviceHelper.queryStatus(device, SessionManager.getSession().link).code != 0) ? 12 : 1;
        } else if (device.devType == 7) {
            return 8;
        } else {
            return 10;
        }
    }

    /**
     * Each position of the trimmed string feeds one capacity field: 0 is gps, 1 is the app-mode
     * and use-type switch, 2 is cameraParkAlbum, and so on up to 14, which is cameraWarnAlbum.
     * Positions past the end leave their fields unchanged. For example, "10" sets gps to 1 and
     * then only restores appMode.type.
     */
    public static void parseCapability(Device device, String capability) {
        Logger.debug(TAG, "capability:" + capability);
        if (FormatUtils.isEmpty(capability)) {
            return;
        }
        String trim = capability.trim();
        int length = trim.length();
        // The trimmed string is stored before any digit is parsed, so it stays on the device even
        // when parsing fails.
        device.devCapabilityStr = trim;
        // each position of the capability string is a one-digit flag
        try {
            if (length > 0) {
                device.capacity.gps = Integer.parseInt(trim.substring(0, 1));
                // A gps value of 5 also stores a preference flag and posts ConfigEBusMsg(2, null)
                // on the default EventBus.
                if (device.capacity.gps == 5) {
                    PreferenceStore.put("connect_ride_track_camera_tagboolean", Boolean.TRUE);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ConfigEBusMsg(2, null));
                }
            }
            // Puts back the type saved before an earlier device forced it, so a forced type does
            // not carry over to this device. A savedType of -1 means nothing has been saved yet.
            if (DalterexSDK.appMode.savedType != -1) {
                DalterexSDK.appMode.type = DalterexSDK.appMode.savedType;
            }
            if (length > 1) {
                // Digit '1' forces appMode.type to 1. Digit '2' sets useType 3, which
                // isAiGuoZheOrPoliceBody and needsCameraParkAlbum read, and stores a preference
                // flag.
                if (trim.charAt(1) == '1') {
                    // The original type is saved only once, so later forced values never overwrite
                    // it.
                    if (DalterexSDK.appMode.savedType == -1) {
                        DalterexSDK.appMode.savedType = DalterexSDK.appMode.type;
                    }
                    DalterexSDK.appMode.type = 1;
                } else if (trim.charAt(1) == '2') {
                    PreferenceStore.put("connect_police_body_camera_tagboolean", Boolean.TRUE);
                    device.setUseType(3);
                }
                // The listed brand and model pairs and one model force type 2, which overrides a
                // type 1 set just above. This runs only when the string has at least two
                // characters.
                if (("TANLINK".equalsIgnoreCase(device.brand) && "REDTIGER-H1".equalsIgnoreCase(device.model)) || ("AKEEYO".equalsIgnoreCase(device.brand) && "AKY-M1".equalsIgnoreCase(device.model)) || "JARVIS".equalsIgnoreCase(device.model)) {
                    if (DalterexSDK.appMode.savedType == -1) {
                        DalterexSDK.appMode.savedType = DalterexSDK.appMode.type;
                    }
                    DalterexSDK.appMode.type = 2;
                }
            }
            if (length > 2) {
                device.capacity.cameraParkAlbum = Integer.parseInt(trim.substring(2, 3));
            }
            if (length > 3) {
                device.capacity.canLockVideo = Integer.parseInt(trim.substring(3, 4));
            }
            if (length > 4) {
                device.capacity.cannotDeleteLockVideo = Integer.parseInt(trim.substring(4, 5));
            }
            if (length > 5) {
                device.capacity.snapScreen = Integer.parseInt(trim.substring(5, 6));
            }
            if (length > 6) {
                device.capacity.playbackType = Integer.parseInt(trim.substring(6, 7));
            }
            if (length > 7) {
                device.capacity.snapshot = Integer.parseInt(trim.substring(7, 8));
            }
            if (length > 8) {
                device.capacity.wifiInfoModify = Integer.parseInt(trim.substring(8, 9));
            }
            if (length > 9) {
                device.capacity.copyFile = Integer.parseInt(trim.substring(9, 10));
            }
            if (length > 10) {
                device.capacity.videoDownType = Integer.parseInt(trim.substring(10, 11));
            }
            if (length > 11) {
                device.capacity.recordCtrl = Integer.parseInt(trim.substring(11, 12));
            }
            if (length > 12) {
                device.capacity.ptsErr = Integer.parseInt(trim.substring(12, 13));
            }
            if (length > 13) {
                device.capacity.isPageWithLoadThumb = Integer.parseInt(trim.substring(13, 14));
            }
            if (length > 14) {
                device.capacity.cameraWarnAlbum = Integer.parseInt(trim.substring(14, 15));
            }
        } catch (Exception e) {
            Logger.warn(TAG, "capability is invalid:" + e.getMessage());
        }
    }

    public static boolean isGkugoOrRpgcam() {
        return DeviceMatcher.isAppMode(AppMode.gkugo, AppMode.rpgcam);
    }

    public static boolean isDisabledForDevice(Device device) {
        return false;
    }

    /**
     * Requires devType 10 together with one sp; a null device gives false.
     */
    public static boolean isLingtuoDevTypeTen(Device device) {
        if (device == null) {
            return false;
        }
        if (device.devType == 10) {
            return DeviceMatcher.matchesSp(device, "LINGTUO");
        }
        return false;
    }

    public static boolean isRestrictedDevice(Device device) {
        return false;
    }

    public static boolean isLiveFeatureEnabled(Device device) {
        return true;
    }
}
