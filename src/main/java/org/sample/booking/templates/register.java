/*
 * Binds the register Groovy template to its own builder type. Because Builder declares no setters,
 * it passes no typed values to the template.
 */
package org.sample.booking.templates;

import javax.inject.Inject;

import juzu.impl.plugin.template.TemplateService;
import juzu.impl.plugin.template.metadata.TemplateDescriptor;
import juzu.impl.template.spi.juzu.dialect.gtmpl.GroovyTemplateStub;
import juzu.template.Template;

public class register extends Template {
    @Inject
    public register(TemplateService templatePlugin) {
        super(templatePlugin, "/org/sample/booking/templates/register.gtmpl");
    }

    /**
     * The descriptor uses the same template path as the constructor, paired with this class and
     * GroovyTemplateStub.
     */
    public static final TemplateDescriptor DESCRIPTOR = new TemplateDescriptor("/org/sample/booking/templates/register.gtmpl", 3379257848641032640L, register.class, GroovyTemplateStub.class);

    @Override
    public register.Builder builder() {
        return new register.Builder();
    }

    @Override
    public register.Builder with() {
        // The cast holds only if super.with() returns a builder created by the builder() override
        // above.
        return (register.Builder) super.with();
    }

    public class Builder extends juzu.template.Template.Builder {
    }
}
