package com.ibm.storage.console.ess.gui;

import com.ibm.storage.console.ConsoleResource;

import java.awt.Color;

/** This class is used to populate a status cell: a localized status text with an optional icon and optional custom colors.
 *  It extends the EssTableStringCellInfo class.
 */

public class EssTableStatusCellInfo extends EssTableStringCellInfo {


	// NORMAL STATUS.
	public static final String NORMAL = "CML_ESS_TABLE_STATUS_NORMAL";
	/**
	 * Each status constant is a resource key. setStatus localizes it through the ConsoleResource,
	 * and it is also the string matched to choose the icon and colors. Several statuses share the
	 * same icon file.
	 */
	private static final String iconNormalPath = "com/ibm/psw/uil/nls/status_green4_16.gif";

	// CONFIGURING STATUS.
	public static final String CONFIGURING = "CML_ESS_TABLE_STATUS_CONFIGURING";
	private static final String iconConfiguringPath = "com/ibm/psw/uil/nls/status_green4_16.gif";

	// WARNING STATUS.
	public static final String WARNING    = "CML_ESS_TABLE_STATUS_WARNING";
	private static final String iconWarningPath  = "com/ibm/psw/uil/nls/status_yellow4_16.gif";

	// FAILED STATUS.
	public static final String FAILED     = "CML_ESS_TABLE_STATUS_FAILED";
	private static final String iconFailedPath = "com/ibm/psw/uil/nls/status_red4_16.gif";

	// INACCESSIBLE STATUS.
	public static final String INACCESSIBLE     = "CML_ESS_TABLE_STATUS_INACCESSIBLE";
	private static final String iconInaccessiblePath = "com/ibm/psw/uil/nls/status_black1_16.gif";

	// POWERED OFF STATUS.
	public static final String POWERED_OFF     = "CML_ESS_TABLE_STATUS_POWERED_OFF";
	private static final String iconPoweredOffPath = "com/ibm/psw/uil/nls/status_black1_16.gif";

	// CONNECTED STATUS.
	public static final String CONNECTED = "CML_ESS_TABLE_STATUS_CONNECTED";
	private static final String iconConnectedPath = "com/ibm/psw/uil/nls/status_green4_16.gif";

	// UNAVAILABLE STATUS.
	public static final String UNAVAILABLE = "CML_ESS_TABLE_STATUS_UNAVAILABLE";
	private static final String iconUnavailablePath = "com/ibm/psw/uil/nls/status_yellow4_16.gif";

	// DISCOVERY STATUS.
	public static final String DISCOVERY = "CML_ESS_TABLE_STATUS_DISCOVERY";
	private static final String iconDiscoveryPath = "com/ibm/psw/uil/nls/status_yellow4_16.gif";

	// LOGIN ERROR STATUS.
	public static final String LOGIN_ERROR = "CML_ESS_TABLE_STATUS_LOGIN_ERROR";
	private static final String iconLoginErrorPath = "com/ibm/psw/uil/nls/status_red4_16.gif";

	// UNAUTHORIZED STATUS.
	public static final String UNAUTHORIZED = "CML_ESS_TABLE_STATUS_UNAUTHORIZED";
	private static final String iconUnauthorizedPath = "com/ibm/psw/uil/nls/status_black1_16.gif";

	// DEGRADED STATUS.
	public static final String DEGRADED     = "CML_ESS_TABLE_STATUS_DEGRADED";
	private static final String iconDegradedPath  = "com/ibm/psw/uil/nls/status_yellow4_16.gif";

	// READONLY STATUS.
	public static final String READONLY     = "CML_ESS_TABLE_STATUS_READONLY";
	private static final String iconReadOnlyPath  = "com/ibm/psw/uil/nls/status_yellow_16.gif";

	// REPAIRING STATUS.
	public static final String REPAIRING = "CML_ESS_TABLE_STATUS_REPAIRING";
	private static final String iconRepairingPath = "com/ibm/psw/uil/nls/status_red4_16.gif";

	// ERROR STATUS.
	public static final String ERROR	   = "CML_ESS_TABLE_STATUS_ERROR";
	private static final String iconErrorPath = "com/ibm/psw/uil/nls/status_red4_16.gif";

	// UNDEFINED STATUS.
	public static final String UNDEFINED = "CML_ESS_TABLE_STATUS_UNDEFINED";
	private static final String iconUndefinedPath   = "com/ibm/psw/uil/nls/status_yellow4_16.gif";

	// DEFAULT STATUS.
	public static final String DEFAULT   = "CML_ESS_TABLE_STATUS_DEFAULT";
	/**
	 * ALERT has its own icon path, but setStatus gives it the ERROR colors.
	 */
	private static final String iconAlertPath  = "com/ibm/psw/uil/nls/status_red4_16.gif";
	public static final String ALERT     = "CML_ESS_TABLE_STATUS_ALERT";
	/**
	 * DEFAULT has no icon, so selecting it removes any icon set earlier.
	 */
	private static final String iconDefaultPath = null;
	
	// FLASHCOPY STATUS
	public static final String FLC_COPY_COMPLETE           = "CML_ESS_TABLE_STATUS_FLC_COPY_COMPLETE";
	/**
	 * The FlashCopy statuses have no branch in setStatus. They only set the displayed text and
	 * leave the colors and icon as they were.
	 */
	public static final String FLC_BACKGROUND_COPY_RUNNING = "CML_ESS_TABLE_STATUS_FLC_BACKGROUND_COPY_RUNNING";
	public static final String FLC_OOS_TRACKS              = "CML_ESS_TABLE_STATUS_FLC_OOS_TRACKS";

	// The Status colors.
	private static final Color normalForegroundColor      = Color.white;
	/**
	 * Several statuses use the same green, yellow, red or black background values. Changing one of
	 * these values does not affect the others.
	 */
	private static final Color normalBackgroundColor      = new Color( 16, 176,  48);

	private static final Color configuringForegroundColor      = Color.white;
	private static final Color configuringBackgroundColor      = new Color( 16, 176,  48);

	private static final Color warningForegroundColor      = Color.black;
	private static final Color warningBackgroundColor      = new Color( 248,  232,  64);

	private static final Color failedForegroundColor      = Color.white;
	private static final Color failedBackgroundColor      = new Color( 245, 0, 0);

	private static final Color inaccessibleForegroundColor      = Color.white;
	private static final Color inaccessibleBackgroundColor      = new Color( 0, 0, 0);

	private static final Color poweredOffForegroundColor      = Color.white;
	private static final Color poweredOffBackgroundColor      = new Color( 0, 0, 0);

	private static final Color connectedForegroundColor      = Color.white;
	private static final Color connectedBackgroundColor      = new Color( 16, 176,  48);

	private static final Color unavailableForegroundColor      = Color.white;
	private static final Color unavailableBackgroundColor      = new Color( 248,  232,  64);

	private static final Color discoveryForegroundColor      = Color.white;
	private static final Color discoveryBackgroundColor      = new Color( 248,  232,  64);

	private static final Color loginErrorForegroundColor      = Color.white;
	private static final Color loginErrorBackgroundColor      = new Color( 245, 0, 0);

	private static final Color unauthorizedForegroundColor      = Color.white;
	private static final Color unauthorizedBackgroundColor      = new Color( 0, 0, 0);

	private static final Color degradedForegroundColor      = Color.white;
	private static final Color degradedBackgroundColor      = new Color( 248,  232,  64);

	private static final Color readOnlyForegroundColor      = Color.white;
	private static final Color readOnlyBackgroundColor      = new Color( 248,  232,  64);

	private static final Color repairingForegroundColor      = Color.white;
	private static final Color repairingBackgroundColor      = new Color( 245, 0, 0);

	private static final Color errorForegroundColor      = Color.white;
	private static final Color errorBackgroundColor      = new Color( 245, 0, 0);

	private static final Color undefinedForegroundColor      = Color.black;
	private static final Color undefinedBackgroundColor      = new Color( 248,  232,  64);

	/**
	 * These are null, so the DEFAULT status clears any custom colors.
	 */
	private static final Color defaultForegroundColor      = null;
	private static final Color defaultBackgroundColor      = null;

	// private member variables.
	private ConsoleResource consoleResource; // The console resource used to localize the status.

	/**
	 * Both flags are read only inside setStatus. Changing a flag later has no visible effect until
	 * setStatus is called again.
	 */
	private boolean showCustomColor;	// The color flag. If false, retain default foreground and background color.
	private boolean showIcon;			// The icon flag. If true, then show the icon.


 /** Constructs an EssTableStatusCellInfo object.
  * @param status status to be displayed; these status strings are predefined and are constants in this class.
  * @param consoleResource the ConsoleResource used for accessing the localized status values
  * @param showIcon boolean set to true if the icon should be displayed, false if the icon should not be displayed
  * @param showCustomColor boolean set to true if the text should be colored and false if it should not
  *
  */
	public EssTableStatusCellInfo(String status, boolean showIcon, boolean showCustomColor, ConsoleResource consoleResource)
	{
		// The consoleResource and both flags must be set before setStatus. setStatus reads all
		// three to choose the text, the colors and the icon.
		this(0);
		setConsoleResource(consoleResource);
		setShowIcon(showIcon);
		setShowCustomColor(showCustomColor);
		setStatus(status);
	}

	/** Constructs an EssTableStatusCellInfo object.
	  * @param status status to be displayed; these status strings are predefined and are constants in this class.
	  * @param consoleResource the ConsoleResource used for accessing the localized status values
	  * @param showIcon boolean set to true if the icon should be displayed, false if the icon should not be displayed
	  *
	  */
	public EssTableStatusCellInfo(String status, boolean showIcon, ConsoleResource consoleResource)
	{
		// Custom colors are off and the caller chooses whether to show the icon.
		this(0);
		setConsoleResource(consoleResource);
		setShowIcon(showIcon);
		setShowCustomColor(false);
		setStatus(status);
	}
	
	 /** Constructs an EssTableStatusCellInfo object.
	  * @param status status to be displayed; these status strings are predefined and are constants in this class.
	  * @param consoleResource the ConsoleResource used for accessing the localized status values
	  *
	  */
	public EssTableStatusCellInfo(String status, ConsoleResource consoleResource)
	{
		// The icon is shown and custom colors are off.
		this(0);
		setConsoleResource(consoleResource);
		setShowIcon(true);
		setShowCustomColor(false);
		setStatus(status);
	}

	 /** Constructs an EssTableStatusCellInfo object.
	  * @param alignment The text alignment for this cell.
	  *
	  */
	private EssTableStatusCellInfo(int alignment)
	{
		// Every public constructor goes through here, so status cells always use alignment 0.
		super(alignment);
	}

	/** Sets boolean to show or not the custom color for this cell.
	  * @param showCustomColor boolean set to true if the text should be colored and false if it should not
	  *
	  */
	public void setShowCustomColor( boolean showCustomColor )
	{
		this.showCustomColor = showCustomColor;
	}

	 /** Returns the boolean for this cell showing a custom color or not.
	  * @return true if the text is colored, false if it is not colored.
	  *
	  */
	public boolean isShowCustomColor() {
		return (this.showCustomColor);
	}

	 /** Sets boolean to show or not the icon for this cell.
	  * @param showIcon boolean set to true if the icon should be displayed, false if the icon should not be displayed
	  */
	public void setShowIcon( boolean showIcon )
	{
		this.showIcon = showIcon;
	}

	 /** Returns the boolean for this cell showing an icon or not.
	  * @return true if the icon is displayed, false if the icon is not displayed.
	  *
	  */
	public boolean isShowIcon() {
		return this.showIcon;
	}

	/** Sets the table cell status.
	  * @param status status to be displayed; these status Strings are predefined and are constants in this class.
	 */
	public void setStatus(String status) {

		// Without a console resource the cell shows the raw key. With one, it shows the localized
		// text. getStatus returns whichever of these was stored.
		if ( null == getConsoleResource() )
			setValue(status);
		else
			setValue(getConsoleResource().getString(status));

		// Matching ignores case. A null status fails on the first equalsIgnoreCase call. The
		// checks are separate ifs rather than else-ifs, so a status that matches no constant
		// leaves the previous colors and icon unchanged.
		if ( status.equalsIgnoreCase( NORMAL ) ) {
			// setColors takes the background first and the foreground second. Passing null for
			// both removes the custom colors.
			if (isShowCustomColor())
				setColors(normalBackgroundColor, normalForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconNormalPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( CONFIGURING ) ) {

			if (isShowCustomColor())
				setColors(configuringBackgroundColor, configuringForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconConfiguringPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( WARNING ) ) {

			if (isShowCustomColor())
				setColors(warningBackgroundColor, warningForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconWarningPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( FAILED ) ) {

			if (isShowCustomColor())
				setColors(failedBackgroundColor, failedForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconFailedPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( INACCESSIBLE ) ) {

			if (isShowCustomColor())
				setColors(inaccessibleBackgroundColor, inaccessibleForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconInaccessiblePath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( POWERED_OFF ) ) {

			if (isShowCustomColor())
				setColors(poweredOffBackgroundColor, poweredOffForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconPoweredOffPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( CONNECTED ) ) {

			if (isShowCustomColor())
				setColors(connectedBackgroundColor, connectedForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconConnectedPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( DISCOVERY ) ) {

			if (isShowCustomColor())
				setColors(discoveryBackgroundColor, discoveryForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconDiscoveryPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( UNAVAILABLE ) ) {


			if (isShowCustomColor())
				setColors(unavailableBackgroundColor, unavailableForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconUnavailablePath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( LOGIN_ERROR ) ) {

			if (isShowCustomColor())
				setColors(loginErrorBackgroundColor, loginErrorForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconLoginErrorPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( UNAUTHORIZED ) ) {
			if (isShowCustomColor())
				setColors(unauthorizedBackgroundColor, unauthorizedForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconUnauthorizedPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( DEGRADED ) ) {

			if (isShowCustomColor())
				setColors(degradedBackgroundColor, degradedForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconDegradedPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( READONLY ) ) {

			if (isShowCustomColor())
				setColors(readOnlyBackgroundColor, readOnlyForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconReadOnlyPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( REPAIRING ) ) {

			if (isShowCustomColor())
				setColors(repairingBackgroundColor, repairingForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconRepairingPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( ERROR ) ) {

			if (isShowCustomColor())
				setColors(errorBackgroundColor, errorForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconErrorPath);
			else
				setIconPath(null);
		}

		// ALERT reuses the ERROR colors and has its own icon path.
		if ( status.equalsIgnoreCase( ALERT ) ) {

			if (isShowCustomColor())
				setColors(errorBackgroundColor, errorForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconAlertPath);
			else
				setIconPath(null);
		}

		if ( status.equalsIgnoreCase( UNDEFINED ) ) {

			if (isShowCustomColor())
				setColors(undefinedBackgroundColor, undefinedForegroundColor);
			else
				setColors(null, null);

			if (isShowIcon())
				setIconPath(iconUndefinedPath);
			else
				setIconPath(null);
		}

		// DEFAULT ignores showCustomColor and showIcon. It always clears both the colors and the
		// icon.
		if ( status.equalsIgnoreCase( DEFAULT ) ) {

			setColors(defaultBackgroundColor, defaultForegroundColor);
			setIconPath(iconDefaultPath);
		}

	}

	/** Returns a status String.
	 * @return status The status String.
	 */
	public String getStatus() {
		// This is the stored display text, which may be localized. It can differ from the key
		// passed to setStatus, so passing it back to setStatus may match no constant.
		return getValue();
	}

	/**
	 *  Return a string representation of this object.
	 */
	public String toString() {
		// A null value is shown as an empty string.
		if ( null == getStatus() )
			return "";
		else
			return getStatus();
	}

	/**
	 * This is set only by the constructors. setStatus reads it again on every call.
	 */
	private void setConsoleResource(ConsoleResource consoleResource){
		this.consoleResource = consoleResource;
	}

	private ConsoleResource getConsoleResource(){
		return this.consoleResource;
	}

}
