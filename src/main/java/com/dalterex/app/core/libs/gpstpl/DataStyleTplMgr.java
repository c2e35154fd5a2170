/*
 * Keeps one shared registry of data style templates, read from per-template folders under the
 * app's inner storage root. getTemplates scans the folders once, loads each folder's JSON
 * descriptor, sorts the list and stamps the current locale on every entry. getCurrentIndex picks
 * the selected template from a stored code or an app-mode default, and setCurrentTpl stores and
 * applies a new choice. A message bus subscription re-stamps the locale when a specific device
 * message arrives.
 */
package com.dalterex.app.core.libs.gpstpl;

import appcfg.AppModeUtils;

import android.text.TextUtils;

import eventbus.MessageBus;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.fw.db.PreferenceStore;
import com.dalterex.app.core.fw.msg.PhoneEventBusMsg;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.core.modules.base.service.StorageMgr;
import com.dalterex.app.core.modules.skin.model.AiTemplateInfo;
import com.dalterex.libs.comnutils.utils.NumberParser;
import com.dalterex.libs.comnutils.utils.Logger;

import sync.SyncLock;

import tplmodel.DataStyleTpl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName DataStyleTplMgr
 * @Description 轨迹数据模板管理类
 */
public class DataStyleTplMgr {
    /**
     * Each template lives in its own subfolder of this folder, described by a file named
     * DFT_DES_FILE inside that subfolder.
     */
    public static final String DFT_DES_FOLDER = "gpstpl";
    public static final String DFT_DES_FILE = "default_tpl.json";
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built object.
     */
    public static volatile DataStyleTplMgr instance = null;
    /**
     * Always ends with the path separator, so child names can be appended directly.
     */
    public String rootPath;
    /**
     * Filled only by loadTplDir during loadTemplates, and sorted by the templates' natural
     * ordering once loading finishes.
     */
    public final List<DataStyleTpl> templates;
    /**
     * Null until a template is chosen, either by setCurrentTpl or by the fallback in
     * getCurrentIndex.
     */
    public DataStyleTpl currentTpl;

    public String locale;
    /**
     * Set only after a scan that found at least one entry, so a missing or empty folder is scanned
     * again on the next getTemplates call.
     */
    public boolean loaded;

    public static DataStyleTplMgr getInstance() {
        if (instance == null) {
            synchronized (SyncLock.class) {
                if (instance == null) {
                    instance = new DataStyleTplMgr();
                }
            }
        }

        return instance;
    }

    /**
     * Creates the template folder if absent and registers with the message bus, so every instance
     * receives onDeviceMsgReceive.
     */
    public DataStyleTplMgr() {
        this.rootPath = StorageMgr.INNER_PATH_APP_ROOT + DFT_DES_FOLDER + File.separator;
        templates = new ArrayList<>();
        this.loaded = false;
        this.locale = "";
        File root = new File(rootPath);
        if (!root.exists()) {
            root.mkdirs();
        }
        MessageBus.getDefault().register(this);
    }

    public List<DataStyleTpl> getTemplates() {
        if (!this.loaded) {
            this.loadTemplates();
        }

        return templates;
    }

    /**
     * Does not trigger loading: until the list is filled this returns null, unless a template was
     * set directly.
     */
    public DataStyleTpl getCurrentTpl() {
        if (this.currentTpl != null) {
            return currentTpl;
        }

        int currentIndex = getCurrentIndex();
        if (currentIndex >= 0) {
            return templates.get(currentIndex);
        }

        return null;
    }

    /**
     * Resolves the selection in order: a set currentTpl matched by identity, else the code stored
     * by setCurrentTpl matched ignoring case, else an app-mode default. A result from the stored
     * code or the default is cached in currentTpl but not written to preferences or applied.
     */
    public int getCurrentIndex() {
        if (this.templates.isEmpty()) {
            return -1;
        }

        if (this.currentTpl == null) {
            String cache = PreferenceStore.get("data_tpl_cur_code_tagstring", "");
            if (!NumberParser.isEmpty(cache)) {
                for (int  i = 0; i < this.templates.size(); i++) {
                    if (cache.equalsIgnoreCase(this.templates.get(i).code)) {
                        currentTpl = this.templates.get(i);
                        return i;
                    }
                }
            }
        } else {
            // If a non-null currentTpl is not the same object as any list entry, control falls
            // through to the defaults and it is replaced.
            for (int  i = 0; i < this.templates.size(); i++) {
                if (this.currentTpl == this.templates.get(i)) {
                    return i;
                }
            }
        }

        // 按应用模式选择默认模板
        if (AppModeUtils.isAppMode(AppMode.papago, AppMode.gosafe, AppMode.dodlink) && AppModeUtils.isVariant()) {
            // Example: with five templates in a matching variant build, index 4, the last one
            // after sorting, becomes current.
            int i = this.templates.size() - 1;
            currentTpl = this.templates.get(i);
            return i;
        } else if (AppModeUtils.isAppMode(AppMode.qfhisi) && this.templates.size() > 1) {
            currentTpl = this.templates.get(1);
            return 1;
        } else if (AppModeUtils.isAppMode(AppMode.xbhk) && this.templates.size() > 2) {
            currentTpl = this.templates.get(2);
            return 2;
        } else if (this.templates.size() > 3 && AppModeUtils.isAppMode(AppMode.camaster) && AppModeUtils.isVariant()) {
            currentTpl = this.templates.get(3);
            return 3;
        }

        currentTpl = this.templates.get(0);
        return 0;
    }

    /**
     * Compares template codes with info.tplCode ignoring case; returns -1 for an empty list, null
     * info or no match.
     */
    public int indexOfTpl(AiTemplateInfo info) {
        if (this.templates.isEmpty() || info == null) {
            return -1;
        }

        for (int i = 0; i < this.templates.size(); i++) {
            if (this.templates.get(i).code.equalsIgnoreCase(info.tplCode)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Synchronized together with the loaded check, so concurrent callers scan the folder at most
     * once per successful load.
     */
    public synchronized void loadTemplates() {
        if (this.loaded) {
            return;
        }

        File root = new File(rootPath);
        File[] files = root.listFiles();
        if (files == null || files.length == 0) {
            return;
        }
        for (File f : files) {
            this.loadTplDir(f);
        }

        // The index-based defaults in getCurrentIndex depend on this sorted order.
        Collections.sort(templates);

        this.refreshLocale();
        this.loaded = true;
    }

    /**
     * Plain files and folders without the descriptor are skipped silently, and a descriptor that
     * fails to load is only logged. A template with an empty code takes its folder name, so a
     * folder "night" gives the code "night".
     */
    public final void loadTplDir(File file) {
        if (file.isDirectory()) {
            File jsonFile = new File(file.getAbsoluteFile(), DFT_DES_FILE);
            if (jsonFile.exists()) {
                DataStyleTpl tpl = this.loadTpl(jsonFile);
                if (tpl != null) {
                    if (TextUtils.isEmpty(tpl.code)) {
                        tpl.code = file.getName();
                    }

                    this.templates.add(tpl);
                } else {
                    Logger.info("DataStyleTplMgr", "load data tpl failed from :" + file.getName());
                }
            }
        }
    }

    /**
     * The template is given the descriptor's folder path; null is returned when its load reports
     * failure.
     */
    public final DataStyleTpl loadTpl(File f) {
        DataStyleTpl tpl = new DataStyleTpl(f.getParent());
        if (tpl.load(f)) {
            return tpl;
        }

        return null;
    }

    /**
     * Null is ignored. Otherwise the code is stored under the preference key that getCurrentIndex
     * reads, so the choice is found again after a reload, and then the template's apply is called.
     */
    public void setCurrentTpl(DataStyleTpl defaultTpl) {
        if (defaultTpl == null) {
            return;
        }

        this.currentTpl = defaultTpl;
        PreferenceStore.put("data_tpl_cur_code_tagstring", defaultTpl.code);
        this.currentTpl.apply();
    }

    /**
     * Falls back to the platform default when the app has no locale set. Example: language zh and
     * country CN give "zh_CN", while a locale with no country gives "en_".
     */
    public void refreshLocale() {
        Locale curLocale = ConfigMgr.appInfo.curLocale;
        if (curLocale == null) {
            curLocale = Locale.getDefault();
        }
        this.locale = curLocale.getLanguage() + "_" + curLocale.getCountry();
        for (DataStyleTpl template : this.templates) {
            template.locale = this.locale;
        }
    }

    /**
     * Runs on a bus background thread; only message id 65537 refreshes the locale, and every other
     * message is ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.BACKGROUND
    )
    public void onDeviceMsgReceive(PhoneEventBusMsg<?> msg) {
        if (msg.msgId == 65537) {
            this.refreshLocale();
        }
    }


    /**
     * Callbacks for a template download, reporting success, failure with an error code, or a
     * progress value.
     */
    public interface DataStyleTplDownloadListener {
        void downSuccess(DataStyleTpl tpl);

        void downFailed(DataStyleTpl tpl, int errCode);

        void downProgress(DataStyleTpl tpl, int value);
    }
}
