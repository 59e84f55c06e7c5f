package torrivo.tools;

public class rsArray
{
	// Sort an array of Strings or of objects that implement rsComparable.
	public static void sort( Object[] objects )
	{   
		// An empty array is accepted: right becomes -1, so the sort returns at once.
		if ( objects instanceof String[] )
			quicksort2( (String[])objects, 0, objects.length - 1 );
		else if ( objects instanceof rsComparable[] )
			quicksort( objects, 0, objects.length - 1 );
		else
			throw new IllegalArgumentException( "Array objects (" +
				objects.getClass().getName() + ") are not comparable." );
	}

	/**
	 * In-place quicksort of objects[left..right], both ends inclusive, and not stable. Every
	 * element must be an rsComparable, or the casts throw ClassCastException.
	 */
	static void quicksort( Object objects[], int left, int right )
	{
		// Nothing to sort in an empty range
		if ( right < left )
			return;

		int leftHat  = left;
		int rightHat = right;
		// The middle element is the pivot, e.g. left 0 and right 9 give index 4. It is held by
		// reference, so swaps that move it do not change what is compared against.
		Object pivot = objects[ ( left + right ) / 2 ];

		// Partition around the pivot
		do {
			while ( ( ( rsComparable ) objects[ leftHat ] ).compareTo( ( rsComparable ) pivot ) < 0 && leftHat < right )
				leftHat++;

			while ( ( ( rsComparable ) objects[ rightHat ] ).compareTo( ( rsComparable ) pivot ) > 0 && rightHat > left )
				rightHat--;

			// Elements equal to the pivot are swapped as well. After the loop rightHat < leftHat,
			// [left..rightHat] holds nothing above the pivot and [leftHat..right] nothing below
			// it.
			if ( leftHat <= rightHat ) {
				Object tmpObj = objects[ leftHat ];
				objects[ leftHat ] = objects[ rightHat ];
				objects[ rightHat ] = tmpObj;

				leftHat++;
				rightHat--;
			}
		}
		while ( leftHat <= rightHat );

		// Re-sort upper and/or lower part if necessary
		if ( left  < rightHat ) quicksort( objects, left,  rightHat );
		if ( right > leftHat  ) quicksort( objects, leftHat, right );
	}

	/**
	 * Same partitioning for String arrays, using String.compareTo, which is case-sensitive and
	 * follows UTF-16 code unit order.
	 */
	static void quicksort2( String objects[], int left, int right )
	{
		// Nothing to sort in an empty range
		if ( right < left )
			return;

		int leftHat  = left;
		int rightHat = right;
		String pivot = objects[ ( left + right ) / 2 ];

		// Partition around the pivot
		String tmpStr;
		do {
			while ( objects[ leftHat ].compareTo( pivot ) < 0 && leftHat < right )
				leftHat++;

			while ( objects[ rightHat ].compareTo( pivot ) > 0 && rightHat > left )
				rightHat--;

			if ( leftHat <= rightHat ) {
				tmpStr = objects[ leftHat ];
				objects[ leftHat ] = objects[ rightHat ];
				objects[ rightHat ] = tmpStr;

				leftHat++;
				rightHat--;
			}
		}
		while ( leftHat <= rightHat );

		// Re-sort upper and/or lower part if necessary
		if ( left  < rightHat ) quicksort2( objects, left,  rightHat );
		if ( right > leftHat  ) quicksort2( objects, leftHat, right );
	}
}
