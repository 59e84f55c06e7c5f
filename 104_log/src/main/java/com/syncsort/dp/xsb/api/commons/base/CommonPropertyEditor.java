/*
 * Turns request text into an object of one fixed type through Jackson, as a JavaBeans property
 * editor.
 */
package com.syncsort.dp.xsb.api.commons.base;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.beans.PropertyEditorSupport;
import java.io.IOException;

/**
 * Binds a request parameter holding JSON text to an argument of the given type.
 */
public class CommonPropertyEditor extends PropertyEditorSupport {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final Class<?> type;

    public CommonPropertyEditor(Class<?> type) {
        this.type = type;
    }

    @Override
    public void setAsText(String text) {
        try {
            // Null or empty text binds null instead of failing to parse, e.g. "" gives null.
            setValue(text == null || text.isEmpty() ? null : MAPPER.readValue(text, type));
        } catch (IOException e) {
            // IllegalArgumentException tells the binder the text was rejected; the message carries
            // the raw text.
            throw new IllegalArgumentException("Invalid " + type.getSimpleName() + ": " + text, e);
        }
    }
}
