/*
 * Turns a cached power supply unit into a serializable bean for JSON display and CSV export. The
 * constructor copies the id, state, EPLD status, serial number and location code, and derives the
 * frame from the display id. Input power phase and local or remote power control are not read from
 * the unit. The caller must supply them through their setters before calling toCSV, which uses
 * both.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.PSUDwr;
import com.ibm.gem.cache.resource.hardware.StorageSystem;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;

import java.util.LinkedList;
import java.util.List;

public class PSUDwrBean extends HardwareResourceBean implements IExport {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private int upsId;
    @JSONSerializable
    private PSUDwr.PSUDwrState state;
    @JSONSerializable
    private int epldStatus;
    @JSONSerializable
    private String serialNumber;
    @JSONSerializable
    private int frame;
    @JSONSerializable
    private StorageSystem.InputPowerPhase inputPowerPhase;
    @JSONSerializable
    private StorageSystem.PowerControlMode localOrRemote;
    @JSONSerializable
    private String locationCode;

    public PSUDwrBean(PSUDwr ups) {
        super(ups);
        this.upsId = ups.getUpsId();
        this.state = ups.getState();
        // The frame is parsed from the display id with the same helper IOPortBean uses for its
        // frame id.
        this.frame = HardwareResource.extractRackIdFromDisplayId(ups.getDisplayID());
        this.epldStatus = ups.getEpldStatus();
        this.serialNumber = ups.getSerialNumber();
        this.locationCode = ups.getLocationCode();
    }

    public int getUpsId() {
        return upsId;
    }

    public PSUDwr.PSUDwrState getState() {
        return state;
    }

    public int getEpldStatus() {
        return epldStatus;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Static accessor for the serialization constant; the value is the same for every unit.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Column order: unit id, frame, localized input power phase, state, the "epldState" bundle
     * entry filled with the numeric EPLD status, the "local" or "remote" label, serial number,
     * location code. Each label falls back to "-" when the bundle has no entry for it.
     */
    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add("" + upsId);
        resource.add("" + this.frame);
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, inputPowerPhase.toString(), "-"));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export, "epldState", "-", epldStatus));
        // Only local_only maps to "local"; every other power control mode is exported as "remote".
        resource.add(GemBundles.getStringWithDefault(GemBundles.Export,
                localOrRemote.equals(StorageSystem.PowerControlMode.local_only) ? "local" : "remote", "-"));
        resource.add(serialNumber);
        resource.add(locationCode);

        return CSVConverter.toCSV(resource);

    }

    public void setInputPowerPhase(StorageSystem.InputPowerPhase inputPowerPhase) {
        this.inputPowerPhase = inputPowerPhase;
    }

    public StorageSystem.InputPowerPhase getInputPowerPhase() {
        return inputPowerPhase;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public StorageSystem.PowerControlMode getLocalOrRemote() {
        return localOrRemote;
    }

    public int getFrame() {
        return frame;
    }

    public void setLocalOrRemote(StorageSystem.PowerControlMode localOrRemote) {
        this.localOrRemote = localOrRemote;
    }
}
