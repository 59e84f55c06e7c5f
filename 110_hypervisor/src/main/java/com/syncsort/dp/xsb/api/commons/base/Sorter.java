package com.syncsort.dp.xsb.api.commons.base;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * One sort key of a query: a property and its direction, ASC or DESC.
 */
public class Sorter {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private String property;
    private String direction;

    public Sorter() {
    }

    public Sorter(String property, String direction) {
        this.property = property;
        this.direction = direction;
    }

    /**
     * The sort parameter of a query as JSON, e.g. [{"property":"sessionId","direction":"ASC"}].
     */
    public static String toString(Sorter[] sorters) {
        try {
            return MAPPER.writeValueAsString(sorters);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }
}
