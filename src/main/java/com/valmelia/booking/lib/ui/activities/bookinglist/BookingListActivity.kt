/*
 * Hosts a two-tab pager of booking lists and relays between the presenter and the tab fragments.
 * The presenter pushes data, progress and errors through the view methods here, which the activity
 * applies to both fragments held by the pager adapter. Scroll and tap events come back from the
 * fragments through BookingListCallbacks and go straight to the presenter. The injected
 * dependencies are handed to the presenter in onCreate before its first load, and every update
 * delivered by the base activity triggers a reload. Opening a booking starts the details screen
 * for a result, and a booking returned from there opens another details screen.
 */
package com.valmelia.booking.lib.ui.activities.bookinglist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.inject.Inject
import com.valmelia.booking.lib.exception.BookingException
import com.valmelia.booking.lib.model.Booking
import com.valmelia.booking.lib.network.WsClient
import com.valmelia.booking.lib.services.BookingPropertiesProvider
import com.valmelia.booking.lib.services.sync.SyncProcessor
import com.valmelia.booking.lib.store.database.BookingDatabase
import com.valmelia.booking.lib.ui.activities.booking.details.BookingDetailsActivity
import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment
import com.valmelia.booking.lib.ui.dialogs.DialogOptions
import com.valmelia.booking.lib.ui.view.EchoToolbar
import com.valmelia.booking.lib.utils.updates.UpdateAction
import com.valmelia.booking.resources.AppSettings
import com.valmelia.booking.resources.R
import com.valmelia.booking.resources.ui.base.BaseActivity

@UpdateAction("com.magenta.booking.android.extra.bookings_updated")
class BookingListActivity : BaseActivity(), BookingListView, BookingListCallbacks {

    /**
     * Read in onCreate after super.onCreate; being lateinit, reading it before it has been set
     * throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var bookingListPresenter: BookingListPresenter

    /**
     * These injected fields are nullable and passed to the presenter as they are, so a field that
     * was never injected reaches it as null.
     */
    @Inject
    private var database: BookingDatabase? = null

    @Inject
    private var syncProcessor: SyncProcessor? = null

    @Inject
    private var propertiesProvider: BookingPropertiesProvider? = null

    @Inject
    private var wsClient: WsClient? = null

    @Inject
    private var settings: AppSettings? = null

    /**
     * Created on first access in setupViewPager, after super.onCreate, so the adapter sees any tab
     * fragments the fragment manager restored; the activity serves as both its Context and its
     * callbacks.
     */
    private val pagerAdapter: BookingListPagerAdapter by lazy { BookingListPagerAdapter(supportFragmentManager, this, this) }

    /**
     * The order matters: the views and pager are set up, then the presenter is initialized and
     * loaded, and any booking passed in is opened last so its details screen sits on top of the
     * list. A recreated activity does not open it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bookings_list)
        setupToolbar()
        setupViewPager()

        bookingListPresenter.initialize(database, syncProcessor, wsClient, propertiesProvider, settings)
        bookingListPresenter.load()

        if (savedInstanceState == null) {
            handleBookingExtra()
        }
    }

    override fun onPause() {
        super.onPause()
        bookingListPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        bookingListPresenter.onResume()
    }

    /**
     * The current list goes to the first tab and the recent list to the second; each call replaces
     * what the tab showed before.
     */
    override fun showBookings(current: List<Booking>, recent: List<Booking>, hasMoreHistory: Boolean) {
        pagerAdapter.currentFragment.showBookings(current)
        pagerAdapter.historyFragment.showBookings(recent)
    }

    /**
     * The footer spinner is shown on both tabs together, whichever list is actually loading.
     */
    override fun showProgress() {
        pagerAdapter.historyFragment.setProgressVisible(true)
        pagerAdapter.currentFragment.setProgressVisible(true)
    }

    override fun hideProgress() {
        pagerAdapter.historyFragment.setProgressVisible(false)
        pagerAdapter.currentFragment.setProgressVisible(false)
    }

    /**
     * A plain Throwable is wrapped in a BookingException for the dialog; a value whose static type
     * is BookingException resolves to the overload below instead and shows nothing.
     */
    override fun showError(throwable: Throwable) {
        showDialog(
                AlertDialogFragment.newInstance(
                        DialogOptions.create()
                                .setException(BookingException(throwable))
                                .setTitle(getString(R.string.alert_error_title)),
                        null
                )
        )
    }

    override fun showError(e: BookingException) {
        // Intentionally ignored.
    }

    /**
     * Any action the base class delivers leads to a full reload, after the base handling has run.
     */
    override fun onReceiveUpdate(action: String) {
        super.onReceiveUpdate(action)
        bookingListPresenter.load()
    }

    /**
     * Reached when the current tab is scrolled to its end, through the pager adapter's per-tab
     * listener.
     */
    override fun onRefreshRequested() {
        bookingListPresenter.refresh()
    }

    /**
     * Reached when the history tab is scrolled to its end.
     */
    override fun onHistoryRefreshRequested() {
        bookingListPresenter.onHistoryRefreshRequested()
    }

    /**
     * The presenter decides what a selection does; it may call openBookingDetails back.
     */
    override fun onBookingSelected(booking: Booking) {
        bookingListPresenter.onBookingSelected(booking)
    }

    override fun openBookingDetails(id: Long) {
        openBooking(id)
    }

    /**
     * A details screen that finishes with RESULT_OK and a Booking under the extra "data" opens
     * that booking's details in turn, again for a result, so this can repeat; any other request
     * code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_OPEN_BOOKING -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    data.getParcelableExtra<Booking>("data")?.let {
                        openBooking(it.remoteId)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * The EchoToolbar wraps a Toolbar; the inner one becomes the support action bar so the Up
     * arrow can be enabled.
     */
    private fun setupToolbar() {
        val toolbar: EchoToolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(getString(R.string.my_bookings))
        setSupportActionBar(toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * setupWithViewPager reads the tab titles from the adapter's getPageTitle.
     */
    private fun setupViewPager() {
        val viewPager: ViewPager = findViewById(R.id.viewpager_bookings)
        viewPager.adapter = pagerAdapter

        val tabLayout: TabLayout = findViewById(R.id.booking_list_tabs)
        tabLayout.setupWithViewPager(viewPager)
    }

    /**
     * Without the extra nothing opens; getLongExtra falls back to 0L only when the extra is
     * present but not stored as a long.
     */
    private fun handleBookingExtra() {
        if (intent.hasExtra("com.magenta.booking.android.extra.booking")) {
            openBooking(intent.getLongExtra("com.magenta.booking.android.extra.booking", 0L))
        }
    }

    fun openBooking(bookingId: Long) {
        startActivityForResult(BookingDetailsActivity.createIntent(this, bookingId), REQUEST_OPEN_BOOKING)
    }

    companion object {

        /**
         * Ties the details screen's result to the branch in onActivityResult.
         */
        private const val REQUEST_OPEN_BOOKING = 1

        /**
         * This intent carries no booking extra, so an activity started with it only shows the
         * lists.
         */
        fun createIntent(context: Context) = Intent(context, BookingListActivity::class.java)
    }
}
