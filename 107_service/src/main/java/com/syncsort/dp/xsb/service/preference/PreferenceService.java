package com.syncsort.dp.xsb.service.preference;

import org.springframework.core.env.Environment;

/**
 * Reads preferences from the service settings. A value made of digits only that fits an int is an
 * Integer, any other a String; an unset preference is null.
 */
public class PreferenceService {

    private final Environment environment;

    public PreferenceService(Environment environment) {
        this.environment = environment;
    }

    public Object getValue(String key) {
        String value = environment.getProperty(key);
        if (value != null && value.matches("-?\\d+")) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                return value;
            }
        }
        return value;
    }
}
