/*
 * Turns a Drive into a bean whose fields serve JSON output and a localized CSV row. The
 * constructor copies the drive's values once, deriving the array label, the WWNN from the serial
 * and the enclosure number from the parent. toCSV then rescales and localizes those copies through
 * the private helpers for capacity, drive class and interface rate.
 */
package com.ibm.gem.logic.systemhealth.beans;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.evo.msg.Bundles;
import com.ibm.gem.cache.resource.ManagedArray;
import com.ibm.gem.cache.resource.hardware.Drive;
import com.ibm.gem.cache.resource.hardware.StorageEnclosure;
import com.ibm.gem.export.CSVConverter;
import com.ibm.gem.export.IExport;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.DriveUtils;
import com.ibm.gem.util.Utils;

import java.text.NumberFormat;
import java.util.LinkedList;
import java.util.List;

public class DriveBean extends HardwareResourceBean implements IExport {

	private static final long serialVersionUID = 1L;

	@JSONSerializable
	private Drive.DriveState state;

	@JSONSerializable
	private long diskCapacity;

	@JSONSerializable
	private long speed;

	@JSONSerializable
	private ManagedArray.DiskClass diskClass;

	@JSONSerializable
	private String identifier;

	@JSONSerializable
	private Drive.DriveInterfaceType interfaceType;

	@JSONSerializable
	private int interfaceRate;

	@JSONSerializable
	private String firmware;

	@JSONSerializable
	private String WWNN;

	@JSONSerializable
	private int encryptionGroupId;

	/**
	 * Holds the same "MA"-prefixed label as identifier but carries no JSONSerializable annotation;
	 * toCSV reads this copy.
	 */
	private String marrayID;

	@JSONSerializable
	private String locationCode;

	@JSONSerializable
	private String storageEnclosure;

	@JSONSerializable
	private int frame;

	/**
	 * The drive's parent must be a StorageEnclosure, otherwise the cast at the end throws
	 * ClassCastException. An array value of 3 gives both labels "MA3".
	 */
	public DriveBean(Drive d) {
		super(d);
		setState(d.getState());
		setDiskCapacity(d.getCapacity());
		setSpeed(d.getSpeed());
		setDiskClass(d.getDiskClass());
		setIdentifier("MA" + d.getArray());
		setInterfaceType(d.getInterfaceType());
		setInterfaceRate(d.getInterfaceRate());
		setFirmware(d.getFirmware());
		marrayID = "MA" + d.getArray();
		locationCode = d.getLocationCode();
		WWNN = DriveUtils.SN2WWNN(d.getSerial());
		encryptionGroupId = d.getEncryptionGroupId();
		this.storageEnclosure = ((StorageEnclosure) d.getParent()).getNumber();

	}

	public Drive.DriveState getState() {
		return state;
	}

	public void setState(Drive.DriveState state) {
		this.state = state;
	}

	public long getDiskCapacity() {
		return diskCapacity;
	}

	public void setDiskCapacity(long diskCapacity) {
		this.diskCapacity = diskCapacity;
	}

	public long getSpeed() {
		return speed;
	}

	public void setSpeed(long l) {
		this.speed = l;
	}

	public ManagedArray.DiskClass getDiskClass() {
		return diskClass;
	}

	public void setDiskClass(ManagedArray.DiskClass diskClass) {
		this.diskClass = diskClass;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public Drive.DriveInterfaceType getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(Drive.DriveInterfaceType interfaceType) {
		this.interfaceType = interfaceType;
	}

	public int getInterfaceRate() {
		return interfaceRate;
	}

	public void setInterfaceRate(int interfaceRate) {
		this.interfaceRate = interfaceRate;
	}

	public String getFirmware() {
		return firmware;
	}

	public void setFirmware(String firmware) {
		this.firmware = firmware;
	}

	@Override
	public String toCSV() {
		List<String> resource = new LinkedList<String>();
		resource.add(getLocation() + "");
		resource.add(getSerial());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, state.toString(), "-"));
		resource.add(marrayID);
		resource.add(getDiskCapacityCSV() + "");
		resource.add(getDriveClassCSV());
		resource.add(GemBundles.getStringWithDefault(GemBundles.Export, interfaceType.toString(), "-"));
		resource.add(getInterfaceRateCSV() + "");
		resource.add(firmware);
		resource.add(locationCode);
		resource.add(Utils.formatHex(WWNN));
		resource.add((encryptionGroupId > 0) ? Bundles.getString(GemBundles.Export, "encrypted")
				: Bundles.getString(GemBundles.Export, "notEncrypted"));
		resource.add(storageEnclosure);

		return CSVConverter.toCSV(resource);
	}

	/**
	 * Integer division drops the remainder: 1800 becomes 1 and 999 becomes 0.
	 */
	private long getDiskCapacityCSV() {
		return this.diskCapacity / 1000;

	}

	/**
	 * Appends a speed suffix to the localized class name for non-flash drives only: a space, the
	 * speed in thousands and the bundle's "k" text, e.g. 15000 gives the class name plus " 15" and
	 * that text.
	 */
	private String getDriveClassCSV() {
		String rpm = "";
		String driveClass = "";
		double speed = getSpeed();
		driveClass = GemBundles.getStringWithDefault(GemBundles.Export, diskClass.toString(), "-");

		if (ManagedArray.DiskClass.isFlash(diskClass)) {
			// Do not add the RPM value if the disk is flash disk, end this block
		} else {
			rpm = " ";
			// speed is a double here, so 10000 becomes 10.0; the branch below decides whether any
			// fraction is shown.
			speed = speed / 1000;
			// Only a raw speed whose remainder mod 1000 exceeds 100 keeps a fraction, e.g.
			// 7200 formats as "7.2". Smaller remainders print as whole numbers.
			if (getSpeed() % 1000 > 100) {
				// NumberFormat.getInstance uses the default locale, so the decimal separator
				// follows it and can be a comma.
				NumberFormat nf = NumberFormat.getInstance();
				nf.setMaximumFractionDigits(1);
				rpm += nf.format(speed);
			} else {
				// A remainder of 100 or less is truncated away: 5100 prints as "5".
				rpm += String.valueOf(Double.valueOf(speed).intValue());
			}
			rpm += Bundles.getString(GemBundles.Export, "k");
		}
		driveClass += rpm;
		return driveClass;
	}

	/**
	 * Integer division: 12000 gives 12, and anything under 1000 gives 0.
	 */
	private int getInterfaceRateCSV() {
		return this.interfaceRate / 1000;
	}

	public String getWWNN() {
		return WWNN;
	}

	public void setWWNN(String WWNN) {
		this.WWNN = WWNN;
	}

	public int getEncryptionGroupId() {
		return encryptionGroupId;
	}

	public void setEncryptionGroupId(int encryptionGroupId) {
		this.encryptionGroupId = encryptionGroupId;
	}

	public String getLocationCode() {
		return this.locationCode;
	}

	public String getStorageEnclosure() {
		return this.storageEnclosure;
	}

	public int getFrame() {
		return this.frame;
	}

}
