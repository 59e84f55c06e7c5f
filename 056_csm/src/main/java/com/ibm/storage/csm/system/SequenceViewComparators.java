package com.ibm.storage.csm.system;

import com.ibm.csm.common.Pair;

import java.util.Comparator;

/**
 * Encapsulates the comparators used to sort tables of
 * sequences view for statuses defined by strings
 */
public class SequenceViewComparators
{
	//	Define all of our comparators
	public final Comparator SOURCE_SORT_ASCENDING		= new SourceAscendingComparator();
	/**
	 * Each field holds its own comparator instance. The comparator classes are inner (non-static)
	 * classes, so they exist only through an instance of this class.
	 */
	public final Comparator SOURCE_SORT_DESCENDING		= new SourceDescendingComparator();

	public final Comparator TARGET_SORT_ASCENDING		= new TargetAscendingComparator();
	public final Comparator TARGET_SORT_DESCENDING		= new TargetDescendingComparator();

	public final Comparator STATE_SORT_ASCENDING		= new StateSortAscendingComparator();
	public final Comparator STATE_SORT_DESCENDING		= new StateSortDescendingComparator();
	
	public final Comparator STATUS_SORT_ASCENDING		= new StatusSortAscendingComparator();
	public final Comparator STATUS_SORT_DESCENDING		= new StatusSortDescendingComparator();
	
	
	
	//	--------------------------------------------------

	
	
	
	//	Sort in ascending order by source
	public class SourceAscendingComparator implements Comparator
	{
		/**
		 * Both arguments must be Pair objects; anything else fails the cast with
		 * ClassCastException. Ordering uses getComparatorString, so the nickname or the ID decides
		 * it.
		 */
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			return ( getComparatorString(asPair).compareTo(getComparatorString(bsPair)) );
		}
	}
	
	//	Sort in descending order by source
	public class SourceDescendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			// The arguments are swapped relative to the ascending version, which reverses the
			// order.
			return ( getComparatorString(bsPair).compareTo(getComparatorString(asPair)) );
		}
	}
	
	
	//	Target ascending sort; compares the source strings
	public class TargetAscendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			return ( getComparatorString(asPair).compareTo(getComparatorString(bsPair)) );
		}
	}
	
	//	Target descending sort; compares the source strings
	public class TargetDescendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			return ( getComparatorString(bsPair).compareTo(getComparatorString(asPair)) );
		}
	}
	
	
	//	Sort in acending order by sequence status
	public class StateSortAscendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			int		ncompareValue;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			// States are compared as strings, so the order follows their text. Equal states fall
			// through to the source name.
			ncompareValue = asPair.getState().compareTo(bsPair.getState());
			
			//	if equivalent then return sort on source value to break the tie
			if( ncompareValue == 0 )
				return ( getComparatorString(asPair).compareTo(getComparatorString(bsPair)) );
			else
				return ( ncompareValue );			
		}
	}
	
	
	//	Sort in descending order by sequence status
	public class StateSortDescendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			int		ncompareValue;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			// Only the state comparison is reversed. Ties are still broken by source name in
			// ascending order.
			ncompareValue = bsPair.getState().compareTo(asPair.getState());
			
			//	if equivalent then return sort on source value to break the tie
			if( ncompareValue == 0 )
				return ( getComparatorString(asPair).compareTo(getComparatorString(bsPair)) );
			else
				return ( ncompareValue );
		}
	}	
	
	
	
	
	//	Sort in acending order by pair status
	public class StatusSortAscendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			// Equal result types fall back to the source name, so the order does not depend on
			// input order. Otherwise the lower type sorts first, e.g. 1 before 3 (1 - 3 = -2).
			if( asPair.getLastResult().getResultType() == bsPair.getLastResult().getResultType() ) {
				//	return based on source value to make sort unbiased to pair insertion order;
				return ( getComparatorString(asPair).compareTo(getComparatorString(bsPair)) );
			} else
				return(  asPair.getLastResult().getResultType() - bsPair.getLastResult().getResultType() );			
		}
	}
	
	
	//	Sort in descending order by pair status
	public class StatusSortDescendingComparator implements Comparator
	{
		public int compare( Object a, Object b )
		{
			Pair 	asPair, bsPair;
			
			asPair = (Pair)a;
			bsPair = (Pair)b;
			
			if( asPair.getLastResult().getResultType() == bsPair.getLastResult().getResultType() ) {
				//	return based on source value to make sort unbiased to pair insertion order;
				return ( getComparatorString(asPair).compareTo(getComparatorString(bsPair)) );
			} else
				return(  bsPair.getLastResult().getResultType() - asPair.getLastResult().getResultType() );
		}
	}
		
	
	
	
	
	
	/**
	 * Returns the string representation of the pair's source.
	 * 
	 * @param a					Pair reference to return string
	 * 							representation of source.
	 * 
	 * @return String			String that contains source ID/naming
	 *							information.
	 */
	static String getComparatorString( Pair a )
	{
		StringBuffer 	comparatorString = new StringBuffer();

		// Null is checked before equals so a missing nickname cannot throw. A null or empty
		// nickname falls back to the ID, e.g. nickname "" with ID "A1" gives "A1".
		if( a.getSourceNickname() == null  ||  
			a.getSourceNickname().equals("") == true ) {
			// StringBuffer.append writes a null ID as "null", so compareTo never receives null.
			comparatorString.append(a.getSourceID());
		} else {
			comparatorString.append(a.getSourceNickname());
		}
				
		return(comparatorString.toString());
	}

	
}
