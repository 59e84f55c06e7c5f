/*
 * Runs on a task thread to reset one virtual machine's data mover tags. Every known data mover tag
 * that is attached gets detached. Then, if none of the valid tags is still attached, one valid tag
 * is picked by task number and attached. Each change goes through logTagUpdate, with a prefix that
 * carries the task number and, on attach, the machine's size in gigabytes.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.task;

import com.ibm.tivoli.tsm.ve.vcloudsuite.VMwareConnectionInterface;
import com.vmware.cis.tagging.TagAssociation;
import com.vmware.vapi.std.DynamicID;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Data mover set tag task executed on a thread.
 *
 */
public class DataMoverSetTagTask extends BaseSetTagTask {
	
	// Define the logger
	private static Logger logger = LoggerFactory.getLogger(DataMoverSetTagTask.class);
	
	final DynamicID did;
	final int taskNumber;
	/**
	 * Size in megabytes, shown in gigabytes in the attach message.
	 */
	final int vmMBs;
	
	public DataMoverSetTagTask(VMwareConnectionInterface vCenterClient, DynamicID did, Collection<String> allDataMoverTags, List<String> validDMTags, int taskNumber, int vmMBs) {
		super(vCenterClient, allDataMoverTags, validDMTags);
		this.did = did;
		this.taskNumber = taskNumber;
		this.vmMBs = vmMBs;
	}

	@Override
	protected void setTags(TagAssociation tAssoc, DynamicID did, Collection<String> allDataMoverTags, List<String> validDMTags) throws Exception   {
		logger.debug("setTags(): Entering method for " + "datamover tag set on virutal machine: " + getObjectDisplayString());

		List<String> attachedTags = tAssoc.listAttachedTags(did);
		
		// Check up any invalid tags and remove them when found.
		for(String tag : allDataMoverTags) {
			if(attachedTags.contains(tag)) {
				tAssoc.detach(tag, did);
				logTagUpdate(tag, false);
				// Also removed from the local list, so the disjoint check below sees the state
				// after detaching.
				attachedTags.remove(tag);
			} 
		}
		
		// Now that the invalid tags have been removed, check for a valid one
		if(validDMTags.size() > 0) {
			if(Collections.disjoint(attachedTags, validDMTags)) {
				// Spreads tasks over the tags. With 3 valid tags, task 7 gets index 7 % 3 = 1, so
				// consecutive tasks cycle through the tags.
				String validTag = validDMTags.get(taskNumber % validDMTags.size());
				tAssoc.attach(validTag, did);
				logTagUpdate(validTag, true);
			} else {
				String msg = "Virtual machine "+"skipped as already had a valid data mover tag: " + getObjectDisplayString();
				logger.debug("setTags(): " + msg);
				System.out.println(msg);
			}
		}
		
		logger.debug("setTags(): Exiting method for " + "datamover tag set on virutal machine: " + getObjectDisplayString());
	}
	

	
	@Override
	protected DynamicID getObjectDynamicID() throws Exception {
		return did;
	}
	
	@Override
	protected String getLogTagUpdateMessagePrefix(boolean attach) {
		if(attach) {
			// Attached
			return "Virtual machine has had the data mover tag attached [Task " + this.taskNumber + "]" + getVMDetailsString();
		}
		
		// Detachment
		return "Virtual machine has had the data mover tag detached [Task " + this.taskNumber + "]: ";
	}
	
	private String getVMDetailsString() {
		
		String vmInfoStr = "";
		
		try {
			// For example, 1536 MB / 1024 = 1.50, which gives " [1.50GB]: ".
			vmInfoStr =  " [" + new DecimalFormat("#0.00").format( (double) this.vmMBs / 1024) + "GB]: ";
		}catch (Exception e) {
			logger.error(e.getMessage());
			// If formatting fails, falls back to showing the raw megabytes.
			vmInfoStr =  " [" + this.vmMBs + "MB]: ";
		} 
		return vmInfoStr;
	}
}
