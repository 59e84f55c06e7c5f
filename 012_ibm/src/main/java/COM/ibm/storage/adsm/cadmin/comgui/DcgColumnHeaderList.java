package COM.ibm.storage.adsm.cadmin.comgui;

import COM.ibm.storage.adsm.framework.core.dstypes;
import COM.ibm.storage.adsm.shared.comgui.LinkedList_t;
import COM.ibm.storage.adsm.shared.comgui.llNode_t;
import COM.ibm.storage.adsm.shared.csv.RCConst;

/**
 *
 * Hold column information in a list
 * Holds a list of columnHeaderItems.
 *
 * Clients of this class call cgAddColumn to build the list by putting header items
 * into the list.  Clients also get items from the list by calling cgGetNextColumn(),
 * after priming the iterator with a call to cgPrimeIterator().
 */
public class DcgColumnHeaderList implements RCConst,  dstypes
{

	/**
	*	The linked list of columns
	*/
	private LinkedList_t	colList = null;

	/**
	*	The current position of the iterator in the list
	*/
	private llNode_t		iterationNode = null;

	/**
	*	A flag that lets the controller tell the column header that the columns
	*	can be sorted.
	*/
	private boolean			canBeSorted;

	/**
	*	Keeps track of the total width of all column width
	*/
	public int				totalColWidthInPixels;

	/**
	 * Constructor
	 */
	public DcgColumnHeaderList( )
	{
		totalColWidthInPixels = 0;

		canBeSorted = false;

	}


	/**
	*	Adds a column to the column container, or returns an error code if the container
	*	or its node could not be allocated.
	*
	*	NOTE: The user passes in a DcgColHeadItem so that we don't have to constantly allocate
	*	and destroy memory.
	*
	*	@param  item  the item to add
	*/
	public short	cgAddColumn(DcgColHeadItem item)
	{
		// init and add to container
		if (colList == null)
		{
			colList = new LinkedList_t();
			if (colList == null)
				return (102);
		}

		// Duplicates are not checked. An item with an existing fieldType is appended, but lookups
		// by fieldType only ever find the first one.
		if ( colList.InsertAtBottom( colList, item ) == null )
		{
			 return(102);		// unable to allocate a node
		}

		// The total must include every added width, because cgSetColumnWidth adjusts it by
		// difference. For example, widths 100 and 60 give 160, and resizing the 60 column to 80
		// gives 180.
		totalColWidthInPixels += item.widthInPixels;

		return(RC_OK);
	}

	/**
	 * returns width of column
	 *
	 * @param	fieldType
	 *
	 * WARNING WARNING WARNING - This returns the width in PIXELS not TWIPS!
	 */
	public int	cgGetColumnWidth( short fieldType )
	{
		DcgColHeadItem str;
		// This uses the single shared iterator, so it resets any iteration a caller has in
		// progress.
		cgPrimeIterator();
		while((str = cgGetNextColumn()) != null)
		{
			if (str.fieldType == fieldType)
				break;
		}
		if (str != null)
			return(str.widthInPixels);
		// An unknown fieldType or an empty list gives width 0.
		return(0);
	}

	/**
	 *	Returns next column item; returns null if there are no more columns.
	 *  NOTE: The caller should not free the return value from this call.
	 *
	 * @return	 	The next column item iff the iterator has been primed correctly.
	 */
	public DcgColHeadItem	cgGetNextColumn()
	{
		if (colList == null)
			return(null);
		iterationNode = ( colList.GetNextItem(colList, iterationNode) );
		// After the last item iterationNode is null again, so the next call starts over at the
		// first column.
		if (iterationNode == null) return(null);
		return((DcgColHeadItem)colList.GetData(iterationNode));
	}

	/**
	 *	Primes the iterator to start scanning through the columns in the list
	 */
	public void	cgPrimeIterator()
	{
		iterationNode=null;			// the node in the current list used for iterating, null means beginning
	}

	/**
	*	This will set the width of the column and update the total width.
	*
	*	NOTE:  The width is setting in PIXELS !
	*
	*	@param fieldType ID of field we want to set
	*	@param widthInPixels  The new width of the column
	*/
	public void cgSetColumnWidth( short fieldType, int widthInPixels)
	{
		DcgColHeadItem str;
		cgPrimeIterator();
		while((str = cgGetNextColumn()) != null)
		{
			if (str.fieldType == fieldType)
				break;
		}
		// An unknown fieldType leaves both the widths and the total unchanged.
		if (str != null)
		{
			totalColWidthInPixels -= str.widthInPixels;
			str.widthInPixels = widthInPixels;
			totalColWidthInPixels += str.widthInPixels;
		}
	}


	/**
	*	Checks the mode.
	*/
	public boolean getSortedMode()
	{
		return(canBeSorted);
	}

	/**
	*	Set the sorted field attribute.  The column of the given type is marked as
	*	sorted, all other columns as not sorted.
	*
	*	@param fieldType  The type of field that needs to be set
	*/
	public void	setSortedItem(short fieldType)
	{
		DcgColHeadItem str;
		if (colList == null)
			return;

		cgPrimeIterator();
		// Every column with a matching fieldType is marked as sorted. An unknown type clears the
		// flag on all columns.
		while((str = cgGetNextColumn()) != null)
		{
			if (str.fieldType == fieldType)
				str.isSorted = true;
			else str.isSorted = false;
		}
	}

	/**
	*	Sets the mode - whether we can be sorted.
	*/
	public void setSortedMode( boolean mode )
	{
		canBeSorted = mode;
	}
}
