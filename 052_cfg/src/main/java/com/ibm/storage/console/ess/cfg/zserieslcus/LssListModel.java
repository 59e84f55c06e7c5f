package com.ibm.storage.console.ess.cfg.zserieslcus;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.ess.cfg.openvolumes.NoneSelectedBean;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.ess.gui.EssListModel;
import com.ibm.storage.console.ess.util.EssUtilities;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.console.util.PsUtilities;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSChangedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSCreatedEventListener;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NILSSDeletedEventListener;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.results.NIConfigQueryResult;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDeviceType;
import com.ibm.storage.ess.ni.services.NIEventService;
import com.ibm.storage.ess.ni.services.NILogicalConfigurationService;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**  
 * This list model manages a List of LSS in an ESS.
 *
 * <p> See the JDoc comments for the populate method.
 */
public class LssListModel extends EssListModel
{
    //================================================
    //  Member variables
    //================================================
	private LssChangedEventListener lssChangedEventListener;
	private LssCreatedEventListener lssCreatedEventListener;
	private LssDeletedEventListener lssDeletedEventListener;
	
	/** [Type: NIDeviceType]
	  The NIDeviceType of the LSSs in the list.
	**/
	private NIDeviceType deviceType;
	
	/** [Type: NIESSID] **/
	private NIESSID essId;


       /**Property [Type: boolean] 
                  Indicates if an entry should be provided in the list to represent a selection of none
       */
      private boolean displayNoneSelectedEntry;

      private String threadListenerName;

  //================================================
  //  Constructors
  //================================================
  /**
    <pre>
    Constructs a new instance.
    </pre>
    @param  valEssDomainManager  [Type:EssDomainManager]
            The EssDomainManager.
    @param  valConsoleResource  [Type:ConsoleResource]

   **/
   public LssListModel( EssDomainManager valEssDomainManager,
                        ConsoleResource valConsoleResource
                      )
      throws ConsoleException
   {
      super( valEssDomainManager );

      LogUtilities.logEntry( this, "LssListModel(EssDomainManager, ConsoleResource)", "" );

         // The console resource must be set before populate, because setDeviceType and
         // NoneSelectedBean read it.
         setConsoleResource( valConsoleResource );

      LogUtilities.logExit( this, "LssListModel(EssDomainManager, ConsoleResource)", "" );
   }


    /*** Bean Setter Methods ***/

    /*** Setter for bean property (boolean) displayNoneSelectedEntry ***/
    public void setDisplayNoneSelectedEntry ( boolean b )
    {
       displayNoneSelectedEntry = b;
    } 

    /*** Getter for bean property (boolean) displayNoneSelectedEntry ***/
    public boolean isDisplayNoneSelectedEntry ( )
    {
       return displayNoneSelectedEntry;
    } 



   //=====================================================
   // Public methods      
   //=====================================================
   /**
     <pre>
     Used to populate the list with a list of LSS objects that 
     have a given device type.
     </pre>
     @param  newEssID  [Type: NIESSID]
             The NIESSID of the ESS for which to populate the list.
     @param  newDeviceType  [Type: NIDeviceType]
             The NIDeviceType that all LSSs in the list should have, null means do
             not filter the list and include all LSS's
     @throws ConsoleException
            if an exception occurs
      </pre>
     **/
   public void populate( NIESSID  newEssID,
                         NIDeviceType newDeviceType
                       )
      throws ConsoleException
   {
      LogUtilities.logEntry( this, "populate(NIESSID, NIDeviceType)", ""+
                             ((null ==  newEssID)      ? "null" : newEssID.toString())  + ", "+
                             ((null ==  newDeviceType) ? "null" : newDeviceType.toString() )
                           );

         // Assume a new event listener will be required.
         boolean needsEventListener = true;

         // The selection is read before removeAllElements clears the list, so it can be put back
         // at 192 once the elements are rebuilt. It is restored only when an ESS ID is set;
         // otherwise it is dropped.
         Comparable[] tmpSelectedIds = getSelectedIds();

         // Delete all current elements
         removeAllElements();

         // ess id has been set before
         if ( ( null != getEssId() ) && ( null != newEssID ) )
         {
             // Check if the new device type is the same as the
             // old one.

             // Verify if the device type changed.
             boolean deviceTypesAreTheSame = compareDeviceTypes( newDeviceType, getDeviceType() );
            
             // If the ESS ID and device type haven't changed, then the list doesn't
             // have to change, therefore, no need to re-register for new LSSs.
             if ( ( 0 == newEssID.compareTo( getEssId() ) ) &&
                  ( deviceTypesAreTheSame )
                )
             {
                 // No need to re-register for new LSS events like LSS created.
                 needsEventListener = false;
             }
             else
             {
                 // Remove the existing event listener because the new event listener has
                 // different search criteria.
                 removeEventListener();
             }
         } // ess id has been set

         // Save the essID and deviceType .
         setEssId( newEssID );
         // Both values are saved before the list is rebuilt, because createElements and the three
         // listeners read them through the getters. They are set only after removeEventListener
         // has run, since that call looks up the event service by the ESS ID that is still stored.
         setDeviceType( newDeviceType );

	 // The "None Selected" entry is added before createElements runs, so it comes ahead of every
	 // LSS entry.
	 if ( isDisplayNoneSelectedEntry() )
         {
	     // Add the "None Selected" item to the list.
            NoneSelectedBean lssNoneSelected = null;
            
            if ( getEssId() != null )
            {
                lssNoneSelected = new NoneSelectedBean( getConsoleResource(), getEssId() );
            }
            else
            {
               // No ESS set: use an empty NIESSID.
               lssNoneSelected = new  NoneSelectedBean(getConsoleResource(), new NIESSID("") );
            }
            addElement( lssNoneSelected.toString(), lssNoneSelected.getLssId() );
         }

          // if essid is null the list stays empty
          if ( null != getEssId() )
          {
             // Without an ESS ID no query is made, so the list holds at most the "None Selected"
             // entry.
             createElements();
             setSelectedIds( tmpSelectedIds );
             if ( needsEventListener )
             {
                addEventListener();
             }

          }


    LogUtilities.logExit( this, "populate(NIESSID, NIDeviceType)", ""+
 			  ((null ==  newEssID)      ? "null" : newEssID.toString())  + ", "+
                          ((null ==  newDeviceType) ? "null" : newDeviceType.toString() )
                        );
   } // populate(NIESSID, NIDeviceType)


   /**
     <pre>
     Used to remove the LSS event listeners from the
     EventService attached to the ESS.
     </pre>
     @throws ConsoleException
             If unable to call removeEventListener on NIEventService.
      </pre>
    **/
   public void removeEventListener()
      throws ConsoleException
   {
      LogUtilities.logEntry( this, "removeEventListener()", "" );

      try
      {
         LogUtilities.log( this, "removeEventListener",
                           "calling NIEventService.removeListener ..." );

         // Get the NIEventService
         NIEventService eventService = getEventService();
         // When no event service is found, because no ESS is set or its services are not
         // registered, nothing is removed and no error is raised.
         if ( null != eventService )
         {
            // Only the created and deleted listeners are removed, matching the pair that
            // addEventListener registers.
            eventService.removeListener( getLssCreatedEventListener() );
            eventService.removeListener( getLssDeletedEventListener() );
         }

         LogUtilities.log( this, "removeEventListener",
                           "executed NIEventService.removeListener" );

      }
      catch( NIServerException exc )
      {
         // A server failure is passed on to the caller as a ConsoleException.
         LogUtilities.throwError( this, "removeEventListener",
                                  EssUtilities.
                                  createConsoleExceptionfromNIServerException( exc )
                                );
      }

   LogUtilities.logExit( this, "removeEventListener()", "" );
   } // removeEventListener()
   //----------------------------------------------------


   //=====================================================
   // Protected methods
   //=====================================================

   /**
     <pre>
     Obtains the NIEventService object, or null if no ESS is set or it is not registered.
     </pre>
     @return NIEventService
     **/
   protected NIEventService getEventService()
   {
      // null is returned when no ESS ID is set or getNIServices returns null, and callers must
      // check for it.
      NIEventService service = null;

      if ( null != getEssId() )
      {
         NIServices niServices = getEssDomainManager().getNIServices
                                 ( getEssId() );
         if ( null != niServices )
         {
            service = niServices.getEventService();
         }
      }

   return service;
   } // getEventService()




   /**
     <pre>
     Obtains the NILogicalConfigurationService object, or null if no ESS is set
     or it is not registered.
     </pre>
     @return NILogicalConfigurationService
     **/
   protected NILogicalConfigurationService getLogicalConfiguration()
   {
      // null is returned when no ESS ID is set or getNIServices returns null. createElements then
      // leaves the list without LSS entries.
      NILogicalConfigurationService service = null;
      NIServices tmpServices   = null;

      if ( null != getEssId() )
      {
         tmpServices = getEssDomainManager().getNIServices(getEssId());
         if ( null != tmpServices )
         {
            service = tmpServices.getLogicalConfigurationService();
         }
      }
   return service;
   } // getLogicalConfiguration()




   //=====================================================
   //  Data Accessors
   //=====================================================
   /**
    <pre>
    Used to set the NIDeviceType of the LSSs in this list.
    </pre>
    @param  valDeviceType  [Type: NIDeviceType]
            See the description given above for the data member.
    **/
   private void setDeviceType ( NIDeviceType valDeviceType ) 
   {
      deviceType = valDeviceType;

      String debugValue = new String("");
      // A label is looked up only for a non-null device type, which needs the console resource set
      // in the constructor. A null type is logged as "null".
      if ( null != valDeviceType )
      {
         debugValue = getConsoleResource().getString(
                                           EssUtilities.getNIOptionLabelKey( valDeviceType ) );
      }
      LogUtilities.log( this, "setDeviceType(NIDeviceType)",
                        ((null ==  valDeviceType) ? "null" : debugValue ) );
   } // setDeviceType(NIDeviceType)

   /**
    <pre>
    Used to retrieve the NIDeviceType of the LSSs in
    this list.
    </pre>
    @return  [Type: NIDeviceType]
             see the description given above for the data member.
    **/
   private NIDeviceType getDeviceType()
   {
   return deviceType;
   } // getDeviceType()
   //----------------------------------------------------

   /**
    <pre>
    Used to set the NIESSID of the ESS from which this list gets its
    LSSs.
    </pre>
    @param  valEssId  [Type: NIESSID]
            See the description given above for the data member.
    **/
   private void setEssId (  NIESSID valEssId  ) 
   {
      essId = valEssId;
      LogUtilities.log( this, "setEssID(NIESSID)",
                        ((null ==  valEssId) ? "null" : valEssId.toString() ) );
   } // setEssId(NIESSID)
   /**
    <pre>
    Used to retrieve the NIESSID of the ESS from which
    this list gets its LSSs.
    </pre>
    @return  [Type: NIESSID]
             See the description given above for the data member.
    **/
   private NIESSID getEssId()
   {
   return essId;
   } // getEssID()
   //----------------------------------------------------



   private LssChangedEventListener getLssChangedEventListener()
   {
   if ( null == this.lssChangedEventListener )
   {
      this.lssChangedEventListener = new LssChangedEventListener();
   }
   return this.lssChangedEventListener;
   }

   /**
    * The listener is built once and then reused. This means addEventListener and
    * removeEventListener pass the same instance, so the removal refers to the listener that was
    * registered.
    */
   private LssCreatedEventListener getLssCreatedEventListener()
   {
   if ( null == this.lssCreatedEventListener )
   {
      this.lssCreatedEventListener = new LssCreatedEventListener();
   }
   return this.lssCreatedEventListener;
   }


   private LssDeletedEventListener getLssDeletedEventListener()
   {
   if ( null == this.lssDeletedEventListener )
   {
      this.lssDeletedEventListener = new LssDeletedEventListener();
   }
   return this.lssDeletedEventListener;
   }

   //----------------------------------------------------

   /**
    <pre>
    Used to add the LSS event listeners to receive
    notice of LSS created and deleted events for the ESS.
    </pre>
    @throws ConsoleException
             If unable to call addEventListener on NIEventService.
    **/
   private void addEventListener()
       throws ConsoleException
   {
       LogUtilities.logEntry( this, "addEventListener()", "" );
       try
       {
           LogUtilities.log( this, "addEventListener",
                             "calling NIEventService.addListener ..." );
           // Get the NIEventService
           NIEventService eventService = getEventService();
           // When no event service is available, no listener is registered and no error is raised.
           if ( null != eventService )
           {
               eventService.addListener( getLssCreatedEventListener() );
               eventService.addListener( getLssDeletedEventListener() );
           }
           LogUtilities.log( this, "addEventListener",
                             "executed NIEventService.addListener" );
       }
       catch( NIServerException exc )
       {
           // If we were not able to add a listener ...
           LogUtilities.throwError( this, "addEventListener",
                                    EssUtilities.
                                    createConsoleExceptionfromNIServerException( exc ) );
       }
       LogUtilities.logExit( this, "addEventListener()", "" );
       
   }
   //----------------------------------------------------

   /**
    <pre>
    Compares two device types to see if they are positively equal.
    Device Types can be of classes NIxxxxxxDeviceType and therefore be
    sub-classes of NIDeviceType or they can BOTH be NIDeviceType as default
    ( any is OK ) instances.
    </pre>
    @param deviceType1  [Type: NIDeviceType]
    @param deviceType2  [Type: NIDeviceType]
    @return  [Type: boolean]  true if they match, false otherwise
    **/
    private boolean compareDeviceTypes( NIDeviceType deviceType1,
                                        NIDeviceType deviceType2 )
    {
        boolean compareResult      = false;

        // Check if first device type is null.
        if ( null == deviceType1 )
        {
            // First device type is null. 
            // Check if the second one is also null.
            if ( null == deviceType2 )
            {
                // Both are null, so they are the same
                compareResult      = true;
            }
            else
            {
                // Device type 1 is null, and device type 2 isn't null.
                // They are not the same.
                compareResult      = false;
            }
        }
        // Device type 1 is not null,
        // check to see if device type 2 is null.
        else if ( null == deviceType2 )
        {
            // first device type is not null, and device
            // type 2 is null, they are not the same.
            compareResult      = false;
        }
        else
        {
            // None of the device types are null.
            // Check the class instance of device type 1 and
            // see if they match
            compareResult      = deviceType1.getClass( ).equals( deviceType2.getClass( ) );
        }
        
        return compareResult;
    }
    //----------------------------------------------------

   //=====================================================
   //  Local methods
   //=====================================================

   /**
    <pre>
    Used to create the set of ListElements when first populating
    this list or when rebuilding the list.
    Method calls NILogicalConfigurationService.getLogicalSubsystems
    to get the list of LSS objects.
    </pre>
    @throws ConsoleException
            if the query is not successful
            if the query raises an NIServerException.
    **/
   private void createElements()
      throws ConsoleException
   {
      LogUtilities.logEntry( this, "createElements()", "" );

      java.util.Vector lssList = new java.util.Vector(); 
      com.ibm.storage.ess.ni.application.resource.NILSS lss = null;
      NILSSID lssId = null;
      String lssNumberString = null;
      NIConfigQueryResult result = null;

      try
      {
         LogUtilities.log( this, "createElements",
                        "calling NILogicalConfigurationService.getLogicalSubsystems ..." );

            NILogicalConfigurationService niLConf = getLogicalConfiguration();
            if ( null != niLConf )
            {
               // A null device type means no filtering, so the query without a device type returns
               // every LSS of the ESS.
               if ( null == getDeviceType() )
               {
                  result = niLConf.getLogicalSubsystems( getEssId() );
               }
               else
               {
                  result = niLConf.getLogicalSubsystems( getEssId(), getDeviceType() );
               }
            }

            LogUtilities.log( this, "createElements",
                              "executed NILogicalConfigurationService.getLogicalSubsystems" );

            // result stays null when no logical configuration service is found. In that case the
            // list gets no LSS entries and no error is raised.
            if ( null != result && result.isSuccessful() )
            {
               java.util.List listFromDomain = result.getResourceList();
               if (null != listFromDomain)
               {
                  java.util.Vector numbers       = new java.util.Vector();
                  int i;
                  for ( i=0; i<listFromDomain.size(); i++)
                  {
                     NILSS tempLss =(NILSS)listFromDomain.get(i);
                     NILSSID tempID = (NILSSID)tempLss.getID();
                     numbers.addElement(new Integer(tempID.getLSSNumber()));
                  }

                  // sort the LSSs by their LSS number
                  List sortedList = EssUtilities.sortByNumberProperty
                                                     (numbers,
                                                      listFromDomain,
                                                      true );  //ascending order

                  Iterator it = sortedList.iterator();
                  while (it.hasNext())
                  {
                     lssList.addElement(it.next());
                  }
               } // null != listFromDomain
            } // null != result && result.isSuccessful())
            else if ( null != result && ! result.isSuccessful() )
            {
               // There is not going to be an exception if there is no LogicalConfiguration,
               // therefore, we have to throw a Console Exception ourself.
               LogUtilities.throwError( this, "createElements",
                                       new ConsoleException("") );
            }

      }
      catch( NIServerException exc )
      {
         LogUtilities.throwError( this, "createElements",
                                  EssUtilities.
                                  createConsoleExceptionfromNIServerException( exc ) );
      }

            // Elements are added only after the query is complete and sorted. If the query fails,
            // lssList stays empty and no LSS entry is added.
            for ( int lssListIndex=0; lssListIndex<lssList.size(); lssListIndex++ )
            {
               lss = (NILSS) lssList.elementAt(lssListIndex);
               lssId = (NILSSID) lss.getID();
               // The label is the LSS number as two hex digits; for example, LSS number 18 is
               // shown as "12".
               lssNumberString = PsUtilities.intToHexString(lssId.getLSSNumber(), 2);
               // FIXME -- external resource (I18N)
               addElement( lssNumberString , lssId );  // external name is just the lss number
            } // for (lssList)

      LogUtilities.logExit( this, "createElements()", "" );
   } // createElements()
    //----------------------------------------------------
   //=====================================================
   //  Inner classes
   //=====================================================
   /**
     <pre>
     This class is the <code>NILSSChangedEventListener</code>
     object for this list.
     </pre>
     **/
   private class LssChangedEventListener
         implements NILSSChangedEventListener
   {
      /**
        <pre>
        This defines what should happen when this listener 
        receives a NILSSChangedEvent.  If the ID or number of any LSS
        in the ESS for which this list is populating has changed, 
        the appropriate changes are done within
        the list, i.e. the old LSSID is removed and the
        new one is added to the list.
        <p>
        If the lss is not one for which this list should receive events
        (see the populate method of the list), then the receipt of this
        event should be ignored.
        </pre>
        @param event
               The received event
         **/
      public void process(NIEvent event )
      {
         LogUtilities.logEntry( this, "process(NIEvent)", "" );

            // The event is assumed to be an NILSSChangedEvent; any other event type fails this
            // cast.
            NILSSChangedEvent castEvent = (NILSSChangedEvent) event;
            NILSS oldLss = castEvent.getOldResource();
            NILSSID oldId = (NILSSID) oldLss.getID();
            NIESSID essId = oldId.getESS();
	    LogUtilities.log (this, "ssid   of the changed  LSS =>> ", " "+oldLss.getSSID()+"/ "+((NILSSID)oldLss.getID()).getLSSNumber()   );


            // If this LSS's ESS does not match this list's ESS, ignore the event.
            if ( ( 0 == essId.compareTo( getEssId() )) &&
                 ( (null == getDeviceType() ) ||
                   compareDeviceTypes( oldLss.getDeviceType(), getDeviceType() ) )
               )
            {
               NILSS newLss = castEvent.getNewResource();
               NILSSID newId = (NILSSID) newLss.getID();

               // If the LSS ID or number changed ....
               if ( (0!=oldId.compareTo(newId)) ||
                    oldId.getLSSNumber() != newId.getLSSNumber()
                  )
               {
                  // remove old from list
                  removeElementById( oldId );

                  // A changed LSS is appended at the end of the list, not inserted by LSS number
                  // as LssCreatedEventListener does.
                  addElement(PsUtilities.intToHexString(newId.getLSSNumber(), 2),
                             newId );
               }
            }

         LogUtilities.logExit( this, "process(NIEvent)", "" );
      } // process (NIEvent)
   } // class LssChangedEventListener
   //-----------------------------------------------------------


   /**
     <pre>
     This class is the <code>NILSSCreatedEventListener</code>
     object for this list.
     </pre>
   **/
   private class LssCreatedEventListener
      implements NILSSCreatedEventListener
   {
      /**
        <pre>
        This defines what should happen when this listener
        receives a NILSSCreatedEvent.  If a LSS for the
        ESS for which this list is populating has been created
        with the device type of the list,
        then the LSSID is inserted in the proper position
        according to LSS number in the list.
        <p>
        If the lss is not one for which this list should receive events
        (see the populate method of the list), then the receipt of this
        event should be ignored.
        </pre>
      @param event
             The received event
      **/
      public void process( NIEvent event )
      {
         LogUtilities.logEntry( this, "process(NIEvent)", "" );

         NILSSCreatedEvent castEvent = (NILSSCreatedEvent) event;
         NILSS lss = castEvent.getResourceID();
         NILSSID lssId = (NILSSID) lss.getID();
         NIESSID essId = lssId.getESS();

	 LogUtilities.log (this, "ssid   of the created LSS =>> ", " "+lss.getSSID()+"/ "+((NILSSID)lss.getID()).getLSSNumber()   );

         // If this lss is created for THIS list's essId (see populate)
         if ( ( 0 == essId.compareTo( getEssId() ) ) &&
              ( (null == getDeviceType() ) ||
                compareDeviceTypes( lss.getDeviceType(), getDeviceType() ) )
            )
         {
             
            // find out where to put it.
               boolean hasBeenEntered = false;

               Integer lssInstanceObject = new Integer( lssId.getLSSNumber() );
               int lssInstance = lssInstanceObject.intValue();

            // iterate list and insert before the first LSS with a higher number
            for (int curPos=0;curPos<getSize(); curPos++)
               {
                  NILSSID currentId = (NILSSID) getIdObjectAt( curPos );
                  int valueFromList = currentId.getLSSNumber();
                  // The first entry with a higher number marks the insert position.
                  if (lssInstance < valueFromList)
                  {
                     String lssNumberString = PsUtilities.intToHexString(lssInstance, 2);
                     try
                     {
                        // This keeps the list in ascending LSS-number order, which relies on
                        // createElements having sorted it. For example, with 01, 03 and 07 listed,
                        // a new LSS 05 goes in at index 2, just before 07. Because the test is a
                        // strict "less than", a new LSS goes after any entries that have the same
                        // number.
                        insertElementAt( lssNumberString, lssId, curPos );
                        hasBeenEntered = true; //ListElement is added to array, job is done !
                     }
                     catch (ConsoleException exc )
                     {
                         LogUtilities.logError( this, "process( NIEvent event )", exc );
                     }

                     break;
                  }

               }
            // An LSS is also appended here when insertElementAt at 721 failed. That failure is
            // only logged, and the break leaves hasBeenEntered false, so the new LSS ends up at
            // the end of the list.
            if ( !hasBeenEntered ) //not inserted (no LSS with a higher number found), append.
               {
              String lssNumberString = PsUtilities.intToHexString(lssInstance, 2);
                  addElement( lssNumberString, lssId );
               } //append
         }

         LogUtilities.logExit( this, "process(NIEvent)", "" );
      } // process (NIEvent)
   }// LssCreatedEventListener
   //-----------------------------------------------------------

   /**
     <pre>
     This class is the <code>NILSSDeletedEventListener</code>
     object for this list.
     </pre>
     **/
   private class LssDeletedEventListener
         implements NILSSDeletedEventListener
   {
      /**
        <pre>
        This defines what should happen when this listener 
        receives a NILSSDeletedEvent.  If a LSS for the
        ESS for which this list is populating has been deleted,
        then simply remove that LSS from within the list.
        <p>
        If the lss is not one for which this list should receive events
        (see the populate method of the list), then the receipt of this
        event should be ignored.
        </pre>
        @param event
               The received event
         **/
      public void process( NIEvent event )
      {
         LogUtilities.logEntry( this, "process(NIEvent)", "" );

            NILSSDeletedEvent castEvent = (NILSSDeletedEvent) event;
            NILSS lss = castEvent.getResourceID();
            NILSSID lssId = (NILSSID) lss.getID();
            NIESSID essId = lssId.getESS();

            // If this ESS ID does not equal this list's NIESSID, done.
            if ( ( 0 == essId.compareTo( getEssId() ) ) &&
                 ( (null == getDeviceType() ) ||
                   compareDeviceTypes( lss.getDeviceType(), getDeviceType() ) )
               )
            {
            // remove LSS from List
            removeElementById(lssId);
            }

         LogUtilities.logExit( this, "process(NIEvent)", "" );
      } // process (NIEvent)
   } // LssDeletedEventListener
   //-----------------------------------------------------------


    public String getThreadListenerName()
    {
        return this.threadListenerName;
    }

    public void setThreadListenerName(String tname)
    {
        this.threadListenerName = tname;
    }


} // class
