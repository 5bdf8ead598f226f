/*
 * Holds the fixed catalogue of hotels, with lookup by id and a case-insensitive search over names
 * and cities. The controllers use find for single pages and search for the paged list.
 */
package org.sample.booking.models;

import java.util.List;
import java.util.stream.Collectors;

public class Hotel {
    /**
     * List.of makes the catalogue immutable and keeps it in this order, which the paged list
     * follows.
     */
    public static final List<Hotel> ALL = List.of(
        new Hotel("1", "Marriott Courtyard", "Tower Place, Buckhead", "Atlanta", 120),
        new Hotel("2", "Doubletree", "Tower Place, Buckhead", "Atlanta", 90),
        new Hotel("3", "W Hotel", "Union Square, Manhattan", "New York", 450),
        new Hotel("4", "Hotel Rouge", "1315 16th Street NW", "Washington", 250),
        new Hotel("5", "Conrad Miami", "1395 Brickell Ave", "Miami", 300),
        new Hotel("6", "Ritz Carlton", "Peachtree Rd, Buckhead", "Atlanta", 200));

    public final String id;
    public final String name;
    public final String address;
    public final String city;
    public final int price;

    Hotel(String id, String name, String address, String city, int price) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.price = price;
    }

    public static Hotel find(String id) {
        // Returns null when no hotel matches. A null id never equals a hotel id, so it also gives
        // null.
        return ALL.stream().filter(h -> h.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * The hotels whose name or city contains the search, ignoring case.
     */
    public static List<Hotel> search(String search) {
        // A null search becomes the empty string, which every name contains, so all hotels are
        // returned. For example, "ATL" is lowered to "atl" and matches the three Atlanta hotels by
        // city.
        String s = search == null ? "" : search.toLowerCase();
        return ALL.stream().filter(h -> h.name.toLowerCase().contains(s) || h.city.toLowerCase().contains(s)).collect(Collectors.toList());
    }
}
