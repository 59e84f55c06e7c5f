package com.ibm.itcins.ica1.utils.product.actions;

import com.installshield.product.ProductActionSupport;

/**
 * Installer action that installs a Windows service under the name "<wasServiceName> -
 * <serviceName>" and removes it again on uninstall. On any platform other than Windows, install
 * and uninstall return without doing anything.
 */
public class InstallWASService
   extends com.installshield.product.ProductAction
{
   /**
    * Values for onFailure. CONTINUE and CONTINUE_WITH_WARNING behave the same in install.
    */
   private static final int FATAL_ERROR = 1;
   private static final int CONTINUE_WITH_WARNING = 2;
   private static final int CONTINUE = 3;
   
   private boolean DEBUG = false;

   private java.lang.String wasInstallLocation = null;
   private java.lang.String wasServiceName = null;

   private java.lang.String serviceName = null;
   private java.lang.String serverName = null;

   private java.lang.String userName = null;
   private java.lang.String password = null;
   // 0 = on demand, 1 = automatic, 2 = disabled
   private int NTServiceStartupType;
   
   private boolean replaceIfFound = false;

   private boolean restart = false;
   private boolean preserveStartupType = false;

   private java.lang.String logFile = null;
   private int verbose = 0;
   private boolean useDefaultConfiguration = true;

   /**
    * Default failure handling is fatal: errors from install end in a ProductException.
    */
   private int onFailure = InstallWASService.FATAL_ERROR;

   /**
    * The defaults are automatic startup (1) and verbose level 1.
    */
   public InstallWASService()
   {
      // default to automatic start
      NTServiceStartupType = 1;
      verbose = 1;
   }

   /**
    * This method is called by the Installer after putting the bean. It 
    * adds all the property dependencies for this bean 
    * to the builder instance.
    * @see com.installshield.product.ProductAction#build
    */
   public void build(com.installshield.product.ProductBuilderSupport support)
   {
      // Registers ProcessesUtl with the build support; its class is looked up once and cached in
      // processesUtlClass. Any Exception is only logged, and super.build is skipped if putClass
      // throws.
      try 
      {
         //put the classes.the ones that have series of properties and 
         //the ones that have their own build method to the build support.
         com.ibm.itcins.ica1.utils.BldUtil.putClass(support, (processesUtlClass == null ? processesUtlClass = com.ibm.itcins.ica1.utils.ProcessesUtl.class : processesUtlClass).getName());
         super.build(support);
      }
      catch(Exception e) 
      {
         // something really bad has happened, log the event.
         support.logEvent(this, "err", e.toString()); 
      }
   }

   /**
    * Install the WAS service
    *
    * @param support com.installshield.product.ProductActionSupport
   * @exception com.installshield.product.ProductException
    * @see com.installshield.product.ProductAction#install
    */
   public void install(ProductActionSupport support)
      throws com.installshield.product.ProductException
   {      
      // execute it only under Windows platform
      if (! com.ibm.itcins.ica1.utils.Utilities.isWindows())
         return;
   
      // allocate an instance of ProcessesUtl class 
		com.ibm.itcins.ica1.utils.ProcessesUtl utl = com.ibm.itcins.ica1.utils.ProcessesUtl.instantiate(this);

      // A null or empty resolved location falls back to the parent component's install location.
      String wasInstallPath = resolveString(getWasInstallLocation());

      // if wasInstallPath is null, use the detailed Install path
      if ((wasInstallPath == null) ||
            (wasInstallPath.length() == 0))
            wasInstallPath = getParentComponent().getAbsoluteInstallLocation();

      // create the config file name
      String configureFile = "";

      // configureFile stays "" only when both locations are null. Otherwise it is the "config"
      // entry under the install path.
      if (wasInstallPath != null)
         configureFile = com.installshield.util.FileUtils.createFileName(wasInstallPath, "config");

      // install the WAS service under Windows
      try 
      {             
            
         // create the full service name based on the user-input service name as follows
         // WASServiceName - MyServiceName
			String name = getWASSuffixedName(getServiceName());
         
			// check if the service already exists
			// if replaceIfFound == false => the existing installed service will maintain its startup type
         //    => for this case, proceed ONLY if isReplaceIfFound == true
			// Otherwise => it means that service startup type will be changed according the Service Startup Mode property
         if ( utl.isServiceInstalled(name))
	      {

   			// If replaceIfFound is false, the existing service is left as it is, including its
   			// start type, and nothing else runs.
   			com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceAlrdInstalled", new String[]{name}, null));

            if (isReplaceIfFound() == false)
               return;

            // -> replaceIfFound == true here

            // remember the service Startup Mode property 
            if (isPreserveStartupType())
            {
               // map the NT service start type to the startup type property
               switch (utl.getNTSrvStartType(name))
               {
                  // Maps the existing service's NT start type (2, 3, 4) to the property value (1,
                  // 0, 2). Any other value becomes automatic (1). This must happen before
                  // uninstallService, because the old start type can no longer be read once the
                  // service is removed.
                  case 2: // automatic
                     setNTServiceStartupType(1);
                     break;

                  case 3: // on demand
                     setNTServiceStartupType(0);
                     break;

                  case 4: // disabled
                     setNTServiceStartupType(2);
                     break;

                  default:
                     // set default value
                     setNTServiceStartupType(1);
               }
            }

      		// query if the service is running
      		if (utl.isServiceRunning(name) == true)
            {
       			// A running service is stopped before removal. If the stop fails, error 601 is
       			// thrown regardless of onFailure.
       			com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.StoppingService", new String[]{name}, null));

					// try to stop the service
					if (utl.stopService(name) == false)
            {
          		String err = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve(
							"Install.StoppingServiceFailed", new String[]{name}, null);
          		throw new com.installshield.product.ProductException(
								601, err);
          	}

       			com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceStopped", new String[]{name}, null));
            }

         // try first to remove the old service
         com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.RemovingService", new String[]{name}, null));

			// A non-zero return code throws 601 whatever onFailure holds. The service is then
			// already stopped and the new one is not installed.
			int iRet = utl.uninstallService(getServices(), name, false);
         if (iRet != 0)
         {
			   String strBuff = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.RemovingServiceFailed", new String[]{name}, null);
			   throw new com.installshield.product.ProductException(601, strBuff);
         }

         com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceRemoved", new String[]{name}, null));
      }
      
      // now, install the service
      com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.InstallingService", new String[]{getServiceName()}, null));
      // The plain serviceName is passed here, not the suffixed name used for the lookup and
      // removal above.
      int iRet = utl.installWASService(getServiceName(), getServerName(), wasInstallPath, configureFile, 
                                        null, getUserName(), getPassword(), getLogFile(), isRestart(), isUseDefaultConfiguration(), getVerbose());

      if (iRet != 0)
      {
			String strBuff = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.InstalledServiceFailed", new String[]{getServiceName()}, null);
			// CONTINUE and CONTINUE_WITH_WARNING both log a warning and return before the startup
			// type is set. Any other value, including FATAL_ERROR, throws 601.
			switch (onFailure)
			{
				case CONTINUE:
				case CONTINUE_WITH_WARNING:
					com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("wrn", strBuff);
					return;
				default:
					throw new com.installshield.product.ProductException(601, strBuff);
			}
      }

      // set the service startup type
      changeNTServiceStartupType( getNTServiceStartupType() );

      com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceInstalled", new String[]{getServiceName()}, null));
      }
      catch (java.io.IOException e)
      {
			// In the fatal case the exception text, not the resolved message, becomes the
			// ProductException message.
			String strBuff = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.IOExceptionOccured", new String[] {e.toString()}, null);
			switch (onFailure)
			{
				case CONTINUE:
				case CONTINUE_WITH_WARNING:
					com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("wrn", strBuff);
					return;
				default:
					com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("err", strBuff);
					throw new com.installshield.product.ProductException(601, e.toString());
			}
      }
      catch (com.installshield.wizard.service.ServiceException e)
      {
			String strBuff = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceExceptionOccured", new String[] {e.toString()}, null);
			switch (onFailure)
			{
				case CONTINUE:
				case CONTINUE_WITH_WARNING:
					com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("wrn", strBuff);
					return;
				default:
					com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("err", strBuff);
					throw new com.installshield.product.ProductException(601, e.toString());
			}
      }
   }

   /**
    * The previous action is not consulted; a replace simply runs install, which applies the
    * replaceIfFound rules.
    */
   public void replace(com.installshield.product.ProductAction fromAction, com.installshield.product.ProductActionSupport support)
      throws com.installshield.product.ProductException
   {
      install(support);
   }

   // uninstall the service
   public void uninstall(com.installshield.product.ProductActionSupport support)
      throws com.installshield.product.ProductException
   {
      // execute it only under Windows platform
      if (! com.ibm.itcins.ica1.utils.Utilities.isWindows())
         return;

      // allocate an instance of ProcessesUtl class
      com.ibm.itcins.ica1.utils.ProcessesUtl utl = com.ibm.itcins.ica1.utils.ProcessesUtl.instantiate(this);

      // create the full service name based on the user-input service name as follows
      // WASServiceName - MyServiceName
		String name = getWASSuffixedName(getServiceName());
      // A ServiceException from the stop or removal calls ends uninstall quietly instead of being
      // rethrown.
      try
      {
     		// query if the service is running
     		if (utl.isServiceRunning(name) == true)
         {
     			com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.StoppingService", new String[]{name}, null));

					// try to stop the service
					if (utl.stopService(name) == false)
               {
                  String strBuff = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.StoppingServiceFailed", new String[]{name}, null);
                  com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("err", strBuff);
                  throw new com.installshield.product.ProductException(601, strBuff);
               }
     			com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceStopped", new String[]{name}, null));
         }

         com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.RemovingService", new String[]{name}, null));
         // Removal here passes true as the third argument, where install passes false.
         int iRet = utl.uninstallService(getServices(), name, true);
         if (iRet != 0)
         {
            String strBuff = com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.RemovingServiceFailed", new String[]{name}, null);
            com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput("err", strBuff);
            throw new com.installshield.product.ProductException(601, strBuff);
         }
      
         com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(com.ibm.itcins.ica1.utils.ShowMessage.gi(null).resolve("Install.ServiceRemoved", new String[]{name}, null));
      }
      catch (com.installshield.wizard.service.ServiceException e)
      {
         return;
      }
   }

   /**
    * Example: wasServiceName "WAS" and serviceName "MyServer" give "WAS - MyServer". A null part
    * is appended as the text "null".
    */
   private String getWASSuffixedName(String serviceName)
   {
      StringBuffer bufferName = new StringBuffer("");
      bufferName.append(getWasServiceName()).append(" - ").append(serviceName);

      return bufferName.toString();
   }

	public boolean isDEBUG()
	{
		return DEBUG;
	}

	public int getOnFailure()
	{
		return onFailure;
	}
	
	public java.lang.String getPassword()
	{
		return password;
	}

	public boolean isReplaceIfFound()
	{
		return replaceIfFound;
	}

	public java.lang.String getServerName()
	{
		return serverName;
	}

	public java.lang.String getServiceName()
	{
		return serviceName;
	}

	public java.lang.String getUserName()
	{
		return userName;
	}

	public java.lang.String getWasInstallLocation()
	{
		return wasInstallLocation;
	}

	public java.lang.String getWasServiceName()
	{
		return wasServiceName;
	}

	public void setDEBUG(boolean b)
	{
		DEBUG = b;
	}

	public void setOnFailure(int i)
	{
		onFailure = i;
	}

	public void setPassword(java.lang.String string)
	{
		password = string;
	}

	public void setReplaceIfFound(boolean b)
	{
		replaceIfFound = b;
	}

	public void setServerName(java.lang.String string)
	{
		serverName = string;
	}

	public void setServiceName(java.lang.String string)
	{
		serviceName = string;
	}

	public void setUserName(java.lang.String string)
	{
		userName = string;
	}

	public void setWasInstallLocation(java.lang.String string)
	{
		wasInstallLocation = string;
	}

	public void setWasServiceName(java.lang.String string)
	{
		wasServiceName = string;
	}

	public java.lang.String getLogFile()
	{
		return logFile;
	}

	public boolean isRestart()
	{
		return restart;
	}

	public void setLogFile(java.lang.String string)
	{
		logFile = string;
	}

	public void setRestart(boolean b)
	{
		restart = b;
	}

	public int getVerbose()
	{
		return verbose;
	}

	public void setVerbose(int i)
	{
		verbose = i;
	}

	public int getNTServiceStartupType()
	{
		return NTServiceStartupType;
	}
	
	// change the service start type
	private void changeNTServiceStartupType(int iServiceStartupType)
	{
      com.ibm.itcins.ica1.utils.ProcessesUtl utl = com.ibm.itcins.ica1.utils.ProcessesUtl.instantiate(this);

      int iSt;
      // Property values 0, 1, 2 map to NT start types 3, 2, 4. Other values return with the
      // service unchanged. A ServiceException is only logged, so install still reports success.
      try
      {
         // map the startup type property to the NT service start type
         switch(iServiceStartupType)
         {
            case 0: // on demand
               iSt = 3;
               break;
   
            case 1: // automatic
               iSt = 2;
               break;
   
            case 2: // disabled
               iSt = 4;
               break;
   
            default:
               return;
         }
   
         // change the start type
         utl.changeNTSrvStartType(getWASSuffixedName(getServiceName()), iSt);
      }
	   catch ( com.installshield.wizard.service.ServiceException se)
      {
       	com.ibm.itcins.ica1.utils.ShowMessage.writeLogOutput(
   			"err", 
   			com.ibm.itcins.ica1.utils.ShowMessage.gi("Ins").resolve("Install.ServiceExceptionOccured", 
                                               new String[] {se.toString()}, null));
      }

	}

	/**
	 * Any int is accepted. Only 0, 1 and 2 have an effect when the start type is applied.
	 */
	public void setNTServiceStartupType(int startupType)
	{
		NTServiceStartupType = startupType;
	}

	public boolean isUseDefaultConfiguration()
	{
		return useDefaultConfiguration;
	}

	public void setUseDefaultConfiguration(boolean b)
	{
		useDefaultConfiguration = b;
	}

	public boolean isPreserveStartupType()
	{
		return preserveStartupType;
	}

	public void setPreserveStartupType(boolean b)
	{
		preserveStartupType = b;
	}

	// cached class of ProcessesUtl, resolved on first build
	static Class processesUtlClass;


}
