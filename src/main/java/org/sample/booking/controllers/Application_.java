/*
 * Describes the five handler methods of the Application controller and builds typed dispatches to
 * them. Each static handler field binds a name, a request phase, the Application method found by
 * name and parameter types, and a parameter list. The matching static method puts its arguments,
 * in declared order, into an action or view dispatch for that handler. DESCRIPTOR gathers all
 * handlers once they are set.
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

import org.sample.booking.models.User;

public class Application_ {
    private static final Class<Application> TYPE = Application.class;
    /**
     * The parameter list lines up with the looked-up signature: the User argument binds as a bean
     * named user, then verifyPassword binds as a single String value.
     */
    private static final ControllerHandler<Phase.Action> saveUserHandler = new ControllerHandler<>("Application.saveUser", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "saveUser", User.class, String.class), Arrays.<ControlParameter>asList(new BeanParameter("user", User.class), new PhaseParameter("verifyPassword", String.class, String.class, Cardinality.SINGLE, null)));

    public static Phase.Action.Dispatch saveUser(User user, String verifyPassword) {
        // Arguments go into the array in the same order as the handler's parameter list.
        return Request.createActionDispatch(saveUserHandler, new Object[]{user, verifyPassword});
    }

    private static final ControllerHandler<Phase.Action> logoutHandler = new ControllerHandler<>("Application.logout", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "logout"), Arrays.<ControlParameter>asList());

    public static Phase.Action.Dispatch logout() {
        return Request.createActionDispatch(logoutHandler);
    }

    private static final ControllerHandler<Phase.View> indexHandler = new ControllerHandler<>("Application.index", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "index"), Arrays.<ControlParameter>asList());

    public static Phase.View.Dispatch index() {
        return Request.createViewDispatch(indexHandler);
    }

    private static final ControllerHandler<Phase.View> registerHandler = new ControllerHandler<>("Application.register", Phase.VIEW, TYPE, Tools.safeGetMethod(TYPE, "register"), Arrays.<ControlParameter>asList());

    public static Phase.View.Dispatch register() {
        return Request.createViewDispatch(registerHandler);
    }

    private static final ControllerHandler<Phase.Action> loginHandler = new ControllerHandler<>("Application.login", Phase.ACTION, TYPE, Tools.safeGetMethod(TYPE, "login", User.class), Arrays.<ControlParameter>asList(new BeanParameter("u", User.class)));

    public static Phase.Action.Dispatch login(User u) {
        return Request.createActionDispatch(loginHandler, u);
    }

    public static final ControllerDescriptor DESCRIPTOR;

    static {
        // Static fields and this block run in textual order, so every handler field is already
        // assigned here; moving the block above them would store null entries.
        DESCRIPTOR = new ControllerDescriptor(TYPE, Arrays.asList(saveUserHandler, logoutHandler, indexHandler, registerHandler, loginHandler));
    }
}
