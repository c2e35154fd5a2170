/*
 * Editor module route constants. FRAGMENT_MAGIC_SKY uses the "fragment." prefix, and the rest are
 * screen paths.
 */
package com.dalterex.base.route.modeditor.config;

public interface EditorModulePaths {
    String FRAGMENT_MAGIC_SKY = "fragment.magic_sky";
    String PATH_LOCAL_MEDIA_SELECT = "local_media_select";
    String PATH_VIDEO_EDITOR_PLAY = "video_editor_play";
    String PATH_REMOTE_VIDEO_CROP = "remote_video_crop";
    String PATH_WATERMARK_MASTER = "watermark_master";
}
