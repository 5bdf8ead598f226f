/*
 * Handles registration, login and logout, and renders the home page with the current user's
 * bookings. Actions record their outcome in the flash-scoped message and then return a view
 * through Application_, so the next page shows that message. The logged-in user is kept in the
 * session-scoped Login, which both this controller and Hotels read.
 */
package org.sample.booking.controllers;

import java.util.stream.Collectors;
import javax.inject.Inject;

import juzu.Action;
import juzu.Mapped;
import juzu.Path;
import juzu.Response;
import juzu.Route;
import juzu.View;
import juzu.template.Template;

import org.sample.booking.Flash;
import org.sample.booking.Login;
import org.sample.booking.models.Booking;
import org.sample.booking.models.User;
import org.sample.booking.templates.register;

public class Application {
    @Inject
    Login login;

    @Inject
    Flash flash;

    @Inject
    @Path("index.gtmpl")
    Template index;

    @Inject
    @Path("register.gtmpl")
    register register;

    @View
    public Response.Content index() {
        // Bookings are matched to the session user by reference. Bookings are saved only with a
        // non-null user, so a logged-out visitor, whose login.user is null, gets an empty list.
        return index.with().set("bookings", Booking.ALL.stream().filter(b -> b.user == login.user).collect(Collectors.toList())).ok();
    }

    @View
    @Route("/register")
    public Response.Content register() {
        return register.ok();
    }

    @Action
    @Route("/saveUser")
    public Response.View saveUser(@Mapped User user, String verifyPassword) {
        // The passwords are compared before create(), so a mismatched registration is never
        // stored.
        if (!user.password.equals(verifyPassword)) {
            flash.message = "The passwords differ.";
            return Application_.register();
        }
        // create() relies on putIfAbsent, so the first user to claim a username keeps it, and a
        // later attempt changes nothing.
        if (!user.create()) {
            flash.message = "The username " + user.username + " is taken.";
            return Application_.register();
        }
        flash.message = "Welcome " + user.name + ", please log in.";
        return Application_.index();
    }

    @Action
    @Route("/login")
    public Response.View login(@Mapped User u) {
        User user = User.find(u.username);
        // An unknown username and a wrong password lead to the same message, and neither changes
        // the session's login.
        if (user != null && user.password.equals(u.password)) {
            login.user = user;
        } else {
            flash.message = "Wrong username or password.";
        }
        return Application_.index();
    }

    @Action
    @Route("/logout")
    public Response.View logout() {
        login.user = null;
        return Application_.index();
    }
}
