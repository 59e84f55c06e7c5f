/*
 * Streams a file from the server's disk to the browser as a download, as the render step that
 * ConsoleHttpServlet calls once a live user is found for the request. The path comes from the
 * filename request parameter. The file is served only when it names a readable regular file under
 * one of the folders that isInDownloadFolder checks. In every other case, and on a read error, a
 * one-line text message is written into the response instead of the file.
 */
package com.ibm.storage.console.servlet;

import com.ibm.storage.console.User;
import com.ibm.storage.console.ess.ras.auditlogs.AuditLogsUtils;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgLogger;
import com.ibm.storage.ess.ni.sa.NISAUtilities;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class Download extends ConsoleHttpServlet {
	
	public static final String FILENAME_PARAMETER="filename";
	/**
	 * The file name keeps its extension only when this parameter is exactly "yes"; any other
	 * value, or no value, strips it.
	 */
	public static final String INCLUDE_EXTENSION_PARAMETER="extension";

	public void render(HttpServletRequest req, HttpServletResponse resp, User user){
		String fileName = req.getParameter(FILENAME_PARAMETER);
		String includeExtensionParam = req.getParameter(INCLUDE_EXTENSION_PARAMETER);
		boolean includeExtension = false;
		if(includeExtensionParam!=null && includeExtensionParam.equals("yes"))
			includeExtension=true;
		
		ServletOutputStream out = null;
		
		try {
            out = resp.getOutputStream();
            
            // A missing or blank filename ends here with a text message, and no file is opened.
            if(null == fileName || "".equals(fileName.trim())){
            	SsgLogUtilities.log(this, "DownloadServlet.render()", "The parameter 'filename' was not found!"); 
            	out.println("DownloadServlet.render() - The parameter 'filename' was not found!");
            }else{
            	// read the file and output it back to browser
                File sourcefile = new File(fileName);
                byte[] content = null;
                int i=0;
                // All three checks must pass. isInDownloadFolder can throw IOException while it
                // resolves paths, and the outer catch only logs that without writing a message
                // into the reply.
                if( sourcefile.isFile() && sourcefile.canRead() && isInDownloadFolder(sourcefile) ){
                	BufferedInputStream source = null;
    				try{ 
	            		source = new BufferedInputStream(new FileInputStream(sourcefile));
	            		
	            		resp.setContentType("application/download");
	            		// Without the extension flag, the last four characters are cut from the
	            		// name, so report.zip is offered as report; with the flag, the name is
	            		// sent whole.
	            		if (includeExtension)
	            			resp.setHeader("Content-disposition","attachment; filename="+sourcefile.getName());
	            		else
	            			resp.setHeader("Content-disposition","attachment; filename="+sourcefile.getName().substring(0, sourcefile.getName().length()-4));
	            		
	            		// The file is copied through this buffer in chunks of up to 1 MiB
	            		// (1,048,576 bytes).
	            		content = new byte[1024*1024];
	            		
	            		resp.setHeader("Content-Length", ""+source.available());
	            		
	            		i=0;
		            	
						// read returns -1 only at end of file, so the loop writes each chunk, of
						// whatever size read filled, until then.
						while( (i=source.read(content, 0, content.length)) >= 0 ) {
							out.write(content, 0, i);
						}
			            
						source.close();
	            	} catch ( java.io.FileNotFoundException e ) {
	            		SsgLogUtilities.log(this, "DownloadServlet.render()", "The file "+fileName+" was not found!"); 
	            		out.println("DownloadServlet.render() - non existent file "+fileName);
	            	} catch (java.io.IOException e) {
	            		SsgLogUtilities.log(this, "DownloadServlet.render()", 
	            							"IOException occurs when reading the file "+fileName); 
	            		out.println("DownloadServlet.render() - IOException occurs when reading the file "+fileName);
	            	} finally {
	            		if (source != null)
	            			source.close();
	            	}
                }else{
                	SsgLogUtilities.log(this, "DownloadServlet.render()", "The file "+fileName+" was not found!"); 
                    out.println("DownloadServlet.render() - non existent file or cannot read the file "+fileName);
                }
            }
            // Flush and close run for every outcome that gets this far, so either the file bytes
            // or the message are what the response carries.
            out.flush();
            out.close();
        }
        catch (java.io.IOException e) {
            SsgLogUtilities.log(this, "DownloadServlet.render()", "IO Exception : "+e.getMessage());
        }
	}

	/**
	 * Tells whether the file lies inside one of the folders the console writes the files it offers
	 * for download to: the audit log location, the temporary folder (zipped PDD files), the xml
	 * folder of the working directory (exported configurations) and the folder of the PDD files to send.
	 */
	private boolean isInDownloadFolder(File file) throws IOException {
		// The audit log location is read through the console's log, which the console's pages set up.
		LogUtilities.create(new SsgLogger());
		if (isInFolder(file, new File(AuditLogsUtils.getAuditLogFilesLocation()))
				|| isInFolder(file, new File(System.getProperty("java.io.tmpdir")))
				|| isInFolder(file, new File(System.getProperty("user.dir"), "xml")))
			return true;
		try {
			return isInFolder(file, NISAUtilities.getSend2IBMDir());
		} catch (LinkageError e) {
			// NISAUtilities does not start without its NISA bundle, and then no PDD folder is known.
			SsgLogUtilities.log(this, "DownloadServlet.render()", "The folder of the PDD files is not known: " + e);
			return false;
		}
	}

	private static boolean isInFolder(File file, File folder) throws IOException {
		// Canonical paths resolve .. and links, so /tmp/../etc/x becomes /etc/x and is not under
		// /tmp. Adding the separator keeps /tmpdata/x from matching /tmp. A null folder never
		// matches.
		return folder != null && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator);
	}
}
