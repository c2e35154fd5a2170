/*
 * Static entry point that sends each call to the single DVToolManager instance, fetched with
 * getInstance() on every call; it keeps no state of its own. Most methods call a manager method
 * directly. The rest call a helper held in a manager field (settingData, deviceInfo, fileDatabase,
 * fileExtInfoHelper, fileDownloader, ctrlProvider). Integer results come back unchanged, so their
 * meaning is set by the manager. Every call uses the same instance, so setup, preview, file
 * queries and downloads all act on shared manager state.
 */
package com.lanterel.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import dvtool.DVToolManager;

public class W18DVToolApi {


    /**
     * 初始化工具类
     * @param activity 上下文
     */
    public static void initTool(Activity activity){
        // Uses the manager's Activity path; the Application overload below calls
        // initWithApplication instead.
        DVToolManager.getInstance().initWithActivity(activity);
    }

    /**
     * 使用Application初始化工具类
     * @param application 上下文
     */
    public static void initTool(Application application){
        DVToolManager.getInstance().initWithApplication(application);
    }

    /**
     * 初始化VideoView
     * @param context 上下文
     * @param videoViewContainer 实时预览视频布局容器
     */
    public static int initVideoView(Context context, RelativeLayout videoViewContainer, int maxWidth, int maxHeight){
       // Sizes the preview from maxWidth and maxHeight limits and passes no margins; Java picks
       // between the two overloads by argument count, four ints versus six.
       return DVToolManager.getInstance().initVideoView(context, videoViewContainer, maxWidth, maxHeight);
    }

    /**
     * 初始化VideoView
     * @param context 上下文
     * @param videoViewContainer 实时预览视频布局容器
     */
    public static int initVideoView(Context context, RelativeLayout videoViewContainer, int marginLeft, int marginTop,int gLSurfaceViewWidth, int gLSurfaceViewHeight){
        // Margins and an explicit GL surface size go to initVideoViewWithMargins in the order
        // left, top, width, height.
        return DVToolManager.getInstance().initVideoViewWithMargins(context, videoViewContainer, marginLeft, marginTop, gLSurfaceViewWidth, gLSurfaceViewHeight);
    }

    /**
     * 调整GLSurfaceView比例
     * @param ratioWidth GLSurfaceView比例宽值
     * @param ratioHeight GLSurfaceView比例高值
     */
    public static int changeVideoViewRatio(int ratioWidth, int ratioHeight){
        // The pair is passed as given, so 16 and 9 reach the manager unchanged, with no reduction
        // or check here.
        return DVToolManager.getInstance().changeVideoViewRatio(ratioWidth, ratioHeight);
    }

    /**
     * 获取VideoView的宽
     * @return 宽度值
     */
    public static int getRenderViewRatioWidth(){
        // Nothing is cached here, so each call returns the manager's current value; the height
        // getter below works the same way.
        return DVToolManager.getInstance().getRenderViewRatioWidth();
    }

    /**
     * 获取VideoView的高
     * @return 高度值
     */
    public static int getRenderViewRatioHeight(){
        return DVToolManager.getInstance().getRenderViewRatioHeight();
    }

    /**
     * 获取DV控制器
     * @return DV控制器,未初始化时为null
     */
    public static DVCtrlApi getDVCtrl(){
        // The provider field is checked before it is dereferenced, so callers get null instead of
        // an exception while it is unset.
        if (DVToolManager.getInstance().ctrlProvider == null){
            return null;
        }
        // Whatever the provider's getDVCtrl returns is passed back with no further check.
        return DVToolManager.getInstance().ctrlProvider.getDVCtrl();
    }

    /**
     * 设置清理颜色
     * @param red R
     * @param green G
     * @param blue B
     * @param alpha alpha
     */
    public static int setClearColor (float red, float green, float blue, float alpha){
        // Components go through in RGBA order with no clamping here.
        return DVToolManager.getInstance().setClearColor(red, green, blue, alpha);
    }

    /**
     * 是否设备已经连接
     * @return true 已连接; false 未连接
     */
    public static boolean isDeviceConnected(){
        return DVToolManager.getInstance().isDeviceConnected();
    }

    /**
     * 断开设备连接
     */
    public static void disConnectDevice(){
        DVToolManager.getInstance().disConnectDevice();
    }

    /**
     * 刷新设备状态
     */
    public static int updateDevStatus(){
        return DVToolManager.getInstance().updateDevStatus();
    }

    /**
     * 获取所有设置项
     * @return 所有设置项数组
     */
    public static JSONArray getAllSetData(){
        // Settings are read from the manager's settingData helper rather than through a manager
        // method.
        return DVToolManager.getInstance().settingData.getAllSetData();
    }

    /**
     * 获取指定设置项
     * @return 指定设置项
     */
    public static JSONObject getSetData(String setCommand){
        // The setCommand key picks one entry; settingData decides how an unknown key is handled.
        return DVToolManager.getInstance().settingData.getSetData(setCommand);
    }

    /**
     * 获取设备信息
     * @return 设备信息
     */
    public static JSONObject getDevInfos(){
        return DVToolManager.getInstance().deviceInfo.getDevInfos();
    }

    /**
     * 查询所有文件个数
     * @return 文件个数
     */
    public static int getAllFileCount(){
        // File queries use the fileDatabase helper, while refreshFileData further down goes
        // through the manager itself.
        return DVToolManager.getInstance().fileDatabase.getAllFileCount();
    }

    /**
     * 按时间排序获取指定个数的文件信息
     * @return 文件信息数组
     */
    public static JSONArray getFilesOrderByTimeWithLength(int desirelength){
        // desirelength is passed to getFilesWithLength; any time ordering comes from that method.
        return DVToolManager.getInstance().fileDatabase.getFilesWithLength(desirelength);
    }

    /**
     * 按时间排序获取指定offset和个数的文件信息
     * @return 文件信息数组
     */
    public static JSONArray getFilesOrderByTimeIndexAndLength(int desireOffset, int desireLength){
        // The offset comes before the length in the forwarded call.
        return DVToolManager.getInstance().fileDatabase.getFilesByIndexAndLength(desireOffset, desireLength);
    }

    /**
     * 按时间倒序获取全部文件信息
     * @return 文件信息数组
     */
    public static JSONArray getAllFilesOrderByTimeDESC(){
        return DVToolManager.getInstance().fileDatabase.getAllFilesOrderByTimeDesc();
    }

    /**
     * 刷新文件数据
     */
    public static int refreshFileData(){
        return DVToolManager.getInstance().refreshFileData();
    }

    /**
     * 拉取文件扩展信息
     */
    public static void getFileExtInfos(int pageType, int getThumbs, String folder, String fileName, String suffix, String jsonArray){
        // The six-argument form sends page type, thumbnail flag, folder, name, suffix and a JSON
        // array string to requestFileExtInfos, and returns nothing.
        DVToolManager.getInstance().fileExtInfoHelper.requestFileExtInfos(pageType, getThumbs, folder, fileName, suffix, jsonArray);
    }

    /**
     * 拉取文件扩展信息
     * @param folder 文件夹名
     * @param fileName 文件名字
     * @param suffix 文件类型(后缀)
     */
    public static void getFileExtInfos(String folder, String fileName, String suffix, String thumbs){
        // This overload takes four Strings and calls requestFileExtInfosByName; here thumbs is a
        // String, not the int flag of the six-argument form.
        DVToolManager.getInstance().fileExtInfoHelper.requestFileExtInfosByName(folder, fileName, suffix, thumbs);
    }

    /**
     * 拉取文件大小信息
     * @param folder 文件夹名
     * @param fileName 文件名字
     */
    public static void getFileExtInfosFileSize(String folder, String fileName){
        DVToolManager.getInstance().fileExtInfoHelper.requestFileSize(folder, fileName);
    }

    /**
     * 停止获取缩略图
     */
    public static int stopGetThumbs(){
        return DVToolManager.getInstance().fileExtInfoHelper.stopGetThumbs();
    }

    /**
     * 清理缓存
     */
    public static int cleanCache(){
        return DVToolManager.getInstance().fileExtInfoHelper.cleanCache();
    }

    /**
     * 删除设备文件
     * @param delFileList 要删除的文件列表
     */
    public static int deleteDevFile(String delFileList){
        // delFileList is a single String passed as is; any list format is parsed by the manager.
        return DVToolManager.getInstance().deleteDevFile(delFileList);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(String srvLinkUrl, String folder, String fileName){
        // The download runs through the fileDownloader helper, while its callback listener is set
        // on the manager by setDownloadCallbackListener.
        DVToolManager.getInstance().fileDownloader.download(srvLinkUrl, folder, fileName);
    }

    /**
     * 取消下载
     */
    public static void downloadCancel(){
        // Cancel takes no arguments, so it acts on whatever state the downloader holds.
        DVToolManager.getInstance().fileDownloader.cancel();
    }

    /**
     * 设置下载回调接口
     * @param callbackListener 下载回调接口
     */
    public static void setDownloadCallbackListener(W18DLToolCallbackListener callbackListener){
        DVToolManager.getInstance().setDownloadCallbackListener(callbackListener);
    }

    /**
     * 设置预览图尺寸
     * @param shotCutWidth 预览图宽度
     * @param shotCutHeight 预览图高度
     */
    public static int setShotCutSize(int shotCutWidth, int shotCutHeight){
        return DVToolManager.getInstance().setShotCutSize(shotCutWidth, shotCutHeight);
    }

    /**
     * 获取预览图
     */
    public static int getShotCut(){
        // No size is passed here, so the manager uses whatever it holds, such as values set
        // through setShotCutSize.
        return DVToolManager.getInstance().getShotCut();
    }

    /**
     * 启动预览
     */
    public static int startVideoStream(){
        // Start and stop both return the manager's int result unchanged.
        return DVToolManager.getInstance().startVideoStream();
    }

    /**
     * 停止预览
     */
    public static int stopVideoStream(){
        return DVToolManager.getInstance().stopVideoStream();
    }


    /**
     * 搜索设备
     */
    public static void searchDevice() {
        // This returns void, unlike most device calls here, so no status code reaches the caller.
        DVToolManager.getInstance().searchDevice();
    }

}
