/*
 * Reads model groups on a background thread from an HTTP address or a local file and reports them
 * through a callback with a status code. request stores the source and callback, then starts one
 * worker that calls loadFromNetwork when the source starts with http and loadFromFile otherwise.
 * Both loaders parse the same space-separated lines into ModelGroup objects holding Model entries.
 * They empty the list when no group has a nonzero block total, and call back with 0 on success or
 * 2 on a non-206 reply, a missing file or any exception.
 */
package com.pribelio.alglib;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import nd.Model;
import nd.ModelGroup;

public class NetUtil {

    public interface Callback {
        void message(int status, final List<ModelGroup> data);
    }

    /**
     * Only one worker runs at a time; while it is alive, request starts no new thread.
     */
    public Thread worker;
    public Callback callback;
    /**
     * Set by request before the worker starts; the loaders read this field rather than taking a
     * parameter.
     */
    public String source = "";

    public NetUtil() {}

    /**
     * Only a 206 reply is read as data; any other code gives status 2 with an empty list. Only the
     * 6 second connect timeout is set here.
     */
    public void loadFromNetwork() {
        List<ModelGroup> modelGroups = new ArrayList<>();
        try {
            URL url = new URL(source);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            // 设置连接超时6秒
            conn.setConnectTimeout(6000);
            conn.connect();
            // 获取状态码
            // 返回码为206
            if (conn.getResponseCode() == 206) {
                InputStream inStream = conn.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(
                        inStream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(
                        inputStreamReader);
                String line = null;
                // Each line is one group: block total, model count, then five fields per model.
                // For example "3 2 a 1 0 4 5 b 2 1 6 7" gives block total 3 and the models
                // (a,1,0,4,5) and (b,2,1,6,7).
                while ((line = bufferedReader.readLine()) != null) {
                    Log.i("alglog", "line data: " + line);
                    String[] lineData = line.split(" "); // 空格分隔符
                    int blockTotalCount = Integer.parseInt(lineData[0]);
                    int modelCount = 0;
                    // A line whose block total is 0 may hold just that number; modelCount stays 0
                    // and an empty group is still added.
                    if (blockTotalCount != 0) {
                        modelCount = Integer.parseInt(lineData[1]);
                    }
                    ModelGroup modelGroup = new ModelGroup(blockTotalCount, modelCount);
                    // Too few fields for the stated count throw ArrayIndexOutOfBoundsException,
                    // and a non-numeric field throws NumberFormatException; both go to the catch
                    // with the groups parsed so far.
                    for (int i = 0; i < modelCount; i++) {
                        // 第一个为前缀
                        String serialNum = lineData[(i * 5 + 2)];
                        int id = Integer.parseInt(lineData[(i * 5 + 3)]);
                        int block = Integer.parseInt(lineData[(i * 5 + 4)]);
                        int x = Integer.parseInt(lineData[(i * 5 + 5)]);
                        int y = Integer.parseInt(lineData[(i * 5 + 6)]);

                        Model model = new Model(serialNum,
                                id, block, x, y);
                        modelGroup.models.add(model);
                    }
                    modelGroups.add(modelGroup);

                }

                inStream.close();
                conn.disconnect();
                // 模型全为0时清空
                boolean hasNonZeroGroup = false;
                // A nonempty list survives only if at least one group has a nonzero block total;
                // all-zero or empty input reaches the callback as an empty list.
                for (ModelGroup modelGroup : modelGroups) {
                    if (modelGroup.blockTotalCount != 0) {
                        hasNonZeroGroup = true;
                        break;
                    }
                }
                if (!hasNonZeroGroup) {
                    modelGroups.clear();
                }


                Log.i("alglog", "getRawdataDev group: " + modelGroups.size());

                if (callback != null) {
                    // Status 0 means the read finished, even when the list was emptied above.
                    callback.message(0, modelGroups);
                }

            } else {
                if (callback != null) {
                    callback.message(2, modelGroups);
                }
            }
        }
        catch (Exception e) {
            // 模型全为0时清空
            boolean hasNonZeroGroup = false;
            // Groups parsed before the failure are still sent, with status 2, unless every one has
            // a zero block total.
            for (ModelGroup modelGroup : modelGroups) {
                if (modelGroup.blockTotalCount != 0) {
                    hasNonZeroGroup = true;
                    break;
                }
            }
            if (!hasNonZeroGroup) {
                modelGroups.clear();
            }

            if (callback != null) {
                callback.message(2, modelGroups);
            }

        }
    }

    /**
     * Parses exactly like loadFromNetwork, but treats source as a file path; a missing file gives
     * status 2 with an empty list.
     */
    public void loadFromFile() {
        List<ModelGroup> modelGroups = new ArrayList<>();
        try {
            // 模型文件路径
            String path = source;
            File raw = new File(path);
            if (raw.exists()) {
                FileInputStream inStream = new FileInputStream(raw);
                InputStreamReader inputStreamReader = new InputStreamReader(
                        inStream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(
                        inputStreamReader);
                String line = null;
                while ((line = bufferedReader.readLine()) != null) {
                    Log.i("alglog", "line data: " + line);
                    String[] lineData = line.split(" "); // 空格分隔符
                    int blockTotalCount = Integer.parseInt(lineData[0]);
                    int modelCount = 0;
                    if (blockTotalCount != 0) {
                        modelCount = Integer.parseInt(lineData[1]);
                    }
                    ModelGroup modelGroup = new ModelGroup(blockTotalCount, modelCount);
                    for (int i = 0; i < modelCount; i++) {
                        // 第一个为前缀
                        String serialNum = lineData[(i * 5 + 2)];
                        int id = Integer.parseInt(lineData[(i * 5 + 3)]);
                        int block = Integer.parseInt(lineData[(i * 5 + 4)]);
                        int x = Integer.parseInt(lineData[(i * 5 + 5)]);
                        int y = Integer.parseInt(lineData[(i * 5 + 6)]);
                        Model model = new Model(serialNum,
                                id, block, x, y);
                        // 存储模型
                        modelGroup.models.add(model);
                    }
                    modelGroups.add(modelGroup);
                }
                // 关闭IO流
                inStream.close();

                // 模型全为0时清空
                boolean hasNonZeroGroup = false;
                for (ModelGroup modelGroup : modelGroups) {
                    if (modelGroup.blockTotalCount != 0) {
                        hasNonZeroGroup = true;
                        break;
                    }
                }
                if (!hasNonZeroGroup) {
                    modelGroups.clear();
                }

                Log.i("alglog", "getRawdataLoc group: " + modelGroups.size());

                if (callback != null) {
                    callback.message(0, modelGroups);
                }
            } else { // 文件不存在
                if (callback != null) {
                    callback.message(2, modelGroups);
                }
            }
        }
        catch (Exception e) {
            // Unlike the network path, the failure is logged before the partial groups are
            // filtered and reported.
            Log.i("alglog", "getRawdata: " + e.toString());
            // 模型全为0时清空
            boolean hasNonZeroGroup = false;
            for (ModelGroup modelGroup : modelGroups) {
                if (modelGroup.blockTotalCount != 0) {
                    hasNonZeroGroup = true;
                    break;
                }
            }
            if (!hasNonZeroGroup) {
                modelGroups.clear();
            }

            if (callback != null) {
                callback.message(2, modelGroups);
            }

        }
    }

    /**
     * A call while the worker is alive still overwrites source and callback, so the running load
     * reports to the newest callback.
     */
    public void request(final String dev, final Callback callback) {

        source = dev;
        this.callback = callback;

        // 如果已经有线程了，不能再开
        if (worker != null && worker.isAlive()) {
            return;
        }

        // 请求信号模型 多线程进行
        worker = new Thread(new Runnable() {
            @Override
            public void run() {

                Log.i("alglog", "getRawdataDev: " + dev);

                // dev needs at least four characters; a shorter one throws
                // StringIndexOutOfBoundsException on the worker, and no callback is made. An https
                // address also starts with http and so goes to the network loader.
                String shortStr = dev.substring(0, 4);

                if (shortStr.equals("http")) {
                    loadFromNetwork();
                }
                else {
                    loadFromFile();
                }

            }
        });
        // The callback therefore runs on this worker thread, not on the caller's thread.
        worker.start();

    }

}
