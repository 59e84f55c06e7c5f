/*
 * Caches one storage resource group as a number and a label, built from an NIResourceGroup
 * snapshot and refreshed by later ones. The snapshot constructor delegates to the number
 * constructor, then runs the base-data update with newRG true, which records a baseline event and
 * the snapshot time. Later updates with newRG false drop snapshots older than the stored
 * timestamp, report whether the label changed, and log the group as new, updated or unchanged.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.util.Utils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.application.resource.NIResourceGroup;
import com.ibm.storage.ess.ni.identifiers.NIResourceGroupID;

public class ResourceGroup extends DSResource {

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	/** The name fo this class. */
	private static final String CLASSNAME = ResourceGroup.class.toString();
	private static final long serialVersionUID = 1L;
	@JSONSerializable private int resourceGroupNumber;
	@JSONSerializable private String label;

	public ResourceGroup(int resourceGroupNumber,
			StorageImageContainer container) {
		super(container);
		this.resourceGroupNumber = resourceGroupNumber;
	}

	public ResourceGroup(NIResourceGroup niResourceGroup,
			StorageImageContainer container, long timeStamp) {

		this(((NIResourceGroupID) niResourceGroup.getID()).getResourceGroupNumber(), container);
		updateResourceGroup_BaseData(niResourceGroup, true, timeStamp);
	}

	public boolean updateResourceGroup_BaseData(
			NIResourceGroup niResourceGroup, boolean newRG, long timeStamp) {

		String method = "updateResourceGroup_BaseData";
		
		/*
		 * Updates older than the data already held are discarded.
		 */
		if (!newRG && (timeStamp < this.getNiResource_timeStamp()) ) {
			
			log.logCacheDebug(CLASSNAME, method, "Discarding " +
                    "NIResourceGroup " + resourceGroupNumber + " with " +
                    "older timestamp " + Utils.getFormattedTime(timeStamp));

			return false;
		} 
		else if ( newRG ) {
			this.setBaseline_eventInfo(EventInfo.createBaselineEventInfo(timeStamp));
		}
		
		// Only a strictly older timestamp is discarded, so a snapshot with the same time is
		// applied again. The stored time is advanced before the attributes are compared.
		this.setNIResource_timeStamp(timeStamp);

		boolean attributesModified = false;
		
		String newLabel = niResourceGroup.getLabel();     
		
		StringBuilder updateLog = new StringBuilder();

		// A new group never counts as modified. When newRG is false, getLabel must return
		// non-null, because equals is called on it.
		if (!newRG && !newLabel.equals(this.label)) {
			updateLog.append("label=" + newLabel);
			attributesModified = true;
		}		
		// The label is assigned whether or not it changed, so a new group gets its first label
		// here.
		label = newLabel;

		if (newRG) {
			
			log.logCache(CLASSNAME, method, "New " +
                         "ResourceGroup:" + this.toString());
		}
		else if (attributesModified) {
			log.logCache(CLASSNAME, method, "Updated " +
                         "ResourceGroup " + resourceGroupNumber + ":" +
                         updateLog.toString());
		}
		else {
			log.logCache(CLASSNAME, method, "Attribites not " +
                         "updated for ResourceGroup RG" + resourceGroupNumber);
		}
		
		// This is always false for a new group, because attributesModified is only set when newRG
		// is false.
		return attributesModified;
	}
	
	/**
	 * Format the number as a hexadecimal String, padded with a leading zero to an even length
	 * @param number
	 * @return
	 */
	public String getNumberInHexText(int number) {
		
		String hex = Integer.toHexString(number);
		// Only lengths 1 and 3 get padded: 10 gives "a", then "0a"; 300 gives "12c", then "012c".
		// 255 stays "ff", and a negative number stays at eight hex digits.
		if ( hex.length() == 1 || hex.length() == 3) {
			hex = "0" + hex;
		}
		
		return hex;
	}
	
	/**
	 * Format the number as a decimal String, padded with a leading zero to an even length
	 * @param number
	 * @return
	 */
	public String getNumberInText(int number) {
		
		String text = number + "";
		// Lengths 1 and 3 get a leading zero: 7 becomes "07" and 123 becomes "0123". -5 stays "-5"
		// because its length is already 2.
		if ( text.length() == 1 || text.length() == 3) {
			text = "0" + text;
		}
		
		return text;
	}	
	
	public int getResourceGroupNumber() {
		return resourceGroupNumber;
	}

	public void setResourceGroupNumber(int resourceGroupNumber) {
		this.resourceGroupNumber = resourceGroupNumber;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String toString() {

		StringBuffer content = new StringBuffer();

		content.append("[");

		content.append("resourceGroupNumber = " + resourceGroupNumber + ", ");

		content.append("label = " + label + ", ");

		content.append("]");

		return content.toString();
	}

	@Override
    protected DSReference constructReference() {
	    return null;
    }
}
