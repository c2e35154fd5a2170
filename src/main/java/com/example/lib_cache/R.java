package com.example.lib_cache;

public final class R {
    public static final class attr {
        public static final int cn_background_color = 2130968814;
        public static final int cn_border_color = 2130968815;
        public static final int cn_border_width = 2130968816;

        private attr() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820751;

        private string() {
        }
    }

    public static final class styleable {
        public static final int CircleNetworkImageView_cn_background_color = 0;
        public static final int CircleNetworkImageView_cn_border_color = 1;
        public static final int CircleNetworkImageView_cn_border_width = 2;
        public static final int[] CircleNetworkImageView = {R.attr.cn_background_color, R.attr.cn_border_color, R.attr.cn_border_width};

        private styleable() {
        }
    }

    private R() {
    }
}
