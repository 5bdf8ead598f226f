/*
 * Binds the hotels/book Groovy template to a typed builder whose hotel and booking methods set the
 * template's named values.
 */
package org.sample.booking.templates.hotels;

import javax.inject.Inject;

import juzu.impl.plugin.template.TemplateService;
import juzu.impl.plugin.template.metadata.TemplateDescriptor;
import juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub;
import juzu.template.Template;

public class book extends Template {
    @Inject
    public book(TemplateService templatePlugin) {
        super(templatePlugin, "/org/sample/booking/templates/hotels/book.gtmpl");
    }

    /**
     * The descriptor pairs the constructor's template path with this class and GroovyTemplateStub.
     */
    public static final TemplateDescriptor DESCRIPTOR = new TemplateDescriptor("/org/sample/booking/templates/hotels/book.gtmpl", -3451945866667872396L, book.class, GroovyTemplateStub.class);

    @Override
    public book.Builder builder() {
        return new book.Builder();
    }

    @Override
    public book.Builder with() {
        // The cast succeeds only when super.with() returns a builder made by the builder()
        // override above.
        return (book.Builder) super.with();
    }

    public class Builder extends juzu.template.Template.Builder {
        /**
         * Each setter stores its value under a fixed key and returns this, allowing chains such as
         * with().hotel(h).booking(b).
         */
        public book.Builder hotel(Object hotel) {
            this.set("hotel", hotel);
            return this;
        }

        public book.Builder booking(Object booking) {
            this.set("booking", booking);
            return this;
        }
    }
}
