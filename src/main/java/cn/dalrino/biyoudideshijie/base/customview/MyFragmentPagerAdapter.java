/*
 * Feeds a ViewPager from a fragment list and a title list held in parallel, so index i in both
 * lists describes the same page. The FragmentPagerAdapter base asks getItem for a fragment the
 * first time a position is shown and caches it in the FragmentManager. After notifyDataSetChanged,
 * getItemPosition decides which cached fragments keep a slot and which are dropped.
 */
package cn.dalrino.biyoudideshijie.base.customview;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.List;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;
    private List<String> titles;


    public MyFragmentPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragments) {
        // The list-based constructors always resume only the visible fragment; the boolean
        // overload with false switches to setUserVisibleHint callbacks instead.
        super(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Both lists are kept by reference, so later edits by the caller change the pages once
        // notifyDataSetChanged is called.
        fragmentList = fragments;
        this.titles = titleList;
    }


    public MyFragmentPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments){
        this(fm, Arrays.asList(titles),fragments);
    }

    public MyFragmentPagerAdapter(FragmentManager fm, String [] titles, List<Fragment> fragments, boolean behavior) {
        super(fm, behavior ? BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT : BEHAVIOR_SET_USER_VISIBLE_HINT);
        fragmentList = fragments;
        this.titles = Arrays.asList(titles);
    }


    @Override
    public int getCount() {
        // A null fragment list gives zero pages rather than an exception.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // An out-of-range position throws; titles must be at least as long as the fragment list
        // for getPageTitle to match.
        return fragmentList.get(position);
    }

    @Override
    public Parcelable saveState() {
        // Returns null, so the adapter puts nothing of its own into the pager's saved state.
        return null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // For example, if a fragment moves from index 2 to index 0 it reports 0, and one removed
        // from the list or not added reports POSITION_NONE, so the pager destroys it.
        return ((Fragment) object).isAdded() && fragmentList.contains(object) ? fragmentList.indexOf(object) : PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Unlike getCount, this does not guard against a null list.
        return titles.get(position);
    }
}
