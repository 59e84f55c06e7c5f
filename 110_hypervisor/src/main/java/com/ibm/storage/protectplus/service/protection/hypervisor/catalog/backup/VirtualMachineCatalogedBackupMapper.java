/*
 * Turns one hypervisor VM catalog record into a CatalogedBackup. It copies the record's name,
 * primary key, hypervisor type and protection info, and adds the display name of the hypervisor
 * management server that owns it.
 */
package com.ibm.storage.protectplus.service.protection.hypervisor.catalog.backup;

import com.catalogic.ecx.serviceprovider.common.hypervisor.catalog.HypervisorVirtualMachineDTO;
import com.ibm.storage.protectplus.service.protection.domain.resolver.ResolvableBackup;
import com.ibm.storage.protectplus.service.protection.domain.resolver.catalog.CatalogedBackup;
import com.ibm.storage.protectplus.service.protection.hypervisor.naming.HypervisorNameService;
import com.syncsort.dp.xsb.persistence.dto.ProtectionInfo;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class VirtualMachineCatalogedBackupMapper {

  private final HypervisorNameService nameService;

  @Autowired
  public VirtualMachineCatalogedBackupMapper(HypervisorNameService nameService) {
    this.nameService = Objects.requireNonNull(nameService);
  }

  public ResolvableBackup map(HypervisorVirtualMachineDTO backup) {
    String name = backup.getName();
    String pk = backup.getPrimaryKey();
    // The management server ID is converted to a long so HypervisorNameService can look it up.
    // That lookup reads the DAO once for every mapped backup, and an ID with no record yields the
    // "(Unregistered)" name instead of an error.
    long hypervisorId = Long.valueOf(backup.getHypervisorManagementServerID());
    String serverName = nameService.findName(hypervisorId);
    String type = backup.getHypervisorType();
    ProtectionInfo protectionInfo = backup.getProtectionInfo();
    return new CatalogedBackup(name, pk, type, serverName, protectionInfo);
  }

}
