/*
 * A mutable booking record holding route stops, timing, payment and passenger data, which can
 * survive Android parcelling. The private Parcel constructor reads every field back in exactly the
 * order writeToParcel writes them. Nullable objects go through writeValue/readValue, lists go
 * through typed lists using each element type's CREATOR, and booleans travel as 1 or 0 ints.
 * Adding or reordering a field therefore means changing both methods together.
 */
package com.valmelia.booking.lib.model;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/** A booking of one account. Java, so that getRemoteId() is a platform Long (null until sent; Long in Kotlin). */
public class Booking extends ParcelableModel {

    /**
     * Boxed so it can hold null; writeValue records that null and readValue gives it back.
     */
    private Long remoteId;
    private int accountId;
    private BookingStatus status;
    private String statusString;
    private double responseTime;
    private boolean asap;
    private BookingDate bookingDate;
    /**
     * Starts empty so getLastDrop and getFirstStopForBookingList can run on a new booking;
     * setStops and parcel reading replace this list.
     */
    private List<BookingStop> stops = new ArrayList<>();
    private boolean directedJob;
    private int hoursForDirectedJob;
    private boolean unknownDestinationJob;
    private String flightNumber;
    private boolean airportTransfer;
    private String serviceName;
    private ArrayList<BookingExtra> bookingExtras = new ArrayList<>();
    private String notes;
    private int passengerCount;
    private Passenger booker;
    private PaymentOption paymentOption;
    private Reference reference;
    private List<Reference> references = new ArrayList<>();
    private Voucher voucher;
    private double price;
    private String promoCode;
    private LoyaltyCard loyaltyCard;

    /**
     * Leaves every object field null except the three lists, which start empty.
     */
    public Booking() {
    }

    private Booking(Parcel in) {
        // readValue needs this loader to find the CREATOR of the Parcelable values written with
        // writeValue, such as BookingDate, Passenger, PaymentOption and Reference.
        ClassLoader loader = Booking.class.getClassLoader();
        remoteId = (Long) in.readValue(loader);
        accountId = in.readInt();
        // writeValue sends an enum through Java serialization, and deserializing it returns the
        // matching enum constant for this cast.
        status = (BookingStatus) in.readValue(loader);
        statusString = in.readString();
        responseTime = in.readDouble();
        // Booleans travel as ints: 1 reads as true and any other value reads as false.
        asap = in.readInt() == 1;
        bookingDate = (BookingDate) in.readValue(loader);
        // Each stop is rebuilt by BookingStop.CREATOR and must sit at the same position as
        // writeTypedList(stops).
        stops = in.createTypedArrayList(BookingStop.CREATOR);
        directedJob = in.readInt() == 1;
        hoursForDirectedJob = in.readInt();
        unknownDestinationJob = in.readInt() == 1;
        flightNumber = in.readString();
        airportTransfer = in.readInt() == 1;
        serviceName = in.readString();
        bookingExtras = in.createTypedArrayList(BookingExtra.CREATOR);
        notes = in.readString();
        passengerCount = in.readInt();
        booker = (Passenger) in.readValue(loader);
        paymentOption = (PaymentOption) in.readValue(loader);
        reference = (Reference) in.readValue(loader);
        references = in.createTypedArrayList(Reference.CREATOR);
        voucher = (Voucher) in.readValue(loader);
        price = in.readDouble();
        promoCode = in.readString();
        // Read last, matching the final writeSerializable; LoyaltyCard is Serializable, not
        // Parcelable.
        loyaltyCard = (LoyaltyCard) in.readSerializable();
    }

    /** The last stop when there is more than one, else null. */
    public BookingStop getLastDrop() {
        // Example: with stops pickup, A, B this returns B. With only a pickup it returns null, so
        // a lone pickup is not reported as a drop.
        return stops.size() > 1 ? stops.get(stops.size() - 1) : null;
    }

    /** The first stop (the pickup), or null when there are no stops. */
    public BookingStop getFirstStopForBookingList() {
        return stops.isEmpty() ? null : stops.get(0);
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public BookingStatus getStatus() {
        return status;
    }

    public void setStatus(BookingStatus status) {
        this.status = status;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    /** Minutes. */
    public double getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(double responseTime) {
        this.responseTime = responseTime;
    }

    public boolean isAsap() {
        return asap;
    }

    public void setAsap(boolean asap) {
        this.asap = asap;
    }

    public BookingDate getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(BookingDate bookingDate) {
        this.bookingDate = bookingDate;
    }

    /**
     * Returns the list held by this booking, so changes made to it change the booking.
     */
    public List<BookingStop> getStops() {
        return stops;
    }

    public void setStops(List<BookingStop> stops) {
        this.stops = stops;
    }

    public boolean isDirectedJob() {
        return directedJob;
    }

    public void setDirectedJob(boolean directedJob) {
        this.directedJob = directedJob;
    }

    public int getHoursForDirectedJob() {
        return hoursForDirectedJob;
    }

    public void setHoursForDirectedJob(int hoursForDirectedJob) {
        this.hoursForDirectedJob = hoursForDirectedJob;
    }

    public boolean isUnknownDestinationJob() {
        return unknownDestinationJob;
    }

    public void setUnknownDestinationJob(boolean unknownDestinationJob) {
        this.unknownDestinationJob = unknownDestinationJob;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public boolean isAirportTransfer() {
        return airportTransfer;
    }

    public void setAirportTransfer(boolean airportTransfer) {
        this.airportTransfer = airportTransfer;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    /**
     * Returns the list held by this booking; ArrayList is the type that createTypedArrayList
     * produces when reading.
     */
    public ArrayList<BookingExtra> getBookingExtras() {
        return bookingExtras;
    }

    public void setBookingExtras(ArrayList<BookingExtra> bookingExtras) {
        this.bookingExtras = bookingExtras;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public void setPassengerCount(int passengerCount) {
        this.passengerCount = passengerCount;
    }

    public Passenger getBooker() {
        return booker;
    }

    public void setBooker(Passenger booker) {
        this.booker = booker;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public void setPaymentOption(PaymentOption paymentOption) {
        this.paymentOption = paymentOption;
    }

    public Reference getReference() {
        return reference;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public List<Reference> getReferences() {
        return references;
    }

    public void setReferences(List<Reference> references) {
        this.references = references;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public LoyaltyCard getLoyaltyCard() {
        return loyaltyCard;
    }

    public void setLoyaltyCard(LoyaltyCard loyaltyCard) {
        this.loyaltyCard = loyaltyCard;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format and must match the Parcel constructor field by field.
        dest.writeValue(remoteId);
        dest.writeInt(accountId);
        dest.writeValue(status);
        dest.writeString(statusString);
        dest.writeDouble(responseTime);
        dest.writeInt(asap ? 1 : 0);
        dest.writeValue(bookingDate);
        // A typed list writes each element through its own writeToParcel without the class name,
        // so the reader must supply the element CREATOR.
        dest.writeTypedList(stops);
        dest.writeInt(directedJob ? 1 : 0);
        dest.writeInt(hoursForDirectedJob);
        dest.writeInt(unknownDestinationJob ? 1 : 0);
        dest.writeString(flightNumber);
        dest.writeInt(airportTransfer ? 1 : 0);
        dest.writeString(serviceName);
        dest.writeTypedList(bookingExtras);
        dest.writeString(notes);
        dest.writeInt(passengerCount);
        dest.writeValue(booker);
        // writeValue writes the class name first and then calls PaymentOption's own writeToParcel.
        dest.writeValue(paymentOption);
        dest.writeValue(reference);
        dest.writeTypedList(references);
        dest.writeValue(voucher);
        dest.writeDouble(price);
        dest.writeString(promoCode);
        // LoyaltyCard is written whole with Java serialization and read back by readSerializable.
        dest.writeSerializable(loyaltyCard);
    }

    /**
     * The Parcel entry point; the private constructor can only be reached through this creator.
     */
    public static final Creator<Booking> CREATOR = creator(Booking.class, Booking::new);
}
