/*
 * Relays the outcome of a CIM connection attempt to its own observers. When a connection object
 * reports success, event listeners are first registered on that connection's event service. If
 * registration fails, the result is turned into a failure and the connection is asked to redo. The
 * single shared instance is created lazily and torn down with destory().
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.NIWASystemInfo;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.api.services.NIWAHostConfigurationServiceInvocationHandler;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.services.NIEventService;

import java.util.Observable;
import java.util.Observer;

import org.apache.logging.log4j.Logger;

public class NIWAListenerMonitor extends Observable implements Observer {

	public final Logger logger = NIWALoggerFactory
			.getLogger(NIWAListenerMonitor.class);

	/**
	 * Lazily created shared instance; access goes through the synchronized static methods.
	 */
	private static NIWAListenerMonitor monitor;

	private NIWAHostConfigurationServiceInvocationHandler hostPortListener;

	/**
	 * The host configuration handler is subscribed at construction so it receives every result
	 * passed to notifyObservers.
	 */
	private NIWAListenerMonitor() {
		addObservers();
	}

	private void addObservers() {
		hostPortListener = new NIWAHostConfigurationServiceInvocationHandler();
		addObserver(hostPortListener);
	}

	public synchronized static NIWAListenerMonitor getInstance() {
		if (monitor == null) {
			monitor = new NIWAListenerMonitor();
		}
		return monitor;
	}

	/**
	 * Ignores any notification that does not come from a NIWACIMConnectionManagement with a
	 * Boolean argument.
	 */
	public void update(Observable o, Object arg) {

		// o is CIM connection object but arg is the connect result.
		if (o instanceof NIWACIMConnectionManagement && arg instanceof Boolean) {

			logger.debug("Listener monitor is noticed to do the update with connection result: "
					+ (Boolean) arg);

			boolean flag = (Boolean) arg;
			NIWACIMConnectionManagement conn = (NIWACIMConnectionManagement) o;

			NIServices services = conn.getNIServices();

			if (flag)// If the connection is OK, let' move on.
			{
				if (!addListeners(services.getEventService(), conn)) // adding the
																// CIM listeners
																// failed
				{
					logger.debug("Failed to add listener");
					flag = false;
					conn.redo();
				}
			}

			// Observable.notifyObservers does nothing unless the changed flag is set first.
			setChanged();

			notifyObservers(flag);
		}

	}

	/**
	 * Registers the connection, the system info singleton and the host port handler in that order;
	 * the first exception stops the rest and returns false.
	 */
	private boolean addListeners(NIEventService service, NIWACIMConnectionManagement conn) {
		try {

			service.addListener(conn);

			service.addListener(NIWASystemInfo.getInstance());

			service.addListener(hostPortListener);

			return true;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return false;
		}

	}

	/**
	 * Detaches all observers and drops the instance, so the next getInstance() builds a fresh one.
	 */
	public synchronized static void destory() {
		if (monitor != null) {
			monitor.cancel();
			monitor = null;
		}
	}

	private void cancel() {
		deleteObservers();
	}
}
