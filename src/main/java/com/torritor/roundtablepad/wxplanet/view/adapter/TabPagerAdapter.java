/*
 * Supplies a ViewPager with fragments and titles from two parallel lists that setFragments
 * replaces together before it triggers a refresh. Fragments are tracked by identity: getItemId
 * feeds each fragment's hash into the base class's tag lookup, and getItemPosition reports
 * fragments no longer listed as gone. destroyItem removes only fragments dropped from the list,
 * leaving current ones attached.
 */
package com.torritor.roundtablepad.wxplanet.view.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private List<String> titleList;
    List<Fragment> tabFragmentList = new ArrayList<>();
    /**
     * The fragment last passed to setPrimaryItem; it is null until the pager first calls that
     * method.
     */
    Fragment activity;

    public TabPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return tabFragmentList.get(position);

    }

    @Override
    public int getCount() {
        return tabFragmentList.size();

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The base class builds each fragment's tag from this id, so a fragment that moves to a
        // new position is still found under its own tag.
        return tabFragmentList.get(position).hashCode();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment fragmentItem = tabFragmentList.get(position);
        // When the tag lookup returns a different fragment than the list holds at this position,
        // the listed fragment is added to the primary fragment's child manager and returned
        // instead.
        if (fragment == fragmentItem) {
            return fragment;
        } else {
            activity.getChildFragmentManager().beginTransaction().add(container.getId(), fragmentItem).commit();
            return fragmentItem;
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (!tabFragmentList.contains(fragment) && !fragment.getParentFragmentManager().isStateSaved()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        //默认返回父类的方法get方法值, 返回 POSITION_NONE 可以进行更新操作
        if (((Fragment) object).isAdded() && tabFragmentList.contains(object)) {
            return tabFragmentList.indexOf(object);
        }
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remembers the current primary fragment. Its child manager is the one used by
        // instantiateItem.
        activity = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public void setFragments(List<Fragment> _tabFragmentList, List<String> titleList) {
        this.tabFragmentList = _tabFragmentList;
        this.titleList = titleList;
        notifyDataSetChanged();
    }
}
