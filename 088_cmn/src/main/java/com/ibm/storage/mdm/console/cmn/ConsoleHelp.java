package com.ibm.storage.mdm.console.cmn;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.eclipse.help.standalone.Help;

/**
* Class providing methods for accessing the Shared Help System
*/
public class ConsoleHelp
{

    /** Set default help system details
     */
    private static String DEFAULT_WORKING_DIR = "C:/Program Files/IBM/Director";
    /**
     * Appended to the working directory, e.g. user.dir + "/mdm/lib/help.properties".
     */
    private static String ECLIPSE_PATH = "/mdm/lib/help.properties";

    /** Reference to singleton shared help system.
     */
    private static Help s_helpSystem = null;

    /** Name to file mapping.
     */
    private static Properties s_helpMapping = null;

    /** Has the help system been initialized?
     */
    private static boolean s_helpInitialized = false;

    /** Initialize Help System
     */
    public static void helpInitialize()
    {
        // DEFAULT_WORKING_DIR applies only when the user.dir property is absent.
        String _workingDir = System.getProperty("user.dir", DEFAULT_WORKING_DIR);
        
        ConsoleLog.logEntry(1, "ConsoleHelp", "helpInitialize(),working dir=" + _workingDir);

        // get help mapping file
        s_helpMapping = new Properties();
        FileInputStream helpIn = null;
        try
        {
            // A missing or unreadable file is only logged; startup continues with an empty
            // mapping.
            helpIn = new FileInputStream( _workingDir + ECLIPSE_PATH );
            s_helpMapping.load( helpIn );
        }
        catch(FileNotFoundException fe)
        {
            ConsoleLog.logDebug(1, "ConsoleHelp", "could not find help.properties file: ", fe);
        }
        catch(IOException ioe)
        {
            ConsoleLog.logDebug(1, "ConsoleHelp", "could not load help.properties file: ", ioe);
        }
        finally
        {
            if(helpIn != null)
            {
                try
                {
                    helpIn.close();
                }
                catch(IOException ce)
                {
                    ConsoleLog.logDebug(1, "ConsoleHelp", "could not close help.properties file: ", ce);
                }
            }
        }

        // get help system started
        s_helpSystem = new Help( new String[] {"-eclipseHome", _workingDir + s_helpMapping.getProperty("help.home") } );

        // Start failures are logged, not rethrown, so display calls still go ahead.
        try
        {
            s_helpSystem.start();
        }
        catch(Exception ex)
        {
            ConsoleLog.logDebug(1, "ConsoleHelp", "couldn't start help system: ", ex);
        }

        ConsoleLog.logExit(1, "ConsoleHelp", "helpInitialize");
    }

    /** Shutdown the Help System
     */
    public static void helpShutdown()
    {
        // shutdown help system
        try
        {
            // Any failure, including a help system never initialized, is logged and ignored.
            s_helpSystem.shutdown();
        }
        catch(Exception ex)
        {
            ConsoleLog.logDebug(1, "ConsoleHelp", "couldn't stop help system", ex);
        }
    }

    /** Entry point for displaying help system.
     * @param topic key of the help page in the help mapping properties; the mapped value is
     * appended to the help plugin path. If null, the main help page is displayed.
     */
    public static void display( String topic )
    {
        ConsoleLog.logEntry(1, "ConsoleHelp", "display(" + topic + ")");

        try
        {
            // Help starts lazily on first display; the flag is set only after helpInitialize
            // returns, so an exception thrown from it leaves the flag unset and the next call
            // tries again.
            if(!s_helpInitialized)
            {
                helpInitialize();
                s_helpInitialized = true;
            }
            if( topic == null )
            {
                s_helpSystem.displayHelp();
            }
            else
            {
                // Help path is the plugin prefix followed by the value mapped to the topic key.
                String panelHelp = s_helpMapping.getProperty("help.plugin") +
                                   s_helpMapping.getProperty(topic);
                ConsoleLog.logDebug(1, "ConsoleHelp", "display()", "getting help file:" + panelHelp);
                s_helpSystem.displayHelp( panelHelp );
            }
        }
        catch(Exception ex)
        {
            // Display failures are only printed to stdout; nothing reaches the caller.
            System.out.println("couldn't display help system: " + ex);
        }

        ConsoleLog.logExit(1, "ConsoleHelp", "display");
    }

    /** Entry point for displaying a specific message documentation page.
     * @param topic String message id (ex: FQXX0140I). If null, the main help page is displayed.
     */
    public static void displayMsg( String topic )
    {
        ConsoleLog.logEntry(1, "ConsoleHelp", "displayMsg(" + topic + ")");

        try
        {
            if(!s_helpInitialized)
            {
                helpInitialize();
                s_helpInitialized = true;
            }
            if( topic == null )
            {
                s_helpSystem.displayHelp();
            }
            else
            {
                // Example: topic "FQXX0140I" becomes help.plugin + help.msgfile.prefix +
                // "fqxx0140i" + help.msgfile.ext.
                String msgHelp = s_helpMapping.getProperty("help.plugin") +
                                 s_helpMapping.getProperty("help.msgfile.prefix") +
                                 topic.toLowerCase() +
                                 s_helpMapping.getProperty("help.msgfile.ext");

                ConsoleLog.logDebug(1, "ConsoleHelp", "displayMsg()", "getting help file:" + msgHelp);
                s_helpSystem.displayHelp( msgHelp );
            }
        }
        catch(Exception ex)
        {
            System.out.println("couldn't display help system: " + ex);
        }

        ConsoleLog.logExit(1, "ConsoleHelp", "displayMsg");
    }

    /**
    * Display the table of contents
    */
    public static void displayToc()
    {
        try
        {
            // Nothing initializes help here; display or displayMsg must have started it, or the
            // failure lands in the catch below.
            s_helpSystem.displayHelp( s_helpMapping.getProperty("help.plugin") + s_helpMapping.getProperty("TOC"));
        }
        catch(Exception ex)
        {
            System.out.println("couldn't display help system: " + ex);
        }
    }
}
