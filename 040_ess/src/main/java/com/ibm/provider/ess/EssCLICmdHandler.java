/*
 * Runs the esscli tool against ESS storage devices, passes its text output to the CIM provider,
 * and fills the ProviderDictionary that maps CIM classes, properties, associations and extrinsic
 * methods onto that output. createAccessFile must run first, because buildCLICommand puts its file
 * path and a matching per-device key into each command line it builds. executeCmd and
 * execHostconnectionCmd start the process and gather output through getResultFromProcess. They
 * retry while the last line holds operationFailed and raise a process indication when retries run
 * out. List output is kept in essCache, keyed by device address and then by command key;
 * executeCmd empties a device's entries before any command it cannot cache.
 */
package com.ibm.provider.ess;

import com.ibm.cim.CIMDataType;
import com.ibm.cim.CIMDateTime;
import com.ibm.cim.CIMInstance;
import com.ibm.cim.CIMObjectPath;
import com.ibm.cim.CIMProperty;
import com.ibm.cim.CIMValue;
import com.ibm.cim.UnsignedInt16;
import com.ibm.cim.UnsignedInt32;
import com.ibm.cimom.util.GlobalParms;
import com.ibm.http.TransactionThread;
import com.ibm.indication.IndicationProcessor;
import com.ibm.provider.common.Command;
import com.ibm.provider.common.DeviceConfiguration;
import com.ibm.provider.common.GenericProvider;
import com.ibm.provider.common.MethodInfo;
import com.ibm.provider.common.ProviderDictionary;
import com.ibm.provider.common.RequestContext;
import com.ibm.provider.ess.methods.AsyncPPRCService;
import com.ibm.provider.ess.methods.ConcreteStoragePool;
import com.ibm.provider.ess.methods.ControllerConfigurationService;
import com.ibm.provider.ess.methods.PerformanceStatisticsService;
import com.ibm.provider.ess.methods.PrimordialStoragePool;
import com.ibm.provider.ess.methods.StorageCapabilities;
import com.ibm.provider.ess.methods.StorageConfigurationService;
import com.ibm.provider.ess.methods.StorageHardwareIDManagementService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Holds only static members. Implementing EssProviderConstants brings in constants such as
 * DT_STRING, DT_STRING_ARRAY and DT_DATE, which are used unqualified below. The cache, the
 * access-file path and serverId are all static, so every caller in the JVM shares them.
 */
public abstract class EssCLICmdHandler implements EssProviderConstants {

  /**
   * Index of the header line in esscli output. appendEssID adds the EssID column name to this
   * line, and populateDictionary hands the same value to the dictionary, so both use one index.
   */
  private static int headerLineNumber = 2;

  /**
   * Index of the first data row; appendEssID appends the device id to this row and to every row
   * after it. Index 3, between the header and the first row, is left untouched.
   */
  private static int recordStartLineNumber = 4;

  /**
   * Device id that executeCmd writes for five association classes before running their command.
   * There is one static value, so its content is whatever the latest such executeCmd call stored.
   */
  public static String serverId = "";

  /**
   * Two-level cache: a device IP address maps to a Hashtable, and that table maps a command key,
   * built in executeCmd, to the Vector of output lines for that command.
   */
  private static Hashtable essCache = new Hashtable();

  /**
   * Read from GlobalParms once, when the class loads. A command that keeps failing runs at most
   * MAX_RETRY + 1 times; for example, it runs 4 times when MAX_RETRY is 3.
   */
  public static final int MAX_RETRY = GlobalParms.maxRetry;

  /**
   * Marker that the retry loops look for in the last output line. getResultFromProcess also
   * appends it when reading the process streams throws IOException, so stream failures lead to a
   * retry just as reported failures do.
   */
  public static final String operationFailed = "Operation Failed.";

  /**
   * The GlobalParms interval is in seconds and is converted here to milliseconds for Thread.sleep;
   * an interval of 10 gives 10000 ms between attempts.
   */
  public static final long RETRY_SLEEP = GlobalParms.retryInterval * 1000; // millisec

  /**
   * Canonical path of the current access file. It is null until createAccessFile succeeds, and
   * each later call points it at a new temp file.
   */
  private static String accessCLIFileName = null;

  /**
   * Written at the top of each access file, before any key rows.
   */
  private static String headerCLIFile =	"!VERSION 1.0\n" + "!KEYLIST\n";

  /**
   * Minimum length of the prefix passed to File.createTempFile, which rejects prefixes shorter
   * than three characters.
   */
  private static int MIN_PREFIX = 4;

  /** Creates a hex string from a byte array.
   * @param hash - byte array
   * @return hex value in string format
   */
  private static String byteArrayToHexString(byte[] hash)    {
    // Each byte becomes two hex digits, so a 20-byte SHA-1 digest becomes a 40-character string.
    StringBuffer buf = new StringBuffer(hash.length * 2);
    for(int i = 0; i < hash.length; i++)
    {
      // Masking turns the signed byte into the range 0..255. For example, byte -1 becomes 255;
      // without the mask, toHexString would print ffffffff.
      int intVal = hash[i] & 0xff;
      // Integer.toHexString drops leading zeros, so any value below 16 gets a '0' in front: 10
      // gives "0a" rather than "a".
      if (intVal < 0x10)
      {
          buf.append('0');
      }

      buf.append(Integer.toHexString(intVal));
    }

    // Upper-casing makes byte 0x0a print as 0A. Keys written by createAccessFile and keys passed
    // by buildCLICommand both come from this method, so their spelling matches.
    return buf.toString().toUpperCase();
  }

  /** Computes a SHA-1 hash of a string.
   * Falls back to the hex form of the plain bytes when SHA-1 is not available.
   * @param convertme - string being converted
   * @return hashed string in hex format
   */
  private static String encrypt(String convertme) {
    MessageDigest md=null;

    try {
      // SHA-1 is a standard Java security algorithm; getInstance throws NoSuchAlgorithmException
      // only when the platform has no provider for it.
      md = MessageDigest.getInstance("SHA-1");
    }catch (NoSuchAlgorithmException e) {
    	return byteArrayToHexString(convertme.getBytes());
    }

    md.reset();
    // getBytes uses the platform default charset. Plain ASCII address strings give the same bytes
    // under the common defaults.
    md.update(convertme.getBytes());
    // digest finishes the hash and returns its 20 bytes, which are then turned into 40 upper-case
    // hex characters.
    return byteArrayToHexString(md.digest());
  }

  /**
   * Gives the -key value for a device. It is the same SHA-1 hex string that createAccessFile
   * writes at the start of both rows for that address, so the command's key and the file's rows
   * agree whenever both use the same ipAddress.
   */
  public static String getKeyValueForDevice(DeviceConfiguration devConfig) {

    return encrypt(devConfig.ipAddress) ;

  }

  public static String getAccessCLIFileName() {
  	return accessCLIFileName;
  }

  /**
   * Writes a new access file and records its path for buildCLICommand. The file holds a header and
   * then, for each device, one CS row and one CFG row of the form "<key> CS  -p <password>". An
   * empty array, or a null first entry, returns at once and leaves the previous file and path as
   * they were. An IOException from creating or writing the file goes to the caller.
   */
  public static void createAccessFile(DeviceConfiguration[] devConfigArray) throws IOException {

    /* check to see if the devConfigArray is valid */
    if(devConfigArray.length == 0 || devConfigArray[0] == null) return;

    /* create the file */
    String prefix = "." + devConfigArray.length;
    // Pads the prefix with counting digits until it reaches MIN_PREFIX. With 3 devices it goes
    // ".3", then ".30", then ".301". With 12 devices it becomes ".120", and with 100 devices
    // ".100" is already long enough and stays as it is.
    int num = 0;
    while (prefix.length() < MIN_PREFIX) {
    	prefix += (num++);
    }
    // With a null suffix, createTempFile uses ".tmp"; the file is created in the default temp
    // directory.
    File fCliFile = File.createTempFile(prefix, null);
    // deleteOnExit removes the file only when the JVM ends normally.
    fCliFile.deleteOnExit();
    /* the file holds device passwords: restrict access to the owner */
    fCliFile.setReadable(false, false);
    // Each pair of calls first removes a permission for everyone and then grants it to the owner
    // alone. The boolean results, which are false where the file system cannot apply a change, are
    // not checked.
    fCliFile.setReadable(true, true);
    fCliFile.setWritable(false, false);
    fCliFile.setWritable(true, true);
    fCliFile.setExecutable(false, false);
    // The static path is set before any row is written; buildCLICommand reads it from this field.
    accessCLIFileName = fCliFile.getCanonicalPath();
    // FileWriter uses the platform default encoding and buffers its writes until close.
    FileWriter fStream = new FileWriter(fCliFile);

    String encryptedKey = "";
    String CS_cmd = "CS ";
    String CFG_cmd = "CFG ";
    String passwordArg1;

    fStream.write(headerCLIFile);

    // Two passes together visit every index exactly once. This pass takes length-1, length-3 and
    // so on, writing CS then CFG. The next pass takes length-2, length-4 and so on, writing CFG
    // then CS. With 3 devices the order is index 2, then 0, then 1.
    int index = devConfigArray.length-1;
    while (index >= 0)
    {		
      // The key is recomputed for each device. Two devices with the same ipAddress get identical
      // keys, so their rows share a key.
      encryptedKey = encrypt(devConfigArray[index].ipAddress) ;
      // The password is written as given, after " -p ". Because CS_cmd and CFG_cmd each end in a
      // space, every row reads "<key> CS  -p <password>", with two spaces.
      passwordArg1 = " -p " + devConfigArray[index].password + "\n";
      fStream.write(encryptedKey + " " + CS_cmd + passwordArg1);
      fStream.write(encryptedKey + " " + CFG_cmd + passwordArg1);
      index = index - 2;
    }

    // Starts one below the first pass, so the two passes never touch the same index. With a single
    // device this start is -1 and the loop body never runs.
    index = devConfigArray.length-2;
    while (index >= 0)
    {
      encryptedKey = encrypt(devConfigArray[index].ipAddress) ;
			
      passwordArg1 = " -p " + devConfigArray[index].password + "\n";
      fStream.write(encryptedKey + " " + CFG_cmd + passwordArg1);
      fStream.write(encryptedKey + " " + CS_cmd + passwordArg1);
      index = index - 2;
    }

  // close flushes FileWriter's buffer, so the rows are fully on disk only after this call.
  fStream.close();

  return;

  }
	
  /**
   * Returns the full argument array for Runtime.exec: nine fixed entries followed by args. For
   * args {"list","server"} the result has 11 entries: the esscli path, -u and the user, -a and the
   * access file, -s and the address, -key and the key, then list and server. It returns null when
   * either parameter is null.
   */
  public static String[] buildCLICommand(DeviceConfiguration devConfig, String[] args) {
    if (args == null || devConfig == null){
      TransactionThread.log.debugMessage("Null param in CLI command builder",null);
      return null;
    }

    String[] cliCmd = null;
    try {
      cliCmd = new String[args.length + 9];
      // A null path falls back to the bare name esscli, which the operating system then looks up
      // when the process starts.
      cliCmd[0] = devConfig.path == null ? "esscli" : devConfig.path;
      cliCmd[1] = "-u";
      cliCmd[2] = devConfig.userName;
      cliCmd[3] = "-a";
      // Stays null until createAccessFile has run, so that call must come first for the command to
      // carry an access file path.
      cliCmd[4] = getAccessCLIFileName() ;
      cliCmd[5] = "-s";
      cliCmd[6] = devConfig.ipAddress;
      cliCmd[7] = "-key";
      // Matches the key column that createAccessFile wrote for this address.
      cliCmd[8] = getKeyValueForDevice(devConfig);
          
      // The caller's tokens follow the fixed prefix in their given order; none of them are quoted
      // or split.
      System.arraycopy(args, 0, cliCmd, 9, args.length);        
    } catch(Exception e) { 
    	TransactionThread.log.exception(e);	
      TransactionThread.log.debugMessage("Exception occured in CLI command builder.",null);
    }
        
    return cliCmd;
  }
    
  /**
   * Runs one esscli command for a device, serving the cacheable list forms from essCache, and
   * appends the output lines to resultVector. It returns the process exit code, -1 for a timed-out
   * run, or 0 on a cache hit or when an exception was logged before any run. Exceptions are caught
   * and logged, never thrown. The args omit the prefix that buildCLICommand adds, e.g.
   * {"list","volume"}.
   */
  public static int executeCmd(String[] args, DeviceConfiguration devConfig, String cimClass, RequestContext reqContext, Vector resultVector, GenericProvider genericProvider){

    int result = 0;
    try {
      String cachedKey = null;
      Hashtable lssCache = null;
      Vector resultOutput = null;

      // args[1] is read whenever args is non-empty. With a one-element array this throws, and the
      // catch at the end logs it. perfstats commands skip the cache lookup and so reach the
      // clearing step below.
      if (args.length > 0 && (!(args[1].equalsIgnoreCase("perfstats")))) {
				// Only two-token and four-token commands can be cached. Every other length leaves
				// lssCache null.
				switch (args.length) {
					case 2: // esscli xxx list
						// Shape {"list", obj}: the key is the object name, so {"list","volume"} is
						// cached under "volume". The device's table is created on first use so the
						// result can be stored after the run.
						if( (args[0].equals("list")) ) {
							cachedKey = args[1];	
							lssCache = (Hashtable) essCache.get(devConfig.ipAddress);
							if (lssCache != null) {
								resultOutput = (Vector) lssCache.get(args[1]);
							} else {
								lssCache = new Hashtable();
								essCache.put(devConfig.ipAddress,lssCache);
							}
						}
						break;
					case 4:
						// Shape {"list", obj, "-d", filter} is cached under the object name alone.
						// So {"list","volume","-d","ess=1234"} shares the "volume" entry with the
						// plain volume list for the same device address.
						if ( (args[0].equals("list")) && (args[2].equals("-d"))!=false ) { // esscli xxx list -d ess=1234
							cachedKey = args[1];
							lssCache = (Hashtable) essCache.get(devConfig.ipAddress);
							if (lssCache != null) {
								resultOutput = (Vector) lssCache.get(args[1]);
							} else {
								lssCache = new Hashtable();
								essCache.put(devConfig.ipAddress,lssCache);
							}
						}
						else if ( (args[2].equals("list")) && (args[0].equals("-fmt"))!=false ) { // esscli -fmt xxx, xxx list
							// Shape {"-fmt", fields, "list", obj}: the key joins the object, the
							// option and the fields. {"-fmt","a,b","list","vol"} is cached under
							// "vol-fmta,b", apart from the plain "vol" entry. A four-token command
							// of neither shape leaves lssCache null.
							cachedKey = new StringBuffer().append(args[3]).append(args[0]).append(args[1]).toString();
							lssCache = (Hashtable) essCache.get(devConfig.ipAddress);
							if (lssCache != null) {
								resultOutput = (Vector) lssCache.get(cachedKey);
							} else {
								lssCache = new Hashtable();
								essCache.put(devConfig.ipAddress,lssCache);
							}
						}
						break;
				}
			}

      // lssCache is still null exactly when the command is not one of the cacheable list shapes.
      // Every such command, perfstats included, drops all cached output for this device before it
      // runs. clearCache leaves the cache alone when the address has no table yet.
      if (lssCache==null) {
				TransactionThread.log.debugMessage("Cache reset for " + devConfig.ipAddress, devConfig.ipAddress);
				clearCache(devConfig.ipAddress);
			}				

      // These five association classes store the device id in the shared serverId before their
      // command runs; cimClass is compared without regard to case. Other classes leave serverId at
      // its last value.
      if (cimClass.equalsIgnoreCase("IBMTSESS_AllocatedFromStoragePool") ||
        cimClass.equalsIgnoreCase("IBMTSESS_HostedStoragePool") ||
        cimClass.equalsIgnoreCase("IBMTSESS_InstalledSoftwareIdentity") ||
        cimClass.equalsIgnoreCase("IBMTSESS_DeviceSoftwareIdentity") ||
        cimClass.equalsIgnoreCase("IBMTSESS_Pool2PrimordialPool"))
        serverId = devConfig.id;

      // Three cases count as a miss: no entry, an empty Vector, or a Vector whose first element is
      // null. In each case the command runs. So a stored empty result never counts as a hit.
      if( resultOutput==null || resultOutput.isEmpty() || resultOutput.get(0) == null) {
      	
        // A fresh Vector is used for each run, so the Vector stored in the cache is not written by
        // this run.
        resultOutput = new Vector();

        int index = 0;
        
        // add the alternate address when one is configured
        String ipAddressA = devConfig.ipAddressA;      	
        // When an alternate address is set, "-b" and that address go in front of args, adding 2 to
        // the length. {"list","volume"} becomes {"-b", ipAddressA, "list", "volume"}. cachedKey
        // was built from the caller's args, so these entries do not change the key.
        if (ipAddressA !=null && !ipAddressA.equals("")){
        	index = 2;       	
        }
        
        String[] cacheCliCmd = new String[args.length+index];
        if (index == 2){
        	  cacheCliCmd[0] = "-b";
        	  cacheCliCmd[1] = devConfig.ipAddressA;
        }
        System.arraycopy(args, 0, cacheCliCmd, index, args.length);        
        String[] cliCmd = buildCLICommand(devConfig, cacheCliCmd);
        
        boolean goRunCLI = true;
        boolean cached = true;
        int retryCount = 0;
        // t1 is taken once, so each getTime call logs the time since the first attempt, retry
        // sleeps included.
        long t1 = System.currentTimeMillis();
        while (goRunCLI) {
          TransactionThread.log.getTime("ExecuteCmd before CLI exec:", t1, System.currentTimeMillis());
	        // The timeout flag is set, so a run longer than GlobalParms.cliTimeOut milliseconds is
	        // destroyed and this call returns -1.
	        result = EssCLICmdHandler.getResultFromProcess(Runtime.getRuntime().exec(cliCmd), resultOutput, true);
	        // stopProcess returns -1 for a timed-out run, and output from such a run is passed on
	        // but not cached. An exit code of -1 reported by esscli itself is handled the same
	        // way.
	        cached = (result != -1);
	
	        // Only the last line is checked. Output ending in operationFailed, whether esscli
	        // printed it or an IOException appended it, leads to another run.
	        if ((resultOutput.size() > 0) && ((String)resultOutput.get(resultOutput.size()-1)).indexOf(operationFailed) != -1 ) {
	            retryCount++;
	            goRunCLI = true;
	            // With MAX_RETRY at 3, the first three failures each sleep and run again. The
	            // fourth failure raises the indication and stops, so there are at most four runs.
	            if (retryCount > MAX_RETRY) {
		            TransactionThread.log.logError("Esscli failed for command " + cachedKey + ", retry attempts exceeded", resultOutput);
		            sendProcessIndication(genericProvider, "Error communicating with ESS Specialist for CLI at " + devConfig.ipAddress);
	              goRunCLI = false;
	              // Setting cached to false keeps the failed output out of the cache.
	              cached = false;
	            } else {
		            TransactionThread.log.logError("Esscli failed for command " + cachedKey + ", trying again...", resultOutput);
	              Thread.sleep(RETRY_SLEEP);
	            }
	            // This also runs after the final failure, so when retries are used up resultOutput
	            // is empty and nothing reaches resultVector or the cache.
	            resultOutput.clear(); // empty the vector before the retry
	        }
	        else
	            goRunCLI = false;
        }
        // lssCache is non-null only for the cacheable list shapes. Output is stored only for those
        // commands, and only from a run that neither timed out nor used up its retries.
        if (lssCache!=null && cached) {			
	        /* put esscli output to cache */
	        appendEssID(resultOutput, devConfig.id);
					if (!args[1].equalsIgnoreCase("perfstats")) {
						// The Vector itself is stored, not a copy. resultVector receives its
						// elements through addAll below.
						lssCache.put(cachedKey, resultOutput);
						TransactionThread.log.debugMessage("Cache updated for " + cachedKey, null);
					}
				}
      }
      else {
        // On a hit the command does not run, the stored lines already carry the EssID column, and
        // result stays 0.
        TransactionThread.log.debugMessage("Cache hit on " + cachedKey, null);
      }

      // Uses the same emptiness test as the cache check: empty output, or a null first line, adds
      // nothing.
      if(resultOutput != null &&
        !(resultOutput.isEmpty()) &&
        resultOutput.get(0) != null) {
        
        // addAll copies the element references into the caller's Vector, so clearing the cache
        // entry later does not empty resultVector.
        resultVector.addAll(resultOutput);     // return to parser all the data
      }

    } catch (Exception e){
			// Exceptions from exec, sleep, bad args or the helpers end up here. They are logged,
			// and the method returns whatever result held at that point.
			TransactionThread.log.exception(e);
      TransactionThread.log.debug("error in executeCmd ", e);
    }

    return result;
  }
    
  /**
  * Lookup cache to see if a command already executed
  */
  public static Vector lookupCache(String ipAddress, String key) {
    // Returns null when the address has no table or the key has no entry. Unlike the lookup in
    // executeCmd, an empty cached Vector is returned as it is.
    Hashtable lssCache = (Hashtable)essCache.get(ipAddress);
    Vector v = null;
    if (lssCache != null) {
      v = (Vector)lssCache.get(key);
      if (v != null)
        TransactionThread.log.debugMessage("Cache hit on " + key, null);
    }
    return v;
  }
    
  /**
  * Replace a stale item in cache if it exists.
  * Add a new item in cache if it doesnt exist.
  */
  public static void updateCache(String ipAddress, String key, Vector v) {
    // Stores v under key, creating the per-address table on first use and replacing any earlier
    // entry for that key. Only the replace path writes a debug message.
    Hashtable lssCache = (Hashtable)essCache.get(ipAddress);
    if (lssCache != null) {
      lssCache.put(key, v);
      TransactionThread.log.debugMessage("Cache updated for " + key, null);
    } else {
      Hashtable toBeCachedLss = new Hashtable();
      toBeCachedLss.put(key, v);
      essCache.put(ipAddress, toBeCachedLss);
    }
  }
    
  /**
  * Clear cache for the device address specified
  **/
  public static void clearCache(String ipAddress) {
    // When ipAddress has no table yet there is nothing to empty. The table stays in essCache and
    // is emptied in place, so anyone holding
    // it from getEssCommands sees it empty.
    Hashtable lssCache = (Hashtable)essCache.get(ipAddress);
    if (lssCache != null) lssCache.clear();
    // CacheUpdate.setClear is called even when the address has no table.
    CacheUpdate.setClear(ipAddress);
    
    TransactionThread.log.debugMessage("Cache cleared for ESS " + ipAddress, null);
  }

  /**
  * Clear cache entry for a specified esscli command
  **/
  public static void clearCache(String ipAddress, String key) {
    // Needs an existing table for ipAddress: with none, lssCache is null and remove throws
    // NullPointerException. A key with no entry is harmless, because Hashtable.remove then returns
    // null.
    Hashtable lssCache = (Hashtable)essCache.get(ipAddress);
    lssCache.remove(key);
    
    TransactionThread.log.debugMessage("Cache cleared for ESS " + ipAddress + ", for " + key, null);
  }

	/**
	* fetch commands for an ESS
	*/
  public static Hashtable getEssCommands(String ipAddress) {
    // Returns the table stored in essCache, not a copy, so changes made through it act on the
    // cache directly. It is null for an address that has never been cached.
    return (Hashtable)essCache.get(ipAddress);
  }
    
	/**
	* update the commands for an ESS
	*/
  public static void putEssCommands(String ipAddress, Hashtable lssCache) {
    // Replaces the whole table for the address. A table obtained earlier from getEssCommands is no
    // longer in essCache, so clearCache no longer empties it.
    essCache.put(ipAddress, lssCache);
  }

  /**
   * Two-argument form with no timeout: it waits until the process exits, however long that takes.
   */
  public static int getResultFromProcess(Process proc, Vector opVector) {
		return getResultFromProcess(proc, opVector, false);
	}
	
  /**
   * Collects stdout lines into opVector and stderr lines into a local list while polling the
   * process for exit, then drains whatever is left. With timeout set, the process is destroyed and
   * -1 is returned once GlobalParms.cliTimeOut milliseconds have passed since entry. Otherwise the
   * exit code is returned. stderr lines are trimmed and only logged.
   */
  public static int getResultFromProcess(Process proc, Vector opVector, boolean timeout) {

     BufferedReader stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));
     BufferedReader stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
     String errorline = null;
     String line = null;
     Vector opError = new Vector();
     int returnCode = 0;
     // The first wait before checking for exit is 5000 ms. tick is set to 20 right after that
     // sleep, so later rounds poll every 20 ms.
     int tick = 5000;
     
     long start = System.currentTimeMillis();
     int loop = 0;
     while(true) {
     	loop++;
      try {
      	Thread.sleep(tick);
      	tick = 20;
        // exitValue throws IllegalThreadStateException while the process is still running. The
        // loop uses that exception to detect a live process and moves into the draining branch.
        returnCode = proc.exitValue();
        TransactionThread.log.getMemory("getResultFromProcess after exitvalue " + proc + " #object = " + opVector.size() + " loop = " + loop);
        break;
      }catch(IllegalThreadStateException e) {
        try{
          // ready() is true only while buffered input is waiting, so these loops read what is on
          // hand instead of waiting for more.
          while(stdout.ready()) {
		        line = stdout.readLine();
		        if (line != null) opVector.addElement(line);
		        else {
		        	try {
                Thread.sleep(500); // 1/2 sec
              } 
		        	catch(InterruptedException ie) {		        		
		        		TransactionThread.log.exception(ie);
              }
          	}
          	// The time limit is checked after every line, so a long stream of output cannot keep
          	// the loop running past the limit.
          	if (timedOut(timeout,start))
        	  	return stopProcess(proc);
        	}
					// In each round stderr is drained after stdout. Its lines are trimmed and kept
					// out of opVector.
					while(stderr.ready()) {
            errorline = stderr.readLine();
            if (errorline != null) opError.addElement(errorline.trim());
            if (timedOut(timeout,start))
            	return stopProcess(proc);
        	}
        }catch (IOException ie) {
		      TransactionThread.log.exception(ie);
        	// Ending opVector with operationFailed lets callers treat a stream failure as a failed
        	// run and retry.
        	opVector.addElement(operationFailed);
        	TransactionThread.log.debug("IOException in getResultFromProcess ", ie);
        }
        // yield gives other threads a turn between polls.
        Thread.yield();
      }
			catch (InterruptedException ie) {      	
				// Catching InterruptedException clears the thread's interrupt flag; the loop just
				// goes on polling.
				TransactionThread.log.exception(ie);	
      }
      // Checked in every round, even when nothing was read, so a silent process is still cut off
      // once the limit passes.
      if (timedOut(timeout,start))
      	return stopProcess(proc);
    }
        
		// After the exit, drains whatever is still buffered on both streams, with the same timeout
		// checks after each line.
		try{
			while(stdout.ready()) {
        line = stdout.readLine();
        if (line != null) opVector.addElement(line);
        if (timedOut(timeout,start))
        	return stopProcess(proc);
      }
      while(stderr.ready()) {
        errorline = stderr.readLine();
        if (errorline != null) opError.addElement(errorline.trim());
        if (timedOut(timeout,start))
        	return stopProcess(proc);
      }
		} catch (IOException ie) {
    	TransactionThread.log.exception(ie);
      opVector.addElement(operationFailed);
      TransactionThread.log.debug("IOException in getResultFromProcess ", ie);
    }

    // Removes one trailing blank line: output ending "done", "" ends with "done". Only the last
    // line is checked, so blank lines earlier in the output stay.
    if (opVector.size() > 0 &&
      ((String)opVector.elementAt(opVector.size() - 1)).trim().equals("")) {
      opVector.removeElementAt(opVector.size() - 1);
    }

    // stderr lines go to the error log only; they never reach opVector.
    if (!opError.isEmpty()) {
      outputEssCliError(opError);
    }

    // This is the code from exitValue; anything written to stderr does not change it.
    return returnCode;
  }

	/**
	 * True only when checking is on and more than GlobalParms.cliTimeOut milliseconds have passed
	 * since start. With a limit of 60000 ms, a call 60001 ms after start logs the timeout and
	 * returns true.
	 */
	private static boolean timedOut(boolean check, long start) {
		if (check && (System.currentTimeMillis() - start > GlobalParms.cliTimeOut)) {
			TransactionThread.log.debug("CLI request timing out");
			return true;
		}
		else return false;		
	}
	
  /**
   * Ends a timed-out process and closes its streams. Always returns -1.
   */
  private static int stopProcess(Process proc) {
    // destroy ends the process. Closing the three streams afterwards releases the pipes, and their
    // IOExceptions are ignored because -1 is returned in any case.
    proc.destroy();
    try { proc.getInputStream().close(); } catch (IOException e) { }
    try { proc.getErrorStream().close(); } catch (IOException e) { }
    try { proc.getOutputStream().close(); } catch (IOException e) { }
    return -1;
  }

  /**
   * Variant with a caller-supplied err Vector and no timeout. Between exit checks it only calls
   * Thread.yield, so it keeps polling without pause while the process runs. Lines are appended to
   * err, which is not cleared first, and err is logged when it is non-empty.
   */
  public static int getResultFromProcess(Process proc, Vector out, Vector err) {

    BufferedReader stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));
    BufferedReader stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
    String line;
    int returncode = 0;

    while(true)
    {
      try
      {
        // Detects a running process the same way as the timed variant, but with no first sleep.
        returncode=proc.exitValue();
        break;
      }
      catch(IllegalThreadStateException e)
      {
        try{
          while(stdout.ready())
          {
            line = stdout.readLine();
            if (line != null) out.addElement(line);
          }
          while(stderr.ready())
          {
            line = stderr.readLine();
            if (line != null) err.addElement(line.trim());
          }
        }catch (IOException ie) {
      		TransactionThread.log.exception(ie);
          // Appends the same operationFailed marker as the timed variant, so callers' retry checks
          // treat a read failure as a failed run.
          out.addElement(operationFailed);
          TransactionThread.log.debug("IOException in getResultFromProcess ", ie);

        }
        Thread.yield();
      }
    }
        
    try{
      while(stdout.ready())
      {
        line = stdout.readLine();
        if (line != null) out.addElement(line);
      }
      while(stderr.ready())
      {
        line = stderr.readLine();
        if (line != null) err.addElement(line.trim());
      }
    }catch (IOException ie)
    {
    	TransactionThread.log.exception(ie);
      out.addElement(operationFailed);
      TransactionThread.log.debug("IOException in getResultFromProcess ", ie);

    }


    // Removes a single trailing blank line from out, as the timed variant does.
    if (out.size() > 0 &&
      ((String)out.elementAt(out.size() - 1)).trim().equals(""))
    {
      out.removeElementAt(out.size() - 1);
    }

    if (!err.isEmpty())
    {
      // err keeps its lines after logging, so the caller can still inspect them.
      outputEssCliError(err);
    }
    return returncode;
  }


  /**
  * Appends the ESS identifier to each row in output String vector
  */
  public static void appendEssID(Vector output, String essID) {
    int headIdx = headerLineNumber;
    int startIdx = recordStartLineNumber;

    for (int i=0; i<output.size(); i++) {
      if (i==headIdx) {
        String header = (String)output.elementAt(i);
        output.setElementAt(new StringBuffer().append(header).append("    ").append("EssID").toString(),i);
      }
      else if (i >= startIdx){
        String row = (String)output.elementAt(i);
        output.setElementAt(new StringBuffer().append(row).append("    ").append(essID).toString(),i);
      }
    }
  }

  /* output to the error log */
  private static void outputEssCliError(Vector vec) {
    // Logs all the collected stderr lines as a single error entry.
    TransactionThread.log.logError("ESSCLI Error", vec);
  }


  /**
   * Runs a hostconnection command and returns its output lines. Type "list" runs with -nohdr -fmt
   * init,ports for the configured ess id and a timeout. Any other type runs "-nohdr <type>
   * hostconnection -d <rhs>" with no timeout. The method is synchronized static, so it holds the
   * class lock for the whole run, retry sleeps included, and other synchronized static methods
   * here wait meanwhile.
   */
  public synchronized static Vector execHostconnectionCmd(String type, String rhs, DeviceConfiguration deviceConfig, GenericProvider genericProvider) throws Exception
  {

    Vector vec = new Vector();
    if (type.equals("list") == true)
    {
      // Credentials are logged as asterisks. The actual command gets its access file and key from
      // buildCLICommand.
      TransactionThread.log.debugMessage("esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
        " -nohdr -fmt init,ports list hostconnection -d ess=" + deviceConfig.id, null);
      int index = 0;
      // add the alternate address when one is configured
      String ipAddressA = deviceConfig.ipAddressA;      	
      // Unlike executeCmd, this places "-b" and the alternate address after the list arguments, at
      // the end of the array.
      if (ipAddressA != null && !ipAddressA.equals("")){
      	index = 2;       	
      }
          
      // Seven list arguments, plus two when an alternate address is set. After buildCLICommand
      // adds its nine entries, the command has 16 or 18 entries.
      String[] cliCmd = new String[7+index];      
      cliCmd[0] = "-nohdr";
      cliCmd[1] = "-fmt";
      cliCmd[2] = "init,ports";
	    cliCmd[3] = "list";
	    cliCmd[4] = "hostconnection";
	    cliCmd[5] = "-d";
	    cliCmd[6] = "ess=" + deviceConfig.id;
	    if (index == 2){
	    	  cliCmd[7] = "-b";
	    	  cliCmd[8] = deviceConfig.ipAddressA;
	    }
	    String[] finalCmd = EssCLICmdHandler.buildCLICommand(deviceConfig, cliCmd);

      boolean runCliCmd = true;
      int retryCount = 0;
      while (runCliCmd) {
        // The exit code is ignored; only the operationFailed check decides whether to run again.
        EssCLICmdHandler.getResultFromProcess(Runtime.getRuntime().exec(finalCmd), vec, true);
        // Same retry rule as executeCmd: at most MAX_RETRY + 1 runs. vec is cleared after the last
        // failure as well, so used-up retries return an empty Vector.
        if (vec.size() > 0 && ((String)vec.get(vec.size()-1)).indexOf(operationFailed) != -1) {
          retryCount++;
          runCliCmd = true;
          if (retryCount > MAX_RETRY) {
            TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
              " -nohdr -fmt init,ports list hostconnection -d ess=" + deviceConfig.id + ", retry attempts exceeded", null);
            sendProcessIndication(genericProvider, "Error communicating with ESS Specialist for CLI at " + deviceConfig.ipAddress);
            runCliCmd = false;
          } else {
            TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
              " -nohdr -fmt init,ports list hostconnection -d ess=" + deviceConfig.id + ", trying again...", null);
            Thread.sleep(RETRY_SLEEP);

          }
          vec.clear(); // empty the vector before the retry
        }
        else
          runCliCmd = false;
      }
    }
    else
    {
      // rhs is placed unchanged as the single argument after -d.
      TransactionThread.log.debugMessage("esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + "-nohdr " + type + 
        " hostconnection -d " + rhs, null);
      // Five entries with no alternate address. This branch uses the untimed getResultFromProcess,
      // so a process that never exits blocks here while the class lock is held.
      String[] cliCmd = new String[5];      
      cliCmd[0] = "-nohdr";
      cliCmd[1] = type;
      cliCmd[2] = "hostconnection";
      cliCmd[3] = "-d";
      cliCmd[4] = rhs;
      String[] finalCmd = EssCLICmdHandler.buildCLICommand(deviceConfig, cliCmd);

      boolean runCliCmd = true;
      int retryCount = 0;
      while (runCliCmd) {
        EssCLICmdHandler.getResultFromProcess(Runtime.getRuntime().exec(finalCmd), vec);
        if (vec.size() > 0 && ((String)vec.get(vec.size()-1)).indexOf(operationFailed) != -1) {
          retryCount++;
          runCliCmd = true;
          if (retryCount > MAX_RETRY) {
            TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
              "-nohdr " + type + " hostconnection -d " + rhs + ", retry attempts exceeded", null);
            sendProcessIndication(genericProvider, "Error communicating with ESS Specialist for CLI at " + deviceConfig.ipAddress);
            runCliCmd = false;
          } else {
            TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
              "-nohdr " + type + " hostconnection -d " + rhs + ", trying again...", null);
            Thread.sleep(RETRY_SLEEP);

          }
          vec.clear(); // empty the vector before the retry
        }
        else
          runCliCmd = false;
      }
    }

    return vec;
  }

  // collects stderr into errorVector and retries while esscli reports error 302

  public synchronized static Vector execHostconnectionCmd(String type, String rhs, DeviceConfiguration deviceConfig, GenericProvider genericProvider, Vector errorVector) throws Exception
  {

    // errorVector belongs to the caller and must not be null. Each run appends its stderr lines to
    // it. It is cleared only before a 302 retry, so after an operationFailed retry it can hold
    // lines from more than one run.
    Vector vec = new Vector();
    if (type.equals("list") == true)
    {
      TransactionThread.log.debugMessage("esscli -u ***** -p ***** -s " + deviceConfig.ipAddress +
        " -nohdr -fmt init,ports list hostconnection -d ess=" + deviceConfig.id, null); 
      int index = 0;
      // add the alternate address when one is configured
      String ipAddressA = deviceConfig.ipAddressA;      	
      if (ipAddressA != null && !ipAddressA.equals("")){
      	index = 2;       	
      }
          
      // Same argument layout as the four-argument list branch, with the alternate address last.
      String[] cliCmd = new String[7+index];
      cliCmd[0] = "-nohdr";
      cliCmd[1] = "-fmt";
      cliCmd[2] = "init,ports";
	    cliCmd[3] = "list";
	    cliCmd[4] = "hostconnection";
	    cliCmd[5] = "-d";
	    cliCmd[6] = "ess=" + deviceConfig.id;
	    if (index == 2){
	    	  cliCmd[7] = "-b";
	    	  cliCmd[8] = deviceConfig.ipAddressA;
	    }
	    String[] finalCmd = EssCLICmdHandler.buildCLICommand(deviceConfig, cliCmd);

      boolean runCliCmd = true;
      int retryCount = 0;
      while (runCliCmd) {
        // The variant that takes an error Vector has no timeout, unlike the four-argument list
        // branch.
        EssCLICmdHandler.getResultFromProcess(Runtime.getRuntime().exec(finalCmd), vec, errorVector);
        String e302Error = null;
        // Finds the first non-empty stderr line. getResultFromProcess has already trimmed the
        // lines, so lines of only whitespace count as empty.
        for(int i=0; i<errorVector.size(); i++) {
          String eachErrorLine = (String)errorVector.elementAt(i);
          if (!eachErrorLine.equals("")) // get the 1st non-blank line
          {
            e302Error = eachErrorLine;
            break;
          }
        }
        // deal with the 302 return whenever seen first
        if (e302Error != null && e302Error.indexOf("esscli 302") != -1 )
        {
          // This branch stops once retryCount passes MAX_RETRY, leaving the 302 lines in
          // errorVector. It still adds to retryCount, so a later
          // operationFailed failure reaches the limit sooner.
          retryCount++;
          runCliCmd = retryCount <= MAX_RETRY;
          if (runCliCmd) {
            // Sleeps for RETRY_SLEEP while still holding the class lock.
            Thread.sleep(RETRY_SLEEP);  // sleep and retry
            errorVector.clear(); // empty the vectors before the retry
            vec.clear();
          }
        } else {
          // Reached only when the first stderr line is not a 302 error. An operationFailed failure
          // then follows the same rule as the four-argument form, and only vec is cleared between
          // runs.
          if (vec.size() > 0 && ((String)vec.get(vec.size()-1)).indexOf(operationFailed) != -1) {
            retryCount++;
            runCliCmd = true;
            if (retryCount > MAX_RETRY) {
              TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress +
                " -nohdr -fmt init,ports list hostconnection -d ess=" + deviceConfig.id + ", retry attempts exceeded", null);
              sendProcessIndication(genericProvider, "Error communicating with ESS Specialist for CLI at " + deviceConfig.ipAddress);
              runCliCmd = false;
            } else {
              TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
                " -nohdr -fmt init,ports list hostconnection -d ess=" + deviceConfig.id + ", trying again...", null);
              Thread.sleep(RETRY_SLEEP);
            }
            vec.clear(); // empty the vector before the retry
          }
          else
            runCliCmd = false;
        }
      }
    }
    else
    {
      TransactionThread.log.debugMessage("esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + "-nohdr " + type +
        " hostconnection -d " + rhs, null);
      // Non-list form: no alternate address and no timeout.
      String[] cliCmd = new String[5];      
      cliCmd[0] = "-nohdr";
      cliCmd[1] = type;
      cliCmd[2] = "hostconnection";
      cliCmd[3] = "-d";
      cliCmd[4] = rhs;
      String[] finalCmd = EssCLICmdHandler.buildCLICommand(deviceConfig, cliCmd);

      boolean runCliCmd = true;
      int retryCount = 0;
      while (runCliCmd) {
        EssCLICmdHandler.getResultFromProcess(Runtime.getRuntime().exec(finalCmd), vec, errorVector);
        String e302Error = null;
        for(int i=0; i<errorVector.size(); i++) {
          String eachErrorLine = (String)errorVector.elementAt(i);
          if (!eachErrorLine.equals("")) // get the 1st non-blank line
          {
            e302Error = eachErrorLine;
            break;
          }
        }
        // deal with the 302 return whenever seen first
        if (e302Error != null && e302Error.indexOf("esscli 302") != -1 )
        {
          // Same 302 handling as the list branch: count the attempt, then sleep and clear both
          // Vectors while retries remain.
          retryCount++;
          runCliCmd = retryCount <= MAX_RETRY;
          if (runCliCmd) {
            Thread.sleep(RETRY_SLEEP);  // sleep and retry
            errorVector.clear(); // empty the vectors before the retry
            vec.clear();
          }
        } else {
          if (vec.size() > 0 && ((String)vec.get(vec.size()-1)).indexOf(operationFailed) != -1) {
            retryCount++;
            runCliCmd = true;
            if (retryCount > MAX_RETRY) {
              TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
                "-nohdr " + type + " hostconnection -d " + rhs + ", retry attempts exceeded", null);
              sendProcessIndication(genericProvider, "Error communicating with ESS Specialist for CLI at " + deviceConfig.ipAddress);
              runCliCmd = false;
            } else {
              TransactionThread.log.debugMessage("failed to execute: esscli -u ***** -p ***** -s " + deviceConfig.ipAddress + 
                "-nohdr " + type + " hostconnection -d " + rhs + ", trying again...", null);
              Thread.sleep(RETRY_SLEEP);
            }
            vec.clear(); // empty the vector before the retry
          }
          else
            runCliCmd = false;
        }
      }
    }

    return vec;
  }

 /**
  * Returns 0 when the listing fails, yields nothing, or has no line whose first token equals
  * hostStr, ignoring case. Returns 1 when the host line exists and initiator is null or not in the
  * line's last token. Returns 2 when that last token is ALL or lists initiator among its
  * comma-separated values. For the line "hostA x 0000,0001" with hostStr "HOSTA", initiator "0001"
  * gives 2 and "0002" gives 1.
  */
 public synchronized static int checkHostConnection(String hostStr, String initiator, DeviceConfiguration devConfig,
   GenericProvider genericProvider) {
   
    boolean hostFound = false;

    Vector vec = new Vector();

    try{
      // On any exception vec stays the empty Vector created above, so the method returns 0.
      vec = execHostconnectionCmd("list", null, devConfig, genericProvider);
    }catch (Exception e) { 
    	TransactionThread.log.exception(e);
		}

    if ( vec.isEmpty() )
    {
      return 0;
    }

    StringTokenizer listOutLine = null;
    String out = null;
    // Stops at the first matching line, so out holds that line for the initiator check.
    for (int i=0; i< vec.size(); i++) {

      out = (String)vec.get(i);
      listOutLine =  new StringTokenizer(out);
      String listHost = listOutLine.nextToken();
      if (listHost.equalsIgnoreCase(hostStr) == true) {
        hostFound = true;
        break;
      }
    }

    if (!hostFound) {
      return 0;  // host Not found
    } else {
      if (initiator != null) {
        // get the WWPN list, if contain ALL, then ok,
        // if contain the specified WWPN, ok
        StringTokenizer parseOutLine =  new StringTokenizer(out);
        String hostCPList = null;
        while (parseOutLine.hasMoreTokens()) {
          hostCPList = parseOutLine.nextToken(); // keep walking till the end of the out string
        }

        // ALL is matched without regard to case; the single values below are compared with equals,
        // so case matters.
        if (hostCPList.equalsIgnoreCase("ALL"))
          return 2;

        StringTokenizer cpList =  new StringTokenizer(hostCPList, ",");

        while (cpList.hasMoreTokens()) {
          String id = cpList.nextToken();
          if (id.equals(initiator))
            return 2;
        }

        // The host was found, but its list does not contain initiator.
        return 1;

      } else {
        return 1;
      }

    }
  }


  /*******************************************************************************/
  /* populateDictionary  --- 1) populate the serverid-specific cimproperties in the cimclasses;
                             2) populate the cimPropertyArray corresponding to each cimclass
                             3) populate the method info corresponding to each cimclass method
                             4) populate the filterArray corresponding with the referenced fields
  */
  /*******************************************************************************/
  public static void populateDictionary(ProviderDictionary devDicty) {


    // The dictionary gets the same indices that appendEssID uses, so its parsing matches the EssID
    // header and the row values added to cached output.
    int headerLineNumber = EssCLICmdHandler.headerLineNumber;
    devDicty.setHeaderLineNumber(headerLineNumber);

    int recordStartLineNumber = EssCLICmdHandler.recordStartLineNumber;
    devDicty.setRecordStartLineNumber(recordStartLineNumber);

    // Every class in this block is registered with the value 1. Later, the statistics section uses
    // 2 for the *Statistics classes.
    int instanceSupport = 1;

    devDicty.setInstanceSupport("IBMTSESS_HostedDependency", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageConfigurationService", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageAccessService", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedService", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageHardwareIDManagementService", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_LunMaskPrivilegeService", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedService2", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedService3", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedService4", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ConcreteDependencyStorageHardwareID", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ConcreteDependencyPrivilege", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_AuthorizedSubject", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_AuthorizedTarget", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ProtocolControllerForPort", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ProtocolControllerForUnit", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ElementSettingData", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ElementCapabilities", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageSetting", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageCapabilities", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageSystemToController", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_Chassis", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ExtraCapacitySet", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ComputerSystemPackage", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ConcreteIdentityCapSet", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ProductPhysicalComponent", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_RemoteServiceAccessPoint", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedAccessPoint", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageProcessorCard", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ComputerSystemPackageCard", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_MemberOfCollection", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_SystemDevice", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_Realizes", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_MediaPresent", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_CIMXMLCommunicationMechanism", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ControllerConfigurationService", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ConcreteDependencyController", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_DeviceMaskingCapabilities", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ElementCapabilitiesMasking", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedAccessPointCommunicationMech", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_RegisteredProfile", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ElementConformsToProfile", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_SubProfileExtendsProfile", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedService5", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ConcreteDependencyProfile", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_NamespaceInManager", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ElementConformsToProfileNameSpace", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ConcreteIdentityInitiator", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_Location", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_PhysicalElementLocation", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_InitiatorElementSettingData", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_MediaPresentExtent", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_Component", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_PrimordialStoragePool", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_HostedPrimordialStoragePool", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_EltCapabilitiesStgPool", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageSynchronized", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_Provider", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ObjectManagerIsProvider", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_PhysicalPackage", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_DiskDrive", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_RemoteSourceStorageSynchronized", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_RemoteTargetStorageSynchronized", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_RemoteVolume", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_PPRCPath", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_RegisteredSubProfile", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_SubProfileRequiresProfile", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_Cluster", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ComponentCS", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_BasedOn", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_SAPAvailableForElement", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_ProtocolControllerMaskingCapabilities", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_PCMEltCapabilities", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StorageConfigurationCapabilities", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_StgConfigSrvEltCapabilities", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_SoftwareIdentity", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_InstalledSoftwareIdentity", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_DeviceSoftwareIdentity", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_RealizesExtent", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_PackagedComponent", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_AsyncPPRCService", instanceSupport);
    devDicty.setInstanceSupport("IBMTS_IndicationFilter", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_IndicationFiltersConformsToSubProfile", instanceSupport);
    devDicty.setInstanceSupport("IBMTSESS_IndicationFiltersConformsToProfile", instanceSupport);

    devDicty.setInstanceSupport("IBMTSESS_SystemElementSettingData", instanceSupport);




    // Pairs each CIM class with a device object name, and several classes share one.
    // IBMTSESS_SCSIProtocolController, IBMTSESS_Host and IBMTSESS_Initiator all use
    // hostconnection, the object that execHostconnectionCmd lists.
    devDicty.setDeviceObjType("IBMTSESS_StorageSystem", "server");
    devDicty.setDeviceObjType("IBMTSESS_SCSIProtocolController", "hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_ControllerAccess", "volumeaccess");
    devDicty.setDeviceObjType("IBMTSESS_VolumeSpace", "volumespace");
    devDicty.setDeviceObjType("IBMTSESS_Volume", "volume");
    devDicty.setDeviceObjType("IBMTSESS_Host", "hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_Initiator", "hostconnection");

    /* device object for Reference Classes */
    devDicty.setDeviceObjType("IBMTSESS_AllocatedFromStoragePool", "volume");
    // Reference classes get the object name of the side they are built from;
    // ProtocolControllerForUnit uses volumeaccess, while ProtocolControllerForPort uses
    // hostconnection.
    devDicty.setDeviceObjType("IBMTSESS_ProtocolControllerForUnit", "volumeaccess");
    devDicty.setDeviceObjType("IBMTSESS_ProtocolControllerForPort", "hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_StorageSystemToVolume", "volume");
    devDicty.setDeviceObjType("IBMTSESS_StorageSystemToPort", "port");
    devDicty.setDeviceObjType("IBMTSESS_HostToInitiator", "hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_StorageConfigurationService","volume");
    devDicty.setDeviceObjType("IBMTSESS_StorageAccessService","volumeaccess");
    devDicty.setDeviceObjType("IBMTSESS_Product","server");
    devDicty.setDeviceObjType("IBMTSESS_FCPort","port");
    devDicty.setDeviceObjType("IBMTSESS_StorageHardwareID","hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_Privilege","hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_HostedStoragePool","volumespace");
    devDicty.setDeviceObjType("IBMTSESS_StorageSystemToController", "hostconnection");

    devDicty.setDeviceObjType("IBMTSESS_PhysicalPackage","diskgroup");
    devDicty.setDeviceObjType("IBMTSESS_ObjectManager","server");
    devDicty.setDeviceObjType("IBMTSESS_Namespace","server");
    devDicty.setDeviceObjType("IBMTSESS_StorageClientSettingData","hostconnection");
    devDicty.setDeviceObjType("IBMTSESS_StorageExtent","diskgroup");
    devDicty.setDeviceObjType("IBMTSESS_SoftwareIdentity","server");
    devDicty.setDeviceObjType("IBMTSESS_InstalledSoftwareIdentity","server");
    devDicty.setDeviceObjType("IBMTSESS_RDiskDrive", "server");
    devDicty.setDeviceObjType("IBMTSESS_V8Pack", "diskgroup");
    devDicty.setDeviceObjType("IBMTSESS_Pool2PrimordialPool", "volumespace");

    // Maps CIM operations and extrinsic method names to the verbs list, create, delete and set.
    // Both instance reads map to list, the verb that executeCmd can cache.
    devDicty.setDeviceCommand("CIM_GETINSTANCE", "list");
    devDicty.setDeviceCommand("CIM_ENUMERATE", "list");
    devDicty.setDeviceCommand("CIM_CREATE", "create");
    devDicty.setDeviceCommand("CIM_DELETE", "delete");
    devDicty.setDeviceCommand("createVolume", "create");
    devDicty.setDeviceCommand("modifyVolume", "set");
    devDicty.setDeviceCommand("Expose", "create");
    devDicty.setDeviceCommand("AttachDevice", "create");
    devDicty.setDeviceCommand("RemoveDevice", "delete");
    HashMap motoc = new HashMap();


    /* populate the property holding the server id for each class */
    devDicty.setPropertyForServerId("IBMTSESS_StorageSystem", "Name");
    devDicty.setPropertyForServerId("IBMTSESS_SCSIProtocolController", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_VolumeSpace", "InstanceID");
    devDicty.setPropertyForServerId("IBMTSESS_Cluster", "Name");

    devDicty.setPropertyForServerId("IBMTSESS_Volume", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_Host", null);
    devDicty.setPropertyForServerId("IBMTSESS_Initiator", null);
    devDicty.setPropertyForServerId("IBMTSESS_Product", "IdentifyingNumber");
    devDicty.setPropertyForServerId("IBMTSESS_FCPort", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_StorageHardwareID", "InstanceID");
    devDicty.setPropertyForServerId("IBMTSESS_Privilege", "InstanceID");
    devDicty.setPropertyForServerId("IBMTSESS_StorageConfigurationService", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_StorageHardwareIDManagementService", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_LunMaskPrivilegeService", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_Chassis", "Tag");
    devDicty.setPropertyForServerId("IBMTSESS_RemoteServiceAccessPoint", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_ExtraCapacitySet", "InstanceID");
    devDicty.setPropertyForServerId("IBMTSESS_StorageProcessorCard", "Name");
    devDicty.setPropertyForServerId("IBMTSESS_DiskDrive", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_PhysicalPackage", "Tag");
    devDicty.setPropertyForServerId("IBMTSESS_ControllerConfigurationService", "SystemName");

    devDicty.setPropertyForServerId("IBMTSESS_ObjectManager", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_Namespace", "SystemName");

    devDicty.setPropertyForServerId("IBMTSESS_Location", "Name");
    devDicty.setPropertyForServerId("IBMTSESS_StorageExtent", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_PrimordialStoragePool", "InstanceID");
    devDicty.setPropertyForServerId("IBMTSESS_SoftwareIdentity", "InstanceID");
    devDicty.setPropertyForServerId("IBMTSESS_RDiskDrive", "SystemName");
    devDicty.setPropertyForServerId("IBMTSESS_V8Pack", "Tag");

    devDicty.setPropertyForServerId("IBMTSESS_AsyncPPRCService", "SystemName");

    /******************************************************************************************************/
    /* populate  the filter strings . lhs1 - rhs1, lhs1 - rhs2, lhs2 - rhs1, lhs2 - rhs2                  */
    /******************************************************************************************************/

    Vector vec = null;
    // Association filters are keyed "SourceClass-TargetClass". Each value is a one-element Command
    // array naming a class and, optionally, filter names such as VS, which also appear as keys in
    // the setCimProperty calls below.
    Command cmd = null;

    // This one-element Vector is shared by the Volume-VolumeSpace and VolumeSpace-Volume commands,
    // so a change to it affects both.
    vec = new Vector(1);
    vec.addElement("VS");
    cmd = new Command();
    cmd.aClass = "IBMTSESS_Volume";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    cmd.params = null;

    devDicty.setDevObjFilter("IBMTSESS_Volume-IBMTSESS_VolumeSpace",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_VolumeSpace";
    cmd.filterName = vec;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_VolumeSpace-IBMTSESS_Volume",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Volume";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_Volume-IBMTSESS_StorageSystem",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_Volume",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_FCPort";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_FCPort-IBMTSESS_StorageSystem",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_FCPort",new Command[] {cmd});

    /**************
         For the init - host and host - init associations
    ***************/
    vec = new Vector(1);
    vec.addElement("Host");

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Initiator";
    cmd.filterName = vec;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_Initiator-IBMTSESS_Host",new Command[] {cmd});

    vec = new Vector(1);
    vec.addElement("Initiator");
        
    cmd = new Command();
    cmd.aClass = "IBMTSESS_Host";
    cmd.filterName = vec;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_Host-IBMTSESS_Initiator",new Command[] {cmd});

    /************** For the storage system - services associations
    *******************/

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_StorageConfigurationService",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_LunMaskPrivilegeService",new Command[] {cmd});


    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_StorageHardwareIDManagementService",new Command[] {cmd});

    /******************
        For ProtocolControllerForPort/Unit
    *****************/

    cmd = new Command();
    cmd.aClass = "IBMTSESS_ProtocolControllerForPort";
    vec = new Vector(1);
    vec.add("Initiator");
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_FCPort-IBMTSESS_SCSIProtocolController",new Command[] {cmd});

    cmd = new Command();
    vec = new Vector(1);
    vec.add("Port=Ports");
    cmd.aClass = "IBMTSESS_ProtocolControllerForPort";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_SCSIProtocolController-IBMTSESS_FCPort",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_ProtocolControllerForUnit";
    vec = new Vector(1);
    vec.add("Initiator");
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_Volume-IBMTSESS_SCSIProtocolController",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_ProtocolControllerForUnit";
    vec = new Vector(1);
    vec.add("Volume");
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_SCSIProtocolController-IBMTSESS_Volume",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_SCSIProtocolController",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageHardwareID";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageHardwareID-IBMTSESS_StorageHardwareIDManagementService",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Privilege";
    cmd.type = "";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_Privilege-IBMTSESS_LunMaskPrivilegeService",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageHardwareID";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageHardwareID-IBMTSESS_Privilege",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Privilege";
    cmd.type = "";
    // This "Initiator" Vector is also used by the Initiator-StorageHardwareID and
    // StorageHardwareID-Initiator commands further down, because vec is not reassigned in between.
    vec = new Vector(1);
    vec.add("Initiator");
    cmd.filterName = vec;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_Privilege-IBMTSESS_StorageHardwareID",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_VolumeSpace";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_VolumeSpace-IBMTSESS_StorageSystem",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_VolumeSpace",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_VolumeSpace";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_VolumeSpace-IBMTSESS_StorageCapabilities",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Initiator";
    cmd.filterName = vec;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_Initiator-IBMTSESS_StorageHardwareID",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageHardwareID";
    cmd.filterName = vec;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageHardwareID-IBMTSESS_Initiator",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_Chassis",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_ExtraCapacitySet",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Product";
    cmd.filterName = null;
    cmd.filterSeqName = null;
        
    devDicty.setDevObjFilter("IBMTSESS_Product-IBMTSESS_Chassis",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_StorageProcessorCard",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_ExtraCapacitySet",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_DiskDrive",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_ControllerConfigurationService", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_CIMXMLCommunicationMechanism", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_RegisteredProfile", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_ObjectManager", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_ObjectManager";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_ObjectManager-IBMTSESS_StorageSystem", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_ObjectManager";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_ObjectManager-IBMTSESS_RegisteredProfile", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_ObjectManager";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_ObjectManager-IBMTSESS_Namespace", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Namespace";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_Namespace-IBMTSESS_ObjectManager", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_Namespace";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_Namespace-IBMTSESS_RegisteredProfile", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_VolumeSpace";
    vec = new Vector(1);
    // A filter name can join two names with '='. The reverse association below swaps them, as
    // "DG=BasedOn" and "BasedOn=DG" show.
    vec.addElement("DG=BasedOn");
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_VolumeSpace-IBMTSESS_StorageExtent", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageExtent";
    vec = new Vector(1);
    vec.addElement("BasedOn=DG");
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageExtent-IBMTSESS_VolumeSpace", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;

    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_PrimordialStoragePool",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_SCSIProtocolController";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_SCSIProtocolController-IBMTSESS_StorageSystem",new Command[] {cmd});

    /*
       DiskDrive
    */
    vec = new Vector(1);
    vec.addElement("Members");
    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageExtent";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    cmd.params = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageExtent-IBMTSESS_DiskDrive",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_ProtocolControllerMaskingCapabilities",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_RemoteServiceAccessPoint",new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_SoftwareIdentity", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_SoftwareIdentity";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_SoftwareIdentity-IBMTSESS_StorageSystem", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_RDiskDrive";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_RDiskDrive-IBMTSESS_SoftwareIdentity", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_SoftwareIdentity";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_SoftwareIdentity-IBMTSESS_RDiskDrive", new Command[] {cmd});

    // One "DG" Vector is shared by four commands that link StorageExtent, V8Pack and
    // PhysicalPackage in both directions.
    vec = new Vector();
    vec.add("DG");
    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageExtent";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageExtent-IBMTSESS_V8Pack", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_V8Pack";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_V8Pack-IBMTSESS_StorageExtent", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_V8Pack";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_V8Pack-IBMTSESS_PhysicalPackage", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_PhysicalPackage";
    cmd.filterName = vec;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_PhysicalPackage-IBMTSESS_V8Pack", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_VolumeSpace";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_VolumeSpace-IBMTSESS_PrimordialStoragePool", new Command[] {cmd});

    // indication filter and registered profile associations
    cmd = new Command();
    // Only aClass is set on these indication and profile commands.
    cmd.aClass = "IBMTS_IndicationFilter";
    devDicty.setDevObjFilter("IBMTS_IndicationFilter-IBMTSESS_RegisteredProfile", new Command[] {cmd});

    cmd = new Command();
    cmd.aClass = "IBMTSESS_RegisteredProfile";
    devDicty.setDevObjFilter("IBMTSESS_RegisteredProfile-IBMTS_IndicationFilter", new Command[] {cmd});


    cmd = new Command();
    cmd.aClass = "IBMTS_IndicationFilter";
    devDicty.setDevObjFilter("IBMTS_IndicationFilter-IBMTSESS_RegisteredProfile", new Command[] {cmd});


    cmd = new Command();
    cmd.aClass = "IBMTSESS_RegisteredSubProfile";
    devDicty.setDevObjFilter("IBMTSESS_RegisteredSubProfile-IBMTS_IndicationFilter", new Command[] {cmd});

/******************************** all cim classes support *******************************************************************/

  Vector allCIMClasses = new Vector();

  // Association classes collected into one Vector, which is handed to setAllCIMClasses below.
  allCIMClasses.addElement("IBMTSESS_HostedService");
  allCIMClasses.addElement("IBMTSESS_HostedService2");
  allCIMClasses.addElement("IBMTSESS_HostedService3");
  allCIMClasses.addElement("IBMTSESS_HostedService4");
  allCIMClasses.addElement("IBMTSESS_ConcreteDependencyStorageHardwareID");
  allCIMClasses.addElement("IBMTSESS_ConcreteDependencyPrivilege");
  allCIMClasses.addElement("IBMTSESS_AuthorizedSubject");
  allCIMClasses.addElement("IBMTSESS_AuthorizedTarget");
  allCIMClasses.addElement("IBMTSESS_ElementSettingData");
  allCIMClasses.addElement("IBMTSESS_ElementCapabilities");
  allCIMClasses.addElement("IBMTSESS_ComputerSystemPackage");
  allCIMClasses.addElement("IBMTSESS_ConcreteIdentityCapSet");
  allCIMClasses.addElement("IBMTSESS_ProductPhysicalComponent");
  allCIMClasses.addElement("IBMTSESS_HostedAccessPoint");
  allCIMClasses.addElement("IBMTSESS_ComputerSystemPackageCard");
  allCIMClasses.addElement("IBMTSESS_MemberOfCollection");
  allCIMClasses.addElement("IBMTSESS_SystemDevice");
  allCIMClasses.addElement("IBMTSESS_Realizes");
  allCIMClasses.addElement("IBMTSESS_MediaPresent");

  allCIMClasses.addElement("IBMTSESS_ConcreteDependencyController");
  allCIMClasses.addElement("IBMTSESS_ElementCapabilitiesMasking");
  allCIMClasses.addElement("IBMTSESS_HostedAccessPointCommunicationMech");

  allCIMClasses.addElement("IBMTSESS_ElementConformsToProfile");
  allCIMClasses.addElement("IBMTSESS_SubProfileExtendsProfile");
  allCIMClasses.addElement("IBMTSESS_HostedService5");
  allCIMClasses.addElement("IBMTSESS_ConcreteDependencyProfile");
  allCIMClasses.addElement("IBMTSESS_NamespaceInManager");
  allCIMClasses.addElement("IBMTSESS_ElementConformsToProfileNameSpace");
  allCIMClasses.addElement("IBMTSESS_ConcreteIdentityInitiator");

  allCIMClasses.addElement("IBMTSESS_PhysicalElementLocation");
  allCIMClasses.addElement("IBMTSESS_MediaPresentExtent");

  allCIMClasses.addElement("IBMTSESS_Component");
  allCIMClasses.addElement("IBMTSESS_HostedPrimordialStoragePool");
  allCIMClasses.addElement("IBMTSESS_EltCapabilitiesStgPool");
  allCIMClasses.addElement("IBMTSESS_ObjectManagerIsProvider");

  allCIMClasses.addElement("IBMTSESS_RemoteSourceStorageSynchronized");
  allCIMClasses.addElement("IBMTSESS_RemoteTargetStorageSynchronized");

  allCIMClasses.addElement("IBMTSESS_SubProfileRequiresProfile");

  allCIMClasses.addElement("IBMTSESS_ComponentCS");
  allCIMClasses.addElement("IBMTSESS_BasedOn");
  allCIMClasses.addElement("IBMTSESS_PCMEltCapabilities");
  allCIMClasses.addElement("IBMTSESS_SAPAvailableForElement");
  allCIMClasses.addElement("IBMTSESS_StgConfigSrvEltCapabilities");

  allCIMClasses.addElement("IBMTSESS_DeviceSoftwareIdentity");
  allCIMClasses.addElement("IBMTSESS_RealizesExtent");
  allCIMClasses.addElement("IBMTSESS_PackagedComponent");

  allCIMClasses.addElement("IBMTSESS_Pool2PrimordialPool");

  allCIMClasses.addElement("IBMTSESS_HostedDependency");

  allCIMClasses.addElement("IBMTSESS_IndicationFiltersConformsToProfile");
  allCIMClasses.addElement("IBMTSESS_IndicationFiltersConformsToSubProfile");

  // The Vector is passed by reference. The statistics section below adds five more classes to this
  // same object after this call.
  devDicty.setAllCIMClasses(allCIMClasses);

  // Keys that name a single class, with no '-', register that class's own command. The calls that
  // set filterName also pass 3; the others use the two-argument form.
  cmd = new Command();
  cmd.aClass = "IBMTSESS_StorageSystem";
  cmd.filterName = null;
  cmd.filterSeqName = null;
  devDicty.setDevObjFilter("IBMTSESS_StorageSystem",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_SCSIProtocolController";
  cmd.type = "";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("Initiator");
  devDicty.setDevObjFilter("IBMTSESS_SCSIProtocolController",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_VolumeSpace";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("VS");
  devDicty.setDevObjFilter("IBMTSESS_VolumeSpace",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Volume";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("Volume");
  devDicty.setDevObjFilter("IBMTSESS_Volume",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Host";
  devDicty.setDevObjFilter("IBMTSESS_Host",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Initiator";
  devDicty.setDevObjFilter("IBMTSESS_Initiator",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_FCPort";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("Port");
  devDicty.setDevObjFilter("IBMTSESS_FCPort",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_AllocatedFromStoragePool";
  devDicty.setDevObjFilter("IBMTSESS_AllocatedFromStoragePool",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_StorageSystemToVolume";
  devDicty.setDevObjFilter("IBMTSESS_StorageSystemToVolume",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_StorageSystemToPort";
  devDicty.setDevObjFilter("IBMTSESS_StorageSystemToPort",new Command[] {cmd});


  cmd = new Command();
  cmd.aClass = "IBMTSESS_HostToInitiator";
  devDicty.setDevObjFilter("IBMTSESS_HostToInitiator",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_InitiatorAccess";
  devDicty.setDevObjFilter("IBMTSESS_InitiatorAccess",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_ProtocolControllerForUnit";
  devDicty.setDevObjFilter("IBMTSESS_ProtocolControllerForUnit",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_ProtocolControllerForPort";
  devDicty.setDevObjFilter("IBMTSESS_ProtocolControllerForPort",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Product";
  devDicty.setDevObjFilter("IBMTSESS_Product",new Command[] {cmd});


  cmd = new Command();
  cmd.aClass = "IBMTSESS_StorageHardwareID";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("Initiator");
  devDicty.setDevObjFilter("IBMTSESS_StorageHardwareID",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Privilege";
  cmd.type = "";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("Initiator");
  devDicty.setDevObjFilter("IBMTSESS_Privilege",new Command[] {cmd},3);


  cmd = new Command();
  cmd.aClass = "IBMTSESS_HostedStoragePool";
  devDicty.setDevObjFilter("IBMTSESS_HostedStoragePool",new Command[] {cmd});


  cmd = new Command();
  cmd.aClass = "IBMTSESS_StorageSystemToController";
  devDicty.setDevObjFilter("IBMTSESS_StorageSystemToController",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_ObjectManager";
  cmd.filterName = null;
  cmd.filterSeqName = null;
  devDicty.setDevObjFilter("IBMTSESS_ObjectManager",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Namespace";
  cmd.filterName = null;
  cmd.filterSeqName = null;
  devDicty.setDevObjFilter("IBMTSESS_Namespace",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_StorageExtent";
  cmd.type = "";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("DG");
  devDicty.setDevObjFilter("IBMTSESS_StorageExtent",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_SoftwareIdentity";
  cmd.type = "";
  devDicty.setDevObjFilter("IBMTSESS_SoftwareIdentity",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_InstalledSoftwareIdentity";
  cmd.type = "";
  devDicty.setDevObjFilter("IBMTSESS_InstalledSoftwareIdentity",new Command[] {cmd});

  cmd = new Command();
  cmd.aClass = "IBMTSESS_RDiskDrive";
  cmd.type = "";
  devDicty.setDevObjFilter("IBMTSESS_RDiskDrive",new Command[] {cmd});


  cmd = new Command();
  cmd.aClass = "IBMTSESS_V8Pack";
  cmd.type = "";
  cmd.filterName = new Vector(1);
  cmd.filterName.addElement("DG");
  devDicty.setDevObjFilter("IBMTSESS_V8Pack",new Command[] {cmd},3);

  cmd = new Command();
  cmd.aClass = "IBMTSESS_Pool2PrimordialPool";
  devDicty.setDevObjFilter("IBMTSESS_Pool2PrimordialPool",new Command[] {cmd});


    // Registers the extra arguments {"-d", "ess="} for the volumespace list command, linked to the
    // Name property of IBMTSESS_StorageSystem.
    devDicty.setDeviceParam("volumespace","list", "IBMTSESS_StorageSystem", "Name", new String[] {"-d", "ess="});


    /*****************************************************************************************************/
    /* populate the CIMProperty array for non-reference CIMClasses
    */
    /******************************************************************************************************/

    CIMValue cimStringVal = new CIMValue("",EssProviderConstants.DT_STRING);
    // Template values. These CIMValue objects, and the three CIMProperty objects below, are shared
    // by many registrations rather than created per class.
    CIMValue strArrVal = new CIMValue(new Vector(1),EssProviderConstants.DT_STRING_ARRAY);
    CIMValue intVal = new CIMValue(new UnsignedInt16(0),EssProviderConstants.DT_UINT16);
    CIMValue floatVal = new CIMValue(new Double(0),EssProviderConstants.DT_REAL32);

    // systemName, deviceID and instanceID are single objects reused across classes, so every class
    // mapped to one of them shares that CIMProperty instance.
    CIMProperty systemName = new CIMProperty("SystemName", cimStringVal);
    CIMProperty deviceID = new CIMProperty("DeviceID", cimStringVal);
    CIMProperty instanceID = new CIMProperty("InstanceID", cimStringVal);


    // Each call maps a key, given as the middle argument, to the CIM properties filled from it.
    // Here the key Server feeds Name on IBMTSESS_StorageSystem.
    devDicty.setCimProperty("IBMTSESS_StorageSystem", "Server", new CIMProperty[] {new CIMProperty("Name", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_StorageSystem", "Model", new CIMProperty[] {new CIMProperty("Model", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_StorageSystem", "CodeEC", new CIMProperty[] {new CIMProperty("codelevel", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_StorageSystem", "Cache", new CIMProperty[] {new CIMProperty("cache", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_StorageSystem", "NVS", new CIMProperty[] {new CIMProperty("nvs", cimStringVal)});

    // The EssID key matches the header name that appendEssID adds, so the appended device id fills
    // SystemName here and in the other classes mapped the same way.
    devDicty.setCimProperty("IBMTSESS_SCSIProtocolController", "EssID", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_SCSIProtocolController", "Initiator", new CIMProperty[] {deviceID});

    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "VS", new CIMProperty[] {instanceID});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "EssID", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "Redundancy", new CIMProperty[] {new CIMProperty("redundancy", strArrVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "BasedOn", new CIMProperty[] {new CIMProperty("basedon", strArrVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "Vols", new CIMProperty[] {new CIMProperty("numOfvols", intVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "LSS", new CIMProperty[] {new CIMProperty("lss", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "Status", new CIMProperty[] {new CIMProperty("Status", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "Format", new CIMProperty[] {new CIMProperty("format", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpace", "SSID", new CIMProperty[] {new CIMProperty("ssID", cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_Volume", "EssID", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_Volume", "Volume", new CIMProperty[] {deviceID});

    Vector serialNum = new Vector();
    serialNum.addElement("0");
    // Serial starts from a one-element string array holding "0"; this Vector is not shared with
    // any other property.
    devDicty.setCimProperty("IBMTSESS_Volume", "Serial", new CIMProperty[] { new CIMProperty("OtherIdentifyingInfo", new CIMValue(serialNum, DT_STRING_ARRAY))});
    devDicty.setCimProperty("IBMTSESS_Volume", "Cap", new CIMProperty[] {new CIMProperty("cap", floatVal)});
    devDicty.setCimProperty("IBMTSESS_Volume", "LSS", new CIMProperty[] {new CIMProperty("lss", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Volume", "VS", new CIMProperty[] {new CIMProperty("vs", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Volume", "Status", new CIMProperty[] {new CIMProperty("status", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Volume", "VolType", new CIMProperty[] {new CIMProperty("format", cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_Host", "Host", new CIMProperty[] {new CIMProperty("Name", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Host", "Initiator", new CIMProperty[] {new CIMProperty("initiator",cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Host", "Profile", new CIMProperty[] {new CIMProperty("profile",cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Host", "Ports", new CIMProperty[] {new CIMProperty("ports", cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_Initiator", "Initiator", new CIMProperty[] {deviceID});
    devDicty.setCimProperty("IBMTSESS_Initiator", "Host", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_Initiator", "Ports", new CIMProperty[] {new CIMProperty("Ports",cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_Product", "EssID", new CIMProperty[] {new CIMProperty("IdentifyingNumber", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Product", "CodeEC", new CIMProperty[] {new CIMProperty("Version", cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_FCPort", "EssID", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_FCPort", "Port", new CIMProperty[] {deviceID});
    devDicty.setCimProperty("IBMTSESS_FCPort", "Loc", new CIMProperty[] {new CIMProperty("loc", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_FCPort", "Type", new CIMProperty[] {new CIMProperty("type",cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_FCPort", "Topology", new CIMProperty[] {new CIMProperty("topology", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_FCPort", "WWN", new CIMProperty[] {new CIMProperty("wwn",cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_StorageHardwareID", "EssID", new CIMProperty[] {new CIMProperty("SystemName",cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_StorageHardwareID", "Initiator", new CIMProperty[] {instanceID});
    devDicty.setCimProperty("IBMTSESS_StorageHardwareID", "Host", new CIMProperty[] {new CIMProperty("ElementName", cimStringVal)});

    devDicty.setCimProperty("IBMTSESS_Privilege", "Initiator", new CIMProperty[] {instanceID});
    devDicty.setCimProperty("IBMTSESS_DiskDrive", "EssID", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_DiskDrive", "Members", new CIMProperty[] {deviceID});
    devDicty.setCimProperty("IBMTSESS_PhysicalPackage", "DG", new CIMProperty[] {new CIMProperty("Tag", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_PhysicalPackage", "DCap(GB)", new CIMProperty[] {new CIMProperty("DDMCap", floatVal)});
    devDicty.setCimProperty("IBMTSESS_PhysicalPackage", "RPM", new CIMProperty[] {new CIMProperty("DDMSpeed", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_ObjectManager", "Server", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_Namespace", "Server", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_StorageExtent", "EssID", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_StorageExtent", "DG", new CIMProperty[] {deviceID});
    devDicty.setCimProperty("IBMTSESS_StorageExtent", "Status", new CIMProperty[] {new CIMProperty("diskGrpStatus", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_StorageExtent", "Redundancy", new CIMProperty[] {new CIMProperty("Redundancy", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_Cluster", "Name", new CIMProperty[] {new CIMProperty("Name", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_SoftwareIdentity", "CodeEC", new CIMProperty[] {new CIMProperty("versionString", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_RDiskDrive", "Server", new CIMProperty[] {systemName});
    devDicty.setCimProperty("IBMTSESS_RDiskDrive", "EssID", new CIMProperty[] {deviceID});

    devDicty.setCimProperty("IBMTSESS_V8Pack", "DG", new CIMProperty[] {new CIMProperty("Tag", cimStringVal)});

    /* reference attributes of the association classes */
    devDicty.setDeviceRefAttribute("IBMTSESS_AllocatedFromStoragePool", "Antecedent", "InstanceID", "VS");
    // Each call gives an association, a reference role, a key property of the referenced object,
    // and the key its value comes from. AllocatedFromStoragePool's Antecedent takes InstanceID
    // from VS and SystemName from EssID.
    devDicty.setDeviceRefAttribute("IBMTSESS_AllocatedFromStoragePool", "Antecedent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_AllocatedFromStoragePool", "Dependent", "DeviceID", "Volume");
    devDicty.setDeviceRefAttribute("IBMTSESS_AllocatedFromStoragePool", "Dependent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToVolume", "GroupComponent", "Name", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToVolume", "PartComponent", "DeviceID", "Volume");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToVolume", "PartComponent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToPort", "GroupComponent", "Name", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToPort", "PartComponent", "DeviceID", "Port");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToPort", "PartComponent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_HostToInitiator", "GroupComponent", "Name", "Host");
    devDicty.setDeviceRefAttribute("IBMTSESS_HostToInitiator", "PartComponent", "DeviceID", "Initiator");
    devDicty.setDeviceRefAttribute("IBMTSESS_HostToInitiator", "PartComponent", "SystemName", "Host");
    devDicty.setDeviceRefAttribute("IBMTSESS_InitiatorAccess", "Antecedent", "SystemName", "Host");
    devDicty.setDeviceRefAttribute("IBMTSESS_InitiatorAccess", "Antecedent", "DeviceID", "Initiator");
    devDicty.setDeviceRefAttribute("IBMTSESS_InitiatorAccess", "Dependent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_InitiatorAccess", "Dependent", "DeviceID", "Ports");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForUnit", "Antecedent", "DeviceID", "Initiator");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForUnit", "Antecedent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForUnit", "Dependent", "DeviceID", "Volume");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForUnit", "Dependent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForPort", "Antecedent", "DeviceID", "Initiator");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForPort", "Antecedent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForPort", "Dependent", "DeviceID", "Ports");
    devDicty.setDeviceRefAttribute("IBMTSESS_ProtocolControllerForPort", "Dependent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_HostedStoragePool", "GroupComponent", "Name", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_HostedStoragePool", "PartComponent", "InstanceID", "VS");
    devDicty.setDeviceRefAttribute("IBMTSESS_HostedStoragePool", "PartComponent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToController", "GroupComponent", "Name", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToController", "PartComponent", "DeviceID", "Initiator");
    devDicty.setDeviceRefAttribute("IBMTSESS_StorageSystemToController", "PartComponent", "SystemName", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_InstalledSoftwareIdentity", "System", "Name", "EssID");
    // Pool2PrimordialPool takes its Antecedent InstanceID from EssID, while its Dependent takes
    // InstanceID from VS and SystemName from EssID.
    devDicty.setDeviceRefAttribute("IBMTSESS_Pool2PrimordialPool", "Antecedent", "InstanceID", "EssID");
    devDicty.setDeviceRefAttribute("IBMTSESS_Pool2PrimordialPool", "Dependent", "InstanceID", "VS");
    devDicty.setDeviceRefAttribute("IBMTSESS_Pool2PrimordialPool", "Dependent", "SystemName", "EssID");

    // return value template for the extrinsic methods
    CIMValue uInt = new CIMValue(new UnsignedInt32(5L), EssProviderConstants.DT_UINT32);

    /*****************************************************/
    /* Setting Methods for IBMTSESS_StorageConfigurationService */
    /****************************************************/
    StorageConfigurationService acss = new StorageConfigurationService();
    // The first MethodInfo argument differs from the CIM name it is filed under:
    // createOrModifyElementFromStoragePool is filed as CreateOrModifyElementFromStoragePool. The
    // shared uInt value and the single acss object are used by all StorageConfigurationService
    // entries.
    MethodInfo mi =  new MethodInfo("createOrModifyElementFromStoragePool",null, uInt, acss);
    // addParameter pairs a parameter name with a flag; in this method only ElementType gets true.
    mi.addParameter("ElementName", false);
    mi.addParameter("ElementType", true);
    mi.addParameter("Goal", false);
    mi.addParameter("LssNumber", false);
    mi.addParameter("DataType", false);
    mi.addParameter("ExtentType", false);
    mi.addParameter("Size", false);
    mi.addParameter("InPool", false);
    mi.addParameter("TheElement", false);

    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "CreateOrModifyElementFromStoragePool", mi);

    mi =  new MethodInfo("createOrModifyVolumesFromStoragePool",null, uInt, acss);
    mi.addParameter("ElementNames",false);
    mi.addParameter("ElementType", true);
    mi.addParameter("Goal", false);
    mi.addParameter("LssNumber", false);
    mi.addParameter("DataType", false);
    mi.addParameter("Size", false);
    mi.addParameter("InPool", false);
    mi.addParameter("TheElements", false);
    mi.addParameter("NrOfVolumes", false);
    mi.addParameter("Results", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "CreateOrModifyVolumesFromStoragePool", mi);

    mi =  new MethodInfo("returnToStoragePool",null, uInt, acss);
    mi.addParameter("TheElement", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "ReturnToStoragePool", mi);

    mi =  new MethodInfo("CreateOrModifyStoragePool",null, uInt, acss);
    mi.addParameter("ElementName", false);
    mi.addParameter("Goal", false);
    mi.addParameter("Size", false);
    mi.addParameter("InPools", false);
    mi.addParameter("InExtents", false);
    mi.addParameter("Pool", false);
    mi.addParameter("VolType", false);
    mi.addParameter("LssNum", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "CreateOrModifyStoragePool", mi);

    mi =  new MethodInfo("DeleteStoragePool",null, uInt, acss);
    mi.addParameter("Pool", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "DeleteStoragePool", mi);


    mi =  new MethodInfo("DeleteStoragePools",null, uInt, acss);
    mi.addParameter("Pools", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "DeleteStoragePools", mi);


    mi =  new MethodInfo("attachReplica",null, uInt, acss);
    mi.addParameter("SourceElement", true);
    mi.addParameter("TargetElement", true);
    mi.addParameter("CopyType", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "AttachReplica", mi);


    mi =  new MethodInfo("attachReplicas",null, uInt, acss);
    mi.addParameter("ElementName", false);
    mi.addParameter("SourceElement", true);
    mi.addParameter("TargetElement", true);
    mi.addParameter("CopyType", true);
    mi.addParameter("Options", false);
    mi.addParameter("CreatePaths", false);
    mi.addParameter("SourceOrTargetInfo", false);
    mi.addParameter("NIResults", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "AttachReplicas", mi);

    mi =  new MethodInfo("ModifySynchronization",null, uInt, acss);
    mi.addParameter("Operation", true);
    mi.addParameter("Synchronization", false);
    mi.addParameter("Options", false);
    mi.addParameter("RemoteSynchronization", false);
    mi.addParameter("DetachPath", false);
    mi.addParameter("CopyType", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "ModifySynchronization", mi);


    mi =  new MethodInfo("ModifySynchronizations",null, uInt, acss);
    mi.addParameter("Operation", true);
    mi.addParameter("Synchronizations", false);
    mi.addParameter("Options", false);
    mi.addParameter("RemoteSynchronizations", false);
    mi.addParameter("DetachPath", false);
    mi.addParameter("SourceOrTargetInfo", false);
    mi.addParameter("NIResults", false);
    mi.addParameter("CopyType", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "ModifySynchronizations", mi);

    mi =  new MethodInfo("attachPaths",null, uInt, acss);
    mi.addParameter("Type", true);
    mi.addParameter("Source", true);
    mi.addParameter("Target", false);
    mi.addParameter("SourcePorts", false);
    mi.addParameter("TargetPorts", false);
    mi.addParameter("Number", false);
    mi.addParameter("Options", false);
    mi.addParameter("TargetLSSNumber", false);
    mi.addParameter("TargetSSID", false);
    mi.addParameter("TargetESSSequenceNumber", false);
    mi.addParameter("TargetWWNN", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "AttachPaths", mi);

    mi =  new MethodInfo("attachPaths2107",null, uInt, acss);
    mi.addParameter("Source", true);
    mi.addParameter("Target", false);
    mi.addParameter("SourcePorts", false);
    mi.addParameter("TargetPorts", false);
    mi.addParameter("Number", false);
    mi.addParameter("Options", false);
    mi.addParameter("SourceLSSNumber", true);
    mi.addParameter("TargetLSSNumber", true);
    mi.addParameter("TargetESSSequenceNumber", false);
    mi.addParameter("TargetWWNN", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "AttachPaths2107", mi);

    mi =  new MethodInfo("detachPaths",null, uInt, acss);
    mi.addParameter("Type", true);
    mi.addParameter("Source", true);
    mi.addParameter("Target", false);
    mi.addParameter("Options", false);
    mi.addParameter("TargetLSSNumber", false);
    mi.addParameter("TargetSSID", false);
    mi.addParameter("TargetESSSequenceNumber", false);
    mi.addParameter("TargetWWNN", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "DetachPaths", mi);

    mi =  new MethodInfo("detachPaths2107",null, uInt, acss);
    mi.addParameter("Source", true);
    mi.addParameter("Target", false);
    mi.addParameter("Options", false);
    mi.addParameter("SourceLSSNumber", true);
    mi.addParameter("TargetLSSNumber", true);
    mi.addParameter("TargetESSSequenceNumber", false);
    mi.addParameter("TargetWWNN", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "DetachPaths2107", mi);

		/* consistency group methods */
    
    mi =  new MethodInfo("FreezeConsistencyGroup", null, new CIMValue(new UnsignedInt32(5L), CIMDataType.getPredefinedType(5)), acss);
		mi.addParameter("Sources", false);
		mi.addParameter("Targets", false);
		mi.addParameter("sourceESSIDs", false);
		mi.addParameter("sourceSSIDs", false);
		mi.addParameter("sourceLSSs", false);
		mi.addParameter("targetESSIDs", false);
		mi.addParameter("targetSSIDs", false);
		mi.addParameter("targetLSSs", false);
		devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "FreezeConsistencyGroup", mi);
		

    mi =  new MethodInfo("ThawConsistencyGroup", null, uInt, acss);
    mi.addParameter("Sources", false);
		mi.addParameter("Targets", false);
		mi.addParameter("sourceESSIDs", false);
		mi.addParameter("sourceSSIDs", false);
		mi.addParameter("sourceLSSs", false);
		mi.addParameter("targetESSIDs", false);
		mi.addParameter("targetSSIDs", false);
		mi.addParameter("targetLSSs", false);
		devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "ThawConsistencyGroup", mi);
		
		
		mi =  new MethodInfo("queryConsistencyGroupSetting", null, uInt, acss);
    mi.addParameter("LSSID", true);
    mi.addParameter("Timeout", false);
		devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "queryConsistencyGroupSetting", mi);
		
		
		mi =  new MethodInfo("setConsistencyGroupSetting", null, uInt, acss);
    mi.addParameter("LSSID", true);
    mi.addParameter("Timeout", false);
		mi.addParameter("concurrentCopySessionTimeOut", false);
		mi.addParameter("xrcSessionTimeOut", false);
		devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "setConsistencyGroupSetting", mi);
		

		mi =  new MethodInfo("getCRStatus", null, uInt, acss);
    mi.addParameter("Synchronizations", false);
		mi.addParameter("RemoteSynchronizations", false);
		mi.addParameter("Status", false);
		devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "getCRStatus", mi);


    mi =  new MethodInfo("getCandidatePPRCPaths",null, uInt, acss);
    mi.addParameter("Type", true);
    mi.addParameter("Source", true);
    mi.addParameter("Target", false);
    mi.addParameter("SourcePorts", false);
    mi.addParameter("TargetPorts", false);
    mi.addParameter("Number", false);
    mi.addParameter("TargetLSSNumber", false);
    mi.addParameter("TargetSSID", false);
    mi.addParameter("TargetESSSequenceNumber", false);
    mi.addParameter("TargetWWNN", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "GetCandidatePPRCPaths", mi);

    mi =  new MethodInfo("getCandidatePPRCPaths2107",null, uInt, acss);
    mi.addParameter("Source", true);
    mi.addParameter("Target", false);
    mi.addParameter("SourcePorts", false);
    mi.addParameter("TargetPorts", false);
    mi.addParameter("Number", false);
    mi.addParameter("SourceLSSNumber", true);
    mi.addParameter("TargetLSSNumber", true);
    mi.addParameter("TargetESSSequenceNumber", false);
    mi.addParameter("TargetWWNN", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "GetCandidatePPRCPaths2107", mi);

    mi =  new MethodInfo("GetESS4ActiveNIServs",null, uInt, acss);
    mi.addParameter("StorageSystem", false);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "GetESS4ActiveNIServs", mi);

    mi =  new MethodInfo("SyncPPRCQueryRelationship",null, uInt, acss);
    mi.addParameter("SourceVolumes", true);
    mi.addParameter("TargetVolumes", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "SyncPPRCQueryRelationship", mi);

    mi =  new MethodInfo("QueryPPRCOutOfSync",null, uInt, acss);
    mi.addParameter("Synchronizations", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "QueryPPRCOutOfSync", mi);

    mi =  new MethodInfo("QueryFCOutOfSync",null, uInt, acss);
    mi.addParameter("Synchronizations", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "QueryFCOutOfSync", mi);

    /*****************************************************/
    /* Setting Methods for IBMTSESS_ControllerConfigurationService */
    /****************************************************/
    ControllerConfigurationService afd = new ControllerConfigurationService();
    // All four attach and detach methods and the two protocol-controller methods share one
    // ControllerConfigurationService instance.
    mi =  new MethodInfo("attachDevice",null, uInt, afd);
    mi.addParameter("ProtocolController", true);
    mi.addParameter("Device", true);
    mi.addParameter("DeviceNumber", false);
    devDicty.setMethodInfo("IBMTSESS_ControllerConfigurationService", "AttachDevice", mi);

    mi =  new MethodInfo("attachDeviceS",null, uInt, afd);
    mi.addParameter("ProtocolController", true);
    mi.addParameter("Devices", true);
    mi.addParameter("DeviceNumber", false);
    devDicty.setMethodInfo("IBMTSESS_ControllerConfigurationService", "AttachDeviceS", mi);

    mi =  new MethodInfo("detachDevice",null, uInt, afd);
    mi.addParameter("ProtocolController", true);
    mi.addParameter("Device", true);
    devDicty.setMethodInfo("IBMTSESS_ControllerConfigurationService", "DetachDevice", mi);

    mi =  new MethodInfo("detachDeviceS",null, uInt, afd);
    mi.addParameter("ProtocolController", true);
    mi.addParameter("Devices", true);
    devDicty.setMethodInfo("IBMTSESS_ControllerConfigurationService", "DetachDeviceS", mi);


    mi =  new MethodInfo("CreateProtocolController",null, uInt, afd);
    mi.addParameter("ElementName", false);
    mi.addParameter("Ports", false);
    mi.addParameter("Protocol", false);
    mi.addParameter("Privilege", false);
    mi.addParameter("Identity", true);
    // The CIM name CreateProtocolControllerWithPorts is filed with the MethodInfo named
    // CreateProtocolController.
    devDicty.setMethodInfo("IBMTSESS_ControllerConfigurationService", "CreateProtocolControllerWithPorts", mi);

    mi =  new MethodInfo("DeleteProtocolController",null, uInt, afd);
    mi.addParameter("ProtocolController", true);
    mi.addParameter("DeleteChildrenProtocolControllers", false);
    mi.addParameter("DeleteUnits", false);
    devDicty.setMethodInfo("IBMTSESS_ControllerConfigurationService", "DeleteProtocolController", mi);


    // for IBMTSESS_StorageHardwareIDManagementService

    StorageHardwareIDManagementService shimsi = new StorageHardwareIDManagementService();
    mi = new MethodInfo("CreateStorageHardwareID", null, uInt, shimsi);
    mi.addParameter("ElementName", true);
    mi.addParameter("StorageID", true);
    mi.addParameter("IDType", true);
    mi.addParameter("OtherIDType", false);
    mi.addParameter("Setting", false);
    devDicty.setMethodInfo("IBMTSESS_StorageHardwareIDManagementService", "CreateStorageHardwareID", mi);


    // for IBMTSESS_AsyncPPRCService
    AsyncPPRCService pprcSvc = new AsyncPPRCService();
    mi = new MethodInfo("ManageSession", null, uInt, pprcSvc);
    mi.addParameter("SessionNumber", true);
    mi.addParameter("SessionType", true);
    mi.addParameter("LSS", true);
    mi.addParameter("Operation", true);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "ManageSession", mi);

    mi =  new MethodInfo("ManageSessionVolume", null, uInt, pprcSvc);
    mi.addParameter("SessionNumber", true);
		mi.addParameter("SessionType", true);
		mi.addParameter("LSS", true);
		mi.addParameter("Volume", true);
    mi.addParameter("Operation", true);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "ManageSessionVolume", mi);

    mi =  new MethodInfo("ManageAsyncPPRC", null, uInt, pprcSvc);
    mi.addParameter("SessionNumber", true);
		mi.addParameter("SessionType", true);
		mi.addParameter("MasterLSS", true);
		mi.addParameter("ControlPath", false);
		mi.addParameter("Operation", true);
		mi.addParameter("ConsistencyGroupInterval", false);
		mi.addParameter("MaxXDCCoordinationTime", false);
		mi.addParameter("MaxConsistencyGroupDrain", false);
    mi.addParameter("SubordinateLSS", false);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "ManageAsyncPPRC", mi);

    mi =  new MethodInfo("QueryXDCIncrementStatus", null, uInt, pprcSvc);
    mi.addParameter("SessionNumber", true);
		mi.addParameter("SessionType", true);
		mi.addParameter("Scope", true);
    mi.addParameter("Options", true);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "QueryXDCIncrementStatus", mi);

    mi =  new MethodInfo("QueryXDCOutOfSyncStatus", null, uInt, pprcSvc);
    mi.addParameter("SessionNumber", true);
		mi.addParameter("SessionType", true);
		mi.addParameter("Scope", true);
    mi.addParameter("Options", false);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "QueryXDCOutOfSyncStatus", mi);

    mi =  new MethodInfo("QueryXDCSessionsAndDevices", null, uInt, pprcSvc);
    mi.addParameter("SessionNumber", true);
		mi.addParameter("SessionType", true);
		mi.addParameter("Scope", true);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "QueryXDCSessionsAndDevices", mi);

    mi =  new MethodInfo("QueryAsyncPPRCStatus", null, uInt, pprcSvc);
    mi.addParameter("Scope", true);
    devDicty.setMethodInfo("IBMTSESS_AsyncPPRCService", "QueryAsyncPPRCStatus", mi);

    // Filed under IBMTSESS_StorageConfigurationService and handled by acss, although it sits among
    // the AsyncPPRCService registrations.
    mi =  new MethodInfo("syncQueryRelationship", null, uInt, acss);
    mi.addParameter("Scope", true);
		mi.addParameter("Volume", true);
    devDicty.setMethodInfo("IBMTSESS_StorageConfigurationService", "syncQueryRelationship", mi);

    // for IBMTSESS_StorageHardwareIDManagementService

    mi = new MethodInfo("DeleteStorageHardwareID", null, uInt, shimsi);
    mi.addParameter("HardwareID", true);
    devDicty.setMethodInfo("IBMTSESS_StorageHardwareIDManagementService", "DeleteStorageHardwareID",  mi);

    // for IBMTSESS_PrimordialStoragePool
    PrimordialStoragePool psp = new PrimordialStoragePool();
    // GetSupportedSizes and GetSupportedSizeRange are registered for two classes with separate
    // handler objects: PrimordialStoragePool here, and ConcreteStoragePool for
    // IBMTSESS_VolumeSpace, each with its own parameter list.
    mi = new MethodInfo("GetSupportedSizes", null, uInt, psp);
    mi.addParameter("ElementType", true);
    devDicty.setMethodInfo("IBMTSESS_PrimordialStoragePool", "GetSupportedSizes", mi);

    mi = new MethodInfo("GetSupportedSizeRange", null, uInt, psp);
    mi.addParameter("ElementType", true);
    mi.addParameter("Goal", true);
    mi.addParameter("PoolType", false);
    devDicty.setMethodInfo("IBMTSESS_PrimordialStoragePool", "GetSupportedSizeRange", mi);

    // for IBMTSESS_VolumeSpace
    ConcreteStoragePool cps = new ConcreteStoragePool();
    mi = new MethodInfo("GetSupportedSizes", null, uInt, cps);
    mi.addParameter("ElementType", true);
    mi.addParameter("DataType", false);
    devDicty.setMethodInfo("IBMTSESS_VolumeSpace", "GetSupportedSizes", mi);

    mi = new MethodInfo("GetSupportedSizeRange", null, uInt, cps);
    mi.addParameter("ElementType", true);
    mi.addParameter("DataType", false);
    devDicty.setMethodInfo("IBMTSESS_VolumeSpace", "GetSupportedSizeRange", mi);
    // for IBMTSESS_StorageCapabilities
    StorageCapabilities sc = new StorageCapabilities();
    mi = new MethodInfo("CreateSetting", null, uInt, sc);
    mi.addParameter("SettingType", true);
    devDicty.setMethodInfo("IBMTSESS_StorageCapabilities", "CreateSetting", mi);

    // performance statistics - begin

    CIMValue rankName = cimStringVal;
    // rankName and longCIMValue are aliases, not copies: rankName is the shared string template
    // and longCIMValue is cimULongInt.
    CIMValue cimULongInt = new CIMValue("",EssProviderConstants.DT_UINT64);
    CIMValue longCIMValue = cimULongInt;
    CIMValue cimDate = new CIMValue("",EssProviderConstants.DT_DATE);

    devDicty.setPropertyForServerId("IBMTSESS_PerformanceStatisticsService", "SystemName");
    // The service class is registered with 1. Below, the *Statistics classes get 2 and their
    // *StatisticalData classes get 1.
    devDicty.setInstanceSupport("IBMTSESS_PerformanceStatisticsService",1);
    devDicty.setInstanceSupport("IBMTSESS_HostedService6", instanceSupport);
    // Added to the same Vector that was already passed to setAllCIMClasses.
    allCIMClasses.addElement("IBMTSESS_HostedService6");
    cmd = new Command();
    cmd.aClass = "IBMTSESS_StorageSystem";
    cmd.filterName = null;
    cmd.filterSeqName = null;
    devDicty.setDevObjFilter("IBMTSESS_StorageSystem-IBMTSESS_PerformanceStatisticsService",new Command[] {cmd});

    PerformanceStatisticsService psvc = new PerformanceStatisticsService();
    // GetStatisticsFiles, StopStatisticsCollection and DeRegisterForStatisticsCollection register
    // no parameters.
    mi = new MethodInfo("getStatisticsFiles", null, uInt, psvc);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "GetStatisticsFiles", mi);

    mi = new MethodInfo("startStatisticsCollection", null, uInt, psvc);
    mi.addParameter("Port", false);
    mi.addParameter("Frequency", false);
    mi.addParameter("Duration", false);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "StartStatisticsCollection", mi);


    mi = new MethodInfo("stopStatisticsCollection", null, uInt, psvc);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "StopStatisticsCollection", mi);

    mi = new MethodInfo("register", null, uInt, psvc);
    mi.addParameter("Frequency", false);
    mi.addParameter("Duration", false);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "RegisterForStatisticsCollection", mi);

    mi = new MethodInfo("deregister", null, uInt, psvc);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "DeRegisterForStatisticsCollection", mi);

    mi = new MethodInfo("getVolumeStatistics", null, uInt, psvc);
    mi.addParameter("StorageVolume", false);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "GetVolumeStatistics", mi);


    mi = new MethodInfo("getVolumeSpaceStatistics", null, uInt, psvc);
    mi.addParameter("VolumeSpace", false);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "GetVolumeSpaceStatistics", mi);

    mi = new MethodInfo("getStorageExtentStatistics", null, uInt, psvc);
    mi.addParameter("StorageExtent", false);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "GetStorageExtentStatistics", mi);

    mi = new MethodInfo("getFCPortStatistics", null, uInt, psvc);
    mi.addParameter("FCPort", false);
    devDicty.setMethodInfo("IBMTSESS_PerformanceStatisticsService", "GetFCPortStatistics", mi);

    devDicty.setInstanceSupport("IBMTSESS_VolumeStatistics",2);
    devDicty.setInstanceSupport("IBMTSESS_VolumeStatisticalData",1);
    allCIMClasses.addElement("IBMTSESS_VolumeStatisticalData");
    devDicty.setPropertyForServerId("IBMTSESS_VolumeStatistics", "InstanceID");

    // Keys are used exactly as written, including run-together words such as "I/OI/O". Each key
    // maps to one property that shares the uint64 template.
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Sequential I/OI/O requestsRead Count", 					
			new CIMProperty[] {new CIMProperty("SeqReadIOOperations", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Normal I/OI/O requestsRead Count", 						
			new CIMProperty[] {new CIMProperty("DirectReadIOOperations", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Sequential I/OI/O requestsWrite Count",						
			new CIMProperty[] {new CIMProperty("SeqWriteIOOperations", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Normal I/OI/O requestsWrite Count", 					
			new CIMProperty[] {new CIMProperty("DirectWriteIOOperations", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Cache->Disk ops", 	
			new CIMProperty[] {new CIMProperty("BytesWritten", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Disk->Cache seq", 	
			new CIMProperty[] {new CIMProperty("SeqBytesRead", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Disk->Cache ops",   
			new CIMProperty[] {new CIMProperty("DirectBytesRead", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Sequential I/OCache hitsRead Count", 	
			new CIMProperty[] {new CIMProperty("NumberOfCacheIOsforReadSeq", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Sequential I/OCache hitsWrite Count", 	
			new CIMProperty[] {new CIMProperty("NumberOfCacheIOsforWriteSeq", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Normal I/OCache hitsRead Count", 		
			new CIMProperty[] {new CIMProperty("NumberOfCacheIOsforReadDirect", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Normal I/OCache hitsWrite Count", 	
			new CIMProperty[] {new CIMProperty("NumberOfCacheIOsforWriteDirect", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "DasdFastWrite ops", 								
			new CIMProperty[] {new CIMProperty("DasdFastWriteIOs", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "DasdFastWrite seq", 								
			new CIMProperty[] {new CIMProperty("DasdFastWriteSeq", longCIMValue)});

		// Volume number and Rank name map to string properties; Rank ID and most counters use the
		// uint64 template.
		devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Volume number", 	
			new CIMProperty[] {new CIMProperty("VolumeNumber", cimStringVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Rank name", 				
			new CIMProperty[] {new CIMProperty("RankName", rankName)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Rank ID", 					
			new CIMProperty[] {new CIMProperty("RankID", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Cache Available", 	
			new CIMProperty[] {new CIMProperty("CacheAvailable", new CIMValue("", CIMDataType.getPredefinedType(10)))});

    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "DasdFastWrite del", 								
			new CIMProperty[] {new CIMProperty("DasdFastWriteDel", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "RecCacheRead Misses", 							
			new CIMProperty[] {new CIMProperty("RecCacheReadMisses", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "TrackProm. Failures", 							
			new CIMProperty[] {new CIMProperty("TrackPromFailures", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "RecMode reads", 										
			new CIMProperty[] {new CIMProperty("RecModeReads", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "NVS Allocations", 									
			new CIMProperty[] {new CIMProperty("NVSAllocations", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "CC/XRC opsRead Count", 							
			new CIMProperty[] {new CIMProperty("CCXRCReadOps", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "CC/XRC opsWrite Count", 						
			new CIMProperty[] {new CIMProperty("CCXRCWriteOps", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "PPRC Transfers", 										
			new CIMProperty[] {new CIMProperty("PPRCTransfers", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "CSC Delayed ops", 									
			new CIMProperty[] {new CIMProperty("CSCDelayedOps", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Cache Fast Write I/ORead Count", 		
			new CIMProperty[] {new CIMProperty("CacheFastWriteIOReadCount", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Cache Fast Write I/OWrite Count",   
			new CIMProperty[] {new CIMProperty("CacheFastWriteIOWriteCount", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Quick write promotes", 							
			new CIMProperty[] {new CIMProperty("QuickWritePromotes", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Irregular track access", 						
			new CIMProperty[] {new CIMProperty("IrregularTrackAccess", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeStatistics", "Irregular track access hits",  			
			new CIMProperty[] {new CIMProperty("IrregularTrackAccessHits", longCIMValue)});

    devDicty.setInstanceSupport("IBMTSESS_VolumeSpaceStatistics",2);
    devDicty.setInstanceSupport("IBMTSESS_VolumeSpaceStatisticalData",1);
    allCIMClasses.addElement("IBMTSESS_VolumeSpaceStatisticalData");
    devDicty.setPropertyForServerId("IBMTSESS_VolumeSpaceStatistics", "InstanceID");

    // Volume space statistics follow the same pattern. Here Rank and Rank ID map to string-array
    // properties, while the volume statistics keep Rank ID as uint64.
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "I/O requestsRead Count", 				new CIMProperty[] {new CIMProperty("ReadIOOperations", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "I/O requestsWrite Count", 					 new CIMProperty[] {new CIMProperty("WriteIOOperations", longCIMValue)});

    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "FixedBlockSec opsRead Count",				 new CIMProperty[] {new CIMProperty("BytesRead", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "FixedBlockSec opsWrite Count", 				 new CIMProperty[] {new CIMProperty("BytesWritten", longCIMValue)});

    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Response TimeRead Count", 					 new CIMProperty[] {new CIMProperty("ReadTime", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Response TimeWrite Count", 				 new CIMProperty[] {new CIMProperty("WriteTime", longCIMValue)});

    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Rank",
			new CIMProperty[] {new CIMProperty("RankNames", strArrVal)});

    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Rank ID",
			new CIMProperty[] {new CIMProperty("RankIDs", strArrVal)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Number of DDMs",               new CIMProperty[] {new CIMProperty("NumberofDDMs", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Sector Size",                  new CIMProperty[] {new CIMProperty("SectorSize", longCIMValue)});
    devDicty.setCimProperty("IBMTSESS_VolumeSpaceStatistics", "Rank Type",          			  new CIMProperty[] {new CIMProperty("RankType", longCIMValue)});

    // StorageExtent and FCPort statistics register their support values and id property, but no
    // key mappings in this method.
    devDicty.setInstanceSupport("IBMTSESS_StorageExtentStatistics",2);
    devDicty.setInstanceSupport("IBMTSESS_StorageExtentStatisticalData",1);
    allCIMClasses.addElement("IBMTSESS_StorageExtentStatisticalData");
    devDicty.setPropertyForServerId("IBMTSESS_StorageExtentStatistics", "InstanceID");

    devDicty.setInstanceSupport("IBMTSESS_FCPortStatistics",2);
    devDicty.setInstanceSupport("IBMTSESS_FCPortStatisticalData",1);
    allCIMClasses.addElement("IBMTSESS_FCPortStatisticalData");
    devDicty.setPropertyForServerId("IBMTSESS_FCPortStatistics", "InstanceID");

		// performance statistics - end

  }


  /*
   Sends a CIM_ProcessIndication carrying the given message.
  */
	public static void sendProcessIndication(GenericProvider genericProvider, String msg) {

		// Builds a CIM_ProcessIndication from the class definition in namespace \root\ibm, sets
		// IndicationIdentifier to msg and IndicationTime to the current time, and passes the
		// instance to IndicationProcessor.irh. Any failure is logged and swallowed, so the retry
		// loops that call this still finish normally.
		try {
			CIMObjectPath path = new CIMObjectPath("CIM_ProcessIndication", "\\root\\ibm");
			// newInstance on the fetched class definition gives an instance whose properties are
			// then filled in.
			CIMInstance inIndicationInstance = genericProvider.getCIMOMHandle().getClass(path, false).newInstance();
			CIMValue indicationIdentifier = new CIMValue(msg, DT_STRING);
			inIndicationInstance.setProperty("IndicationIdentifier", indicationIdentifier);
			Date date = new Date();
			// The time recorded is when the indication is built, which is after the last failed
			// attempt.
			CIMValue val = new CIMValue(new CIMDateTime(date), DT_DATE);
			inIndicationInstance.setProperty("IndicationTime", val);
      IndicationProcessor.irh.processAlert(inIndicationInstance);
		} catch(Exception e) {
			TransactionThread.log.exception(e);
		}
	}
	
}
