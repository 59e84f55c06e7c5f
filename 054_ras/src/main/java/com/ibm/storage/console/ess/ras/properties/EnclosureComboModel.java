/*
 * Fills the enclosure combo with the storage enclosures of one storage unit. populate saves the
 * current selection, clears the list and adds a "----" placeholder whose id object is an
 * EnclosureBean with a null enclosure ID. If a domain and unit are given, the unit is online and
 * the domain ID is not -1, it asks the domain's physical configuration service for the unit's
 * enclosures and adds one entry per enclosure. Entries are keyed by EnclosureBean, which compares
 * by enclosure ID only. Server errors are logged and then thrown as a ConsoleException.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.List;

/**
 * The EnclosureComboModel is the EssListModel for the
 * enclosure combo.<br>
 * 
 */
public class EnclosureComboModel extends EssListModel {
  /**
   * create a EssListModel for the enclosure combo<br>
   * A EssListModel is created based on the input EssDomainManager _domainManager which manages
   * the set of all the available essDomains<br>
   */
  public EnclosureComboModel(EssDomainManager _domainManager) throws ConsoleException {
    super(_domainManager);
    LogUtilities.log(this, "EssImagesListModel", null);
  }

  /**
   * fill the combo with the storage enclosures of the given unit, after a
   * '----' entry.
   * 
   * @param curEnclosureID
   *          : the currently selected enclosure
   * @param domainId
   *          : the essDomain of the unit
   * @param unitId
   *          : the selected storage unit
   * @throws ConsoleException
   */
  public void populate(NIResourceID curEnclosureID, EssDomainID domainId, NIStorageFacilityID unitId)
      throws ConsoleException {
    LogUtilities.logEntry(this, "populate", null);
    int i;
    EssDomain essDomain;
    NIESS ess = null;
    NIESSID essID = null;
    NIResourceID resID = null;
    List list;
    boolean currentExists = false;
    Comparable[] selectedIDs = null;
    String enclosureStatusString = null;

    // The selection is read before removeAllElements clears the list, so it can be applied again
    // once the new entries exist.
    selectedIDs = getSelectedIds();
    EnclosureBean eBean = null;
    removeAllElements();

    eBean = new EnclosureBean(null, "-1");

    addElement("----", eBean);

    // A domain ID of -1 is the ID the storage complex combo gives its default entry, so no query
    // is made for it.
    if ((domainId != null) && (unitId != null) && PropertiesUtilities.isUnitOnline(getEssDomainManager(), unitId)
        && (domainId.getId() != -1)) {
      try {
        essDomain = getEssDomainManager().getDomain(domainId);
        // Without a live connection only the placeholder is listed, but the selection below is
        // still set.
        if (essDomain.checkConnection()) {
          essID = unitId.getESS();

          NIConfigQueryResult query = essDomain.getNIServices().getPhysicalConfigurationService()
              .getStorageEnclosures(essID);
          if (null != query && query.isSuccessful()) {
            list = query.getResourceList();
            LogUtilities
                .log(this, "populate", "No of Enclosures returned  NIPhysicalConfigurationService.getStorageEnclosures( " + essID + " )  : "+ list.size());

            for (i = 0; i < (list.size()); i++) {
              NIStorageEnclosure currentEnclosure = (NIStorageEnclosure) list.get(i);
              final int enclosureNumber = currentEnclosure.getEnclosureNumber();
              int enclosureState = currentEnclosure.getState();
              resID = currentEnclosure.getID();
              // For enclosure 3 in this state, the label becomes "3", two spaces and the
              // removed-status resource text, while the bean's number stays "3"; only the visible
              // text changes.
              if (enclosureState == 260) {
                // Status == Removed
                enclosureStatusString = "" +enclosureNumber +"  "+ getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_REMOVED");
              } else {
                enclosureStatusString = "" +enclosureNumber;
              }
              eBean = new EnclosureBean(resID, "" +enclosureNumber);
              LogUtilities.log(this, "populate", "Enclosure no : NIStorageEnclosure.getEnclosureNumber(  ) = " + enclosureNumber
                  + "      for     Encl = " + currentEnclosure);
              addElement(enclosureStatusString, eBean);
            }
          }
        }
        // With no earlier selection the placeholder is chosen; otherwise the earlier beans are
        // reapplied and match new entries by enclosure ID.
        if (selectedIDs.length == 0) {
          setSelectedIds(new Comparable[] { (new EnclosureBean(null, "-1")) });
        } else {
          setSelectedIds(selectedIDs);
        }
      } catch (NIServerException e) {
        LogUtilities.logError(this, "populate", EssUtilities.createConsoleExceptionfromNIServerException(e));
        // The caller receives the converted exception, so an empty list plus an error replaces a
        // partly built list silently.
        LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNIServerException(e));
      }

    }

    LogUtilities.logExit(this, "populate", null);
  }
}
