/*
 * Reads storage profile records through the DAO and wraps each record as an SLA bound to this
 * service's protection source. The mapper and source are handed to every wrapper so that each one
 * can parse its own specification and look up its protected resources. All three constructor
 * arguments are required, and a null one fails at once with NullPointerException.
 */
package com.ibm.storage.protectplus.service.protection.service.dao;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.storage.protectplus.service.protection.domain.sla.Sla;
import com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource;
import com.ibm.storage.protectplus.service.protection.service.SourcedProtectionService;
import com.ibm.storage.protectplus.service.protection.service.dao.sla.DtoSla;
import com.syncsort.dp.xsb.persistence.dao.StorageProfileDAO;
import com.syncsort.dp.xsb.persistence.dto.StorageProfileDTO;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class DaoSourcedProtectionService implements SourcedProtectionService {

    private final ObjectMapper mapper;
    private final StorageProfileDAO dao;
    private final ProtectionSource source;

    public DaoSourcedProtectionService(ObjectMapper mapper, StorageProfileDAO dao, ProtectionSource source) {
        this.mapper = Objects.requireNonNull(mapper);
        this.dao = Objects.requireNonNull(dao);
        this.source = Objects.requireNonNull(source);
    }

    @Override
    public List<Sla> findAllSlas() {
        // Keeps the DAO's record order. Each record's specification is parsed while it is wrapped,
        // so a single unconvertible spec makes the whole call fail.
        return dao.findAll().stream().map(this::toSla).collect(Collectors.toList());
    }

    private Sla toSla(StorageProfileDTO dto) {
        return new DtoSla(mapper, dto, source);
    }

    @Override
    public Optional<Sla> findSlaById(long id) {
        // An empty result from the DAO stays empty. A record that is found is wrapped exactly as
        // in findAllSlas.
        return dao.findById(id).map(this::toSla);
    }
}
