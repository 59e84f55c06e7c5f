/*
 * Event announcing that Easy Tier data of a given type was updated for a set of pools or volumes.
 * NIEasyTierDataUpdateEventListener is placed ahead of the parent's listener types. The full
 * constructor stamps the event with the current time. The getters return the stored type string
 * and ID array as given, and toString renders the IDs as a labelled pool or volume list.
 */
package com.ibm.storage.ess.ni.event.extensions;

import com.ibm.storage.ess.ni.application.event.extensions.NIEasyTierDataUpdateEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIEasyTierDataUpdateEventListener;
import com.ibm.storage.ess.ni.event.NIEventImpl;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

import java.util.Calendar;

public class NIEasyTierDataUpdateEventImpl extends NIEventImpl implements
		NIEasyTierDataUpdateEvent {

	private static final long serialVersionUID = 1L;

	private String dataType;

	private NIResourceID[] resourceIDs;

	public NIEasyTierDataUpdateEventImpl(NIResourceID[] resourceIDs,
			String dataType)
	{
		this.resourceIDs = resourceIDs;
		this.dataType = dataType;
		// date is an inherited field; the no-argument constructor below does not set it, dataType
		// or resourceIDs.
		date = Calendar.getInstance().getTime();
	}

	public NIEasyTierDataUpdateEventImpl() {
	}

	/**
	 * Built lazily on the first call and shared by all instances.
	 */
	private static Class[] listenerTypes = null;

	/**
	 * Get an array of listener types that will be notified for this event.
	 *
	 * @return array of listener types
	 */
	@Override
	public Class[] getListenerTypes() {
		if (listenerTypes == null)
			buildListenerTypes();
		return listenerTypes;
	}

	/**
	 * Build individual listener type.
	 */
	private void buildListenerTypes() {
		Class[] parentListeners = super.getListenerTypes();
		// With N parent types the array has N+1 entries, with this event's listener at index 0.
		listenerTypes = new Class[parentListeners.length + 1];
		listenerTypes[0] = NIEasyTierDataUpdateEventListener.class;
		System.arraycopy(parentListeners, 0, listenerTypes, 1,
				parentListeners.length);
	}

	public String getUpdatedDataType() {
		return this.dataType;
	}

	public NIResourceID[] getResourceIDs() {
		return this.resourceIDs;
	}

	@Override
	public String toString() {
		NIResourceID id;
		StringBuffer sb = new StringBuffer(super.toString() + " [ ");

		sb.append("DataType: " + dataType + ", ");
		// A null or empty ID array yields only "DataType: X, ]" after the parent's text.
		if (resourceIDs != null) {
			for (int i = 0; i < resourceIDs.length; i++) {
				id = resourceIDs[i];

				if (id instanceof NIExtentPoolID) {
					// Only index 0 adds the "Pool: " or "Volume: " label, so a mixed array is
					// labelled by its first element. Separators depend only on position: pools 1,
					// 2 and 3 give "Pool: P1, P2, P3". IDs of any other type append nothing.
					if (i == 0)
						sb.append("Pool: P"
								+ ((NIExtentPoolID) id).getExtentPoolNumber()
								+ (i == resourceIDs.length - 1 ? "" : ", "));
					else if (i == resourceIDs.length - 1)
						sb.append("P"
								+ ((NIExtentPoolID) id).getExtentPoolNumber());
					else
						sb.append("P"
								+ ((NIExtentPoolID) id).getExtentPoolNumber()
								+ ", ");

				} else if (id instanceof NIVolumeID) {
					int lssNum = ((NIVolumeID) id).getLSS().getLSSNumber();
					int volumNum = ((NIVolumeID) id).getVolNumber();

					String volumeNumberStr = Integer.toHexString(volumNum);
					// Pads with a single zero only, so 5 becomes "05" and 26 becomes "1a"; values
					// of 256 or more give three or more digits.
					if (volumNum < 16) // convert int to 2 digit hex string
						volumeNumberStr = "0" + volumeNumberStr;

					String lssNumStr = Integer.toHexString(lssNum);
					if (lssNum < 16) // convert int to 2 digit hex string
						lssNumStr = "0" + lssNumStr;

					// LSS comes first, then the volume: LSS 0x1A with volume 0x0F renders as
					// "1a0f".
					String volumeIDStr = lssNumStr + volumeNumberStr;

					if (i == 0)
						sb.append("Volume: " + volumeIDStr
								+ (i == resourceIDs.length - 1 ? "" : ", "));
					else if (i == resourceIDs.length - 1)
						sb.append(volumeIDStr);
					else
						sb.append(volumeIDStr + ", ");
				}
			}
		}

		sb.append("]");
		return sb.toString();
	}
}
