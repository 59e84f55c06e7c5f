/*
 * Controls a WebSphere Application Server on Windows through its NT service when a service name is
 * given, and falls back to the inherited WASUtl behaviour otherwise. Each status, start and stop
 * call first builds the full prefixed service name. It then asks ProcessesUtl, built from the
 * inherited wizardServices, whether that service is installed or running. Static helpers find the
 * services whose command runs the wasservice executable under an install root. They then read each
 * such service's registry Parameters key to find the one bound to a named server.
 */
package com.ibm.itcins.ica1.utils;

import com.installshield.util.FileUtils;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.platform.win32.win32service.NTServiceConfig;
import com.installshield.wizard.service.ServiceException;

/**
* WebSphere Application Server utilities for the Windows platform.
* When a server is installed as an NT service, the service is used to
* query, start and stop it; otherwise the WASUtl implementation is used.
*/
public class W32WASUtl extends WASUtl
{
  /**
   * Prefix shared by the service names: getWASServiceName adds it and getWASInstalledServices
   * filters on it.
   */
  public final static String wasprefixservicename = "IBMWAS5Service";
  // System key
  public static final String CURRENTCONTROLSETKEY = "SYSTEM\\CurrentControlSet\\Services";

  /**
   * Returns 1 without running any command when a service name is given and that service exists and
   * runs. Otherwise the inherited check decides, and it is passed no service name, so the service
   * is consulted only here.
   */
  public int getWASServerStatus(String wasInstallRoot, String appsrvName, String wasServiceName,
                                String nodeName, String cellName,
                                ActionTimeBasedPercentEstimator percentEstimator, 
                                int timeout, int cmdOpt) throws ServiceException, CmdException, java.io.IOException
  {
    int status = -1;
    String wsName = getWASServiceName(wasServiceName);
    com.ibm.itcins.ica1.utils.ProcessesUtl p = com.ibm.itcins.ica1.utils.ProcessesUtl.instantiate(wizardServices);
    // a running NT service means the server is already up
    if(wasServiceName!=null && wasServiceName.length()>0 && p.srvExistsAndRuns(wsName) )
    {
      ShowMessage.writeLogOutput( ShowMessage.gi(null).resolve("Install.ServiceAlreadyRunning",new String[] {wsName},null) );
      return 1;
    }
    return(super.getWASServerStatus(wasInstallRoot, appsrvName, null, nodeName, cellName, percentEstimator, timeout, cmdOpt));
  }
  /**
   * Same status check with a cmdOpt of 0.
   */
  public int getWASServerStatus(String wasInstallRoot, String appsrvName, String wasServiceName,
                                String nodeName, String cellName,
                                ActionTimeBasedPercentEstimator percentEstimator, 
                                int timeout) throws ServiceException, CmdException, java.io.IOException
  {
	  return(getWASServerStatus(wasInstallRoot, appsrvName, wasServiceName,
			  nodeName, cellName, percentEstimator, timeout, 0));
  }
  /**
   * Null or empty gives null, which is why callers test wasServiceName themselves. A short name
   * gets the prefix, so "server1" becomes "IBMWAS5Service - server1", while an already prefixed
   * name is returned unchanged.
   */
  public static String getWASServiceName(String appsrvName)
  {
    if( appsrvName==null || appsrvName.length()==0 )
      return(null);
    if( !appsrvName.startsWith(wasprefixservicename) )
      appsrvName = wasprefixservicename + " - " + appsrvName;
    return(appsrvName);
  }
  /**
   * An installed service that is stopped gets started, and one already running counts as status 0.
   * A 0, or any status when recursive is false, is returned at once. A failed start with recursive
   * set, or no installed service, reaches the inherited start, always with recursive false.
   */
  public int startWASServer(String wasInstallRoot, String appsrvName, String wasServiceName,
                            ActionTimeBasedPercentEstimator percentEstimator, 
                            int timeout, boolean recursive) throws java.io.IOException, ServiceException
  {
    String wsName = getWASServiceName(wasServiceName);
    com.ibm.itcins.ica1.utils.ProcessesUtl p = com.ibm.itcins.ica1.utils.ProcessesUtl.instantiate(wizardServices);
    if(wasServiceName!=null && wasServiceName.length()>0 && 
       p.isServiceInstalled(wsName))
    {
      // now we can start
      int status = 0;
      if( !p.isServiceRunning(wsName) )
        status = p.startService(wsName,timeout, percentEstimator);
      if( status==0 || !recursive )
        return(status);
    }
    return(super.startWASServer(wasInstallRoot,appsrvName,wasServiceName,percentEstimator,timeout,false));
  }
  public int stopWASServer(String wasInstallRoot, String appsrvName, String wasServiceName,
                           String nodeName, String cellName,
                           ActionTimeBasedPercentEstimator percentEstimator, 
                           int timeout, boolean recursive, int cmdOpt) throws ServiceException, java.io.IOException
  {
    int status = -1;
    String wsName = getWASServiceName(wasServiceName);
    com.ibm.itcins.ica1.utils.ProcessesUtl p = com.ibm.itcins.ica1.utils.ProcessesUtl.instantiate(wizardServices);
    if(wasServiceName!=null && wasServiceName.length()>0 && 
       p.srvExistsAndRuns(wsName))
    {
      // now we can stop
      boolean isServiceStopped = p.stopService(wsName);
      // The fixed 30-second pause runs whether or not stopService succeeded, so the service has
      // time to go down before it is checked again.
      try { java.lang.Thread.sleep(30000); } catch(InterruptedException e) {}
      // On a failed service stop with recursive set, the inherited stop runs and the service is
      // polled up to five times, a second apart. The inherited stop's status is returned whatever
      // the poll finds.
      if( !isServiceStopped && recursive )
      {
		  status = super.stopWASServer(wasInstallRoot, appsrvName, wasServiceName, nodeName, cellName, percentEstimator, timeout, recursive, cmdOpt);
		  for( int i = 0; i < 5; i++ )
		  {
		  	if( wasServiceName!=null && wasServiceName.length()>0 && 
		        p.srvExistsAndRuns(wsName) )
		    {	 
			  try { java.lang.Thread.sleep(1000); } catch(InterruptedException e) {}
		    }
		    else
		    	break;
		  }	  
		  return(status);
      }
    }

    // Reached when no running service was found, the service stop succeeded, or recursive is
    // false. A service that still runs makes this 1, so the inherited stop follows.
    status = getWASServerStatus(wasInstallRoot, appsrvName, wasServiceName,
    					   nodeName, cellName, percentEstimator, timeout, cmdOpt);

    // A status of 0 or 3 means no stop is attempted.
    if( status == 0 || status == 3 )
      return(status);
	  // Same stop and bounded wait as above; without a service name the loop exits on its first
	  // pass.
	  status = super.stopWASServer(wasInstallRoot, appsrvName, wasServiceName, nodeName, cellName, percentEstimator, timeout, recursive, cmdOpt);
	  for( int i = 0; i < 5; i++ )
	  {
	  	if( wasServiceName!=null && wasServiceName.length()>0 && 
	        p.srvExistsAndRuns(wsName) )
	    {	 
		  try { java.lang.Thread.sleep(1000); } catch(InterruptedException e) {}
	    }
	    else
	    	break;
	  }	  
	  return(status);
  }
  public int stopWASServer(String wasInstallRoot, String appsrvName, String wasServiceName,
                           String nodeName, String cellName,
                           ActionTimeBasedPercentEstimator percentEstimator, 
                           int timeout, boolean recursive) throws ServiceException, java.io.IOException
  {
    return(stopWASServer(wasInstallRoot, appsrvName, wasServiceName,
                           nodeName, cellName,
                           percentEstimator, 
                           timeout, recursive, 0));
  }
  
  /**
   * A service is kept when its key starts with the prefix, it exists, and its configured command,
   * cut down to the executable path, contains <root>/bin/wasservice.exe. Both paths are canonized
   * and compared ignoring case. Nothing found gives an empty array, not null, and duplicates are
   * dropped.
   */
  public static String[] getWASInstalledServices(String wasInstallRoot) throws ServiceException
  {
    boolean tdbg = false;
    Win32Service w32service = (Win32Service)com.ibm.itcins.ica1.utils.ICAInstGlobals.getService("win32Service");
    // service type and state filters
    String srvnames[] = w32service.enumNTServiceKeys(48, 3);
    java.util.Vector appSrvList = new java.util.Vector();
    String instexecpath = FileUtils.createFileName(wasInstallRoot,"bin/wasservice.exe");
    for( int i = 0; i < srvnames.length; i++ )
    {
      String srvname = srvnames[i];
      if( w32service.serviceExists(srvname) && 
          srvname.startsWith(W32WASUtl.wasprefixservicename) )
      {
        // possible node/appls srv name
        NTServiceConfig appConfig = w32service.queryNTServiceConfig(srvname);
        if(appConfig != null)
        {
          if( tdbg ) ShowMessage.writeLogOutput("srvname = "+srvname);
          String srvexecpath = appConfig.getCommand();
          if( tdbg ) ShowMessage.writeLogOutput("srvexecpath1 = "+srvexecpath);
          // Text before the quoted service name, trimmed, is taken as the executable path; an
          // index of 0 or -1 keeps the whole command.
          int indx = srvexecpath.indexOf(ICAStringUtils.quote(srvname));
          if( indx > 0 )
            srvexecpath = srvexecpath.substring(0,indx).trim();
          srvexecpath = ICAStringUtils.unquote(srvexecpath);
          if( tdbg ) ShowMessage.writeLogOutput("srvexecpath2 = "+srvexecpath);
          if( srvexecpath!=null && srvexecpath.length()>0 )
          {
            srvexecpath = FileUtils.canonizePath(srvexecpath);
            if( tdbg ) ShowMessage.writeLogOutput("srvexecpath3 = "+srvexecpath);
            String iexecpath = FileUtils.canonizePath(instexecpath);
            if( tdbg ) ShowMessage.writeLogOutput("instexecpath = "+iexecpath);
            if( srvexecpath.toLowerCase().indexOf(iexecpath.toLowerCase())>=0 )
            {
              if( !appSrvList.contains(srvname) )
                appSrvList.add(srvname);
            }
          }
        }
      }
    }
    
    return((String[])appSrvList.toArray(new String[appSrvList.size()]));
  }

  /**
   * Reads ServerName under SYSTEM\CurrentControlSet\Services\<service>\Parameters for each
   * installed service. It returns the first service whose trimmed value equals serverName ignoring
   * case, so " server1 " matches "SERVER1". Null arguments, no services, or no match give null.
   */
  public static String getWASServiceControlingServer(String serverName, String wasInstallRoot) throws ServiceException
  {
      if(serverName == null || wasInstallRoot == null)
    	  return null;
      String[] installedServices = getWASInstalledServices(wasInstallRoot);
      if(installedServices == null || installedServices.length == 0)
    	  return null;
      else
      {
    	final int TEXTMSG = 4;
    	String getServiceControlingServer = null;
    	Win32RegistryService w32reg = (Win32RegistryService)com.ibm.itcins.ica1.utils.ICAInstGlobals.getService("win32RegistryService");
      	for(int i = 0; i < installedServices.length; i++)
      	{
        	String serviceKey = CURRENTCONTROLSETKEY + "\\" + installedServices[i];
        	if(w32reg.keyExists(TEXTMSG,serviceKey))
        	{
          	  serviceKey += "\\" + "Parameters";
          	  if(w32reg.keyExists(TEXTMSG,serviceKey))
          	  {
          	  	 if(w32reg.valueExists(TEXTMSG,serviceKey,"ServerName"))
          	  	 {
          	       String serverNameReturned = w32reg.getStringValue(TEXTMSG,serviceKey,"ServerName",false);
          	       if(serverNameReturned != null && serverNameReturned.length() > 0)
          	       {
		             serverNameReturned = serverNameReturned.trim();
		             if(serverNameReturned.equalsIgnoreCase(serverName))
		             {
		            	return installedServices[i];
		             }
          	       }
          	  	 }
          	  }
        	}
      	}
      	return getServiceControlingServer;
      }
  }
} //end class
