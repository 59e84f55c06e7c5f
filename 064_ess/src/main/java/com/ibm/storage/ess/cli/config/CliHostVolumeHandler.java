package com.ibm.storage.ess.cli.config;

import com.ibm.storage.common.meta.client.MetaClass;
import com.ibm.storage.common.meta.client.MetaInstance;
import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.ni.exception.NIServerException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Handler for CLI method lshostvol
 * 
 */
public class CliHostVolumeHandler extends CliHandler {

	private static final String MP_DEVICENAME       = "devicename";
	private static final String MP_SVID             = "svid";
	private static final String MP_MODEL            = "model";
	private static final String MP_VPATH            = "vpath";
		
	/**
	 * These are the token positions within one output line. Tokens after VPATH are logged and
	 * dropped in prepareMI.
	 */
	private final int DEVICENAME = 0;
    private final int SVID       = 1;
    private final int VPATH      = 2;
	
	public CliHostVolumeHandler ()
    {
        super("CliHostVolumeHandler");
        setAsNative ();
    }
	
	// Set up information about the resource class: class, cached list, resource ID property name
	protected Object[] getResourceInfo() {
		// There is no NI resource class; instances are built from the output of the external
		// command.
		return null;
	}
	
	 /**
	 * Enumerate instances for 'lshostvol'.
	 * 
	 * Runs the configured external host volume query command and parses its output.
	 * 
	 * @param method
	 *            The method object
	 * @param mc
	 *            The reference to meta class
	 * @param propertyList
	 *            An hashtable of properties
	 * @param targetNames
	 *            List of target names
	 * 
	 * @return MetaInstance[] A collection of meta instances of the meta class
	 *         describing a host volume
	 * 
	 * @throws NIServerException
	 * @throws CliException
	 * @throws MetaProcessException
	 */
	public MetaInstance[] lshostvol (
				 MetaMethod   method
				,MetaClass    mc
				,Hashtable    propertyList
				,String[]     targetNames) throws NIServerException, CliException, MetaProcessException
	{	
		// Arrays for host volume info obtained by external tasks
		Vector splitResults		   = new Vector();
		// Every line after the first empty line lands here, as a CKD volume.
		Vector splitCKDResults     = new Vector();
		boolean dasd_flag          = false;
		
		BufferedReader bufferedReader = null;
		FileReader fileReader = null;
		
		// Index for the resources
		int instCounter            = 0;
		
		// Index for the output lines, used for debugging
		int outputLineCount        = 0;
		
		Process p                  = null;

	    // Whatever happens, the reference to the temp file remains in order to be able to delete it later	
	    File m_TempFile            = null;
	   	   		
		// Get local environment properties
        String m_LSHostVolCmd = m_env.getLsHostVolCommandName();
        
        // os.name decides how the command is started, how its output is read and how its exit code
        // is judged.
        String m_value = System.getProperty("os.name");
        try
        {
            Runtime rt = Runtime.getRuntime();

            if (m_value.startsWith("OS/400"))
            {
            	// OS/400 is rejected with error 211 before the command is checked.
            	throw new CliException(211, m_value);
            }
            
            if (m_LSHostVolCmd == null)
            {
            	m_logger.warn("Installation problem: External command not defined.");
                // This empty IOException goes to the catch block, which reports error 382 because
                // the command is null.
                throw new IOException();
            }

            if ( !(m_value.substring (0, 3).compareTo("Win")==0) )
            {
                // Outside Windows, the configured name is taken to be wrapped in quotes. For
                // example, "\"/opt/q\"" becomes /opt/q, so the name needs at least two characters.
                m_LSHostVolCmd = m_LSHostVolCmd.substring(1,m_LSHostVolCmd.length()-1); // deleting leading and tailing quote
            }	            
            if (m_value.substring(0,3).compareTo("Net") == 0 ) {
                    
                // On this platform the output is read from a temporary file
            	
            	// Create a unique temp filename
	            long m_Current_time = Calendar.getInstance().getTimeInMillis();
	            // Example: time 1234567890123 gives "1234567890123.TXT", and the last 12
	            // characters are "67890123.TXT". Only 8 digits of milliseconds survive, so names
	            // repeat every 100,000,000 ms.
	            String m_TempFile_name = m_Current_time + ".TXT";
	            
	            // Keep only the last characters of the file name
	            final int m_OpenVMS_TempFile_name_size_limit = 12;
	            m_TempFile_name = "SYS:/TMP/" + m_TempFile_name.substring(m_TempFile_name.length()-m_OpenVMS_TempFile_name_size_limit);
                
                // "/f" names the file the command writes its output to.
                p = rt.exec(new String[] { m_LSHostVolCmd,"-n", "/f", m_TempFile_name});
                // The process is awaited, then given 5 more seconds. An interrupt here ends in
                // error 651.
                p.waitFor();

                // Give the command time to finish writing the temp file
                waitForExternal(5);
                	   
                // Temporary file is deleted at finally block
                m_TempFile = new File(m_TempFile_name);
                fileReader = new FileReader(m_TempFile);
                bufferedReader = new BufferedReader(fileReader);
			}
            else {

                // The output of the command is read directly from the process
            	
                // Its error output is discarded, so the command never blocks writing it.
                p = new ProcessBuilder(m_LSHostVolCmd, "-n").redirectError(ProcessBuilder.Redirect.DISCARD).start();
                InputStreamReader inputStreamReader = new InputStreamReader(p.getInputStream());
                // Only standard output is read, until the process closes it.
                bufferedReader = new BufferedReader(inputStreamReader);
            }   
            {
                // Each output line has the format: <dev> <sn> <vpath>

                String strCurrentLine ="";
                while ((strCurrentLine = bufferedReader.readLine())!=null)
                {
                    outputLineCount += 1;
                    
                    StringTokenizer st = new StringTokenizer(strCurrentLine);
                    int token_count = st.countTokens();

                    // The first empty line switches to CKD mode for the rest of the output; later
                    // empty lines change nothing.
                    if (token_count != 0) {

                        // The line has the format <host special file>
						// <serial number or name of the subsystem> <information
						// (like VPATH, Invalid ...)>

                        Vector vector = new Vector();
                        for ( int i = 0; i < token_count; i ++) {
                            String m_token = st.nextToken();
                            vector.add(m_token);
                            // outputLineCount has already been incremented, so the logged line
                            // number is zero-based.
                            m_logger.debug ("Token -> " + m_token + ", Line number = " +(outputLineCount-1));
                        }
                        // A line with one token is still kept; its missing fields show as "---".
                        if (token_count < 2) {
                            m_logger.debug(
                                "Token -> No serial/volume ID, Line number = " + (outputLineCount-1));
                        }
                        if (dasd_flag == false)   splitResults.add(vector);
                        else     splitCKDResults.add(vector);
                    }
                    else 
                    {
                        // An empty line separates the CKD volumes from the others
                        dasd_flag = true;
                        m_logger.debug("Line number -> " + (outputLineCount-1) + " has no Tokens ==> Switch to DASD (CKD) mode!!!");
                    }
                }
            }
        	
            // Delete the temp file if one was used
            if (m_TempFile != null)
            	m_TempFile.delete();        	
            
            // Waiting for background process, if necessary
            int exitCode = p.waitFor();

            // On OpenVMS an even exit code is only logged as a warning and never throws.
            if (m_value.toLowerCase().indexOf("openvms") >= 0)
            {
                // On OpenVMS even exit codes mean failure

                if ((exitCode % 2) == 0)
                {
                    m_logger.warn("Query process exited "
                            + "with ERROR, exit code = " + exitCode);
                }
                else
                {
                    m_logger.debug("Query process exited successfully, "
                            + "exit code = " + exitCode);
                }
            }
            else if (exitCode == 0)
            {
                m_logger.debug("Query process exited successfully, " + "exit code = " + exitCode);
            }
            else
            {
                m_logger.warn("Query process exited with ERROR, "
                                + "exit code = " + exitCode);

                // Only codes 80 (error 652) and 13 or 18 (error 653) abort. Other nonzero codes
                // are logged, and the parsed volumes are still returned.
                switch ( exitCode )
                {
                    case 80:
                        throw new CliException (
                                652
                                ,null);
                    case 13:
                    case 18:
                            throw new CliException (
                                    653
                                ,null);
                    default:
                        break;
                }
            }
        }
        catch (IOException e1)
        {
        	// Delete temp file if it exists
        	if (m_TempFile!=null)
            	m_TempFile.delete();
            m_logger.warn(e1.getMessage() );
            
            // A missing or unset command is reported as 382 with its name; any other I/O failure
            // is reported as 650.
            if (m_LSHostVolCmd == null || !new File(m_LSHostVolCmd).exists())
            {
                throw new CliException( 382
                                       ,m_LSHostVolCmd);
            }
            else
            {
                throw new CliException( 650
                                      ,null);
            }
        }
        catch (InterruptedException e)
        {
        	if (m_TempFile!=null)
            	m_TempFile.delete();
            throw new CliException(
                651, null);
        }
        finally 
        {
        	if (bufferedReader != null) {
        		try {
					bufferedReader.close();
				} catch (IOException e1)    {
					e1.printStackTrace();
				}
        	}
        	// The temp file may already be deleted here; File.delete then just returns false.
        	if (m_TempFile != null)	m_TempFile.delete();
        }
        

        // 'splitResults' and 'splitCKDResults' hold "device" + "sn" + [status]
        
        MetaInstance [] instList = new MetaInstance [splitResults.size() + splitCKDResults.size()];

        /* process the FBA host volumes
        */
        if ((splitResults.size() > 0)) {
	        // The array holds both groups. FBA volumes fill it first, and the counter carries on
	        // into the CKD volumes.
	        instCounter = prepareMI (instList, mc, splitResults, instCounter);
	    }
      
        /* process the CKD host volumes
         */
        if ((splitCKDResults.size() > 0)) {
        	instCounter = prepareMI (instList, mc, splitCKDResults, instCounter);
        }
        
        return instList;
    }
   
    /**
     * Fills instList from instCounter onward and returns the next free index. The caller must size
     * the array to hold every line.
     */
    private int prepareMI(
    	       MetaInstance [] instList
    	      ,MetaClass mc
		      ,Vector         splitResults
			  ,int             instCounter
		      ) throws NIServerException, CliException, MetaProcessException
    {	  
    	Enumeration enum2 = splitResults.elements();
    	while ( enum2.hasMoreElements() )
        {	    			
    		MetaInstance inst;

			Vector vectorRun;

			inst = new MetaInstance( mc
                                   ,null
                                   ,getObserver () );
			
            vectorRun = (Vector) enum2.nextElement();   		    			

            // Walk through the tokens of one output line
            Enumeration enumRun = vectorRun.elements();

            int partRun = 0;

			// "---" stands for a field the output line did not provide.
			String devicename = "---";
			String svid = "---";
			String vpath = "---";

			// The order is device name, serial number, vpath
            while ( enumRun.hasMoreElements() )
            {
                String name = enumRun.nextElement().toString();
                switch ( partRun )
                {
                    case DEVICENAME:
                        devicename = name;
                        break;
                    case SVID:
                        svid = name;
                        break;
                    case VPATH:
                        vpath = name;
                        break;
                        
                    default:
                    	m_logger.warn(
                                  "Unexpected output value for 'lshostvol' command" +
                                  ", value = '" + name + "'");
                }
                partRun += 1;
			} 		    
            
            inst.addProperty( mc.getPropertyByName( MP_DEVICENAME ), devicename );
            inst.addProperty( mc.getPropertyByName( MP_SVID ), svid );             
            inst.addProperty( mc.getPropertyByName( MP_VPATH ), vpath );
            
            instList[instCounter] = inst;

			instCounter += 1;            		        	    			
	   }
      
      return instCounter;
    }    
   
    private void waitForExternal ( int seconds ) throws InterruptedException
    {
	  // Example: 5 seconds becomes 5000 ms.
	  Thread.sleep( seconds * 1000 );
	}     
}
