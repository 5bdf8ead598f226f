package org.sample.booking;

import javax.inject.Named;

import juzu.SessionScoped;

import org.sample.booking.models.User;

/**
 * Who is logged in, for the session.
 */
@Named("login")
@SessionScoped
public class Login {
    public User user;
}
