/*
 * Fills a single-selection list with the host attachments of one storage unit, optionally led by a
 * synthetic none-selected entry. populate saves the current selection and clears the list. It then
 * adds the optional entry and the attachments from HostUtilities, and finally reapplies the saved
 * selection.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Enumeration;
import java.util.Vector;

public class HostAttachmentsComboModel extends EssListModel
{

    /*
     * special flag to indicate to display the synthetic entry to the Combo.
     */
    private boolean displayNoneSelectedEntry;

    public HostAttachmentsComboModel(EssDomainManager domainManager) throws ConsoleException
    {
        super(domainManager);
        // single selection
        setSelectionMode(0);
    }

    public void setDisplayNoneSelectedEntry(boolean displayNoneSelectedEntry)
    {
        this.displayNoneSelectedEntry = displayNoneSelectedEntry;
    }

    public boolean isDisplayNoneSelectedEntry()
    {
        return displayNoneSelectedEntry;
    }

    public void populate(NIESSID essId) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate()", null);

        // Captured before removeAllElements clears the list, so it can be reapplied after the
        // rebuild.
        Comparable[] userSelections = getSelectedIds();

        removeAllElements();

        if(isDisplayNoneSelectedEntry())
        {
            NoneSelectedBean bean = null;
            // The none-selected bean needs an id even when there is no storage unit, so a new
            // NIESSID is built when essId is null.
            if (essId != null)
            {
                bean = new NoneSelectedBean(getConsoleResource(), essId);
            }
            else
            {
                bean = new NoneSelectedBean(getConsoleResource(),new NIESSID(""));
            }
            addElement(bean, bean);
        }
        
        // With a null essId the list holds at most the synthetic entry, and the saved selection is
        // not reapplied.
        if (null != essId)
        {
            Vector hostAttachments = HostUtilities.getHostAttachments(getEssDomainManager(), essId);

            Enumeration attachments = hostAttachments.elements();
            while (attachments.hasMoreElements())
            {
                HostAttachmentBean hostAttach = (HostAttachmentBean) attachments.nextElement();
                // Each row shows the attachment's name and keeps the bean as its id.
                addElement(hostAttach.getHostAttachment(), hostAttach);
            }

            if (userSelections != null)
            {
                setSelectedIds(userSelections);
            }
        }


        LogUtilities.logExit(this, "populate() elements=" + size(), null);
    }

}
