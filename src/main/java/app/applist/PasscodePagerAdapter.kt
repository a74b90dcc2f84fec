/*
 * Supplies a fixed list of fragments to a ViewPager2. The page count is the list size, and each
 * position returns the stored instance, not a new one.
 */
package app.applist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.norvarex.applock.activity.AppLockListActivity

class PasscodePagerAdapter(
        private val fragments: List<Fragment>,
        activity: AppLockListActivity
): FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return fragments.size;
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
