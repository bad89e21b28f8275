/*
 * Provides the two tabs, current at position 0 and history at every other position, from one fixed
 * pair of fragment instances. getItem hands a fragment its tab's listener and the shared view pool
 * each time it is asked for, and getPageTitle goes through getItem as well. The two tab listeners
 * differ only in what reaching the end of the list requests, while selections from either tab go
 * to the same callback. The activity reaches the fragments directly through currentFragment and
 * historyFragment rather than through the pager.
 */
package com.valmelia.booking.lib.ui.activities.bookinglist

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valmelia.booking.lib.model.Booking
import com.valmelia.booking.resources.R

class BookingListPagerAdapter(fragmentManager: FragmentManager,
                              private val context: Context,
                              private val bookingListListener: BookingListCallbacks)
    : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each fragment instance is created once and returned for every request, so the activity can
     * call it directly. After a recreation they are the tabs the fragment manager restored, in the
     * order they were added.
     */
    private val restoredFragments = fragmentManager.fragments.filterIsInstance<BookingListFragment>()

    /**
     * Position 0; falls back to a new fragment when nothing was restored.
     */
    val currentFragment = restoredFragments.getOrNull(0) ?: BookingListFragment()

    val historyFragment = restoredFragments.getOrNull(1) ?: BookingListFragment()

    /**
     * Fixes the count at two.
     */
    private val fragments = listOf(currentFragment, historyFragment)

    /**
     * Shared by both lists so recycled rows can move between tabs; up to 10 views of type 0 are
     * kept, created on the first getItem.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by lazy {
        RecyclerView.RecycledViewPool().apply {
            setMaxRecycledViews(0, 10)
        }
    }

    /**
     * Because getPageTitle also calls this, the listener and pool are set again whenever titles
     * are read, including for fragments the fragment manager reattaches without calling getItem.
     */
    override fun getItem(position: Int): Fragment {
        return when (typeForPosition(position)) {
            BookingListType.CURRENT -> {
                currentFragment.apply {
                    setListener(currentListener)
                    setRecycledViewPool(recycledViewPool)
                }
            }
            BookingListType.HISTORY -> {
                historyFragment.apply {
                    setListener(historyListener)
                    setRecycledViewPool(recycledViewPool)
                }
            }
        }
    }

    override fun getCount(): Int = fragments.size

    /**
     * The title is chosen by comparing the returned instance; getItem only returns one of the two
     * fragments, so the else branch is not reached.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (getItem(position)) {
            currentFragment -> context.getString(R.string.current)
            historyFragment -> context.getString(R.string.recent)
            else -> throw IllegalStateException("Unknown booking list fragment")
        }
    }

    /**
     * Only 0 maps to CURRENT; 1, or any out-of-range value such as 5, maps to HISTORY.
     */
    private fun typeForPosition(position: Int) = if (position == 0) BookingListType.CURRENT else BookingListType.HISTORY

    /**
     * On the current tab the end of the list asks for a general refresh, while the history tab
     * below asks for a history refresh.
     */
    private val currentListener: BookingListFragment.Listener by lazy {
        object : BookingListFragment.Listener {

            override fun onScrolledToEnd() {
                bookingListListener.onRefreshRequested()
            }

            override fun onBookingSelected(booking: Booking) {
                bookingListListener.onBookingSelected(booking)
            }
        }
    }

    private val historyListener: BookingListFragment.Listener by lazy {
        object : BookingListFragment.Listener {

            override fun onScrolledToEnd() {
                bookingListListener.onHistoryRefreshRequested()
            }

            override fun onBookingSelected(booking: Booking) {
                bookingListListener.onBookingSelected(booking)
            }
        }
    }
}
