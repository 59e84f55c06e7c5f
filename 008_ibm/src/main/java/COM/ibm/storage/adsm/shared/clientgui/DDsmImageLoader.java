/*
 * Loads GUI images in two ways: as class resources found through the applet, or by URL relative to
 * the applet's code base. Both loaders return null and write a debug trace when loading fails. The
 * constructor must run first, because it stores the applet and the default image folder in static
 * fields that both loaders read. It also fills the three shared dialog icons. Each new instance
 * overwrites that shared state for every caller.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.applet.Applet;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * <HTML>
 * This class loads Images
 * </HTML>
 */
public class DDsmImageLoader {
    
    private static Applet appletRef;
    public static Image stopImg;
    public static Image infoImg;
    public static Image questionImg;
    public static String defaultImageLocation;
    
    /**
     * <HTML>
     * Loads the standard images, using the applet class's getResourceAsStream method
     * </HTML>
     */
    public DDsmImageLoader(Applet applet, String imageLocation) {

        // Loaders called before this point see a null applet, and the resulting exception is
        // caught, so they return null.
        appletRef = applet;
        defaultImageLocation = imageLocation;
        
        // Bare file names like these get the image location prepended by getImage, and any icon
        // that is not found stays null.
        stopImg = getImage("stop.gif");
        infoImg = getImage("info.gif");
        questionImg = getImage("quest.gif");
    }
    
    /**
     * <HTML>
     * Gets an image, using the applet class's getResourceAsStream method
     * </HTML>
     */
    public static Image getImage(String name) {
        Image newImg = null;
        try{
            // Only the second character is tested, so "./x.gif" is used as is, while "stop.gif"
            // becomes the location followed by "stop.gif". A name shorter than two characters
            // throws here and ends in the catch block, which returns null.
            if (name.charAt(1) != '/'){
                name = defaultImageLocation + name;
            }
            InputStream imgIn = appletRef.getClass().getResourceAsStream(name);
            if(imgIn!=null){
                try {
                    ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
                    byte[] buff = new byte[4096];
                    int n;
                    // Copies the whole stream into memory in 4096-byte chunks, because createImage
                    // needs the complete encoded bytes.
                    while ((n = imgIn.read(buff)) != -1) {
                        bytesOut.write(buff, 0, n);
                    }
                    newImg = Toolkit.getDefaultToolkit().createImage(bytesOut.toByteArray());
                } finally {
                    imgIn.close();
                }
            }
            else {
                if (
                    DFcgTrace.trIsFlagEnabled(
                        DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf(
                        "DDsmImageLoader: resource was null when loading " + 
                            name);
                }
            }
        }catch(Exception x) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("Exception in getImage"+x);
            }
            // This also discards an image that was already built if close fails in the finally
            // block.
            newImg = null;
        }
        return newImg;
    }
    
    /**
     * <HTML>
     * Gets an image, using its URL relative to the applet's code base;
     * the image might be outside of the file system.
     * </HTML>
     */
    public static Image getImageFromURL(String name){
        Image newImg = null;
        try{
            // A relative name resolves to a path beside the applet's code, and the toolkit may
            // still be loading the image when it is returned.
            URL imgPath = new URL(appletRef.getCodeBase(), name);
            if (imgPath != null){
                newImg = appletRef.getToolkit().getImage(imgPath);
            }
            else {
                if (
                    DFcgTrace.trIsFlagEnabled(
                        DSharedTraceIds.DEBUG_GUI)) {
                    DFcgTrace.trPrintf("DDsmImageLoader: URL is null when loading " + 
                            name);
                }
            }
        }catch(Exception x) {
            if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI)) {
                DFcgTrace.trPrintf("getImageFromURL exception:"+x);
            }
            newImg = null;
        }
        return newImg;
    }
}
