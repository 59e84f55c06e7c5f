/*
 * Walks a list of statistics text files as overlapping pairs, file i with file i+1, and yields the
 * objects that the parent PerfStatsTxt builds from each pair. For a pair, getNextFilePair reads
 * both files through processStatsFile, filters and orders the records with sortStatsData, and
 * stores them in the current and next rank/volume arrays. The parent reads those arrays and the
 * two position indexes through the package accessors on each buildObject call. When buildObject
 * returns null the window slides one file on, and the next file's arrays become the current ones
 * without the file being read again. hasNext prefetches one element into objCurrent so that next
 * can hand it back.
 */
package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.data.AdvisorNodeEss;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.EssRankStatsData;
import com.ibm.storage.mdm.pm.data.EssVolStatsData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.TreeSet;
import java.util.Vector;

/** 
 * <code>PerfStatsTxtIterator</code> encapsulates results obtained
 * from a query over the performance statistics text files of a
 * {@link PerfStatsTxt}.
 */
public class PerfStatsTxtIterator implements Iterator {
	private PerfStatsTxt pstParent;
	private AdvisorNodeEss aneTarget;
	/**
	 * Only 1 or 2 pass the constructor; with a target given, 1 needs a node of type 4 and 2 one of
	 * type 6, and processStatsFile uses the value to choose its rank and volume filters.
	 */
	private short sQueryType;
	private String[] astrFilNames;

	//	index of current file pair being processed by this iterator
	private int iFilIdx;

	//	positions in the current and next rank/vol arrays
	private int iCurrIdx, iNextIdx;
	/**
	 * A null aobjCurrRanks means no pair is loaded yet; next tests exactly that to decide whether
	 * to call getNextFilePair before asking the parent to build.
	 */
	private Object[] aobjCurrRanks, aobjCurrVols;
	private Object[] aobjNextRanks, aobjNextVols;

	/**
	 * Element fetched ahead by hasNext. bFetchNext is false while it is held, or after the end
	 * with objCurrent null, and true when the next element still has to be built.
	 */
	private Object objCurrent;
	private boolean bFetchNext;

	/**
	 * Reset to false before each next-file sort and set only through setCacheDone;
	 * processStatsFile checks it before mapping a target to a single rank.
	 */
	private boolean bCacheDone;

	/**
	 * A null target is accepted for either query type; no file is opened until the first next or
	 * hasNext call.
	 */
	PerfStatsTxtIterator(PerfStatsTxt parentIn, 
			AdvisorNodeEss targetNodeIn,
			String[] filNamesIn, 
			short queryTypeIn) {

		pstParent   = parentIn;
		aneTarget   = targetNodeIn;
		astrFilNames = filNamesIn;
		sQueryType  = queryTypeIn;

		iCurrIdx    =   iNextIdx    =   iFilIdx = 0;
		aobjCurrRanks   = aobjCurrVols  = aobjNextRanks  = aobjNextVols  = null;
		objCurrent = null;
		bFetchNext = true;
		bCacheDone = false;

		//	make sure queryTypeIn is valid
		if ((sQueryType != 1) &&
			(sQueryType != 2)
			) {
			throw new IllegalArgumentException("Invalid query type specified: " + sQueryType);
		} else {
			//	make sure queryTypeIn is compatible with targetNodeIn type
			if ((((sQueryType == 2) && (targetNodeIn != null)) && 
				(targetNodeIn.getType() != 6)) ||
				(((sQueryType == 1) && (targetNodeIn != null)) &&
                (targetNodeIn.getType() != 4))
                ) {
				// For example, query type 1 with a target of type 6 fails here, as does type 2
				// with a target of type 4.
				throw new IllegalArgumentException("Invalid target node specified (type=" + targetNodeIn.getType() + ").");
			}
		}
	}
	
	/**
	 * Builds the next element through next() and keeps it in objCurrent, so repeated calls give
	 * the same answer without advancing; a NoSuchElementException marks the end.
	 */
	public boolean hasNext() {
		boolean result = false;
		if (bFetchNext) {
			try {
				//	if next() exits normally, we have a next element
				objCurrent = next();
				// next() leaves bFetchNext true after a successful build; clearing it here makes
				// the following next() return the held objCurrent instead of building another.
				bFetchNext = false;
				result = true;
			} catch (NoSuchElementException nsee) {
				//	we've run out of elements
				objCurrent = null;
				bFetchNext = false;
				result = false;
			}
		} else {
			result = (objCurrent != null) ? true : false;
		}	
		return result;
	}

	/**
	 * With nothing held, asks the parent to build from the current pair and loads the next pair
	 * whenever none is loaded or the parent returns null; with an element held by hasNext, returns
	 * it and marks that a new one must be built.
	 */
	public Object next() {
		Object result = null;

		if (bFetchNext) {
			// Needs at least two file names: with zero or one the loop never runs and the call
			// ends in NoSuchElementException.
			while((iFilIdx + 1) < astrFilNames.length) {
				if (aobjCurrRanks == null) {
					this.getNextFilePair();
				} else {
					objCurrent = pstParent.buildObject(this, aneTarget, sQueryType);
					result = (objCurrent != null) ? objCurrent : null;
					if (result != null) {
						bFetchNext = true;
						break;
					} else {
						this.getNextFilePair();
					}
				}	
			}
			// True only when every remaining pair is used up, since a successful build breaks out
			// while the window is still valid; the exhausted state then persists for later calls.
			if ((iFilIdx + 1) >= astrFilNames.length) {
				objCurrent = null;
				bFetchNext = false;
			}
		} else {
			result = (objCurrent != null) ? objCurrent : null;
			if (result != null) {
				bFetchNext = true;
			}
		}	

		// Only the exhausted state arrives here with bFetchNext false and no element, so both
		// hasNext and direct callers see the end as this exception.
		if (!bFetchNext && (objCurrent == null)) {
			throw new NoSuchElementException("There are no more elements in the query result.");
		}
		return result;
	}

	public void remove() {
		throw new IllegalStateException("The PerfStatsTxtIterator.remove() method is not implemented.");
	}

	// --------------------------------------------------------------
	//	package methods
	// --------------------------------------------------------------

	//	accessor methods
	String getCurrentFile() {
		// Null once the window has passed the last pair, that is, when iFilIdx is the last index.
		return ((iFilIdx + 1) < astrFilNames.length) ? astrFilNames[iFilIdx] : null;
	}
	String getNextFile() {
		return ((iFilIdx + 1) < astrFilNames.length) ? astrFilNames[iFilIdx + 1] : null;
	}
	int getCurrentIndex() {
		return iCurrIdx;
	}
	/**
	 * The parent moves these positions between buildObject calls; getNextFilePair resets both to 0
	 * for every new pair.
	 */
	void setCurrentIndex(int idxNewIn) {
		iCurrIdx = idxNewIn;
	}
	int getNextIndex() {
		return iNextIdx;
	}
	void setNextIndex(int idxNewIn) {
		iNextIdx = idxNewIn;
	}
	Object[] getCurrentRankData() {
		return aobjCurrRanks;
	}
	Object[] getNextRankData() {
		return aobjNextRanks;
	}
	Object[] getCurrentVolData() {
		return aobjCurrVols;
	}
	Object[] getNextVolData() {
		return aobjNextVols;
	}
	boolean isCacheDone() {
		return bCacheDone;
	}
	void setCacheDone() {
		bCacheDone = true;
		return;
	}

	// --------------------------------------------------------------
	//	internal methods
	// --------------------------------------------------------------

	private void getNextFilePair() {
		// Slides the window to the next readable pair. The first call reads both files; later
		// calls turn the previous next arrays into the current ones and read only file iFilIdx+1.
		// A pair with a null name or a file that cannot be opened is skipped, and when none is
		// left iFilIdx+1 reaches the array length.
		BufferedReader brCurrent = null, brNext = null;
		// Loaded current data means the previous pair is finished, so step past it; on the first
		// call the index stays at 0.
		if (aobjCurrRanks != null) {
			iFilIdx++;
		}

		while((iFilIdx + 1) < astrFilNames.length) {
			aobjCurrRanks = this.aobjNextRanks;
			aobjCurrVols = this.aobjNextVols;
			aobjNextVols = aobjNextRanks = null;
			iNextIdx = iCurrIdx = 0;
	
			if ((astrFilNames[iFilIdx]!=null) && (astrFilNames[iFilIdx + 1]!=null)) {
				try {
					if (aobjCurrRanks == null) {	
						brCurrent = new BufferedReader(
							new FileReader(new File(pstParent.getDataDir(), astrFilNames[iFilIdx])));
					}
					if (aobjNextRanks == null) {	
						brNext = new BufferedReader(
							new FileReader(new File(pstParent.getDataDir(), astrFilNames[iFilIdx + 1])));
					}
		
					if (aobjNextRanks == null) {
						Vector vtRanks = new Vector();
						Vector vtVols  = new Vector();
		
						processStatsFile(brNext, vtRanks, vtVols);
		
						// The unsorted arrays are stored before sorting, so getNextRankData and
						// getNextVolData already return them while sortStatsData calls back into
						// the parent with this iterator.
						aobjNextRanks = vtRanks.toArray(new Object[vtRanks.size()]);
						aobjNextVols  = vtVols.toArray(new Object[vtVols.size()]);
		
						// Any setCacheDone made during the sort below is what processStatsFile for
						// the current file sees, since that file is parsed afterwards.
						bCacheDone = false;
						sortStatsData(vtRanks, vtVols);
						aobjNextRanks = vtRanks.toArray(new Object[vtRanks.size()]);
						aobjNextVols  = vtVols.toArray(new Object[vtVols.size()]);
					}
		
					if (aobjCurrRanks == null) {
						Vector vtRanks = new Vector();
						Vector vtVols  = new Vector();
		
						processStatsFile(brCurrent, vtRanks, vtVols);
						sortStatsData(vtRanks, vtVols);
						aobjCurrRanks = vtRanks.toArray(new Object[vtRanks.size()]);
						aobjCurrVols  = vtVols.toArray(new Object[vtVols.size()]);
					}
		
					// Leaving through break still runs the finally block, so both readers are
					// closed and iFilIdx is not advanced past the loaded pair.
					break;
				} catch (IOException ioe) {
				} finally {
					try {
						if (brCurrent != null) {
							brCurrent.close();
						}
					} catch (Exception ex) {}
					try {
						if (brNext != null) {
							brNext.close();
						}
					} catch (Exception ex) {}
					brCurrent = brNext = null;
				}
			}
			// Reached after a skipped or failed pair; the next attempt starts one file later.
			iFilIdx++;
		}
	}


	/**
	 * Reads rank records and then volume records from one reader into the vectors. Without a
	 * target, every rank and volume that ConfigHelper maps is kept. A type 2 query whose cache is
	 * done keeps only the rank the parent maps the target to, then only volumes whose LSS equals
	 * that rank number; a type 1 query with a target keeps only the one volume its id maps to.
	 */
	private void processStatsFile(BufferedReader br, Vector vtRanks, Vector vtVols) {
		Object[] aobjData = null;

		//	find first rank and volume data in file
		String strRefLun = null;
		// A value of -1 turns off that filter in the volume loop below.
		short sRefLss = -1, sRefVol = -1;
		short sRefRank = 0;

		//	for array queries, once the cache is built, map the target node
		//	to the rank to look for
		if(aneTarget != null) {
			String[] astrTargetId = {
				aneTarget.getId((short) 1),
				aneTarget.getId((short) 5),
				aneTarget.getId((short) 3),

				aneTarget.getId((short) 6)
			};

			if (isCacheDone()) {
				if (sQueryType == 2) {
					String strRanks = pstParent.mapRankIdToArray(this, astrTargetId[0], 
						astrTargetId[1], astrTargetId[2], astrTargetId[3]);
					if(strRanks != null) {
						strRefLun = strRanks;
					}
				}
			}
		}

		// With strRefLun null every rank record is visited; with a rank to find, the loop stops
		// after the first match.
		while ((aobjData = pstParent.findRankData(strRefLun, br)) != null) {
			String lun = (String) aobjData[0];
			sRefRank = ((Short) aobjData[1]).shortValue();

			//	skip ranks that have no volume configured
			if ((ConfigHelper.mapLssVolToLunId(sRefRank, (short) 0) == null) || ((strRefLun != null) && !strRefLun.equals(lun))) {
				continue;
			} else {
				// parseRankData consumes the rank's body from the reader, so the next search
				// starts after it.
				EssRankStatsData  rsd = pstParent.parseRankData(br);
				rsd.setName(lun);
				vtRanks.addElement(rsd);

				if (strRefLun != null) {
					break;
				}
			}
		}
		// The matched rank's number becomes the LSS filter; a match on rank 3 keeps only volumes
		// with lss 3.
		if ((strRefLun != null) && (vtRanks.size() > 0)) {
			sRefLss = sRefRank;
		} else {
			if ((sQueryType == 1) && (aneTarget != null)) {
				// The target's type-4 id maps to an [lss, vol] pair, for example [2, 17], so only
				// that volume passes the filter below.
				short[] asLsvMap = ConfigHelper.mapLunIdToLssVol(aneTarget.getId((short) 4));
				sRefLss = asLsvMap[0];
				sRefVol = asLsvMap[1];
			}
		}

		// Searches the rest of the same reader, so only volume records after the point where the
		// rank loop stopped can be found.
		while ((aobjData = pstParent.findVolData(sRefLss, sRefVol, br)) != null) {
			short lss = ((Short) aobjData[0]).shortValue();
			short vol = ((Short) aobjData[1]).shortValue();
			String volstr = (String) aobjData[2];
			if (ConfigHelper.mapLssVolToLunId(lss, vol) == null) {
				continue;
			}

			// A negative filter matches anything; with sRefLss 2 and sRefVol -1 every volume of
			// LSS 2 is kept.
			if (((sRefLss >= 0) && (sRefLss != lss)) ||
					((sRefVol >= 0) && (sRefVol != vol))) {
				continue;
			}
			
			EssVolStatsData vsd = pstParent.parseVolData(br);
			vsd.setVolId(ConfigHelper.mapLssVolToLunId(lss, vol));
			vsd.setName((String) aobjData[2]);
			vtVols.addElement(vsd);

			// Both filters set means a single volume is wanted, so stop after the first match.
			if (((sRefLss >= 0) && (sRefVol >= 0)) && (vtVols.size() > 0))  {
					break;
			}
		}
	}

	/**
	 * Drops records the parent cannot map to rank ids, fills in the ESS, cluster, DA pair and rank
	 * ids of the rest, and puts each vector into the elements' natural order. The mapping key is
	 * the two parts of the file name at iFilIdx joined with a dot.
	 */
	private void sortStatsData(Vector vtRanks, Vector vtVols) {
		String strNames = null;
		EssRankStatsData ersd = null;
		EssVolStatsData  evsd = null;
		Object[] aobjNames = PerfStatsTxtFilter.parseFilename(astrFilNames[iFilIdx]);
		strNames = new StringBuffer().append((String) (aobjNames[0])).append('.').append((String) aobjNames[1]).toString();

		String[] astrRankIds = null;
		Hashtable htTable1 = new Hashtable();

		// Walks backwards so that removeElementAt does not shift elements not yet visited.
		for (int j = vtRanks.size() - 1; j >= 0; j--) {
			ersd = (EssRankStatsData) vtRanks.elementAt(j);
			String lissName = ersd.getName();
			astrRankIds = pstParent.mapArrayToRankId(this, strNames, lissName);
			if (astrRankIds == null) {
				vtRanks.removeElementAt(j);
			} else {
				ersd.setEssId(astrRankIds[0]);
				ersd.setClusterId(astrRankIds[1]);
				ersd.setDaPairId(astrRankIds[2]);
				ersd.setRankId(astrRankIds[3]);
				// Remembers each rank's ids by name so that volumes with the same name skip a
				// second parent lookup.
				htTable1.put(lissName, astrRankIds);
			}
		}
		if (vtRanks.size() > 0) {
			// The TreeSet orders by the elements' natural ordering, and its elements are written
			// back over the vector's first slots in that order.
			TreeSet tsRanks = new TreeSet();
			tsRanks.addAll(vtRanks);

			int k = 0;
			for (Iterator iter = tsRanks.iterator(); iter.hasNext(); ) {
				vtRanks.setElementAt(iter.next(), k);
				k++;	
			}
		}

		// Backwards for the same reason as the rank loop; ids come from the rank table first and
		// from the parent only on a miss.
		for (int i = vtVols.size() - 1; i >= 0; i--) {
			evsd = (EssVolStatsData) vtVols.elementAt(i);
			String volName = evsd.getName();
			if ((astrRankIds = (String[]) htTable1.get(volName)) == null) {
				astrRankIds = pstParent.mapArrayToRankId(this, strNames, volName);
			}
			if (astrRankIds == null) {
				vtVols.removeElementAt(i);
			} else {
				evsd.setEssId(astrRankIds[0]);
				evsd.setClusterId(astrRankIds[1]);
				evsd.setDaPairId(astrRankIds[2]);
				evsd.setRankId(astrRankIds[3]);
			}
		}
		if (vtVols.size() > 0) {
			TreeSet tsVols = new TreeSet();
			tsVols.addAll(vtVols);

			int k = 0;
			for (Iterator iter = tsVols.iterator(); iter.hasNext(); ) {
				vtVols.setElementAt(iter.next(), k);
				k++;	
			}
		}
	}
}
