/*
 * Starts the daemon as a separate Java process, but only after a heartbeat probe through
 * SocketClient finds no running instance. Before launching, it writes the autodetect and runnow
 * options into the properties file under the working directory's config folder. It then builds a
 * java command line and runs it. Next it polls with heartbeats until the daemon answers or the
 * attempts run out. On failure it copies the child's error stream into the log, kills the child
 * and reports code 28.
 */
package com.ibm.storage.ess.et.sldt.cli.cmd;

import com.ibm.storage.ess.et.sldt.cli.CommandLine;
import com.ibm.storage.ess.et.sldt.cli.ExcutionFailedException;
import com.ibm.storage.ess.et.sldt.cli.InternalUnhandledException;
import com.ibm.storage.ess.et.sldt.cli.logging.SLDTUtilityLogger;
import com.ibm.storage.ess.et.sldt.cli.net.SocketClient;
import com.ibm.storage.ess.et.sldt.cli.util.ProfileXMLParser;
import com.ibm.storage.ess.et.sldt.cli.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The user command to start the PST Copier
 */
public class CommandStartPSTCopier extends CommandLine { 
	
	/**
	 * the logger
	 */
	public static Logger logger = SLDTUtilityLogger.getLogger(CommandStartPSTCopier.class.getName());

	private void validate() {
	}

	@Override
	public void excute() throws ExcutionFailedException, InternalUnhandledException {
		try {			
			// One client serves both the pre-start probe and the polling loop. SocketClient keeps
			// its socket in a static field, so each getConnection call replaces the previous one.
			SocketClient client = new SocketClient();
			client.setWorkDir(getWorkingDirectery());
			boolean isStarted = false;
			try {
				logger.info("try to connect the server, before start!");
				// Any ExcutionFailedException here counts as "not running". That includes code 30,
				// which getPort throws when the config file or port entry is missing or invalid.
				client.getConnection();
				client.send("heartbeat", null);
				isStarted = true;
			} catch (ExcutionFailedException e) {					
				logger.info("The server cannot be connected, ready to start!");				
			}
			
			if(isStarted){
				throw new ExcutionFailedException(27);
			}
			
			// This runs only after the probe has failed. It loads the existing file first, so keys
			// such as port, which getPort reads, survive; only autoDetect and runNow are
			// overwritten.
			storeProperties();
			logger.info("start the sldt daemon................");
			File currentDir = null;

			// platform home will be taken as the execution directory
			String pstcopier_home = System.getenv("PSTCOPIER_HOME");
			// If PSTCOPIER_HOME is unset or names a missing path, currentDir stays null.
			// Runtime.exec then starts the child in this process's current directory.
			if (null != pstcopier_home) {
				File tmp = new File(pstcopier_home);
				if (tmp.exists()) {
					currentDir = tmp;
				}
			}
			
			// When this lowercase variable is absent, no -cp is passed and the child JVM uses its
			// default classpath.
			String classpath = System.getenv("classpath");
			logger.debug("classpath:"+classpath);
			
			Runtime runtime = Runtime.getRuntime();
			ArrayList<String> cmdlist = new ArrayList<String>();
			
			Properties list = System.getProperties();
			String javaHome = list.getProperty("java.home"); // Get the home address of java

			// Only the bin folder is checked; the java executable inside it is not.
			File exeDir = new File(javaHome, "bin");  //create the file of java executable folder
			
			if (!exeDir.exists()) {
				logger.warn("Cannot find the executable java folder. " + exeDir.getAbsolutePath());
				throw new ExcutionFailedException(28);
			}
			
			// For example, java.home /opt/jre gives the executable path /opt/jre/bin/java.
			cmdlist.add(javaHome + File.separator +"bin" + File.separator + "java");			
			if (classpath != null) {
				cmdlist.add("-cp");
				cmdlist.add(classpath);			
			}

			cmdlist.add("com.ibm.storage.ess.et.sldt.SLDTDaemon");
			cmdlist.add( getWorkingDirectery().getAbsolutePath());
			
			final String[] strcmd =cmdlist.toArray(new String[cmdlist.size()]);
			
			Iterator<String> iter = cmdlist.iterator();
			StringBuilder sb = new StringBuilder();
			sb.append("=============print the command: ");
			while (iter.hasNext()) {
				sb.append(iter.next() + " ");
			}
			logger.debug(sb.toString());
			
			// A null environment makes the child inherit this process's environment variables.
			final Process process = runtime.exec(strcmd, null, currentDir);
			
			
			// The loop makes five attempts, each preceded by a 2-second sleep, so the daemon has
			// at most about 10 seconds to start answering.
			int count = 5;
			boolean started = false;		
			
			while (count-- > 0) {
				Thread.sleep(2*1000);
				try {
					client.getConnection();
					client.send("heartbeat", null);
					started = true;
				} catch (ExcutionFailedException e) {
					if(e.getErrCode()==30){
					}
					//else continue the waiting
					logger.warn("start the SLDTDaemon, try to connect, but failed, try again!\n",e);
					// This skips the break. After the fifth failure count is zero, and the loop
					// ends with started still false.
					continue;
				}
				break; // if no exception, that is the daemon already started

			}
			
			if(started) {
				Utils.printSucOnConsole(Utils.getMessage("CommandStartPSTCopier.execute"));
				// A device count of zero adds a warning to the success message; the daemon stays
				// running.
				if(getDeviceCnt() == 0){
					Utils.printWarnOnConsole(Utils.getMessage("CommandStartPSTCopier.execute.warn"));
				}			
				Utils.printOnConsole(Utils.getMessage("tip.checkdevicestatus")+"\n");
				return;
			}
			else{
				// The reader thread drains the child's stderr into the log, so the reason the
				// daemon failed to start is recorded.
				Thread t = new Thread(new Runnable(){
					public void run(){
						InputStream is =null;
						try{
							is = process.getErrorStream();
							BufferedReader reader = new
							BufferedReader(new InputStreamReader(is));
							String s="";
							logger.info("=======print the error message from the platform===========");
							while((s=reader.readLine())!=null){
								logger.info(s);
							}
							logger.info("==========end of print===============");
						}
						catch(Exception e){
							logger.info("thread was interrupted when try to get from the error stream");
						}
						finally{
							//here we need to clean up the resources allocated by stream
							if(null != is){
								try {
									is.close();
								} catch (IOException e) {
									logger.error(e);
								}
							}
						}
					}
				});
				t.start();
				
				// The reader gets 5 seconds before it is interrupted and the process is destroyed.
				// Destroying the process ends its stream, so readLine returns or throws and the
				// finally block closes the stream.
				Thread.sleep(5000);
				t.interrupt();
				process.destroy();
				throw new ExcutionFailedException(28);
			}
		
		} catch (IOException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		} catch (InterruptedException e) {
			logger.error(e);
			throw new InternalUnhandledException(e);
		}		
	}
	
	
	/**
	 * get the device count that we need in order tell the use that if they need run detect
	 * @return the device count that need to be managed by easyTier
	 * @throws ExcutionFailedException reflect the errors for the end-users for some specific scenarios
	 * @throws InternalUnhandledException reflect the errors for the safety  and I18N messages that end-users don't need to know 
	 */
	private int getDeviceCnt() throws ExcutionFailedException, InternalUnhandledException{
		// The count is the size of the device ID list that the parser reads from the working
		// directory.
		ProfileXMLParser parser = new ProfileXMLParser();
		parser.setWorkDirectory(getWorkingDirectery());
		
		List<String> list  = parser.getDeviceIdList();
		return list.size();
	}
	
	/**
	 * store the properties for auto detect and run now
	 * @throws ExcutionFailedException 
	 */
	private void storeProperties() throws ExcutionFailedException{
		// These defaults apply when the command line omits the options.
		String autoDetect = "true";
		String runNow = "false";
		if(isOptionExist("autodetect")){
			autoDetect = getOptionValue("autodetect");
			logger.debug("setting auto detect:"+autoDetect);
		}
		if(isOptionExist("runnow")){
			runNow = getOptionValue("runnow");
			logger.debug("setting run immediately:"+runNow);
		}
		
		try {
			Properties pro = new Properties();
			File configDir = new File(getWorkingDirectery(),"config");
			if(!configDir.exists()){
				// The result of mkdirs is not checked. If the folder cannot be made, the later
				// create or write throws, and the catch below turns that into code 28.
				configDir.mkdirs();
				logger.debug("create dir:"+configDir.getAbsolutePath());
			}
			File configFile = new File(configDir,"HeatMapTransfer_config.properties");
			
			if(!configFile.exists()){
				configFile.createNewFile();
				logger.debug("create file:"+configFile.getAbsolutePath());
			}
			else{
				FileInputStream in = new FileInputStream(configFile);
				try {
					pro.load(in);
				} finally {
					in.close();
				}
			}
			pro.setProperty("autoDetect", autoDetect);
			pro.setProperty("runNow", runNow);
			
			logger.debug("store the properties autoDetect:"+autoDetect+", run now:"+runNow+" to the file");
			// Opening the output stream truncates the file, so the store call rewrites every
			// loaded key together with the two updated ones.
			FileOutputStream out = new FileOutputStream(configFile);
			try {
				pro.store(out, "write the propierties from utility when start the daemon");
			} finally {
				out.close();
			}
			
		} catch (Exception e) {
			// Any failure while reading or writing the file, not just IO, ends up as code 28.
			logger.error("store the autodetect or runnow properties to the config file failed!", e);
			throw new ExcutionFailedException(28);
		}
	}
}
