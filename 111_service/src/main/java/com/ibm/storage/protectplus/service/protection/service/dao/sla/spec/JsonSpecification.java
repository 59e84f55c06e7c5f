/*
 * Jackson-bound SLA specification that holds the list of sub-policies read from the "subpolicy"
 * key. Each typed accessor scans that list and returns the first sub-policy whose type check
 * matches. An empty list makes every accessor return an empty Optional. Keys it does not recognise
 * are ignored.
 */
package com.ibm.storage.protectplus.service.protection.service.dao.sla.spec;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ibm.storage.protectplus.service.protection.domain.sla.Specification;
import com.ibm.storage.protectplus.service.protection.domain.sla.subpolicy.SubPolicy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonSpecification implements Specification {

    /**
     * Starts as an empty list, so a spec without "subpolicy" and empty() end up in the same state.
     */
    @JsonProperty("subpolicy")
    private final List<JsonSubPolicy> subPolicies = new ArrayList<>();

    public static JsonSpecification empty() {
        return new JsonSpecification();
    }

    @Override
    public List<? extends SubPolicy> subPolicies() {
        return subPolicies;
    }

    @Override
    public Optional<? extends SubPolicy> backupSubPolicy() {
        return find(SubPolicy::isBackup);
    }

    private Optional<? extends SubPolicy> find(Predicate<SubPolicy> filter) {
        // Matches in list order. With two backup entries, only the first is returned, but both
        // still appear in subPolicies().
        return subPolicies().stream().filter(filter).findFirst();
    }

    @Override
    public Optional<? extends SubPolicy> replicationSubPolicy() {
        return find(SubPolicy::isReplication);
    }

    @Override
    public Optional<? extends SubPolicy> offloadSubPolicy() {
        return find(SubPolicy::isOffload);
    }

    @Override
    public Optional<? extends SubPolicy> archiveSubPolicy() {
        return find(SubPolicy::isArchive);
    }

    /**
     * Returns the internal list itself rather than a copy.
     */
    public List<JsonSubPolicy> getSubPolicies() {
        return subPolicies;
    }
}
