package com.ibm.storage.csm.system;

import com.ibm.csm.common.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * Class that encapsulates the logic for returning a range
 * of elements for a given set of pairs and sort order.	
 * 
 */
public class SequenceViewTable implements Serializable
{
	/**
	 * Sorted pair lists keyed by sort key. setPairs writes the DEFAULT_SORT_KEY entry, and every
	 * other entry is copied from it.
	 */
	private Hashtable		sortedSequences;
	private String			sequence;
	
	/**
	 * The set of comparators that can be used to sort
	 * pairlist data, keyed by sort key.
	 */
	private static Hashtable comparators;
	
	static {
		
		// One instance is needed because the comparators are inner classes. The map is static, so
		// all tables share these comparators.
		SequenceViewComparators comparatorSet = new SequenceViewComparators();
		
		comparators = new Hashtable();
		
		// The keys are compile-time constants, so they already have their values here, above their
		// declarations.
		comparators.put( SequenceViewTable.SourceAscendingKey, 			comparatorSet.SOURCE_SORT_ASCENDING);
		comparators.put( SequenceViewTable.SourceDescendingKey,			comparatorSet.SOURCE_SORT_DESCENDING);
		comparators.put( SequenceViewTable.TargetAscendingKey,			comparatorSet.TARGET_SORT_ASCENDING);
		comparators.put( SequenceViewTable.TargetDescendingKey, 		comparatorSet.TARGET_SORT_DESCENDING );		

		comparators.put( SequenceViewTable.StateAscendingKey,		    comparatorSet.STATE_SORT_ASCENDING );
		comparators.put( SequenceViewTable.StateDescendingKey,		    comparatorSet.STATE_SORT_DESCENDING );
		
		comparators.put( SequenceViewTable.StatusAscendingKey,			comparatorSet.STATUS_SORT_ASCENDING);
		comparators.put( SequenceViewTable.StatusDescendingKey,			comparatorSet.STATUS_SORT_DESCENDING);
		
		
	}
	

	public static final String		SourceAscendingKey		="SourceAscending";
	public static final String		SourceDescendingKey		="SourceDescending";
	
	public static final String		TargetAscendingKey		="TargetAscending";
	public static final String		TargetDescendingKey		="TargetDescending";
	
	public static final String		StateAscendingKey		="StateAscending";
	public static final String		StateDescendingKey		="StateDescending";
	
	public static final String		StatusAscendingKey		="StatusAscending";
	public static final String		StatusDescendingKey		="StatusDescending";
	
	/**
	 * The default sort key which can be passed (by programmers)
	 * to methods that request a sort.
	 */
	public static final String		DEFAULT_SORT_KEY		= StatusDescendingKey;
	
	
	//	-------------------------------------------------
	
	/**
	 * Returns the appropriate comparator for a given
	 * sort order.
	 * 
	 * @param	sortType		Defines the sort order to be used
	 * 							for sorting groups of pair elements.
	 * 
	 * @return	Comparator		Reference to comparator to be used to
	 * 							sort pair data.
	 */
	private Comparator	getComparator( String sortType )
	{
		System.out.println("getting " + sortType);
		// An unknown key returns null. Collections.sort then falls back to the elements' natural
		// ordering.
		return( (Comparator)SequenceViewTable.comparators.get(sortType) );
	}

	public SequenceViewTable( String sequenceName, Pair pairs[] )
	{
		super();
		
		// The map must exist before setPairs runs, because setPairs stores the default list into
		// it.
		this.sortedSequences		= new Hashtable();
		this.sequence 	= "";
		
		this.setSequence(sequenceName);
		// Must run last: every other sort order is built from the default list stored here.
		this.setPairs(pairs);
		
		return;
	}

	/**
	 * Returns the last "global"/ "default" sequence to which 
	 * this object was last associated.
	 * 
	 * @return	String				the last sequence name object
	 *								was last associated.	
	 */
	public String getSequence( ) 
	{
		return( this.sequence );
	}

	/**
	 * Sets the current associated sequence name for this object.
	 * 
	 * @param	sequenceName			the name of the sequence with
	 * 									which the pairs is associated.
	 */
	public void setSequence( String sequenceName )
	{
		this.sequence = sequenceName;
		return;
	}
	
	/**
	 * This represents the "global" set of pairs that need
	 * to be returned for a sequence.  This is the "default"
	 * list that will be returned when getSequenceRange(int, int)
	 * is called.
	 * 
	 * @param	pairs					The collection of pairs
	 * 									that this list is to represent.
	 */
	public void setPairs( Pair pairs[] )
	{
		
		List 	sortedList;

		sortedList 			= new ArrayList();
		
		// A null array throws NullPointerException. An empty array stores an empty list.
		for( int x=0; x<pairs.length; x++ ) {
			sortedList.add(pairs[x]);
		}
		
		//	sort on our default (status descending) and add a new key to
		//	the hashtable
		Collections.sort(sortedList, this.getComparator(SequenceViewTable.DEFAULT_SORT_KEY) );
		// Lists cached under other keys are dropped, so they are rebuilt from the new default list.
		sortedSequences.clear();
		sortedSequences.put(SequenceViewTable.DEFAULT_SORT_KEY, sortedList);
		
		return;
	}
	
	
	
	
	/**
	 * Returns a reference to the pairs in sequence associated
	 * to this table.
	 * 
	 * NOTE: This uses the default sort key.
	 * 
	 * @return	Pair[] 				The pairs in order given the order 
	 * 								defined by the default sort key.
	 */
	public Pair[] getPairsInSequence( )
	{
		return( this.getPairsInSequence(SequenceViewTable.DEFAULT_SORT_KEY) );
	}
	
	/**
	 * Returns the pairs in sequence order given sortOrder.
	 * 
	 * @param	sortOrder		Parameter which represents the 
	 * 							sort order.  Valid values for this
	 * 							parameter are defined within this class
	 * 							as static constant sort keys.
	 * 
	 * @return	Pair[]			The pairs in order given the order 
	 * 							defined by sortOrder.
	 */
	public Pair[] getPairsInSequence( String sortOrder )
	{
		List 		sortedList;
		
		// Each key is sorted once and cached. Later calls reuse the cached list.
		sortedList = (List)sortedSequences.get(sortOrder);
		
		//	if we have no sort list then see if we can build one
		//	from our default sort list (which we know is there!)
		if( sortedList == null ) {
			
			List 	defaultList = (List)sortedSequences.get(SequenceViewTable.DEFAULT_SORT_KEY);
			
			//	should have a valid list of pairs sorted by the default sort order
			//	now clone a list (so that we don't maintain a reference to the other list -- we don't
			//	want two lists increasing and decreasing sort order together) and do a sort.
			sortedList			= new ArrayList(defaultList);
					
			//	now sort based on sortOrder
			Collections.sort( sortedList, this.getComparator(sortOrder) );
			
			sortedSequences.put( sortOrder, sortedList );
		}
		
		// A new array is returned on each call, so callers reordering it leave the cache alone.
		// The Pair objects themselves are shared.
		return( (Pair[])sortedList.toArray( new Pair[sortedList.size()] ) );
	}
	

	
	//	getSequenceRange() methods which return range of values that can be 
	//	returned for a collection of pairs in a sequence
	
	
	/**
	 * Returns a range of pairs for the sequence using the default sort
	 * values.
	 * 
	 * @param start			inclusive starting pair index
	 * @param end			inclusive ending pair index
	 * 
	 * @returns				the pairs within sequence.  If the 
	 * 						indexes are out of bounds and empty
	 * 						array will be returned.
	 */
	public Pair[] getSequenceRange( int start, int end )
	{
		return( this.getSequenceRange( SequenceViewTable.DEFAULT_SORT_KEY, start, end ));
	}
	
	
	/**
	 * Returns a range of pairs for the sequence using the
	 * indicated sort.
	 * 
	 * @param sortedKey				the order of the sort where the validity
	 *                              of the sort is verified within this
	 *                              class.
	 *                     
	 * @param start			        inclusive starting pair index
	 * @param end					inclusive ending pair index
	 * 
	 * @returns						the pairs within sequence.  If the 
	 * 								indexes are out of bounds and empty
	 * 								array will be returned.
	 */
	public Pair[] getSequenceRange( String sortedKey, int start, int end )
	{
		Pair filteredList[];
		Pair rawList[];
		
		//	put default range on the indexes
		if( start < 0 )
			start = 0;
		
		//	validate start
		if( start > end )
			return( new Pair[0] );
		
		// By this point a negative start has been clamped to 0 and start > end has been rejected.
		rawList = this.getPairsInSequence(sortedKey);
		
		//	start index must be less than the length of the pair array
		if( start >= rawList.length )
			return( new Pair[0] );
		
		//	if single value requested
		if( start == end ) {
		
			// The bounds check above guarantees start is a valid index.
			filteredList = new Pair[1];
			filteredList[0] = rawList[start];
			return( filteredList );
		}
		
		//	check end index
		if( end >= rawList.length )
			end = (rawList.length - start);
		else
			end = end+1-start;
		
		// From here end holds an element count, not an index. E.g. with 10 pairs and start 2, end
		// 5 gives 4 (indexes 2..5), and end 20 gives 10 - 2 = 8 (indexes 2..9).
		filteredList = new Pair[end];
		System.arraycopy(rawList, start, filteredList, 0, end);
		
		return( filteredList );
	}
	
	/**
	 * Returns the pairs within sequence and ordered using the required
	 * sort value (if the sort order is not found it is logically derived
	 * by this method assuming that a default sort list exists).
	 * 
	 * @param sortKey				the order in which to sort resulting pairs
	 */
	public  Pair[] getSequenceRange( String sortKey )
	{
		// Returns the whole list for the key; no range is applied.
		return( this.getPairsInSequence(sortKey) );
	}
	
}
