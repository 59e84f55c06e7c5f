/*
 * Represents a rack (frame) for JSON display and CSV export, splitting its MTMS into type, model
 * and sequence to build a frame id. When asked to, the constructor gathers every hardware alert in
 * the rack's subtree by walking it recursively through collectAlerts. Only the number and alerts
 * are marked for JSON serialization, so the frame id and location appear only in the CSV row.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.ConciseProperty;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HardwareResource;
import com.ibm.gem.cache.resource.hardware.Rack;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.logic.systemhealth.HardwareAlert;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean object representing an IBM Rack (Frame)
 */
public class RackBean extends HardwareResourceBean implements IExport {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private int number;
    private String frameID;
    private String location;
    private String type;
    private String model;
    private String sequence;
    @ConciseProperty
    @JSONSerializable
    private List<HardwareAlertBean> alerts;

    /**
     * Walks the tree depth-first in pre-order: a resource's own alerts are appended before any of
     * its children's, and children are visited in list order. Alerts go into the caller's list,
     * which must be non-null; null alert lists and null child lists are skipped.
     */
    public static void collectAlerts(HardwareResource hwr, List<HardwareAlertBean> alerts) {
        List<HardwareAlert> alertsOnHwr = hwr.getAlerts();
        if (alertsOnHwr != null) {
            for (HardwareAlert alert : alertsOnHwr) {
                alerts.add(alert.getBean());
            }
        }

        List<HardwareResource> children = hwr.getChildren();
        if (children != null) {
            for (HardwareResource child : children) {
                collectAlerts(child, alerts);
            }
        }
    }

    public RackBean(Rack rack, boolean collectAlerts) {
        super(rack);
        this.number = rack.getRackId();

        // break out mtms to form embedded rack frameID/serial number
        NIMtmsParser mtmsObject = new NIMtmsParser(rack.getMtms());
        this.type = mtmsObject.getType();
        this.model = mtmsObject.getModel();
        this.sequence = mtmsObject.getSequence();
        // With type T, model M and sequence S this gives "IBM.T-M-S".
        this.frameID = "IBM." + type + "-" + model + "-" + sequence;
        this.location = rack.getLocationCode();

        // alerts is never null: passing false leaves an empty list in the field.
        List<HardwareAlertBean> alerts = new ArrayList<HardwareAlertBean>();
        if (collectAlerts) {
            collectAlerts(rack, alerts);
        }

        this.alerts = alerts;
    }

    public List<HardwareAlertBean> getAlerts() {
        return alerts;
    }

    public void setAlerts(List<HardwareAlertBean> alerts) {
        this.alerts = alerts;
    }

    /**
     * Column order: frame id, rack number, location code.
     */
    @Override
    public String toCSV() {
        List<String> resource = new LinkedList<String>();
        resource.add("" + frameID);
        resource.add("" + number);
        resource.add("" + location);

        return CSVConverter.toCSV(resource);
    }
}
