/*
 * Loads the snapshot copies cataloged for an SLA and wraps each one as a CatalogedCopy carrying
 * only its snapshot version ID and protection info.
 */
package com.ibm.storage.protectplus.service.protection.hypervisor.catalog.copy;

import com.catalogic.ecx.serviceprovider.common.hypervisor.catalog.HypervisorProviderCatalog;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CatalogedCopy;
import com.ibm.storage.protectplus.service.protection.hypervisor.catalog.HypervisorCatalogFilterFactory;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HypervisorCatalogedCopyRetriever {

  private final HypervisorCatalogFilterFactory filterFactory;
  private final HypervisorProviderCatalog catalog;

  @Autowired
  public HypervisorCatalogedCopyRetriever(
      HypervisorCatalogFilterFactory filterFactory,
      HypervisorProviderCatalog catalog
  ) {
    this.filterFactory = Objects.requireNonNull(filterFactory);
    this.catalog = Objects.requireNonNull(catalog);
  }

  public List<ResolvableCopy> findAllCopiesForSla(long slaId) {
    // Unlike the backup query, this one filters only on protectionInfo.storageProfileId, so
    // snapshots of every hypervisor type under the SLA are returned. It also passes no sorter, so
    // the list follows whatever order the catalog yields.
    return catalog
        .findAllSnapshots(filterFactory.createSlaIdFilter(slaId))
        .stream()
        .map(snapshot -> new CatalogedCopy(snapshot.getSnapshotVersionId(), snapshot.getProtectionInfo()))
        .collect(Collectors.toList());
  }

}
