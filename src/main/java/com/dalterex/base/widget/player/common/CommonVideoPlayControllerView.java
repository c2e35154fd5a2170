/*
 * Wraps the base video window controller with an on-screen-display component and ties OSD pausing
 * to an Android lifecycle. bindLifecycle must run first: it registers this object as a lifecycle
 * observer, drops existing play-status listeners and components, then creates a fresh OSD view
 * bound to this controller and installs it as the only component. After that, onPause pauses the
 * OSD automatically.
 */
package com.dalterex.base.widget.player.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dalterex.base.widget.player.core.VideoPlayWindowController;

public class CommonVideoPlayControllerView extends VideoPlayWindowController implements DefaultLifecycleObserver {

    /**
     * Null until bindLifecycle runs; setOsdEnabled, resumeOsd and pauseOsd do nothing while it is
     * null.
     */
    public CommonVideoPlayOsdView osdView = null;

    public CommonVideoPlayControllerView(@NonNull Context context) {
        super(context);
    }

    public CommonVideoPlayControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoPlayControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOsdEnabled(boolean enabled){
        if(osdView != null){
            osdView.setOsdEnabled(enabled);
        }
    }

    /**
     * Each call builds a new OSD view; clearComponent runs before addComponent so an earlier OSD
     * is not left installed alongside it.
     */
    public void bindLifecycle(Lifecycle lifecycle){
        lifecycle.addObserver(this);
        clearPlayStatusListener();
        osdView = new CommonVideoPlayOsdView(getContext());
        osdView.bindController(this);
        clearComponent();
        addComponent(osdView);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);

    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // Resuming is not automatic: onResume only calls the default, so the owner calls resumeOsd
        // itself.
        pauseOsd();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    public void resumeOsd(){
        if(osdView != null) {
            osdView.resumeOsd();
        }
    }

    public void pauseOsd() {
        if(osdView != null) {
            osdView.pauseOsd();
        }
    }
}
