/*
 * Runs a console dialog that collects a scheduler interval and a database backup setting,
 * re-prompts until each answer passes its check, and stores the results as installer variables.
 * The check methods also have side effects. checkSchedulerInterval and checkBackupVersions set
 * their variables on success. checkBackupDay seeds dbBackupString, and checkBackupTime sets df and
 * time, which the main method reads afterwards. The backup answer picks one of three paths, NO, AT
 * or AFTER_BACKUP, and only AT asks for a day and a time.
 */
package com.ibm.storage.ia.consoleactions;

import com.zerog.ia.api.pub.ConsoleUtils;
import com.zerog.ia.api.pub.PreviousRequestException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VmcliProfileConfigConsole extends LogCustomCodeConsoleAction{

	private String title, description;
	private String promptSchedulerInterval, promptBackupVersions, promptBackup, promptBackupDay, promptBackupTime, promptBackupPath;
	/**
	 * These live in fields because the check methods write into them while validating.
	 */
	private String schedulerInterval, dbBackupVersions, dbBackup, dbBackupString, dbBackupPath, dbBackupDay, dbBackupTime, errorMsg;
	private DateFormat df;
	private Date time;
	ConsoleUtils cu;
	
	@Override
	public boolean doSetup() {
		
		promptSchedulerInterval = "SchedulerIntervalPrompt";
		promptBackupVersions = "BackupVersionsPrompt";
		promptBackup = "BackupPrompt";
		promptBackupDay = "BackupDayPrompt";
		promptBackupTime ="BackupTimePrompt";
		promptBackupPath = "BackupPathPrompt";
		description = "Description";
		errorMsg = "ErrorMessage";
		return true;
	}

	@Override
	public void doExecuteConsoleAction() throws PreviousRequestException {
		
		// The service must be fetched before the first prompt, since every check method prints its
		// error through cu.
		cu = (ConsoleUtils) cccp.getService(ConsoleUtils.class);
		cu.wprintln( description);
		cu.wprintln("\n");
		//Config VMCLI Scheduler Interval 
		schedulerInterval = cu.promptAndGetValue(promptSchedulerInterval, true);
		cu.wprint("\n");
		// Repeats until the answer is NEVER in any letter case or parses as an int; negative
		// numbers also pass.
		while(!(checkSchedulerInterval(schedulerInterval))){
			schedulerInterval = cu.promptAndGetValue(promptSchedulerInterval, true);
			cu.wprint("\n");
		}

		//Config VMCLI DB Backup 
		dbBackup = cu.promptAndGetValue(promptBackup, true);
		cu.wprint("\n");
		// Accepts NO, AT or AFTER_BACKUP in any letter case, and the branches below compare the
		// same way, so "at" takes the AT path.
		while(!(checkBackup(dbBackup))){
			dbBackup = cu.promptAndGetValue(promptBackup, true);
			cu.wprint("\n");
		}
		if (dbBackup.equalsIgnoreCase("NO")){
			dbBackupString = "NO";
		}
		// With path /db the stored value becomes "AFTER_BACKUP TO /db"; an empty path leaves just
		// AFTER_BACKUP.
		if(dbBackup.equalsIgnoreCase("AFTER_BACKUP")){	
			dbBackupPath = cu.promptAndGetValue(promptBackupPath, false);
			cu.wprint("\n");
			dbBackupString = "AFTER_BACKUP";
			if(!(dbBackupPath.equals(""))){
				dbBackupString = dbBackupString + " TO " + dbBackupPath;
			}
		}
		if(dbBackup.equalsIgnoreCase("AT")){
			dbBackupDay = cu.promptAndGetValue(promptBackupDay, true);
			cu.wprint("\n");
			while(!(checkBackupDay(dbBackupDay))){
				dbBackupDay = cu.promptAndGetValue(promptBackupDay, true);
				cu.wprint("\n");
			}
			dbBackupTime = cu.promptAndGetValue(promptBackupTime, true);
			while(!(checkBackupTime(dbBackupTime))){
				dbBackupTime = cu.promptAndGetValue(promptBackupTime, true);
				cu.wprint("\n");
			}
			// dbBackupString already holds the day prefix, and formatting pads the time: day MO
			// with input 2:5 gives "MO AT 02:05".
			dbBackupString = dbBackupString + df.format(time);
			cu.wprint("\n");
			dbBackupPath = cu.promptAndGetValue(promptBackupPath, false);
			cu.wprint("\n");
			if(!(dbBackupPath.equals(""))){
				dbBackupString = dbBackupString + " TO "+ dbBackupPath;
			}
			
		}
		if(dbBackup.equalsIgnoreCase("AT") || dbBackup.equalsIgnoreCase("AFTER_BACKUP")){
			dbBackupVersions = cu.promptAndGetValue(promptBackupVersions, true);
			cu.wprint("\n");
			while(!(checkBackupVersions(dbBackupVersions))){
				dbBackupVersions = cu.promptAndGetValue(promptBackupVersions, true);
				cu.wprint("\n");
			}
		}
		else{
			// For NO the count is forced to 0 and stored here, since checkBackupVersions does not
			// run on this path.
			dbBackupVersions = "0";
			setVariable("$VMCLI_DB_BACKUP_VERSIONS$", dbBackupVersions);
		}
		setVariable("$VMCLI_DB_BACKUP$", dbBackupString);
	}	
	
	private boolean checkBackupTime(String dbBackupTime) {
		df = new SimpleDateFormat("HH:mm");
		
		try{
		// SimpleDateFormat is lenient by default, so 25:00 still parses and is rejected by the
		// range check below; text such as 02:30x fails parseInt and lands in the catch.
		time = df.parse(dbBackupTime);
		String[] hoursMinutes = dbBackupTime.split(":");
		if(Integer.parseInt(hoursMinutes[0])<24 && Integer.parseInt(hoursMinutes[1])<60){
			return true;
		}
		else{
			cu.wprintln(errorMsg);
			return false;
		}
		}
		catch(Exception e){
			cu.wprintln(errorMsg);
			return false;
		}
	}

	/**
	 * Matching is case-sensitive, and on success the day prefix of the backup string is written,
	 * e.g. "DAILY AT ".
	 */
	private boolean checkBackupDay(String dbBackupDay) {
			
		if(dbBackupDay.equals("MO") || dbBackupDay.equals("TU") || dbBackupDay.equals("WE") || dbBackupDay.equals("TH") || dbBackupDay.equals("FR") || dbBackupDay.equals("SA") || dbBackupDay.equals("SU") || dbBackupDay.equals("DAILY")){
			dbBackupString = dbBackupDay + " AT ";
			return true;
		}
		else{
			cu.wprintln(errorMsg);
			return false;
		}	
	}

	private boolean checkBackup(String dbBackup) {
				
		if(dbBackup.equalsIgnoreCase("NO") || dbBackup.equalsIgnoreCase("AT") || dbBackup.equalsIgnoreCase("AFTER_BACKUP")){
			return true;
		}
		else{
			cu.wprintln(errorMsg);
			return false;			
		}
	}

	private boolean checkSchedulerInterval(String schedulerInterval) {
		if(schedulerInterval.equalsIgnoreCase("NEVER")){
			setVariable("$VMCLI_SCHEDULER_INTERVAL$", "NEVER");
			return true;
		}
		
		try{
			Integer.parseInt(schedulerInterval);
			setVariable("$VMCLI_SCHEDULER_INTERVAL$", schedulerInterval);
			return true;
		}
	    catch (NumberFormatException f ){
	    	cu.wprintln(errorMsg);
	    	return false;
	    }
	}

	private boolean checkBackupVersions(String backupVersions){
				
		try{
			// Parses the dbBackupVersions field, which holds the same answer the caller passes in.
			Integer.parseInt(dbBackupVersions);
			setVariable("$VMCLI_DB_BACKUP_VERSIONS$",dbBackupVersions);
			return true;
		}
	    catch (NumberFormatException f ){
	    	cu.wprintln(errorMsg);
	    	return false;
	    }		
	}
}
