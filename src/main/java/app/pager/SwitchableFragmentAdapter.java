/*
 * Binds ViewPager pages to fragments tagged by container id and fragment class name. During each
 * pager update, instantiateItem and destroyItem queue adds and removals on one shared transaction,
 * and finishUpdate commits it at once. instantiateItem reuses any fragment already registered
 * under the same tag. setPrimaryItem leaves menu visibility and the user-visible hint on only for
 * the current page, and no adapter state is saved.
 */
package app.pager;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter that adds fragments tagged by container id and fragment class name
 */
public abstract class SwitchableFragmentAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem so one update pass shares a single
     * transaction; finishUpdate commits it and sets it back to null.
     */
    public FragmentTransaction currentTransaction = null;
    public Fragment currentFragment = null;

    public SwitchableFragmentAdapter(FragmentManager manager) {
        fragmentManager = manager;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Tags embed the container id, so a container with NO_ID cannot key its fragments; fail
        // before any item is created.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        currentTransaction.remove(fragment);
    }

    @SuppressLint("CommitTransaction")
    @Override
    @CallSuper
    public void finishUpdate(@NonNull ViewGroup container) {
        if (currentTransaction != null) {
            try {
                // Commits synchronously and tolerates a state already saved; a failure is printed
                // and swallowed, and the transaction is discarded in either case.
                currentTransaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            currentTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @SuppressLint("CommitTransaction")
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction();
        }
        Fragment to = getItem(position);
        // The same class in the same container gives the same tag, e.g. container 7 and class a.B
        // give "android:switcher:7:a.B", so two positions with one fragment class resolve to one
        // fragment.
        String tagName = makeTagName(container.getId(), to.getClass().getName());
        Fragment find = fragmentManager.findFragmentByTag(tagName);
        if (find != null) {
            // The instance from getItem is dropped here, so the fragment already added keeps its
            // state.
            return find;
        }
        // New pages start hidden; setPrimaryItem turns on the one that becomes current.
        to.setMenuVisibility(false);
        to.setUserVisibleHint(false);
        currentTransaction.add(container.getId(), to, tagName);
        return to;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position,
                               @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != this.currentFragment) {
            if (this.currentFragment != null) {
                this.currentFragment.setMenuVisibility(false);
                this.currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.currentFragment = fragment;
        }
    }

    public abstract Fragment getItem(int position);

    public static String makeTagName(int viewId, String id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
