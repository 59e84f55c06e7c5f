/*
 * Single-selection list of the host port types offered by HostUtilities, each shown with its long
 * localized label. populate saves the current selection and rebuilds the list. It then restores
 * that selection, or, when none was saved, selects the FC-SF type as the default.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.option.config.NIHostPortTypeSCSIFcSf;

import java.util.Iterator;
import java.util.Vector;

public class HostPortTypesComboModel extends EssListModel
{
    /**
     * @param domainManager
     */
    public HostPortTypesComboModel(EssDomainManager domainManager) throws ConsoleException
    {
        super(domainManager);
        // single selection
        setSelectionMode(0);
    }

    public void setSelectedAttachType(HostPortTypeBean portTypeBean) throws ConsoleException
    {
        LogUtilities.logEntry(this, "setSelectedAttachType()", null);
        // Looks the bean up among the ids stored by populate and selects that single row.
        int index = getIdIndex(portTypeBean);
        setSelectionInterval(index, index, null);
        LogUtilities.logExit(this, "setSelectedAttachType()", null);
    }

    public void populate() throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate()", null);

        // before removing all the current selection
        // save the selected ids to re-select as needed...
        Comparable[] selected = getSelectedIds();
        if (selected != null)
        {
            LogUtilities.log(this, "populate() selected IDS size = " + selected.length, null);
        }
        else
        {
            LogUtilities.log(this, "populate() selected IDS NULL ", null);
        }

        this.removeAllElements();

        Vector hostPortTypeBeans = HostUtilities.getAvailHostPortTypes();

        Iterator hostPortTypeIter = hostPortTypeBeans.iterator();
        
        // default selected bean
        HostPortTypeBean defaultSelBean = null;
        
        while (hostPortTypeIter.hasNext())
        {
            HostPortTypeBean crtHostPortType = (HostPortTypeBean) hostPortTypeIter.next();
            
            // compareTo returns 0 only for the same runtime class, so this picks the FC-SF bean;
            // if several match, the last one wins.
            if(crtHostPortType.compareTo(NIHostPortTypeSCSIFcSf.Option)==0)
            {
                // SCSI-FCP is default selection
                defaultSelBean = crtHostPortType;
            }

            try
            {
                String localizedHostPortType = crtHostPortType.getLongLocalizedString(getConsoleResource());
                // A null label means the type is none of the four known ones, so its toString text
                // is shown instead.
                if (localizedHostPortType != null)
                {
                    addElement(localizedHostPortType, crtHostPortType);
                }
                else
                {
                    // could not find it ... use generic name
                    addElement(crtHostPortType.toString(), crtHostPortType);
                }

                LogUtilities.log(this, "populate()", "hostPortType=" + crtHostPortType.toString());

            }
            catch (Exception e)
            {
                // could not find it ... use generic name
                addElement(crtHostPortType.toString(), crtHostPortType);
            }

        }

        // reselect what was passed in...
        if (selected != null && selected.length > 0)
        {
            setSelectedIds(selected);
        }
        else
        {
            // The default index is looked up, logged and selected when found;
            // with no FC-SF bean the lookup is done with null.
            int defaultSelIdx = getIdIndex(defaultSelBean);
            LogUtilities.log(this, "populate()", "default selected index="+defaultSelIdx);
            if (defaultSelIdx >= 0)
            {
                setSelectionInterval(defaultSelIdx, defaultSelIdx, null);
            }
        }
        LogUtilities.logExit(this, "populate() elements=" + size(), null);
    }
}
