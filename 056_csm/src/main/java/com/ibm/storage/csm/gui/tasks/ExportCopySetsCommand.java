/*
 * Exports one session's copy sets as CSV into a new timestamped file under baseDir/exportdir.
 * doWork builds the file name and the directory path, creates the directory if it is missing and
 * opens the file. It then streams the export through CSVCopySetExporter using the user's locale.
 * On success it records the path relative to baseDir as output, together with the exporter's
 * result. On failure it records an error result tied to the session name.
 */
package com.ibm.storage.csm.gui.tasks;

import com.ibm.csm.common.CSMException;
import com.ibm.csm.common.csv.CSVCopySetExporter;
import com.ibm.csm.common.results.CmdResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ExportCopySetsCommand extends Command {
	
    /**
     * Static, so every instance shares it, and exports from all sessions run one at a time within
     * this JVM.
     */
    private static final Object lock = new Object();

    private static final String FILE_SEPARATOR = System.getProperty("file.separator", "/");
    private static final String DIR = "exportdir";
    private static final String CSV_FILE = "copysetexport.csv";

    private String newlineChars;
	private String sessionName;
	private String baseDir;
	
	public ExportCopySetsCommand(String sessionName, String baseDir, String newlineChars) {
	    this.sessionName = sessionName;
	    this.baseDir = baseDir;
		this.newlineChars = newlineChars;
	}
	
    /**
     * The name is sessionName followed by the time to the second, then ".csv", so two exports of
     * the same session clash only within the same second.
     */
    private String buildFileName(){
        Calendar cal = new GregorianCalendar();
        String format = new String( "yyyy-MM-dd-HH-mm-ss");
        SimpleDateFormat sdf = new SimpleDateFormat( format );
        String formattedTime = sdf.format(cal.getTime());
        
        StringBuffer sb = new StringBuffer();
        sb.append( sessionName );
        sb.append( formattedTime );
        sb.append( ".csv" );
        
        return sb.toString();
    }
    
    /**
     * Gives baseDir, a separator and "exportdir"; doWork calls it twice, once for the file path
     * and once for the directory.
     */
    private String buildPath(){
        StringBuffer sb = new StringBuffer( );
        sb.append(baseDir);
        sb.append(FILE_SEPARATOR);
        sb.append(DIR);
        
        return sb.toString();
    }
	
	public void doWork() {
		logger.entry( "doWork" );
		
	    synchronized( lock ){
	        logger.info( "doWork", "Obtained Lock" );
		    try {
		        
		        String name = buildFileName();
		        
                StringBuffer fullName = new StringBuffer();
                fullName.append( buildPath() );
                fullName.append(FILE_SEPARATOR);
                fullName.append(name);
                
                logger.info( "doWork", "full name: " + fullName.toString() );
                
                // If the directory cannot be created, opening the stream below throws an
                // IOException, which the IOException branch handles.
                File dir = new File( buildPath() );
                if ( !dir.exists() ){
                    logger.info( "doWork", "creating directory" );
                    dir.mkdirs();
                }
                
        		FileOutputStream fos = new FileOutputStream( fullName.toString() );
        		
        		if ( getUser().getLocale() != null ){
        		    logger.info( "doWork", "Locale.getDisplayName = " + getUser().getLocale().getDisplayName() );
        		    
        		}
                
		        // The locale passed here may be null, as the check above allows.
		        CmdResult result = CSVCopySetExporter.exportCSVToStream(getClient(), sessionName, fos, newlineChars, getUser().getLocale());
		        
		        // The output is relative to baseDir, unlike the absolute name logged above.
		        StringBuffer sb = new StringBuffer();
		        sb.append( DIR );
		        sb.append( FILE_SEPARATOR );
		        sb.append( name );

		        setOutput( sb.toString() );
		        addResult( result );

		    } catch (CSMException e) {
		        logger.error( "doWork", "CSMException occurred", e );
		        addResult( new CmdResult( "IWNG6020E", new String[]{sessionName} ) );
		    } catch (IOException e) {
			    logger.error( "doWork", "IOException occurred", e );
		        addResult( new CmdResult( "IWNG6021E", new String[]{sessionName} ) );
		    } catch (Throwable t) {
		        logger.error( "doWork", "Exception occurred", t );
		        addResult( new CmdResult( "IWNG9998E", new String[]{sessionName} ) );
		    }
	    }
	    
		logger.exit( "doWork" );
	}
}
