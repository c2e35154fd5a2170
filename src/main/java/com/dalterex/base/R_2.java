package com.dalterex.base;

/**
 * The base module's resource ids under the second R class name (R_2, with ids in id_2) that
 * PlaySpeedView and BottomFragmentDialog read; each constant is the R value of the same name.
 */
public final class R_2 {

    private R_2() {
    }

    public static final class layout {
        public static final int video_modify_speed_layout = R.layout.video_modify_speed_layout;
    }

    public static final class id_2 {
        public static final int tv_speed = R.id.tv_speed;
        public static final int seekbar = R.id.seekbar;
        public static final int tv_speed_25 = R.id.tv_speed_25;
        public static final int tv_speed_50 = R.id.tv_speed_50;
        public static final int tv_speed_75 = R.id.tv_speed_75;
        public static final int tv_speed_100 = R.id.tv_speed_100;
        public static final int tv_speed_200 = R.id.tv_speed_200;
        public static final int tv_speed_300 = R.id.tv_speed_300;
        public static final int tv_speed_400 = R.id.tv_speed_400;
    }

    public static final class style {
        public static final int widget_dialog_bottom_style = R.style.widget_dialog_bottom_style;
    }

    public static final class dimen {
        public static final int dp_16 = R.dimen.dp_16;
    }
}
