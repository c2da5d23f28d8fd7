/*
 * Holds at most one page in a ViewPager2, and the pager is empty until the first replaceFragment
 * call. Each replacement gets a new id from the clock. FragmentStateAdapter then sees a new item
 * and drops the old fragment instead of reusing it.
 */
package com.torritor.roundtablepad.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPager2FragmentAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    private var currentFragment: Fragment? = null
    private var fragmentId: Long = 0

    // 替换 Fragment 实例
    fun replaceFragment(newFragment: Fragment) {
        currentFragment = newFragment
        fragmentId = System.currentTimeMillis() // 更新 Fragment ID
        notifyDataSetChanged() // 通知数据变更
    }

    override fun getItemCount(): Int = if (currentFragment != null) 1 else 0

    override fun createFragment(position: Int): Fragment {
        return currentFragment!!
    }

    /**
     * Every position returns the same id, which is enough because there is at most one page.
     */
    override fun getItemId(position: Int): Long {
        return fragmentId
    }

    /**
     * Only the current id is recognised, so ids from earlier replacements count as removed.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemId == fragmentId
    }
}
