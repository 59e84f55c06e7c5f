/*
 * Keeps one CIM connection to the local host alive and tells observers each time its state
 * changes. A daemon timer runs ScheduleTask at once and then every 60 seconds. A run connects when
 * no connection is up, or when redo has set the force flag, and reads the user and password from
 * the first two lines of a fixed file. process drops the connection on a nonzero HMC status or a
 * lost-event notice. Every change to isConnected happens under lock and is followed by broadcast.
 */
package com.ibm.storage.ess.api.helper;

import com.ibm.storage.ess.api.entity.NIWAMetaInfo;
import com.ibm.storage.ess.api.entity.NIWASystemInfo;
import com.ibm.storage.ess.api.logging.NIWALoggerFactory;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventLostEvent;
import com.ibm.storage.ess.ni.application.event.NIEventLostEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIHMCConnectionStatusChangedEventListener;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.logging.log4j.Logger;

public class NIWACIMConnectionManagement extends Observable implements NIHMCConnectionStatusChangedEventListener, NIEventLostEventListener {
	private NIServices services;
	private static NIWACIMConnectionManagement connMgnt = null;
	private boolean isConnected;
	private Object lock;
	private Timer timer;
	private ScheduleTask task;
    public final Logger logger = NIWALoggerFactory.getLogger(NIWACIMConnectionManagement.class);

	private NIWACIMConnectionManagement(){
		addObservers();
		lock = new Object();
		task = new ScheduleTask();
		timer = new Timer("ScheduleTask", true);
		// The timer is a daemon, so it does not keep the JVM alive; the first run has no delay and
		// later runs are spaced 60000 ms apart.
		timer.schedule(task, 0L, 60000L);
	}

	private void addObservers() {
		addObserver(NIWAListenerMonitor.getInstance());
		addObserver(NIWASystemInfo.getInstance());
	}

	public static synchronized NIWACIMConnectionManagement getInstance(){
		if(connMgnt == null)
			connMgnt = new NIWACIMConnectionManagement();
		return connMgnt;
	}

	/**
	 * Only sets the flag; dropping a live connection and reconnecting happen on the timer thread,
	 * up to one timer period later.
	 */
	public void redo(){
		logger.debug("take redo action.");
		//force a reconnect on the next scheduled run
		task.setForce(true);
	}

	/**
	 * setChanged is needed because Observable.notifyObservers does nothing unless the changed flag
	 * is set; observers receive isConnected as a Boolean.
	 */
	private void broadcast(){
		setChanged();
		notifyObservers(isConnected);
	}


	@Override
	public void process(NIEvent event) {
		if(event instanceof NIHMCConnectionStatusChangedEvent){
			synchronized (lock) {
				//disconnect CIM connection from EssNI client side
				logger.debug(event.toString());
				int status = ((NIHMCConnectionStatusChangedEvent)event).getConnectionStatus();
				// Acts only while connected, so repeated events after the first find isConnected
				// false and observers are told once.
				if(status != 0 && isConnected){
					logger.debug("disconnect the current CIM connection since status from the event is: "+status);
					services.disconnect();
					isConnected = false;
					broadcast();
				}
			}

		}else if(event instanceof NIEventLostEvent){
			synchronized (lock) {
				logger.debug(event.toString());
				if(isConnected){
					logger.debug("disconnect the current CIM connection since event lost event");
					services.disconnect();
					isConnected = false;
					broadcast();
				}
			}
		}
	}

	public com.ibm.storage.ess.ni.application.NIServices getNIServices() {
		return services;
	}

	/**
	 * Clearing the singleton means a later getInstance builds a new manager with a fresh timer.
	 */
	public static synchronized void destory() {
		if(connMgnt!=null){
			connMgnt.cancel();
			connMgnt = null;
		}
	}

	private void cancel() {
		this.deleteObservers();
		ScheduleTask t = task;
		if(t!=null)
			t.cancel();
		if(timer!=null)
			timer.cancel();
		timer = null;
		if(t!=null){
			// Waits for a connection attempt in progress; a later run sees task cleared and returns.
			synchronized (t) {
				task = null;
			}
		}
		if(services!=null){
			services.disconnect();
			services = null;
		}
	}


	private class ScheduleTask extends TimerTask{
		private boolean force ;

		public void setForce(boolean force) {
			this.force = force;
		}

		@Override
		public synchronized void run() {
			if(task != this)
				return;
			BufferedReader br = null;
			try {
				// One redo causes one reconnect, because force is cleared before the connection is
				// torn down.
				if(!isConnected || force){
					if(force)
						force = !force;

					if(services != null){
						synchronized (lock) {
							if(isConnected){
								logger.debug("disconnect the current CIM connection");
								services.disconnect();
								isConnected = false;
								broadcast();
							}
						}
					}

					br = null;
				    InetAddress addr = null;
					try {
						addr = InetAddress.getLocalHost();
					} catch (UnknownHostException e) {
						logger.error(e.getMessage(), e);
						return;
					}
					// The first line is the user and the second the password; a missing line makes
					// readLine return null, which is passed on as it is.
					br = new BufferedReader(new FileReader(new File("/opt/essni/etc/cimAgentUser")));
				   	String user = br.readLine();
				   	String passw = br.readLine();
					logger.debug("The current CIM user is: "+user);
				    NIServicesInfo nisi = new NIServicesInfo(addr);
				    NIAuthenticationInfo nai = new NIAuthenticationInfo(user, passw);
				    services = new NIServices(nisi, nai, true);
				    int rc = services.connect("DSCIM", NIWAMetaInfo.getInstance().getBundleVersion());
			    	// The step above has already cleared isConnected, so rc 0 raises it and
			    	// broadcasts true, while a nonzero rc leaves it false and the next run tries
			    	// again.
			    	synchronized (lock) {
						if(rc==0){
							if(!isConnected){
								logger.debug("Establish CIM connection successfully");
								isConnected = true;
								broadcast();
							}
						}else{
							if(isConnected){
								logger.debug("Failed to make CIM connection with code: "+rc);
								services.disconnect();
								isConnected = false;
								broadcast();
							}
						}
					}
				}
			}catch (Exception e) {
				logger.error(e.getMessage(), e);
				if(services != null){
					synchronized (lock) {
						if(isConnected){
							logger.debug("Exception occurred when make CIM connection");
							services.disconnect();
							isConnected = false;
							broadcast();
						}
					}
				}
			}finally{
				if(br != null){
					try{br.close();}catch(IOException e){ }
				}
			}
		}
	}
}
