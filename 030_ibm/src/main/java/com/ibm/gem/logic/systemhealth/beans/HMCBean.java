/*
 * Copies an HMC's identity, version, network, access settings and hardware figures into a bean for
 * JSON output and a localized CSV row. The constructor converts the numeric id to a string and the
 * address to its textual form. When toCSV builds the row, the private helpers turn the version, id
 * and access settings into display text. ntpEnabled is not read from the HMC; it stays false
 * unless setNtpEnabled is called before export.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.hardware.HMC;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class HMCBean extends HardwareResourceBean implements IExport {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as a string so getRoleCSV can compare it with "1" and "2".
     */
    @JSONSerializable
    private String HMCId;

    @JSONSerializable
    private HMC.HMCState state;

    @JSONSerializable
    private String majorVersion;

    @JSONSerializable
    private String minorVersion;

    @JSONSerializable
    private String hostName;

    @JSONSerializable
    private String ipAddress;

    @JSONSerializable
    private HMC.Location physicalLocation;

    @JSONSerializable
    private Constants.Enablement aosAccess;

    @JSONSerializable
    private Constants.Enablement wuiAccess;

    @JSONSerializable
    private Constants.Enablement cmdAccess;

    @JSONSerializable
    private int modemAccess;

    @JSONSerializable
    private String locationCode;

    @JSONSerializable
    private boolean ntpEnabled;

    @JSONSerializable
    private int ramSize;

    @JSONSerializable
    private int diskSize;

    @JSONSerializable
    private String machineModel;

    @JSONSerializable
    private String machineType;

    /**
     * getIpAddress must return a non-null value, since its host address is taken here; an id of 1
     * becomes HMCId "1".
     */
    public HMCBean(HMC hmc) {
        super(hmc);
        this.HMCId = String.valueOf(hmc.getId());
        this.state = hmc.getState();
        this.majorVersion = hmc.getMajorVersion();
        this.minorVersion = hmc.getMinorVersion();
        this.hostName = hmc.getHostName();
        this.ipAddress = hmc.getIpAddress().getHostAddress();
        this.physicalLocation = hmc.getPhysicalLocation();
        this.aosAccess = hmc.getAosAccess();
        this.wuiAccess = hmc.getWuiAccess();
        this.cmdAccess = hmc.getCmdAccess();
        this.locationCode = hmc.getLocationCode();
        this.diskSize = hmc.getDiskMemory();
        this.ramSize = hmc.getRamMemory();
        this.machineModel = hmc.getMachineModel();
        this.machineType = hmc.getMachineType();
    }

    public String getHMCId() {
        return HMCId;
    }

    public HMC.HMCState getState() {
        return state;
    }

    public String getMajorVersion() {
        return majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public HMC.Location getPhysicalLocation() {
        return physicalLocation;
    }

    public String getHostName() {
        return hostName;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Constants.Enablement getAosAccess() {
        return aosAccess;
    }

    public Constants.Enablement getWuiAccess() {
        return wuiAccess;
    }

    public Constants.Enablement getCmdAccess() {
        return cmdAccess;
    }

    public int getModemAccess() {
        return modemAccess;
    }

    public int getRamSize() {
        return this.ramSize;
    }

    public int getDiskSize() {
        return this.diskSize;
    }

    public String getMachineModel() {
        return this.machineModel;
    }

    public boolean isNtpEnabled() {
        return ntpEnabled;
    }

    public void setNtpEnabled(boolean ntpEnabled) {
        this.ntpEnabled = ntpEnabled;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getMachineType() {
        return machineType;
    }

    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add(this.hostName);
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
		resource.add(getMajorVersionCSV());
		resource.add(this.minorVersion);
        resource.add(this.ipAddress);
        resource.add(getRoleCSV());
        resource.add(parseAccess(this.aosAccess));
        resource.add(parseAccess(this.wuiAccess));
        resource.add(parseAccess(this.cmdAccess));
        resource.add(this.locationCode);
        resource.add(diskSize + "");
        resource.add(this.ramSize + "");
        resource.add(this.machineModel);
        resource.add(this.machineType);
        resource.add(Bundles.getString(GemBundles.Export, this.ntpEnabled ? "enabled" : "disabled"));
        return CSVConverter.toCSV(resource);
	}

	/**
	 * Prefixes the major version with R, e.g. "9" becomes "R9"; a null version gives "Rnull"
	 * through string concatenation.
	 */
	private String getMajorVersionCSV() {
		return "R" + this.majorVersion;

	}

    /**
     * Id "1" maps to the hmcP bundle text and "2" to hmcS, each formatted with the id as argument;
     * any other id shows "-".
     */
    private String getRoleCSV() {
        String role = "-";
        if (this.HMCId.equals("1")) {
            role =  Bundles.getString(GemBundles.Export, "hmcP", this.HMCId);
        } else if (this.HMCId.equals("2")) {
            role = Bundles.getString(GemBundles.Export, "hmcS", this.HMCId);
        }
        return role;
    }

    /**
     * Serves the aos, wui and cmd settings alike. Enabled and disabled map to their bundle text
     * and any other Enablement value to "unknown"; a null value throws NullPointerException from
     * the switch.
     */
    private String parseAccess(Constants.Enablement aosAccess) {
        switch (aosAccess) {
        case enabled:
            return Bundles.getString(GemBundles.Export, "enabled");
        case disabled:
            return Bundles.getString(GemBundles.Export, "disabled");
        default:
            return Bundles.getString(GemBundles.Export, "unknown");
        }
    }

}
