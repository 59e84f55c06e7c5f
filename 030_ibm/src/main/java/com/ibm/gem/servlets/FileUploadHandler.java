package com.ibm.gem.servlets;

import com.ibm.evo.util.ServletUtils;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This is the abstract class which supports file uploading over HTTP. It handles the multi-part file upload code but subclasses 
 * are responsible for processing the uploaded file.
 *
 */
public abstract class FileUploadHandler extends HttpServlet
{	
    private static final GemLogger log = GemLogUtilities.getGemLogger();

    private static final String CLASSNAME = FileUploadHandler.class.toString();
    
    private static final long serialVersionUID = 1L;
    
    private static final ThreadLocal<String> CURRENT_FILE_NAME = new ThreadLocal<String>();
    
    /**
     * Abstract method that must be implemented by subclass to indicate what is the logical name of the file input field
     */
    public abstract String getFileInputName();
    
    /**
     * Abstract method that must be implemented by subclass.<br>
     * onFileUpload is called after doUpload is called and a file has already been uploaded. The subclass can do anything
     * with the uploaded file.
     *
     * @param inFile java.io.File the uploaded file <br>
     * @return any. The subclass can return anything it wants to be delivered to the client POST request.
     */
    public abstract String onFileUpload(File inFile);
    
    protected boolean isAuthenticated(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException 
    {
		return AuthenticationHandler.isAuthenticated(req, resp);
	}
    
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {	
    	log.logEntry(CLASSNAME, "doPost");
    	
    	doGet(request, response);
    	
    	log.logExit(CLASSNAME, "doPost");
    }
    
    /*******************************************/
    /* Base implementation of the upload handling. */
    /* Derived classes should override if they need more */
    /*******************************************/ 
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
    {	
    	log.logEntry(CLASSNAME, "doGet");
    	
    	request.setCharacterEncoding("utf-8");
		response.setContentType("application/json; charset=UTF-8");
		
		if(!isAuthenticated(request, response))
		{
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
    		return;
		}
        
        Dictionary<String, Object> fields = doUpload(request);
        
        if (fields.isEmpty())
        {
        	// empty data... an invalid upload request?
        	// hence we will quit
        	response.setStatus(HttpServletResponse.SC_OK);
        	return;
        }
        
        File inFile = null;
        String postUploadResult = null;
        try
        {
        	// can make assumption on retrieving data based on expected input names to add data in the previous step
	        CURRENT_FILE_NAME.set((String)fields.get("LAST_ORIGINAL_FILE_NAME"));
	    	inFile = (File)fields.get(getFileInputName());
	    	
	    	// And delegate the processing to the subclass
	        postUploadResult = onFileUpload(inFile);
        }
        catch (Exception exception) // collectively catch exceptions from this entire big block
        {
	       log.logUnexpectedError(CLASSNAME, "doGet", exception);
	       response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
	       return;
        }
        finally
        {	
	        // delete the temporary files
        	if(inFile != null)
        	{
        		inFile.delete();
        	}

			String lastFileName = (String)fields.get("LAST_ORIGINAL_FILE_NAME");
			inFile = lastFileName == null ? null : (File)fields.get(lastFileName);
			CURRENT_FILE_NAME.remove();
			if(inFile != null)
			{
				inFile.delete();			
			}
        }
        
        try
        {
			String payloadContent = postUploadResult == null ? "{}" : postUploadResult;
        	PrintWriter out = ServletUtils.getGZIPPrintWriter(request, response);
        	out.println(payloadContent);
        	out.flush();
        	out.close();
        }
        catch(IOException ioe)
        {
        	log.logException(CLASSNAME, "doGet", ioe);
        	response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        	return;
        }
        
        log.logExit(CLASSNAME, "doGet");
    }
    
    private enum UploadState
    {
    	BOUNDARY_START,
    	
    	// for form inputs
    	FILE_NAME,
    	INPUT_NAME,
    	
    	// common
    	FILE_DATA,
    	INPUT_VALUE
    }
    
    /**
     * Handle uploaded files and put them to <code>Dictionary</code> as locally written java.io.File objects for further processing.
     * 
     * NOTE: Temporary file names are automatically set using these rules:
     * 1. For files, the Dictionary stores file name using the <code>File</code> object as a root key
	 * 2. For files, the Dictionary will also have 2 additional keys: "CONTENT_TYPE_OF_" + fileName and "ORIGINAL_FILE_NAME_OF_" + fileName
	 * 3. The field input name will be the root key for either form inputs or files. If not present, the temporary file name is used.
     * 
     * @param request standard HttpServletRequest.
     * @return Dictionary with the incoming fields. File fields are uploaded localy to java.io.File [root "key"][1] name [file name]: [file root key or field name if available][2].
     * Special file fields [last original file object name] - returns a String; [original file object name](org_key) - returns String.
     * Input values are added as [input name [input value].
     */
    public Dictionary<String, Object> doUpload(HttpServletRequest request)
    {	
    	Dictionary<String, Object> fields = new Hashtable<String, Object>();
    
    	// Place file output here
    	File tempFile = null;
    	FileOutputStream fos = null;
    	
        int maximumNumberOfBytesToRead = 1024;
        String R_N = "\r\n";
        String boundary = request.getHeader("Content-Type");
        
        // parse the boundary String to use it while processing the incoming InputStream
        int pos = boundary.indexOf('=');
        boundary = boundary.substring(pos + 1);
        boundary = "--" + boundary;
        
        UploadState state = UploadState.BOUNDARY_START;
        
        String fieldName = null;
        String fieldValue = null;
        String filename = null;
        String contentType = null;
        
        try
        {	
        	ServletInputStream in = request.getInputStream();
        	
            ByteArrayOutputStream buffer = null;
            byte[] byteArray = null;
            
            byte[] bytes = new byte[maximumNumberOfBytesToRead];
            int actualNumberOfBytesRead = in.readLine(bytes, 0, maximumNumberOfBytesToRead);
            
            String bytesToString = null;
            String bytesToStringInUTF8 = null;
            while (-1 != actualNumberOfBytesRead) 
            { 
                bytesToString = new String(bytes, 0, actualNumberOfBytesRead);
                if (bytesToString.startsWith(boundary)) 
                {
                	// found a boundary - process the contents
                	if(state == UploadState.FILE_DATA)
                	{
                		// write out the remaining bytes to the FileOutputStream ignoring the trailing "\r\n"
	                	byteArray = buffer.toByteArray();
	                	fos.write(byteArray, 0, byteArray.length - 2);
	                	fos.flush();
	                	
	                	// cleanup for next processing
	                	buffer.reset();
	                	fos.close();
	                	
	                	// add parsed data to the returned Dictionary
	                	fields.put(fieldName == null ? filename : fieldName, tempFile);
	                	fields.put("CONTENT_TYPE_OF_" + filename, contentType);
	                	fields.put("ORIGINAL_FILE_NAME_OF_" + filename, filename);
	                	fields.put("LAST_ORIGINAL_FILE_NAME", filename);
	                	
	                	// clean up
	        	        filename = null;
	        	        contentType = null;
	        	        fos = null;
	        	        tempFile = null;
	        	        buffer = null;
	        	        byteArray = null;
                	}
                	
                	if(state == UploadState.INPUT_VALUE && fieldValue != null)
                	{
	                	// cleanup for next processing
	                	fields.put(fieldName, fieldValue.substring(0, fieldValue.length() - 2));
	                	fieldValue = null;
                	}
                	
     	            fieldName = null;
     	            state = UploadState.BOUNDARY_START;
                } // end - boundary intro processing
                else if (bytesToString.startsWith("Content-Disposition: form-data") && state == UploadState.BOUNDARY_START) 
                {
                	// line indicates input name and possibly file name for the file data block
                	bytesToStringInUTF8 = new String(bytes, 0, actualNumberOfBytesRead, "UTF-8");
                	StringTokenizer tokenizer = new StringTokenizer(bytesToStringInUTF8, ";=\"");
                	String token = null;
                	while (tokenizer.hasMoreTokens()) 
                	{
                		// attempt to parse the values off the header
                		token = tokenizer.nextToken();
                		if(token.startsWith(" name"))
                		{
                			fieldName = tokenizer.nextToken();
                			state = UploadState.INPUT_NAME;
                		}
                		else if(token.startsWith(" filename"))
                		{
                    	    filename = tokenizer.nextToken();
                    	
                    	    // strip path to get the filename
                    	    StringTokenizer fTokenizer = new StringTokenizer(filename, "\\/:");
                    	    do
                    	    {
                    	    	filename = fTokenizer.nextToken();
                    	    } while (fTokenizer.hasMoreTokens());
                    	
                    	    state = UploadState.FILE_NAME;
                    	    break;
                		}
                	}
                }
                else if (bytesToString.startsWith("Content-Type") && state == UploadState.FILE_NAME) 
                {
                	// find point where content type details appear in the header and extract them into contentType
                    pos = bytesToString.indexOf(":");
                    contentType = bytesToString.substring(pos + 2, bytesToString.length() - 2);
                }
                else if (bytesToString.equals(R_N) && state == UploadState.FILE_NAME) 
                { 
                	// current request in the File Upload HTTP stream(for multiple files)
                	// is finished solely with headers, we know we should switch to file data
                    state = UploadState.FILE_DATA;
                }
                else if (bytesToString.equals(R_N) && state == UploadState.INPUT_NAME) 
                {
                	// current request in the FileUpload HTTP stream
                	// is finished solely with headers, we know we should switch to input value
                    state = UploadState.INPUT_VALUE;
                }
                else if (state == UploadState.INPUT_VALUE)
                {
                	bytesToStringInUTF8 = new String(bytes, 0, actualNumberOfBytesRead, "UTF-8");
                	
                	// a value may span several lines, so append each one
                	fieldValue = (fieldValue == null ? bytesToStringInUTF8 : fieldValue + bytesToStringInUTF8);
                }
                else if (state == UploadState.FILE_DATA)
                { 
                	// currently in the FileData mode, where the input stream has still not finished
                	// fetching the data from file, therefore writting the read bytes in the previously created
                	// FileOutputStream
                	if (tempFile == null)
                	{
                        // first written byte of the file data, so create temporary file and get ready for writting
                        // and further fetching additional file data
                    	int nLastPointPos = filename.lastIndexOf(".");
                    	String fileExt = nLastPointPos > 0 ? filename.substring(nLastPointPos, filename.length()) : "";
                        tempFile = File.createTempFile(filename.length() < 3 ? filename + "___" : filename, fileExt);
                        tempFile.deleteOnExit();
                        fos  = new FileOutputStream(tempFile);
                        buffer = new ByteArrayOutputStream();
                	}
                	else 
                	{
                        byteArray = buffer.toByteArray();
                        fos.write(byteArray,0, byteArray.length);
                        fos.flush();
                        
                        // have written the data from the buffer to the fos now clean the buffer
                        // and reuse it for the next chunk of data
                        buffer.reset();
                    }
                    
                	// in any case firstly write into the byte array
                	buffer.write(bytes, 0, actualNumberOfBytesRead);
                }
                actualNumberOfBytesRead = in.readLine(bytes, 0, maximumNumberOfBytesToRead);
            } // end while
        }
        catch(Exception exception)
        {
            log.logUnexpectedError(CLASSNAME, "doUpload", exception);
        }
        finally 
        {
        	if(fos != null)
        	{
	            try
	            {
	            	fos.close();
	            }
	            catch(IOException ioe)
	            {
	            	log.logException(CLASSNAME, "doUpload", ioe);
	            }
        	}
        }
        
        log.logEntry(CLASSNAME, "doUpload");
        
        return fields;
    	
    }

	/**
	 * @return the fileName
	 */
	public String getFileName()
	{
		return CURRENT_FILE_NAME.get();
	}
}
