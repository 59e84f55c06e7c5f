/*
 * Builds a page that stacks a label, a download hyperlink, an empty line and a cancel button in a
 * box layout with a gap of 5 between items. The button and the hyperlink are made lazily by their
 * getters on first use and kept in fields, so create() reuses them while they are set. Clicking
 * the cancel button passes its event to closeTask. getModel casts the inherited model to
 * CheckForFirmwareUpdateModel.
 */
package com.ibm.storage.console.ess.cfg.essunits;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.WContainer;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.markup.WHyperlink;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.adaptor.EssPage;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

import java.util.Hashtable;

public class CheckForFirmwareUpdateForm extends EssPage
{
	private WButton btnCancel;

	private WHyperlink hyperLink;

	/**
	 * cancel button
	 * 
	 * @return the cancel button
	 */
	public WButton getBtnCancel(  )
	{
		LogUtilities.logEntry( this , "getBtnCancel(  )" , null );
		if( btnCancel == null )
		{
			btnCancel = PsUtilities.createButton( getString( "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL" ) , getString( "RLB_ESS_UNITS_APPLY_FIRMWARE_BTN_CANCEL" ) , true );
		}

		// Only the button's creation is lazy; this listener is added on every call, so each call
		// to this getter registers one more closeTask listener on the same button.
		btnCancel.addCommandListener( new ICommandListener(  )
			{
				public void commandPerformed( CommandEvent ce )
				{
					closeTask( ce );
				}
			} );
		LogUtilities.logExit( this , "getBtnCancel(  )" , null );
		return btnCancel;
	}

	public Hashtable getContextForFavorites(  )
	{
		return null;
	}

	/**
	 * hyperlink to the page
	 * 
	 * @return the download hyperlink
	 */
	public WHyperlink getHyperlink(  )
	{
		LogUtilities.logEntry( this , "getHyperlink(  )" , null );
		if( hyperLink == null )
		{
			// The same resource string is passed as both constructor arguments, and the link is
			// built once and then cached.
			hyperLink = new WHyperlink( getString( "RLB_DOWNLOAD_BUNDLE_URL1" ) , getString( "RLB_DOWNLOAD_BUNDLE_URL1" ) );
			hyperLink.setTarget( "blank" );
		}
		LogUtilities.logExit( this , "getHyperlink(  )" , null );
		return hyperLink;
	}

	/**
	 * create the page
	 */
	public WContainer create(  )
	{
		LogUtilities.logEntry( this , "create(  )" , null );
		WBoxLayout layout = new WBoxLayout(  );
		
		layout.setWidth( null );
		layout.setGap( 5 );

		// first line
		setUserAssistanceText( "RFU_ESS_UNITS_CHECK_FOR_FIRMWARE_USER_ASSISTANCE" );
		// As with the hyperlink, one resource key supplies both arguments of the label.
		layout.add( PsUtilities.createLabel( getString( "RLB_ESS_UNITS_CHECK_FOR_FIRMWARE_CHECK_LABEL" ) , getString( "RLB_ESS_UNITS_CHECK_FOR_FIRMWARE_CHECK_LABEL" ) ) );
		// second line
		layout.add( getHyperlink(  ) );
		layout.add( PsUtilities.createEmptyLine(  ) );
		// third line
		layout.add( getBtnCancel(  ) );
		LogUtilities.logExit( this , "create(  )" , null );
		return layout;
	}

	public boolean onApply( CommandEvent cEvent ) throws ConsoleException
	{
		return false;
	}

	public boolean onCancel( CommandEvent cEvent ) throws ConsoleException
	{

		LogUtilities.logEntry( this , "onCancel( CommandEvent cEvent )" , null );
		return true;
	}

	public boolean onOk( CommandEvent cEvent ) throws ConsoleException
	{
		// nothing to do here
		return false;
	}

	public void releaseResources(  )
	{

		LogUtilities.logEntry( this , "releaseResources()" , null );

		// With both fields null, the next create() or getter call builds new controls instead of
		// reusing the old ones.
		btnCancel = null;
		hyperLink = null;

		LogUtilities.logExit( this , "releaseResources()" , null );

	}

	/**
	 * gets the model
	 * 
	 * @return the page model
	 */
	CheckForFirmwareUpdateModel getModel(  )
	{
		// cast model
		return ( CheckForFirmwareUpdateModel )m_model;
	}
}
