/*
 * Describes one daemon by name, binary path, parameter string and last known PID, and builds from
 * these the command line that the daemon handlers use both to address the job and to find its
 * process.
 */
package com.ibm.storage.snapshot.configuration.restserver.daemonhandling;

import java.nio.file.Path;
import java.nio.file.Paths;

public class Daemon {
	
	private String name;
	private Path binaryPath;
	private String daemonParameter;
	/**
	 * Zero means no PID is known; a handler's state check fills it in, and the stop wait resets it
	 * to zero once the process is gone.
	 */
	private long pid;

    public String getDaemonParameter() {
		return daemonParameter;
	}
	public void setDaemonParameter(String daemonParameter) {
		this.daemonParameter = daemonParameter;
	}

	public long getPid() {
		return pid;
	}
	public void setPid(long pid) {
		this.pid = pid;
	}
	public enum DaemonState { UNDEF, RUNNING, STOPPED };
	public enum DaemonType { INITTAB, UPSTART, SYSTEMD };
	
	public Daemon() {
    	this.name = "";
    	this.binaryPath = null;
    	this.pid = 0;
    	this.daemonParameter = "";
    }
    
    public Daemon(String name, String pathToBin) {
    	this.name = name;
    	this.binaryPath = Paths.get(pathToBin);
    	this.pid = 0;
    	this.daemonParameter = "";
    }
    public Daemon(String name, String pathToBin, String daemonParameter) {
    	this.name = name;
    	this.binaryPath = Paths.get(pathToBin);
    	this.pid = 0;
    	this.daemonParameter = daemonParameter;
    }
    public Daemon(String name, Path path, String daemonParameter) {
    	this.name = name;
    	this.binaryPath = path;
    	this.pid = 0;
    	this.daemonParameter = daemonParameter;
    }
    /**
     * Joins the absolute binary path and the parameter with one space, omitting both when the
     * parameter is null or empty; a relative path resolves against the working directory, so
     * "bin/d" with "-r" run from "/opt/x" gives "/opt/x/bin/d -r". Needs binaryPath set, which the
     * no-argument constructor leaves null.
     */
    public String createDaemonCommand() {
    	String binaryCommand = getBinaryPath().toAbsolutePath().toString();
    	if ( getDaemonParameter() != null && !getDaemonParameter().isEmpty()) {
    		binaryCommand += " " + getDaemonParameter();
    	}
    	return binaryCommand;
    }
	public Path getBinaryPath() {
		return binaryPath;
	}
	public void setBinaryPath(Path binaryPath) {
		this.binaryPath = binaryPath;
	}
	public void setBinaryPath(String pathToBin) {
		this.binaryPath = Paths.get(pathToBin);
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Gives "name | path", or just "name | " when no path is set.
	 */
	public String toString() {
		String returnString = this.name + " | ";
		if ( this.binaryPath != null )
			returnString += this.binaryPath;
		return returnString;
	}
	
}
