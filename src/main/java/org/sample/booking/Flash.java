package org.sample.booking;

import javax.inject.Named;

import juzu.FlashScoped;

/**
 * A message for the next view.
 */
@Named("flash")
@FlashScoped
public class Flash {
    public String message = "";
}
