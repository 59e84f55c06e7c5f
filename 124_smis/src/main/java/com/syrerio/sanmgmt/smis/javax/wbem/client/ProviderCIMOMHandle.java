package com.syrerio.sanmgmt.smis.javax.wbem.client;

/**
 * This interface is used by a provider to access the CIM server.
 */
public interface ProviderCIMOMHandle extends CIMOMHandle {

 /**
  * Returns the current session.
  */
 public Object getCurrentSession();

}
