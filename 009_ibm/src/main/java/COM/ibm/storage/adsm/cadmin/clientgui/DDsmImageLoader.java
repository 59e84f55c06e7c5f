/*
 * Loads the client GUI icons, either as class-path resources read fully into memory or by URL
 * relative to the applet's code base. The constructor stores the applet and image folder in static
 * fields used by both static loaders, then preloads the stop, info and question icons. Any failure
 * yields null instead of an exception.
 */
package COM.ibm.storage.adsm.cadmin.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.DcgGlobalSoup;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * <code>DDsmImageLoader</code> is responsible for using 
 * images.<p>
 * 
 */ 

public class DDsmImageLoader {

	/** The default location where images are stored */
	static public String 	  	   defaultImageLocation;	

	/** The parent applet, used to load images by URL. */
	static private DDsmApplet	   appletRef;

	  /** The default "no symbol" icon. */
	  static public Image stopImg;

	  /** The default "info symbol" icon. */
	  static public Image infoImg;

	  /** The default "question symbol" icon. */
	  static public Image questionImg;

	  
	public DDsmImageLoader(DDsmApplet a, String imagesPath)
	{
	  // Both fields are static, so each new loader replaces the values that every caller sees.
	  this.appletRef = a;	

	  this.defaultImageLocation = imagesPath;

      stopImg = getImage("stop.gif");
      infoImg = getImage("info.gif");
      questionImg = getImage("quest.gif");
	  
	}

	
	public static Image getImage(String filename) {

		Image newImage= null; 
		InputStream target_in = null;
	try {
	    
		// Names whose second character is not '/' get the image folder prepended; a name shorter
		// than two characters throws here, and the catch turns that into null.
		if (filename.charAt(1) != '/')
          filename = defaultImageLocation + filename;          
          
		// Resources are looked up through the applet class, so a path not starting with '/'
		// resolves against that class's package.
		Class imageClass =
		 Class.forName("COM.ibm.storage.adsm.cadmin.clientgui.DDsmApplet");

		target_in  =  imageClass.getResourceAsStream(filename);
		
		if (target_in != null) {
			
			// The stream is read into a byte array in 4096-byte chunks so createImage receives the
			// whole file at once.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = target_in.read(chunk)) != -1)
				bytes.write(chunk, 0, n);
			byte[] buffer = bytes.toByteArray();
			
      		newImage = Toolkit.getDefaultToolkit().createImage(buffer);
		}
		else {
		  if (DDsmApplet.DEBUG_GUI)  		
			DcgGlobalSoup.trObject.trPrint("DDsmImageLoader: resource was null when loading " + filename); 	
		}

       }
        catch (Exception e) {
		 if (DDsmApplet.DEBUG_GUI)		         
		   DcgGlobalSoup.trObject.trPrint("Exception in getImage" + e);
           newImage = null;
       }
       finally {
           // Closing happens in finally so the stream is released whether reading succeeded or
           // threw.
           if (target_in != null) {
               try {
                   target_in.close();
               }
               catch (IOException e) {
               }
           }
       }

       return newImage;
    }
	
	/**
	 * Fetches an image by its URL, relative to the applet's code base.
	 */
	static public Image getImageFromURL(String url) {
		Image newImage = null; 
        URL myURL;
        
       try {		  
          // Relative to the applet's code base; a malformed URL or any other exception is logged
          // in debug mode and gives null.
          myURL  = new URL(appletRef.getCodeBase(), url);             	
          if (myURL != null) {
     		newImage = appletRef.getToolkit().getImage(myURL);
          }
          else {
  		  if (DDsmApplet.DEBUG_GUI)  		
              DcgGlobalSoup.trObject.trPrint("DDsmImageLoader: URL is null when loading " + url); 	          	  
          }
        }
        catch (Exception e) { 
  		  if (DDsmApplet.DEBUG_GUI)  		        	
  		    DcgGlobalSoup.trObject.trPrint("getImageFromURL exception:" + e);
          newImage = null;
        }
		
		return newImage;	
	}

}
