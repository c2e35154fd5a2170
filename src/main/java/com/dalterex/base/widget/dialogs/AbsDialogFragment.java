/*
 * Provides a DialogFragment base with fixed setup hooks. onCreateView inflates getLayoutId() when
 * it is positive. onViewCreated then calls parseArguments, initViews, initDialogData and onViewReady in
 * that order. showDialog sets DialogFragment's private shown flags by reflection so it can add
 * itself with commitAllowingStateLoss, and dismiss likewise uses the state-loss-tolerant path.
 * hostActivity is set in onAttach and cleared in onDestroyView.
 */
package com.dalterex.base.widget.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.reflect.Field;

public class AbsDialogFragment extends DialogFragment {

    /**
     * Holds the simple name of the runtime subclass, evaluated once per instance.
     */
    public final String className = getClass().getSimpleName();
    //region override

    /**
     * 获取布局id
     *
     * @return int
     */
    public int getLayoutId() {
        return 0;
    }


    public void parseArguments(Bundle args) {

    }

    /**
     * 初始化视图
     *
     * @param view               视图
     * @param savedInstanceState 状态
     */
    public void initViews(View view, Bundle savedInstanceState) {

    }


    /**
     * init the data
     */
    public void initDialogData() {
    }

    /**
     * 视图初始化完成
     */
    public void onViewReady() {

    }
    //endregion

    //region fun

    @Override
    public void dismiss() {
        // A null FragmentManager means the fragment is not attached, so there is nothing to
        // dismiss. Otherwise dismissAllowingStateLoss is used because it does not throw after the
        // host has saved its state.
        if (getFragmentManager() == null) {
            return;
        }
        super.dismissAllowingStateLoss();
    }

    /**
     * 显示在activity中
     *
     * @param activity fragment activity
     */
    //region show in activity

    public void showInActivity(FragmentActivity activity) {

        // A null activity returns without showing anything. The tag is the activity's simple class
        // name, so every dialog shown in the same activity type shares one tag.
        if (activity == null || activity.getSupportFragmentManager() == null) {
            return;
        }
        showDialog(activity.getSupportFragmentManager(), activity.getClass().getSimpleName());
    }

    public void showDialog(@NonNull FragmentManager manager, @NonNull String tag) {
        try {
            // Sets mDismissed to false and mShownByMe to true, as show() does internally. The
            // fragment can then be added below with commitAllowingStateLoss instead of show()'s
            // plain commit.
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
        } catch (Exception e) {
            this.show(manager, tag);
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    //endregion

    //region lifecycle

    public FragmentActivity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not a FragmentActivity.
        hostActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // A positive id is inflated without attaching to container. With 0, the default,
        // DialogFragment's own view creation is used instead.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            return inflater.inflate(layoutId, container, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // hostActivity stays null from here until the next onAttach, even while the fragment is
        // still attached.
        hostActivity = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are parsed first so that initViews can use them. getArguments() is null when
        // no arguments were set.
        parseArguments(getArguments());
        initViews(view, savedInstanceState);
        initDialogData();
        onViewReady();
    }
    //endregion

    //endregion
}
