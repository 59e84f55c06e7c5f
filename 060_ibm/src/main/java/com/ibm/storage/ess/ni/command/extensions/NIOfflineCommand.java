package com.ibm.storage.ess.ni.command.extensions;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.commandagent.common.NIResponseInterface;
import com.ibm.storage.ess.ni.commandagent.common.NIServicesInterface;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.olc.services.NIOlcOfflineDomainService;

import java.lang.reflect.Method;

/**
 * <code>NIOfflineCommand</code> class provides the capability to contact the
 * offline client instead of the ISD. The class essentially extends
 * <code>NICommand</code> but provides a connection to the new
 * <code>NIOlcOfflineDomainService</code>
 * 
 */
public class NIOfflineCommand extends NICommand {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null. It is passed on unchecked to setActiveStoragePlex.
	 */
	private NIStoragePlexID plexID = null;

	/** The trace object based on the ESSNI Logging service. */
	private static final Logger logger = NILoggerFactory
			.getLogger(NIOfflineCommand.nICommandClass == null ? (NIOfflineCommand.nICommandClass = loadClass("com.ibm.storage.ess.ni.command.extensions.NICommand")) : NIOfflineCommand.nICommandClass);

	/**
	 * No initializer, so the class stored while building the logger above is not cleared
	 * afterwards. That logger is named after NICommand, not this class.
	 */
	static Class nICommandClass;

	static Class nIOfflineDomainServiceClass;

	/**
	 * Constructor
	 * 
	 * @param method
	 *            The method to execute in the offline client.
	 * @param args
	 *            The arguments related to the offline client.
	 * @param plexID
	 *            the identifier of the storage plex.
	 */
	public NIOfflineCommand(Method method, Object[] args,
			NIStoragePlexID plexID) {
		super(method, args);
		this.plexID = plexID;
	}

	/**
	 * Executes this command using the <code>NIServicesInterface</code> object
	 * and calls back the <code>NIResponseInterface</code> implementation. The
	 * parameters for this method to execute are preset in the constructor of
	 * this class.
	 * 
	 * @param nisi
	 *            The NI Services Interface object to obtain services from.
	 * @param niri
	 *            The NI Response Interface object to callback on after command
	 *            execution.
	 */
	public void execute(NIServicesInterface nisi, NIResponseInterface niri) {
		try {
			NIOlcOfflineDomainService offlineClient = (NIOlcOfflineDomainService) nisi
					.getServiceInterface(com.ibm.storage.ess.ni.services.NIOfflineDomainService.class);
			// Must come before super.execute so the method runs against this plex. An
			// NIUnsupportedException from the lookup or from this call skips super.execute
			// entirely.
			offlineClient.setActiveStoragePlex(plexID);
			super.execute(nisi, niri);
		} catch (NIUnsupportedException e) {
			logger.error("OLC service not found where command is executed");
			logger.throwable(e);
			setException(e);
			// super.execute never ran on this path, so the callback is issued here. Exceptions
			// other than NIUnsupportedException leave this method without that callback.
			callback(null);
		}
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
