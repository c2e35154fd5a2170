/*
 * Registers five named fragment factories with FragmentManager when the "app" module is created,
 * and unregisters the same five names when it is destroyed. getFragmentNameSet reports those same
 * names. Each factory builds a fresh fragment of its class on every call and attaches the given
 * Bundle as its arguments, or an empty Bundle when none is passed. The names are written as
 * separate literals in onCreate, onDestroy and getFragmentNameSet, so a renamed entry must be
 * changed in all three places.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.xiaojinzi.component.anno.support.ComponentGeneratedAnno;
import com.xiaojinzi.component.anno.support.FragmentGeneratedAnno;
import com.xiaojinzi.component.support.Function1;

import java.util.HashSet;

@Keep
@FragmentGeneratedAnno
@ComponentGeneratedAnno
public final class AppFragmentGenerated extends ModuleFragmentImpl {

    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);
        // Each call of this factory returns a brand-new MeTabFragment, so repeated lookups under
        // "fragment.me" never share an instance.
        FragmentManager.register("fragment.me", new Function1<Bundle, com.dalterex.app.ui.activity.fragment.MeTabFragment>() {
            @Override
            public com.dalterex.app.ui.activity.fragment.MeTabFragment apply(Bundle args) {
              Bundle bundle = args;
            // A null args is replaced by an empty Bundle, so the fragment always receives non-null
            // arguments. A non-null args is attached as given.
            if (bundle == null) {
                bundle = new Bundle();
            }
		com.dalterex.app.ui.activity.fragment.MeTabFragment fragment = new com.dalterex.app.ui.activity.fragment.MeTabFragment();
            fragment.setArguments(bundle);
            return fragment;
            }
        });
        FragmentManager.register("fragment.album", new Function1<Bundle, com.dalterex.app.ui.activity.fragment.AlbumTabFragment>() {
            @Override
            public com.dalterex.app.ui.activity.fragment.AlbumTabFragment apply(Bundle args) {
              Bundle bundle = args;
            if (bundle == null) {
                bundle = new Bundle();
            }
		com.dalterex.app.ui.activity.fragment.AlbumTabFragment fragment = new com.dalterex.app.ui.activity.fragment.AlbumTabFragment();
            fragment.setArguments(bundle);
            return fragment;
            }
        });
        FragmentManager.register("fragment.camera", new Function1<Bundle, com.dalterex.app.ui.activity.fragment.CameraTabFragment>() {
            @Override
            public com.dalterex.app.ui.activity.fragment.CameraTabFragment apply(Bundle args) {
              Bundle bundle = args;
            if (bundle == null) {
                bundle = new Bundle();
            }
		com.dalterex.app.ui.activity.fragment.CameraTabFragment fragment = new com.dalterex.app.ui.activity.fragment.CameraTabFragment();
            fragment.setArguments(bundle);
            return fragment;
            }
        });
        // The name is spelled "fragment.spedal_trackList" here, in onDestroy and in
        // getFragmentNameSet. All three spellings must stay identical for the entry to be
        // unregistered and reported under the same name.
        FragmentManager.register("fragment.spedal_trackList", new Function1<Bundle, com.dalterex.app.device.track.TrackListTabFragment>() {
            @Override
            public com.dalterex.app.device.track.TrackListTabFragment apply(Bundle args) {
              Bundle bundle = args;
            if (bundle == null) {
                bundle = new Bundle();
            }
		com.dalterex.app.device.track.TrackListTabFragment fragment = new com.dalterex.app.device.track.TrackListTabFragment();
            fragment.setArguments(bundle);
            return fragment;
            }
        });
        FragmentManager.register("fragment.common_config", new Function1<Bundle, com.dalterex.app.ui.activity.fragment.CommonConfigTabFragment>() {
            @Override
            public com.dalterex.app.ui.activity.fragment.CommonConfigTabFragment apply(Bundle args) {
              Bundle bundle = args;
            if (bundle == null) {
                bundle = new Bundle();
            }
		com.dalterex.app.ui.activity.fragment.CommonConfigTabFragment fragment = new com.dalterex.app.ui.activity.fragment.CommonConfigTabFragment();
            fragment.setArguments(bundle);
            return fragment;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the five names registered in onCreate is unregistered here, with one call per
        // name.
        FragmentManager.unregister("fragment.me");
        FragmentManager.unregister("fragment.album");
        FragmentManager.unregister("fragment.camera");
        FragmentManager.unregister("fragment.spedal_trackList");
        FragmentManager.unregister("fragment.common_config");
    }

    @Override
    public HashSet<String> getFragmentNameSet() {
        // A new HashSet is built on each call, so a caller that changes the returned set does not
        // affect later calls.
        HashSet<String> set = new HashSet<>();
        set.add("fragment.me");
        set.add("fragment.album");
        set.add("fragment.camera");
        set.add("fragment.spedal_trackList");
        set.add("fragment.common_config");
        return set;
    }

}
