/*
 * Builds one PreferenceService from the Spring environment at construction; every getService call
 * returns that same instance, which reads properties on each lookup.
 */
package com.syncsort.dp.xsb.service.preference;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class PreferenceServiceFactory {

    private final PreferenceService service;

    @Autowired
    public PreferenceServiceFactory(Environment environment) {
        this.service = new PreferenceService(environment);
    }

    public PreferenceService getService() {
        return service;
    }
}
