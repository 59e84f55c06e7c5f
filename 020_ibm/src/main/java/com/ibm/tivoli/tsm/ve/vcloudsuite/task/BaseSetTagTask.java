/*
 * Runs one tag update as a Runnable. run() checks the vCenter connection first, and only then asks
 * the subclass for the object's dynamic id and calls setTags with the tag association service and
 * both tag collections. Subclasses also supply the message prefix that logTagUpdate puts before
 * each reported change.
 */
package com.ibm.tivoli.tsm.ve.vcloudsuite.task;

import com.ibm.tivoli.tsm.ve.vcloudsuite.ReturnValue;
import com.ibm.tivoli.tsm.ve.vcloudsuite.VMwareConnectionInterface;
import com.vmware.cis.tagging.TagAssociation;
import com.vmware.vapi.std.DynamicID;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A tag update on one inventory object, run on a thread: it confirms the connection, then hands
 * the tag association service and the object to setTags().
 */
public abstract class BaseSetTagTask implements Runnable {

	private static Logger logger = LoggerFactory.getLogger(BaseSetTagTask.class);

	protected final VMwareConnectionInterface vCenterClient;
	protected final Collection<String> allTags;
	protected final List<String> validTags;

	public BaseSetTagTask(VMwareConnectionInterface vCenterClient, Collection<String> allTags, List<String> validTags) {
		this.vCenterClient = vCenterClient;
		this.allTags = allTags;
		this.validTags = validTags;
	}

	protected abstract void setTags(TagAssociation tAssoc, DynamicID did, Collection<String> allTags, List<String> validTags) throws Exception;

	protected abstract DynamicID getObjectDynamicID() throws Exception;

	protected abstract String getLogTagUpdateMessagePrefix(boolean attach);

	@Override
	public void run() {
		try {
			ReturnValue rv = vCenterClient.confirmConnected();
			// Without a connection the task logs and stops, and setTags is never called.
			if (!rv.isOK()) {
				logger.error("run(): No connection, tags not set on: " + getObjectDisplayString());
				return;
			}
			setTags(vCenterClient.getTagAssociationService(), getObjectDynamicID(), allTags, validTags);
		} catch (Exception e) {
			// Any exception from the id lookup or from setTags ends the task here and is logged,
			// so it never escapes to the thread running it.
			logger.error("run(): Setting tags failed on " + getObjectDisplayString() + ": " + e.getMessage());
		}
	}

	/**
	 * Reports an attached (attach true) or detached tag.
	 */
	protected void logTagUpdate(String tag, boolean attach) {
		String msg = getLogTagUpdateMessagePrefix(attach) + getObjectDisplayString() + " tag=" + tag;
		logger.info("logTagUpdate(): " + msg);
		System.out.println(msg);
	}

	protected String getObjectDisplayString() {
		try {
			DynamicID did = getObjectDynamicID();
			// For example, a dynamic id of type VirtualMachine and id vm-42 shows as
			// VirtualMachine:vm-42.
			return did.getType() + ":" + did.getId();
		} catch (Exception e) {
			// If the id cannot be read, the display string is empty, so the log messages that use
			// it can still be built.
			return "";
		}
	}
}
