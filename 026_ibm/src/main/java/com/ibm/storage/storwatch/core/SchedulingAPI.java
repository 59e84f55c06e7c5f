/*
 * Core service that creates, stores, finds, updates, deletes and runs schedules. The methods
 * taking a Context act for the request's user, while the pm-prefixed forms take no Context. Single
 * schedules are identified by type, id and creator together.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      SchedulingAPI.java                                            */
/*                                                                    */
/**********************************************************************/
public interface SchedulingAPI extends CoreServicesAPI  {

	//*** class information ***
	static final String copyright =
		"(c) Copyright Example Vendor 1999";

	//*** core functions ***
	/*
   * addSchedule
   * deleteSchedule
   * getNewDynamicSchedule
   * getNewRepeatedSchedule
   * getNewSchedule
	 * getSchedule - (type, creator, and ID)
	 * getSchedules - (AC only)
	 * runDynamically( Context, <DynamicSchedule> )
	 * updateSchedule
	 */
	public void addSchedule(Context ctx, Schedule schedule)
		throws SchedulingException;
	public void deleteSchedule(Context ctx, String type, String id, String creator)
		throws SchedulingException;
	/**
	 * The three getNew methods return blank instances of each schedule kind for the caller to fill
	 * in before addSchedule.
	 */
	public DynamicSchedule getNewDynamicSchedule();
	public RepeatedSchedule getNewRepeatedSchedule();
	public Schedule getNewSchedule();
	public Schedule getSchedule(Context ctx, String type, String id, String creator)
		throws SchedulingException;
	/**
	 * Lists schedules for the named requestor.
	 */
	public Schedule[] getSchedules(Context ctx, String requestor) throws SchedulingException;
	/**
	 * Takes a DynamicSchedule, whose notifiee is the callback that receives taskComplete.
	 */
	public void runDynamically(Context ctx, DynamicSchedule task)
		throws SchedulingException;
	public void updateSchedule(Context ctx, Schedule schedule)
		throws SchedulingException;

  public void pmAddSchedule(Schedule schedule) throws SchedulingException;
  public Schedule pmGetSchedule(String type, String id, String creator) throws SchedulingException;
  public void pmDeleteSchedule(String type, String id, String creator) throws SchedulingException;
  public void pmUpdateSchedule(Schedule schedule) throws SchedulingException;
  public Schedule[] pmGetSchedules(String creator) throws SchedulingException;
  /**
   * Same as the one-argument form, also narrowed to one schedule type.
   */
  public Schedule[] pmGetSchedules(String creator,String type) throws SchedulingException;
} // SchedulingAPI
