package com.ibm.storage.ess.ni.sa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * Thread for consuming the output of shell scripts
 */
public class NISAStreamHandler extends Thread
    {
        InputStream is;
        OutputStream os = null;
        String type;
	
        /**
         * Constructor for when you need to output to System.out
         * @param is						InputStream for a script.
         * @param type						Type of script.
         */
        public NISAStreamHandler(InputStream is, String type)
        {
            this.is = is;
            this.type = type;
        }
	
        /**
         * Constructor for when you need to output to an OutputStream
         * @param is						InputStream for a script
         * @param type						Type of script
         * @param redirect				OutputStream
         */
        public NISAStreamHandler(InputStream is, String type, OutputStream redirect)
        {
            this.is = is;
            this.type = type;
            this.os = redirect;
        }
	
        /**
         * Output the results of running scripts to System.out or OutputStream as
         * instructed by the constructor.
         */
    public void run()
        {
            try
                {

                    PrintWriter pw = null;
                    if (os != null)
                        pw = new PrintWriter(os);
				
                    InputStreamReader isr = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(isr);
                    String line=null;
                    while ( (line = br.readLine()) != null)
                        {
                            if (pw != null)
                                pw.println(line);
                            else
                                System.out.println(type + ">" + line);    
                        }
                    if (pw != null)
                        {
                            pw.flush();
                            pw.close();
                        }	
                } catch (IOException ioe)
                    {
                        NISAUtilities.getLog().warning(NISAUtilities.getExceptionStackTrace(ioe));
                    }
        }
}
