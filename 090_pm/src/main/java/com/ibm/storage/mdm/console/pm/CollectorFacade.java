/*
 * Runs a service node named "PMSN" that receives commands to create, fetch and modify
 * performance-collection tasks and to create database-purge tasks, and keeps each one as a TWG
 * task whose task data is a string. The constructor creates the node and makes this object its
 * default listener, and run() then blocks until serverDeactivate() clears m_keepGoing and wakes
 * it, after which the node is closed. When the task engine activates or deactivates a subtask, the
 * task ID is matched against a collector or purge prefix, and the stored data is read back. The PM
 * proxy is then asked to start or stop a collection, or to start a purge.
 */
package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.console.cmn.ConsoleException;
import com.ibm.storage.storwatch.pmgr.PMIntegerResult;
import com.syrerio.twg.engine.TWGDefaultTask;
import com.syrerio.twg.engine.TWGPersistentObjectSaveException;
import com.syrerio.twg.engine.TWGTask;
import com.syrerio.twg.engine.TWGTaskActivation;
import com.syrerio.twg.engine.TWGTaskException;
import com.syrerio.twg.engine.TWGTaskServer;
import com.syrerio.twg.libs.BadServiceNodeImplException;
import com.syrerio.twg.libs.Command;
import com.syrerio.twg.libs.CommandReceivedListener;
import com.syrerio.twg.libs.ServiceNode;
import com.syrerio.twg.libs.ServiceNodeClosedException;
import com.syrerio.twg.libs.ServiceNodeException;
import com.syrerio.twg.libs.TWGEnvironment;
import com.syrerio.twg.log.TWGRas;

import java.io.IOException;
import java.io.InputStream;
import java.io.NotSerializableException;
import java.io.ObjectStreamException;
import java.util.Hashtable;
import java.util.Properties;

import proxy.soap.PSEJBProxy;

public class CollectorFacade implements TWGTaskServer, CommandReceivedListener, PMConstants {

/**
 * m_keepGoing takes the value returned by Create(); if any of the caught service-node exceptions
 * occurs it stays false, so run() skips its wait loop and goes straight to closing the node.
 */
public CollectorFacade()
{
	TWGRas.entry(562949953421312L,"enter collectorfacade()");
		try
		{
			m_sn = new ServiceNode("PMSN");
			m_sn.RegisterDefaultCommandListener(this);
			m_keepGoing = m_sn.Create();

		}
		catch ( BadServiceNodeImplException snix )
		{
			TWGRas.error(562949953421312L, " error ",snix);
		}
		catch ( ServiceNodeClosedException sncx )
		{
			TWGRas.error(562949953421312L, " error closing ",sncx);
		}
		catch ( ServiceNodeException snx )
		{
			TWGRas.error(562949953421312L, " error service node ",snx);
		}
	TWGRas.exit(562949953421312L,"exit collectorfacade()");
}

/**
 * Creates the proxy on the first call and caches it in the static m_proxy, so later calls, from
 * this or any other instance, reuse the same proxy.
 */
public PSEJBProxy getProxy() throws ConsoleException {
 TWGRas.entry(562949953421312L, "enter getProxy()");
 if (m_proxy == null){
  m_proxy = PMUtilities.getPMProxy(m_sn);
  }
 TWGRas.exit(562949953421312L, "exit collectorfacade getproxy()");
 return m_proxy;
}

/**
 * Dispatches on the command code and ignores unknown codes; it always returns true, and
 * deserialization errors are only logged, so the sender receives no error indication from this
 * method.
 */
public boolean CommandReceived(ServiceNode sn, Command command)
{
	TWGRas.entry(562949953421312L, "enter collectorfacade commandreceived");
	boolean rc = true;
	// The node that delivered the command replaces m_sn, so getProxy() and run() use whichever
	// node was seen last.
	m_sn = sn;
	// Code 123 deserializes a CollectorTaskInfo from the first input parameter and creates a
	// brand-new task for it through addTask.
	if (command.CommandCode() == 123L){
	 TWGRas.entry(562949953421312L,"enter collectorfacade create collector commandreceived");
	 try{
	  CollectorTaskInfo taskInfo =
	   (CollectorTaskInfo)command.GetObjectFromInputParm(0);
	  addTask(taskInfo);
	  }
	 catch (ObjectStreamException e){
	  TWGRas.error(562949953421312L, "error getting object from inputparm", e);
	  }
	 catch (ClassNotFoundException e){
	  TWGRas.error(562949953421312L, "error finding class", e);
	 }
	 TWGRas.exit(562949953421312L,"exit collectorfacade create collector commandreceived");
	}

	 else if(command.CommandCode() == 124L ) {
	  // Code 124 takes the task ID from the first input parameter via toString() and returns the
	  // stored task data string as the output parameter.
	  TWGRas.entry(562949953421312L, "enter collectorfacade get_collector_data commandreceived");
	  try{
	   String taskID=command.GetObjectFromInputParm(0).toString();
	   command.SetReturnCode(0L);
	   command.AddObjectAsOutputParm(restoreTask(taskID));
	  } catch(NotSerializableException e){
	   TWGRas.error(562949953421312L, "error serializing", e);
	  } catch (ObjectStreamException e){
	   TWGRas.error(562949953421312L, "error object streaming", e);
	  } catch(ClassNotFoundException e){
	   TWGRas.error(562949953421312L, "error finding class", e);
	  }
	  TWGRas.exit(562949953421312L, "exit collectorfacade get_collector_data commandreceived");
	 } else if (command.CommandCode() == 126L){
	  TWGRas.entry(562949953421312L,"enter collectorfacade modify_collector_data commandreceived");
	  try{
	   CollectorTaskInfo taskInfo =
	    (CollectorTaskInfo)command.GetObjectFromInputParm(0);
	   String taskID = taskInfo.getTaskID();
	   TWGDefaultTask task = (TWGDefaultTask)TWGTask.getTask(taskID);
	   saveTaskData(taskInfo, task);
	  }
	  catch (ObjectStreamException e){
	  TWGRas.error(562949953421312L, "error getting object from inputparm", e);
	  }
	  catch (ClassNotFoundException e){
	  TWGRas.error(562949953421312L, "error finding class", e);
	  }
	 TWGRas.exit(562949953421312L,"enter collectorfacade modify_collector_data commandreceived");

	 } else if (command.CommandCode() == 223L){
	   TWGRas.entry(562949953421312L,"enter collectorfacade create db purge commandreceived");
	   try{
		   String taskName =
		    (String)command.GetObjectFromInputParm(0);
		   addPurgeTask(taskName);
		  }
		  catch (ObjectStreamException e){
		  TWGRas.error(562949953421312L, "error getting object from inputparm", e);
		  }
		  catch (ClassNotFoundException e){
		  TWGRas.error(562949953421312L, "error finding class", e);
		  }
	 }

  TWGRas.exit(562949953421312L, "exit collectorfacade commandreceived");
  return rc;
}

/**
 * Unlike addTask, every step sits inside the IOException handler, so if the template cannot be
 * loaded no purge task is created.
 */
public void addPurgeTask(String taskName) {

	TWGRas.entry(562949953421312L, "enter addpurgetask");

	Properties props = new Properties();
	try{
		InputStream stream = TWGEnvironment.getResourceAsStream("com/ibm/storage/mdm/console/pm/DBPurgeDynamicTask.properties");
		try {
			props.load(stream);
		} finally {
			stream.close();
		}
		TWGRas.error(562949953421312L, "orig props:" + props.toString());
		String taskID = props.getProperty("TaskID");
		// The name is appended to the template ID, and subtaskActivate later recovers it as the
		// text after the last "|"; a name that itself contains "|" would therefore come back cut
		// short.
		taskID = (taskID + taskName);
		props.setProperty("TaskID", taskID);
		props.setProperty("Title", taskName);
		TWGRas.error(562949953421312L, "updated props:" + props.toString());

		try {
			TWGDefaultTask task = new TWGDefaultTask(props);
			// The task data is just the name's bytes in the platform default charset, which
			// restorePurgeTask decodes with that same default.
			task.setTaskData(taskName.getBytes());
			task.save();
		}
		catch (TWGTaskException e) {
			TWGRas.error(562949953421312L, " twgtask creation for db purge failed ", e);
		}
		catch (TWGPersistentObjectSaveException e) {
			TWGRas.error(562949953421312L, " twgpersistentobject save for db purge failed ", e);
		}
      } catch(IOException e){
       TWGRas.error(562949953421312L, "error loading dbpurgetask property file: " +
	    props.toString(), e);
      }

TWGRas.exit(562949953421312L, "exit collectorfacade create db purge task");
}

/**
 * A template load failure is logged but execution continues, so the task is still built from
 * whatever properties were read.
 */
public void addTask(CollectorTaskInfo taskInfo) {
	TWGRas.entry(562949953421312L, "enter collectorfacade add task");

	Properties props = new Properties();
	try
	{
	InputStream stream = TWGEnvironment.getResourceAsStream("com/ibm/storage/mdm/console/pm/CollectorDynamicTask.properties");
	try {
		props.load(stream);
	} finally {
		stream.close();
	}
	TWGRas.error(562949953421312L, "orig props:" + props.toString());
	} catch(IOException e){
	TWGRas.error(562949953421312L, "error loading collectiontask property file: " + props.toString(), e);
	}
	String taskID = props.getProperty("TaskID");
	// The current time in milliseconds makes the ID distinct from earlier tasks: a template ID "T"
	// and a time of 123456 give "T123456", and two tasks created in the same millisecond would get
	// the same ID.
	String time = String.valueOf(System.currentTimeMillis());
	taskID = (taskID + time);
	props.setProperty("TaskID", taskID);
	// The title carries the user's task name, while the ID depends only on the time, so two tasks
	// with the same name still get different IDs.
	props.setProperty("Title", taskInfo.getTaskName());
	TWGRas.error(562949953421312L, "updated props:" + props.toString());
	try {
		TWGDefaultTask task = new TWGDefaultTask(props);
		saveTaskData(taskInfo, task);
	}
	catch (TWGTaskException e)	{
		TWGRas.error(562949953421312L, " twgtask creation failed ", e);
	}

	TWGRas.exit(562949953421312L, "exit collectorfacade add task");
}


/**
 * Returns the purge task name stored by addPurgeTask.
 */
public String restorePurgeTask(String taskID) {
 TWGRas.entry(562949953421312L, "enter collectorfacade restore purge task");
 TWGDefaultTask task = (TWGDefaultTask) TWGTask.getTask(taskID);
 byte[] data = task.getTaskData();
 String str = new String(data);
 TWGRas.exit(562949953421312L, "exit collectorfacade restore purge task " + str);
 return str;
}

/**
 * Returns the Hashtable text written by saveTaskData; subtaskActivate and subtaskDeactivate pass
 * it to PMUtilities.parseData, and code 124 sends it back unchanged.
 */
public String restoreTask(String taskID) {
 TWGRas.entry(562949953421312L, "enter collectorfacade restore task");
 TWGDefaultTask task = (TWGDefaultTask) TWGTask.getTask(taskID);
 byte[] data = task.getTaskData();
 String str = new String(data);
 TWGRas.exit(562949953421312L, "exit collectorfacade restore task " + str);
 return str;
}

/**
 * Blocks the calling thread until serverDeactivate() is called, then tears down the service node.
 */
public void run()
{
	 TWGRas.entry(562949953421312L, "enter collectorfacade run()");
	 // wait until serverDeactivate() signals shutdown
	 synchronized(this) {
	  // The flag is rechecked in a loop because wait() can return early on an interrupt or
	  // spuriously, and only a cleared flag may end the wait.
	  while(m_keepGoing == true)
	  {
	   try
	   {
		this.wait();
	   }
	   catch ( InterruptedException ix )
	   {
		TWGRas.error(562949953421312L, " wait() in run() failed: ", ix);
	   }
	  }
	 }

	 m_sn.DeregisterDefaultCommandListener();
	 try
	 {
	  m_sn.Close();
	 }
	 catch ( ServiceNodeException err )
	 {
	  TWGRas.error(562949953421312L, " servicenode close() in run() failed: ", err);
	 }
	 m_sn= null;
	 TWGRas.exit(562949953421312L, "exit collectorfacade run()");
}

/**
 * Builds a Hashtable with five keys, stores its toString() bytes as the task data and saves the
 * task; Hashtable rejects null values, so a null name, frequency, duration or device data throws
 * NullPointerException, as does a null description at toCharArray().
 */
public void saveTaskData(CollectorTaskInfo taskInfo, TWGDefaultTask task) {
	TWGRas.entry(562949953421312L, "enter collectorfacade savetaskdata");
	Hashtable table = new Hashtable();
	table.put("taskName", taskInfo.getTaskName());

	// commas are escaped because the task data is stored as the table's comma-separated string form
	StringBuffer finalDesc = new StringBuffer();
	// Hashtable.toString() produces "{key=value, key=value}", so a description of "a,b" is stored
	// as "a$COMMA$b" to keep it from being split apart when the text is parsed.
	char[] descArray = (taskInfo.getDescription()).toCharArray();
	for (int i = 0; i < descArray.length; i++) {
	 if(descArray[i] != ',') {
	  finalDesc.append(descArray[i]);
	 } else {
	  finalDesc.append("$COMMA$");
	 }
	}
	table.put("taskDesc", finalDesc.toString());
	table.put("sampleFrequency", taskInfo.getSampleFrequency());
	table.put("duration", taskInfo.getsDuration());
	table.put("devices", taskInfo.getDeviceData());
	try {
		// Encoded with the platform default charset, the same one restoreTask uses when it decodes
		// the bytes.
		task.setTaskData(table.toString().getBytes());
		task.save();
	}
	catch (TWGPersistentObjectSaveException e) {
		TWGRas.error(562949953421312L, " twgpersistentobject save failed ", e);
	}
	TWGRas.exit(562949953421312L, "exit collectorfacade savetaskdata");
}

/**
 * Binds every activated task to the "PMSN" node and always accepts the activation.
 */
public boolean serverActivate(TWGTask task) {
	TWGRas.entry(562949953421312L, "enter collectorfacade serverActivate()");
	task.setServiceNode("PMSN");
	TWGRas.exit(562949953421312L, "exit collectorfacade serverActivate");
	return true;
}

public void serverDeactivate() {
	TWGRas.entry(562949953421312L, "enter collectorfacade serverDeactivate");
	// Clearing the flag just before entering the monitor is still seen by run(), which rereads it
	// only after reacquiring this same monitor.
	m_keepGoing = false;
	synchronized(this)
	{
		this.notifyAll();
	}
	TWGRas.exit(562949953421312L, "exit collectorfacade serverDeactivate");
}

/**
 * Returns 0 on success, or when the ID matches neither prefix, and returns 1 when starting a
 * collection or purge fails or throws.
 */
public int subtaskActivate(TWGTaskActivation activation) {
	TWGRas.entry(562949953421312L, "enter collectorfacade subtaskactivate()");
	int rc = 0;

	String taskID = activation.getTask().getID();
	TWGRas.error(562949953421312L," Facade.subtaskActivate  id="+taskID);
	// This is a substring test, so the prefix may appear anywhere within the task ID.
	if(taskID.indexOf("PMTask|CollectorTask|CollectorDynaTask") != -1) {
	 String taskData = restoreTask(activation.getTask().getID());
	 CollectorTaskInfo taskInfo = PMUtilities.parseData(taskData);
	 TWGRas.error(562949953421312L," Facade.subtaskActivate  task name="+taskInfo.getTaskName());
	 TWGRas.error(562949953421312L," Facade.subtaskActivate  sample frequency="+taskInfo.getSampleFrequency());
	 TWGRas.error(562949953421312L," Facade.subtaskActivate  duration="+taskInfo.getsDuration());
	 TWGRas.error(562949953421312L," Facade.subtaskActivate  IPs="+taskInfo.toStringForArray(taskInfo.getIPs()));
	 TWGRas.error(562949953421312L," Facade.subtaskActivate  IDs="+taskInfo.toStringForArray(taskInfo.getIDs()));
	 try {
	  // The three nulls fill parameters that this path never supplies; the device type comes from
	  // the parsed task data.
	  int pmrc = getProxy().startPerfCollection(taskInfo.getTaskName(),
	                                            taskInfo.getSampleFrequency(),
	                                            taskInfo.getsDuration(),
	                                            taskInfo.getIPs(),
	                                            taskInfo.getIDs(),
	                                            null,
	                                            null,
	                                            null,
	                                            taskInfo.getDeviceType());

	  // A nonzero PM return code is logged and makes the method return 1, as does an
	  // exception.
	  if(pmrc != 0){
		rc = 1;
		TWGRas.error(562949953421312L, "can't activate collection task with return code " + String.valueOf(pmrc));
	  }
	 } catch(Exception e){
	  rc = 1;
	  TWGRas.error(562949953421312L, "can't activate collection task ", e);
	 }
	}

	else if(taskID.indexOf("PMTask|DBPurgeTask|") != -1) {

	  TWGRas.entry(562949953421312L, "enter db purge activation");
      try{
       // the purge task name is the last segment of the task id
       String taskName = taskID.substring(taskID.lastIndexOf("|")+1);
       // For an ID "PMTask|DBPurgeTask|nightly" the name is "nightly"; the ID always contains "|"
       // here because the branch test requires it.
       TWGRas.entry(562949953421312L, "start task: " + taskName);
       PMIntegerResult result = getProxy().startTask(taskName, "PURGE");
       TWGRas.entry(562949953421312L, "result: " + result.getReturnVal());
       // Any nonzero value returned by startTask counts as failure.
       if(result.getReturnVal() != 0){
         rc = 1;
         TWGRas.error(562949953421312L, "can't activate db purge task with return code: " +
         result.toString());
        }
       } catch(Exception e){
         rc = 1;
         TWGRas.error(562949953421312L,"can't activate db purge task ", e);
       }
     }
	 TWGRas.exit(562949953421312L ,"exit collectorfacade subtaskActivate()");
	 return rc;
}

/**
 * Only collector tasks get a stop request; purge task IDs and unmatched IDs do nothing, and any
 * exception from the proxy is only logged.
 */
public void subtaskDeactivate(TWGTaskActivation activation) {
	TWGRas.entry(562949953421312L, "enter collectorfacade subtaskdeactivate()");

	String taskID = activation.getTask().getID();
	TWGRas.error(562949953421312L," Facade.subtaskDeactivate  id="+taskID);
	if(taskID.indexOf("PMTask|CollectorTask|CollectorDynaTask") != -1)
	{
	 String taskData = restoreTask(activation.getTask().getID());
	 CollectorTaskInfo taskInfo = PMUtilities.parseData(taskData);
	 try
		{
		getProxy().stopPerfCollection(taskInfo.getTaskName(), taskInfo.getDeviceType());
	 }	catch(Exception e)	{
		TWGRas.error(562949953421312L, "can't deactivate collection task ",e);
	 }
	}
	TWGRas.exit(562949953421312L, "exit collectorfacade subtaskDeactivate()");
}

/**
 * Created in the constructor, replaced by each CommandReceived call and set to null by run() after
 * it closes the node.
 */
private ServiceNode m_sn=null;
/**
 * Set from Create() and cleared by serverDeactivate(); run() waits for as long as it stays true.
 */
private boolean m_keepGoing = false;
/**
 * Static, so all instances share a single proxy once getProxy() has created it.
 */
private static PSEJBProxy m_proxy = null;

}
