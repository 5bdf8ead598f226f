/**
 * Declares the Juzu application with Application as its default controller, and binds Login and
 * Flash so they can be injected.
 */
@Application(defaultController = org.sample.booking.controllers.Application.class)
@Bindings({@Binding(Login.class), @Binding(Flash.class)})
package org.sample.booking;

import juzu.Application;
import juzu.plugin.binding.Binding;
import juzu.plugin.binding.Bindings;
