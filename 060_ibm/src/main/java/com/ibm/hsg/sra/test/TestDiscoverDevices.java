package com.ibm.hsg.sra.test;

import com.ibm.hsg.sra.common.Logger;
import com.ibm.hsg.sra.common.Lun;
import com.ibm.hsg.sra.ds.CopyPairChain;
import com.ibm.hsg.sra.ds.RemoteCopy;
import com.ibm.hsg.sra.util.CopyPairUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runnable check of how relationships reported by both arrays are merged. main builds sample lists
 * and prints them after merging.
 */
public class TestDiscoverDevices {
	private final static Logger log = new Logger( "TestDiscoverDevices" );
	
	/**
	 * Always true, so the merge always goes to the target side whenever the target list is
	 * non-empty.
	 */
	private static boolean isExchangeSourceAndTargetStatus() {
		return true;
	}
	
	private static CopyPairChain getCPC(RemoteCopy rc) {
		CopyPairChain cpc = new CopyPairChain( rc );
		return cpc;
	}
	
	private static RemoteCopy getRC(String sourceDeviceId, String targetDeviceId, int intSesionId) {
		RemoteCopy rc = new RemoteCopy();
		rc.setSourceLun( new Lun( sourceDeviceId ) );
		rc.setTargetLun( new Lun( targetDeviceId ) );
		rc.setSession( intSesionId );
		rc.getSourceLun().setWWN("6005076308FFC54F000000000000");
		rc.getTargetLun().setWWN("6005076308FFC54F000000000000");
		
		return rc;
	}
	
	public static void main(String[] args) {
		Map<Integer, List<CopyPairChain>> sourceGroups = new HashMap<Integer, List<CopyPairChain>>();
		Map<Integer, List<CopyPairChain>> targetGroups = new HashMap<Integer, List<CopyPairChain>>();
		
		List<CopyPairChain> sourceRemoteCopies = new ArrayList<CopyPairChain>();
		List<CopyPairChain> targetRemoteCopies = new ArrayList<CopyPairChain>();

		// Source
		sourceRemoteCopies.add( getCPC( getRC( "IBM.2107-75H0301-7000", "IBM.2107-1303651-8000", 9999 ) ) );
		sourceRemoteCopies.add( getCPC( getRC( "IBM.2107-75H0301-7001", "IBM.2107-1303651-8001", 9999 ) ) );
		sourceRemoteCopies.add( getCPC( getRC( "IBM.2107-75H0301-7002", "IBM.2107-1303651-8002", 9999 ) ) );
		// Target
		targetRemoteCopies.add( getCPC( getRC( "IBM.2107-1303651-8000", "IBM.2107-75H0301-7000", 9999 ) ) );
		targetRemoteCopies.add( getCPC( getRC( "IBM.2107-1303651-8003", "IBM.2107-75H0301-7003", 9999 ) ) );
		
		
		List<CopyPairChain> sourceGroupRemoteCopies = new ArrayList<CopyPairChain>();
		List<CopyPairChain> targetGroupRemoteCopies = new ArrayList<CopyPairChain>();

		// Source
		sourceGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-75H0301-1000", "IBM.2107-1303651-2000", 16 ) ) );
		sourceGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-75H0301-1001", "IBM.2107-1303651-2001", 16 ) ) );
		sourceGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-75H0301-1002", "IBM.2107-1303651-2002", 16 ) ) );
		// Target
		targetGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-1303651-2000", "IBM.2107-75H0301-1000", 16 ) ) );
		targetGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-1303651-2001", "IBM.2107-75H0301-1001", 16 ) ) );
		targetGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-1303651-2003", "IBM.2107-75H0301-1003", 16 ) ) );
		targetGroupRemoteCopies.add( getCPC( getRC( "IBM.2107-1303651-2004", "IBM.2107-75H0301-1004", 16 ) ) );
		
		sourceGroups.put( 16, sourceGroupRemoteCopies );
		targetGroups.put( 16, targetGroupRemoteCopies );
		
		// Merges the plain lists first, then each session present on both sides, then drops
		// emptied groups.
		combineRelationshipAsBothSourceAndTarget( sourceRemoteCopies, targetRemoteCopies, sourceGroups, targetGroups );
		
		System.out.println( sourceRemoteCopies );
		System.out.println( targetRemoteCopies );
		System.out.println( sourceGroups );
		System.out.println( targetGroups );
	}
	
	/**
	 * This is used to combine the relationships between the source and target ESSNI array in case
	 * one PPRC relationship is displayed in both source device and target device.
	 * <p>
	 * The process of this method is: <br>
	 * <ul>
	 *   <li>Walk the target list to decide whether to combine to the source side or to the
	 *   target side.</li>
	 *   <li>Clear the map variable and put each device ID of one side into it with the
	 *   device ID as the key.</li>
	 *   <li>Check each RemoteCopy of the other side against the map and remove it if it is
	 *   reversed to the one in the map and the state is not 4.</li>
	 *   <li>For a group, move each RemoteCopy of the other side that is not in the map to
	 *   the first side as a reversed remote copy.</li>
	 * </ul></p>
	 */
	private static void combineRelationshipAsBothSourceAndTarget( List<CopyPairChain> sourceRemoteCopies,
			List<CopyPairChain> targetRemoteCopies, boolean isGroup ) {
		// isGroup decides what happens to unmatched entries: plain lists keep them in place,
		// groups reverse them and move them to the other side.
		boolean isCombinedToSource = true;
		
		// 1st, copy target device IDs to a new map until the side to combine to is decided
		Map<String, RemoteCopy> mapReportedRemoteCopy = new HashMap<String, RemoteCopy>();
		// isExchangeSourceAndTargetStatus() always returns true, so this loop stops after the
		// first entry and picks the target side. Only an empty target list keeps the source side.
		if( !targetRemoteCopies.isEmpty() ) {
			for( CopyPairChain targetCPC : targetRemoteCopies ) {
				String strTargetDeviceId = targetCPC.getRemoteCopy().getTargetLun().getDevId();
				mapReportedRemoteCopy.put( strTargetDeviceId, targetCPC.getRemoteCopy() );
				
				// Combine to the target side if the source and target status is to be exchanged.
				if( isCombinedToSource && isExchangeSourceAndTargetStatus() ) {
					isCombinedToSource = false;
					break;
				}
			}
		}
		
		// The map is reused as the lookup for the chosen side, so the entry put while deciding
		// must not remain in it.
		mapReportedRemoteCopy.clear();
		
		// 2nd, copy all source device ID to a new map to check with the target device ID
		if( isCombinedToSource ) {
			if( !sourceRemoteCopies.isEmpty() ) {
				for( CopyPairChain sourceCPC : sourceRemoteCopies ) {
					String strSourceDeviceId = sourceCPC.getRemoteCopy().getSourceLun().getDevId();
					mapReportedRemoteCopy.put( strSourceDeviceId, sourceCPC.getRemoteCopy() );
				}
			}
			
			if( !targetRemoteCopies.isEmpty() ) {
				Iterator<CopyPairChain> iterTargetRemoteCopies = targetRemoteCopies.iterator();
				while( iterTargetRemoteCopies.hasNext() ) {
					RemoteCopy targetRC = iterTargetRemoteCopies.next().getRemoteCopy();
					String strTargetDeviceId = targetRC.getTargetLun().getDevId();
					
					// A match means this target entry points back at a reported source device. It
					// is dropped only if its source LUN equals that entry's target LUN and its
					// state is not 4.
					if( mapReportedRemoteCopy.containsKey( strTargetDeviceId ) ) {
						RemoteCopy sourceRC = mapReportedRemoteCopy.get( strTargetDeviceId );
						
						// Check if the source RemoteCopy is displayed on both source/target device
						// and the state is not 4.
						if( targetRC.getSourceLun().equals( sourceRC.getTargetLun() ) && 
								targetRC.getState() != 4 ) {
							log.printInfo( "Remove duplicated source remote copy " + sourceRC );
							// Removal must go through the iterator; removing through the list
							// while looping throws ConcurrentModificationException.
							iterTargetRemoteCopies.remove();
						}
					} else if( isGroup ) { // Put into source remote copies.
						// Here is one bad point that we ignore the check of sessionId for reversed 
						// source to target remote copies.
						RemoteCopy reversedRemoteCopy = CopyPairUtil.getReversedRemoteCopy( targetRC );
						log.printInfo( "Get reversed remote copy:" + reversedRemoteCopy );
					
						CopyPairChain cpcReversed = new CopyPairChain( reversedRemoteCopy );
						// Adding to the source list is allowed here because it is not the list
						// being iterated.
						sourceRemoteCopies.add( cpcReversed );
						
						// We have found the reversed remote copy on target array and added to
						// the namely source remote copy. so have be safe to remove it from
						// target remote copy list in case it is displayed for target device
						// later.
						iterTargetRemoteCopies.remove();
					}
				}
			}
		} else {
			if( !targetRemoteCopies.isEmpty() ) {
				for( CopyPairChain targetCPC : targetRemoteCopies ) {
					String strTargetDeviceId = targetCPC.getRemoteCopy().getTargetLun().getDevId();
					mapReportedRemoteCopy.put( strTargetDeviceId, targetCPC.getRemoteCopy() );
				}
			}
			
			// Mirror of the branch above with roles swapped: source entries are checked against
			// the reported target devices.
			if( !sourceRemoteCopies.isEmpty() ) {
				Iterator<CopyPairChain> iterSourceRemoteCopies = sourceRemoteCopies.iterator();
				while( iterSourceRemoteCopies.hasNext() ) {
					RemoteCopy sourceRC = iterSourceRemoteCopies.next().getRemoteCopy();
					String strSourceDeviceId = sourceRC.getSourceLun().getDevId();
					
					if( mapReportedRemoteCopy.containsKey( strSourceDeviceId ) ) {
						RemoteCopy targetRC = mapReportedRemoteCopy.get( strSourceDeviceId );
						
						// Check if the source RemoteCopy is displayed on both source/target device
						// and the state is not 4.
						if( targetRC.getSourceLun().equals( sourceRC.getTargetLun() ) && 
								targetRC.getState() != 4 ) {
							log.printInfo( "Remove duplicated source remote copy " + sourceRC );
							iterSourceRemoteCopies.remove();
						}
					} else if( isGroup ) { // Put into target remote copies.
						// Here is one bad point that we ignore the check of sessionId for reversed 
						// source to target remote copies.
						RemoteCopy reversedRemoteCopy = CopyPairUtil.getReversedRemoteCopy( sourceRC );
						// Only this direction marks the reversed copy with
						// setReversedRemoteCopyWithRW(true).
						reversedRemoteCopy.setReversedRemoteCopyWithRW( true );
						log.printInfo( "Get reversed remote copy on source array:" + reversedRemoteCopy );
					
						CopyPairChain cpcReversed = new CopyPairChain( reversedRemoteCopy );
						targetRemoteCopies.add( cpcReversed );
						
						// Taken off the source list after the move, so the pair is listed only
						// once.
						iterSourceRemoteCopies.remove();
					}
				}
			}
		}
	}
	
	/**
	 * Always returns true. A session present in only one map is left as is, apart from being
	 * dropped later if empty.
	 */
	private static boolean combineRelationshipAsBothSourceAndTarget( List<CopyPairChain> sourceRemoteCopies,
			List<CopyPairChain> targetRemoteCopies, Map<Integer, List<CopyPairChain>> sourceGroups,
			Map<Integer, List<CopyPairChain>> targetGroups ) {
		combineRelationshipAsBothSourceAndTarget( sourceRemoteCopies, targetRemoteCopies, false );
		
		// Check each group existed on both side.
		for( Integer sessionId : targetGroups.keySet() ) {
			if( sourceGroups.containsKey( sessionId ) ) {
				List<CopyPairChain> sourceGroup = sourceGroups.get(sessionId);
				List<CopyPairChain> targetGroup = targetGroups.get(sessionId);
				
				combineRelationshipAsBothSourceAndTarget( sourceGroup, targetGroup, true );
			}
		}
		
		// Remove all empty consistency group.
		filterEmptyConsistencyGroup( sourceGroups );
		filterEmptyConsistencyGroup( targetGroups );
		
		return true;
	}
	
	/**
	 * Remove all empty consistency groups.
	 */
	private static void filterEmptyConsistencyGroup( Map<Integer, List<CopyPairChain>> groups ) {
		Iterator<Map.Entry<Integer, List<CopyPairChain>>> iterGroups = groups.entrySet().iterator();
		while( iterGroups.hasNext() ) {
			Map.Entry<Integer, List<CopyPairChain>> meGroups = iterGroups.next();
			List<CopyPairChain> lcpcs = meGroups.getValue();
			if( lcpcs.isEmpty() ) {
				log.printInfo( "Remove consistency group because it's empty: ["
						+ meGroups.getKey() + "]" );
				// Removing through the entry-set iterator avoids ConcurrentModificationException
				// on the HashMap.
				iterGroups.remove();
			}
		}
	}
}
