/*
 * Creates alias volumes at the given volume numbers in each listed LSS, tying each LSS's aliases
 * to one base volume. call turns the LSS ids into distinct LSS numbers. For each number it takes a
 * base volume, either from baseVolIds by position or the first used non-alias volume in the LSS.
 * It keeps only the requested numbers that are still free and asks the volume adapter to create
 * them, sharing one MultipleInternalExceptions across all LSSs. At the end it re-queries those
 * LSSs and raises the gathered errors through the logger.
 */
package com.ibm.gem.logic.volume.tasks;

import com.ibm.evo.tasks.TaskCancelledException;
import com.ibm.gem.cache.container.StorageImageContainer;
import com.ibm.gem.cache.resource.LSS;
import com.ibm.gem.cache.resource.Volume;
import com.ibm.gem.essni.ESSNIAdapter_Volume;
import com.ibm.gem.exception.InternalException;
import com.ibm.gem.exception.MultipleInternalExceptions;
import com.ibm.gem.logic.BaseTask;
import com.ibm.gem.logic.volume.VolumeUsageMap;
import com.ibm.gem.msg.GemBundles;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CreateAliasesForLSSsTask extends BaseTask
{

	public static final String METHOD = "CreateAliasesForLSSsTask.call";
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	private static final String CLASSNAME = CreateAliasesForLSSsTask.class.toString();
	
	/**
	 * LSS ids as text, looked up through suc.getLSS.
	 */
	private String[] lssIds;
	/**
	 * Volume numbers inside each LSS where aliases go; the same numbers are applied to every LSS.
	 */
	private int[] aliasVolNumbers;
	/**
	 * Optional base volume per LSS; it may be null or empty.
	 */
	private int[] baseVolIds;
	
	public CreateAliasesForLSSsTask(StorageImageContainer suc, String[] lssIds, int[] aliasVolNumbers, int[] baseVolIds)
	{
		super(suc);
		this.lssIds = lssIds;
		this.aliasVolNumbers = aliasVolNumbers;
		this.baseVolIds = baseVolIds;
		
		// Base-volume titles take precedence; when no base volumes are given, lssIds must be
		// non-null.
		if ( null != baseVolIds && baseVolIds.length > 0) {
			
			if (baseVolIds.length == 1) {
				Volume vol = suc.getVolume( baseVolIds[0]);
				setName( GemBundles.Volumes, "volumes.createAliasesForLSSs.dialog.singleVolumeTitle", vol == null ? "" : vol.getName() );
			} else {
				setName( GemBundles.Volumes, "volumes.createAliasesForLSSs.dialog.multipleVolumesTitle", baseVolIds.length );
			}
		} else {
		
			if (lssIds.length == 1) {
				setName( GemBundles.Volumes, "volumes.createAliasesForLSSs.dialog.singleLSSTitle", lssIds[0] );
			} else {
				setName( GemBundles.Volumes, "volumes.createAliasesForLSSs.dialog.multipleLSSsTitle", lssIds.length );
			}
		}
	}

	
    /**
     * {@inheritDoc}
     * 
     * <p/>
     * {@link Callable#call()}
     */

    @Override
    public Void call() throws InternalException, MultipleInternalExceptions,
    TaskCancelledException
    {
        log.logEntry(CLASSNAME, METHOD, null);

        MultipleInternalExceptions mie = new MultipleInternalExceptions();
        // Shared insert buffer: volume-level messages overwrite only slot 0, so slot 1 still holds
        // the current LSS address text.
        String[] inserts = new String[2];


        setProgress(0);
        
        // Built once before the loop and used to tell which volume numbers in an LSS are already
        // occupied.
        VolumeUsageMap vum = new VolumeUsageMap( suc );
        ESSNIAdapter_Volume volumeAdapter = this.getAdapter(suc).getVolume();
        
        // The set removes duplicate LSSs and drops ids that resolve to no LSS. It iterates in the
        // order in which the LSSs are first given.
        Set<Integer> lssNumbers = new LinkedHashSet<Integer>();
        
        int aliasesNum = aliasVolNumbers.length;
        for( String lssId : lssIds ) {
        	
        	LSS lss = suc.getLSS(lssId);
        	
        	if( lss != null) {
        		lssNumbers.add( lss.getLssNumber() );
        	}
        }
        
        int lsssNum = lssNumbers.size();
        
        // If no id resolves to an LSS or no alias numbers are given, call returns null here
        // without further progress or the exit log.
        if ( lsssNum > 0 && aliasesNum > 0 ) {
        	
        	// Example: 3 LSSs with 4 numbers each gives 12, and the third LSS starts at progress 8
        	// of 12.
        	int totalAliases = lsssNum * aliasesNum;
        	int loop = 0;
        	for (int lssNum : lssNumbers) {
        		List<Integer> volsNumbers = new ArrayList<Integer>();
        		checkCancelled();

        		setProgress( (loop * aliasesNum), totalAliases );
        		
          
          LSS lss = suc.getLSS(lssNum);
          // A skipped LSS does not advance loop, so loop counts only the LSSs actually processed.
          if( lss == null) {
          	continue;
          }
          
          NILSSID niLssId = lss.getLSSID();
          String lssNumberText = LSS.getLSSAddressText(lss.getLssNumber());
          Volume firstBaseVol = null;
          
          inserts[0] = aliasesNum + "";
          inserts[1] = lssNumberText.toUpperCase();
          setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.lss_creating_aliases", inserts);
          
          if( baseVolIds != null && baseVolIds.length > 0 ) {
        	  // baseVolIds is indexed by loop, so it needs an entry for every processed LSS,
        	  // matched in the set's iteration order. A missing entry means no base volume.
        	  firstBaseVol = loop < baseVolIds.length ? suc.getVolume( baseVolIds[loop] ) : null;
          } else {
        	  // find first used base volume in LSS to create aliases for
        	  for( int j=0; j<=255; ++j) {
        		  // Numbers 0 through 255 are tried in ascending order; free slots and slots
        		  // missing from the cache are passed over.
        		  if( vum.isVolumeUsed( lssNum, j) ) {
        			  Volume v = suc.getVolume( lssNum, j );
        			  if( null != v ) {
        				  // need to find a BASE volume. No point in trying to create an alias of an alias volume.
        				  if( !v.isAlias() ) {
        					  firstBaseVol = v;
        					  break;
        				  }
        			  }
        		  }
        	  }
        	  
          }
          
          // Throwing here ends the whole task. Aliases already requested for earlier LSSs stay,
          // and the final LSS query does not run.
          if( null == firstBaseVol ) {
        	  InternalException ie = new InternalException(GemBundles.Volumes, "volumes.modifyAliasesForLSSs.tooltip.noBaseVol");
        	  throw ie;
          }
          
          int z = 0;
          setProgress( 75 );
          
          for( int volNumber: aliasVolNumbers) {
        	  ++z;
        	  String volumeAddressText = Volume.getVolumeAddressText(lssNum, volNumber);
        	  
        	  // An occupied number only gets a status message saying whether it holds an alias or
        	  // a base volume, and is never passed to the adapter. An occupied number missing from
        	  // the cache gets neither.
        	  if( vum.isVolumeUsed( lssNum, volNumber) ) {
        		  Volume v = suc.getVolume( lssNum, volNumber );
        		  if( null != v ) {
        			  if( v.isAlias() ) {
        				  inserts[0] = volumeAddressText.toUpperCase();
        				  setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.volume_is_alias_volume", inserts);        				  
        			  } else {
        				  inserts[0] = volumeAddressText.toUpperCase();
        				  setLongRunningTaskStatus(GemBundles.Tasks, "create_aliases_task_status.volume_is_base_volume", inserts);        				  
        			  }
        		  }
        	  } else {
            		checkCancelled();
                  // Only free numbers are collected for creation.
                  volsNumbers.add(volNumber);
        	  }
        	  
        	    
        	
          }
          
          // The array can be empty when every requested number is taken, and the adapter is still
          // called with it.
          int vols[] = new int[volsNumbers.size()];
          for( int i=0; i<vols.length; ++i ) {
        	  vols[i] = volsNumbers.get(i);
          }
          
         
          // mie is passed in so that adapter errors reach the size check after the loop.
          volumeAdapter.createVolumeAlias(this,suc, niLssId, vols, firstBaseVol, mie);
              
          ++loop;
        } // foreach lssNumber
        
            // Refreshes every collected LSS number, including any skipped above, and adds errors
            // to the same mie.
            getAdapter(suc).getLss().queryLSSs(suc, suc.getNIServices(), lssNumbers, mie);
            
            if (mie.getSize() > 0) {
                // Raised only after all LSSs were attempted and refreshed, so a single report
                // carries every collected error.
                log.throwError(CLASSNAME, METHOD, "delete volumes exception: ", mie);
            }
            
            setProgress( 100 );

            log.logExit(CLASSNAME, METHOD, null);

            return null;
        }

        return null;
    }

}
