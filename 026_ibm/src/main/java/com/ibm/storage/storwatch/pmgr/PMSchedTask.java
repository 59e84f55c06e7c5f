/*
 * Bridges the task-management layer and the scheduling core. It turns core Schedule objects into
 * PMTaskDefnBean and PMScheduleBean values, and turns PMScheduleBean input back into schedules
 * that are added, updated, started at once or deleted. Each call fetches the SchedulingAPI from
 * APIFactory. Where devices or servers are involved, it creates a fresh PMSchedDataCollection
 * whose methods return a Database handle for the table change. In the task methods that handle
 * goes to VSXDDBCommit with true only after the schedule step succeeds, so the table change and
 * the schedule change go through together. The class holds no state between calls.
 */
package com.ibm.storage.storwatch.pmgr;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.Schedule;
import com.ibm.storage.storwatch.core.SchedulingAPI;
import com.ibm.storage.storwatch.core.SchedulingException;
import com.ibm.storage.storwatch.coreimpl.Scheduler;

import java.sql.Time;

public class PMSchedTask implements PMSchedConst 
{
	/**
	 * Asks the scheduling core for schedules matching type1 and d1 and copies each into a
	 * PMTaskDefnBean, keeping the order returned. Returns null, not an empty array, when no
	 * schedule comes back or when anything throws before the final copy, because taskDefBean is
	 * only assigned after the loop ends.
	 */
	public PMTaskDefnBean []  pmListTasks (String type1,  String d1) 
	{
		// ListTasks by type
				
		java.util.Vector vec = new java.util.Vector();

		com.ibm.storage.storwatch.core.Schedule [] scheds = null;
		
		PMTaskDefnBean [] taskDefBean = null;
		 
		try {
			 com.ibm.storage.storwatch.core.SchedulingAPI schedAPI =
					 (com.ibm.storage.storwatch.core.SchedulingAPI) 
					 APIFactory.getAPI ("SchedulingAPI");
			 
			 scheds = schedAPI.pmGetSchedules (type1, d1);
			 if (scheds != null && scheds.length > 0) {
				 for (int i = 0; i <  scheds.length; i++) {
					 Schedule s = scheds[i];
					 PMTaskDefnBean taskItem= new PMTaskDefnBean();
					 taskItem.setTaskName(s.getId()); 
					 taskItem.setTaskDesc(s.getDescription());
					 taskItem.setTaskType(s.getType());
					 
					 // this is a hack here, just putting something.
					 taskItem.setDeviceType("ESS");
					 
					 // "LastModified" is filled with the expire date
					 taskItem.setLastModified(s.getExpireDate());
					 taskItem.setCreatedBy(s.getCreator());
					 taskItem.setExpireDate(s.getExpireDate());

					 vec.addElement(taskItem);
				 }
				 
				 // The Vector collects the beans first so the array can be sized once, after the
				 // count is known.
				 taskDefBean =  new PMTaskDefnBean[vec.size()];
				 vec.copyInto(taskDefBean);
			 }

		} catch (Exception e) {
			
		}
		
		// show result
		if (taskDefBean != null) {
		System.out.println("@pm hai"+ " PMSchedTask number of tasks: "+taskDefBean.length);
		for (int i=0;i<taskDefBean.length;i++){
			PMTaskDefnBean taskItem= taskDefBean[i];
			
			System.out.println( "@pm hai"+ " in PMTaskDefnBean[] pmListTasks "+" TaskName=  "+taskItem.getTaskName() );
			System.out.println( "@pm hai"+ " in PMTaskDefnBean[] pmListTasks "+" TaskDesc= "+taskItem.getTaskDesc()); 
					 
			System.out.println( "@pm hai"+" in PMTaskDefnBean[] pmListTasks "+" TaskType: "+taskItem.getTaskType());
					 
			System.out.println( "@pm hai"+" in PMTaskDefnBean[] pmListTasks "+" getDeviceType: "+taskItem.getDeviceType());
					 
			System.out.println("@pm hai"+" in PMTaskDefnBean[] pmListTasks "+" LastModified: "+taskItem.getLastModified());
					 
			System.out.println( "@pm hai"+" in PMTaskDefnBean[] pmListTasks "+" CreatedBy: "+taskItem.getCreatedBy());
					 
			System.out.println("@pm hai"+" in PMTaskDefnBean[] pmListTasks "+ " ExpireDate: "+taskItem.getExpireDate() );
		}
		}
		
		return taskDefBean;
		
	}
	
    /**
     * Returns null on every call; only the four-argument overload reaches PMSchedDataCollection.
     */
    public PMDeviceInfoBean [] getDeviceInfo(String deviceType,String userName,String userIPAddr) 
    {
        PMDeviceInfoBean[] deviceInfo=null;
        
        System.out.println("hai @pm1 PMGRServiceImpl getDeviceInfo ="+deviceInfo);
        return deviceInfo;
    }
    
    /**
     * Delegates to a new PMSchedDataCollection. Any exception is printed and leaves the result
     * null, so a null return can also mean the lookup failed.
     */
    public PMDeviceInfoBean[] getDeviceInfo(String deviceType,String userName,String userIPAddr,String taskType) 
    {
    		PMDeviceInfoBean[] deviceInfo=null;
    		PMSchedDataCollection sched_dc = null;
    		if(sched_dc==null)sched_dc=new PMSchedDataCollection();
    		try {
    			deviceInfo=sched_dc.getDeviceInfo(deviceType,userName,userIPAddr,taskType);
    		}
    		catch (Exception e) 
    		{
    			System.out.println("@pm error in getDeviceInfo: " + e);
    		}
        
        System.out.println("hai @pm1 PMGRServiceImpl getDeviceInfo ");
        return deviceInfo;
    }
        
    /**
     * Looks up one schedule by trimmed id, type and creator, so all three must be non-null. With
     * no match it returns a default bean that carries the given id, creator and type; otherwise it
     * copies the schedule's fields into the bean. Exceptions are caught here, so the declared
     * SchedulingException never escapes and the caller gets the bean as far as it was filled.
     */
    public PMScheduleBean pmGetSchedule (String id, String type, String creator) throws SchedulingException 
    {
    		 
    		PMScheduleBean schedBean = new PMScheduleBean();
	 
    		Schedule s = null;
    		
    		try {
    				SchedulingAPI schedAPI = 
    					(SchedulingAPI) APIFactory.getAPI("SchedulingAPI");

    				s = schedAPI.pmGetSchedule (id.trim(), type.trim(), creator.trim());
    				
    				if (s == null) 
    				{
    					// Defaults come first so the id, creator and type set next replace the
    					// blank values that setDefaultSchedule writes.
    					schedBean = setDefaultSchedule(schedBean);

    					schedBean.setId(id.trim());
    					schedBean.setCreator(creator.trim());
    					schedBean.setType(type.trim());
    					
    					System.out.println("There is no schedule for task: " + id);
    					System.out.println("return new sched for task: " + id);
    				}
    				else { schedBean = PMSchedUtil.getBeanFromSchedule (schedBean, s);
    					System.out.println("sched type4:"+schedBean.getType());
    				}
    		} catch (Exception e) {
    			System.out.println("@pm error in getSched: " + e);
    		}

    		System.out.println("@pm hai in getSchedule getCreator() :"+schedBean.getCreator());
    		System.out.println("@pm hai in getSchedule getCycleLength():"+schedBean.getCycleLength());
    		System.out.println("@pm hai in getSchedule getDaysArray():"+schedBean.getDaysArray());
    		System.out.println("@pm hai in getSchedule getDescription():"+schedBean.getDescription());
    		System.out.println("@pm hai in getSchedule getEveryNth():"+schedBean.getEveryNth());
    		System.out.println("@pm hai in getSchedule getExpireDate():"+schedBean.getExpireDate());
    		System.out.println("@pm hai in getSchedule getId():"+schedBean.getId());
    		System.out.println("@pm hai in getSchedule getIntervalType():"+schedBean.getIntervalType());
    		System.out.println("@pm hai in getSchedule getParms():"+schedBean.getParms());
    		System.out.println("@pm hai in getSchedule getPrivate():"+schedBean.getPrivate());
    		System.out.println("@pm hai in getSchedule getStartTime():"+schedBean.getStartTime());
    		System.out.println("@pm hai in getSchedule getTrace():"+schedBean.getTrace());
    		System.out.println("@pm hai in getSchedule getType():"+schedBean.getType());
    		System.out.println("@pm hai in getSchedule getWindowLength():"+schedBean.getWindowLength());
    		System.out.println("@pm hai in getSchedule getActivationDate():"+schedBean.getActivationDate());
   
    		return schedBean;
    }
   
    /**
     *  PMScheduleBean will include all the prop that shall be held in TCT
     *   like creator, schedule name, etc..
     */
    public PMScheduleBean completeAddTask(PMScheduleBean s_bean) 
    {
    		// Adds a schedule only when none exists for the bean's id, type and creator; an
    		// existing one is left as it is. With RunI "Y" the new schedule goes straight to
    		// Scheduler.startTaskIm and pmAddSchedule is not called; otherwise pmAddSchedule
    		// stores it. The same bean is returned on every path, including after a caught
    		// exception.
    		Schedule s = null;
    		String go = s_bean.getRunI();
    		PMSchedDataCollection sched_dc = null;
    		if(sched_dc==null)sched_dc=new PMSchedDataCollection();
    		 
    		SchedulingAPI schedAPI = 
				(SchedulingAPI) APIFactory.getAPI("SchedulingAPI");
    		
    		try {
    			s = schedAPI.pmGetSchedule (s_bean.getId(), s_bean.getType(), s_bean.getCreator());
    			
    			if (s !=  null) 
    			{
				System.out.println("@pm hai1 in completeAddTask the sched is already existed");
				return s_bean;
    			}
    			else
    			{ 
    				// getRunI() must be non-null. A NullPointerException from this equals call is
    				// caught like any other failure.
    				if(go.equals("Y"))
    				{
    					//add the schedule in command mode                    
    					s = PMSchedUtil.getScheduleFromBean(schedAPI.getNewSchedule(),s_bean);
    					Scheduler.getScheduler().startTaskIm(s, true);
    					System.out.println("@pm hai runI in add a new task: "+go);
    				}
    				else {schedAPI.pmAddSchedule(PMSchedUtil.getScheduleFromBean(schedAPI.getNewSchedule(), 
    															s_bean));
    				}
    			} 
    		} catch (Exception e) 
    		{
    		 	System.out.println("hai @Pm problem in add schedule in completeAddTask: " + e);
    		}
    		 
    		System.out.println("hai @pm add schedule successful in completeAddTask***");
    		return s_bean;
    }   	

    /**
     * Same add flow as the one-argument overload, but first writes the device list and the task,
     * creator and type keys through VSXDUpdateServerTable. Scheduling runs only if that returns a
     * handle. VSXDDBCommit then gets false when the schedule already exists or an exception is
     * caught, and true right after the start or add succeeds.
     */
    public PMScheduleBean completeAddTask(PMScheduleBean s_bean, PMDeviceBean[] devbeans) 
    {
    		 
		java.util.Properties serverProp = new java.util.Properties();
		// devbeans and every device field must be non-null, and so must the bean's id, creator and
		// type below, because Properties, as a Hashtable, rejects null values. These calls sit
		// outside any try, so such a failure reaches the caller.
		serverProp = this.getServerProp(devbeans);
	
		//set the prop info into server prop
		serverProp.put("task",s_bean.getId());
		serverProp.put("creator",s_bean.getCreator());
		serverProp.put("type",s_bean.getType()); 
		 
		Database db = null;
    		Schedule s = null;
    		String go = s_bean.getRunI();
    		
	    PMSchedDataCollection sched_dc = null;
 		if(sched_dc==null)sched_dc=new PMSchedDataCollection();
 		 
 		SchedulingAPI schedAPI = 
				(SchedulingAPI) APIFactory.getAPI("SchedulingAPI");
 		
 		db=sched_dc.VSXDUpdateServerTable(serverProp);
    		
 		if (db!=null){
    		try {
    			s = schedAPI.pmGetSchedule (s_bean.getId(), s_bean.getType(), s_bean.getCreator());
    			
    			if (s !=  null) 
    			{
    				//rollback
    				sched_dc.VSXDDBCommit(db,false);
    				System.out.println("@pm hai1 in completeAddTask the sched is already existed");
    			}
    			else{ 
    				if(go.equals("Y"))
    				{
    					//add the schedule in command mode                    
    					s = PMSchedUtil.getScheduleFromBean(schedAPI.getNewSchedule(),s_bean);
    					Scheduler.getScheduler().startTaskIm(s, true);
    					sched_dc.VSXDDBCommit(db,true);
    					System.out.println("@pm hai runI in add a new task: "+go);
    				}
    				else {
    					schedAPI.pmAddSchedule(PMSchedUtil.getScheduleFromBean(schedAPI.getNewSchedule(), 
    															s_bean));
    					sched_dc.VSXDDBCommit(db,true);
    					}
    				}
    			} 
    		catch (Exception e) 
    		{
    		 	//rollback
				sched_dc.VSXDDBCommit(db,false);
				System.out.println("hai @Pm problem in add schedule in completeAddTask: " + e);
    		}
    		}
    		 
    		System.out.println("hai @pm add schedule successful in completeAddTask***");
    		return s_bean;
    }   	
    
    /**
     * Does no work and returns 1.
     */
    public int addDevices(String deviceType, PMDeviceBean[] deviceInfo) {
        System.out.println("hai @pm1 PMGRServiceImpl addDevices");
        
        return 1;
    }
    
    /**
     * PMSchedDataCollection stages the device rows and hands back its Database handle, which is
     * then passed to VSXDDBCommit with true. Returns 1 on success. Returns 0 when no handle comes
     * back, or when that call throws and VSXDDBCommit is called again with false; an exception
     * from the second call is not caught.
     */
    public int addDevices(String s_name, String user, String deviceType, PMDeviceBean[] deviceInfo) {
        System.out.println("hai @pm1 PMGRServiceImpl addDevices");
        
        // call addDevices in data collection
		Database db = null;
		int return_code=1;
		
		PMSchedDataCollection sched_dc = null;
		if(sched_dc==null)sched_dc=new PMSchedDataCollection();
			
		db=sched_dc.addDevices(s_name,user,deviceType,deviceInfo);
		
		if (db!=null){
    		try {
		    	sched_dc.VSXDDBCommit(db,true);
    		}catch (Exception e) 
    		{
    		 	//rollback
				sched_dc.VSXDDBCommit(db,false);
				return_code=0;
    		}
		}
		else
			return_code=0;
		
        return return_code;
    }
    
    /**
     * Mirrors addDevices: returns 1 after the removal handle is passed with true, and 0 for a null
     * handle or when that call throws and false is passed instead.
     */
    public int removeDevices(String deviceType, PMDeviceBean[] deviceInfo) {
    	
    	System.out.println("hai1 in removeDevices PMSchedTask");
    	
    	Database db = null;
	    int return_code=1;
	
	    PMSchedDataCollection sched_dc = null;
	    if(sched_dc==null)sched_dc=new PMSchedDataCollection();
		
	    db=sched_dc.removeDevices(deviceType,deviceInfo);
		
		if (db!=null){
    		try {
		    	sched_dc.VSXDDBCommit(db,true);
    		}catch (Exception e) 
    		{
    		 	//rollback
				sched_dc.VSXDDBCommit(db,false);
				return_code=0;
    		}
		}
		else
			return_code=0;

		return return_code;
    }
    
    /**
     * Same flow as the two-argument removeDevices, with s_name and user also handed to the data
     * collection.
     */
    public int removeDevices(String s_name, String user, String deviceType, PMDeviceBean[] deviceInfo) {
        
    	System.out.println("hai1 in removeDevices PMSchedTask");
    	
    	Database db = null;
	    int return_code=1;
	
	    PMSchedDataCollection sched_dc = null;
	    if(sched_dc==null)sched_dc=new PMSchedDataCollection();
		
	    db=sched_dc.removeDevices(s_name,user,deviceType,deviceInfo);
		
		if (db!=null){
    		try {
		    	sched_dc.VSXDDBCommit(db,true);
    		}catch (Exception e) 
    		{
    		 	//rollback
				sched_dc.VSXDDBCommit(db,false);
				return_code=0;
    		}
		}
		else
			return_code=0;

		return return_code;
    }

    /**
     * Does no work and returns 1.
     */
    public int cancelTask(String taskName) 
    {
        System.out.println("hai @pm1 PMGRServiceImpl cancelTask");
        return 1;
    }
    
    /**
     * Removes the task's server rows first, keyed by task, creator and type, and deletes the
     * schedule only when that step yields a handle. VSXDDBCommit gets true after pmDeleteSchedule
     * succeeds and false if it throws. Returns 1 only in the first case. All three arguments must
     * be non-null, since Properties rejects null values and the delete trims them.
     */
    public int pmDeleteTask(String taskname, String type, String user) 
    {
    		int return_code = 1;

    		PMSchedDataCollection sched_dc = null;
    		 
    		if(sched_dc==null)sched_dc=new PMSchedDataCollection();
    	
    		Database db=null;
		java.util.Properties p=new java.util.Properties(); 
    		
		p.put("task",taskname);
		p.put("creator",user);
		p.put("type", type);
	
		db=sched_dc.VSXDDeleteServers(p);
		
		if (db!=null)
		{
    			try {
    			com.ibm.storage.storwatch.core.SchedulingAPI schedAPI = 
    				(com.ibm.storage.storwatch.core.SchedulingAPI) 
    				APIFactory.getAPI ("SchedulingAPI");
 
    			schedAPI.pmDeleteSchedule (taskname.trim(), type.trim(), user.trim());

    			sched_dc.VSXDDBCommit(db, true);
    			} catch (Exception e) {
				sched_dc.VSXDDBCommit(db, false);
    				System.out.println( "@pm hai can't delete sched :" + taskname);
    				return_code = 0;
    		} 
    	}
		else
			return_code=0;

    		System.out.println("@pm hai successfully delete sched :" + taskname);
    		return return_code;
    
    }
     
    
    // user, creator, type:  would it change for schedule cases?
    public PMScheduleBean pmEditTask(PMScheduleBean s_bean) 
    {
    		// Updates a schedule only if one already matches the bean's untrimmed id, type and
    		// creator; otherwise the bean comes back and nothing is changed. The found Schedule
    		// object itself is overwritten from the bean, then started at once with RunI "Y" or
    		// saved through pmUpdateSchedule. A SchedulingException from an unparsable date or
    		// time is caught and printed. getId() must be non-null, since it is trimmed before the
    		// try.
    		SchedulingAPI schedAPI = 
    			(SchedulingAPI) APIFactory.getAPI ("SchedulingAPI");
    		
    		String id = s_bean.getId().trim();

    		System.out.println("hai in pmEditTask taskId = "+id);
    		
    		com.ibm.storage.storwatch.core.Schedule  s = null;
    		
    		String go= s_bean.getRunI();
    		
    		try {
    			System.out.println("hai in pmEditTask = "+s_bean.getId()
    					+"  " + s_bean.getType() + "  "  + s_bean.getCreator());
    			s = schedAPI.pmGetSchedule (s_bean.getId(),s_bean.getType(), 
    														s_bean.getCreator());
    			
    			if (s == null) 
    			{
				System.out.println ("@pm new hai1 in completeEditTask, " + 
    						"the sched is not existed to update");
				return s_bean;
    			}
    			else {
    				if(go.equals("Y"))
    				{
    					//update the schedule in command mode
    					s = PMSchedUtil.getScheduleFromBean(s,s_bean);
    					Scheduler.getScheduler().startTaskIm(s,true);
    				} 
    				else {
    					schedAPI.pmUpdateSchedule(PMSchedUtil.getScheduleFromBean( s , s_bean));
    				}
    			}
    		}catch (Exception e) 
    		{
    			System.out.println( "@pm hai update sched error:" + e);
    		}
    		
    		System.out.println("hai @pm update schedule successful in PMSchedTask***");
    		
    		return s_bean;
    }
    
    /**
     * Edit counterpart of the two-argument completeAddTask. The server table is updated first, and
     * the schedule is looked up and changed only with a non-null handle. VSXDDBCommit gets false
     * when no schedule matches or an exception is caught, and true right after the immediate start
     * or pmUpdateSchedule succeeds.
     */
    public PMScheduleBean pmEditTask(PMScheduleBean s_bean, PMDeviceBean[] devbeans) 
    {
		java.util.Properties serverProp = new java.util.Properties();
			serverProp = this.getServerProp(devbeans);
		
		//set the prop info into server prop
		serverProp.put("task",s_bean.getId());
		serverProp.put("creator",s_bean.getCreator());
		serverProp.put("type",s_bean.getType()); 
		 
		Database db = null;
		SchedulingAPI schedAPI = 
    			(SchedulingAPI) APIFactory.getAPI ("SchedulingAPI");
		
    		com.ibm.storage.storwatch.core.Schedule  s = null;
    		
    		String go= s_bean.getRunI();
    		
	    	PMSchedDataCollection sched_dc = null;
    		if(sched_dc==null)sched_dc=new PMSchedDataCollection();
	    	db=sched_dc.VSXDUpdateServerTable(serverProp);
	    	
	    	if (db!=null){
    		try {
    			s = schedAPI.pmGetSchedule (s_bean.getId(),s_bean.getType(), 
    														s_bean.getCreator());
    			
    			if (s == null) 
    			{
    				sched_dc.VSXDDBCommit(db,false);
    				System.out.println( "@pm hai1 in completeEditTask, " + 
						"the sched is not existed to update");
    			}
    			else {
    				if(go.equals("Y"))
    				{
    					//update the schedule in command mode
    					s = PMSchedUtil.getScheduleFromBean(s,s_bean);
    					Scheduler.getScheduler().startTaskIm(s,true);
    					sched_dc.VSXDDBCommit(db,true);
    				}else{
    					schedAPI.pmUpdateSchedule(PMSchedUtil.getScheduleFromBean( s , s_bean));
    					sched_dc.VSXDDBCommit(db,true);
    				}
    			}
    		}catch (Exception e) 
    		{
    			sched_dc.VSXDDBCommit(db,false);
    			System.out.println( "@pm hai update sched error:" + e);
    		}
	    	}
	    	
    		System.out.println("hai @pm update task successful in pmEditTask***");
    		
    		return s_bean;
    }

	
	/**
	 * Fills a bean for a task with no schedule yet: blank text fields, interval type ONE, tracing
	 * and privacy off, EveryNth zero, and every DaysArray entry 'N'. The expire date "1/1/9999"
	 * parses under the M/d/yyyy pattern that getScheduleFromBean uses, giving January 1 of year
	 * 9999.
	 */
	private PMScheduleBean setDefaultSchedule (PMScheduleBean default_sched)
	{
		// every field is set to a default value
		default_sched.setId("");

 		// One Calendar reading feeds both the activation date and the start time, so the two
 		// describe the same instant.
 		java.util.Calendar c =  java.util.Calendar.getInstance();
		java.util.Date today= c.getTime();

		default_sched.setActivationDate(new java.sql.Date (today.getTime()));
		default_sched.setTimeZone();
		default_sched.setDatePattern();
		default_sched.setLocalDatePattern();

		Time start = new Time( today.getTime());
		default_sched.setStartTime(start);
		default_sched.setStartTime(start);

		// the interval type makes the default page show ONE
		default_sched.setIntervalType ("ONE");

		//these are for command
		default_sched.setParms("");
		default_sched.setCreator("");
		
		// always no expire date
		default_sched.setExpireDate("1/1/9999");
		default_sched.setType("");

		default_sched.setDescription("");
		default_sched.setDaysArray("NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
		default_sched.setEveryNth(new Integer(0));
		default_sched.setTrace(false);
		default_sched.setPrivate(false);
		
		return  default_sched;
	}
  

    /**
     * Flattens the device list into keys numbered from 1. For two devices it puts vsmidx1,
     * cluster1, password1, nickname1, userid1 and verify1, then the same six with suffix 2, and
     * numselected "2". numselected always equals devbeans.length.
     */
    private java.util.Properties getServerProp (PMDeviceBean[] devbeans)
    {
 	
		java.util.Properties serverProp = new java.util.Properties();
				
		//devbeans contains all devices to be added into deviceTable;
		String   vsmidx_str="";
		String   cluster_str="";
		String   password_str="";
		String   nickname_str="";
		String   userid_str="";
		String   verify_str="N";
		int      num_serverSelected=0; //number selected.
		
		PMDeviceBean temp_devbean=null;
		
		for (int i=0;i<devbeans.length;i++) {
			temp_devbean= devbeans[i];

			vsmidx_str=temp_devbean.getDeviceIndex();
			cluster_str=temp_devbean.getDeviceCluster();
			nickname_str=temp_devbean.getDeviceName();
			userid_str=temp_devbean.getDeviceUserID();
			password_str=temp_devbean.getDevicePassword();
			verify_str=temp_devbean.getDeviceVerify();
				
			serverProp.put("vsmidx"+Integer.toString(i+1), vsmidx_str);
			serverProp.put("cluster"+Integer.toString(i+1), cluster_str);
			serverProp.put("password"+Integer.toString(i+1), password_str);
			serverProp.put("nickname"+Integer.toString(i+1), nickname_str);
			serverProp.put("userid"+Integer.toString(i+1), userid_str);
			serverProp.put("verify"+Integer.toString(i+1), verify_str);

			num_serverSelected++;
			
		} // end for loop for each server

		serverProp.put("numselected", Integer.toString(num_serverSelected));
		
		return serverProp;
    }

}
