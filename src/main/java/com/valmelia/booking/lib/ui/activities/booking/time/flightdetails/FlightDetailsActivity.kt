package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.valmelia.booking.lib.model.Address
import com.valmelia.booking.lib.model.AirportTripType
import com.valmelia.booking.lib.model.BookingStop
import com.valmelia.booking.lib.model.FlightStatus
import com.valmelia.booking.resources.ui.base.BaseActivity
import java.util.Date

/**
 * Hosts FlightDetailsFragment and hands the confirmed flight back to the caller (request 13 of
 * ConfirmBookingFragment).
 */
class FlightDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // The caller knows no pickup airport here, so the stop carries only the flight number.
            val stop = BookingStop().apply {
                flightNumber = intent.getStringExtra(EXTRA_FLIGHT_NUMBER)
                address = ""
            }
            val date = intent.getSerializableExtra(EXTRA_DATE) as Date?
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, FlightDetailsFragment.newInstance(stop, date), FlightDetailsFragment.TAG)
                .commit()
        }
    }

    /**
     * Returns the confirmed flight with the extras the caller reads and closes the screen.
     */
    fun openFlightDetails(date: Date, flightNumber: String, flightStatus: FlightStatus?, address: Address?,
                          airportName: String?, flightDelay: Int) {
        setResult(Activity.RESULT_OK, Intent()
            .putExtra("date", date)
            .putExtra("flight_number", flightNumber)
            .putExtra("address", address)
            .putExtra("counterpartAirport", airportName)
            .putExtra("airportTripType", AirportTripType.ARRIVAL))
        finish()
    }

    /**
     * The fragment sees back first (its presenter logs it), then the screen closes without a result.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(FlightDetailsFragment.TAG) as FlightDetailsFragment?)?.onBackPressed()
        super.onBackPressed()
    }

    companion object {
        private const val EXTRA_FLIGHT_NUMBER = "flight_number"
        private const val EXTRA_DATE = "date"

        @JvmStatic
        fun newIntent(context: Context, flightNumber: String?, date: Date?): Intent =
            Intent(context, FlightDetailsActivity::class.java)
                .putExtra(EXTRA_FLIGHT_NUMBER, flightNumber)
                .putExtra(EXTRA_DATE, date)
    }
}
