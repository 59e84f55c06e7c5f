/*
 * Converts a CapacityResource into a flat set of numbers for JSON output and CSV export. The
 * converting constructor reads each used, available and total figure from the resource. It passes
 * each one through CapacityUtils.getGiBMod1Capacity for the storage type implied by the capacity
 * type, then divides it by a base of 1000 or 1024. The no-argument constructor and the setters let
 * a caller fill the bean field by field instead. toCSV then chooses which of these fields to
 * write, depending on whether the capacity type is unassigned.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.CapacityResource;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.util.CapacityUtils;
import com.ibm.gem.util.ConversionUtils;

import java.util.LinkedList;
import java.util.List;

public class CapacityResourceBean extends JSONAble implements IExport {
    private static final long serialVersionUID = 1L;

    @JSONSerializable
    private CapacityResource.CapacityType capacityType;

    @JSONSerializable
    private double usedStandardCapacity;

    @JSONSerializable
    private double usedESECapacity;

    @JSONSerializable
    private double usedSfgCapacity;

    @JSONSerializable
    private double usedOverheadCapacity;

    @JSONSerializable
    private double availableCapacity;

    @JSONSerializable
    private double totalCapacity;

    @JSONSerializable
    private float overprovisionedIndicatorCapacity;

    /**
     * Leaves every field at its Java default (a null type and zero capacities) so a caller can
     * fill the bean through the setters.
     */
    public CapacityResourceBean() {

    }

    public CapacityResourceBean(CapacityResource capacityResource) {
        this.capacityType = capacityResource.getCapacityType();
        // Only ibmZ capacity is treated as ckd storage; every other type, unassigned included,
        // uses fb, and that choice drives both the CapacityUtils conversion and the divisor chosen
        // below.
        Constants.StorageType type = this.capacityType == CapacityResource.CapacityType.ibmZ
                ? Constants.StorageType.ckd : Constants.StorageType.fb;
        // Divisor applied after each conversion: a converted value of 2048 becomes 2.048 for ckd
        // but 2.0 for fb.
        int baseValue = type == Constants.StorageType.ckd ? 1000 : 1024;
        double value = 0.0;
        this.usedStandardCapacity = CapacityUtils.getGiBMod1Capacity(capacityResource.getUsedStandardCapacity(), type)
                / baseValue;
        this.usedESECapacity = CapacityUtils.getGiBMod1Capacity(capacityResource.getUsedESECapacity(), type) / baseValue;
        this.usedSfgCapacity = CapacityUtils.getGiBMod1Capacity(capacityResource.getUsedSfgCapacity(), type)
                / baseValue;
        this.usedOverheadCapacity = CapacityUtils.getGiBMod1Capacity(capacityResource.getUsedOverheadCapacity(), type)
                / baseValue;

        // Unassigned available space skips getGiBMod1Capacity and the divisor and goes straight
        // from MB to TiB through ConversionUtils, so its scale does not depend on the 1000 or 1024
        // base.
        if (capacityResource.getCapacityType() == CapacityResource.CapacityType.unassigned) {
            // available space (TiB)
            value = ConversionUtils.convertFromTo(capacityResource.getAvailableCapacity(),
                    ConversionUtils.ConversionsOptions.MB, ConversionUtils.ConversionsOptions.TiB);
            this.availableCapacity = value;
        } else {
            this.availableCapacity = CapacityUtils.getGiBMod1Capacity(capacityResource.getAvailableCapacity(), type)
                    / baseValue;
        }

        this.totalCapacity = CapacityUtils.getGiBMod1Capacity(capacityResource.getTotalCapacity(), type) / baseValue;
        // The overprovisioned figure is divided by the base without the CapacityUtils conversion,
        // and a float divided by an int stays a float, e.g. 512 over 1024 gives 0.5.
        this.overprovisionedIndicatorCapacity = capacityResource.getOverprovisionedIndicatorCapacity() / baseValue;
    }

    public CapacityResource.CapacityType getCapacityType() {
        return this.capacityType;
    }

    public double getUsedStandardCapacity() {
        return this.usedStandardCapacity;
    }

    public double getUsedESECapacity() {
        return this.usedESECapacity;
    }

    public double getUsedSfgCapacity() {
        return this.usedSfgCapacity;
    }

    public double getUsedOverheadCapacity() {
        return this.usedOverheadCapacity;
    }

    public double getAvailableCapacity() {
        return this.availableCapacity;
    }

    public double getTotalCapacity() {
        return this.totalCapacity;
    }

    public float getOverprovisionedIndicatorCapacity() {
        return this.overprovisionedIndicatorCapacity;
    }

    public void setCapacityType(CapacityResource.CapacityType capacityType) {
        this.capacityType = capacityType;
    }

    public void setUsedStandardCapacity(double usedStandardCapacity) {
        this.usedStandardCapacity = usedStandardCapacity;
    }

    public void setUsedESECapacity(double usedESECapacity) {
        this.usedESECapacity = usedESECapacity;
    }

    public void setUsedSfgCapacity(double usedSfgCapacity) {
        this.usedSfgCapacity = usedSfgCapacity;
    }

    public void setUsedOverheadCapacity(double usedOverheadCapacity) {
        this.usedOverheadCapacity = usedOverheadCapacity;
    }

    public void setAvailableCapacity(double availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public void setTotalCapacity(double totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public void setOverprovisionedIndicatorCapacity(float overprovisionedIndicatorCapacity) {
        this.overprovisionedIndicatorCapacity = overprovisionedIndicatorCapacity;
    }

    @Override
	public String toCSV() {
		List<String> resource = new LinkedList<>();
		if (getCapacityType() == CapacityResource.CapacityType.unassigned) {
			resource.add(getTotalCapacity() + "");
		} else {
			resource.add(getAvailableCapacity() + "");
			resource.add(getUsedStandardCapacity() + "");
			resource.add(getUsedESECapacity() + "");
			resource.add(getUsedSfgCapacity() + "");
			resource.add(getUsedOverheadCapacity() + "");
			resource.add(getOverprovisionedIndicatorCapacity() + "");
		}
		return CSVConverter.toCSV(resource);
	}

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        sb.append("capacityType:'").append(this.capacityType).append("',");
        sb.append("totalCapacity:'").append(this.totalCapacity).append("',");
        sb.append("availableCapacity:'").append(this.availableCapacity).append("',");
        sb.append("availableCapacity:'").append(this.availableCapacity).append("',");
        sb.append("usedStandardCapacity:'").append(this.usedStandardCapacity).append("',");
        sb.append("usedESECapacity:'").append(this.usedESECapacity).append("',");
        sb.append("usedSfgCapacity:'").append(this.usedSfgCapacity).append("',");
        sb.append("usedOverheadCapacity:'").append(this.usedOverheadCapacity).append("',");
        sb.append("overprovisionedIndicatorCapacity:'").append(this.overprovisionedIndicatorCapacity).append("'");
        sb.append("}");
        return sb.toString();
    }
}
