/*
 * Implements ILog by turning each call into an entry on one of two library loggers built alike.
 * Trace, entry, exit, debug and level-specific text calls go to traceLogger with a fixed level and
 * a prefix, while message calls go to msgLogger with dated inserts. Both loggers report to the one
 * LevelFilter field, and the is* checks compare traceLogger's level value with fixed thresholds.
 * Composite command results are unpacked so each child message is logged before the parent's own.
 */
package com.ibm.storage.csm.gui.log;

import com.ibm.csm.common.RMUtil;
import com.ibm.csm.common.hw.results.CommandResult;
import com.ibm.csm.common.results.CmdResult;
import com.ibm.csm.common.results.ECResult;
import com.ibm.csm.common.results.RMCmdResult;
import com.ibm.csm.common.results.query.ElementCatalogResult;
import com.ibm.csm.log.ILog;
import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.corporate.Level;
import com.ibm.log.LevelFilter;

import java.util.Date;

/**
 * ILog Interface implementation.
 *
 */
public class GUILogger implements ILog {

	/**
	 * Receives every text, entry, exit and exception call; its level is the one the is* checks
	 * read.
	 */
	private final CorporateLevelLogger traceLogger;
	private final CorporateLevelLogger msgLogger;
	/**
	 * Initialised before the constructor body runs, so getCorpLogger can already register it as a
	 * listener on both loggers.
	 */
	protected LevelFilter filter = new LevelFilter("LevelFilter", Level.ALL);

	public GUILogger(String component, String messages) {
		traceLogger = getCorpLogger(component, messages);
		msgLogger = getCorpLogger(component, messages);
	}

	// ILog methods

	public void entry(Object owner, String classAndMethodName) {
		// Entry and exit overloads all log at DEBUG_MID, the same level as trace, while debug uses
		// DEBUG_MAX and exceptions use ERROR.
		this.traceLogger.entry(Level.DEBUG_MID, owner, classAndMethodName);
	}

	public void entry(Object owner, String classAndMethodName, String title) {
		this.traceLogger.entry(Level.DEBUG_MID, owner, classAndMethodName, title);
	}

	public void entry(Object owner, String classAndMethodName, Object[] params) {
		this.traceLogger.entry(Level.DEBUG_MID, owner, classAndMethodName, params);
	}

	public void exit(Object owner, String classAndMethodName) {
		this.traceLogger.exit(Level.DEBUG_MID, owner, classAndMethodName);
	}

	public void exit(Object owner, String classAndMethodName, Object object) {
		this.traceLogger.exit(Level.DEBUG_MID, owner, classAndMethodName, object);
	}

	public void exception(Object owner, String classAndMethodName, Throwable t) {
		this.traceLogger.exception(Level.ERROR, owner, classAndMethodName, t);
	}

	public void trace(Object owner, String classAndMethodName, String text) {
		// The prefixes "TRACE: ", "DEBUG: ", "FATAL: " and "ERROR: " and the space-led " WARN: "
		// and " INFO: " are all seven characters long, so the message text lines up.
		StringBuffer buf = new StringBuffer("TRACE: ").append(text);
		this.traceLogger.text(Level.DEBUG_MID, owner, classAndMethodName, buf.toString());
	}

	public void trace(Object owner, String classAndMethodName, String text, String[] moreLines) {
		StringBuffer buf = new StringBuffer("TRACE: ").append(text);
		// moreLines must not be null; each extra line starts on a new line indented by four tabs,
		// so text "a" with {"b"} becomes "TRACE: a", a newline, four tabs and then "b".
		for (int i = 0; i < moreLines.length; i++) {
			buf.append("\n");
			buf.append("\t\t\t\t").append(moreLines[i]);
		}
		this.traceLogger.text(Level.DEBUG_MID, owner, classAndMethodName, buf.toString());
	}

	public void debug(Object owner, String classAndMethodName, String text) {
		StringBuffer buf = new StringBuffer("DEBUG: ").append(text);
		this.traceLogger.text(Level.DEBUG_MAX, owner, classAndMethodName, buf.toString());
	}

	public void fatal(Object owner, String classAndMethodName, String text) {
		StringBuffer buf = new StringBuffer("FATAL: ").append(text);
		this.traceLogger.text(Level.FATAL, owner, classAndMethodName, buf.toString());
	}

	public void error(Object owner, String classAndMethodName, String text) {
		StringBuffer buf = new StringBuffer("ERROR: ").append(text);
		this.traceLogger.text(Level.ERROR, owner, classAndMethodName, buf.toString());
	}

	public void error(Object owner, String classAndMethodName, String text, String[] moreLines) {
		StringBuffer buf = new StringBuffer("ERROR: ").append(text);
		// Builds the same multi-line layout as the trace overload, but logs it at ERROR.
		for (int i = 0; i < moreLines.length; i++) {
			buf.append("\n");
			buf.append("\t\t\t\t").append(moreLines[i]);
		}
		this.traceLogger.text(Level.ERROR, owner, classAndMethodName, buf.toString());
	}

	public void warning(Object owner, String classAndMethodName, String text) {
		StringBuffer buf = new StringBuffer(" WARN: ").append(text);
		this.traceLogger.text(Level.WARN, owner, classAndMethodName, buf.toString());
	}

	public void info(Object owner, String classAndMethodName, String text) {
		StringBuffer buf = new StringBuffer(" INFO: ").append(text);
		this.traceLogger.text(Level.INFO, owner, classAndMethodName, buf.toString());
	}

	public void info(Object owner, String classAndMethodName, String text, String[] moreLines) {
		StringBuffer buf = new StringBuffer(" INFO: ").append(text);
		for (int i = 0; i < moreLines.length; i++) {
			buf.append("\n");
			buf.append("\t\t\t\t").append(moreLines[i]);
		}
		this.traceLogger.text(Level.INFO, owner, classAndMethodName, buf.toString());
	}

	public void message(Object owner, String classAndMethodName, String msgKey) {
		// The formatted current date is the only value passed along with the key.
		this.msgLogger.message(Level.INFO, owner, classAndMethodName, msgKey, RMUtil.getFormattedDate(new Date()));
	}

	public void message(Object owner, String classAndMethodName, String msgKey, String[] inserts) {
		this.msgLogger.message(Level.INFO, owner, classAndMethodName, msgKey, RMUtil.insertDate(inserts, null));
	}

	/**
	 * For the three composite result types, each non-null child with a non-null key is logged
	 * first, in array order, and the parent last; any other type logs only itself. A null key
	 * skips that entry, and a null result reaches the last branch and throws NullPointerException.
	 */
	public void message(Object owner, String classAndMethodName, CmdResult result) {
		if (result instanceof RMCmdResult) {
			String mKey = null;
			String[] inserts = null;
			RMCmdResult rmResult = (RMCmdResult) result;
			CmdResult[] results = rmResult.getResults();
			if (results != null) {
				for (int i = 0; i < results.length; i++) {
					if (results[i] != null) {
						mKey = results[i].getMsgKey();
						inserts = results[i].getInserts();
						if (mKey != null) {
							// Children here are dated with the parent's base date, whereas the
							// other two composite branches use each child's own.
							this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, rmResult.getBaseDate()));
						}
					}	
				}
			}
			// mKey and inserts are reused for the parent after the loop, so a parent with a null
			// key logs only its children.
			mKey = result.getMsgKey();
			inserts = result.getInserts();
			if (mKey != null) {
				this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, result.getBaseDate()));
			}
		} else if (result instanceof ElementCatalogResult) {
			String mKey = null;
			String[] inserts = null;
			ElementCatalogResult ecResult = (ElementCatalogResult) result;
			ECResult[] results = ecResult.getECresults();
			if (results != null) {
				for (int i = 0; i < results.length; i++) {
					if (results[i] != null) {
						mKey = results[i].getMsgKey();
						inserts = results[i].getInserts();
						if ( mKey != null) {
							this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, results[i].getBaseDate()));
						}
					}
				}
			}
			mKey = result.getMsgKey();
			inserts = result.getInserts();
			if (mKey != null) {
				this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, result.getBaseDate()));
			}
		} else if (result instanceof CommandResult) {
			String mKey = null;
			String[] inserts = null;
			CommandResult hwResult = (CommandResult) result;
			// Children come from getTheResults; apart from caching the length, the loop matches
			// the element-catalog branch.
			CommandResult[] results = hwResult.getTheResults();
			if (results != null) {
				for (int i =0, len = results.length; i < len; i++) {
					if (results[i] != null) {
						mKey = results[i].getMsgKey();
						inserts = results[i].getInserts();
						if (mKey != null) {
							this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, results[i].getBaseDate()));
						}
					}
				}
			}
			mKey = result.getMsgKey();
			inserts = result.getInserts();
			if (mKey != null) {
				this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, result.getBaseDate()));

			}
		} else {
			String mKey = result.getMsgKey();
			String[] inserts = result.getInserts();
			if (mKey != null) {
				this.msgLogger.message(Level.INFO, owner, classAndMethodName, mKey, RMUtil.insertDate(inserts, result.getBaseDate()));
			}
		}
	}

	/**
	 * Delegates to traceLogger only; msgLogger's state is not consulted.
	 */
	public boolean isLogging() {
		return traceLogger.isLogging();
	}

	public boolean isDebug() {
		// Each is* check returns true when traceLogger's level value is at or below its threshold,
		// so a lower value enables more checks: with a value of 3000, isDebug, isTrace and
		// isEntryExit are false while isInfo, isWarning, isError and isFatal are true.
		if (traceLogger.getLevel().getValue() <= 1000) {
			return true;
		}
		return false;
	}

	public boolean isTrace() {
		if (traceLogger.getLevel().getValue() <= 2000) {
			return true;
		}
		return false;
	}

	public boolean isFatal() {
		if (traceLogger.getLevel().getValue() <= 7000) {
			return true;
		}
		return false;
	}

	public boolean isWarning() {
		if (traceLogger.getLevel().getValue() <= 5000) {
			return true;
		}
		return false;
	}

	public boolean isError() {
		if (traceLogger.getLevel().getValue() <= 6000) {
			return true;
		}
		return false;
	}

	public boolean isInfo() {
		if (traceLogger.getLevel().getValue() <= 4000) {
			return true;
		}
		return false;
	}
	public boolean isEntryExit() {
		// Uses the same 2000 threshold as isTrace, so the two always agree.
		if (traceLogger.getLevel().getValue() <= 2000) {
			return true;
		}
		return false;
	}

	/**
	 * Creates a logger at level ALL named "GUILogger" and registers the filter field as its
	 * listener; the constructor calls it twice, so both loggers share that one filter.
	 */
	protected CorporateLevelLogger getCorpLogger(String component, String messages) {
		CorporateLevelLogger logger = new CorporateLevelLogger();
		logger.setLevel(Level.ALL);
		logger.setComponent(component);
		logger.setName("GUILogger");
		logger.setMessageFile(messages);
		logger.addLogEventListener(filter);
		return logger;
	}
}
