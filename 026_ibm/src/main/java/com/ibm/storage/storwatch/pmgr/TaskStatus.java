package com.ibm.storage.storwatch.pmgr;

import java.util.Vector;

/**
 * This class cotains status and timing information for a task.
 */
class TaskStatus{
    private String taskName = "";
    /**
     * Kept as a string; "20" applies until setDuration is called.
     */
    private String duration = "20";
    /**
     * The default 0 matches none of the constants below, so it means no state has been set.
     */
    private int    status = 0;
    private int numberOfserver = 0;
    private int failedServer = 0;
    private PMDeviceBean[] dbeans = null;
    public static final int RUNNING = 1;
    public static final int TIMEOUT = 2;
    public static final int ABORTED = 3;
    public static final int CANCEL  = 4;
    public static final int COMPLETE = 5;
    private long endTime = 0;
    private Vector statusVec = new Vector();

    /**
     * Constructor.
     */
    public TaskStatus(){}

    /**
     * Get Task name
     * @return  Return the task name.
     */
    public String getTaskName(){
        return taskName;
    }
    /**
     * Get duration.
     * @return  Return duration.
     */
    public String getDuration(){
        return duration;
    }
    /**
     * Get status.
     * @return  Return status.
     */
    public int getStatus(){
        return status;
    }
    /**
     * Get numberOfserver.
     * @return  Return numberOfserver.
     */
    public int getNumberOfserver(){
        return numberOfserver;
    }
    /**
     * Get failedServer.
     * @return  Return failedServer.
     */
    public int getFailedServer(){
        return failedServer;
    }
    /**
     * Get PMDeviceBean.
     * @return  Return dbeans.
     */
    public PMDeviceBean[] getDbeans(){
        // Returns the stored array itself, so callers share its elements.
        return dbeans;
    }

    /**
     * Get remaining time string
     * @return  remaining time minutes and seconds format.
     */
    public String getRemainTime(){
        long currentTime = System.currentTimeMillis();
        long milliseconds = endTime - currentTime;
        // endTime defaults to 0, so call setEndTime first. Once endTime has passed, minutes and
        // seconds come out zero or negative. For example, 125000 ms gives 2 minutes 5 seconds, and
        // -5000 ms gives 0 minutes -5 seconds.
        int minutes = (int)milliseconds / (60 * 1000);
        int seconds = (int)milliseconds % (60*1000) / 1000;
        System.out.println("**************** remain Time: " + minutes + " minutes and " + seconds + " seconds");

        return "Remain time: " + minutes + " minutes and " + seconds + "seconds";
    }

    public Vector getStatusVec(){
        // Returns the internal vector, so changes made by the caller change this task's status
        // list.
        return statusVec;
    }
    /**
     * Set Task name
     * @param name name of this task.
     */
    public void setTaskName(String name){
        taskName = name;
    }

    /**
     * Set duration.
     * @param ti duration.
     */
    public void setDuration(String ti){
        duration = ti;
    }

    /**
     * Set status.
     * @param sta status.
     */
    public void setStatus(int sta){
        status = sta;
    }

    /**
     * Set numberOfserver.
     * @param n numberOfserver.
     */
    public void setNumberOfserver(int n){
        numberOfserver = n;
    }

    /**
     * Set failedServer.
     * @param fs failedServer.
     */
    public void setFailedServer(int fs){
        failedServer = fs;
    }

    /**
     * Set dbeans.
     * @param db dbeans.
     */
    public void setDbeans(PMDeviceBean[] db){
        dbeans = db;
    }

    /**
     * Set end time.
     * @param endtime end time in milliseconds.
     */
    public void setEndTime(long endtime){
        endTime = endtime;
    }

    /**
     * Set status vector.
     * @param vec status vector.
     */
    public void setStatusVec(Vector vec){
        // Stores the caller's vector itself, so later changes on either side are shared.
        statusVec = vec;
    }
}
