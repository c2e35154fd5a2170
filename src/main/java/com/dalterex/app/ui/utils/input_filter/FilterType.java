package com.dalterex.app.ui.utils.input_filter;

/**
 * 过滤器类型
 */
public interface FilterType {
    /**
     * 汉字过滤器
     */
    String FILTER_TYPE_CHINESE = "chinese";
    /**
     * emoji过滤器
     */
    String FILTER_TYPE_EMOJI = "emoji";
    /**
     * 特殊字符过滤器
     */
    String FILTER_TYPE_SPECIAL_CHAR = "special_char";
    /**
     * 空格过滤器
     */
    String FILTER_TYPE_SPACE = "space";

    /**
     * 设备名字长度过滤器
     */
    String FILTER_TYPE_DEVICE_NAME_LENGTH = "device_name_length";
    /**
     * 设备密码长度过滤器
     */
    String FILTER_TYPE_DEVICE_PWD_LENGTH  = "device_pwd_length";
}
