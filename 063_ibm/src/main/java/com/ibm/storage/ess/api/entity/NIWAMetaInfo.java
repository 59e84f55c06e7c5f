/*
 * Holds manifest attributes in one lazily created, shared instance. getInstance creates the
 * instance on its first call. load reads a manifest file once, keeps its main attributes and logs
 * them, and any later load is refused. Until a load succeeds, getBundleVersion returns null and
 * toString shows "unknown" for every attribute.
 */
package com.ibm.storage.ess.api.entity;

import com.ibm.storage.ess.api.logging.NIWALoggerFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.apache.logging.log4j.Logger;

public class NIWAMetaInfo {

	public final Logger logger = NIWALoggerFactory
			.getLogger(NIWAMetaInfo.class);

	private static NIWAMetaInfo metaInfo;

	private Manifest manifest;
	private Attributes attributes;

	/**
	 * Private so that instances come only from getInstance.
	 */
	private NIWAMetaInfo() {

	}

	public synchronized static NIWAMetaInfo getInstance() {
		if (metaInfo == null) {
			metaInfo = new NIWAMetaInfo();
		} 
		return metaInfo;
	}

	/**
	 * Returns true only for the first successful read. If the read fails, manifest stays null, so
	 * a later call can try again. Any call after a success logs an error and returns false.
	 */
	public synchronized boolean load(String path) {
		
		if (manifest == null) {
			try (FileInputStream in = new FileInputStream(path)) {
				manifest = new Manifest(in);
				attributes = manifest.getMainAttributes();
				logger.info(this.toString());
				return true;
			} catch (IOException e) {
				logger.error(e.getMessage(), e);
				return false;
			}
		} else {
			logger.error("metaInfo has been loaded before. Can't load it again.");
			return false;
		}
	}

	/**
	 * Not synchronized; returns null before a successful load or when the manifest has no
	 * Bundle-Version attribute.
	 */
	public String getBundleVersion() {
		if (attributes == null) {
			return null;
		}
		return attributes.getValue("Bundle-Version");
	}

	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();

		sb.append("Bundle-Version : ")
				.append((attributes != null && attributes
						.getValue("Bundle-Version") != null) ? attributes
						.getValue("Bundle-Version") : "unknown")
				.append(", ");
		sb.append("Specification-Title : ")
				.append((attributes != null && attributes
						.getValue(Attributes.Name.SPECIFICATION_TITLE) != null) ? attributes
						.getValue(Attributes.Name.SPECIFICATION_TITLE)
						: "unknown").append(", ");
		sb.append("Specification-Version : ")
				.append((attributes != null && attributes
						.getValue(Attributes.Name.SPECIFICATION_VERSION) != null) ? attributes
						.getValue(Attributes.Name.SPECIFICATION_VERSION)
						: "unknown").append(", ");
		sb.append("Specification-Vendor : ")
				.append((attributes != null && attributes
						.getValue(Attributes.Name.SPECIFICATION_VENDOR) != null) ? attributes
						.getValue(Attributes.Name.SPECIFICATION_VENDOR)
						: "unknown").append(", ");
		sb.append("Implementation-Title : ")
				.append((attributes != null && attributes
						.getValue(Attributes.Name.IMPLEMENTATION_TITLE) != null) ? attributes
						.getValue(Attributes.Name.IMPLEMENTATION_TITLE)
						: "unknown").append(", ");
		sb.append("Implementation-Version : ")
				.append((attributes != null && attributes
						.getValue(Attributes.Name.IMPLEMENTATION_VERSION) != null) ? attributes
						.getValue(Attributes.Name.IMPLEMENTATION_VERSION)
						: "unknown").append(", ");
		sb.append("Implementation-Vendor : ")
				.append((attributes != null && attributes
						.getValue(Attributes.Name.IMPLEMENTATION_VENDOR) != null) ? attributes
						.getValue(Attributes.Name.IMPLEMENTATION_VENDOR)
						: "unknown");

		return sb.toString();

	}

}
