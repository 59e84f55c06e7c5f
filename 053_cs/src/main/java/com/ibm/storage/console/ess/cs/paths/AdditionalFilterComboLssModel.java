/*
 * Combo-box model for filtering paths by LSS. Each LSS of one storage image is listed under a
 * label from PsUtilities.intToHexString with width 2, followed by an "All LSS" entry. The
 * constructor that takes an LSS id only records that id and sets the display text; it does not
 * query. populate clears the list, stores the LSS and image ids, fetches and sorts the image's
 * LSSs through the options model's logical configuration, appends the "All LSS" entry and sets the
 * selection. getSelectedLss falls back to the first entry when no id is selected.
 */
package com.ibm.storage.console.ess.cs.paths;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.zserieslcus.LssListModel;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AdditionalFilterComboLssModel extends LssListModel
{
	/**
	 * Label of the entry that stands for every LSS; populate pairs it with an id whose LSS number
	 * is -1.
	 */
	public static final String __allSS = "All LSS";
	/**
	 * Placeholder text held by selectedItem until a selection is set.
	 */
	private static final String __currentLss = "selectedLss";
	
	/**
	 * Storage image whose LSSs createList queries; only populate sets it, so it is null before
	 * then.
	 */
	private NIESSID essID;
	/**
	 * LSS passed to the constructor or to populate; it decides the initial display text and the
	 * selection.
	 */
	private NILSSID  lssID;
	
	
	/**
	 * With this constructor the display text stays at the placeholder until populate runs.
	 */
	public AdditionalFilterComboLssModel ( PathsOptionsModel _optionsModel, EssDomainManager essDomainManager, ConsoleResource consoleResources )
		throws ConsoleException
	{
		super( essDomainManager, consoleResources );
		
		optionsModel = _optionsModel;
		
		LogUtilities.logEntry( this, "AdditionalFilterComboLssModel(EssDomainManager, ConsoleResource)", "" );
		
		setConsoleResource(consoleResources);
		
		LogUtilities.logExit( this, "AdditionalFilterComboLssModel(EssDomainManager, ConsoleResource)", "" );
	}
	
	public AdditionalFilterComboLssModel ( PathsOptionsModel _optionsModel, EssDomainManager essDomainManager, ConsoleResource consoleResources, NILSSID _lssID )
		throws ConsoleException
	{
		super( essDomainManager, consoleResources );
		
		optionsModel = _optionsModel;
		
		LogUtilities.logEntry( this, "AdditionalFilterComboLssModel ( PathsOptionsModel, EssDomainManager, ConsoleResource, NILSSID )", 
				_lssID+"" );
		
		// The id is stored before it is tested, because the test below reads the field, not the
		// argument.
		setLssId( _lssID );
		setConsoleResource(consoleResources);
		// when initializing just show the selected lss, so the
		// lss list of the ess is not needed at this point
		
		if( lssID != null )
			setCurrentSelection( PsUtilities.intToHexString(lssID.getLSSNumber(),2) );
		else
			setCurrentSelection( __allSS );
		
		LogUtilities.logExit( this, "AdditionalFilterComboLssModel ( PathsOptionsModel, EssDomainManager, ConsoleResource, NILSSID )", 
				"" );
	} 
	/**
	 * Returns the last LSS id given; null means no LSS was chosen, which corresponds to the "All
	 * LSS" case.
	 */
	public NILSSID  getLssId()
	{
		LogUtilities.logEntry(this,"getLssID ()", lssID==null ? "null" : lssID.toString() );
		LogUtilities.logExit(this,"getLssID ()", lssID==null ? "null" : lssID.toString() );
		
		return lssID;
	}
	
	/**
	 * The steps run in a fixed order: store the ids, build the LSS entries, then append "All LSS",
	 * so that entry always comes after the sorted LSSs. A null _lssId skips setSelectedIds and
	 * sets the display text to "All LSS"; otherwise the id is selected and the text is whatever
	 * getItemById returns for it.
	 */
	public void populate(NILSSID _lssId, NIESSID _essId) throws ConsoleException
	{
		LogUtilities.logEntry( this, "populate ( NIESSID, NIESSID )", _essId==null ? "null" : _essId.toString() );
		
		String lssNumber = "";
		
		removeAllElements();
		
		setLssId( _lssId );
		
		// Must come before createList, which reads this id and skips the query entirely when it is
		// null.
		setEssID(_essId);
		
		/* build the list of LSSs of the ess */
		createList();
		
		/* add item that represents the 'All Lss' option */
		addElement( __allSS, new NILSSID( new NIESSID(""),-1) );
		
		// select the given lss, if there is one
		Comparable[] selectedType = new Comparable[] { (Comparable)_lssId };
		
		if( _lssId != null )
			setSelectedIds(selectedType);
		
		// assign the current selection to the current lss
		setCurrentSelection( _lssId != null ? (String)getItemById( _lssId ) : __allSS );
		
		
		LogUtilities.logExit( this, "populate ( NIESSID, NIESSID )", "" );
	}
	
	/**
	 * Stores only the display text; the selected ids that getSelectedLss reads are not changed
	 * here.
	 */
	protected void setCurrentSelection ( String type )
	{
		LogUtilities.logEntry( this, "setCurrentSelection ( String ) ", type+"" );
		
		selectedItem = type;
		
		LogUtilities.logExit( this, "setCurrentSelection ( String )", null );
	}
	
	protected String getCurrentSelection ()
	{
		LogUtilities.logEntry( this, "getCurrentSelection () ", "" );
		LogUtilities.logExit( this, "getCurrentSelection ()", selectedItem+"" );
		
		return selectedItem;
	}
	
	protected void setLssId( NILSSID _lssid )
	{
		LogUtilities.logEntry( this, "setLssId ( NILSSID )", _lssid==null ? "null" : _lssid.toString() );
		
		lssID = _lssid;
		
		LogUtilities.logExit( this, "setLssId ( NILSSID )", _lssid==null ? "null" : _lssid.toString() );
	}
	
	/**
	 * Returns the NILSS objects from the last createList, which is an empty Vector when no image
	 * id was set.
	 */
	protected Vector getLsss()
	{
		LogUtilities.logEntry( this, "getLsss ()", lsss==null ? "null" : lsss.toString() );
		
		return lsss;
	}
	
	/**
	 * Returns the first selected id, or the id of entry 0 if none is selected, or null for an
	 * empty model. Example: after populate with null LSS and image ids, the only entry is "All
	 * LSS". If no id is selected, this returns that entry's id, whose LSS number is -1.
	 */
	protected NILSSID getSelectedLss()
	{
		LogUtilities.logEntry( this, "getSelectedLss(  )", null );
		
		if( !isEmpty() )
		{
			Comparable[] ids = getSelectedIds();
			if( ids==null || ids.length==0 )
				return (NILSSID)getIdObjectAt(0);
			else
				return (NILSSID)ids[0];
		}
		else
		{
			LogUtilities.logExit( this, "getSelectedLss(  )", "null" );
			
			return null;
		}
	}
	
	private void setEssID( NIESSID _essId )
	{
		LogUtilities.logEntry( this, "setEssID( NIESSID ) ", "" );
		
		essID = _essId;
		
		LogUtilities.logExit( this, "setEssID ( NIESSID )", _essId==null ? "null" : _essId.toString() );
	}

	private NIESSID getEssID()
	{
		LogUtilities.logEntry( this, "getEssID () ", "" );
		LogUtilities.logExit( this, "getEssID ()", essID==null ? "null" : essID.toString() );
		
		return essID;
	}
	
	/**
	 * createList dereferences this whenever an image id is set, so it must be non-null by then.
	 */
	private PathsOptionsModel getOptionsModel()
	{
		LogUtilities.logEntry( this, "getOptionsModel(  )", optionsModel==null ? "null" : optionsModel.toString() );
		LogUtilities.logExit( this, " getOptionsModel(  )", optionsModel==null ? "null" : optionsModel.toString() );
		
		return optionsModel;
	}
	/**
	 * Creates the ss list to select from.
	 * 
	 * @exception ConsoleException , if the ss could not be retrieved from the ess.
	 */
	private Vector createList() throws ConsoleException
	{
		LogUtilities.logEntry( this, "createList ()", "" );
		
		// A new Vector on each call, so the result holds only the current image's LSSs.
		lsss = new Vector();
		NILSS _lss = null;
		NILSSID _lssID = null;
		String lssNumber = null;
		
		// Execute the getLogicalSubsystems call only if essID is not null.
		if( getEssID() != null )
		{
			try
			{
				LogUtilities.log( this, "createList ()", "calling NILogicalConfigurationService.getLogicalSubsystems ...");
				// Queries the options model's logical configuration for every LSS of the stored
				// image.
				NIConfigQueryResult queryResult = getOptionsModel().getLogicalConfiguration().getLogicalSubsystems(getEssID());
				LogUtilities.log( this, "createList ()", "executed NILogicalConfigurationService.getLogicalSubsystems");
				
				/* check if the return information is successful */
				if( queryResult.isSuccessful() )
				{
					List resourceList	= queryResult.getResourceList();
					
					// Since, the object List can contain no values too.
					if( null != resourceList )
					{
						// Each LSS number is boxed in list order, so keyNumbers and resourceList
						// line up index by index as sort keys and values.
						Vector keyNumbers = new Vector();
						for (int index = 0; index < resourceList.size(); index++)
						{
							NILSS nilss = (NILSS)resourceList.get(index);
							NILSSID lssId = null;
							lssId = (NILSSID)nilss.getID();
							keyNumbers.addElement(new Integer(lssId.getLSSNumber()));
						}
						// EssUtilities orders the resources by those numbers, with true as the
						// third argument, and the result is copied into lsss.
						List sortedResourceList = EssUtilities.sortByNumberProperty(
										keyNumbers, resourceList, true);
						Iterator iter = sortedResourceList.iterator();
						while (iter.hasNext())
						{
						    lsss.addElement(iter.next());
						}
					}
				}
				else
				{
					// An unsuccessful query is passed to throwError as a ConsoleException with an
					// empty message.
					LogUtilities.throwError( this, "createList ()", new ConsoleException("") );
				}
			}
			catch( NIServerException nie )
			{
				// A server failure is converted to a ConsoleException through EssUtilities before
				// it is passed to throwError.
				LogUtilities.throwError( this, "createList ()", EssUtilities.createConsoleExceptionfromNIServerException(nie) );
			}
			
			// Build the list for displaying on the client browser
			for( int lssIndex=0;lssIndex<lsss.size(); ++lssIndex )
			{
				// Each sorted LSS becomes one entry: its number, formatted to width 2, is the
				// label, and its NILSSID is the id object.
				_lss = (NILSS)lsss.elementAt(lssIndex);
				_lssID = (NILSSID)_lss.getID();
				lssNumber = PsUtilities.intToHexString(_lssID.getLSSNumber(), 2 );
				addElement( lssNumber, _lssID );
			}
			
			LogUtilities.logExit( this, "createList ()", "" );
			
		}
		
		// populate ignores this return value; it relies on the entries added above.
		return lsss;
	}
	
	private PathsOptionsModel optionsModel = null;
	/**
	 * Display text of the current selection. It starts as the placeholder and changes only through
	 * setCurrentSelection.
	 */
	private String selectedItem = __currentLss;
	private Vector lsss = null;
}
