package renroZo;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Base of the copy-services applet: the state its panels and windows share (server connection,
 * images, windows, text resources). It runs as an applet in a browser or, with
 * runningApplication set, as an application whose "Server" parameter comes from args.
 */
public abstract class rsPprcApplet extends Applet implements ActionListener, rsWarningWindowActions
{
	// Running mode and handles.
	public static boolean runningApplication = false;
	public static rsPprcApplet arsPprcApplet = null;
	public static AppletContext AppContext = null;
	public static URL codeBase = null;
	public static rsAppFrame appletFrame = null;

	// Volume and logical control unit images shared by the panels.
	public static Image volumeImage;
	public static Image volIAmACopyImage;
	public static Image volDataSetImage;
	public static Image volFcSourceImage;
	public static Image volFcTargetImage;
	public static Image volMultiRelateImage;
	public static Image volFcChgRecImage;
	public static Image volExtDistanceSourceImage;
	public static Image volExtDistanceTargetImage;
	public static Image volPprcSourceImage;
	public static Image volPprcTargetImage;
	public static Image volPprcSourcePendingImage;
	public static Image volPprcTargetPendingImage;
	public static Image volPprcSourceSuspendedImage;
	public static Image volPprcTargetSuspendedImage;
	public static Image volStateUnknownImage;
	public static Image volPprcTrustedPrimedForResyncImage;
	public static Image volDesignatedSourceImage;
	public static Image volDesignatedTargetImage;
	public static Image volSessionActiveImage;
	public static Image volSessionJoinPendingImage;
	public static Image volSessionRemovePendingImage;
	public static Image lcuMasterImage;
	public static Image lcuMasterMixedImage;
	public static Image lcuMasterMixedSuspendedImage;
	public static Image lcuMasterSourceImage;
	public static Image lcuMasterSourceSuspendedImage;
	public static Image lcuMasterTargetImage;
	public static Image lcuMasterTargetSuspendedImage;

	public Image volSourceInstImage, volTargetInstImage, volSourceSuspendedImage, volTargetSuspendedImage;
	public Image volNormalImage, volSourceExtendedImage, volTargetExtendedImage, volIsACopyImage;
	public Image volSourcePendingImage, volTargetPendingImage;
	public Image lcuSourceImage, lcuTargetImage, lcuSourceInstImage, lcuTargetInstImage;
	public Image lcuSourceSuspendedImage, lcuTargetSuspendedImage, lcuMixedSuspendedImage;
	public Image lcuNormalImage, lcuMixedImage;
	public Image pcuImage, switchImage, fcpSwitchImage, fibreChannelImage;
	public Image sourceFlashImage, targetFlashImage, mixedFlashImage;
	public Image adapterImage, converterImage, extenderImage, storageImage, unknownDeviceImage, hostImage;
	public Image mastheadImage, pprcheadImage, questionImage, ibmIconImage, splashImage, copyriteImage;
	public Image introBtnImage, volumesBtnImage, ctlUnitsBtnImage, pathsBtnImage, tasksBtnImage, configBtnImage;
	public Image introBtnPresImage, volumesBtnPresImage, ctlUnitsBtnPresImage, pathsBtnPresImage;
	public Image tasksBtnPresImage, configBtnPresImage, exitBtnImage, exitBtnPresImage, plainBtnImage;

	// Application arguments; args[0] names the server.
	public String[] args = null;

	// Where the applet was loaded from, in applet mode.
	public String originName = null;

	public ResourceBundle textResource = null;
	public Frame parentFrame = null;

	// Windows.
	public Frame waitWindow = null;
	public Frame reInitWindow = null;
	public Frame refreshWindow = null;
	public rsInfoWindow infoWindow = null;
	public rsInfoWindow asyncInfoWindow = null;

	// Environment.
	public boolean runOnMSIE = false;
	public boolean runOnAIX = false;
	public boolean serverChanged = false;

	// Server connection and the data loaded from it.
	public rsAppletManager appletManager = null;
	public rsTaskManager taskManager = null;
	public rsTaskWizardObject taskWizardObj = null;
	public Hashtable pControlUnits = new Hashtable();

	/**
	 * The text of a resource key. A key the resources do not hold is returned as it is.
	 */
	public String getResourceText(String key)
	{
		try
		{
			return textResource.getString(key);
		}
		catch (MissingResourceException e)
		{
			return key;
		}
	}

	/**
	 * Shows the help page of the panel on display.
	 */
	public abstract void showHelpHTML();
}
