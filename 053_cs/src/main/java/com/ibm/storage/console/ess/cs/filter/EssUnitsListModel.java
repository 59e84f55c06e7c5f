package com.ibm.storage.console.ess.cs.filter;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Iterator;

// ---------------------  Class EssUnitsListModel  -----------------------
/**
 * Combo box model to handle Images/Unit combo box. It extends EssListModel and
 * lists the Units of a Domain.
 * 
 */
public class EssUnitsListModel extends EssListModel
{

    // ---------------------------  constructors  ---------------------------

    /**
     * Constructor for an Unit Images list.
     * 
     * @param essDomainManager
     *            the EssDomainManager object which represents the underlying
     *            top level data
     */
    public EssUnitsListModel(EssDomainManager essDomainManager, ConsoleResource CRBUn) throws ConsoleException
    {
        super(essDomainManager);
        setConsoleResource(CRBUn);
        LogUtilities.log(this, "EssImagesListModel ( EssDomainManager, ConsoleResource )", null); //$NON-NLS-1$
    }

    // ----------------------------  methods  -------------------------------

    /**
     * Populate the units list with the Units of the given domain.
     * 
     * @param curUnitId
     *            the currently selected Unit, if any
     * @param domainId
     *            the currently selected domain
     */
    public void populate(NIStorageFacilityID curUnitId, EssDomainID domainId) throws ConsoleException
    {
        // List the Units for the domain

        LogUtilities.logEntry(this, "populate ( NIStorageFacilityID, EssDomainID )", null); //$NON-NLS-1$

        // Initialize variables
        Comparable[] selUnitIDs = new Comparable[1];
        NIStorageFacility unit = null;
        NIResourceID unitID = null;
        boolean currentExists = false;

        // The list is rebuilt on every call. The none-selected entry is always index 0, so unit
        // entries start at index 1.
        this.removeAllElements();
        this.addElement(getConsoleResource().getString("LAB_OSV_NONE_SELECTED"), new NoneSelectedBean(
                getConsoleResource(), new NIESSID("")));

        // With no domain, or no connection to the domain, only the placeholder remains and the
        // selection is not changed.
        if (null != domainId) // list units for domain
        {
            EssDomain essDomain = getEssDomainManager().getDomain(domainId);

            if (essDomain.checkConnection())// make sure we have connection to
                                            // this domain
            {

                Iterator unitIterator = EssDomainUtilities.getStorageFacilities(essDomain).iterator();
                while (unitIterator.hasNext())
                {
                    // loop through unitIterator and display the Nicknames
                    unit = (NIStorageFacility) (unitIterator.next());
                    unitID = unit.getID();
                    // Uses the unit's nickname when it has one, otherwise the string form of its
                    // ID.
                    if ((null != unit.getUserName()) && (unit.getUserName().length() > 0))
                    {
                        this.addElement(unit.getUserName(), unitID);
                    }
                    else
                    // addElement doesn't work with only numbers
                    {
                        this.addElement("" + unitID, unitID); //$NON-NLS-1$
                    }

                    // at the same time see if the currently selected Unit
                    // exists in the backend from the previous request
                    if (null != curUnitId)
                    {
                        // A compareTo result of 0 means the previously selected unit still exists
                        // in the backend.
                        if ((null != unitID) && (0 == curUnitId.compareTo(unitID)))
                            currentExists = true;
                    }
                }

                // set default selected unit to either current server unit id
                // if available or default it to the first one
                if ((null != curUnitId) && (true == currentExists))
                    selUnitIDs[0] = curUnitId; // if there is a server id
                else if (0 < this.getSize())
                    selUnitIDs[0] = this.getIdObjectAt(0);

                // do not set selected ids, if selected id is NONE_SELECTED
                boolean restoreSelIds = true;

                // When the current unit is not found, the fallback is index 0, which is the
                // placeholder. If that id is a NoneSelectedBean, restoring is skipped and row 0 is
                // selected directly.
                for (int i = 0; ((null != selUnitIDs) && (i < selUnitIDs.length)) && (restoreSelIds == true); i++)
                {
                    if (selUnitIDs[i] instanceof NoneSelectedBean)
                        restoreSelIds = false;
                }

                // restore the selIds
                if (restoreSelIds)
                    this.setSelectedIds(selUnitIDs);
                else
                    this.setSelectionInterval(0, 0, null);

            } // essDomainConnected
        }

        LogUtilities.logExit(this, "populate ( NIStorageFacilityID, EssDomainID )", null); //$NON-NLS-1$
    }

}
