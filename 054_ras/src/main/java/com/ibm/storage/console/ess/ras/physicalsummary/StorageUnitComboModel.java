package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.ess.cfg.essunits.EssUnitsUtils;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Iterator;
import java.util.List;

/**
 * The StorageUnitComboModel is the EssListModel for the
 * storage unit combo.<br>
 * 
 * The typical contents for this list are the nicknames (or the serial numbers
 * when no nickname is set) of the storage units of the selected EssDomain.<br>
 */
public class StorageUnitComboModel extends EssListModel {
  /**
   * create a EssListModel for a storage unit combo without a 'first
   * element' entry<br>
   * A EssListModel is created based on the input EssDomainManager domainManager.<br>
   */
  public StorageUnitComboModel(int mode_, EssDomainManager domainManager) throws ConsoleException {
    super(domainManager);
    setMode(mode_);
    setDefaultElement(null);
    LogUtilities.log(this, "StorageUnitComboModel", "mode_ = " + mode_ + "\n (domainManager == null) : "
        + (domainManager == null) + "\ngetDefaultElement() = " + getDefaultElement());
  }

  /**
   * create a EssListModel for a storage unit combo with a 'first element'
   * entry<br>
   * A EssListModel is created based on the input EssDomainManager domainManager.<br>
   * The default entry is represented taking the label resource value pointed
   * by element_.<br>
   * 
   * @see #setDefaultElement(java.lang.String)
   */
  public StorageUnitComboModel(int mode_, EssDomainManager domainManager, String element_) throws ConsoleException {
    this(mode_, domainManager);
    setDefaultElement(element_);
    LogUtilities.log(this, "StorageUnitComboModel", "mode_ = " + mode_ + "\n (domainManager == null) : "
        + (domainManager == null) + "\nelement_ = " + element_);
  }

  /**
   * set the default entry in the combo obtained through the resource pointed
   * by el
   * 
   * @param el
   *          contains the resource name
   */
  public void setDefaultElement(String el) {
    LogUtilities.logEntry(this, "setDefaultElement", "el = " + el);
    defaultElement = el;

    if (defaultElement != null) {
      hasDefaultElement = true;
    } else {
      hasDefaultElement = false;
    }
    LogUtilities.logExit(this, "setDefaultElement", "defaultElement = " + defaultElement + "   hasDefaultElement = "
        + hasDefaultElement);
  }

  /**
   * retrieves the resource name for the combo default entry
   * 
   * @see #setDefaultElement
   */
  public String getDefaultElement() {
    LogUtilities.log(this, "getDefaultElement", "defaultElement = " + defaultElement);
    return (defaultElement);
  }

  public void setMode(int i) {
    LogUtilities.log(this, "setMode", "i = " + i);
    mode = i;
  }

  public int getMode() {
    LogUtilities.log(this, "getMode", "mode = " + mode);
    return mode;
  }

  /**
   * retrieve the names of the storage units of the given domain as combo
   * items. <br>
   * 
   * @throws ConsoleException
   * @throws MultipleConsoleExceptions
   */
  public void populate(NIStorageFacilityID curUnitId, EssDomainID domainId) throws ConsoleException,
      MultipleConsoleExceptions {
    LogUtilities.logEntry(this, "populate", "curUnitId = " + curUnitId + "\ndomainId = " + domainId);
    NIStorageFacility unit = null;
    NIResourceID unitID = null;
    List list;
    EssDomain domain;
    boolean currentExists = false;
    Comparable[] selIds = null;
    selIds = getSelectedIds();
    removeAllElements();
    // The unitID is still null here, so the default entry's bean wraps a null ID.
    NISFIDBean uBean = null;
    if (hasDefaultElement) {
      uBean = new NISFIDBean(unitID);
      addElement(getConsoleResource().getString(getDefaultElement()), uBean);
    }
    // With a null domainId the list holds at most the default entry.
    if (domainId != null) {
      domain = getEssDomainManager().getDomain(domainId);
      // This is to handle the case of offline mode where we have this extra
      // internal virtual domain
      if (domain == null && getEssDomainManager() instanceof EssDomainManagerOffline) {
        EssDomainManagerOffline offlineDomain = (EssDomainManagerOffline) getEssDomainManager();
        if (domainId.compareTo(offlineDomain.getInternalDomain().getId()) == 0) {
          domain = offlineDomain.getInternalDomain();
        }
      }
      // A domain that is missing or fails the connection check adds no units.
      if (domain != null && domain.checkConnection()) {
        list = EssDomainUtilities.getStorageFacilities(domain, true);
        if (list != null) {
          Iterator sfIterator = list.iterator();
          while (sfIterator.hasNext()) {
            unit = (NIStorageFacility) sfIterator.next();
            unitID = unit.getID();
            uBean = new NISFIDBean(unitID);
            addElement(getName(unit), uBean);
          }
        }
      }
    }
    // The previous selection is restored as it was. An empty selection stays empty here, whereas
    // the complex combo would pick the first item.
    setSelectedIds(selIds);
    LogUtilities.logExit(this, "populate", null);
  }

  public void releaseResources() {
    defaultElement = null;
  }

  private String getName(NIStorageFacility unit) {
    LogUtilities.logEntry(this, "getName(NIStorageFacility)", "unit = " + unit);
    String nickname = unit.getUserName();
    // A null or empty user name falls back to the serial number in angle brackets, e.g. serial
    // 75ABC12 shows as <75ABC12>.
    if (null == nickname || nickname.length() == 0) {
      nickname = "<" + EssUnitsUtils.getSerialNumber(unit) + ">";
    }
    LogUtilities.logExit(this, "getName(NIStorageFacility)", "\nfound nickname = " + nickname);
    return nickname;
  }

  private String defaultElement = null;

  private boolean hasDefaultElement = false;

  private int mode;
}
