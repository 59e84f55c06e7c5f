/*
 * Builds the header cells and the single row of values for the verification step that summarises
 * an iSeries express configuration. The static getColumnsAttributes produces fifteen header cells,
 * which the constructor passes to the superclass. setValuesAttributes reads the resulting volume
 * settings and the host and port settings from the page model, which it casts to
 * ExpressConfigModel. It builds fifteen value cells in the same order as the headers and hands
 * them to setColumnValues. When no host is being defined, the host-related cells fall back to a
 * "none specified" label, to 0 or to an empty string.
 */
package com.ibm.storage.console.ess.cfg.expressconfig;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.adaptor.EssPageModel;
import com.ibm.storage.console.ess.cfg.hosts.HostPortTypeBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.ca.NIEnterpriseHostPortGroup;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeTypeAS400Protected;
import com.ibm.storage.ess.ni.option.config.NIRaidType;

import java.util.Hashtable;
import java.util.Vector;

/**
 * <p>Title: ExpressConfigWizardISeriesVerificationTableModel </p> <p>Description:
 * This class creates the column and populate the model for the verification step of
 * iSeries volume. </p>
 */

public class ExpressConfigWizardISeriesVerificationTableModel extends ExpressConfigWizardVerificationTableModel
{

    /**
     * Constructor for this class
     * @param domainManager The domain manager
     * @param resource The console  resource
     */
    public ExpressConfigWizardISeriesVerificationTableModel(EssDomainManager domainManager,
                                                            ConsoleResource resource) throws ConsoleException {
        // getColumnsAttributes must be static because it is evaluated as a constructor argument
        // before the superclass, and therefore this object, exists.
        super(domainManager, getColumnsAttributes(resource), resource);
        LogUtilities.log(this, "ExpressConfigWizardISeriesVerificationTableModel()", null);
        // The resource is also stored on this instance because setValuesAttributes resolves its
        // RAID-type, volume-type and volume-size labels through getConsoleResource.
        setConsoleResource(resource);
    }

    /**
     * This method creates the column headers of this table
     *
     * @param resource The console resource
     * @return Vector A vector of <code>EssTableStringCellInfo</code>
     */
    public static Vector getColumnsAttributes(ConsoleResource resource)
    {
        // There is no instance here, so the class name is passed as a string in place of this for
        // logging.
        LogUtilities.logEntry("ExpressConfigWizardISeriesVerificationTableModel", "getColumnAttributes()", "");

        // The order of these fifteen cells defines the column order, and setValuesAttributes must
        // add its values in exactly the same sequence.
        Vector attributes = new Vector();
        EssTableStringCellInfo stringCell = null;

        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_VOLUME_COLUMN"));
        attributes.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_RAID_TYPE_COLUMN"));
        attributes.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_AMOUNT_STORAGE_COLUMN"));
        attributes.addElement(stringCell);

        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_VOLUME_TYPE_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_VOLUME_NUMBER_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_VOLUME_SIZE_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_NICKNAMES_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_VOLUME_GROUP_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_VOLUME_NUMBER_GROUP_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_HOST_SYSTEM_TYPE_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_HOST_NICKNAME_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_HOST_IDENTIFIER_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_QTY_HOST_PORTS_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_HOST_PORT_TYPE_COLUMN"));
        attributes.addElement(stringCell);
        stringCell = new EssTableStringCellInfo(resource.getString("RLB_EXP_CFG_WZD_VERIFICATION_ISERIES_HOST_PORTS_GROUPED_COLUMN"));
        attributes.addElement(stringCell);

        LogUtilities.logExit("ExpressConfigWizardISeriesVerificationTableModel", "getColumnAttributes()", "" + attributes);

        return attributes;
    }


    /**
     * This method sets the value for each of the columns
     *
     * @param pageModel The express configuration page model
     * @param valueList The value list
     * @throws com.ibm.storage.console.ConsoleException
     */
    public void setValuesAttributes(EssPageModel pageModel, Hashtable valueList) throws ConsoleException
    {
        LogUtilities.logEntry(this, "setValuesAttributes()", "valueList = " + valueList);

        Vector values = new Vector();
        EssTableStringCellInfo stringCell = null;
        String strColumnValue = "";
        String keyLabel = "";
        // The cast requires the page model to be an ExpressConfigModel; any other EssPageModel
        // fails here with a ClassCastException.
        ExpressConfigModel model = (ExpressConfigModel)pageModel;

        // Set volume type
        String volume = "";
        // The first column, headed as the volume column, shows the name of the resulting volume
        // type.
        volume = model.getResultingVolumeTypeName();
        stringCell = new EssTableStringCellInfo(volume);
        values.addElement(stringCell);

        // Set RAID Type
        NIRaidType raidType = model.getResultingRaidType();
        // Options are shown through a resource key derived from the option object, which is then
        // resolved to localized text.
        keyLabel = EssUtilities.getNIOptionLabelKey(raidType);
        strColumnValue = getConsoleResource().getString(keyLabel);
        stringCell = new EssTableStringCellInfo(strColumnValue);
        values.addElement(stringCell);

        // set amount of storage
        NIAs400VolumeSize volumeSize = model.getISeriesStepBean().getVolumeSize();

        int volumeNumber = model.getResultingVolumeQuantity();
        // Total storage is the volume count times the per-volume binary size, computed as a
        // double; for example, 4 volumes of 8.5 GB give 34.0, displayed as "34.0" by
        // Double.toString.
        double qtyStorage = volumeNumber * volumeSize.getStorageBinaryGB();
        stringCell = new EssTableStringCellInfo(Double.toString(qtyStorage));
        values.addElement(stringCell);

        // Set volume type
        NIFBVolumeType volumeType = model.getISeriesStepBean().getVolumeType();
        // Only the AS400 protected option is labelled protected; every other volume type is
        // labelled unprotected.
        if (volumeType.equals(NIFBVolumeTypeAS400Protected.Option))
        {
           keyLabel = "RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_TYPE_PROTECTED";
        }
        else
        {
            keyLabel = "RLB_EXP_CFG_WZD_ISERIESSTEP_VOLUME_TYPE_UNPROTECTED";
        }
        strColumnValue = getConsoleResource().getString(keyLabel);
        stringCell = new EssTableStringCellInfo(strColumnValue);
        values.addElement(stringCell);

        // set volume number
        stringCell = new EssTableStringCellInfo(Integer.toString(volumeNumber));
        // The volume count reuses the value already read for the storage calculation, so both
        // columns agree.
        values.addElement(stringCell);

        // A custom volume size has no option label, so its size column is left as an empty string,
        // while predefined sizes show their localized label.
        if (!(volumeSize instanceof NIAs400VolumeSizeCustom))
        {
            keyLabel = EssUtilities.getNIOptionLabelKey(volumeSize);
        } else
        {
            keyLabel = null;
        }
        if (keyLabel !=null)
        {
            strColumnValue = getConsoleResource().getString(keyLabel);
        }
        else
        {
            strColumnValue = "" ;
        }
        stringCell = new EssTableStringCellInfo(strColumnValue);
        values.addElement(stringCell);

        // Set volumes nickname
        String volumesNickname = model.getResultingVolumeNicknamesInterval();
        // The nickname column shows the interval string the model derives for the resulting volume
        // nicknames, not a list of individual names.
        stringCell = new EssTableStringCellInfo(volumesNickname);
        values.addElement(stringCell);

        // Set volume group for this host
        String volGroup = "";
        // Without a host definition there is no volume group to report, so the localized "none
        // specified" label is shown.
        if (model.isDefineHost())
        {
            volGroup = model.getResultingVolumeGroupName();
        }
        else
        {
            volGroup = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        }
        stringCell = new EssTableStringCellInfo(volGroup);
        values.addElement(stringCell);

        // set number of volume in this group
        int volumeNumberGroup = 0;
        // The count stays 0 when no host is being defined, matching the "none specified" group
        // name.
        if (model.isDefineHost())
        {
            volumeNumberGroup = model.getResultingNumberOfVolumesInGroup();
        }
        stringCell = new EssTableStringCellInfo(Integer.toString(volumeNumberGroup));
        values.addElement(stringCell);

        // set Host System Type
        String hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        // The host type is reported only when a host is being defined and a current host exists.
        if (model.isDefineHost() && model.getCreateHostModel().getCurrentHost() != null)
        {
            String temp = model.getCreateHostModel().getHostType().getLocalizedDescriptionAndAbrv(model.getConsoleResource());
            // A blank or null localized description keeps the "none specified" label rather than
            // showing an empty cell.
            if (temp !=null && temp.trim().compareTo("")!=0){
                hostStr = temp;
            }
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        values.addElement(stringCell);

        // set Host nickname
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        if (model.isDefineHost() && model.getCreateHostModel().getCurrentHost() != null)
        {
            hostStr = model.getCreateHostModel().getCurrentHost().getUserName();
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        values.addElement(stringCell);

        // set host identifiers
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        // The isEmpty check means identifiers are listed only when at least one host port group
        // exists.
        if (model.isDefineHost() && !model.getPortNamesStepBean().getHostPortGroups().isEmpty() )
        {
            StringBuffer identifiers = new StringBuffer();
            for (int idx = 0; idx< model.getPortNamesStepBean().getHostPortGroups().size(); idx++)
            {
                // Each group's identifier is followed by a newline, so the result also ends with
                // one; two groups give "first\nsecond\n".
                identifiers.append( ( (NIEnterpriseHostPortGroup)model.getPortNamesStepBean().getHostPortGroups().get(idx)).getIdentifier());
                identifiers.append("\n");
            }
            hostStr = identifiers.toString();
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        values.addElement(stringCell);

        // set Qty of Host Port
        int nbOfPorts = 0;
        if (model.isDefineHost())
        {
            // The port quantity comes from the host ports step bean, but only when a current host
            // exists; otherwise it is 0.
            nbOfPorts = (model.getCreateHostModel().getCurrentHost() != null)? model.getCreateHostModel().getHostPortsStepBean().getQuantity():0;

        }
        stringCell = new EssTableStringCellInfo(nbOfPorts +"");
        values.addElement(stringCell);

        // set Host Port Type
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        if (model.isDefineHost() && model.getCreateHostModel().getCurrentHost() != null
            && !model.getPortNamesStepBean().getHostPortGroups().isEmpty())
        {
            // Only the first host port group's port type is shown, and the isEmpty check in the
            // condition guards this get(0).
            HostPortTypeBean bean = new HostPortTypeBean(((NIEnterpriseHostPortGroup)model.getPortNamesStepBean().getHostPortGroups().get(0)).getHostPortType());
            hostStr = bean.getLongLocalizedString(model.getConsoleResource());
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        values.addElement(stringCell);

        // GET Volume Port Grouped
        hostStr = model.getConsoleResource().getString("LAB_OSV_CR_MOD_VERIF_NONE_SPECIFIED");
        if (model.isDefineHost() && model.getCreateHostModel().getCurrentHost() !=null)
        {
            // The group-ports flag of the host ports step bean selects the localized yes or no
            // label.
            if ((model.getCreateHostModel().getHostPortsStepBean()).isGroupPorts() )
            {
               hostStr = model.getConsoleResource().getString("LAB_YES_STRING");
            }
            else
            {
               hostStr = model.getConsoleResource().getString("LAB_NO_STRING");
            }
        }
        stringCell = new EssTableStringCellInfo(hostStr);
        values.addElement(stringCell);
        // The values are handed over as one row whose positions must line up with the fifteen
        // headers from getColumnsAttributes.
        setColumnValues(values);

        LogUtilities.logExit(this, "setValuesAttributes()", null);
    }

}
