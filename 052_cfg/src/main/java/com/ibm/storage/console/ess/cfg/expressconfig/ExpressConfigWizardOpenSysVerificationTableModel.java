/*
 * Builds the verification table for the open systems path of the express configuration wizard. The
 * constructor passes fifteen header cells from getColumnsAttributes to the superclass.
 * setValuesAttributes later reads an ExpressConfigModel and builds fifteen value cells in the same
 * order, then hands them to setColumnValues. A value cell is matched to its header only by
 * position, so both vectors must be kept in step when a column is added, removed or moved. Most
 * host-related columns show the localized "none specified" label unless isDefineHost is true and
 * the needed host or port data is present.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostPortTypeBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Hashtable;
import java.util.Vector;

public class ExpressConfigWizardOpenSysVerificationTableModel extends ExpressConfigWizardVerificationTableModel
{

    /**
     * Constructor
     * @param mgr - instance of EssDomainManager
     * @param res - resource
     */
    public ExpressConfigWizardOpenSysVerificationTableModel(EssDomainManager mgr, ConsoleResource res) throws ConsoleException
    {
        // The headers come from a static method because nothing on this instance can be used
        // before the superclass constructor runs, so the resource must be passed in directly.
        super(mgr, getColumnsAttributes(res), res);
        
        com.ibm.storage.console.util.LogUtilities.log(this, "ExpressConfigWizardZSeriesVerificationTableModel()", null);
        
        // Stores the resource on this model; setValuesAttributes later reads it through
        // getConsoleResource() to translate the RAID type label key.
        setConsoleResource(res);
    }

    /**
     * Gets Column attributes names
     * @param res ConsoleResource
     * @return Vector - EssTableStringCellInfo
     */
    static public Vector getColumnsAttributes(ConsoleResource res)
    {
        // The position of each cell in this vector is its column index, as the index comments
        // below record, and setValuesAttributes adds its values in this same order.
        Vector cells = new Vector();
        com.ibm.storage.console.util.LogUtilities.logEntry("ExpressConfigWizardZSeriesVerificationTableModel", "getColumnsAttributes", null);
        EssTableStringCellInfo stringCell = null;
        // ATTRIBUTE_COLUMN_NAME = 0
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_VERIF_VOL_TYPE"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_RAID_TYPE = 1
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_VERIF_STEP_RAID_TYPE"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_AMOUNT_STORADGE = 2
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_AMOUNT"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_SIZE_VOLUME = 3
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_VOL_SIZE"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_NUMBER_VOLUME = 4
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_ZSERIES_VERIF_STEP_VOL_NO"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_VOLUME_NICKNAMES = 5
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_VERIF_VOL_NICKNAMES"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_VOLUME_GROUP_NAMES = 6
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_GROUPVOLUMES_VOLUME_GROUP_NAME_TITLE"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_NUMBER_VOLUME_GROUP = 7
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_NO_VOL_GROUP"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_HOST_TYPE = 8
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_HOST_SYS_TYPE"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_HOST_NICKNAMES = 9
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_HOST_NICK"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_HOST_IDENTIFIER = 10
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_HOST_IDENTIF"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_NUMBER_OF_PORTS = 11
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_QTY_HOST_PORTS"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_SELECT_PORT_TYPE = 12
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_HOST_PORT_TYPE"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_GROUP_PORTS = 13 Do you want to group ports?
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_OPEN_SYSTEMS_VERIF_STEP_HOST_PORTS_GROUP"));
        cells.addElement(stringCell);
        // ATTRIBUTE_COLUMN_NUMBER_WWPN = 14 World Wide Port Names
        stringCell = new EssTableStringCellInfo(res.getString("RLB_EXP_CFG_WZD_VERIF_NUMBER_OF_WWPN"));
        cells.addElement(stringCell);
        
        com.ibm.storage.console.util.LogUtilities.logExit("ExpressConfigWizardZSeriesVerificationTableModel", "getColumnsAttributes", null);
        return cells;
    }

    /**
     * Fills the column values from the wizard model.
     * @param pageModel ExpressConfigModel
     * @param valueList Hashtable
     */
    public void setValuesAttributes(EssPageModel pageModel, Hashtable valueList) throws ConsoleException
    {
        com.ibm.storage.console.util.LogUtilities.logEntry(this, "setValuesAttributes", "valueList = " + valueList);
        
        // The page model must be an ExpressConfigModel; any other EssPageModel makes this cast
        // throw ClassCastException before any cells are built.
        ExpressConfigModel model = (ExpressConfigModel)pageModel;
        
        Vector propValues = new Vector();
        EssTableStringCellInfo stringCell = null;

        // Volume type
        stringCell = new EssTableStringCellInfo(model.getConsoleResource().getString("RLB_EXP_CFG_WZD_STANDARD_OPEN_SYSTEM_FB"));     
        propValues.addElement(stringCell);

        String strColumnValue = "";
        String keyLabel = "";
        
        // RAID type
        NIRaidType raidType = model.getOpenSysVolCreationStepBean().getRaidType();
        // The RAID type is turned into a resource key first and then looked up as a localized
        // string, so the cell shows the translated name rather than the option object.
        keyLabel = EssUtilities.getNIOptionLabelKey(raidType);
        strColumnValue = getConsoleResource().getString(keyLabel);
        stringCell = new EssTableStringCellInfo(strColumnValue);
        propValues.addElement(stringCell);
        
        int volSize = model.getOpenSysVolCreationStepBean().getVolSize();
        int volQuantity = model.getOpenSysVolCreationStepBean().getVolQuantity();
        // The total storage is the product of the volume size and the volume count, using the same
        // units as the size column. For example, a size of 10 and a quantity of 8 shows 80 here.
        int storageUsed = (volSize * volQuantity);
        
        // Amount of storage to configure
        stringCell = new EssTableStringCellInfo(Integer.toString(storageUsed));
        propValues.addElement(stringCell);
        
        // Size of each volume
        stringCell = new EssTableStringCellInfo(Integer.toString(volSize));
        propValues.addElement(stringCell);
       
        // Amount of volumes
        stringCell = new EssTableStringCellInfo(Integer.toString(volQuantity));
        propValues.addElement(stringCell);
        
        // Volume nicknames
        stringCell = new EssTableStringCellInfo(model.getResultingVolumeNicknamesInterval());
        propValues.addElement(stringCell);
        
        // Volume Group Name
        if (model.isDefineHost())
        {
            strColumnValue = model.getGroupVolumesStepBean().getVolumeGroupName();
        }
        else
        {
            strColumnValue = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        }
        stringCell = new EssTableStringCellInfo(strColumnValue);
        propValues.addElement(stringCell);
               
        // Number of volumes in group
        if (model.isDefineHost())
        {
            // The volume count in the group comes from the model's result, not from the
            // volQuantity read above.
            strColumnValue = Integer.toString(model.getResultingNumberOfVolumesInGroup());

        }
        else
        {
            strColumnValue = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        }
        stringCell = new EssTableStringCellInfo(strColumnValue);
        propValues.addElement(stringCell);
        
        // Open systems host type
        String hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        if (model.isDefineHost())
        {
            if (model.getCreateHostModel().getCurrentHost() != null)
            {
                String temp = model.getCreateHostModel().getHostType().getLocalizedDescriptionAndAbrv(model.getConsoleResource());
                // Trimming before the comparison means a description made only of spaces also
                // keeps the "none specified" label.
                if (temp != null && temp.trim().compareTo("") != 0)
                {
                    hostStr = temp;
                }
            }
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);
        
        // Open systems host nickname
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        // Checking isDefineHost first means the current host is looked up only when a host is
        // being defined.
        if (model.isDefineHost() && model.getCreateHostModel().getCurrentHost() != null)
        {
            hostStr = model.getCreateHostModel().getCurrentHost().getUserName();
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);

        // Open systems host identifier
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        if (model.isDefineHost() && !model.getPortNamesStepBean().getHostPortGroups().isEmpty())
        {
            // Each port group identifier is followed by a newline, including the last one. For
            // example, groups A and B produce "A\nB\n", which places one identifier per line in
            // the cell.
            StringBuffer identifiers = new StringBuffer();
            for (int idx = 0; idx < model.getPortNamesStepBean().getHostPortGroups().size(); idx++)
            {
                identifiers.append(((NIEnterpriseHostPortGroup)model.getPortNamesStepBean().getHostPortGroups().get(idx)).getIdentifier());
                identifiers.append("\n");
            }
            hostStr = identifiers.toString();
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);

        // Open systems quantity of host ports
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        // The port quantity is read whenever a current host exists, but it is displayed only when
        // a host is being defined. If a host is being defined and there is no current host, the
        // cell shows "0" instead of "none specified".
        int nbOfPorts = 0;
        if (model.getCreateHostModel().getCurrentHost() != null)
        {
            nbOfPorts = model.getCreateHostModel().getHostPortsStepBean().getQuantity();
        }
        if (model.isDefineHost())
        {
            hostStr = nbOfPorts + "";
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);
        
        // Open systems host port type
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        // All three conditions must hold before the host port groups are read. The get(0) call
        // relies on the isEmpty check that comes just before it.
        if (model.isDefineHost() && (model.getCreateHostModel().getCurrentHost() != null)
            && !model.getPortNamesStepBean().getHostPortGroups().isEmpty())
        {
            // Only the first port group's type is turned into the long localized text shown in
            // this cell.
            HostPortTypeBean bean = new HostPortTypeBean(((NIEnterpriseHostPortGroup) (model.getPortNamesStepBean().getHostPortGroups().get(0))).getHostPortType());
            hostStr = bean.getLongLocalizedString(model.getConsoleResource());
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);
        
        // Open system group host
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        if (model.isDefineHost() && (model.getCreateHostModel().getCurrentHost() != null))
        {
            // The group-ports flag is shown as a localized yes or no only when a host is being
            // defined and a current host exists.
            if (model.getCreateHostModel().getHostPortsStepBean().isGroupPorts())
            {
                hostStr = model.getConsoleResource().getString("LAB_YES_STRING");
            }
            else
            {
                hostStr = model.getConsoleResource().getString("LAB_NO_STRING");
            }
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);
        
        // Open systems number of WWPN
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        // This check also covers a null port names step bean. When the bean is null, the cell
        // keeps "none specified" instead of reading the WWPN count.
        if (model.isDefineHost() && (model.getPortNamesStepBean() != null))
        {
            int noOfWwpn = model.getPortNamesStepBean().getNumberOfWWPNS();
            // A WWPN count of zero or less keeps the "none specified" label, so only a positive
            // count is shown as a number.
            if (noOfWwpn > 0)
            {
                hostStr = Integer.toString(noOfWwpn);
            }
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        propValues.addElement(stringCell);

        // All fifteen value cells must be added before this call, in the same order as the header
        // cells, so each value lands under its own header.
        setColumnValues(propValues);

        com.ibm.storage.console.util.LogUtilities.logExit(this, "setValuesAttributes", null);
    }
}
