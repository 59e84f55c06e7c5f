/*
 * Holds the values of an about record: a tagline and license text, version and release strings, a
 * hardware version value, and machine identifiers such as mtm, sn, vrmf, model and machine name.
 * The class extends JSONAble and marks every instance field with @JSONSerializable. It has no
 * logic beyond plain getters and setters.
 */
package com.ibm.gem.logic.objects;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.resource.hardware.HardwareResource;

public class AboutBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	
	@JSONSerializable
	private String tagline;
	@JSONSerializable
	private String version;
	@JSONSerializable
	private String licenseInfo;
	@JSONSerializable
	private String release;
	@JSONSerializable
	private String bundleVersion;
	/**
	 * This is the one field that is not a String: it uses the HardwareVersion type nested in
	 * HardwareResource, so callers set and read that value rather than text.
	 */
	@JSONSerializable
	private HardwareResource.HardwareVersion hardware;
	@JSONSerializable
	private String mtm;
	@JSONSerializable
	private String sn;
	@JSONSerializable
	private String vrmf;
	@JSONSerializable
	private String model;
	@JSONSerializable
	private String machineName;

	/**
	 * Only tagline and licenseInfo are set here; every other field stays null until its setter
	 * runs, so code that reads version, hardware or the machine identifiers must allow for null or
	 * fill them first.
	 */
	public AboutBean(String tagline, String licenseInfo) {
		this.tagline = tagline;
		this.licenseInfo = licenseInfo;
	}

	public String getTagline() {
		return tagline;
	}

	public void setTagline(String tagline) {
		this.tagline = tagline;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getLicenseInfo() {
		return licenseInfo;
	}

	public void setLicenseInfo(String licenseInfo) {
		this.licenseInfo = licenseInfo;
	}

	public String getRelease() {
		return release;
	}

	public void setRelease(String release) {
		this.release = release;
	}

	public String getBundleVersion() {
		return bundleVersion;
	}

	public void setBundleVersion(String bundleVersion) {
		this.bundleVersion = bundleVersion;
	}

	public HardwareResource.HardwareVersion getHardware() {
		return hardware;
	}

	public void setHardware(HardwareResource.HardwareVersion hardware) {
		this.hardware = hardware;
	}

	public String getMtm() {
		return mtm;
	}

	public void setMtm(String mtm) {
		this.mtm = mtm;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getVrmf() {
		return vrmf;
	}

	public void setVrmf(String vrmf) {
		this.vrmf = vrmf;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}
	
}
