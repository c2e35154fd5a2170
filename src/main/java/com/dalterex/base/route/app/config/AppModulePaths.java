/*
 * Route path string constants for the app module. Screen paths use underscore-joined words, and
 * fragment paths after them use a "fragment." prefix. Every value in this interface is distinct.
 */
package com.dalterex.base.route.app.config;

public interface AppModulePaths {
    String PATH_MAIN = "main";
    String PATH_NEW_USER = "new_user";
    /**
     * The value "user_login" equals AppInterceptorConfig.INTERCEPTOR_USER_LOGIN, so the path and
     * the interceptor share one string.
     */
    String PATH_USER_LOGIN = "user_login";
    String PATH_APP_MESSAGE = "app_message";
    String PATH_USER_INFO = "user_info";
    String PATH_APP_SETTING = "app_setting";
    String PATH_APP_ABOUT = "app_about";
    String PATH_APP_POLICY = "app_policy";
    String PATH_APP_FEEDBACK = "app_feedback";
    /**
     * Local media screens follow: album, image and video editing, playback, sharing and previews.
     */
    String PATH_LOCAL_ALBUM = "local_album";
    String PATH_LOCAL_IMAGE_EDIT = "local_image_edit";
    String PATH_DEVICE_LIST = "device_list";
    String PATH_BT_SEARCH = "bt_search";
    String PATH_DEVICE_PREVIEW = "device_preview";
    String PATH_DEVICE_GUIDE = "device_guide";
    /**
     * PATH_DEVICE_GUIDE_SEEM and PATH_DEVICE_GUIDE_AKEEYO are separate guide paths alongside
     * PATH_DEVICE_GUIDE.
     */
    String PATH_DEVICE_GUIDE_SEEM = "device_guide_seem";
    String PATH_DEVICE_GUIDE_AKEEYO = "device_guide_akeeyo";
    String PATH_LOCAL_VIDEO_EDIT = "local_video_edit";
    String PATH_LOCAL_VIDEO_PLAYER = "local_video_player";
    String PATH_LOCAL_VIDEO_SHARE = "local_video_share";
    String PATH_LOCAL_MEDIA_PREVIEW = "local_media_preview";
    String PATH_LOCAL_PDF_PREVIEW = "local_pdf_preview";
    String PATH_CAMERA_MEDIA_PREVIEW = "camera_media_preview";
    String PATH_REMOTE_FILE_DOWNLOAD = "remote_file_download";
    //选择相册
    String PATH_SELECT_ALBUM = "select_album";
    /**
     * "user_verify" also appears in HFKModulePaths and HonnModulePaths, so this path string alone
     * does not identify its module.
     */
    String PATH_USER_VERIFY = "user_verify";
    String PATH_DML_POSITIVE_REVIEW = "dml_positive_review";
    /**
     * The value is "ai_recognizing_obj", which is shorter than the constant name, so look it up by
     * value when searching.
     */
    String PATH_AI_RECOGNIZING_OBJECT = "ai_recognizing_obj";
    String PATH_AI_RECOGNIZING_BIRDS = "ai_recognizing_birds";
    //gps汽车码表和骑行码表运动记录界面
    String PATH_GPS_SPORT_RECORD = "gps_sport_record";


    /**
     * Fragment paths are dot-separated rather than underscore-joined, which keeps them apart from
     * the screen paths above.
     */
    String PATH_FRAGMENT_CAMERA = "fragment.camera";
    String PATH_FRAGMENT_ALBUM = "fragment.album";
    String PATH_FRAGMENT_ME = "fragment.me";
    String PATH_FRAGMENT_COMMON_CONFIG = "fragment.common_config";
    /**
     * The value keeps its mixed case "spedal_trackList", so an exact, case-sensitive match is
     * needed.
     */
    String PATH_FRAGMENT_SPEDAL_TRACKLIST = "fragment.spedal_trackList";
}
