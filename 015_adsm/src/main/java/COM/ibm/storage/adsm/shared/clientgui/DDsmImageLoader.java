package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;

import java.applet.Applet;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads images used by the GUI
 */
public class DDsmImageLoader {
	// parent applet 
	private static Applet appletRef = null;

	// Resource directory for images
	public static String defaultImageLocation = null;

	// TSM icon
	public static Image tsmIconImg;

	/**
	 * Sets the statics that every loader method reads. Until an instance exists, appletRef is null
	 * and the loaders return null.
	 */
	public DDsmImageLoader(Applet app, String imageLocation) {
		DDsmImageLoader.appletRef = app;
		DDsmImageLoader.defaultImageLocation = imageLocation;
		if (tsmIconImg == null)
			tsmIconImg = getImage("dsmwin32.gif"); //$NON-NLS-1$
	}

	/**
	 * Returns the requested image using Class.getResourceAsStream
	 * @param file Name of the image requested
	 * @return img Image requested, or null
	 */
	public static Image getImage(String file) {
		Image img = null;
		try {
			// Only a name whose second character is '/' is used as given. Any other name gets
			// defaultImageLocation prefixed, so "password.gif" becomes defaultImageLocation +
			// "password.gif". A name shorter than two characters throws and yields null.
			if (file.charAt(1) != '/')
				file = defaultImageLocation + file;
			Class cls = appletRef.getClass();
			InputStream is = cls.getResourceAsStream(file);
			if (is != null) {
				try {
					ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
					byte[] imagebytes = new byte[4096];
					int n;
					while ((n = is.read(imagebytes)) != -1)
						bytesOut.write(imagebytes, 0, n);
					Toolkit t = Toolkit.getDefaultToolkit();
					img = t.createImage(bytesOut.toByteArray());
				} finally {
					is.close();
				}
			} else if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("DDsmImageLoader: resource was null when loading " + file);

		} catch (Exception e) {
			// Any failure is traced and returned as null.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Exception in getImage" + e);
			img = null;
		}
		return img;
	}

	/**
	 * Returns the requested image using java.net.URL 
	 * @param file Name of the image requested
	 * @return img Image requested, or null
	 */
	public static Image getImageFromURL(String file) {
		Image img = null;
		try {
			// Resolved against the applet code base; defaultImageLocation is not applied.
			URL url = new URL(appletRef.getCodeBase(), file);
			if (url != null)
				img = appletRef.getToolkit().getImage(url);
			else
				if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
					DFcgTrace.trPrintf("DDsmImageLoader: URL is null when loading " + file);
		} catch (Exception ex) {
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("getImageFromURL exception:" + ex);
			img = null;
		}
		return img;
	}
	
	/**
		 * Returns the requested image as an ImageIcon using Class.getResource
		 * @param file Name of the image requested
		 * @return img Icon requested, or null
		 */
	public static ImageIcon getImageIcon(String file) {
		ImageIcon img = null;
		try {
			// Uses the same prefix rule as getImage.
			if (file.charAt(1) != '/')
				file = defaultImageLocation + file;
			Class cls = appletRef.getClass();
			URL resource = cls.getResource(file);
			img = new ImageIcon(resource);
			if (img == null && DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("DDsmImageLoader: image was null when loading " + file);

		} catch (Exception e) {
			// Any exception yields null.
			if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_GUI))
				DFcgTrace.trPrintf("Exception in getImage" + e);
			img = null;
		}
		return img;
	}

}
