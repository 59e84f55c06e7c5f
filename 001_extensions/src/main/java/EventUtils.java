/*
 * Sorts incoming storage events into per-cache lists of storage-system identifiers, then turns
 * those lists into cache-update events. initCacheHashTable fills a caller-owned Hashtable with one
 * empty Vector for each cache keyword and records the keywords in cacheKeyWords.
 * getInvalidCacheNames then adds an event's ESS string, without duplicates, to the Vector of each
 * cache that event touches. generateUpdateCacheEventList builds one CIMUpdate event per stored
 * ESS, and clearCacheTable empties the Vectors and resets hasLostEvent. initCacheHashTable must
 * run first, because the other methods walk cacheKeyWords and cast the table's values without null
 * checks.
 */
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateArrayPoolCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateArraySiteCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateExtentPoolCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateFCPortCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateRankCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateSCSIHostPortCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateSFICacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateSPCCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateVirtualPoolCacheEvent;
import com.ibm.storage.cim.ni.event.extensions.CIMUpdateVolumeGroupCacheEvent;
import com.ibm.storage.ess.ni.application.event.NIEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortChangedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortCreatedEvent;
import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortDeletedEvent;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.event.NIEventLostEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyEstablishEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyStatusEventImpl;
import com.ibm.storage.ess.ni.event.NIFlashCopyWithdrawEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArrayDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIArraySiteDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIAuxVolumeDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIESSChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIExtentPoolDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyCompletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIFlashCopyDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIHMCConnectionStatusChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIRankDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NISCSIHostPortDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeDeletedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupChangedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupCreatedEventImpl;
import com.ibm.storage.ess.ni.event.extensions.NIVolumeGroupDeletedEventImpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class EventUtils {
	/**
	 * These strings are the table's keys and the entries of cacheKeyWords.
	 * generateUpdateCacheEventList maps each of them to one CIMUpdate event class, so a new cache
	 * needs a constant here, a put in initCacheHashTable and a branch there.
	 */
	public static final String RANKPOOL="RANK";
	public static final String VIRTUALPOOL="VIRTUALPOOL";
	public static final String FCPORT="FIBRE";
	public static final String ARRAYSITEPOOL="ARRAYSITE";
	public static final String ARRAYPOOL="ARRAY";
	public static final String SFICACHE="SFI";
	public static final String VOLUMEGROUP="VOLUMEGROUP";
	public static final String SCSIHOSTPORT="HOSTPORT";
	public static final String EXTENTPOOL="EXTENTPOOL";
	public static final String SPCCACHE="SPC";
	
	/**
	 * Created in the constructor and used for debug output by every instance method.
	 */
	public EventLog eventLog;
	/**
	 * Set by getInvalidCacheNames when an NIEventLostEventImpl arrives and reset by
	 * clearCacheTable. Nothing in this class reads it.
	 */
	public boolean hasLostEvent=false;
	
	/**
	 * Holds the keys found in the table at initialization. clearCacheTable and
	 * generateUpdateCacheEventList iterate this list rather than the table, so the output order
	 * follows it.
	 */
	private Vector cacheKeyWords=new Vector();
	/**
	 * If EventLog construction throws, the stack trace is printed and eventLog stays null. Every
	 * other instance method then dereferences that null field.
	 */
	public EventUtils(){
		try {
			eventLog=new EventLog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects to be called once per table. Keys are read back through table.keys(), so any keys
	 * already in the table are recorded too, and a second call records every keyword again. The
	 * keyword order is the Hashtable's enumeration order, not the order of the puts.
	 */
	public void initCacheHashTable(Hashtable table){
		table.put(RANKPOOL, new Vector());
		table.put(VIRTUALPOOL, new Vector());
		table.put(FCPORT, new Vector());
		table.put(ARRAYSITEPOOL, new Vector());
		table.put(ARRAYPOOL, new Vector());
		table.put(SFICACHE, new Vector());
		table.put(VOLUMEGROUP, new Vector());
		table.put(SCSIHOSTPORT, new Vector());
		table.put(EXTENTPOOL, new Vector());
		table.put(SPCCACHE, new Vector());
		
		// Recording keywords after all puts lets later methods iterate a fixed list instead of
		// enumerating the shared table.
		Enumeration keys=table.keys();
		while(keys.hasMoreElements()){
			String keyword=(String)keys.nextElement();
			cacheKeyWords.add(keyword);
		}
		eventLog.debugMsg("initialize cache hash table completed !");
		
	}
	/**
	 * A plain type filter that is true for volume, array, array site, rank, extent pool, aux
	 * volume, host port, FC port, volume group, ESS, FlashCopy, HMC-connection and lost-event
	 * types. A null event fails every instanceof and yields false. FlashCopy and HMC events pass
	 * this filter but match no branch in getInvalidCacheNames, so they add nothing to the cache
	 * table.
	 */
	public static boolean  needToProcess(NIEvent event){
		if (event instanceof NIArrayChangedEventImpl||
				event instanceof NIArrayCreatedEventImpl||
				event instanceof NIArrayDeletedEventImpl||
				event instanceof NIArraySiteChangedEventImpl||
				event instanceof NIArraySiteCreatedEventImpl||
				event instanceof NIArraySiteDeletedEventImpl||
				event instanceof NIAuxVolumeChangedEventImpl||
				event instanceof NIAuxVolumeCreatedEventImpl||
				event instanceof NIAuxVolumeDeletedEventImpl||
				event instanceof NIESSChangedEventImpl|| 
				event instanceof NIEventLostEventImpl||
				event instanceof NIExtentPoolChangedEventImpl||
				event instanceof NIExtentPoolCreatedEventImpl||
				event instanceof NIExtentPoolDeletedEventImpl||
				event instanceof NIFibreChannelPortChangedEvent||
				event instanceof NIFibreChannelPortCreatedEvent||
				event instanceof NIFibreChannelPortDeletedEvent||
				event instanceof NIFlashCopyChangedEventImpl ||
				event instanceof NIFlashCopyCompletedEventImpl||
				event instanceof NIFlashCopyCreatedEventImpl || 
				event instanceof NIFlashCopyDeletedEventImpl || 
				event instanceof NIFlashCopyEstablishEventImpl||
				event instanceof NIFlashCopyStatusEventImpl||
				event instanceof NIFlashCopyWithdrawEventImpl||
				event instanceof NIHMCConnectionStatusChangedEventImpl||
				event instanceof NIRankChangedEventImpl||
				event instanceof NIRankCreatedEventImpl||
				event instanceof NIRankDeletedEventImpl||
				event instanceof NISCSIHostPortChangedEventImpl||
				event instanceof NISCSIHostPortCreatedEventImpl||
				event instanceof NISCSIHostPortDeletedEventImpl||
				event instanceof NIVolumeChangedEventImpl||
				event instanceof NIVolumeCreatedEventImpl||
				event instanceof NIVolumeDeletedEventImpl||
				event instanceof NIVolumeGroupChangedEventImpl||
				event instanceof NIVolumeGroupCreatedEventImpl||
				event instanceof NIVolumeGroupDeletedEventImpl			
		){
			return true;
		}
		return false;
	}
	
	/**
	 * Counts the relationships an event carries. The four aggregate FlashCopy types report their
	 * array length; for example, a completed event with three relationships gives 3. Establish,
	 * status and withdraw events count as 1. Any other type, or null, gives 0.
	 */
	public static int getFlashCopyRelNum(NIEvent event){
		int num=0;
		if (event instanceof NIFlashCopyChangedEventImpl){
			num=((NIFlashCopyChangedEventImpl)event).getFlashCopyChangedEventData().length;
		} else if (event instanceof NIFlashCopyCompletedEventImpl){
			num=((NIFlashCopyCompletedEventImpl)event).getRelationships().length;
		} else if (event instanceof NIFlashCopyCreatedEventImpl) {
			num=((NIFlashCopyCreatedEventImpl)event).getRelationships().length;
		} else if (event instanceof NIFlashCopyDeletedEventImpl){
			num=((NIFlashCopyDeletedEventImpl)event).getRelationships().length;
		} else if(event instanceof NIFlashCopyEstablishEventImpl ||
		event instanceof  NIFlashCopyStatusEventImpl||
		event instanceof NIFlashCopyWithdrawEventImpl){
			num=1;
		}
		return num;
	}
/**
 * Records the event's ESS under each cache that needs a full update.
 * @param event
 * @param hashtable
 */
	public void getInvalidCacheNames(NIEvent event,Hashtable hashtable){
        // Collects the cache keywords this event invalidates. The else-if chain lets an event
        // match one branch at most, so the same name is never added twice here.
        Vector cacheNames = new Vector(); 
	    // Creating or deleting a volume always marks the rank cache; allocation methods 1 and 2
	    // also mark the virtual pool.
	    if( event instanceof NIVolumeCreatedEventImpl ){
	        cacheNames.add(RANKPOOL);
	        NIVolume volume=((NIVolumeCreatedEventImpl)event).getResourceID();
	        // allocation methods 1 and 2 use the virtual pool
	        if(volume.getStorageAllocationMethod()==1||
	                volume.getStorageAllocationMethod()==2){
	            cacheNames.add(VIRTUALPOOL);
	        }
	    }else if(event instanceof NIVolumeChangedEventImpl ){
            // Changed events are judged by the new resource's allocation method. For example,
            // method 0 marks RANKPOOL and EXTENTPOOL, while 1 or 2 marks only VIRTUALPOOL. Any
            // other value marks nothing.
            NIVolume volume= ((NIVolumeChangedEventImpl)event).getNewResource();
            int allocate_way=volume.getStorageAllocationMethod();
            if(allocate_way==1||allocate_way==2){
                cacheNames.add(VIRTUALPOOL);
            }else if (allocate_way==0){
                cacheNames.add(RANKPOOL);
                cacheNames.add(EXTENTPOOL);
            }
	    }else if(event instanceof NIVolumeDeletedEventImpl ){
            cacheNames.add(RANKPOOL);
            NIVolume volume=((NIVolumeDeletedEventImpl)event).getResourceID();
            if(volume.getStorageAllocationMethod()==1||
                    volume.getStorageAllocationMethod()==2){
                cacheNames.add(VIRTUALPOOL);
            }
        }else if ( event instanceof NIFibreChannelPortCreatedEvent || 
                event instanceof NIFibreChannelPortChangedEvent||
	        event instanceof NIFibreChannelPortDeletedEvent){
            cacheNames.add(FCPORT);
        }else if (event instanceof NIArraySiteChangedEventImpl){
        	cacheNames.add(ARRAYSITEPOOL);
        }else if(event instanceof NIArrayCreatedEventImpl ||
                event instanceof NIArrayDeletedEventImpl){
            cacheNames.add(ARRAYPOOL);
            cacheNames.add(ARRAYSITEPOOL);
        }else if(event instanceof NIArrayChangedEventImpl){
            cacheNames.add(ARRAYPOOL);
        }else if(event instanceof NIRankCreatedEventImpl ||
                event instanceof NIRankDeletedEventImpl||
                event instanceof NIRankChangedEventImpl){
            cacheNames.add(RANKPOOL);
        }else if(event instanceof NIAuxVolumeCreatedEventImpl ||
                event instanceof NIAuxVolumeDeletedEventImpl||
                event instanceof NIAuxVolumeChangedEventImpl){
            cacheNames.add(VIRTUALPOOL);
        }else if(event instanceof NISCSIHostPortCreatedEventImpl ||
                event instanceof NISCSIHostPortDeletedEventImpl||
                event instanceof NISCSIHostPortChangedEventImpl){
            cacheNames.add(SCSIHOSTPORT);
            // A changed host port also marks the volume-group cache, in addition to the host-port
            // cache.
            if(event instanceof NISCSIHostPortChangedEventImpl){
                cacheNames.add(VOLUMEGROUP);
            }
        }else if(event instanceof NIESSChangedEventImpl){
            cacheNames.add(SFICACHE);
        }else if(event instanceof NIExtentPoolCreatedEventImpl ||
                event instanceof NIExtentPoolDeletedEventImpl||
                event instanceof NIExtentPoolChangedEventImpl){
            cacheNames.add(EXTENTPOOL);
        }else if (event instanceof NIVolumeGroupChangedEventImpl||
                event instanceof NIVolumeGroupCreatedEventImpl||
                event instanceof NIVolumeGroupDeletedEventImpl){
            cacheNames.add(VOLUMEGROUP);
            // A changed volume group also marks the SPC cache; created and deleted groups mark
            // only VOLUMEGROUP.
            if(event instanceof NIVolumeGroupChangedEventImpl){
                cacheNames.add(SPCCACHE);
            }
        }else if(event instanceof NIEventLostEventImpl){
            // A lost event marks no named cache; it only raises the flag for whoever checks it.
            // getESSFromEvent returns null for this type.
            hasLostEvent=true;
            eventLog.debugMsg("receive NIEventLostEvent event from ESSNI");
        }
       
        // Called for every event, including types that added no names, so the log shows a null ESS
        // for those. Every branch that adds a name has a matching extraction branch in
        // getESSFromEvent.
        String nessid=getESSFromEvent(event);
        for(int i=0;i<cacheNames.size();i++){
            String name=(String)cacheNames.get(i);
            eventLog.debugMsg(event.getClass().getSimpleName()+"event needs full update cache "+name);
        	// The table must come from initCacheHashTable; a missing key here yields null and the
        	// following contains call throws.
        	Vector v=(Vector)hashtable.get(name);
            // The contains check keeps each ESS at most once per cache. For example, three
            // volume-created events for ESS "A" leave "A" once in the RANK list and later produce
            // one rank update event.
            if(nessid!=null && !v.contains(nessid))
                v.add(nessid);  
        }
	}
	
	/**
	 * Empties the Vectors in place, so the table keeps the same Vector objects for the next round
	 * of events. The lost-event flag is reset at the same time, so both describe the same batch.
	 */
	public void clearCacheTable(Hashtable hashtable){
		for(int i=0;i<cacheKeyWords.size();i++){
			String keyword=(String)cacheKeyWords.get(i);
			Vector v=(Vector)hashtable.get(keyword);
			v.clear();
		}	
		this.hasLostEvent=false;
		eventLog.debugMsg("clear cache hashtable");
	}
	
	/**
	 * Created and deleted events take the resource from getResourceID(), while changed events take
	 * it from getNewResource(). Either way the ESS comes from getID().getESS().toString(). Types
	 * without a branch, such as FlashCopy, HMC and lost events, return null.
	 */
	private String getESSFromEvent(NIEvent event){
		String ess=null;
		if( event instanceof NIVolumeCreatedEventImpl ){
			ess=((NIVolumeCreatedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if(event instanceof NIVolumeChangedEventImpl ){
			ess=((NIVolumeChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIVolumeDeletedEventImpl){
			ess=((NIVolumeDeletedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if ( event instanceof NIFibreChannelPortCreatedEvent){
			ess=((NIFibreChannelPortCreatedEvent)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIFibreChannelPortChangedEvent){
			ess=((NIFibreChannelPortChangedEvent)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIFibreChannelPortDeletedEvent){
			ess=((NIFibreChannelPortDeletedEvent)event).getResourceID().getID().getESS().toString();	
		}else if (event instanceof NIArraySiteChangedEventImpl){
			ess=((NIArraySiteChangedEventImpl)event).getNewResource().getID().getESS().toString();		
		}else if(event instanceof NIArrayCreatedEventImpl ){
			ess=((NIArrayCreatedEventImpl)event).getResourceID().getID().getESS().toString();	
		}else if(event instanceof NIArrayDeletedEventImpl){
			ess=((NIArrayDeletedEventImpl)event).getResourceID().getID().getESS().toString();	
		}else if(event instanceof NIArrayChangedEventImpl){
			ess=((NIArrayChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIRankCreatedEventImpl){
			ess=((NIRankCreatedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIRankDeletedEventImpl){
			ess=((NIRankDeletedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIRankChangedEventImpl){
			ess=((NIRankChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIExtentPoolCreatedEventImpl){
			ess=((NIExtentPoolCreatedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIExtentPoolDeletedEventImpl){
			ess=((NIExtentPoolDeletedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIExtentPoolChangedEventImpl){
			ess=((NIExtentPoolChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIAuxVolumeCreatedEventImpl){
			ess=((NIAuxVolumeCreatedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIAuxVolumeChangedEventImpl){
			ess=((NIAuxVolumeChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIAuxVolumeDeletedEventImpl){
			ess=((NIAuxVolumeDeletedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NISCSIHostPortCreatedEventImpl){
			ess=((NISCSIHostPortCreatedEventImpl)event).getResourceID().getID().getESS().toString();   
		}else if (event instanceof NISCSIHostPortChangedEventImpl){
			ess=((NISCSIHostPortChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NISCSIHostPortDeletedEventImpl){
			ess=((NISCSIHostPortDeletedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIESSChangedEventImpl){
			ess=((NIESSChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIVolumeGroupChangedEventImpl){
			ess=((NIVolumeGroupChangedEventImpl)event).getNewResource().getID().getESS().toString();
		}else if (event instanceof NIVolumeGroupCreatedEventImpl){
			ess=((NIVolumeGroupCreatedEventImpl)event).getResourceID().getID().getESS().toString();
		}else if (event instanceof NIVolumeGroupDeletedEventImpl){
			ess=((NIVolumeGroupDeletedEventImpl)event).getResourceID().getID().getESS().toString();
		} 
		eventLog.debugMsg("event's ESSID is "+ess);
		return ess;
	}
	
	/**
	 * Produces one update event per ESS per cache, grouped by the keyword order in cacheKeyWords
	 * and then by the order in which ESS ids were added. For example, RANK holding ["A","B"] and
	 * SPC holding ["A"] gives three events. The table is not cleared here; without
	 * clearCacheTable, the next call emits the same events again.
	 */
	public Vector generateUpdateCacheEventList( Hashtable hashtable){
		Vector list= new Vector();
		for(int i=0;i<cacheKeyWords.size();i++){
			String keyword=(String)cacheKeyWords.get(i);
			Vector v= (Vector)hashtable.get(keyword);
			
			// Empty caches are skipped, so a batch that marked no cache returns an empty Vector.
			if (v.size()==0) continue;
			if (keyword.equals(RANKPOOL)){
				for(int j=0;j<v.size();j++){
					String ess=(String)v.get(j);
					CIMUpdateRankCacheEvent event=new CIMUpdateRankCacheEvent(ess);
					list.add(event);	
				}
			}else if (keyword.equals(VIRTUALPOOL)){
				for(int j=0;j<v.size();j++){
					String ess=(String)v.get(j);
					CIMUpdateVirtualPoolCacheEvent event=new CIMUpdateVirtualPoolCacheEvent(ess);
					list.add(event);
				}
			}else if (keyword.equals(FCPORT)){
				for(int j=0;j<v.size();j++){
					String ess=(String)v.get(j);
					CIMUpdateFCPortCacheEvent event=new CIMUpdateFCPortCacheEvent(ess);
					list.add(event);
				}  
			}else if(keyword.equals(ARRAYSITEPOOL)){
				for(int j=0;j<v.size();j++){
					String ess=(String)v.get(j);
					CIMUpdateArraySiteCacheEvent event=new CIMUpdateArraySiteCacheEvent(ess);
					list.add(event);
				}  
			}else if (keyword.equals(ARRAYPOOL)){
                for(int j=0;j<v.size();j++){
                    String ess=(String)v.get(j);
                    CIMUpdateArrayPoolCacheEvent event=new CIMUpdateArrayPoolCacheEvent(ess);
                    list.add(event);
                }
            }else if(keyword.equals(SFICACHE)){
                for(int j=0;j<v.size();j++){
                    String ess=(String)v.get(j);
                    CIMUpdateSFICacheEvent event=new CIMUpdateSFICacheEvent(ess);
                    list.add(event);
                }
            }else if(keyword.equals(VOLUMEGROUP) ){
                for(int j=0;j<v.size();j++){
                    String ess=(String)v.get(j);
                    CIMUpdateVolumeGroupCacheEvent event=new CIMUpdateVolumeGroupCacheEvent(ess);
                    list.add(event);
                }
            }else if(keyword.equals(SCSIHOSTPORT)){
                for(int j=0;j<v.size();j++){
                    String ess=(String)v.get(j);
                    CIMUpdateSCSIHostPortCacheEvent event=new CIMUpdateSCSIHostPortCacheEvent(ess);
                    list.add(event);
                }
            }else if(keyword.equals(EXTENTPOOL)){
                for(int j=0;j<v.size();j++){
                    String ess=(String)v.get(j);
                    CIMUpdateExtentPoolCacheEvent event=new CIMUpdateExtentPoolCacheEvent(ess);
                    list.add(event);
                }
            }else if(keyword.equals(SPCCACHE)){
                for(int j=0;j<v.size();j++){
                    String ess=(String)v.get(j);
                    CIMUpdateSPCCacheEvent event=new CIMUpdateSPCCacheEvent(ess);
                    list.add(event);
                }
            }else{
                 eventLog.debugMsg("Unknown cache");
            }
		}
		// Logs each generated event through its toString before the list goes back to the caller.
		for(int i=0;i<list.size();i++){
			eventLog.debugMsg("generate update cache event: "+list.get(i).toString());
		}
		return list;

	}
	
	
}
