package com.ibm.storage.console.ess.ras.physicalsummary;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainManagerOffline;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Iterator;

/**
 * The StorageComplexComboModel is the EssListModel for the
 * StorageComplexCombo.<br>
 * 
 * The typical contents for this list are the names of the connected
 * EssDomains of connection type 1, or of every connected EssDomain in mode 2.<br>
 */
public class StorageComplexComboModel extends EssListModel {
  /**
   * create a EssListModel for a StorageComplexCombo without a 'first
   * element' entry<br>
   * A EssListModel is created based on the input EssDomainManager domainManager.<br>
   */
  public StorageComplexComboModel(int mode_, EssDomainManager domainManager, ConsoleResource resourceFile)
      throws ConsoleException {
    // The two longer constructors call this one first and then overwrite the default element and
    // the internal-domain flag, so the values set here only stand for the three-argument form.
    super(domainManager);
    LogUtilities.logEntry(this, "StorageComplexComboModel", "  "+mode+"    "+domainManager);
    setConsoleResource(resourceFile);
    setMode(mode_);
    setDefaultElement(null);
    setHaveInternalSC(false);
    LogUtilities.log(this, "StorageComplexComboModel", "\nmode_ = " + mode_ + "\n (domainManager == null) : "
        + (domainManager == null) + "\ngetDefaultElement() = " + getDefaultElement() + "\n  getHaveInternalSC() = "
        + getHaveInternalSC());

  }

  /**
   * create a EssListModel for a StorageComplexCombo with a 'first element'
   * entry<br>
   * A EssListModel is created based on the input EssDomainManager domainManager.<br>
   * The default entry is represented taking the label resource value pointed
   * by element_.<br>
   * 
   * @see #setDefaultElement(java.lang.String)
   */
  public StorageComplexComboModel(int mode_, EssDomainManager domainManager, ConsoleResource resourceFile,
      String element_) throws ConsoleException {
    this(mode_, domainManager, resourceFile);
    setDefaultElement(element_);
    setHaveInternalSC(false);
    LogUtilities.log(this, "StorageComplexComboModel", "mode_ = " + mode_ + "\n (domainManager == null) : "
        + (domainManager == null) + "\nelement_ = " + element_ + "  getHaveInternalSC() = " + getHaveInternalSC());
  }

  /**
   * create a EssListModel for a StorageComplexCombo with a 'first element'
   * entry and, optionally, an entry for the internal domain of an offline
   * domain manager.<br>
   * A EssListModel is created based on the input EssDomainManager domainManager.<br>
   * The default entry is represented taking the label resource value pointed
   * by element_.<br>
   * 
   * @see #setDefaultElement(java.lang.String)
   */
  public StorageComplexComboModel(int mode_, EssDomainManager domainManager, ConsoleResource resourceFile,
      String element_, boolean _haveInternalSC) throws ConsoleException {
    this(mode_, domainManager, resourceFile);
    setDefaultElement(element_);
    setHaveInternalSC(_haveInternalSC);
    LogUtilities.log(this, "StorageComplexComboModel", "mode_ = " + mode_ + "\n (domainManager == null) : "
        + (domainManager == null) + "\nelement_ = " + element_ + "  _haveInternalSC = " + _haveInternalSC);
  }

  /**
   * set the default entry in the combo obtained through the resource pointed
   * by el
   * 
   * @param el
   *            contains the resource name
   */
  public void setDefaultElement(String el) {
    LogUtilities.logEntry(this, "setDefaultElement", "el = " + el);
    // The hasDefaultElement flag always mirrors whether el is non-null; populate checks the flag,
    // not the string.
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

  /**
   * When true and the manager is an EssDomainManagerOffline, populate adds an unassigned entry for
   * the internal domain.
   */
  public void setHaveInternalSC(boolean _haveInternalSC) {
    LogUtilities.log(this, "setHaveInternalSC", "_haveInternalSC = " + _haveInternalSC);
    haveInternalSC = _haveInternalSC;
  }

  public boolean getHaveInternalSC() {
    LogUtilities.log(this, "getHaveInternalSC", "haveInternalSC = " + haveInternalSC);
    return haveInternalSC;
  }

  /**
   * Mode 2 makes populate list connected domains of every connection type instead of only type 1.
   */
  public void setMode(int i) {
    LogUtilities.log(this, "setMode", "i = " + i);
    mode = i;
  }

  public int getMode() {
    LogUtilities.log(this, "getMode", "mode = " + mode);
    return mode;
  }

  /**
   * retrieve the names for the combo Items. <br>
   * If nothing was selected before, the first item gets selected.
   * 
   * @throws ConsoleException
   */
  public void populate(EssDomainID selectedDomainID) throws ConsoleException {
    LogUtilities.logEntry(this, "populate(EssDomainID)", "selectedDomainID = " + selectedDomainID);
    boolean currentExists = false;
    Comparable[] selIds = null;
    int i;
    // The selection is read before removeAllElements empties the list, so it can be put back after
    // the refill.
    selIds = getSelectedIds();
    removeAllElements();

    if (hasDefaultElement) {
      // The default entry always sits at index 0 and carries the id -1, which other models treat
      // as "no complex chosen".
      addElement(getConsoleResource().getString(getDefaultElement()), new EssDomainID(-1));
    }
    EssDomain domain = null;
    // The internal domain entry is added only when both the flag is set and the manager is
    // offline. It comes after the default entry and before the listed domains.
    if (getHaveInternalSC() && (getEssDomainManager() instanceof EssDomainManagerOffline)) {
      EssDomainManagerOffline offlineDomain = (EssDomainManagerOffline) getEssDomainManager();
      domain = offlineDomain.getInternalDomain();
      addElement(getConsoleResource().getString("LAB_UNASSIGNED"), domain.getId());
    }
    String spName;
    Iterator spIterator = getEssDomainManager().getDomains().iterator();
    EssDomainID currentDomainID;
    EssDomainID[] selDomainIDs = new EssDomainID[1];
    while (spIterator.hasNext()) {
      EssDomain currentDomain = (EssDomain) spIterator.next();
      // Null domains and domains whose connection check fails are skipped in every mode.
      if (currentDomain != null && currentDomain.checkConnection()) {
        if ((currentDomain.getConnectionType() == 1) || (getMode() == 2)) { // in mode 2 every connection type is shown
          spName = EssDomainUtilities.getStoragePlexName(currentDomain);
          // A domain with no storage plex name gets no entry.
          if (spName != null) {
            currentDomainID = currentDomain.getId();
            addElement(spName, currentDomainID);
          }
        }
      }
    }

    for (i = 0; i < size(); i++) {

      currentDomainID = (EssDomainID) getIdObjectAt(i);
      if (null != selectedDomainID && null != currentDomainID) {
        if (0 == selectedDomainID.compareTo(currentDomainID)) {
          currentExists = true;
          break;
        }
      }
    }
    // When nothing was selected before, the entry at index 0 becomes the selection. That is the -1
    // entry if a default element is set, otherwise the unassigned entry or the first listed
    // domain.
    if (selIds.length == 0) {
      setSelectedIds(new Comparable[] { getIdObjectAt(0) });
    } else {
      setSelectedIds(selIds);
    }

    LogUtilities.logExit(this, "populate", null);
  }

  public void releaseResources() {
    defaultElement = null;
    LogUtilities.log(this, "releaseResources", "nothing to do here");
  }

  private String defaultElement = null;

  private boolean hasDefaultElement = false;

  private boolean haveInternalSC = false;

  private int mode;
}
