/*
 * Adds copy sets to a session on the server and reports progress and a results summary as XML task
 * output. Copy sets arrive either ready-made or as strings, and each string is resolved element by
 * element against the element catalog. doWork holds a cache lock entry for the session while the
 * server call runs. It mirrors each added copy set into the cache only while that lock is still
 * present, and releases the lock in a finally block. While the server works it calls
 * commandStatusEvent, whose progress XML is later replaced by the final summary.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CopySet;
import com.ibm.csm.common.Element;
import com.ibm.csm.common.communication.CommandStatusEvent;
import com.ibm.csm.common.communication.CommandStatusListener;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.storage.csm.gui.hw.StorageDeviceHandler;
import com.ibm.storage.csm.gui.messages.MessageProvider;
import com.ibm.storage.csm.gui.util.XMLUtils;
import com.ibm.storage.csm.system.CacheManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.StringTokenizer;

public class AddCopySetsCommand extends Command implements CommandStatusListener {
	/**
	 * Progress template whose done and total attributes are filled as strings, so 3 of 5 units
	 * gives a progress element reading done 3 and total 5.
	 */
	private MessageFormat format = new MessageFormat("<progress done=\"{0}\" total=\"{1}\"></progress>");
	private String session = null;
	private CopySet[] copysets = null;

	private static final String NEW_LINE = System.getProperty("line.separator");

	public AddCopySetsCommand(String session, CopySet[] copysets) {
		this.copysets = copysets;
		this.session = session;
	}

	/**
	 * Copy sets given as the page sends them, one string a copy set.
	 */
	public AddCopySetsCommand(String session, String[] copySetStrings) {
		// Allocates an empty array of the same length through the other constructor, then fills
		// each slot in order, so copysets[i] always matches copySetStrings[i].
		this(session, new CopySet[copySetStrings.length]);
		for (int i = 0; i < copySetStrings.length; i++) {
			this.copysets[i] = createCopySetFromString(copySetStrings[i]);
		}
	}

	/**
	 * Each comma-separated token is split on hyphens: the first part is discarded and the second
	 * is looked up as an elementID, taking the first element returned. For 7-A,7-B the copy set
	 * gets the element found for A and then the one for B, and that order later fixes the cache
	 * key.
	 */
	private CopySet createCopySetFromString(String string) {
		CopySet copySet = new CopySet();
		StringTokenizer tokenizer = new StringTokenizer(string, ",");
		while(tokenizer.hasMoreElements()) {
			String element = tokenizer.nextToken();
			StringTokenizer elementTokenizer = new StringTokenizer(element, "-");
			// skip the copy set id
			elementTokenizer.nextToken();

			Hashtable query = new Hashtable();
			query.put("elementID", elementTokenizer.nextToken());

			Element elem = StorageDeviceHandler.rawQueryElementCatalog(query).getElements()[0];
			logger.debug("createCopySetFromString", "adding "+elem.getElementID());
			copySet.addElement(elem);
		}
		logger.debug("createCopySetFromString", "created copy set with "+copySet.getElements().size()+" elements");
		return copySet;
	}

	public void doWork() {
		logger.entry("doWork#"+taskId);
		// Cache key that marks an add in progress for this session; the loop below checks it and
		// the finally block removes it.
		String cacheString = "MODIFYCS:ADD:" + session;
		try {
			CacheManager.store(cacheString, Boolean.TRUE);
			
			// Passing this as the listener routes server progress to commandStatusEvent while the
			// call runs.
			RMCmdResult result = getClient().getSessionMgr().createCopyset(session, copysets, this);

			// If the result was fine, add to cache 
			if ( result.getResultType() == 0 ) {
				for ( int i = 0; i < copysets.length; i++ ) {
					// check for the cache lock, if not set (tab no longer
					// visible) abort adding to cache
					if (CacheManager.queryForAll(cacheString, Boolean.class).size() == 0) {
						logger.debug("doWork#" + taskId, "cache lock removed - aborting manual add to cache...");
						// Once the lock is gone, every COPYSET entry stored for this session is
						// removed, including ones added earlier in this loop, and the remaining
						// copy sets are skipped.
						CacheManager.removeAll("COPYSET:" + session + ":.*", CopySet.class);
						break;
					} else {
						StringBuffer cacheName = new StringBuffer();
						cacheName.append("COPYSET").append(":").append(session).append(":");
						ListIterator listIt = copysets[i].getElements().listIterator();
						// The key joins element IDs with arrows after the session prefix, so
						// elements A then B in session S1 give COPYSET:S1:A->B.
						int firstElem = 0;
						for ( ;listIt.hasNext(); firstElem++) {
							if (firstElem != 0) {
								cacheName.append("->");
							}
							Element element = (Element)listIt.next();
							cacheName.append(element.getElementID());
						}
		
						logger.debug("doWork#" + taskId, "Storing " + cacheName);
						CacheManager.store(cacheName.toString(), copysets[i]);
					}
				}
			}

			// Command.addResult ignores null and also hands the result to the user before
			// recording it on the task.
			addResult(result);

			StringBuffer output = new StringBuffer();
			// Done and total are both the number of copy sets, so the summary opens with the work
			// shown as complete.
			output.append(format.format(new String[] {
				copysets.length + "", copysets.length + "" }));

			ArrayList infoResults = new ArrayList();
			ArrayList warnResults = new ArrayList();
			ArrayList errorResults = new ArrayList();

			CmdResult[] subResults = result.getResults();
			logger.debug("doWork#"+taskId, "subResults = "+subResults);
			// Sub-results are sorted by result type: 0 info, 1 warning, 2 error. Any other type is
			// dropped, and a null array gives zero counts.
			for(int i = 0; subResults != null && i < subResults.length; i++) {
				switch(subResults[i].getResultType()) {
					case 0:
						infoResults.add(subResults[i]);
						break;
					case 1:
						warnResults.add(subResults[i]);
						break;
					case 2:
						errorResults.add(subResults[i]);
						break;
				}
			}

			output.append(NEW_LINE);
			output.append(XMLUtils.createOpenTag("summary", new String[] {
				"info", new StringBuffer().append("").append(infoResults.size()).toString(),
				"warn", new StringBuffer().append("").append(warnResults.size()).toString(),
				"error", new StringBuffer().append("").append(errorResults.size()).toString()
			})).append(NEW_LINE);

			// Only errors and then warnings are written out as messages; info results appear only
			// as a count in the summary tag.
			for( Iterator i = errorResults.iterator(); i.hasNext(); ) {
				CmdResult cmdResult = (CmdResult) i.next();
				output.append(MessageProvider.getMessageAsXML(cmdResult, getUser().getLocale())).append(NEW_LINE);
			}
			for( Iterator i = warnResults.iterator(); i.hasNext(); ) {
				CmdResult cmdResult = (CmdResult) i.next();
				output.append(MessageProvider.getMessageAsXML(cmdResult, getUser().getLocale())).append(NEW_LINE);
			}
			output.append(XMLUtils.createCloseTag("summary"));

			setOutput(output.toString());

		} catch (Exception e) {
			// A failure is only logged here, so the output keeps whatever progress text was last
			// set.
			logger.error(
				"doWork#" + taskId,
				"Exception occurred while working with task.",
				e);
		} finally {
			// The lock is released once the work is done, whether or not any copy sets were stored.
			CacheManager.removeAll(
				"MODIFYCS:ADD:" + session,
				Boolean.class);
		}

		logger.exit("doWork#" + taskId);
	}

	public void commandStatusEvent(CommandStatusEvent event) {
		// Each event overwrites the output with the current progress; once doWork sets the
		// summary, that replaces this text.
		setOutput(format.format(new String[] {
			""+event.getCompletedWorkUnits(),
			""+event.getTotalWorkUnits()
		}));
		logger.debug("commandStatusEvent",getOutput());
	}
}
