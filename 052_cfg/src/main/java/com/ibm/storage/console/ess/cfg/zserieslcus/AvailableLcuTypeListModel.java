package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType3990Model6;

import java.util.List;

/**
 * Available LCU types list model.
 *
 */
public class AvailableLcuTypeListModel extends EssListModel
{
    /**
     * Default CKD LCU type.
     */
    private static final NICKDBaseCUType defaultCkdType = NICKDBaseCUType3990Model6.Option;

    /**
     * ESS identifier
     */
    private NIESSID essId;

    /**
     * Constructor.
     * @param essDomainManager The ESS domain manager.
     * @param consoleResource The console resources.
     * @throws ConsoleException The unexpected exception occurred.
     */
    public AvailableLcuTypeListModel(EssDomainManager essDomainManager,
            ConsoleResource consoleResource) throws ConsoleException
    {
        super(essDomainManager);
        final String methodName = "AvailableLcuTypeListModel(EssDomainManager, ConsoleResource)";
        LogUtilities.logEntry(this, methodName, "");


        // Set ESS specific console resource.
        setConsoleResource(consoleResource);
        LogUtilities.logExit(this, methodName, "");
    }

    /**
     * Sets default selection.
     */
    public void setDefaultSelection()
    {
        // Matching is done on localized label strings. Every item whose label equals the default
        // type's label is passed to setSelectionInterval. If no item matches, nothing is selected.
        for(int i = 0; i < getSize(); i++)
        {
            if(((String)getItemAt(i)).equals(getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(defaultCkdType))))
            {
                setSelectionInterval(i, i, null);
            }
        }
    }

    /**
     * Sets the ESS identifier.
     * @param essId The ESS identifier.
     */
    public void setEssId(final NIESSID essId)
    {
        this.essId = essId;
    }

    /**
     * Returns the ESS id.
     * @return The ESS id.
     */
    public NIESSID getEssId()
    {
        return essId;
    }

    /**
     * Populates this model.
     * @param essId The ESS id.
     */
    public void populate(final NIESSID essId)
    {
        // No existing elements are removed here, so each call adds the full type list again.
        final String methodName = "populate(NIESSID)";
        LogUtilities.logEntry(this, methodName, null == essId ? "null" : essId.toString());


        // Set ESS identifier.
        setEssId(essId);

        // Get LCU type list.
        LogUtilities.log(this, "populate", "calling NIConfigurationAdvisor.getLcuTypeList ...");
        // This relies on setEssId having run first, since the advisor is fetched for the stored
        // id. Every list entry must be an NICKDBaseCUType, or the cast below throws
        // ClassCastException.
        final List lcuTypesList = getConfigurationAdvisor().getLcuTypeList();
        LogUtilities.log(this, "populate", "executed NIConfigurationAdvisor.getLcuTypeList");

        // Convert the list to an array of LCU types.
        final NICKDBaseCUType[] lcuTypes = new NICKDBaseCUType[lcuTypesList.size()];
        for(int typeIndex = 0; typeIndex < lcuTypesList.size(); typeIndex++)
        {
            lcuTypes[typeIndex] = (NICKDBaseCUType)lcuTypesList.get(typeIndex);
        }

        // Loop on lcu types.
        String lcuTypeString = null;
        for(int typeIndex = 0; typeIndex < lcuTypes.length; typeIndex++)
        {
            // Add the lcu type option to the list model.
            lcuTypeString = getConsoleResource().getString(EssUtilities.getNIOptionLabelKey(lcuTypes[typeIndex]));
            addElement(lcuTypeString, new LcuTypeBean(lcuTypes[typeIndex]));
        }

        // Set default selection.
        final LcuTypeBean[] defaultLcuType = new LcuTypeBean[1];
        defaultLcuType[0] = new LcuTypeBean(defaultCkdType);
        setSelectedIds(defaultLcuType);
        LogUtilities.logExit(this, methodName, null == essId ? "null" : essId.toString());
    }

    /**
     * Gets domain manager's NIConfigurationAdvisor to call APIs.
     * @return NIConfigurationAdvisor.
     */
    private NIConfigurationAdvisor getConfigurationAdvisor()
    {
        // Unlike the table model, there is no null check on the id before the lookup.
        NIConfigurationAdvisor configurationAdvisor = null;
        configurationAdvisor = getEssDomainManager().getConfigurationAdvisor(getEssId());

        return configurationAdvisor;
    }
}
