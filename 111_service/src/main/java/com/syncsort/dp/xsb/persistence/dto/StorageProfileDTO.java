/*
 * SLA policy record; Jackson fills it through its setters, ignoring undeclared JSON fields.
 */
package com.syncsort.dp.xsb.persistence.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

/**
 * A stored SLA policy: its id, name and the JSON specification of its sub-policies.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StorageProfileDTO {

    private long id;
    private String name;
    /**
     * The untyped JSON object of the policy, where nested objects become maps and arrays become
     * lists.
     */
    private Map<String, Object> spec;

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

    public Map<String, Object> getSpec() {
        return spec;
    }

    public void setSpec(Map<String, Object> spec) {
        this.spec = spec;
    }
}
