/*
 * Describes one tab with values fixed in the constructor and only read back afterwards. The
 * dark-icon getters return the light ids, and isHideSelectTitle is fixed at false; the class is
 * not final, so a subclass can override these methods.
 */
package com.dalterex.app.core.modules.base.model;

import androidx.fragment.app.Fragment;

/**
 * One tab of the main tab pager: its title, icons and fragment. The dark icons default to the
 * light ones.
 */
public class FragmentCommonTab {

    private final int titleResId;
    private final int iconResId;
    private final int selectIconResId;
    private final Fragment fragment;

    public FragmentCommonTab(int titleResId, int iconResId, int selectIconResId, Fragment fragment) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.selectIconResId = selectIconResId;
        this.fragment = fragment;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getSelectIconResId() {
        return selectIconResId;
    }

    /**
     * Returns iconResId itself, so the dark and light variants are the same resource.
     */
    public int getIconDarkResId() {
        return iconResId;
    }

    /**
     * Same for the selected icon: selectIconResId is returned unchanged.
     */
    public int getSelectIconDarkResId() {
        return selectIconResId;
    }

    public boolean isHideSelectTitle() {
        return false;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
