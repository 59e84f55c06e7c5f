/*
 * Jackson binding for a sub-policy's trigger block: an optional frequency and a schedule read from
 * the "type" key.
 */
package com.ibm.storage.protectplus.service.protection.service.dao.sla.spec;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.Schedule;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonTrigger {

    private Long frequency;
    @JsonProperty("type")
    private Schedule schedule;

    public Long frequency() {
        return frequency;
    }

    public void setFrequency(Long frequency) {
        this.frequency = frequency;
    }

    public Schedule schedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }
}
