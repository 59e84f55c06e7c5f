package com.ibm.itcins.ssgcs;

import com.ibm.itcins.ica1.W32ICATNativeLib;
import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ICAStringUtils;
import com.ibm.itcins.ica1.utils.LINUXUtl;
import com.ibm.itcins.ica1.utils.ProcUtl;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica1.utils.Utilities;
import com.ibm.itcins.ica1.utils.Utl;
import com.ibm.itcins.ica1.utils.W32CheckLockedFiles;
import com.ibm.itcins.ica1.utils.W32ProcMgmt;
import com.ibm.itcins.ica2.ICAInstConst;
import com.installshield.util.FileUtils;
import com.installshield.wizard.WizardAction;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/***************************************************************************
 *  SSGCSIStopWSHelp
 * 
 * 
 *   This class is for SSGCS and stops any active Eclipse-based help
 *   application in the WS Help folder, first by running the stop script
 *   and, on Windows, by killing the remaining executables.
 * 
 ***************************************************************************/
public class SSGCSIStopWSHelp extends WizardAction
   {


   // Constants for installationType value in InstallOptions properties
   private static final int INSTALL = 1;
   private static final int UNINSTALL = 2;

   // Type of operation, defaults to INSTALL
   private int installType = 1;


    // Debug flag
    private static final boolean DEBUG    = false;

   // This is the  object that we can use to get to our product-specific strings
   // from the bundle files.
   ICAInstConst bundle = null;
   
   // These fields can be set with values specified by the Bean options in the
   // product-specific builder file
   private String busyMessage;
   
   private String wshelpInstallPath;


   /*
    * (non javadoc)
    *  See com.installshield.wizard.WizardAction for details!
    */
   public void build( com.installshield.wizard.WizardBuilderSupport support )
      {
      // A failure here is only logged, so the build carries on without the helper classes.
      try
        {
        BldUtil.putClass(support, W32ICATNativeLib.class.getName());
        BldUtil.putClass(support, W32ICATNativeLib.class.getName());
        BldUtil.putClass(support, W32ProcMgmt.class.getName());
        BldUtil.putClass(support, W32CheckLockedFiles.class.getName());
        BldUtil.putClass(support, LINUXUtl.class.getName());
        }
      catch (Exception exc)
        {
          support.logEvent(this, "err", exc.toString());
        }
      } // build
      
      
   // Returns the value which was set to the Bean attribute - Busy Message 
   public String getBusyMessage()
     {
     return busyMessage;
     }
          
   // Sets the value in the bean attribute - Busy Message
   public void setBusyMessage(String s)
     {
     busyMessage = s;
     }
     
     
   public String getWshelpInstallPath()
     {
       return wshelpInstallPath;
     }        
     
   public void setWshelpInstallPath( String s )
     {
        wshelpInstallPath = s;
     }        

   /**
    * Stops running help from the last recorded install. It runs the stop script, waits up to 30
    * seconds, and on Windows kills the remaining .exe files. Every Throwable is logged and never
    * propagates.
    */
   public void execute(com.installshield.wizard.WizardBeanEvent evt)
     {

      if (bundle == null)
        {
          bundle = (ICAInstConst) BldUtil.instantiate(SSGCSIConst.class.getName());
        }

      String TMP_SSGCS_UID              = bundle.getString("ssgcs.UID", "");
       
      // The path comes from the last recorded install of the product UID, not from the bean
      // property.
      String wshelpInstallPath = ICASoftwareObjectUtils.getLastInstallPath(TMP_SSGCS_UID);
   	   
      // Nothing to do if no previous installation path was found.
      if( "".equals(wshelpInstallPath))
        return;
        
      // With an install path of "C:\SSGCS" this gives "C:\SSGCS\wshelp", the folder the stop
      // script and main files live under.
      String stopWSHelpPath = FileUtils.createFileName( wshelpInstallPath, "wshelp" );  

      // Some strings in the bundle file contain "$GLOBAL(WSHELPDIR)" and are
      // passed through resolveString, so the value of stopWSHelpPath is
      // stored in that variable.
      Utilities.getServices(this).setValue("WSHELPDIR", stopWSHelpPath);         

      ShowMessage.gi("SSGCSIns").setWizardTitle(this);
      
      // A missing installationType defaults to UNINSTALL, so the busy message is shown only when
      // the type is set to something other than 2.
      boolean installing = (ICAInstGlobals.getInt("installationType", UNINSTALL) != UNINSTALL);

      if (installing)
        {
        setBusyMessage( ShowMessage.gi("SSGCSIns").resolve("SSGCSIStopWSHelp.StoppingWASHelp", null, null) );
        
        // resolveString expands variables such as the WSHELPDIR global set above.
        String statusMessage = resolveString(getBusyMessage());

          // if the last load message we retrieved has a message, update the busy state
          if (statusMessage != null && statusMessage.length() > 0)
            {
              evt.getUserInterface().setBusy(statusMessage);
            }
        }
        
    
      // Index 1 is the stop script, "StopEclipse.bat" on Windows. An array shorter than two
      // entries throws, and the catch below logs it.
      String [] tmpFiles = bundle.getStringArray("batArrayEclipsePort");
    
      String eclipseStopScriptPath = FileUtils.createFileName( stopWSHelpPath, tmpFiles[1] );

      File wshelpFile = new File(eclipseStopScriptPath);
      
      ProcUtl lpu = new ProcUtl();
      StringBuffer searchResultBuffer = new StringBuffer();
      StringBuffer stdError           = new StringBuffer();
      int          lRtnCde = -1;
      
      String[] args = new String[1];
      // Quoting is applied only on Windows, so a path with spaces stays one command argument
      // there.
      args[0] = ICAStringUtils.quoteOrUnquoteOnlyOnW32(eclipseStopScriptPath);           
          
      try
        {
        // When no help process is detected, nothing is run or logged.
        if ( isWSHelpActive() )
          {
          // Attempt to stop help
          if ( wshelpFile.exists() )
            {
            lRtnCde = lpu.execcmd(args, true, null, searchResultBuffer, stdError);
            
            if (lRtnCde == 0)
              {
              // The count is in milliseconds. Activity is checked before each 5 s sleep, so at
              // most 6 sleeps (30000 ms) happen. The final state is checked again after the loop.
              int count = 0;
              // Check every 5 seconds, for up to 30 seconds, until help has stopped
              do
                {
                if (!isWSHelpActive())
                  break;
                
                Thread.sleep(5000);
                count = count + 5000;
                }
              while(count < 30000);
              }
            else
              {
              // Stop script failed
              ShowMessage.writeLogOutput(ShowMessage.gi("SSGCSIns").resolve("SSGCSIStopWSHelp.stopFailed", new String[] {args[0]}, null));
              }
            } // end if
            
            // This is reached whether or not the script existed or succeeded. Killing is the
            // fallback only while help is still active.
            if (!isWSHelpActive())
              {
              // Help has stopped
                ShowMessage.writeLogOutput(ShowMessage.gi("SSGCSIns").resolve("SSGCSIStopWSHelp.stopSuccessful", new String[] {args[0]}, null));
              }
            else
              {
              String osName = System.getProperty("os.name", "");
              // Processes are killed only on Windows. On other systems help that is still active
              // is left running and nothing more is logged.
              if (osName.toUpperCase().startsWith("WINDOWS"))
                {
                  if (bundle == null)
                    {
                      bundle = (ICAInstConst) BldUtil.instantiate(SSGCSIConst.class.getName());
                    }                

                  final String[] execsToKill = bundle.getStringArray("WSHelpMainFiles");
                  
                  // A missing WSHelpMainFiles entry ends execute without logging.
                  if (null == execsToKill) return;
                  
                  Vector saToKill = new Vector();
                    
                  // Kill any running executables   
                  for (int i = 0; i < execsToKill.length; i++)
                    {
                    String selectedFile=null;
                    // Entries hold $GLOBAL(WSHELPDIR), so they resolve to paths under the wshelp
                    // folder set above.
                    selectedFile=resolveString(execsToKill[i]);
                    if ( null != selectedFile )
                      {
                        // Only executables are killed
                        if ( selectedFile.trim().toLowerCase().endsWith(".exe") )
                          {
                            // Get File Object
                            File f = new File ( ( new File (selectedFile.trim()) ).getAbsolutePath() );
                            // Only .exe entries that exist on disk are passed to the kill; jar
                            // entries are skipped.
                            if ( f.exists() )
                               saToKill.add( f.getPath() );
                          } // end if ends with .exe
                      } // if selected file is not null
                    } // end for, looping through execsToKill 
                  
                 // The native kill runs only when at least one candidate executable exists.
                 if ( saToKill.size() > 0 )
                   {
                     String[] saKillMe = (String[])saToKill.toArray(new String[saToKill.size()]);
                     W32ProcMgmt killmgmt = new W32ProcMgmt();  
                     // An empty message means there is nothing to log.
                     String ret = killmgmt.generateKillMessage( killmgmt.killProcessesForExecutablesRetStrArray(saKillMe, null), "SSGCSIns");
                     if ( ret.length() > 0 )
                         ShowMessage.writeLogOutput( ret );
                   }  
              } // If Operating Systems = Windows
            } // end if else help still active
                
          } // end checking wsHelpActive or not
        } // end try
     catch (Throwable exc)
        {
        // An InterruptedException from the wait loop also ends up here, and the wizard continues.
        ShowMessage.writeLogOutput(ShowMessage.gi("SSGCSIns").resolve("SSGCSIStopWSHelp.exc", new String[] {exc.toString()}, null));
        }       
            
     } // execute

   /**
    * Returns true when any WSHelpMainFiles entry is in use. On Windows a file counts if it is in
    * use, and a directory counts if it has locked files. On Linux the count is the number of
    * results for those files. On any other system it is always false.
    */
   private boolean isWSHelpActive()
     {
       // Check if an Eclipse process exists in the 
       // WSHelp directory.
       boolean isActive = false;
       int activeProcesses = 0;
       
       if (bundle == null)
        {
          bundle = (ICAInstConst) BldUtil.instantiate(SSGCSIConst.class.getName());
        }                

        String[] werk = bundle.getStringArray("WSHelpMainFiles");
        
        String osName = System.getProperty("os.name", "");
        if (osName.toUpperCase().startsWith("WINDOWS"))
          {
            W32ICATNativeLib nativeLib = new W32ICATNativeLib();
            for (int i = 0; i < werk.length; i++)
              {
              String fileName=resolveString(werk[i]);
              
              if ( null != fileName ) fileName = ICAStringUtils.goodSlashes(fileName);
              
              StringBuffer stdErrBuffer=null;
          
         	    // Entries that resolve to null or empty are skipped.
         	    if((fileName!=null)&&(fileName.length()>0))
                  {
                  File file = new File(fileName);                              
                  
                  if (file.exists())
                    {    
                    if (file.isFile())
                      {
                      if ( nativeLib.checkFileInUse(fileName) )
                        {
                        activeProcesses++;
                        }  
                    
                      }
                    if (file.isDirectory())
                      {
                        String lockedFiles = W32CheckLockedFiles.checkLockedFiles(fileName);
                        if ((lockedFiles != null) && (lockedFiles.length() > 0))
                          {
                            activeProcesses++;
                          }
                      }
                    }
                  }
              }  
          }

        if (osName.toUpperCase().startsWith("LINUX"))
          {
            LINUXUtl procutil = new LINUXUtl();

            int[] retcodes = new int[0];
            
          
            for (int i = 0; i < werk.length; i++)
            {
              // Entries are overwritten with resolved real file names before the lookup.
              werk[i] = Utl.instantiate().getRealFileName(resolveString(werk[i]));
            }
            
            try
              {
              retcodes = procutil.procsUsingFiles(werk, false , new String[0]);
              }
            catch(IOException ioe)
              {
              ShowMessage.writeLogOutput(ShowMessage.gi("SSGCSIns").resolve("SSGCSIStopWSHelp.exc", new String[] {ioe.toString()}, null));
              return true;
              }

            activeProcesses = retcodes.length;
          }
           
      if (activeProcesses > 0)
        isActive = true;
              
      return isActive;
        
     }

}
