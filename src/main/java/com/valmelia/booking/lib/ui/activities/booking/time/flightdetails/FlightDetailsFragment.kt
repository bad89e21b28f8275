/*
 * Lets the user enter a flight number and choose a landing date or time, then passes the chosen
 * flight to the host activity. onCreateView inflates the binding and onViewCreated wires the
 * inputs. It then initializes the presenter with the injected services, the stop's alias or
 * address, the flight number and the date from the arguments. From then on the presenter drives
 * the screen through the FlightDetailsView callbacks, mainly showState. Every callback reads the
 * binding, so it only works while the view exists, and several cast baseActivity to
 * FlightDetailsActivity.
 */
package com.valmelia.booking.lib.ui.activities.booking.time.flightdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.arellomobile.mvp.presenter.InjectPresenter
import com.jakewharton.rxbinding.view.RxView
import com.valmelia.booking.lib.exception.BookingException
import com.valmelia.booking.lib.exception.BookingExceptionMessageFormatter
import com.valmelia.booking.lib.model.Address
import com.valmelia.booking.lib.model.BookingStop
import com.valmelia.booking.lib.model.FlightStatus
import com.valmelia.booking.lib.services.BookingPropertiesProvider
import com.valmelia.booking.lib.services.FlightDetailsService
import com.valmelia.booking.lib.ui.adapters.ListWheelAdapter
import com.valmelia.booking.lib.ui.dialogs.AlertDialogFragment
import com.valmelia.booking.lib.ui.dialogs.DialogOptions
import com.valmelia.booking.lib.ui.view.ButtonItem
import com.valmelia.booking.lib.utils.hide
import com.valmelia.booking.lib.utils.hideKeyboard
import com.valmelia.booking.lib.utils.moveCursorToEnd
import com.valmelia.booking.lib.utils.setVisible
import com.valmelia.booking.lib.utils.setVisibleOrGone
import com.valmelia.booking.lib.utils.rx.RxSchedulers
import com.valmelia.booking.resources.PrimaryResourceIds
import com.valmelia.booking.resources.SecondaryResourceIds
import com.valmelia.booking.resources.databinding.FragmentFlightDetailsBinding
import com.valmelia.booking.resources.ui.base.BaseFragment
import java.util.Date
import javax.inject.Inject
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

/**
 * Passive view: it forwards every user input to flightDetailsPresenter and only redraws what the
 * presenter tells it to.
 */
class FlightDetailsFragment : BaseFragment(), FlightDetailsView {

    @Inject
    lateinit var flightDetailsService: FlightDetailsService

    @Inject
    lateinit var propertiesProvider: BookingPropertiesProvider

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed.
     */
    private var _binding: FragmentFlightDetailsBinding? = null

    // Only valid between onCreateView and onDestroyView
    private val binding get() = _binding!!

    /**
     * Read lazily from the arguments, so it is null when newInstance was given a null date.
     */
    private val date: Date? by lazy { arguments?.getSerializable(ARG_DATE) as Date? }
    /**
     * If the argument is missing, an empty BookingStop is used, so the alias, address and flight
     * number passed to the presenter can all be null.
     */
    private val bookingStop: BookingStop by lazy { arguments?.getParcelable<BookingStop>(ARG_BOOKING_STOP) ?: BookingStop() }
    @InjectPresenter
    lateinit var flightDetailsPresenter: FlightDetailsPresenter

    companion object {
        @JvmField
        val TAG: String = FlightDetailsFragment::class.java.name
        private const val ARG_DATE = "arg_date"
        private const val ARG_BOOKING_STOP = "arg_booking_stop"

        @JvmStatic
        fun newInstance(bookingStop: BookingStop, date: Date?): FlightDetailsFragment {
            return FlightDetailsFragment().apply {
                arguments = bundleOf(
                    ARG_DATE to date,
                    ARG_BOOKING_STOP to bookingStop
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentFlightDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are bound before initialize, so the wheel subscriptions already exist when the
        // presenter pushes its first state.
        bindListeners()
        // The alias is preferred over the raw address when both exist.
        flightDetailsPresenter.initialize(
            flightDetailsService, propertiesProvider,
            bookingStop.alias ?: bookingStop.address,
            bookingStop.flightNumber, date
        )
        // Hides the select button while the keyboard is open and submits the flight number once it closes
        KeyboardVisibilityEvent.setEventListener(requireActivity()) { visible ->
            binding.buttonSelect.visibility = if (visible) View.INVISIBLE else View.VISIBLE
            // The typed flight number is submitted only when the keyboard closes, not on every
            // keystroke.
            if (!visible) {
                flightDetailsPresenter.onFlightNumberChanged(binding.editFlightNum.text.toString())
            }
        }
    }

    private fun bindListeners() {
        // Starts disabled and is only enabled when the presenter calls setActionsEnabled(true).
        binding.buttonSelect.isEnabled = false
        // Each click is delivered on the main thread and asks the presenter to validate the
        // current flight.
        RxView.clicks(binding.buttonSelect).compose(RxSchedulers.mainThread())
            .subscribe {
                flightDetailsPresenter.validateFlight()
            }

        // The time wheel reports an index into the formattedDates of the last DatesState. The
        // date-time wheel reports a Date and is only visible in RangeState.
        binding.timeWheel.currentItemObservable.subscribe { index -> flightDetailsPresenter.onCalendarIndexSelected(index) }
        binding.dateTimeWheel.selectedDateObservable().subscribe { date -> flightDetailsPresenter.onDateSelected(date) }
    }

    override fun showFlightNumber(flightNumber: String?) {
        binding.editFlightNum.setText(flightNumber)
        // Setting the text programmatically leaves the cursor at the start, so it is moved to the
        // end for further typing.
        moveCursorToEnd(binding.editFlightNum)
    }

    override fun showLoading() {
        // A full progress overlay, unlike showProgress, which only changes the select button's
        // state.
        hideKeyboard(baseActivity)
        binding.progressView.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressView.visibility = View.GONE
    }

    override fun showProgress() {
        hideKeyboard(baseActivity)
        // hideProgress puts the button back to state 0.
        binding.buttonSelect.setState(1)
    }

    override fun hideProgress() {
        binding.buttonSelect.setState(0)
    }

    override fun showUnavailable() {
        // Uses the same information container as showError, with a fixed unavailability message.
        binding.warningContainer.information.setText(SecondaryResourceIds.flightUnavailableMessage)
        binding.warningContainer.informationContainer.setVisible(true)
    }

    override fun selectCalendar(index: Int) {
        binding.timeWheel.setCurrentItem(index)
    }

    override fun hideDatePicker() {
        // Despite the name, this hides the information container used by showUnavailable and
        // showError.
        binding.warningContainer.informationContainer.hide()
    }

    override fun showDepartureAirport(departureAirportName: String?) {
        binding.labelDepartureAirport.text = departureAirportName
    }

    /**
     * Shown as a dialog through the host activity, unlike showError, which writes inline.
     */
    override fun showErrorMessage(e: BookingException) {
        (baseActivity as FlightDetailsActivity).showDialog(
            AlertDialogFragment.newInstance(
                DialogOptions.create()
                    .setMessage(BookingExceptionMessageFormatter().format(e)), null))
    }

    override fun showFlightDetails(
        flightNumber: String, date: Date,
        flightStatus: FlightStatus?, airport: Address?,
        airportName: String?, flightDelay: Int
    ) {
        (baseActivity as FlightDetailsActivity).openFlightDetails(date,
            flightNumber, flightStatus, airport, airportName, flightDelay)
    }

    override fun setActionsEnabled(enabled: Boolean) {
        binding.buttonSelect.isEnabled = enabled
    }

    /**
     * Picks one of three layouts. EmptyState hides every detail view. RangeState shows the
     * date-time wheel with its bounds but hides the landing-time list. DatesState fills the
     * landing-time list and hides the date-time wheel.
     */
    override fun showState(state: FlightDetailsState) {
        if (state == FlightDetailsState.EmptyState) {
            binding.labelLandingTime.visibility = View.GONE
            binding.layoutLandingTime.visibility = View.GONE
            binding.labelDepartureAirportTitle.visibility = View.GONE
            binding.labelDepartureAirport.visibility = View.GONE
            binding.dateTimeWheel.visibility = View.GONE
        } else if (state is FlightDetailsState.RangeState) {
            binding.labelLandingTime.visibility = View.VISIBLE
            binding.layoutLandingTime.visibility = View.GONE
            binding.labelDepartureAirportTitle.visibility = View.VISIBLE
            binding.labelDepartureAirport.visibility = View.VISIBLE
            binding.dateTimeWheel.visibility = View.VISIBLE
            // The bounds and selection are all set first, then refresh() redraws the wheel with
            // them.
            binding.dateTimeWheel.setEndCalendar(state.endCalendar)
            binding.dateTimeWheel.setSelectedCalendar(state.selectedCalendar)
            binding.dateTimeWheel.setStartCalendar(state.startCalendar)
            binding.dateTimeWheel.refresh()
        } else if (state is FlightDetailsState.DatesState) {
            // A new adapter is built for each DatesState. For example, with three formatted dates,
            // wheel index 2 shows and reports the third entry.
            val adapter = ListWheelAdapter(baseActivity, state.formattedDates, PrimaryResourceIds.wheelItem)
            binding.timeWheel.setViewAdapter(adapter)
            // Not cyclic, so the wheel stops at the first and last date instead of wrapping
            // around.
            binding.timeWheel.isCyclic = false
            binding.labelLandingTime.visibility = View.VISIBLE
            binding.layoutLandingTime.visibility = View.VISIBLE
            binding.labelDepartureAirportTitle.visibility = View.VISIBLE
            binding.labelDepartureAirport.visibility = View.VISIBLE
            binding.dateTimeWheel.visibility = View.GONE
        }
    }

    override fun clearMessages() {
        // Clearing focus is the only effect. No message view is touched here.
        if (binding.editFlightNum.isFocused) {
            binding.editFlightNum.clearFocus()
        }
    }

    /**
     * Button ids 0 and 1 map to the positive and negative labels, and each label is passed back to
     * the presenter.
     */
    override fun showWarning(positiveButton: String, negativeButton: String, warningMessage: String?) {
        (baseActivity as FlightDetailsActivity).showDialog(
            AlertDialogFragment.newInstance(
                DialogOptions.create()
                    .setMessage(warningMessage)
                    .addButton(ButtonItem(positiveButton, 0))
                    .addButton(ButtonItem(negativeButton, 1))) { which ->
                when (which) {
                    // Passes the button's label rather than an id, so the presenter tells the
                    // actions apart by text.
                    0 -> flightDetailsPresenter.confirmAction(positiveButton)
                    1 -> flightDetailsPresenter.logAction(negativeButton)
                    else -> {
                    }
                }
            })
    }

    /**
     * The presenter decides what back does; this fragment only forwards the event.
     */
    override fun onBackPressed() = flightDetailsPresenter.onBack()

    override fun showError(e: BookingException) {
        // Shown inline in the information container, unlike showErrorMessage, which opens a
        // dialog.
        binding.warningContainer.information.text = BookingExceptionMessageFormatter().format(e)
        binding.warningContainer.informationContainer.setVisibleOrGone()
    }

}
