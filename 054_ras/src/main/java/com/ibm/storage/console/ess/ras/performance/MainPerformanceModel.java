/*
 * Backs the performance page. It turns a request context into a list of storage domains and passes
 * that list to a table model, which it builds on first use and then keeps. populate reads the
 * domain ID from the context and picks either every domain known to the domain manager or only the
 * one named. deleteSelectedRule works on rows of that same cached table model, so the model has to
 * exist before it is called.
 */
package com.ibm.storage.console.ess.ras.performance;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class MainPerformanceModel extends EssPageModel {
    public MainPerformanceModel(EssDomainManager essDomainManager) {
          super(essDomainManager);
    }

    /**
     * Delegates to the local domain's own connection check. The local domain has to exist for
     * this, so check isLocalConnectioConfigured first when it may be absent.
     */
    public boolean isConnected() {
        return getEssDomainManager().getLocalDomain().checkConnection();
    }

    /**
     * Returns null when the context is null or lacks the ESS_DOMAIN_ID key. Any other value is
     * cast, so a value that is not an EssDomainID raises ClassCastException.
     */
    public static EssDomainID getDomainID(Hashtable context) {
        LogUtilities.logEntry("EssUnitsUtils", "getDomainID(Hashtable)", null);
        if (null != context && context.containsKey("ESS_DOMAIN_ID")) {
            Object domainIDObj = context.get("ESS_DOMAIN_ID");
            EssDomainID domainID = null;
            if (null != domainIDObj) {
                domainID = (EssDomainID)domainIDObj;
            }
            LogUtilities.logExit("EssUnitsUtils", "getDomainID(Hashtable)", null);
            return domainID;
        }
        return null;
    }

    /**
     * Always returns a new, empty table.
     */
    public Hashtable getInitParams() throws ConsoleException {
          LogUtilities.logEntry(this, "getInitParams()", null);
          Hashtable ht = new Hashtable();

          NIESSID essID = null;
          LogUtilities.logExit(this, "getInitParams()", null);
          return ht;
    }

    /**
     * True whenever the domain manager has a local domain, whether or not its connection currently
     * works.
     */
    public boolean isLocalConnectioConfigured() {
          return null != getEssDomainManager().getLocalDomain();
    }

    public void setPerformanceTableModel(PerformanceTableModel PerformanceTableModel) {
          LogUtilities.logEntry(this, "setPerformanceTableModel()", null);
          performanceTableModel = PerformanceTableModel;
          LogUtilities.logExit(this, "setPerformanceTableModel()", null);
    }

    /**
     * The model is created once, with a flag that is true only when the page mode is 1. Later
     * calls return that same instance even if the mode has changed since.
     */
    public PerformanceTableModel getPerformanceTableModel() throws ConsoleException {
          LogUtilities.logEntry(this, "getPerformanceTableModel()", "MODE =>>" + getMode());
          if (null == performanceTableModel) {
                setPerformanceTableModel(new PerformanceTableModel(getEssDomainManager(),
                 getConsoleResource(),(1 == getMode())?true:false));
          }
          LogUtilities.logExit(this, "getPerformanceTableModel()", null);
          return performanceTableModel;
    }

    /**
     * Removes only the first selected row, so at least one row must be selected. returnSelectedIDs
     * runs before the removal. A ConsoleException from either step is printed and then rethrown to
     * the caller.
     */
    public void deleteSelectedRule() throws ConsoleException {
          LogUtilities.logEntry(this, "deleteSelectedRules()", null);
          int[] selectedRows = performanceTableModel.getSelectedRows();
          try {
                performanceTableModel.returnSelectedIDs();
                performanceTableModel.removeRow(selectedRows[0]);
          }
          catch (ConsoleException e) {
                e.printStackTrace();
                throw e;
          }
          LogUtilities.logExit(this, "deleteSelectedRules()", null);
    }

    public void populate(Hashtable context) throws ConsoleException {
          LogUtilities.logEntry(this, "populate(Hashtable)", null);
          List domainList = null;
          EssDomainID domainID = getDomainID(context);
          // A missing domain ID means every domain is listed. For example, an empty context yields
          // all domains, while a context naming one domain yields a one-item list.
          if (null == domainID) {
                domainList = getAllDomainsList();
          }     else    {
                domainList = createDomainList(domainID);
          }
                getPerformanceTableModel().populate(domainList);
          LogUtilities.logExit(this, "populate(Hashtable)", null);
    }

    public void releaseResources() {
    }

    private List getAllDomainsList() {
          LogUtilities.logEntry(this, "getAllDomainsList()", null);
          List selDomainList = null;
          selDomainList = getEssDomainManager().getDomains();
          LogUtilities.logExit(this, "getSelectedSP()", null);
          return selDomainList;
    }

    /**
     * Wraps what the manager returns for the ID in a new one-element Vector.
     */
    private List createDomainList(EssDomainID domainID) {
        LogUtilities.logEntry(this, "createDomainList()", null);
        List selDomainList = null;
        selDomainList = new Vector();
        selDomainList.add(getEssDomainManager().getDomain(domainID));
        LogUtilities.logExit(this, "createDomainList()", null);
        return selDomainList;
    }

    private PerformanceTableModel performanceTableModel;
}
