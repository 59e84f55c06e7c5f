/*
 * Resolves a hypervisor's display name by reading its record through HypervisorDAO.
 */
package com.ibm.storage.protectplus.service.protection.hypervisor.naming;

import com.syncsort.dp.xsb.persistence.dao.HypervisorDAO;
import com.syncsort.dp.xsb.persistence.dao.XSBRecordDoesNotExistException;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Hypervisor name retriever.
 */
@Component
public class HypervisorNameService {

  private final HypervisorDAO dao;

  @Autowired
  public HypervisorNameService(HypervisorDAO dao) {
    this.dao = Objects.requireNonNull(dao);
  }

  public String findName(long hypervisorId) {
    try {
      return dao.read(hypervisorId).getName();
    } catch (XSBRecordDoesNotExistException e) {
      return "(Unregistered)";
    }
  }

}
