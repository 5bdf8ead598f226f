/*
 * Holds a booking and the shared in-memory list of all saved bookings. save() gives each booking a
 * new numeric id and adds it to that list, and the controllers read and filter the list directly.
 */
package org.sample.booking.models;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class Booking {
    /**
     * A copy-on-write list lets requests iterate over the list in index() while others add or
     * remove entries concurrently.
     */
    public static final List<Booking> ALL = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    public String id;
    public Hotel hotel;
    public User user;
    public String checkinDate;
    public String checkoutDate;
    public String creditCard;

    /**
     * Nights between check-in and check-out (yyyy-MM-dd).
     */
    public long nights() {
        // For example, a stay from 2027-01-05 to 2027-01-08 gives 3 nights. A date in another
        // format makes LocalDate.parse throw.
        return ChronoUnit.DAYS.between(LocalDate.parse(checkinDate), LocalDate.parse(checkoutDate));
    }

    public long total() {
        // For example, 3 nights at a price of 450 gives a total of 1350.
        return nights() * hotel.price;
    }

    public void save() {
        // The counter starts at 0, so the first saved booking gets id "1" and each later one a
        // higher id.
        id = String.valueOf(IDS.incrementAndGet());
        ALL.add(this);
    }
}
