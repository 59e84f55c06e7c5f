/*
 * Registered hypervisor with numeric id and name, filled from JSON.
 */
package com.syncsort.dp.xsb.persistence.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A registered hypervisor management server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HypervisorDTO {

    /**
     * Primitive long, so a JSON entry without an id gets 0.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
