/*
 * Storage enclosure bean that relabels its component type as TPEnclosure after the parent
 * constructor has copied the enclosure's data.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.gem.cache.resource.hardware.StorageEnclosure;

public class TPStorageEnclosureBean extends StorageEnclosureBean {

  private static final long serialVersionUID = 1L;

  public TPStorageEnclosureBean(StorageEnclosure se) {
    super(se);
    // report this enclosure as a TP enclosure
    this.setComponentType("TPEnclosure");
  }
}
