/*
 * Serves hotel search, hotel details and the booking flow. A booking goes from the book form to
 * confirmBooking and then to processConfirmBooking, where it is either sent back to the form or
 * saved for the session user. Each step carries the same mapped Booking fields from the request.
 * Outcomes are reported through the flash message, and the booking actions end on the home view.
 */
package org.sample.booking.controllers;

import java.util.List;
import javax.inject.Inject;

import juzu.Action;
import juzu.Mapped;
import juzu.Path;
import juzu.Resource;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

import org.sample.booking.Flash;
import org.sample.booking.Login;
import org.sample.booking.models.Booking;
import org.sample.booking.models.Hotel;
import org.sample.booking.templates.hotels.book;

public class Hotels {
    @Inject
    Login login;

    @Inject
    Flash flash;

    @Inject
    @Path("hotels/list.gtmpl")
    Template list;

    @Inject
    @Path("hotels/show.gtmpl")
    Template show;

    @Inject
    @Path("hotels/book.gtmpl")
    book book;

    @Inject
    @Path("hotels/confirmBooking.gtmpl")
    Template confirmBooking;

    @Inject
    @Path("hotels/settings.gtmpl")
    Template settings;

    /**
     * One page of the hotels found, pages counted from 1.
     */
    @Resource
    @Route("/list")
    public Response.Content list(String search, String size, String page) {
        // An absent or empty size or page falls back to 5 per page and page 1. Any other
        // non-numeric value makes parseInt throw.
        int n = size == null || size.isEmpty() ? 5 : Integer.parseInt(size);
        int p = page == null || page.isEmpty() ? 1 : Integer.parseInt(page);
        List<Hotel> hits = Hotel.search(search);
        // Both bounds are clamped to the hit count, so a page past the end yields an empty
        // sublist. For example, with 6 hits, size 2 and page 2, from is 2 and to is 4, and next is
        // "3". With page 4, from and to are both 6, and next is empty.
        int from = Math.min((p - 1) * n, hits.size());
        int to = Math.min(from + n, hits.size());
        return list.with()
            .set("hotels", hits.subList(from, to))
            .set("search", search == null ? "" : search)
            .set("size", String.valueOf(n))
            .set("next", to < hits.size() ? String.valueOf(p + 1) : "")
            .ok().withMimeType("text/html");
    }

    @View
    @Route("/show")
    public Response.Content show(String id) {
        Hotel hotel = Hotel.find(id);
        // A missing id gives a not-found response whose body names the id, instead of rendering
        // the template with a null hotel.
        return hotel == null ? Response.notFound("No hotel " + id) : show.with().set("hotel", hotel).ok();
    }

    @View
    @Route("/book")
    public Response.Content book(String id, @Mapped Booking booking) {
        return book.with().hotel(Hotel.find(id)).booking(booking).ok();
    }

    @View
    @Route("/confirm")
    public Response.Content confirmBooking(String id, @Mapped Booking booking) {
        booking.hotel = Hotel.find(id);
        // nights() is zero or negative when check-out is on or before check-in. For example,
        // 2027-01-05 to 2027-01-05 gives 0.
        if (booking.nights() <= 0) {
            flash.message = "Check-out must be after check-in.";
            // The book view is called directly, so the form is rendered in this same response with
            // the flash message and the dates already entered.
            return book(id, booking);
        }
        return confirmBooking.with().set("booking", booking).ok();
    }

    @Action
    @Route("/process")
    public Response.View processConfirmBooking(String confirm, String id, String revise, @Mapped Booking booking) {
        // Revise is checked before login, so even a logged-out user can go back to the form with
        // the entered values.
        if (revise != null) {
            return Hotels_.book(id, booking);
        }
        // When no one is logged in, nothing is saved and only the message is set.
        if (login.user == null) {
            flash.message = "Please log in to book.";
        } else {
            booking.hotel = Hotel.find(id);
            booking.user = login.user;
            booking.save();
        }
        return Application_.index();
    }

    @Action
    @Route("/cancel")
    public Response.View cancelBooking(String id) {
        // A booking is removed only if both its id and its owner match, so an id that belongs to
        // another user's booking removes nothing.
        Booking.ALL.removeIf(b -> b.id.equals(id) && b.user == login.user);
        return Application_.index();
    }

    @View
    @Route("/settings")
    public Response.Content settings() {
        return settings.ok();
    }
}
