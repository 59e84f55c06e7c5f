/*
 * Presents one stored storage profile record as an SLA. The id and name are read straight from the
 * record on every call. The record's raw spec is converted once, in the constructor, into a
 * JSON-backed specification that is kept for the object's lifetime. Protected resources are not
 * stored here: each request asks the protection source again, using this SLA's id.
 */
package com.ibm.storage.protectplus.service.protection.service.dao.sla;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.sla.Sla;
import com.ibm.storage.protectplus.service.protection.domain.sla.Specification;
import com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;
import com.ibm.storage.protectplus.service.protection.service.dao.sla.spec.JsonSpecification;
import com.syncsort.dp.xsb.persistence.dto.StorageProfileDTO;

import java.util.Objects;

public class DtoSla implements Sla {

    private final ObjectMapper mapper;
    private final StorageProfileDTO dto;
    private final ProtectionSource source;

    private final Specification spec;

    public DtoSla(ObjectMapper mapper, StorageProfileDTO dto, ProtectionSource source) {
        this.mapper = Objects.requireNonNull(mapper);
        this.dto = Objects.requireNonNull(dto);
        this.source = Objects.requireNonNull(source);
        // Conversion runs eagerly, so a malformed spec makes construction throw instead of failing
        // later in specification().
        this.spec = createSpec(dto);
    }

    private JsonSpecification createSpec(StorageProfileDTO dto) {
        if (dto.getSpec() == null) {
            // A record with no spec becomes a specification with an empty sub-policy list, never
            // null.
            return JsonSpecification.empty();
        }
        // convertValue maps the spec object through Jackson's tree model and throws
        // IllegalArgumentException if it cannot bind to JsonSpecification.
        return mapper.convertValue(dto.getSpec(), JsonSpecification.class);
    }

    @Override
    public long id() {
        return dto.getId();
    }

    @Override
    public String name() {
        return dto.getName();
    }

    @Override
    public Specification specification() {
        return spec;
    }

    @Override
    public ChronologicalCollection<? extends ProtectedResource> protectedResources() {
        // Runs a fresh source query on each call, so the result reflects the source's state at
        // call time.
        return source.findProtectedResourcesBySlaId(id());
    }
}
