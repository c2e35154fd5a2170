package com.dalterex.app.ui.activity.fragment;

import androidx.fragment.app.Fragment;

/**
 * The camera tab (fragment.camera). isGotoDiscover asks it to start the device discovery when it
 * shows next; the camera connect guide sets it.
 */
public class CameraTabFragment extends Fragment {

    public static boolean isGotoDiscover;
}
