/*
 * Registers the Spring beans that link cataloged copies to backups: a SnapshotVersionIdCopyMapper
 * exposed as the CopyMapper, and a CatalogProtectedResourceResolver built around it, which the
 * database and file system protection sources receive as their ProtectedResourceResolver.
 */
package com.ibm.storage.protectplus.service.protection.application;

import com.ibm.storage.protectplus.service.protection.domain.resolver.ProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CatalogProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CopyMapper;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.SnapshotVersionIdCopyMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ApplicationProtectionSourceConfig {

    @Bean
    public CopyMapper copyMappingStrategy() {
        return new SnapshotVersionIdCopyMapper();
    }

    /**
     * Spring passes the CopyMapper bean declared above as the argument, so replacing that bean
     * changes how this resolver pairs copies.
     */
    @Bean
    public ProtectedResourceResolver resolver(CopyMapper copyMappingStrategy) {
        return new CatalogProtectedResourceResolver(copyMappingStrategy);
    }
}
