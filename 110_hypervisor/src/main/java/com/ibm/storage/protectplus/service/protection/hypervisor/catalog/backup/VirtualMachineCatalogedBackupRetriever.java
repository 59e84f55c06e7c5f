/*
 * Loads every cataloged VM backup version for an SLA and maps each one to a ResolvableBackup. It
 * builds a catalog filter on the SLA ID and two hypervisor types, plus a sorter on session ID
 * ascending. It queries the provider catalog's VM versions with both and passes each returned
 * record through VirtualMachineCatalogedBackupMapper.
 */
package com.ibm.storage.protectplus.service.protection.hypervisor.catalog.backup;

import com.catalogic.ecx.serviceprovider.common.hypervisor.catalog.HypervisorProviderCatalog;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.ibm.storage.protectplus.service.protection.hypervisor.catalog.HypervisorCatalogFilterFactory;
import com.ibm.storage.protectplus.service.protection.hypervisor.catalog.HypervisorCatalogSorterFactory;
import com.syncsort.dp.xsb.api.commons.filter.JsonFilterWithOp;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VirtualMachineCatalogedBackupRetriever {

  private final VirtualMachineCatalogedBackupMapper backupMapper;
  private final HypervisorCatalogFilterFactory filterFactory;
  private final HypervisorCatalogSorterFactory sorterFactory;
  private final HypervisorProviderCatalog catalog;

  @Autowired
  public VirtualMachineCatalogedBackupRetriever(
      VirtualMachineCatalogedBackupMapper backupMapper,
      HypervisorCatalogFilterFactory filterFactory,
      HypervisorCatalogSorterFactory sorterFactory,
      HypervisorProviderCatalog catalog
  ) {
    this.backupMapper = Objects.requireNonNull(backupMapper);
    this.filterFactory = Objects.requireNonNull(filterFactory);
    this.sorterFactory = Objects.requireNonNull(sorterFactory);
    this.catalog = Objects.requireNonNull(catalog);
  }

  public List<ResolvableBackup> findAllVmBackupsForSla(long slaId) {
    // The filter applies IN on hypervisorType with "vmware" and "hyperv", and equality on
    // protectionInfo.storageProfileId with the SLA ID as a string; for example, slaId 1003 becomes
    // "1003".
    List<JsonFilterWithOp> filter = filterFactory
        .createSlaIdAndHypervisorTypeFilter(slaId, Arrays.asList("vmware", "hyperv"));
    Map<String, String> sorter = sorterFactory.createSessionIdAscendingSorter();
    // The sequential stream and toList keep the order the catalog returns, which was requested as
    // sessionId ascending.
    return catalog
        .getVmVersionsForResidency(filter, sorter)
        .stream()
        .map(backupMapper::map)
        .collect(Collectors.toList());
  }

}
