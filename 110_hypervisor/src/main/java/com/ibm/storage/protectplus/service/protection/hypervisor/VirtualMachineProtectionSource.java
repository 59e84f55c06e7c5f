/*
 * Answers which virtual machine resources one SLA protects. It pulls the SLA's cataloged VM
 * backups and its cataloged snapshot copies through two retrievers, then hands both lists to the
 * injected resolver, which returns them as a ChronologicalCollection. The component keeps no state
 * between calls beyond its three collaborators.
 */
package com.ibm.storage.protectplus.service.protection.hypervisor;

import com.ibm.storage.protectplus.service.protection.domain.ProtectedResource;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ProtectedResourceResolver;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableCopy;
import com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;
import com.ibm.storage.protectplus.service.protection.hypervisor.catalog.backup.VirtualMachineCatalogedBackupRetriever;
import com.ibm.storage.protectplus.service.protection.hypervisor.catalog.copy.HypervisorCatalogedCopyRetriever;

import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VirtualMachineProtectionSource implements ProtectionSource {

  private final VirtualMachineCatalogedBackupRetriever backupRetriever;
  private final HypervisorCatalogedCopyRetriever copyRetriever;
  private final ProtectedResourceResolver resolver;

  @Autowired
  public VirtualMachineProtectionSource(
      VirtualMachineCatalogedBackupRetriever backupRetriever,
      HypervisorCatalogedCopyRetriever copyRetriever,
      ProtectedResourceResolver resolver
  ) {
    // Each collaborator is checked here, so a missing dependency fails at construction with a
    // NullPointerException rather than on the first query.
    this.backupRetriever = Objects.requireNonNull(backupRetriever);
    this.copyRetriever = Objects.requireNonNull(copyRetriever);
    this.resolver = Objects.requireNonNull(resolver);
  }

  @Override
  public ChronologicalCollection<? extends ProtectedResource> findProtectedResourcesBySlaId(long slaId) {
    // Backups come filtered to the "vmware" and "hyperv" hypervisor types and sorted by session
    // ID, while copies are filtered by SLA ID only; the resolver receives both for the same SLA.
    List<ResolvableBackup> backups = backupRetriever.findAllVmBackupsForSla(slaId);
    List<ResolvableCopy> copies = copyRetriever.findAllCopiesForSla(slaId);
    return resolver.resolve(backups, copies);
  }

}
