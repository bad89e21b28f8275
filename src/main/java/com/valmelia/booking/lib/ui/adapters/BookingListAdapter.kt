/*
 * Feeds a RecyclerView with one row per booking, followed by a single loading footer row.
 * setBookings replaces the list and refreshes everything, while getItemCount and getItemViewType
 * map each position to a booking or to the footer. onCreateViewHolder builds the holders and
 * remembers the footer holder so setFooterLoading can show or hide it later. Binding passes each
 * booking to BookingViewHolder.bind, which fills the route, vehicle, flight number, status line
 * and stop icon, and routes clicks to the listener given to the constructor. The status line comes
 * from formatStatus, which picks its text by the ASAP flag and the status.
 */
package com.valmelia.booking.lib.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.valmelia.booking.R
import com.valmelia.booking.lib.model.Booking
import com.valmelia.booking.lib.model.BookingStatus
import com.valmelia.booking.lib.utils.formatting.FormatUtilities
import com.valmelia.booking.lib.utils.formatting.FormatUtilitiesFactory

class BookingListAdapter(
    private val onItemClickListener: (Booking) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts empty, so before setBookings the adapter shows the footer row alone.
     */
    private var bookings: List<Booking> = emptyList()
    /**
     * Holds the footer holder most recently created in onCreateViewHolder; it is null until then,
     * and in that case setFooterLoading does nothing.
     */
    private var footerHolder: FooterViewHolder? = null
    private var showFlightNumbers: Boolean = false

    /**
     * Instance formatter for dates, hours, summaries and status names; resource lookups go through
     * the static FormatUtilities calls instead.
     */
    private val formatUtilities = FormatUtilitiesFactory.getDefaultInstance().formatUtilities

    // One extra item for the loading footer at the end of the list.
    override fun getItemCount() = bookings.size + 1

    /**
     * Every position from bookings.size up is the footer; with three bookings, positions 0 to 2
     * are rows and 3 is the footer, and with none, position 0 is the footer.
     */
    override fun getItemViewType(position: Int) = when {
        position < bookings.size -> BOOKING_VIEW_TYPE
        else -> FOOTER_VIEW_TYPE
    }

    /**
     * Keeps the given list reference as is and redraws every row, footer included.
     */
    fun setBookings(value: List<Booking>) {
        bookings = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only booking rows are bound; the footer holder keeps whatever visibility
        // setFooterLoading last gave it.
        when (holder) {
            is BookingViewHolder -> {
                val booking = bookings[position]
                holder.bind(booking, showFlightNumbers) {
                    onItemClickListener(booking)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BOOKING_VIEW_TYPE -> BookingViewHolder(parent)
            // Keeping this reference is what lets setFooterLoading reach the footer; a newly
            // created footer replaces the previous one.
            FOOTER_VIEW_TYPE -> FooterViewHolder(parent).apply {
                footerHolder = this
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    // Builds the status line; ASAP bookings show the response time instead of the booking date.
    private fun formatStatus(booking: Booking): String {
        return when (val status = booking.status) {
            null -> ""
            else -> {
                // Starts from the response time text; for example, a responseTime of 5 puts the
                // minutes plural for 5 inside status_response_time. Only ASAP bookings that are
                // ACCEPTED, COMPLETED or DELAYED keep this text, and every other branch replaces
                // it.
                var formatted = FormatUtilities.formatString(
                    R.string.status_response_time,
                    FormatUtilities.getQuantityStringResource(
                        R.plurals.minutes, booking.responseTime.toInt(),
                        booking.responseTime.toInt()
                    )
                )
                if (booking.isAsap) {
                    // Because this when is used as an expression, it must name every status value,
                    // so a new status needs a branch here and in the non-ASAP when.
                    formatted = when (status) {
                        BookingStatus.ACCEPTED, BookingStatus.COMPLETED -> {
                            formatted
                        }
                        BookingStatus.DELAYED -> {
                            FormatUtilities.formatString(R.string.status_p_accepted, formatted, FormatUtilities.getStringResource(R.string.delayed))
                        }
                        BookingStatus.NOSHOW, BookingStatus.AMENDED -> {
                            booking.statusString
                        }
                        BookingStatus.ADVANCED -> {
                            formatUtilities.formatDate(booking.bookingDate.toDate())
                        }
                        BookingStatus.DECLINED, BookingStatus.EXPIRED -> {
                            formatUtilities.formatBookingStatus(booking.status)
                        }
                    }
                } else {
                    formatted = when (status) {
                        BookingStatus.ACCEPTED, BookingStatus.NOSHOW -> {
                            formatUtilities.formatBookingSummary(booking)
                        }
                        BookingStatus.ADVANCED, BookingStatus.COMPLETED -> {
                            formatUtilities.formatDate(booking.bookingDate.toDate())
                        }
                        BookingStatus.DELAYED -> {
                            // Non-ASAP delayed bookings put the booking date, not the response
                            // time, into the delayed template.
                            FormatUtilities.formatString(R.string.status_p_accepted, formatUtilities.formatDate(booking.bookingDate.toDate()), FormatUtilities.getStringResource(R.string.delayed))
                        }
                        BookingStatus.AMENDED -> {
                            booking.statusString
                        }
                        BookingStatus.DECLINED, BookingStatus.EXPIRED -> {
                            formatUtilities.formatBookingStatus(booking.status)
                        }
                    }
                }
                formatted
            }
        }
    }

    /**
     * Only changes the footer's visibility; it does not rebind or add rows.
     */
    fun setFooterLoading(loading: Boolean) {
        if (loading) {
            footerHolder?.show()
        } else {
            footerHolder?.hide()
        }
    }

    inner class BookingViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_booking, parent, false)) {

        private val firstStopText: TextView = itemView.findViewById(R.id.tvFirstStop)
        private val lastStopText: TextView = itemView.findViewById(R.id.tvLastStop)
        private val vehicleText: TextView = itemView.findViewById(R.id.tvVehicle)
        private val flightNumberText: TextView = itemView.findViewById(R.id.tvFlightNumber)
        private val statusText: TextView = itemView.findViewById(R.id.tvStatusNew)
        private val asDirectedText: TextView = itemView.findViewById(R.id.tvAsDirected)
        private val iconImage: ImageView = itemView.findViewById(R.id.ivIcon)

        private fun bindRoute(booking: Booking) {
            // Reset first because holders are reused; only a last drop on a directed job shows
            // this field again.
            asDirectedText.visibility = View.GONE

            // Checked in this order: a last drop wins, then unknown destination, then a directed
            // job; with none of them the text is cleared.
            if (booking.lastDrop != null) {
                // With a last drop present, the stop field shows the address and the directed
                // hours move to their own field.
                lastStopText.text = booking.lastDrop!!.formattedAddress
                if (booking.isDirectedJob) {
                    asDirectedText.visibility = View.VISIBLE
                    asDirectedText.text = formatUtilities.formatHours(booking.hoursForDirectedJob)
                }
            } else if (booking.isUnknownDestinationJob) {
                lastStopText.setText(R.string.unknown)
            } else if (booking.isDirectedJob) {
                lastStopText.text = formatUtilities.formatHours(booking.hoursForDirectedJob)
            } else {
                lastStopText.text = null
            }
        }

        private fun bindFlightNumber(booking: Booking, showFlightNumbers: Boolean) {
            val flightNumber = booking.flightNumber
            // Shown only when the adapter flag is on and the booking has a flight number;
            // otherwise it is hidden so a reused row drops an old number.
            if (showFlightNumbers && flightNumber != null) {
                flightNumberText.visibility = View.VISIBLE
                flightNumberText.text = flightNumber
            } else {
                flightNumberText.visibility = View.GONE
            }
        }

        private fun bindIcon(booking: Booking) {
            // Zero stops, like more than five, falls through to the "many" icon.
            // A single stop with an unknown destination still shows the two-point route icon.
            val drawableResId = when (booking.stops.size) {
                1 -> if (booking.isUnknownDestinationJob) { R.drawable.stop_icon_2 } else { R.drawable.stop_icon_1 }
                2 -> R.drawable.stop_icon_2
                3 -> R.drawable.stop_icon_3
                4 -> R.drawable.stop_icon_4
                5 -> R.drawable.stop_icon_5
                else -> R.drawable.stop_icon_many
            }

            iconImage.setImageResource(drawableResId)

            // Tints the stop icon by whether BookingStatus.isActive reports the status as active.
            val colorResId = when (BookingStatus.isActive(booking.status)) {
                true -> R.color.color_active
                false -> R.color.color_inactive
            }
            iconImage.setColorFilter(ContextCompat.getColor(itemView.context, colorResId))
        }

        private fun bindVehicle(booking: Booking) {
            // Airport transfers hide the service name; other bookings show it, restoring
            // visibility that a reused row may have lost.
            if (booking.isAirportTransfer) {
                vehicleText.visibility = View.GONE
            } else {
                vehicleText.visibility = View.VISIBLE
                vehicleText.text = booking.serviceName
            }
        }

        fun bind(booking: Booking, showFlightNumbers: Boolean, clickListener: () -> Unit) {
            // Replaced on each bind so a recycled row reports the booking it now shows.
            itemView.setOnClickListener { clickListener() }

            bindFlightNumber(booking, showFlightNumbers)
            firstStopText.text = booking.firstStopForBookingList.formattedAddress
            bindRoute(booking)
            bindVehicle(booking)
            statusText.text = formatStatus(booking)
            bindIcon(booking)
        }
    }

    companion object {
        /**
         * Distinct view type values; onCreateViewHolder throws for any other value.
         */
        private const val BOOKING_VIEW_TYPE = 0
        private const val FOOTER_VIEW_TYPE = 1
    }
}
