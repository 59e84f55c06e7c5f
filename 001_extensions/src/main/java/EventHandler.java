import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.NIEventListener;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

//Function : - Queue up the events receiving from IBM ESS s/w NI.
//               - Send the events to get processed.

public class EventHandler implements NIEventListener {
    static {
	// Loads the native code behind _process. If the library cannot be found, class initialisation
	// fails and no EventHandler can be created.
	System.loadLibrary("EventHandler");
    }

    int cConnectionPool;
    int cDutyCycle;
    /**
     * Written by initiateShutdown on the caller's thread and read by the event thread, so it must
     * stay volatile for the stop request to be seen.
     */
    private volatile boolean running;
    EventProcessThread eventThread;
    /**
     * Upper bound on eventWaitingList. At this size new events are dropped, and after a quiet
     * interval the whole batch is replaced by one lost event.
     */
    static final int EVENT_CAP_NUM = 1000;
    /**
     * Total FlashCopy relationships allowed in the waiting list before further FlashCopy events
     * are dropped. The cap trips only when the sum exceeds this value.
     */
    static final int FLASHCOPY_RELATIONSHIP_CAP_NUM = 2000;
    
    // This is the private class EventProcessThread which is executed
    // a separate thread.  
    //
    // Function : - Check EventWaitingList to see if there are new events
    //                coming in.
    //
    private class EventProcessThread extends Thread {

	// The eventWaitingList saves the events received that should
	// to be processed.
	private Vector eventWaitingList = new Vector();
	// _newComingEventNum counts the number of new coming events
	// between EventProcessThread dies down and wakes up.
	private int _newComingEventNum = 0;
	// _totalRelNum counts the total number of FlashCopyRelationship
	// in eventWaitingList.
	private int _totalRelNum = 0;
	// _flashCopyEventCapped is signal if FlashCopy Event
	// should be dropped.
	private boolean _flashCopyEventCapped = false;
	/**
	 * Milliseconds slept after each pass, i.e. 30 seconds.
	 */
	private static final int CHECK_TIME_INTERVAL = 30000;
        private EventUtils eventUtils = null;
        Hashtable cacheHashTable;

	// Constructor of EventProcessThread

        public EventProcessThread() {
            eventUtils = new EventUtils();
            cacheHashTable = new Hashtable();
            eventUtils.eventLog.debugMsg("Event Listener Thread Object is created.");
            // A failed cache initialisation is only printed. The thread is still built with
            // whatever the table then holds.
            try {
                //Initialize cacheHashTable.
                eventUtils.initCacheHashTable(cacheHashTable);
            }catch(Exception expt){
                expt.printStackTrace();
            } 
        }

	// This method is to add event to the event waiting list.
	//
	// Function : - Add events received to the eventWaitingList so that
	//                event can be processed in a batch manerner.
        //            - Log events received. 
	//            - Also update cache table.
	//            - Notify the EventProcessThread thread.
	//
	// Parameter : 
	//            event : the events received from NI.
	//
	public void addEvent(NIEvent event) {
	    // Every incoming event is logged under the lock, including the ones dropped below.
	    synchronized(eventWaitingList) {
		//log the event from ESS NI
                eventUtils.eventLog.logEventFromESSNI(event);
                if(eventWaitingList.size() >= EVENT_CAP_NUM) {
                    eventUtils.eventLog.debugMsg("Dropping event " +
                                event.getClass().getSimpleName() +
                                " because event list is capped");
                }else {
                    // Check if this is FlashCopyRelationshipEvent,
                    // if yes, update UpdateCacheEvent signal only
                    // when FlashCopy Event is not capped.
                    //
                    int flashCopyRelNum = EventUtils.getFlashCopyRelNum(event);
                    // Only events carrying relationships are held back by the FlashCopy cap. Other
                    // events still pass while it is set.
                    if((flashCopyRelNum != 0) && _flashCopyEventCapped) {
                        eventUtils.eventLog.debugMsg(
                                "Dropping event " + 
                                event.getClass().getSimpleName() + 
                                " which contains " + flashCopyRelNum +
                                " flashcopy relationships because flashcopy" +
                                " event list is capped");
                    }else {

                        // Now the event is ready to be put into the waiting list.
                        eventWaitingList.add(event);
                        eventUtils.eventLog.debugMsg("Adding event " +
                                event.getClass().getSimpleName() + " to waiting list");
                        
                        // Update cacheTable.
                        eventUtils.getInvalidCacheNames(event,cacheHashTable);
                        if(flashCopyRelNum > 0) {
                            updateFlashCopyRelCap(flashCopyRelNum);
                        }
                    }
               }
		// Counted even for dropped events, so any arrival postpones the next batch by one more
		// interval.
		_newComingEventNum ++;
		// Wake up the EventProcessThread.
		eventWaitingList.notify();    
	    }     
	}


	// This method is to update flashcopy relationship cap number.
        //
        // Function : - Update _flashCopyEventCapped when received
        //              all flashcopy relationship sums up over
        //              2000.
        //
        // Parameter :
        //            relNum : number of flash copy relationships
        //              in the event just added.
	//
	public void updateFlashCopyRelCap(int relNum) {
            // Called from addEvent while the eventWaitingList lock is held. Example: 1500 queued
            // plus an event with 600 gives 2100, which exceeds 2000 and sets the cap until run
            // resets it.
            _totalRelNum = _totalRelNum + relNum;
            eventUtils.eventLog.debugMsg("Total flashcopy relationship in event"+
                    " waiting list: " + _totalRelNum);
            if(_totalRelNum > FLASHCOPY_RELATIONSHIP_CAP_NUM){
                _flashCopyEventCapped = true;
                eventUtils.eventLog.debugMsg("Flashcopy event list is capped.");
            }   
	}


	// This method is to have the thread running.
	//
	// Function : - Process the events in the waitingList.
	//
	public void run() {
	    Vector eventProcessingList = new Vector();
	    int i;
       
            processLoop:
            while(true) {
               try {
                   // A batch is handed on only when _newComingEventNum is 0, i.e. nothing arrived
                   // during the last interval. After a wake-up the first pass only resets the
                   // counter and sleeps.
                   synchronized(eventWaitingList) {

                       // Case 1: Received too many events.
                       //         Just put a LostEvent into the
                       //         eventProcessingList.
                       //
                       if(_newComingEventNum == 0 &&
                               eventWaitingList.size() >= EVENT_CAP_NUM ||
                               eventUtils.hasLostEvent) { 
                           // Reached when the list hit the cap during a quiet interval, or
                           // whenever hasLostEvent is set, since && binds tighter than ||.
                           eventWaitingList.clear();
                           _flashCopyEventCapped = false;
                           _totalRelNum = 0;
                           //clear cacheHashTable.
                           eventUtils.clearCacheTable(cacheHashTable);
                           eventProcessingList.clear();
                           eventProcessingList.add(
                                   new NIEventLostEventImpl(
                                       Calendar.getInstance().getTime(),
                                       (short)4)); 
                       }else if( _newComingEventNum == 0 &&
                               eventWaitingList.size() < EVENT_CAP_NUM) {   
                           // Case 2: Reset the FlashCopy cap and queue
                           //         the cache update events.
                           _flashCopyEventCapped = false;
                           _totalRelNum = 0;
                           
                           // Cache update events are queued ahead of the waiting events.
                           Vector tmpList = eventUtils.generateUpdateCacheEventList(cacheHashTable);
                           for(int k = 0; k < tmpList.size(); k++) {
                               eventProcessingList.add((NIEvent)tmpList.get(k));
                           }
                           //Case 3: Normal case.
                           //        Put eventWaitingList into eventProcessingList.
                           while(eventWaitingList.size()>0) {
                               if (!running)
                               {
                                   eventUtils.eventLog.debugMsg("Event listener thread shutdown initiated.");
                                   eventUtils.eventLog.debugMsg("Thread " +
                                           getId() + 
                                           " is shutting down when adding event to "+
                                           "vector.");
                                   // Leaving the labelled loop releases the lock. Events not yet
                                   // moved stay in eventWaitingList.
                                   break processLoop;
                               }
                               eventProcessingList.add((NIEvent)eventWaitingList.remove(0));
                           }
                           //After adding the waiting list into the processing list,
                           //clear hash table for cached names. 
                           eventUtils.clearCacheTable(cacheHashTable);
                           eventWaitingList.clear();
                       }
                       // Resetting here lets the next pass see whether anything arrived during the
                       // coming sleep.
                       _newComingEventNum = 0;     
                   }
                   // Processing runs outside the lock so addEvent is not blocked while _process
                   // runs.
                   for(i = 0; i < eventProcessingList.size(); i++) {
                       if (!running)
                       {
                           eventUtils.eventLog.debugMsg("Event listener thread shutdown initiated.");
                           eventUtils.eventLog.debugMsg("Thread " +
                                   getId() + 
                                   " is shutting down when processing events.");
                           break processLoop;
                       }
                       // Log the evnent before it is send
                       // to the provider.
                       eventUtils.eventLog.logEventToProvider
                                ((NIEvent)eventProcessingList.get(i));
                       _process
                                ((NIEvent)eventProcessingList.get(i), cConnectionPool);
                   }
                   eventProcessingList.clear();
                   Thread.sleep(CHECK_TIME_INTERVAL);
                   synchronized(eventWaitingList) {
                       // Waits only when the list is empty. A notify sent during processing or the
                       // sleep had no waiter, so waiting unconditionally could strand events
                       // already queued.
                       if(eventWaitingList.size() == 0)               
                           eventWaitingList.wait(); 
                   }
               }catch(InterruptedException e){
                       // An interrupt during sleep or wait ends the thread, which is how
                       // initiateShutdown stops it.
                       eventUtils.eventLog.debugMsg("Event listener thread shutdown initiated.");
                       eventUtils.eventLog.debugMsg("Thread " + getId() + 
                               " is shutting down when waiting for incoming events.");
                       break ;
               }catch(Exception expt) {
                       // Any other exception is printed and the loop goes on with the next pass.
                       expt.printStackTrace();
                       eventProcessingList.clear();
               }
            }

           eventUtils.eventLog.debugMsg("Thread " + getId() + " is terminated.");
	} 
   }


   EventHandler(int pool,int dutyCycle) {
	cConnectionPool = pool;
	running = true;
	// Duty cycle is used to indicate if event
	// would be processed or not. 
	cDutyCycle = dutyCycle;

	// start the Thread for event processing
	if (cDutyCycle != 0) {
	    // With a duty cycle of 0 no thread is created and process ignores every event.
	    eventThread = new EventProcessThread();
	    eventThread.start();
	}
    }

    private native void _process(NIEvent event, int connectionPool); 


    /**
     * Synchronized so NI callbacks reach addEvent one at a time.
     */
    public synchronized void process(NIEvent event) {
	if (cDutyCycle != 0) {
            // Events rejected by needToProcess are logged and never queued.
            if (EventUtils.needToProcess(event))
	        eventThread.addEvent(event);
	    else{
	        eventThread.eventUtils.eventLog.debugMsg(
                        event.getClass().getSimpleName() + " dropped");
	    }
	}
    }
 
    public void initiateShutdown() {
	running = false;
	if (eventThread != null)
	    eventThread.interrupt();
    }
}
