package com.ibm.tivoli.tsm.ve.vcloudsuite.inv;

import java.util.List;

/**
 * A named property of an inventory object and, once read, its value.
 */
public class InventoryProperty<T> {

    private final String name;
    private final Class<T> valueType;
    private T value;

    public InventoryProperty(String name, Class<T> valueType) {
        this.name = name;
        this.valueType = valueType;
    }

    /** The option list (OptionValue entries) of the vCenter's setting object. */
    @SuppressWarnings("rawtypes")
    public static InventoryProperty<List> getServiceContentSettings() {
        return new InventoryProperty<List>("setting", List.class);
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    /**
     * Keeps the value; a value of another type than T throws ClassCastException.
     */
    public void setValue(Object value) {
        this.value = valueType.cast(value);
    }
}
