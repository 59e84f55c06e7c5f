/*
 * Declares the operations that preference and configuration-wizard controllers implement: loading
 * and saving option data, sending changed settings, and getting and setting the error, express,
 * application and saved-options modes. The only state it holds is p_bError, which starts false.
 */
package COM.ibm.storage.adsm.shared.clientgui;

import COM.ibm.storage.adsm.cadmin.comgui.pref.OptionData;

/**
 * This is the base class for all the preference and SM configuration wizard interfaces.
 *
 */
public abstract class DBaseOptionDataController
{

	/**
	 * Subclasses can hold their initialization error flag here for setInitError and isInitError.
	 */
	protected boolean p_bError = false;

	public abstract OptionData loadOptionData(String p_optionFile, String p_optionName ) throws Exception;
	public abstract short saveOptionData( String p_optionFile, String p_optionName, OptionData pp_data );
	public abstract short sendChangedPreferences();
	public abstract short saveConfigData( String confSection, String confDsmi, OptionData pp_data );
	public abstract void sendChangedConfigOptions();
	public abstract void setInitError( boolean e );
	public abstract boolean isInitError();
	public abstract boolean isExpress();
	public abstract void setExpressMode( int expressMode );
	public abstract boolean isApplication();
	public abstract void setApplicationMode( boolean isApplication );
	public abstract boolean isOptionsSaved();
	public abstract void setOptionsSaved( boolean optionsSaved );
	
} // end of class DBaseOptionDataController
