/*
 * Holds string path keys for web screens. The activity keys are bare names, while the fragment key
 * uses the fragment. prefix.
 */
package com.dalterex.base.route.modweb.config;

public interface WebModulePaths {

    String PATH_APP_WEB = "app_web";

    String PATH_APP_CS_WEB = "app_cs_web";

    //帮助的webView
    String PATH_APP_HELP_WEB = "app_help_web";

    //通用的webView
    String PATH_APP_COMMON_WEB = "app_common_web";

    //webView的fragment
    String PATH_FRAGMENT_COMMON_WEB = "fragment.common_web";
}
