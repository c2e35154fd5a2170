/*
 * Renders one equal-width TextView tab per page of a ViewPager's adapter. setViewPager must be
 * called first, since notifyDataSetChanged and updateTabs both read the pager. setViewPager also
 * registers a page listener that restyles the tabs on every page change. notifyDataSetChanged
 * rebuilds the tab views, while updateTabs only restyles them, taking icons and the selected title
 * from the adapter when it implements TabIconProvider.
 */
package com.dalterex.app.ui.widget.buttomTab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.app.R;

/**
 * The main screen's bottom tab bar: one tab per page of the pager, with the icon and title that
 * the pager's adapter gives (selected or not); a tap shows that page.
 */
public class PagerSlidingTabStrip extends LinearLayout {

    /** What an adapter hands the strip for each tab. */
    public interface TabIconProvider {
        Drawable getSelectedIcon(int position);

        CharSequence getSelectedTitle(int position);

        Drawable getIcon(int position);
    }

    private ViewPager pager;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // A new listener is added on each call, so calling setViewPager twice on the same pager
        // restyles the tabs twice per page change.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabs();
            }
        });
        notifyDataSetChanged();
    }

    /** Builds the tabs again from the pager's adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter gives zero tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            final int position = i;
            // Passing false switches pages without the scroll animation.
            tab.setOnClickListener(v -> pager.setCurrentItem(position, false));
            // Width 0 with weight 1 shares the strip equally, e.g. four tabs get a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private void updateTabs() {
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == pager.getCurrentItem();
            tab.setSelected(selected);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.tab_text_selected : R.color.tab_text_normal));
            if (adapter instanceof TabIconProvider) {
                TabIconProvider provider = (TabIconProvider) adapter;
                // Only the selected tab uses the provider's title; the others show the adapter's
                // plain page title.
                tab.setText(selected ? provider.getSelectedTitle(i) : adapter.getPageTitle(i));
                tab.setCompoundDrawablesWithIntrinsicBounds(null,
                        selected ? provider.getSelectedIcon(i) : provider.getIcon(i), null, null);
            } else {
                // Without a provider, tabs are text only and the selection shows just through text
                // colour and the selected state.
                tab.setText(adapter.getPageTitle(i));
            }
        }
    }
}
