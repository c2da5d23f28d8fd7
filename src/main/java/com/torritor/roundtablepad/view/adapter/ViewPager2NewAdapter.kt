/*
 * Serves seven pages whose item ids pack the position and a per-position version counter, so
 * bumping a version makes ViewPager2 treat the old fragment as gone and build a new one.
 * switchToPosition bumps either the re-selected page's version or the left page's version and
 * notifies the change. containsItem decodes the same packing, so ids stay valid only while their
 * version is current.
 */
package com.torritor.roundtablepad.view.adapter

import android.util.Log
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.concurrent.atomic.AtomicInteger

class ViewPager2NewAdapter(
    fragmentActivity: FragmentActivity,
    private val fragmentCreator: (Int) -> Fragment
) : FragmentStateAdapter(fragmentActivity) {

    private var currentPosition = 0
    /**
     * Holds entries only for keys 0 to 6, filled in init; any other position finds no entry, so
     * the .get() calls below would throw.
     */
    private val versionMap = SparseArray<AtomicInteger>()

    init {
        // 预初始化每个位置的版本号
        repeat(ITEM_COUNT) { versionMap.put(it, AtomicInteger(0)) }
    }

    override fun getItemCount(): Int = ITEM_COUNT

    override fun createFragment(position: Int): Fragment {
        Log.d("Adapter", "创建实例: position=$position, version=${versionMap[position].get()}")
        return fragmentCreator(position)
    }

    override fun getItemId(position: Int): Long {
        val version = versionMap[position].get().toLong()
        // Position goes in the high 32 bits and the version in the low 32 bits, e.g. position 2 at
        // version 1 gives 0x0000000200000001.
        return (position.toLong() shl 32) or version
    }

    override fun containsItem(itemId: Long): Boolean {
        val positionIndex = (itemId shr 32).toInt()
        // The low 32 bits are taken back as the stored version, so an id counts as present only
        // while its version equals the current one.
        val storedVersion = (itemId and 0xFFFFFFFF).toInt()
        val currentVersion = versionMap[positionIndex].get()
        val isValid = currentVersion == storedVersion
        Log.d("Adapter", "校验位置=$positionIndex, 存储版本=$storedVersion, 当前版本=$currentVersion, 有效=$isValid")
        return isValid
    }

    /**
     * 切换到指定位置
     * @param newPosition 目标位置
     */
    fun switchToPosition(newPosition: Int) {
        // Re-selecting the current page rebuilds it at once; leaving a page only invalidates the
        // old one, so it is recreated when shown again, while the new page keeps its version.
        if (newPosition == currentPosition) {
            // 同位置刷新：增加版本号触发重建
            versionMap[newPosition].incrementAndGet()
            notifyItemChanged(newPosition)
        } else {
            // 跨页面刷新
            // 1. 标记旧页面失效
            versionMap[currentPosition].incrementAndGet()
            notifyItemChanged(currentPosition)

            // 2. 更新当前位置
            currentPosition = newPosition
        }
    }


    private companion object {
        const val ITEM_COUNT = 7
    }
}
