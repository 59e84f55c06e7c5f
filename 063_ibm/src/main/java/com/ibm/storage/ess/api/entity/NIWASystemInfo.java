/*
 * Keeps the storage system's bundle version, the release derived from it and the MTMS in one
 * shared, lazily created instance. The values are filled in two ways. As an Observer of
 * NIWACIMConnectionManagement, a true notification queries the domain service for the ESS list and
 * reads the first entry. As a system event listener, event type 74 supplies a new bundle version
 * from the event's first formatted parameter. Both paths recompute the release from the bundle
 * version. Getters and updates are synchronized on the instance, so a reader never sees a
 * half-applied update.
 */
package com.ibm.storage.ess.api.entity;

import com.ibm.storage.ess.api.helper.NIWACIMConnectionManagement;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NISystemEventCreatedEventListener;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.util.NIMtmsParser;

import java.util.Observable;
import java.util.Observer;

import org.apache.logging.log4j.Logger;

public class NIWASystemInfo implements Observer,
		NISystemEventCreatedEventListener {

	public final Logger logger = NIWALoggerFactory
			.getLogger(NIWASystemInfo.class);

	private String bundleVersion;

	private String release;

	private String mtms;

	private static NIWASystemInfo systemInfo;

	private NIWASystemInfo() {

	}

	public synchronized static NIWASystemInfo getInstance() {
		if (systemInfo == null) {
			systemInfo = new NIWASystemInfo();
		}
		return systemInfo;
	}

	public synchronized String getBundleVersion() {
		return bundleVersion;
	}

	public synchronized String getRelease() {
		return release;
	}

	public synchronized String getMtms() {
		return mtms;
	}

	/**
	 * Derives the release from a four-part bundle version: the last digit of
	 * the first part, then the first and second digits of the second part,
	 * the latter only when it is not 0.
	 */
	private String getRelease(String bundleVersion) {

		// A null or empty version gives an empty release.
		if(bundleVersion == null || "".equals(bundleVersion)) {
			return "";
		}

		String[] section = bundleVersion.split("\\.");

		// Any count of parts other than four, or an empty first or second part, gives an empty
		// release.
		if(section.length != 4 || "".equals(section[0]) || "".equals(section[1])) {
			return "";
		}

		String release = "";

		String aString = section[0].substring(section[0].length() - 1);

		String bString;

		String cString;

		// Only the first two characters of the second part are used. A one-character part such as
		// 5 is read as 05, so 3.5.x.y gives 3.0.5.
		if(section[1].length() > 1) {
			bString = section[1].substring(0, 1);
			cString = section[1].substring(1, 1 + 1);
		} else if(section[1].length() == 1) {
			bString = "0";
			cString = section[1].substring(0, 1);
		} else {
			return "";
		}

		release += aString;
		release += ".";
		release += bString;
		// The third component is appended only when it is not 0.
		release += "".equals(cString) || "0".equals(cString) ? "" : "." + cString;

		return release;

	}

	@Override
	public synchronized void update(Observable o, Object arg) {

		// Acts only on notifications from NIWACIMConnectionManagement that carry a Boolean; a
		// false value is ignored.
		if (o instanceof NIWACIMConnectionManagement && arg instanceof Boolean) {
			logger.debug("NIWASystemInfo is noticed");
			NIWACIMConnectionManagement raw = (NIWACIMConnectionManagement) o;
			NIServices niServices = raw.getNIServices();
			if ((Boolean) arg == true) {

				NIConfigQueryResult result = null;
				// If the query throws, the error is logged and raw.redo() is called before
				// returning, and the earlier values stay unchanged.
				try {
					result = niServices.getDomainService().getESSs();
				} catch (Exception e) {
					e.printStackTrace();
					logger.error(e.getMessage(), e);	
					raw.redo();
					return;
				}

				// A null result changes nothing and does not trigger redo.
				if (result != null) {

					if (result.isSuccessful() && !result.getResourceList().isEmpty()) {

						// Only the first ESS in the list is used.
						NIESS ess = (NIESS) result.getResourceList().get(0);
						String mtmsValue = ((NIESSID) ess.getID()).getMTMS();
						String simpleMtmsValue = new NIMtmsParser(mtmsValue).getESSNIString();
						// MTMS is replaced only when the parsed string does not contain Unknown,
						// so an earlier good value survives an unparseable one.
						if(simpleMtmsValue.indexOf("Unknown") < 0) {
							this.mtms = simpleMtmsValue;
						}
						// The bundle version is overwritten even when it is null, and the release
						// then becomes empty.
						this.bundleVersion = ess.getBundleVersion();
						this.release = getRelease(this.bundleVersion);
						logger.debug(this.toString());
					} else {
						// An unsuccessful result or an empty list is logged with the list size and
						// result code, then redo is called.
						logger.error(result.getResourceList().size() + " ESS are returned with code: " + result.getCode());
						raw.redo();
					}
				}

			}

		}

	}

	/**
	 * Events of other classes, and system events of any type other than 74, are ignored; MTMS is
	 * never changed on this path.
	 */
	public synchronized void process(NIEvent event) {
		if (event instanceof NISystemEventCreatedEvent) {
			NISystemEventCreatedEvent systemEvent = ((NISystemEventCreatedEvent) event);
			if (systemEvent.getSystemEvent().getEventType() == 74) {
				logger.debug(event.toString());
				this.bundleVersion = systemEvent.getSystemEvent().getFormattedParam(
						1);
				this.release = getRelease(this.bundleVersion);
				logger.debug(this.toString());
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("system info: [ ").append(
				"bundleVersion = " + this.bundleVersion + ", ").append(
				"release = " + this.release).append(" ]");

		return sb.toString();

	}

}
