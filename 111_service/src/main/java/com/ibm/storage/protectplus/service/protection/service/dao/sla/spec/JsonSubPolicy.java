/*
 * Jackson-bound sub-policy that has a type plus optional trigger and RPO blocks. Schedule and
 * frequency each resolve on their own: the trigger's value is used if present, then the RPO's,
 * then a fallback. Status is derived from the resolved schedule. The type checks assume a type was
 * bound.
 */
package com.ibm.storage.protectplus.service.protection.service.dao.sla.spec;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.Schedule;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.Status;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.SubPolicy;

import java.util.function.Function;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSubPolicy implements SubPolicy {

    private Type type;
    private JsonTrigger trigger;
    private JsonRpo rpo;

    @Override
    public Status status() {
        // A missing schedule in both blocks resolves to NONE, so such a sub-policy reports
        // DISABLED.
        if (schedule().equals(Schedule.NONE)) {
            return Status.DISABLED;
        } else {
            return Status.ACTIVE;
        }
    }

    @Override
    public Schedule schedule() {
        // A trigger without a schedule falls through to the RPO. For example, trigger {frequency
        // 5} with rpo {type X, frequency 10} gives schedule X and frequency 5.
        if (ifTriggerHas(JsonTrigger::schedule)) {
            return trigger.schedule();
        } else if (ifRpoHas(JsonRpo::schedule)) {
            return rpo.schedule();
        }
        return Schedule.NONE;
    }

    private <T> boolean ifTriggerHas(Function<JsonTrigger, T> func) {
        return trigger != null && func.apply(trigger) != null;
    }

    private <T> boolean ifRpoHas(Function<JsonRpo, T> func) {
        return rpo != null && func.apply(rpo) != null;
    }

    @Override
    public long frequency() {
        // The null check comes before unboxing the Long. With no frequency in either block, the
        // result is 0.
        if (ifTriggerHas(JsonTrigger::frequency)) {
            return trigger.frequency();
        } else if (ifRpoHas(JsonRpo::frequency)) {
            return rpo.frequency();
        }
        return 0;
    }

    @Override
    public boolean isBackup() {
        // Requires type to be set. If the JSON had no type key, this and the checks below throw
        // NullPointerException.
        return type.equals(Type.BACKUP);
    }

    @Override
    public boolean isReplication() {
        return type.equals(Type.REPLICATION);
    }

    @Override
    public boolean isArchive() {
        return type.equals(Type.SPPARCHIVE);
    }

    @Override
    public boolean isOffload() {
        return type.equals(Type.SPPOFFLOAD);
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public JsonTrigger getTrigger() {
        return trigger;
    }

    public void setTrigger(JsonTrigger trigger) {
        this.trigger = trigger;
    }

    public JsonRpo getRpo() {
        return rpo;
    }

    public void setRpo(JsonRpo rpo) {
        this.rpo = rpo;
    }
}
