/*
 * Spring component that turns a protection source into a DAO-backed SLA lookup service. The
 * injected object mapper and storage profile DAO are shared by every service it creates. Only the
 * source differs between them.
 */
package com.ibm.storage.protectplus.service.protection.service.dao;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource;
import com.ibm.storage.protectplus.service.protection.service.ProtectionService;
import com.ibm.storage.protectplus.service.protection.service.SourcedProtectionService;
import com.syncsort.dp.xsb.persistence.dao.StorageProfileDAO;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DaoProtectionService implements ProtectionService {

    private final ObjectMapper mapper;

    private final StorageProfileDAO dao;

    @Autowired
    public DaoProtectionService(ObjectMapper mapper, StorageProfileDAO dao) {
        this.mapper = Objects.requireNonNull(mapper);
        this.dao = Objects.requireNonNull(dao);
    }

    @Override
    public SourcedProtectionService sourced(ProtectionSource source) {
        // A new service is built on each call and nothing is cached, so calling twice with the
        // same source gives two separate but equivalent instances.
        return new DaoSourcedProtectionService(mapper, dao, source);
    }
}
