/*
 * Spring configuration that sets how cataloged copies are matched when protected resources are
 * resolved. It registers a SnapshotVersionIdCopyMapper as the CopyMapper bean. It then builds the
 * ProtectedResourceResolver bean, a CatalogProtectedResourceResolver, around the CopyMapper the
 * container injects, which is that bean.
 */
package com.ibm.storage.protectplus.service.protection.hypervisor;

import com.ibm.storage.protectplus.service.protection.domain.resolver.ProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CatalogProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CopyMapper;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.SnapshotVersionIdCopyMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class HypervisorProtectionSourceConfig {

  @Bean
  public CopyMapper copyMappingStrategy() {
    return new SnapshotVersionIdCopyMapper();
  }

  @Bean
  public ProtectedResourceResolver resolver(CopyMapper copyMappingStrategy) {
    return new CatalogProtectedResourceResolver(copyMappingStrategy);
  }

}
