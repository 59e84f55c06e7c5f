package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.CapacityResource;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.util.CapacityUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Snapshot of system, CKD, FB and unassigned capacity, converted once in the constructor. Fields
 * are set only there, so a bean does not follow later changes to the source resources.
 */
public class CapacityCombinedResourceBean extends JSONAble implements IExport {

  private static final long serialVersionUID = 1L;

  /**
   * Represents the virtual standard capacity that has been used by thin-provisioning, in TiB
   */
  @JSONSerializable
  private double systemUsedStandardCapacity;
  /**
   * Represents the ESE standby capacity for thin-provisioned volumes, in TiB
   */
  @JSONSerializable
  private double systemUsedESECapacity;
  /**
   *capacity reserved for use by SAFER, in TiB
   */
  @JSONSerializable
  private double systemUsedSfgCapacity;
  /**
   * Represents the used capacity other than the standard capacity, ESE standby capacity, SAFER capacity.
   */
  @JSONSerializable
  private double systemUsedOverheadCapacity;
  /**
   * free capacity which can be allocated to new volumes, in TiB
   */
  @JSONSerializable
  private double systemAvailableCapacity;
  /**
   * total system capacity, in TiB
   */
  @JSONSerializable
  private double systemTotalCapacity;
  /**
   * mark where the total capacity can be over-provisioned
   */
  @JSONSerializable
  private float systemOverprovisionedIndicatorCapacity;

  ///////////////////// CKD Capacity //////////////////////

  /**
   * Represents the virtual standard capacity that has been used by thin-provisioning, in TiB
   */
  @JSONSerializable
  private double ckdUsedStandardCapacity;
  /**
   * Represents the ESE standby capacity for thin-provisioned volumes, in TiB
   */
  @JSONSerializable
  private double ckdUsedESECapacity;
  /**
   * Represents the allocated capacity reserved for use by SAFER, in TiB
   */
  @JSONSerializable
  private double ckdUsedSfgCapacity;
  /**
   * Represents the used capacity other than the standard capacity, ESE standby capacity, SAFER capacity.
   */
  @JSONSerializable
  private double ckdUsedOverheadCapacity;
  /**
   * free capacity which can be allocated to new volumes, in TiB
   */
  @JSONSerializable
  private double ckdAvailableCapacity;
  /**
   * total CKD capacity, in TiB
   */
  @JSONSerializable
  private double ckdTotalCapacity;
  /**
   * total unassigned capacity, in TiB
   */
  @JSONSerializable
  private double unassignedTotalCapacity;
  /**
   * mark where the total capacity can be over-provisioned
   */
  @JSONSerializable
  private float ckdOverprovisionedIndicatorCapacity;

  ///////////////////// FB Capacity //////////////////////

  /**
   * Represents the virtual standard capacity that has been used by thin-provisioning, in TiB
   */
  @JSONSerializable
  private double fbUsedStandardCapacity;
  /**
   * Represents the ESE standby capacity for thin-provisioned volumes, in TiB
   */
  @JSONSerializable
  private double fbUsedESECapacity;
  /**
   * Represents the allocated capacity reserved for use by SAFER, in TiB
   */
  @JSONSerializable
  private double fbUsedSfgCapacity;
  /**
   * Represents the used capacity other than the standard capacity, ESE standby capacity, SAFER capacity.
   */
  @JSONSerializable
  private double fbUsedOverheadCapacity;
  /**
   * free capacity which can be allocated to new volumes, in TiB
   */
  @JSONSerializable
  private double fbAvailableCapacity;
  /**
   * total FB capacity, in TiB
   */
  @JSONSerializable
  private double fbTotalCapacity;
  /**
   * mark where the total capacity can be over-provisioned
   */
  @JSONSerializable
  private float fbOverprovisionedIndicatorCapacity;

  public double getSystemUsedStandardCapacity() {return systemUsedStandardCapacity;}

  public double getUnassignedTotalCapacity() {return unassignedTotalCapacity;}

  public double getSystemUsedESECapacity() {return systemUsedESECapacity;}

  public double getSystemUsedSfgCapacity() {return systemUsedSfgCapacity;}

  public double getSystemUsedOverheadCapacity() {return systemUsedOverheadCapacity;}

  public double getSystemAvailableCapacity() {return systemAvailableCapacity;}

  public double getSystemTotalCapacity() {return systemTotalCapacity;}

  public float getSystemOverprovisionedIndicatorCapacity() {return systemOverprovisionedIndicatorCapacity;}

  public double getCkdUsedStandardCapacity() {return ckdUsedStandardCapacity;}

  public double getCkdUsedESECapacity() {return ckdUsedESECapacity;}

  public double getCkdUsedSfgCapacity() {return ckdUsedSfgCapacity;}

  public double getCkdUsedOverheadCapacity() {return ckdUsedOverheadCapacity;}

  public double getCkdAvailableCapacity() {return ckdAvailableCapacity;}

  public double getCkdTotalCapacity() {return ckdTotalCapacity;}

  public float getCkdOverprovisionedIndicatorCapacity() {return ckdOverprovisionedIndicatorCapacity;}

  public double getFbUsedStandardCapacity() {return fbUsedStandardCapacity;}

  public double getFbUsedESECapacity() {return fbUsedESECapacity;}

  public double getFbUsedSfgCapacity() {return fbUsedSfgCapacity;}

  public double getFbUsedOverheadCapacity() {return fbUsedOverheadCapacity;}

  public double getFbAvailableCapacity() {return fbAvailableCapacity;}

  public double getFbTotalCapacity() {return fbTotalCapacity;}

  public float getFbOverprovisionedIndicatorCapacity() {return fbOverprovisionedIndicatorCapacity;}

  /**
   * All four resources must be non-null, because each is read here. System, FB and unassigned
   * values are converted with the fb storage type and divided by 1024. CKD values use the ckd type
   * and are divided by 1000.
   */
  public CapacityCombinedResourceBean(CapacityResource capacityResourceSystem,
                                      CapacityResource capacityResourceCKD,
                                      CapacityResource capacityResourceFB,
                                      CapacityResource unassignedResource) {
	// The GiB value from getGiBMod1Capacity is divided by 1024d, giving a fractional result. For
	// example, 5120 gives 5.0 and 1536 gives 1.5.
	systemUsedStandardCapacity = 	CapacityUtils.getGiBMod1Capacity(capacityResourceSystem.getUsedStandardCapacity(), Constants.StorageType.fb) / 1024d;
	systemUsedESECapacity = 		CapacityUtils.getGiBMod1Capacity(capacityResourceSystem.getUsedESECapacity(), Constants.StorageType.fb) / 1024d;
	systemUsedSfgCapacity = 		CapacityUtils.getGiBMod1Capacity(capacityResourceSystem.getUsedSfgCapacity(), Constants.StorageType.fb) / 1024d;
	systemUsedOverheadCapacity = 	CapacityUtils.getGiBMod1Capacity(capacityResourceSystem.getUsedOverheadCapacity(), Constants.StorageType.fb) / 1024d;
	systemAvailableCapacity = 		CapacityUtils.getGiBMod1Capacity(capacityResourceSystem.getAvailableCapacity(), Constants.StorageType.fb) / 1024d;
	systemTotalCapacity = 			CapacityUtils.getGiBMod1Capacity(capacityResourceSystem.getTotalCapacity(), Constants.StorageType.fb) / 1024d;
	// The overprovisioned indicator skips getGiBMod1Capacity. Its raw value is divided by 1024f
	// and kept as a float, so 3072 gives 3.0.
	systemOverprovisionedIndicatorCapacity = capacityResourceSystem.getOverprovisionedIndicatorCapacity() / 1024f;

	// CKD values are divided by 1000, not 1024. Here 5000 gives 5.0, where the FB divisor would
	// give 4.8828125.
	ckdUsedStandardCapacity = 		CapacityUtils.getGiBMod1Capacity(capacityResourceCKD.getUsedStandardCapacity(), Constants.StorageType.ckd) / 1000d;
	ckdUsedESECapacity = 			CapacityUtils.getGiBMod1Capacity(capacityResourceCKD.getUsedESECapacity(), Constants.StorageType.ckd) / 1000d;
	ckdUsedSfgCapacity = 			CapacityUtils.getGiBMod1Capacity(capacityResourceCKD.getUsedSfgCapacity(), Constants.StorageType.ckd) / 1000d;
	ckdUsedOverheadCapacity = 		CapacityUtils.getGiBMod1Capacity(capacityResourceCKD.getUsedOverheadCapacity(), Constants.StorageType.ckd) / 1000d;
	ckdAvailableCapacity = 			CapacityUtils.getGiBMod1Capacity(capacityResourceCKD.getAvailableCapacity(), Constants.StorageType.ckd) / 1000d;
	ckdTotalCapacity = 				CapacityUtils.getGiBMod1Capacity(capacityResourceCKD.getTotalCapacity(), Constants.StorageType.ckd) / 1000d;
	// This uses the same divisor of 1000 as the other CKD values, but it is applied to the raw
	// value and kept as a float.
	ckdOverprovisionedIndicatorCapacity = capacityResourceCKD.getOverprovisionedIndicatorCapacity() / 1000f;

	fbUsedStandardCapacity = CapacityUtils.getGiBMod1Capacity(capacityResourceFB.getUsedStandardCapacity(), Constants.StorageType.fb) / 1024d;
	fbUsedESECapacity = CapacityUtils.getGiBMod1Capacity(capacityResourceFB.getUsedESECapacity(), Constants.StorageType.fb) / 1024d;
	fbUsedSfgCapacity = CapacityUtils.getGiBMod1Capacity(capacityResourceFB.getUsedSfgCapacity(), Constants.StorageType.fb) / 1024d;
	fbUsedOverheadCapacity = CapacityUtils.getGiBMod1Capacity(capacityResourceFB.getUsedOverheadCapacity(), Constants.StorageType.fb) / 1024d;
	fbAvailableCapacity = CapacityUtils.getGiBMod1Capacity(capacityResourceFB.getAvailableCapacity(), Constants.StorageType.fb) / 1024d;
	fbTotalCapacity = CapacityUtils.getGiBMod1Capacity(capacityResourceFB.getTotalCapacity(), Constants.StorageType.fb) / 1024d;
	fbOverprovisionedIndicatorCapacity = capacityResourceFB.getOverprovisionedIndicatorCapacity() / 1024f;

	// Unassigned capacity is converted like FB, with the fb storage type and a divisor of 1024.
	unassignedTotalCapacity = CapacityUtils.getGiBMod1Capacity(unassignedResource.getTotalCapacity(), Constants.StorageType.fb) / 1024d;
  }

  /**
   * Writes 19 values in three groups: system, CKD and FB. Each group gives available, used
   * standard, ESE, SAFER, overhead, then the overprovisioned indicator. The unassigned total comes
   * last. The system, CKD and FB totals are not written, and reordering these lines changes the
   * column order.
   */
  @Override
  public String toCSV() {
  List<String> resource = new LinkedList<String>();
    //system
    resource.add(this.getSystemAvailableCapacity() + "");
    resource.add(this.getSystemUsedStandardCapacity() + "");
    resource.add(this.getSystemUsedESECapacity() + "");
    resource.add(this.getSystemUsedSfgCapacity() + "");
    resource.add(this.getSystemUsedOverheadCapacity() + "");
    resource.add(this.getSystemOverprovisionedIndicatorCapacity() + "");
    //ckd
    resource.add(this.getCkdAvailableCapacity() + "");
    resource.add(this.getCkdUsedStandardCapacity() + "");
    resource.add(this.getCkdUsedESECapacity() + "");
    resource.add(this.getCkdUsedSfgCapacity() + "");
    resource.add(this.getCkdUsedOverheadCapacity() + "");
    resource.add(this.getCkdOverprovisionedIndicatorCapacity() + "");
    //fb
    resource.add(this.getFbAvailableCapacity() + "");
    resource.add(this.getFbUsedStandardCapacity() + "");
    resource.add(this.getFbUsedESECapacity() + "");
    resource.add(this.getFbUsedSfgCapacity() + "");
    resource.add(this.getFbUsedOverheadCapacity() + "");
    resource.add(this.getFbOverprovisionedIndicatorCapacity() + "");
    resource.add(this.getUnassignedTotalCapacity() + "");

    return (CSVConverter.toCSV(resource));
  }
}
