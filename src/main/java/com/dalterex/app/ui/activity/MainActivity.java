/*
 * Sets up the main screen: a ViewPager whose TabFragmentAdapter receives the tab list from
 * loadTabs, with the bottom tab strip tied to the pager last. The editor and Me tabs come from
 * route services looked up through ServiceManager and are left out when a lookup gives null. The
 * store and support web tabs are always added, so the pager holds two to four tabs.
 */
package com.dalterex.app.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dalterex.app.R;
import com.dalterex.app.custom.focuscam.FocusCamWebTabFragment;
import com.dalterex.app.custom.seemopen.SupportWebTabFragment;
import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.app.ui.widget.buttomTab.PagerSlidingTabStrip;
import com.dalterex.base.route.modeditor.services.EditorFragmentServices;
import com.dalterex.base.route.modvip.services.VIPFragmentServices;
import com.dalterex.base.ui.activity.BaseActivity;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import app.pager.TabFragmentAdapter;

/**
 * The launcher: the main tab pager, filled with the tabs that the modules' route services hand out.
 */
@RouterAnno(host = "app", path = "main")
public class MainActivity extends BaseActivity {

    public ViewPager pager;
    public TabFragmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = findViewById(R.id.main_pager);
        PagerSlidingTabStrip tabStrip = findViewById(R.id.main_tabs);
        adapter = new TabFragmentAdapter(getSupportFragmentManager(), this);
        pager.setAdapter(adapter);
        // The strip is attached only after the tabs are given to the adapter, because setViewPager
        // builds one tab per adapter page at the moment it is called.
        adapter.updateTabs(pager, loadTabs());
        tabStrip.setViewPager(pager);
    }

    private List<FragmentCommonTab> loadTabs() {
        List<FragmentCommonTab> tabs = new ArrayList<>();
        // A null service leaves its tab out. With neither service, the pager holds only the store
        // and support tabs, in that order.
        EditorFragmentServices editor = ServiceManager.get(EditorFragmentServices.class);
        if (editor != null) {
            tabs.add(editor.getEditorFragment(this));
        }
        VIPFragmentServices vip = ServiceManager.get(VIPFragmentServices.class);
        if (vip != null) {
            tabs.add(vip.getMeFragment(this));
        }
        // the store and support web tabs
        tabs.add(new FragmentCommonTab(R.string.tab_store, R.drawable.ic_tab_web, R.drawable.ic_tab_web_selected, new FocusCamWebTabFragment()));
        tabs.add(new FragmentCommonTab(R.string.tab_support, R.drawable.ic_tab_web, R.drawable.ic_tab_web_selected, new SupportWebTabFragment()));
        return tabs;
    }
}
