/*
 * Describes the seven handler methods of the Hotels controller and offers one static method per
 * handler that builds a dispatch of the matching phase. processConfirmBooking and cancelBooking
 * are actions, list is a resource, and the rest are views. Each handler field ties a name, the
 * phase, the Hotels method found by name and parameter types, and a parameter list. That list's
 * order must match both the method's signature and the argument array passed to the dispatch.
 * DESCRIPTOR collects all seven handlers once they are initialized.
 */
package org.sample.booking.controllers;

import java.util.Arrays;

import juzu.impl.common.Cardinality;
import juzu.impl.common.Tools;
import juzu.impl.plugin.controller.descriptor.ControllerDescriptor;
import juzu.impl.request.BeanParameter;
import juzu.impl.request.ControlParameter;
import juzu.impl.request.ControllerHandler;
import juzu.impl.request.PhaseParameter;
import juzu.impl.request.Request;
import juzu.request.Phase;

import org.sample.booking.models.Booking;

public class Hotels_ {
    private static final Class<Hotels> TYPE = Hotels.class;
    /**
     * Four parameters: confirm, id and revise bind as single String values, then booking binds as
     * a Booking bean. The types given to safeGetMethod follow the same order.
     */
    private static final ControllerHandler<Phase.Action> processConfirmBookingHandler = new ControllerHandler<>("Hotels.processConfirmBooking", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "processConfirmBooking", String.class, String.class, String.class, Booking.class), Arrays.<ControlParameter>asList(new PhaseParameter("confirm", String.class, String.class, Cardinality.SINGLE, null), new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null), new PhaseParameter("revise", String.class, String.class, Cardinality.SINGLE, null), new BeanParameter("booking", Booking.class)));

    public static Phase.Action.Dispatch processConfirmBooking(String confirm, String id, String revise, Booking booking) {
        // The array keeps the four values in parameter order, so swapping confirm and revise here
        // would bind each value to the other's name.
        return Request.createActionDispatch(processConfirmBookingHandler, new Object[]{confirm, id, revise, booking});
    }

    private static final ControllerHandler<Phase.View> showHandler = new ControllerHandler<>("Hotels.show", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "show", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.View.Dispatch show(String id) {
        // The single id is passed directly rather than wrapped in an array.
        return Request.createViewDispatch(showHandler, id);
    }

    private static final ControllerHandler<Phase.View> bookHandler = new ControllerHandler<>("Hotels.book", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "book", String.class, Booking.class), Arrays.<ControlParameter>asList(new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null), new BeanParameter("booking", Booking.class)));

    public static Phase.View.Dispatch book(String id, Booking booking) {
        return Request.createViewDispatch(bookHandler, new Object[]{id, booking});
    }

    /**
     * This has the same id-then-booking shape as bookHandler but is bound to the confirmBooking
     * method, so the two dispatches differ only by handler.
     */
    private static final ControllerHandler<Phase.View> confirmBookingHandler = new ControllerHandler<>("Hotels.confirmBooking", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "confirmBooking", String.class, Booking.class), Arrays.<ControlParameter>asList(new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null), new BeanParameter("booking", Booking.class)));

    public static Phase.View.Dispatch confirmBooking(String id, Booking booking) {
        return Request.createViewDispatch(confirmBookingHandler, new Object[]{id, booking});
    }

    private static final ControllerHandler<Phase.Action> cancelBookingHandler = new ControllerHandler<>("Hotels.cancelBooking", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "cancelBooking", String.class), Arrays.<ControlParameter>asList(new PhaseParameter("id", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Action.Dispatch cancelBooking(String id) {
        return Request.createActionDispatch(cancelBookingHandler, id);
    }

    private static final ControllerHandler<Phase.View> settingsHandler = new ControllerHandler<>("Hotels.settings", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "settings"), Arrays.<ControlParameter>asList());

    public static Phase.View.Dispatch settings() {
        return Request.createViewDispatch(settingsHandler);
    }

    /**
     * This is the only resource-phase handler. search, size and page all bind as single String
     * values, matching the three String parameter types looked up on list.
     */
    private static final ControllerHandler<Phase.Resource> listHandler = new ControllerHandler<>("Hotels.list", Phase.RESOURCE, TYPE, Tools.safeGetMethod(TYPE, "list", String.class, String.class, String.class), Arrays.<ControlParameter>asList(new PhaseParameter("search", String.class, String.class, Cardinality.SINGLE, null), new PhaseParameter("size", String.class, String.class, Cardinality.SINGLE, null), new PhaseParameter("page", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Resource.Dispatch list(String search, String size, String page) {
        return Request.createResourceDispatch(listHandler, new Object[]{search, size, page});
    }

    public static final ControllerDescriptor DESCRIPTOR;

    static {
        // This runs after every handler field above is assigned, because static initializers
        // execute in textual order.
        DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.asList(processConfirmBookingHandler, showHandler, bookHandler, confirmBookingHandler, cancelBookingHandler, settingsHandler, listHandler));
    }
}
