package com.ibm.storage.console.ess.ras.utils;

import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;

/**
 * Utilities and factory methods that are specific to the RAS bundle.
 * 
 */
public class RasPsUtilities extends PsUtilities {
	
	public static final int PAGE_LAYOUT_GAP = 10;
	
	/**
	 * creates a text component whose text is shown in bold
	 */
	public static WTextComponent createBoldTextComponent( final String label ) {
		LogUtilities.logEntry( "RasPsUtilities", "createBoldTextComponent()", label );
		
		WTextComponent field = new WTextComponent(  label );
		AStyleInfo			TextStyle = PsUtilities.getTextComponentStyle();
		// Only font-weight on the "txt" key is overridden, so every other value of the shared text
		// component style stays as PsUtilities defines it.
		TextStyle.setStyleValue("txt", "font-weight", "bold" );
		field.setStyleInfo( TextStyle);

		LogUtilities.logExit( "RasPsUtilities", "createBoldTextComponent()", null );
		return field;
	}	
	
}
