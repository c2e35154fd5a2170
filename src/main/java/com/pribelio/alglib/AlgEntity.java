/*
 * Loads model groups through NetUtil as soon as it is constructed. When a callback was given, it
 * passes the parsed list to AlgManager, keeps a copy in groups and count, and reports the count.
 * The result arrives on NetUtil's worker thread, so groups and count change after the constructor
 * has returned.
 */
package com.pribelio.alglib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import nd.AlgManager;

public class AlgEntity {

    public interface Callback {
        void message(int count);
    }

    public String source;
    public Callback callback;
    public int count;
    public List groups;

    public AlgEntity(String dev, Callback callback) {
        groups = new ArrayList();
        source = dev;
        this.callback = callback;
        load();
    }

    public int getCount() {
        return count;
    }

    public void load() {

        Log.i("alglog", "AlgEntity -> INIT:" + source);

        NetUtil netUtil = new NetUtil();

        netUtil.request(source, new NetUtil.Callback() {
            @Override

            public void message(int status, final List data) {

                Log.i("alglog", "message: " + status);

                if (callback != null) {


                    AlgManager.getInstance().setGroups(data);

                    AlgManager.getInstance().initGroups(data);

                    // Clearing first keeps groups equal to the latest load only. Count mirrors its
                    // size, which is 0 when NetUtil emptied an all-zero or failed load.
                    groups.clear();
                    groups.addAll(data);
                    count = data.size();

                    if (callback != null) {
                        callback.message(count);
                    }

                }

            }
        });

    }

}
