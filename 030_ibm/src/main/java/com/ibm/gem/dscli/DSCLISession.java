/*
 * Wraps one running DSCLI/DSCIMCLI process so that callers can write lines to its stdin and poll
 * its output. The constructor starts three threads that share this object's state: two copy stdout
 * and stderr into StringBuffers, and one destroys the process after a period with no access. Each
 * stream keeps two copies. The buffered copy is drained and reset on each read, while the all copy
 * keeps growing. Every getter and sendOutput refreshes lastAccessTimestamp, so polling is what
 * keeps the session alive.
 */
package com.ibm.gem.dscli;

import com.ibm.gem.dscli.beans.DSCLISessionBean;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * This class serves as a wrapper for underlying java.lang.Process class, meantime
 * it uses individual threads to separately read process Input (stdout) and 
 * process Error (stderr) and to monitor access to the session
 */
public class DSCLISession {
	
	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = DSCLISession.class.toString();
	
	/**
	 * Idle limit in milliseconds, also used as the monitor's sleep interval.
	 */
	private static final long ACCESS_WAIT_THRESHOLD = 60000; // 1 min
	
	private String sessionID;
	private Process process;
	private boolean redirectErrorStream;
	private BufferedReader inputReader;
	private BufferedReader errorReader;
	private PrintWriter outputWriter;
	private StringBuffer bufferedInput;
	private StringBuffer bufferedError;
	private StringBuffer allInput;
	/**
	 * Each StringBuffer is guarded by its own lock below, so a reader thread appending to one copy
	 * never blocks a caller reading the other.
	 */
	private StringBuffer allError;
	
	private final Lock bufferedInputLock = new ReentrantLock();
	private final Lock bufferedErrorLock = new ReentrantLock();
	private final Lock allInputLock = new ReentrantLock();
	private final Lock allErrorLock = new ReentrantLock();
	
	/**
	 * Written by every caller thread and read by the monitor thread, hence volatile.
	 */
	private volatile long lastAccessTimestamp;
	

	public DSCLISession(String sessionID, Process process, boolean redirectErrorStream)
	{
		this.sessionID = sessionID;
		this.process = process;
		this.redirectErrorStream = redirectErrorStream;
		this.inputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		this.errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
		this.outputWriter = new PrintWriter(process.getOutputStream());
		this.bufferedInput = new StringBuffer();
		this.bufferedError = new StringBuffer();
		this.allInput = new StringBuffer();
		this.allError = new StringBuffer();
		this.lastAccessTimestamp = System.currentTimeMillis();
		// The threads start as soon as the process is wrapped, so no output is lost before the
		// first poll.
		new Thread(new MonitorAccessThread()).start();
		new Thread(new ReadInputThread()).start(); 
		new Thread(new ReadErrorThread()).start();
	}
	
	
	/**
	 * Checks idleness only once per ACCESS_WAIT_THRESHOLD. For example, with the last access at
	 * t0+1s, the check at t0+60s sees 59s and passes, and the check at t0+120s sees 119s and
	 * destroys the process, so actual idle time before destruction can approach two minutes.
	 */
	private class MonitorAccessThread implements Runnable
	{
		@Override
		public void run()
		{
			final String METHOD = "MonitorAccessThread.run";
			
			log.logEntry(CLASSNAME, METHOD);
			while(true)
			{
				long currentTimestamp = System.currentTimeMillis();
				if(currentTimestamp-lastAccessTimestamp>ACCESS_WAIT_THRESHOLD && isAlive())
				{
					// too long time without access any session data, assume the session is not needed
					// any more
					destory();
				}		
				// Ends the thread once the process has exited, whether it was destroyed here or
				// finished by itself.
				if(!isAlive())
				{
					log.logExit(CLASSNAME, METHOD);
					return;
				}
				try {
					Thread.sleep(ACCESS_WAIT_THRESHOLD);
				}catch(InterruptedException ie){}
			}
		}
	}
	
	
	/**
	 * Copies stdout in chunks of up to 1024 chars; read blocks until data arrives and returns -1
	 * at end of stream, which ends the loop.
	 */
	private class ReadInputThread implements Runnable
	{
		@Override
		public void run()
		{
			final String METHOD = "ReadInputThread.run";
			log.logEntry(CLASSNAME, METHOD);
			
			char[] cbuf;
			int length;
			try
			{
				while(true)
				{
					cbuf = new char[1024];
					length = inputReader.read(cbuf);

					if(length>0)
					{
						bufferedInputLock.lock();
						bufferedInput.append(cbuf, 0, length);
						bufferedInputLock.unlock();
					}
					else
					{
						break;
					}
					
					allInputLock.lock();
					allInput.append(cbuf, 0, length);
					allInputLock.unlock();
				}
			}
			catch(IOException e)
			{
				log.logException(CLASSNAME, METHOD, e);
			}
			log.logExit(CLASSNAME, METHOD);
		}
	}
	
	
	private class ReadErrorThread implements Runnable
	{
		@Override
		public void run()
		{
			final String METHOD = "ReadErrorThread.run";
			log.logEntry(CLASSNAME, METHOD);
		
			char[] cbuf;
			int length;
			
			// When the error stream is flagged as redirected, the loop body never runs and both
			// error buffers stay empty.
			while(!redirectErrorStream)
			{
				try
				{
					cbuf = new char[1024];
					length = errorReader.read(cbuf);
					if (length > 0) 
					{
						bufferedErrorLock.lock();	
						bufferedError.append(cbuf, 0, length);
						bufferedErrorLock.unlock();
						
						allErrorLock.lock();
						allError.append(cbuf, 0, length);
						allErrorLock.unlock();
					}
					else 
					{
						break;
					}
				}
				catch(IOException e)
				{
					log.logException(CLASSNAME, METHOD, e);
					break;
				}
			}
			log.logExit(CLASSNAME, METHOD);
		}
	}


	/**
	 * Returns and clears stdout gathered since the last call. If the lock is not obtained within
	 * 50 ms, it returns an empty string and the data stays buffered for the next call.
	 */
	public String getBufferedInput()
	{
		lastAccessTimestamp = System.currentTimeMillis();
		String input = "";
		try
		{
			if(bufferedInputLock.tryLock(50, TimeUnit.MILLISECONDS))
			{
				input = bufferedInput.toString();
				// Replacing the buffer rather than clearing it is safe because the reader thread
				// appends only while holding the same lock.
				bufferedInput = new StringBuffer();
				bufferedInputLock.unlock();
			}
		}
		catch(InterruptedException ie)
		{
			//ignore
		}
		return input;
	}
	
	
	public String getBufferedError()
	{
		lastAccessTimestamp = System.currentTimeMillis();
		String error = "";
		
		try
		{
			if(bufferedErrorLock.tryLock(50, TimeUnit.MILLISECONDS))
			{
				error = bufferedError.toString();
				bufferedError = new StringBuffer();
				bufferedErrorLock.unlock();
			}
		}
		catch(InterruptedException ie)
		{
			//ignore
		}
		return error;
	}
	
	
	/**
	 * Returns a snapshot of all stdout without clearing it; it yields an empty string if the lock
	 * times out.
	 */
	public String getAllInput()
	{
		lastAccessTimestamp = System.currentTimeMillis();
		String input = "";
		try
		{
			if(allInputLock.tryLock(50, TimeUnit.MILLISECONDS))
			{
				input = allInput.toString();
				allInputLock.unlock();
			}
		}
		catch(InterruptedException ie)
		{
			//ignore
		}
		return input;
	}
	
	
	public String getAllError()
	{
		lastAccessTimestamp = System.currentTimeMillis();
		String error = "";
		try
		{
			if(allErrorLock.tryLock(50, TimeUnit.MILLISECONDS))
			{

				error = allError.toString();
				allErrorLock.unlock();
			}
		}
		catch(InterruptedException ie)
		{
			//ignore
		}
		
		return error;
	}
	
	
	/**
	 * Synchronized so that lines from concurrent callers are not interleaved; flush pushes the
	 * line to the process at once instead of leaving it in the writer.
	 */
	public synchronized void sendOutput(String output)
	{
		lastAccessTimestamp = System.currentTimeMillis();
		final String METHOD = "sendOutput";
		if(isAlive())
		{
			outputWriter.println(output);
			outputWriter.flush();
		}
		else
		{
			log.log(CLASSNAME, METHOD, "Process is not alive!");
		}
	}
	
	
	public DSCLISessionBean getAllBean()
	{
		DSCLISessionBean bean = new DSCLISessionBean(this, false);
		return bean;
	}
	
	/**
	 * Differs from getAllBean only in the flag passed to the bean constructor.
	 */
	public DSCLISessionBean getBufferedBean()
	{
		DSCLISessionBean bean = new DSCLISessionBean(this, true);
		return bean;
	}


	public String getSessionID() {
		return sessionID;
	}


	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}


	public boolean isRedirectErrorStream() {
		return redirectErrorStream;
	}


	public void setRedirectErrorStream(boolean redirectErrorStream) {
		this.redirectErrorStream = redirectErrorStream;
	}


	public int getExitValue() 
	{
		// -999 marks a process that is still running.
		int exitValue = -999;
		try
		{
			exitValue = process.exitValue();
		}
		catch(IllegalThreadStateException itse)
		{
			// thrown if the process is still alive
			exitValue = -999;
		}
		return exitValue;
	}
	
	
	public boolean isAlive()
	{
		boolean alive = false;
		try 
		{
			// exitValue throws IllegalThreadStateException while the process runs, so reaching the
			// next line means it has exited.
			process.exitValue();
		}
		catch(IllegalThreadStateException itse)
		{
			// This exception is thrown if the process is still alive
			alive = true;
		}
		return alive;
	}
	
	
	/**
	 * Reads the private pid field by reflection, and only when the process class is
	 * java.lang.UNIXProcess. Any other class or any failure yields -999.
	 */
	private int getPid()
	{
		int pid = -999;
		try 
		{
			if(process.getClass().getName().equals("java.lang.UNIXProcess"))
			{
				Class<? extends Process> cl = process.getClass();
				Field field = cl.getDeclaredField("pid");
				field.setAccessible(true);
				Object pidObject = field.get(process);
				pid = (Integer)pidObject;
			}
		} 
		catch (Exception e){}
		return pid;
	}
	
	private int killChildrenProcess(int pid)
	{
		final String METHOD = "killChildrenProcess";
		int rc = -999;
		log.logEntry(CLASSNAME, METHOD, "pid = " + pid);
		
		if(pid>0)
		{
			// pkill -P matches processes whose parent is pid, so this reaches the children that
			// process.destroy() alone would leave running.
			String command = "pkill -9 -P " + pid;
			log.log(CLASSNAME, METHOD, command);
			
			try {
				// rc is pkill's exit status; it stays -999 when pid is not positive or when exec
				// or waitFor throws.
				rc = Runtime.getRuntime().exec(command).waitFor();
			}
			catch (Exception e) {}
		}
		log.logExit(CLASSNAME, METHOD, "rc = " + rc);
		return rc;
	}
	
	
	@Override
	public String toString()
	{
		return "SessionID = " + sessionID + ", redirectErrorStream = " + redirectErrorStream
				+ ", exitValue = " + getExitValue();
	}

	
	/**
	 * This function stops the DSCLI/DSCIMCLI process and closes all the I/O readers and writers
	 */
	public void destory()
	{
		final String METHOD = "destroy";
		log.logEntry(CLASSNAME, METHOD);
		
		// Children are killed before the parent because, once the parent is gone, they get a new
		// parent and -P pid no longer finds them.
		int pid = getPid();
		killChildrenProcess(pid);
		process.destroy();
		
		try 
		{
			this.inputReader.close();
			this.errorReader.close();
			this.outputWriter.close();
		} 
		catch (IOException e) 
		{
			log.logException(CLASSNAME, METHOD, e);
		}
		log.logExit(CLASSNAME, METHOD);
	}
}
