/*
 * Supplies a tabbed pager from a list of FragmentCommonTab entries, each giving a fragment, a
 * title resource, and normal and selected icons with dark variants picked by darkMode. updateTabs
 * swaps the whole list: it removes the old fragments and any stale fragment under a new tab's tag
 * in one immediate transaction, then replaces the list and notifies the pager. getItemPosition
 * reports every page as gone, so the pager rebuilds all pages after each change.
 */
package app.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.app.core.modules.base.model.FragmentCommonTab;
import com.dalterex.app.ui.widget.buttomTab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的fragment指定器
 */
public class TabFragmentAdapter extends SwitchableFragmentAdapter implements PagerSlidingTabStrip.TabIconProvider {

    /**
     * Every position-based method indexes this list directly, so a position outside 0..size-1
     * throws.
     */
    public final List<FragmentCommonTab> tabs = new ArrayList<>();
    public final Context context;
    public final FragmentManager hostManager;
    /**
     * Read on each icon request, so a change applies only to icons fetched afterwards.
     */
    public boolean darkMode;

    public TabFragmentAdapter(@NonNull FragmentManager fm, Context context) {
        super(fm);
        this.hostManager = fm;
        this.context = context;
    }


    @Override
    public Drawable getSelectedIcon(int position) {
        FragmentCommonTab tab = tabs.get(position);
        return ContextCompat.getDrawable(context, darkMode ? tab.getSelectIconDarkResId() : tab.getSelectIconResId());
    }

    @Override
    public CharSequence getSelectedTitle(int position) {
        FragmentCommonTab tab = tabs.get(position);
        if (tab.isHideSelectTitle()) {
            return "";
        } else {
            return getPageTitle(position);
        }
    }

    @Override
    public Drawable getIcon(int position) {
        FragmentCommonTab tab = tabs.get(position);
        return ContextCompat.getDrawable(context, darkMode ? tab.getIconDarkResId() : tab.getIconResId());
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FragmentCommonTab tab = tabs.get(position);
        int id = tab.getTitleResId();
        // Ids of 0 or below give an empty title instead of a resource lookup.
        return id > 0 ? context.getString(id) : "";
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void updateTabs(ViewPager pager, List<FragmentCommonTab> newTabs) {
        FragmentTransaction transaction = hostManager.beginTransaction();

        //Remove old fragments
        for (FragmentCommonTab oldTab : tabs) {
            transaction.remove(oldTab.getFragment());
        }

        //Remove iteratively from fm
        for (FragmentCommonTab newTab : newTabs) {
            // Built from the pager's id, which matches the container id instantiateItem uses
            // because ViewPager passes itself as the container.
            String tagName = makeTagName(pager.getId(), newTab.getFragment().getClass().getName());
            Fragment find = hostManager.findFragmentByTag(tagName);
            // A different instance left under that tag would otherwise be returned by
            // instantiateItem in place of the new tab's fragment.
            if (find != null && find != newTab.getFragment()) {
                transaction.remove(find);
            }
        }
        transaction.commitNowAllowingStateLoss();
        tabs.clear();
        tabs.addAll(newTabs);
        notifyDataSetChanged();
    }
}
