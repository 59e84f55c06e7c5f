/*
 * Builds and maintains a six-column status table of storage hardware for a RAS properties view.
 * populate stores the request parameters, saves the current selection and calls createCells, which
 * clears all rows, asks getDataFromESSNI for a Vector of StatusTableBean rows and turns each into
 * display cells with a state icon. getDataFromESSNI picks the most specific selection present in
 * the parameters (resource, then enclosure, then storage unit, then domain) and reads the matching
 * components through PropertiesUtilities. The stored parameters let populateByEvents repeat the
 * last query. The remaining methods add, edit or delete single rows by row index, with each row's
 * bean kept as its id object.
 */
package com.ibm.storage.console.ess.ras.properties;

import com.ibm.psw.wcl.core.IExtendedListSelectionListener;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.MultipleConsoleExceptions;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.cfg.essunits.SUnitBean;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.domain.EssDomainUtilities;
import com.ibm.storage.console.ess.gui.EssTableColumn;
import com.ibm.storage.console.ess.gui.EssTableModel;
import com.ibm.storage.console.ess.gui.EssTableStatusCellInfo;
import com.ibm.storage.console.ess.gui.EssTableStringCellInfo;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIBatteryFRU;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIFCICFRU;
import com.ibm.storage.ess.ni.application.resource.NIFrontOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIIRCCardFRU;
import com.ibm.storage.ess.ni.application.resource.NIPSFFRU;
import com.ibm.storage.ess.ni.application.resource.NIRearOpPanelFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageDeviceFRU;
import com.ibm.storage.ess.ni.application.resource.NIStorageEnclosure;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIFRUID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Table model whose rows are StatusTableBean objects; column order is fixed by createColumns and
 * must match the cell order built in createCells.
 */
public class StatusTableRASModel extends EssTableModel
{
	/**
	 * Always returns true; refreshes then go through populateByEvents, which reuses the parameters
	 * stored by the last populate call.
	 */
	public boolean checkUpdatesByEvents()
	{
		return true;
	}

	public StatusTableRASModel( EssDomainManager domainManager,
							    boolean hasIDMapping,
							    IExtendedListSelectionListener selListener,
							    ConsoleResource consoleResource )
								throws ConsoleException
	{
		super( domainManager, hasIDMapping, selListener );

		// The console resource must be set before configureTableModel, because createColumns reads
		// localized column headings from it.
		setConsoleResource( consoleResource );

		configureTableModel( );
	}


	/**
	 *	get data from ESS NI
	 */	 
	public Vector getDataFromESSNI( Hashtable params)
		throws ConsoleException
	   {
      // Chooses one branch from the selection keys in params, checked from most to least specific,
      // and returns a Vector of StatusTableBean rows; with no usable selection it returns an empty
      // Vector.
      LogUtilities.logEntry( this, "getDataFromESSNI( Hashtable params )", "" + params);

	  Vector data = new Vector( );
	  // This first bean is only filled in the enclosure and storage unit branches, which each
	  // return a single row; the resource branch replaces it with a fresh bean per component.
	  StatusTableBean dataEl = new StatusTableBean();

			String sunit			= null;;
			String enclosure		= null;;
			String resource			= null;;

			Random rand = new Random( );
      // All four keys are optional; a missing key yields null and decides which branch below runs.
      EssDomainID domainID = (EssDomainID) params.get( "STORAGECOMPLEXES");
			SUnitBean selectedStorageUnit = (SUnitBean)params.get( "STORAGEUNIT");
			EnclosureBean selectedEnclosure = (EnclosureBean)params.get( "ENCLOSURE" );
			ResourceBean selectedResource = (ResourceBean)params.get( "RESOURCE");
			
			/*
			 * RESOURCE table.
			 */							
            if (null != selectedResource) {			  
			    // Resource branch: lists every component of the selected type inside the selected
			    // enclosure. The domain stays null when no domain ID was passed and is handed to
			    // PropertiesUtilities as is.
			    NIESS				ess	= null;
  		        NIESSID 			essID = null;
  		        NIResourceID 		resID = null;
  		        EssDomain domain =null;
                if (domainID != null)
                { 
                  domain = getEssDomainManager().getDomain(domainID);               
                }   		        

				// The storage unit is dereferenced here without a check, so a resource selection
				// requires a storage unit in params as well.
				NIStorageFacilityID idUnit = (NIStorageFacilityID)selectedStorageUnit.getUnitID();
				// Both checks pass the error to LogUtilities.throwError before the enclosure
				// fields are used.
				if (null == selectedEnclosure) {
				    LogUtilities.log(this, "getDataFromESSNI", "THROW : null selectedEnclosure");
				    LogUtilities.throwError( this,
							 "getDataFromESSNI",
							     new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter") );
				}

				if (null == selectedEnclosure.getNumber() || null == selectedEnclosure.getEnclosureID() ) {
				    LogUtilities.log(this, "getDataFromESSNI", "THROW : null == selectedEnclosure.getNumber(  ) || null == selectedEnclosure.getEnclosureID(  )");
				    LogUtilities.throwError( this,
							 "getDataFromESSNI",
							     new ConsoleException( ConsoleConstants.FATAL_ERROR, "Received NULL parameter") );
				}

			    // Integer.parseInt throws NumberFormatException for a non-numeric enclosure
			    // number; the parsed value is only used in the log message below.
			    int encl = Integer.parseInt(selectedEnclosure.getNumber());
			    NIResourceID idEncl = selectedEnclosure.getEnclosureID();      
			    NIStorageEnclosure se = null;
				
				// The enclosure lookup is only used in the log message; the component lookups
				// below go by the enclosure serial number instead.
				try {
				    se =  PropertiesUtilities.getEnclosureFromID(domain, idUnit, idEncl);								
				} catch(ConsoleException e) {
				    LogUtilities.log(this, "getDataFromBackendSystem", "THROW EXCEPTION PropertiesUtilities.getEnclosureFromID " + e.getMessage(  ));
				    LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e ); 
				}

				// The enclosure ID is cast to NIFRUID, so its serial number serves as the key that
				// every component lookup below filters on.
				String enclosureId = ((NIFRUID)idEncl).getSerialNumber(  );

				LogUtilities.log(this, "getDataFromESSNI",
						 "START FOUNDING CRU FOR ENCLOSURE NO : " + encl +
						 "      SERIAL ( (NIFRUID) " + idEncl + " ).getSerialNumber(  ) = " +
							  enclosureId +
						 "      ENCLOSUREID = " + idEncl +
						"      ENCLOSURE = " + se );
               // The six resource checks are separate if statements over distinct names, so at
               // most one runs; an unknown resource name leaves the table empty.
               if( selectedResource.getResource().equals( "RAS_PROPERTIES_MAINTENANCE_BBU_NAME" ) )
               {   
			      try {					
					  Vector v = PropertiesUtilities.getBBUFromEnclosure(domain, idUnit,enclosureId); 
					  NIBatteryFRU bbu = null; 

					  // Each battery becomes one row; its location fills both identifier and
					  // location.
					  for( int i2= 0; i2 < v.size(); i2++ )	
					  {
						dataEl = new StatusTableBean();
						bbu = (NIBatteryFRU) v.get( i2 );	
						dataEl.setIdentifier(""+bbu.getLocation() );
						dataEl.setSerialNumber(""+bbu.getSerialNumber() );
						dataEl.setLocation( "" + bbu.getLocation() );
						// getNIFRUState returns a pair: s[0] is a resource key kept untranslated
						// so createCells can pick the icon, s[1] is a key translated here into the
						// status text.
						String[] s = PropertiesUtilities.getNIFRUState(bbu.getFRUState());
						dataEl.setID(bbu.getID() );
						dataEl.setState(s[0]);
						dataEl.setStatus( getConsoleResource().getString( s[1] ) );
						data.addElement( dataEl );
					  }

					  // Pads the battery table to two rows with default rows; for example one
					  // battery found gives 2-1 = 1 padding row, while two or more give none
					  // because the bound is then zero or negative.
					  for ( int i2 = 0; i2 < 2-v.size(  ); i2++ )	
					  {
						  data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
					  }
			      }	
			      catch (ConsoleException e ) {
					  LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
					  LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
			      }
			   }

               // Disk drives: one row per drive, using the disk serial number.
               if(selectedResource.getResource().equals( "RAS_PROPERTIES_MAINTENANCE_DDM_NAME" ) ) 
               {
			      try {
					  Vector v = PropertiesUtilities.getDDMSFromEnclosure(domain, idUnit, enclosureId); 

					  NIStorageDeviceFRU ddm = null; 

				  // Unlike the other component types, drive rows get no identifier, only location
				  // and serial number.
				  for( int i2= 0; i2 < v.size(); i2++ )
				  {
					dataEl = new StatusTableBean();
					ddm = (NIStorageDeviceFRU) v.get( i2);
					dataEl.setLocation(""+ddm.getLocation() );
					dataEl.setSerialNumber(""+ddm.getDiskSerialNumber());
					String[] s = PropertiesUtilities.getNIFRUState(ddm.getFRUState());
					dataEl.setID(ddm.getID() );
					dataEl.setState(s[0]);
					dataEl.setStatus( getConsoleResource().getString( s[1] ) );
					data.addElement( dataEl );
				  }

					  // Pads the drive table to sixteen rows; with 10 drives found, 16-10 = 6
					  // default rows are added.
					  for ( int i2 = 0; i2 < 16-v.size(  ); i2++ )
					  {
						  data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
					  }
			      }
			      catch (ConsoleException e ) {
					  LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
					  LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
			      }
			   }

			   // The same resource name yields different component types depending on whether
			   // enclosure number "0" is selected.
			   if(selectedResource.getResource().equals( "RAS_PROPERTIES_MAINTENANCE_PC_NAME" ) ) {
				  String enclosureNumber = selectedEnclosure.getNumber(  );
				  // A plain string compare, so "00" or " 0" count as non-server enclosures.
				  boolean isServerEnclosure = enclosureNumber.equals( "0" );

				  if ( isServerEnclosure ) {
				      try {	
					  // Server enclosure: lists the cards found by getPCFromEnclosure, taking the
					  // serial number from the component ID cast to NIFRUID.
					  Vector v = PropertiesUtilities.getPCFromEnclosure(domain, idUnit,enclosureId); 
					  NIIRCCardFRU pc = null; 

					  for( int i2= 0; i2 < v.size(); i2++ )
					  {
					    dataEl = new StatusTableBean();
					    pc = (NIIRCCardFRU)v.get( i2 );
					    dataEl.setIdentifier(""+pc.getLocation() );
					    dataEl.setLocation( "" + pc.getLocation() );
					    dataEl.setSerialNumber(""+ ( (NIFRUID) pc.getID(  )).getSerialNumber() );
						String[] s = PropertiesUtilities.getNIFRUState(pc.getFRUState());
						dataEl.setID(pc.getID() );
						dataEl.setState(s[0]);
						dataEl.setStatus( getConsoleResource().getString( s[1] ) );
					    data.addElement( dataEl );
					  }

					  // Pads to two rows, as for batteries.
					  for ( int i2 = 0; i2 < 2 - v.size(  ); i2++ )
					  {
						data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
					  }
				      }
				      catch ( ConsoleException e ) {
						  LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
						  LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
				      }
				  }
				  else {
					  try {
					  // Any other enclosure: lists the FCIC components found by
					  // getSBODFromEnclosure, also padded to two rows.
					  Vector v = PropertiesUtilities.getSBODFromEnclosure(domain, idUnit, enclosureId);
					  NIFCICFRU fcic = null;

					  for( int i2= 0; i2 < v.size(); i2++ )
					  {
						dataEl = new StatusTableBean();
						fcic = (NIFCICFRU)v.get( i2);
						dataEl.setIdentifier(""+ fcic.getLocation());		   
						dataEl.setLocation( "" + fcic.getLocation() );
						dataEl.setSerialNumber(""+ ( (NIFRUID) fcic.getID(  )).getSerialNumber() );
						String[] s = PropertiesUtilities.getNIFRUState(fcic.getFRUState());
						dataEl.setID(fcic.getID() );
						dataEl.setState(s[0]);
						dataEl.setStatus( getConsoleResource().getString( s[1] ) );
						data.addElement( dataEl );
					  }

					  for ( int i2 = 0; i2 < 2 - v.size(  ); i2++ )
					  {
						data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
					  }  
					  }
					  catch (ConsoleException e ) {
						  LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
						  LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
					  }
				  }
			   }

			   // Power supplies: one row each, serial number taken from the component ID, padded
			   // to two rows.
			   if(selectedResource.getResource().equals( "RAS_PROPERTIES_MAINTENANCE_PSF_NAME" ) ) {
				   try {
				   Vector v = PropertiesUtilities.getPSFSFromEnclosure(domain, idUnit, enclosureId);
					   NIPSFFRU psf = null;
			   for( int i2= 0; i2 < v.size(); i2++ )
				   {
				   dataEl = new StatusTableBean();
				   psf = (NIPSFFRU )v.get( i2 );
				   dataEl.setIdentifier(""+psf.getLocation());
				   dataEl.setLocation( "" + psf.getLocation() );
				   dataEl.setSerialNumber(""+ ( (NIFRUID) psf.getID(  )).getSerialNumber() );
					String[] s = PropertiesUtilities.getNIFRUState(psf.getFRUState());
					dataEl.setID(psf.getID() );
					dataEl.setState(s[0]);
					dataEl.setStatus( getConsoleResource().getString( s[1] ) );
				   data.addElement( dataEl );
				   }

				   for ( int i2 = 0; i2 < 2-v.size(  ); i2++ )
				   {
					   data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
				   }  
				   }
				   catch (ConsoleException e ) {
					   LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
					   LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
				   }
                }

				// Rear panel rows come from getRDPSFromEnclosure; the serial number is read from
				// the component itself rather than from its ID.
				if( selectedResource.getResource().equals( "RAS_PROPERTIES_MAINTENANCE_RDP_NAME")) {
				    /*
				     * RDP
				     */    	        
				    try {
				        Vector v = PropertiesUtilities.getRDPSFromEnclosure(domain, idUnit, enclosureId);
				        NIRearOpPanelFRU rdp = null;

				        for( int i2= 0; i2 < v.size(); i2++ )
					    {
						    dataEl = new StatusTableBean();
						    rdp = (NIRearOpPanelFRU)v.get( i2 );
						    dataEl.setIdentifier(""+ rdp.getLocation());
						    dataEl.setLocation( "" + rdp.getLocation() );
						    dataEl.setSerialNumber(""+ rdp.getSerialNumber() );

						    String[] s = PropertiesUtilities.getNIFRUState(rdp.getFRUState());
						    dataEl.setID(rdp.getID() );
						    dataEl.setState(s[0]);
						    dataEl.setStatus( getConsoleResource().getString( s[1] ) );
						    data.addElement( dataEl );
					    }

				        // Pads to a single row, so an empty result still shows one default row.
				        for ( int i2 = 0; i2 < 1 - v.size(  ); i2++ )
					    {
					        data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
					    }
			        }
				    catch ( ConsoleException e ) {
				        LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
						LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
				    }
				}	
            
			    // Front panel rows mirror the rear panel case: serial number from the component,
			    // padded to one row.
			    if( selectedResource.getResource().equals( "RAS_PROPERTIES_MAINTENANCE_FDP_NAME")) {
				    /*
				     * FDP
				     */
				    try {
				        Vector v = PropertiesUtilities.getFDPSFromEnclosure(domain, idUnit, enclosureId);
				        NIFrontOpPanelFRU fdp = null;

				        for( int i2= 0; i2 < v.size(); i2++ )
					    {
						    dataEl = new StatusTableBean();
						    fdp = (NIFrontOpPanelFRU)v.get(i2);
						    dataEl.setIdentifier(""+ fdp.getLocation());
						    dataEl.setLocation( "" + fdp.getLocation() );
						    dataEl.setSerialNumber(""+ fdp.getSerialNumber() );

						    String[] s = PropertiesUtilities.getNIFRUState(fdp.getFRUState());
						    dataEl.setID(fdp.getID() );
						    dataEl.setState(s[0]);
						    dataEl.setStatus( getConsoleResource().getString( s[1] ) );

					        data.addElement( dataEl );
					    }

				        for ( int i2 = 0; i2 < 1 - v.size(  ); i2++ )
					    {
					   	 data.addElement( PropertiesUtilities.getDefaultValues( getConsoleResource(  ) ) );
				       }
			        } 
                    catch ( ConsoleException e ) {
					  LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
					  LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
                    }
			    }
		     }			  
			 /*
			  * ENCLOSURE table.
			  */				 
			 else if (null != selectedEnclosure) {
			     // Enclosure branch: exactly one row describing the selected enclosure, built in
			     // the shared first bean.
			     NIESS				ess	= null;
			     NIESSID 			essID = null;
			     NIResourceID 		resID = null;
			     EssDomain domain =null;
                 if (domainID != null)
                 { 
                   domain = getEssDomainManager().getDomain(domainID);               
                 }   		        

				 // As in the resource branch, the storage unit must be present because its ID is
				 // read without a check.
				 NIStorageFacilityID idUnit = (NIStorageFacilityID) selectedStorageUnit.getUnitID();	
				 int encl = 0;
				 encl = Integer.parseInt(selectedEnclosure.getNumber() );
				 NIResourceID idEncl = selectedEnclosure.getEnclosureID();				   			
				 NIStorageEnclosure se = null;
			     try {	             
				     // Unlike the resource branch, the enclosure returned here is used directly,
				     // so its state, serial number and location fill the row.
				     se =  PropertiesUtilities.getEnclosureFromID(domain, idUnit,idEncl);								
					 String enclosureId  = ((NIFRUID)idEncl).getSerialNumber(  );	
					 String[] s = null;
					 s = PropertiesUtilities.getNIFRUState( se.getState());
					 // The identifier is the enclosure number as selected, not a value read from
					 // the enclosure.
					 dataEl.setIdentifier(selectedEnclosure.getNumber() ) ;;		   
					 dataEl.setSerialNumber(""+se.getSerialNumber());
					 dataEl.setLocation( "" + se.getLocation() );
					 dataEl.setID(idEncl );
					 dataEl.setState(s[0]);
					 dataEl.setStatus( getConsoleResource().getString( s[1] ) );
					 data.addElement( dataEl );				
			     }
			     catch ( ConsoleException e ) {
					 LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
					 LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
			     }
			 }
			 /*
			  * Server table.
			  *	
			  */
			 else if (null != selectedStorageUnit)  {
			     // Storage unit branch: searches the domain's storage facilities for the selected
			     // unit and yields at most one row; no row is added when the domain ID or the
			     // domain is null or the unit is not found.
			     try {			 	
					 NIStorageFacilityID idUnit = (NIStorageFacilityID) selectedStorageUnit.getUnitID();				   
					 NIStorageFacility unit = null;
					 ArrayList hwComponents = new ArrayList(); 
					 EssDomain domain =null;
					 List list = null;
					 if (domainID != null) {
					 domain = getEssDomainManager().getDomain(domainID);               
					 if (domain != null) {
					 // The second argument to getStorageFacilities is always true here.
					 list = EssDomainUtilities.getStorageFacilities(domain,true);									 					
					 NIResourceID selSUID = selectedStorageUnit.getUnitID();
					 if (list != null) {
					 // Stops at the first facility whose ID equals the selected unit ID.
					 for ( int i2 = 0; i2 < list.size(); i2++ )	{												
					 unit = (NIStorageFacility) list.get(i2);	

					 NIResourceID unitID = unit.getID();						
					 if (unitID.equals(selSUID) )
					 {
						break;
					 }
					 // Clearing unit after each mismatch means that if the loop ends without a
					 // match, unit is null and no row is added.
					 unit = null;
					 }
					 }

					  if (unit != null) {
					  // The identifier is set twice with the same name; the row ends with the unit
					  // name, the user name as location and the selected unit ID.
					  dataEl.setIdentifier(PropertiesUtilities.getSUName(unit));
					  dataEl.setID(idUnit);
					  String[] s = null;
					  // getStorageUnitState returns three entries: s[0] state key, s[1] status
					  // resource key, s[2] discovery status text, which only this branch fills.
					  s = PropertiesUtilities.getStorageUnitState(getConsoleResource(), domain, idUnit, unit); 
					  dataEl.setIdentifier(PropertiesUtilities.getSUName(unit));		   
					  dataEl.setLocation( unit.getUserName() );
					  dataEl.setID(idUnit);
					  dataEl.setState(s[0]);
					  dataEl.setStatus( getConsoleResource().getString( s[1] ) );	
					  dataEl.setDiscoveryStatus( s[2] );
					  data.addElement( dataEl );
					  }
					 }
					 }
			     } catch ( ConsoleException e ) {
					 LogUtilities.log(this, "getDataFromBackendSystem", "THROW " + e.getMessage(  ));
					 LogUtilities.throwError( this, "getDataFromBackendSystem( Hashtable params )", e );
			     }
			 }
			 else
			 if (null != domainID && domainID.getId() != -1)
			 {
                // Domain branch: runs only when no unit, enclosure or resource is selected and the
                // domain ID is not -1; the whole result Vector comes from
                // getConsoleStateAndStatus.
                EssDomain domain = getEssDomainManager().getDomain(domainID);
                data = PropertiesUtilities.getConsoleStateAndStatus(getConsoleResource(), domain);			    	
			 }
			 else {
			     /*
				  * Empty table.
				  */
			     LogUtilities.log(this, "getDataFromESSNI( Hashtable params )", "Empty table :   " + domainID +"  " + selectedStorageUnit +"  " + selectedEnclosure + "  " + selectedResource);
			 }

	LogUtilities.logExit( this, "getDataFromESSNI( Hashtable params )", "getDataFromESSNI( Hashtable params )" );

	// The returned Vector may hold default padding rows from getDefaultValues; createCells casts
	// every element to StatusTableBean.
	return data;
    }

  /**
   * Get resource ID for table entry.
   */
  public NIResourceID getResourceID( int row )
    throws ConsoleException {
	  // Reads back the bean that createCells or createRow stored as the row's id object and
	  // returns its resource ID.
	  StatusTableBean obj = null;

	  // Throws ClassCastException if the row's id object is not a StatusTableBean.
	  obj = (StatusTableBean) getIdObject( row );

    return obj.getID(  );
  }

  /**
   * Returns state as string.
   */
  public String getState( int row )
    throws ConsoleException {
	  String result = "";
	  EssTableStringCellInfo stringCell = null;

	  // Reads column 2, the state cell built in createCells, and returns its display text.
	  stringCell = (EssTableStringCellInfo)getValueAt( row, 2 );
	  result = stringCell.getValue();

    return result;
  }

  /**
   * Returns status as string.
   */
  public String getStatus( int row )
    throws ConsoleException {
      String result = "";
      EssTableStringCellInfo stringCell = null;

	  // Reads column 3, the status text cell.
	  stringCell = (EssTableStringCellInfo)getValueAt( row, 3 );
	  result = stringCell.getValue();

    return result;
  }

  /**
   * Private field with no reads or writes in this class.
   */
  private Object whateverESSNIObjectIsNeeded = null;

  public void configureTableModel( )
    throws ConsoleException
  {
    createColumns( );
  }

  public void createCells( Hashtable params )
    throws ConsoleException {
      // Rebuilds every row from the back end for the given parameters.
      LogUtilities.logEntry( this, "createCells( Hashtable params )", "" );

	  Vector modelDataRow = null;
	  StatusTableBean backDataEl = null;

      // Clearing first means a failed fetch below leaves the table empty rather than stale.
      removeAllRows( );

	  /*
       * Get table data from back-end system.
       */
       Vector retrievedData = getDataFromESSNI( params );
       EssTableStringCellInfo stringCell = null;
       EssTableStatusCellInfo statusCell = null;
	   String key = null;
       LogUtilities.log(this, "createCells( Hashtable params ) ",
			"No of Rows =" + retrievedData.size()  );
	
       // Each bean becomes a six-cell row in column order: identifier, serial number, state,
       // status, location, discovery status.
       for (int rowIndex=0; rowIndex < retrievedData.size ();rowIndex++) {           
		  modelDataRow = new Vector();
	      backDataEl = (StatusTableBean)retrievedData.elementAt( rowIndex );
		  stringCell = new EssTableStringCellInfo( backDataEl.getIdentifier( ) );
		  modelDataRow.addElement(stringCell);	
		  stringCell =new EssTableStringCellInfo(backDataEl.getSerialNumber() );
		  modelDataRow.addElement(stringCell);
		  // The state is compared against untranslated resource keys, as produced by
		  // getNIFRUState; the cell shows the translated text plus a matching icon, for example
		  // the key "RAS_MONITOR_SYSTEM_STATUS_ALERT" becomes the localized alert text with the
		  // red icon.
		  if(backDataEl.getState().equals("RAS_MONITOR_SYSTEM_STATUS_NORMAL")) {	
		      stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_NORMAL"));
			  stringCell.setIcon("com/ibm/psw/uil/nls/status_green2_16.gif","Test");			
		  }		 
		  else
          if(backDataEl.getState().equals("RAS_MONITOR_SYSTEM_STATUS_ALERT")) { 
		      stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ALERT"));
		      stringCell.setIcon("com/ibm/psw/uil/nls/status_red2_16.gif","Test");
		  } 
		  else 
          if(backDataEl.getState().equals("RAS_MONITOR_SYSTEM_STATUS_ATTENTION")) {
			  stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ATTENTION"));
			  stringCell.setIcon("com/ibm/psw/uil/nls/status_yellow2_16.gif","Test");
		  } 
		  else 
          if(backDataEl.getState().equals("CML_ESS_TABLE_STATUS_UNAVAILABLE")) {
		      stringCell = new EssTableStringCellInfo(getConsoleResource().getString("CML_ESS_TABLE_STATUS_UNAVAILABLE"));
			  stringCell.setIcon("com/ibm/psw/uil/nls/status_yellow4_16.gif","Test");
		  } 
		  else 
          if(backDataEl.getState().equals("RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY")) {
			  stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY"));
			  stringCell.setIcon("com/ibm/psw/uil/nls/status_yellow4_16.gif","Test");
          }
		  else
		  stringCell= new EssTableStringCellInfo("");
		  // Any unrecognized state key falls through to a blank cell with no icon.
		  modelDataRow.addElement(stringCell);
		  stringCell = new EssTableStringCellInfo(backDataEl.getStatus() );
		  modelDataRow.addElement(stringCell);
		  
		  // A new key is generated per row and attached to the location cell as its LOCATION link
		  // parameter.
		  key = generateKey();
		  stringCell = new EssTableStringCellInfo(backDataEl.getLocation() );
		  stringCell.addLinkParameter( "LOCATION", key );
 		  modelDataRow.addElement(stringCell);
		  stringCell =new EssTableStringCellInfo(backDataEl.getDiscoveryStatus() );
		  modelDataRow.addElement(stringCell);					
          LogUtilities.log(this, "createCells( Hashtable params )", 
		"Row no : " + rowIndex + 
		"     backDataEl.getID() = " + backDataEl.getID() +
		"     backDataEl.getIdentifier(  ) = " + backDataEl.getIdentifier() +
		"     backDataEl.getSerialNumber() = " + backDataEl.getSerialNumber() +
		"     backDataEl.getState(  ) = " + backDataEl.getState() +
		"     backDataEl.getStatus(  ) = " + backDataEl.getStatus() +
		"     backDataEl.getLocation(  ) = " + backDataEl.getLocation() +
		"     backDataEl.getDiscoveryStatus(  ) = " + backDataEl.getDiscoveryStatus());

		  // The bean is stored with the row, which is what getIdObject returns in getResourceID
		  // and modifyRow.
		  super.addRow(modelDataRow,backDataEl );
	   }

      LogUtilities.logExit( this, "createCells( Hashtable params )", "" );
   }


  public void createColumns( )
    throws ConsoleException {
	  // Builds the six column headings from localized resource keys; the order must match the
	  // cells added per row in createCells.
	  Vector columns = new Vector(  );
	  EssTableColumn column = null;
	  ConsoleResource consoleResource = getConsoleResource(  );

  	  /*
	   * Create column headings.
	   */

      column = new EssTableColumn( consoleResource.getString(  "RAS_PROPERTIES_GENERAL_IDENTIFIER" ) );
	  columns.addElement( column );
      column = new EssTableColumn( consoleResource.getString(  "RAS_PROPERTIES_GENERAL_SERIAL_NUMBER" ) );
	  columns.addElement( column );
	  // The two middle columns use a second constructor argument of 0, while location and
	  // discovery status pass true; the meaning of these arguments lies in EssTableColumn.
	  column = new EssTableColumn( consoleResource.getString(  "RAS_PROPERTIES_STATUS_STATUS" ), 0 );
	  columns.addElement( column );
	  column = new EssTableColumn( consoleResource.getString(  "RAS_PROPERTIES_STATUS_STATE" ), 0);
	  columns.addElement( column );
      column = new EssTableColumn( consoleResource.getString(  "RAS_PROPERTIES_GENERAL_LOCATION" ), true );
	  columns.addElement( column );
	  column = new EssTableColumn( consoleResource.getString(  "RAS_PROPERTIES_STATUS_HARVEST_DISCOVERY_STATUS_COLUMN" ), true);
	  columns.addElement( column );
	  super.setColumns( columns );
   }

  /**
   * Creates a new row in table model.
   *
   * PARMS:
   *
   * identifier - identifier / name
   * location	- location of resource
   * state 	 - state of resource
   * status - status of resource
   *
   * RETURNS:
   *
   * Result information (holding identifier).
   *
   */
  public String createRow( String identifier, String location, String state,String status  )
    throws ConsoleException {
    // Adds one row from the given values; only four cells are created, so location sits in column
    // 1 and the status cell in column 3.
    String result = "";

	StatusTableBean dataEl = new StatusTableBean();
	Vector row = new Vector();
	String key = generateKey();
	EssTableStringCellInfo stringCell = null;

	dataEl.setIdentifier( identifier );
	dataEl.setLocation(location);
	dataEl.setState(state);
	dataEl.setStatus(status);

	stringCell = new EssTableStringCellInfo( identifier );
	row.addElement( stringCell );

	stringCell = new EssTableStringCellInfo( location );
	row.addElement( stringCell );
 	stringCell=new EssTableStringCellInfo("");
	// Here state is matched against translated text, not resource keys as in createCells, so
	// callers must pass the localized string.
	if (state.equals( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_NORMAL" ) ))  
	{
        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_NORMAL"));
	    stringCell.setIcon("com/ibm/psw/uil/nls/status_green2_16.gif","Test");			
	} 
	else 
	if (state.equals( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_ALERT" ) ))
	{
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ALERT"));
	    stringCell.setIcon("com/ibm/psw/uil/nls/status_red2_16.gif","Test");
	}
	else 
	if (state.equals( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_ATTENTION" ) ) ) 
	{
		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ATTENTION"));
		stringCell.setIcon("com/ibm/psw/uil/nls/status_yellow2_16.gif","Test");
	}	
	else 
		if (state.equals( getConsoleResource().getString( "RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE" ) ))
		{
			stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_NOTAVAILABLE"));
			stringCell.setIcon("com/ibm/psw/uil/nls/status_red2_16.gif","Test");
		}
 	row.addElement( stringCell );

	// Column 3 gets a status cell type rather than a string cell, unlike rows built by
	// createCells.
	EssTableStatusCellInfo statusCell = new EssTableStatusCellInfo( status, null  );
	row.addElement( statusCell );

	// The row is registered under a freshly generated key together with its bean.
	addRow( row, dataEl, key );

	// Returns a description such as "identifier = Unit 1".
	result = result + "identifier = " + identifier;

    return result;
  }

  /**
   * Deletes rows from table.
   *
   * PARMS:
   *
   * rows - rows to be deleted.
   *
   * RETURNS:
   *
   * Result information (rows).
   *
   */
  public String deleteRows( int[] rows )
  {
    // Row indexes are removed from the end of the array toward the start.
    String result = "";

	  /*
	   * Walk backwards to avoid
	   * renumbering issues.
	   */

      for ( int rowIndex = (rows.length - 1); rowIndex >= 0; --rowIndex )
	  {
	    // With rows {1, 3} in ascending order, removing 3 first leaves row 1 in place; removing 1
	    // first would shift the old row 3 to index 2. The result lists the removed indexes, here "
	    // 3 1".
	    removeRow( rows[rowIndex] );
	    result = result + " " + rows[rowIndex];
	  }

	return result;
  }

  /**
   * Modify row in table model.
   *
   * PARMS:
   *
   * row - row to modify
   * state - new state
   * status - new status
   *
   * RETURNS:
   *
   * Result information (state).
   *
   */
  public String modifyResourceRow( int row, String state, String status)
    throws ConsoleException {
    String result = "";
 	StatusTableBean objId = null;

	EssTableStringCellInfo stringCell = null;
	// Starts with a plain cell holding the raw state, kept when the state matches none of the
	// three translated values below.
	stringCell =new EssTableStringCellInfo(state);
	if(state.equals(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_NORMAL"))) {	
	    stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_NORMAL"));
		stringCell.setIcon("com/ibm/psw/uil/nls/status_green2_16.gif","Test");			
	}		 
	else
	    if(state.equals(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ALERT"))) { 
	   		stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ALERT"));
	   		stringCell.setIcon("com/ibm/psw/uil/nls/status_red2_16.gif","Test");
	    } 
	    else 
	        if(state.equals(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ATTENTION"))) {
	  	        stringCell = new EssTableStringCellInfo(getConsoleResource().getString("RAS_MONITOR_SYSTEM_STATUS_ATTENTION"));
		        stringCell.setIcon("com/ibm/psw/uil/nls/status_yellow2_16.gif","Test");
	        }

    // Replaces the state cell in column 2 and the status cell in column 3; other columns and the
    // stored bean are left as they were.
    setValueAt(stringCell, row, 2);
	stringCell =new EssTableStringCellInfo(status);
	setValueAt(stringCell, row, 3  );
	result = result + state;

    return result;
  }

  public String modifyRow( int row, String identifier, String location, String state, String status )
    throws ConsoleException {
    // Updates the stored bean and the cells of columns 0 to 3 in place, then returns the
    // identifier.
    String result = "";
	String key = null;
 	StatusTableBean objId = null;

	EssTableStringCellInfo stringCell = null;

	key = generateKey();

	// Throws ClassCastException if the row's id object is not a StatusTableBean.
	objId = (StatusTableBean) getIdObject( row );
	objId.setIdentifier(identifier);
	objId.setLocation(location);
	objId.setState(state);
	objId.setStatus(status);

	// Existing cell objects are changed and written back, so any icon or link already on them is
	// kept.
	stringCell =(EssTableStringCellInfo) getValueAt(row, 0);
	stringCell.setValue( identifier);
	setValueAt(stringCell, row, 0  );

	stringCell =(EssTableStringCellInfo) getValueAt(row, 1);
	stringCell.setValue( location );
	setValueAt(stringCell, row, 1  );

	stringCell =(EssTableStringCellInfo) getValueAt(row, 2);
	// Only the icon of column 2 changes: state "1" gives green, any other value red; the cell text
	// itself is not updated.
	if(state.equals("1")) {
	    stringCell.setIcon("com/ibm/psw/uil/nls/status_green2_16.gif","Test");
	} else {
	 	stringCell.setIcon("com/ibm/psw/uil/nls/status_red2_16.gif","Test");
	}
	setValueAt(stringCell, row, 2  );

	stringCell =(EssTableStringCellInfo) getValueAt(row, 3);
	stringCell.setValue( status );
	setValueAt(stringCell, row, 3  );

    result = result + identifier;

    return result;
   }

  /**
   * Modify row in table model.
   *
   * PARMS:
   *
   * row - row to modify
   * state - new state
   *
   * RETURNS:
   *
   * Result information (state).
   *
   */
  public String modifyState( int row, String state)
    throws ConsoleException {
    // Returns the new state text.
    String result = "";

	EssTableStringCellInfo stringCell = null;

	// Replaces column 2 with a plain text cell and no icon.
	stringCell = new EssTableStringCellInfo( state );

    setValueAt( stringCell, row, 2 );

    result = result + state;

    return result;
  }

   public synchronized void populate( Hashtable params ) throws ConsoleException
   {
     // Selection is captured before the rebuild because createCells removes all rows, and restored
     // by ID afterwards.
     Comparable[] ids = returnSelectedIDs();

     // Parameters are stored before the rebuild so populateByEvents can repeat this query even if
     // createCells then fails.
     setParams( params );
     createCells( params );
     // Only IDs still present in the rebuilt table can be reselected.
     restoreSelectedIDs( ids );
   }

   protected void setParams( Hashtable params )
   {
      m_params = params;
   }

   /**
    * Last parameter table passed to populate; null until populate has been called.
    */
   private Hashtable m_params = null;

   protected Hashtable getParams( )
   {
      return m_params;
   }

   public void populateByEvents( ) throws ConsoleException, MultipleConsoleExceptions
   {
      // Repeats the last populate call; if populate was never called, null parameters are passed
      // on to createCells.
      populate( getParams() );
   }

	ConsoleResource cs = null;

}
