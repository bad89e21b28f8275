/*
 * Shows one tab's bookings in a RecyclerView whose adapter reports taps to the listener and whose
 * footer shows progress. The owner must set the listener and the shared view pool before the view
 * is created, since the pool is applied only in onViewCreated. showBookings needs the view to
 * exist, because the first call also adds the end-of-list scroll listener through requireView.
 * Scrolling to the end only signals the listener; loading more is left to whoever listens.
 */
package com.valmelia.booking.lib.ui.activities.bookinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmelia.booking.lib.model.Booking
import com.valmelia.booking.lib.ui.adapters.BookingListAdapter
import com.valmelia.booking.lib.ui.view.EndlessScrollListener
import com.valmelia.booking.resources.R

class BookingListFragment : Fragment() {

    /**
     * While null, taps and end-of-list events are dropped.
     */
    private var listener: Listener? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Keeps the scroll listener from being added more than once, since showBookings runs on every
     * data update.
     */
    private var scrollListenerAttached = false

    /**
     * Lazy, so the same adapter and its data outlive a recreated view of this fragment.
     */
    private val bookingsAdapter: BookingListAdapter by lazy {
        BookingListAdapter { getListener()?.onBookingSelected(it) }
    }

    /**
     * Uses requireContext, so it must first be touched while attached; that happens in
     * setupRecyclerView.
     */
    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * The page number is ignored; each time the end is reached the listener is only told that the
     * list hit its end.
     */
    private val scrollListener: EndlessScrollListener by lazy {
        object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore(page: Int) {
                getListener()?.onScrolledToEnd()
            }
        }
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    fun getListener(): Listener? = listener

    fun setProgressVisible(visible: Boolean) {
        bookingsAdapter.setFooterLoading(visible)
    }

    /**
     * The end-of-list listener is added only once bookings have been shown, so an empty, unloaded
     * list cannot ask for more; requireView throws IllegalStateException if this runs before the
     * view exists.
     */
    fun showBookings(bookings: List<Booking>) {
        bookingsAdapter.setBookings(bookings)
        attachScrollListener()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_booking_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recycler_view)
        recyclerView.setRecycledViewPool(recycledViewPool)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = bookingsAdapter
    }

    private fun attachScrollListener() {
        if (scrollListenerAttached) {
            return
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(scrollListener)
        scrollListenerAttached = true
    }

    /**
     * The pager adapter gives each tab its own implementation, so the same scroll event means a
     * different refresh per tab.
     */
    interface Listener {
        fun onBookingSelected(booking: Booking)

        fun onScrolledToEnd()
    }
}
