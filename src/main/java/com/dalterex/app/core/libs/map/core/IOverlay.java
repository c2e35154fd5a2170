/*
 * Common handle for any map overlay, covering visibility, removal from the map and an index value.
 */
package com.dalterex.app.core.libs.map.core;

public interface IOverlay {
    /**
     * 覆盖物显示隐藏
     */
    boolean isVisible();

    /**
     * 覆盖物显示隐藏
     */
    void setVisible(boolean visible);

    /**
     * 移除覆盖物
     */
    void remove();

    /**
     * 获取覆盖物的定义角标位置
     */
    int getIndex();

    /**
     * 设置覆盖物的角标位置
     */
    void setIndex(int index);
}
