/*
 * Single-selection list of WWPN strings for one host port, with the port's current WWPN kept at
 * the head. populate puts the current WWPN first, appends the other offered WWPNs without
 * repeating it, and selects the first entry. getSelectedWWPN and hasChanged then compare the
 * user's choice with the current value.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.psw.wcl.core.form.DefaultMutableListModel;
import com.ibm.psw.wcl.core.form.IMutableListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

public class HostPortNamesComboModel extends DefaultMutableListModel implements IMutableListModel
{
    int comboIndex;

    private EssDomainManager essDomainManager;

    /** current host port WWPN */
    private String currentWWPN;

    public HostPortNamesComboModel(EssDomainManager domainManager, int comboIdx, String currentWWPN) throws ConsoleException
    {
        super();
        // A null domain manager is rejected here, and the setter is private, so
        // getEssDomainManager never returns null.
        if (null == domainManager)
            throw new ConsoleException(ConsoleConstants.FATAL_ERROR, "Null EssDomain Manager received!!!");

        setEssDomainManager(domainManager);

        comboIndex = comboIdx;        
        
        this.currentWWPN = currentWWPN;
        
        // single selection
        setSelectionMode(0);
    }

    public void setCurrentWWPN(String wwpn)
    {
        currentWWPN = wwpn;
    }

    public String getCurrentWWPN()
    {
        return currentWWPN;
    }

    public EssDomainManager getEssDomainManager()
    {
        return essDomainManager;
    }

    public String getSelectedWWPN()
    {
        LogUtilities.logEntry(this, "getSelectedWWPN()", null);
        // Returns the string form of the first selected entry, or null when nothing is selected.
        for (int idx = 0; idx < this.getSize(); idx++)
        {
            if (isSelectedIndex(idx))
            {
                return String.valueOf(this.getElementAt(idx));
            }
        }
        LogUtilities.logExit(this, "getSelectedWWPN()", null);
        return null;
    }

    public boolean hasChanged()
    {
        LogUtilities.log(this, "hasChanged()", null);

        // Without a current WWPN nothing counts as changed; otherwise any selection other than the
        // current value does. Expects an entry to be selected whenever a current WWPN is set,
        // which populate arranges by selecting index 0.
        if (getCurrentWWPN() != null)
            return (getSelectedWWPN().compareTo(getCurrentWWPN()) == 0) ? false : true;
        return false;
    }

    public void populate(Vector availableWWPNs) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate()", "currentWWPN=" + currentWWPN);
        removeAllElements();
        if (this.getCurrentWWPN() != null)
        {
            addElement(currentWWPN, currentWWPN);
            setSelectionInterval(0, 0, null);
        }

        // don't add current WWPN twice
        if (availableWWPNs.size() > 0)
        {
            // Removes the current WWPN from the caller's own Vector, not from a copy, before
            // appending the rest.
            if (availableWWPNs.contains(getCurrentWWPN()))
                availableWWPNs.remove(getCurrentWWPN());

            addElements(availableWWPNs);
        }

        // Index 0 is the current WWPN when one exists, otherwise the first available WWPN.
        setSelectionInterval(0, 0, null);

        LogUtilities.logExit(this, "populate()", " size=" + getSize());
    }

    private void setEssDomainManager(EssDomainManager essDomainManager)
    {
        this.essDomainManager = essDomainManager;
    }

    private void addElements(Vector WWPNs)
    {
        LogUtilities.logEntry(this, "addElements(wwpns)", "wwpns.size=" + WWPNs.size());
        if (WWPNs != null && !WWPNs.isEmpty())
        {
            for (int idx = 0; idx < WWPNs.size(); idx++)
            {
                addElement(WWPNs.get(idx));
            }
        }
        LogUtilities.logExit(this, "addElements(wwpns)", null);
    }
}
