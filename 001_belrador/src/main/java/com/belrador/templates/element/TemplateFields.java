package com.belrador.templates.element;

/**
 * The fields of a template.
 */
public class TemplateFields {

    /**
     * Starts as an empty array rather than null, so loops need no null check.
     */
    protected Field[] fields = new Field[0];
}
