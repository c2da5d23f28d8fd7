/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry, in list order.
 */
package com.torritor.roundtablepad.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class MyFragmentAdapter :FragmentPagerAdapter {
    /**
     * This must be set, by the second constructor or directly, before the pager asks for the count
     * or for items.
     */
    var list : List<Fragment>? = null
    constructor(fm: FragmentManager?) : super(fm!!)

    constructor(fm: FragmentManager?, list: List<Fragment>?):super(fm!!) {
        this.list = list
    }

    override fun getItem(position: Int): Fragment {
        return list!![position]
    }

    override fun getCount(): Int {
        return list?.size!!
    }
}
