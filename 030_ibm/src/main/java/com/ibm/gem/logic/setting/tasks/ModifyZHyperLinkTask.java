/*
 * Changes the zHyperLink read and write enablement of one storage image with two adapter calls,
 * reporting progress between them. The bean status is mapped to a pair of NI values, read first
 * and write second. When needQR is set and write is being enabled, a background thread relays
 * storage server status events to the task status every 15 seconds while the write change runs.
 * After the write call returns, remaining events are flushed once more, and the event links are
 * cleared whether or not the write succeeded.
 */
package com.ibm.gem.logic.setting.tasks;

import com.ibm.evo.util.UserSession;
import com.ibm.gem.cache.container.StorageComplexContainer;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.Constants;
import com.ibm.gem.cache.resource.StorageServerStatusEvent;
import com.ibm.gem.essni.ESSNIAdapter_ZHyperLink;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.setting.beans.ZHyperLinkBean;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.util.List;

public class ModifyZHyperLinkTask extends BaseTask {
	
	public static final String METHOD = "ModifyZHyperLinkTask.call";
	private static final long serialVersionUID = 1L;
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = ModifyZHyperLinkTask.class.toString();
	private ZHyperLinkBean zHyperLinkBean;
	private boolean needQR;
		
	/**
	 * Constructor
	 * 
	 * @param suc StorageImageContainer
	 * @param zHyperLinkBean the ZHyperLinkBean
	 * @param needQR whether system server status events are monitored while enabling write
	 */
	public ModifyZHyperLinkTask(StorageImageContainer suc, ZHyperLinkBean zHyperLinkBean, boolean needQR) {
		super(suc);
		this.zHyperLinkBean = zHyperLinkBean;
		this.needQR = needQR;
		setName(GemBundles.Settings, "settings.modifyZHyperLink_title");
	}
	
	/**
	 * @see com.ibm.gem.logic.BaseTask#call()
	 */
	@Override
	public Object call() throws Exception {
	
		log.logEntry(CLASSNAME, METHOD);
		
		setProgress(10);
		StorageComplexContainer plexContainer = suc.getStorageComplexContainer();
		String sessionId = UserSession.getInstance().getSessionID();
		ESSNIAdapter_ZHyperLink zHyperLinkAdapter = getAdapter(suc).getZHyperLinkServices();
		
		// Element 0 drives the read setting and element 1 the write setting; a value of 1 means
		// enabled and any other value disabled.
		int[] niStatus = ZHyperLinkBean.ZHyperLinkStatus.getNIValue(zHyperLinkBean.getStatus());
		
		Constants.Enablement readStatus = (niStatus[0] == 1)?Constants.Enablement.enabled:Constants.Enablement.disabled;
		Constants.Enablement writeStatus = (niStatus[1] == 1)?Constants.Enablement.enabled:Constants.Enablement.disabled;
		
		// The message key is built from the enum name, so enabling read gives
		// "modify_zHyperLinkRead_enabled.modifying".
		setLongRunningTaskStatus(GemBundles.Tasks, "modify_zHyperLinkRead_"+readStatus+".modifying");
		zHyperLinkAdapter.modifyZHyperLinkRead(suc, niStatus[0]);
		setLongRunningTaskStatus(GemBundles.Tasks, "modify_zHyperLinkRead_"+readStatus+".modifyied");
		setProgress(50);
		
		setLongRunningTaskStatus(GemBundles.Tasks, "modify_zHyperLinkWrite_"+writeStatus+".modifying");
		
		MonitorSystemServerStatusEventThread monitorThread = null;
		if (needQR && writeStatus == Constants.Enablement.enabled) {
			
			// Recording this session id on the complex container keeps the monitor loop running;
			// the thread stops once the container holds a different id.
			plexContainer.setStatusEventsSessionId(sessionId);
			monitorThread = this.new MonitorSystemServerStatusEventThread(plexContainer, sessionId, this);
			monitorThread.start();
			log.log(CLASSNAME, METHOD, "Start the thread "+monitorThread+"for monitoring system server status events");
		}
		
		try{
			zHyperLinkAdapter.modifyZHyperLinkWrtie(suc, niStatus[1]);
			if (monitorThread != null) {
				// Reports events that arrived after the monitor's last poll, so events that arrive
				// in the final interval before the write completes are still shown.
				List<StorageServerStatusEvent> events =
						(List<StorageServerStatusEvent>) plexContainer.getAllStorageServerStatusEvent(sessionId);
				
				if (events != null) {
					log.log(CLASSNAME, METHOD, "Flush all the storage server status events.");
					for (StorageServerStatusEvent event : events) {						
						StorageServerStatusEvent.ServerStatusEvent stgServerStatus = event.getStatus();						
						String serverNum = String.valueOf(event.getServerId());
						setLongRunningTaskStatus(GemBundles.Tasks, "check_sysServerStatusEvent_" + stgServerStatus , serverNum);
					}
				}
			}
		}
		catch(MultipleInternalExceptions mie) {
			throw mie;
		}
		finally {
			synchronized(plexContainer.getStorageServerStatusEventLock()){
				//Reset the StorageServer staus event
				plexContainer.clearStorageServerStatusEventLinks();
				log.log(CLASSNAME, METHOD, "Clean the storage servers stutas event links");
			}
		}
		setLongRunningTaskStatus(GemBundles.Tasks, "modify_zHyperLinkWrite_"+writeStatus+".modifyied");
		setProgress(100);
		
		log.logExit(CLASSNAME, METHOD);
		return null;
	}

	
	/**
	 * An inner class, so it can use the outer task's logger and constants; it reports through the
	 * task passed in.
	 */
	class MonitorSystemServerStatusEventThread extends Thread {

		StorageComplexContainer plexContainer;
		BaseTask task;
		String sessionId;
		
		public MonitorSystemServerStatusEventThread(StorageComplexContainer plexContainer, String sessionId,
				BaseTask task) {
			
			this.plexContainer = plexContainer;
			this.task = task;
			this.sessionId = sessionId;
		}
		
		@Override
		public void run() 
		{
			// Checked before each pass, so the loop ends within one sleep interval after the
			// container's session id changes.
			while (sessionId != null && sessionId.equals(plexContainer.getStatusEventsSessionId())) {
				
				List<StorageServerStatusEvent> events =
						(List<StorageServerStatusEvent>) plexContainer.getAllStorageServerStatusEvent(sessionId);
				
				if (events != null) {
					
					// Flush all the storage server status events
					for (StorageServerStatusEvent event : events) {
						
						StorageServerStatusEvent.ServerStatusEvent stgServerStatus = event.getStatus();
						String serverNum = String.valueOf(event.getServerId());
						task.setLongRunningTaskStatus(GemBundles.Tasks, "check_sysServerStatusEvent_" + stgServerStatus, serverNum);
					}
				}
				
				try{
					// Poll interval of 15000 ms; an interrupt is only logged, and the loop goes
					// back to checking the session condition.
					sleep(15000);
				}
				catch(InterruptedException e) {
					log.logException(CLASSNAME, METHOD, e);
				}
			}
			
			log.log(CLASSNAME, METHOD, "The thread" + this + "for monitoring system server status events is exited");
		}
	}
}
