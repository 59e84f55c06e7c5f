/*
 * One query condition, held as plain mutable properties so Jackson can serialize it to JSON with
 * getters and build it from JSON with setters. ListBuilder lets callers chain add calls and then
 * take the conditions as a list in the order they were added.
 */
package com.syncsort.dp.xsb.api.commons.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * One condition of a query: a (dotted) property, an operator such as = or IN, and the value.
 */
public class JsonFilterWithOp {

    private String property;
    private String op;
    private Object value;

    /**
     * No-argument constructor for Jackson, which fills the fields through the setters.
     */
    public JsonFilterWithOp() {
    }

    public JsonFilterWithOp(String property, String op, Object value) {
        this.property = property;
        this.op = op;
        this.value = value;
    }

    public static ListBuilder buildList() {
        return new ListBuilder();
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Collects conditions in the order they are added.
     */
    public static class ListBuilder {

        private final List<JsonFilterWithOp> filters = new ArrayList<>();

        /**
         * Returns this builder so calls chain, e.g. add("name", "=", "vm1").add("id", "IN",
         * ids).build().
         */
        public ListBuilder add(String property, String op, Object value) {
            filters.add(new JsonFilterWithOp(property, op, value));
            return this;
        }

        /**
         * Returns a copy, so conditions added later do not change a list already built.
         */
        public List<JsonFilterWithOp> build() {
            return new ArrayList<>(filters);
        }
    }
}
