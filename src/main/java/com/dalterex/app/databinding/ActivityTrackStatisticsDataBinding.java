/*
 * View binding for activity_track_statistics_data: a root LinearLayout with fourteen required
 * child views, among them a map view, a RecyclerView and several text views. inflate() creates the
 * tree, and bind() resolves every child through find(), so one missing id stops binding with a
 * NullPointerException. Unlike most bindings here, the constructor is public, so a binding can
 * also be built from views already at hand.
 */
package com.dalterex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalterex.app.R;

public final class ActivityTrackStatisticsDataBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView more;

    @NonNull
    public final TextView snapshot;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final com.dalterex.app.core.map.MapView mapview;

    @NonNull
    public final LinearLayout top;

    @NonNull
    public final TextView startEndTime;

    @NonNull
    public final TextView distance;

    @NonNull
    public final TextView unitDist;

    @NonNull
    public final TextView avgAltitude;

    @NonNull
    public final TextView maxSpeed;

    @NonNull
    public final TextView avgSpeed;

    @NonNull
    public final TextView time;

    @NonNull
    public final RecyclerView list;

    public ActivityTrackStatisticsDataBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView more, @NonNull TextView snapshot, @NonNull FrameLayout content, @NonNull com.dalterex.app.core.map.MapView mapview, @NonNull LinearLayout top, @NonNull TextView startEndTime, @NonNull TextView distance, @NonNull TextView unitDist, @NonNull TextView avgAltitude, @NonNull TextView maxSpeed, @NonNull TextView avgSpeed, @NonNull TextView time, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.title = title;
        this.more = more;
        this.snapshot = snapshot;
        this.content = content;
        this.mapview = mapview;
        this.top = top;
        this.startEndTime = startEndTime;
        this.distance = distance;
        this.unitDist = unitDist;
        this.avgAltitude = avgAltitude;
        this.maxSpeed = maxSpeed;
        this.avgSpeed = avgSpeed;
        this.time = time;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTrackStatisticsDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTrackStatisticsDataBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, shapes the root's layout params. The addView below does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_track_statistics_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Shared lookup for bind(): it returns the child with the given id or throws
     * NullPointerException with the id's resource name. T is inferred from the assignment at each
     * call site, so a view of another type under an id fails there with ClassCastException.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @NonNull
    public static ActivityTrackStatisticsDataBinding bind(@NonNull View rootView) {
        // Lookups run in this order, so when several ids are missing, the exception names the
        // first of them, starting with title.
        TextView title = find(rootView, R.id.title);
        TextView more = find(rootView, R.id.more);
        TextView snapshot = find(rootView, R.id.snapshot);
        FrameLayout content = find(rootView, R.id.content);
        com.dalterex.app.core.map.MapView mapview = find(rootView, R.id.mapview);
        LinearLayout top = find(rootView, R.id.top);
        TextView startEndTime = find(rootView, R.id.start_end_time);
        TextView distance = find(rootView, R.id.distance);
        TextView unitDist = find(rootView, R.id.unit_dist);
        TextView avgAltitude = find(rootView, R.id.avg_altitude);
        TextView maxSpeed = find(rootView, R.id.max_speed);
        TextView avgSpeed = find(rootView, R.id.avg_speed);
        TextView time = find(rootView, R.id.time);
        RecyclerView list = find(rootView, R.id.list);
        // The root is cast to LinearLayout, so the layout's top-level view must be one.
        return new ActivityTrackStatisticsDataBinding((LinearLayout) rootView, title, more, snapshot, content, mapview, top, startEndTime, distance, unitDist, avgAltitude, maxSpeed, avgSpeed, time, list);
    }
}
