/*
 * Lists the host attachments of a storage unit in a two-column table so the user can choose which
 * ones a volume group uses. The hashtable populate resolves the volume group and asks the
 * configuration advisor for its compatible host types. It then passes the first type's logical
 * block size and address discovery to the second populate. That method clears the table and keeps
 * only attachments whose ports all match those values and carry no volume group. It also fetches
 * the attachments already bound to the volume group, and adds those bound ones first, followed by
 * the remaining available ones.
 */
package com.ibm.storage.console.ess.cfg.hosts;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.constants.CfgMessageConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NICAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class HostAttachmentsTableModel extends EssTableModel
{

    /**
     * Constructor for HostAttachmentsTableModel
     */
    public HostAttachmentsTableModel(EssDomainManager manager, ConsoleResource consoleResource) throws ConsoleException
    {
        // buildTable must run after setConsoleResource because the column headers are read from
        // that resource.
        super(manager, true, null);
        LogUtilities.logEntry(this, "HostAttachmentsTableModel", "ctor");
        setConsoleResource(consoleResource);
        buildTable();
        LogUtilities.logExit(this, "HostAttachmentsTableModel", "ctor");
    }

    /*
     * Reads the ESS id and the volume group id from the given table and
     * populates with the host attachments compatible with that volume group.
     */
    /**
     * @param hashTable
     * @throws ConsoleException
     */
    public void populate(Hashtable hashTable) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate", "( hashTable )");

        // Both the storage unit id and the volume group id come from fixed keys in the table
        // supplied by the caller.
        NIESSID essId = (NIESSID) hashTable.get("CURRENT_SELECTIONS_USR.ESSID");

        // Wrapped in a one-element array because the volume group query takes an array of ids.
        NIVolumeGroupID[] volGrpId = new NIVolumeGroupID[1];
        volGrpId[0] = (NIVolumeGroupID) hashTable.get("PARAMETER_VOLGROUP_ID");

        NIConfigQueryResult result = null;
        try
        {
            result = this.getEssDomainManager().getNIServices(essId.getStorageFacility()).getLogicalConfigurationService()
                    .getVolumeGroups(volGrpId);
        }
        catch (NIServerException e)
        {
            LogUtilities.throwError(
                    this,
                    "populate( hashTable )",
                    EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        if (!result.isSuccessful())
        {
            LogUtilities.throwError(this, "populate( hashTable )", EssUtilities.createConsoleExceptionFromESSNIReturnCode(result.getCode(),
                    essId.toString()));
        }

        // Only the first resource is used, matching the single id that was queried.
        NIVolumeGroup volGroup = (NIVolumeGroup) result.getResourceList().get(0);

        NIConfigurationAdvisor nica = getEssDomainManager().getConfigurationAdvisor(essId);
        try
        {
            // get the compatible host types for the volume group type
            // and use the first one
            List hostTypes = nica.getCompatibleHostTypes(volGroup.getType());
            // When there is no compatible host type, the table is left as it was and no error is
            // raised.
            if (null != hostTypes && hostTypes.size() > 0)
            {
                NIHostType ht = (NIHostType) hostTypes.get(0);
                //populate with attachments of the same type - blocksize
                populate(essId, ht.getLogicalSize(), ht.getAddressDiscovery(), volGrpId[0]);
            }
        }
        catch (NICAException ex)
        {
            LogUtilities.throwError(this, "populate( hashTable )", EssUtilities.createConsoleExceptionfromNICAException(ex));

        }

        LogUtilities.logExit(this, "populate", "( hashTable )");
    }

    /**
     * @param essId
     * @param logicalBlockSize
     * @param addressingMode
     * @param volGrpId
     * @throws ConsoleException
     */
    public void populate(NIESSID essId, int logicalBlockSize, int addressingMode, NIVolumeGroupID volGrpId) throws ConsoleException
    {
        LogUtilities.logEntry(this, "populate", "( essId, volGrpType, volGrpId )");

        // save user selection before clear table...
        returnSelectedIDs();
        // Clearing happens before the essId check, so a call with a null essId leaves the table
        // empty.
        if (getRowCount() != 0)
            removeAllRows();

        // if essId is null, don't continue, display an error instead
        if (null == essId)
        {
            // The error is passed to logError and the method returns, leaving the table empty.
            LogUtilities.logError(this, "populate( essId, logicalBlockSize, addressingMode, volGrpId )", new ConsoleException(
                    CfgMessageConstants.QUERY_UNSUCCESSFUL_EXCEPTION));
            return;
        }

        // get the NICA corresponding to the ESS
        NIConfigurationAdvisor nica = this.getEssDomainManager().getConfigurationAdvisor(essId);
        List allHAList = null;
        NIImageHostAttachment[] allHAs = null;
        List selHAs = null;
        List availHAs = new ArrayList();

        try
        {
            allHAList = nica.getImageHostAttachments(essId);
            // The array copy is the form getHostAttachments takes below; the List is kept for the
            // availability scan.
            allHAs = (NIImageHostAttachment[]) allHAList.toArray(new NIImageHostAttachment[0]);

            // get compatible host attachments only
            Iterator iterAllHa = allHAList.iterator();
            while (iterAllHa.hasNext())
            {
                NIImageHostAttachment ha = (NIImageHostAttachment) iterAllHa.next();
                Vector vSHP = ha.getSCSIHostPorts();

                // An attachment starts as available and is dropped at the first port that fails a
                // test, so one with no ports stays available. Example: ports with block sizes 512
                // and 520 checked against a requested 512 fail on the second port.
                boolean bHaAvailable = true;
                for (int i = 0; i < vSHP.size(); i++)
                {
                    NISCSIHostPort shp = (NISCSIHostPort) vSHP.get(i);
                    // exclude HA with assigned volume groups or incompatible block size
                    // or different addressing method
                    if (shp.getVolumeGroup() != null || shp.getLogicalBlockSize() != logicalBlockSize 
                        || shp.getAddressDiscovery() != addressingMode)
                    {
                        bHaAvailable = false;
                        break;
                    }
                }
                if (bHaAvailable)
                {
                    availHAs.add(ha);
                }
            }

            // Without a volume group id no attachment counts as selected, and only the available
            // ones are listed.
            if (null != volGrpId)
            {
                // query for matched host attachements(selected)
                selHAs = nica.getHostAttachments(allHAs, volGrpId);
            }
        }
        catch (NIServerException e)
        {
            e.printStackTrace();
            LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNIServerException(e));
        }
        catch (NICAException e)
        {
            e.printStackTrace();
            LogUtilities.throwError(this, "populate", EssUtilities.createConsoleExceptionfromNICAException(e));
        }

        // add selected HA
        List selHABeansList = new ArrayList();
        if (null != selHAs)
        {
            for (int i = 0; i < selHAs.size(); i++)
            {
                NIImageHostAttachment selHA =  (NIImageHostAttachment) selHAs.get(i);
                if(null == selHA)
                    LogUtilities.throwError(this, "populate",new ConsoleException(ConsoleConstants.FATAL_ERROR,"null selected HA in query result"));
                    
                NIImageHostAttachmentBean bean = new NIImageHostAttachmentBean(selHA);
                selHABeansList.add(bean);
                // Attachments bound to the volume group are added first, so they head the table.
                super.addRow(getHostAttachmentRow(selHA), bean);
            }
        }

        // add available HA, check duplicates
        for (int i = 0; i < availHAs.size(); i++)
        {
            NIImageHostAttachment availHA = (NIImageHostAttachment) availHAs.get(i);
            boolean bDuplicatedHA = false;
            if (null != selHAs)
            {
                for (int j = 0; j < selHAs.size(); j++)
                {
                    NIImageHostAttachment selHA = (NIImageHostAttachment) selHAs.get(j);
                    // Identifiers are compared with equals, so an attachment that is both bound
                    // and available is listed once. Example: available B and C with bound B gives
                    // the rows B, C rather than B, B, C.
                    if (availHA.getIdentifier().equals(selHA.getIdentifier()))
                    {
                        bDuplicatedHA = true;
                        break;
                    }
                }
            }
            if (!bDuplicatedHA)
                super.addRow(getHostAttachmentRow(availHA), new NIImageHostAttachmentBean(availHA));
        }

        LogUtilities.logExit(this, "populate", "( essId, volGrpType, volGrpId )");
    }

    /**
     * Builds the table
     */
    protected void buildTable() throws ConsoleException
    {
        LogUtilities.logEntry(this, "buildTable", "()");

        createColumns();

        LogUtilities.logExit(this, "buildTable", "()");
    }

    /**
     * Helper method to create the table columns
     * 
     * @throws ConsoleException
     */
    protected void createColumns() throws ConsoleException
    {
        LogUtilities.logEntry(this, "createColumns", "()");

        // The column order here must match the cell order built in getHostAttachmentRow.
        Vector columns = new Vector();
        EssTableColumn col = null;

        // Host Attachment ID col-0
        col = new EssTableColumn(getConsoleResource().getString("LAB_HS_HOST_ATTACHMENT_ID"), 0, false);
        columns.addElement(col);

        // Host Type col-1
        col = new EssTableColumn(getConsoleResource().getString("LAB_HS_HOST_TYPE"), 0, false);
        columns.addElement(col);

        super.setColumns(columns);

        LogUtilities.logExit(this, "createColumns", "()");
    }

    /**
     * return table row as Vector
     * 
     * @param ihpGrp
     *            the host attachment
     * @return Vector, a row of the table
     */
    private Vector getHostAttachmentRow(NIImageHostAttachment ihpGrp)
    {
        EssTableStringCellInfo haID = null;
        EssTableStringCellInfo haType = null;
        // Cells are added in column order: the identifier first, then the host type string.
        Vector row = new Vector();

        // Host Attachment ID col-0
        haID = new EssTableStringCellInfo(ihpGrp.getIdentifier());
        row.add(haID);

        // Host Type col-1
        haType = new EssTableStringCellInfo(ihpGrp.getHostTypeString());
        row.add(haType);

        return row;
    }

}
