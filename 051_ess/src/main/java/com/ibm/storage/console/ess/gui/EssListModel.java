package com.ibm.storage.console.ess.gui;

import com.ibm.psw.wcl.core.form.DefaultExtendedListModel;
import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ConsoleResource;
import com.ibm.storage.console.constants.ConsoleConstants;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Vector;

/**
 * Every entry is a ListItem pairing a display item with a Comparable id. Lookups by id use
 * compareTo on the stored id, so all ids in one model must be mutually comparable and non-null.
 * The lookup methods stop at the first entry that is not a ListItem.
 */
public class EssListModel 
	extends DefaultExtendedListModel 
{
	/* resource access */
	private ConsoleResource consoleResource;
	
	/* domain manager */
	private EssDomainManager essDomainManager;
	
	/**
	 * Constructor
	 * 
	 * @param	essDomainManager	the domain manager used by the model
	 * @exception	ConsoleException if the EssDomainManager is null
	 */
	public EssListModel(EssDomainManager essDomainManager)
	    throws ConsoleException 
	{
		LogUtilities.logEntry(this, "EssListModel()", "-constructor");
		
		// The null check comes before the store, and the setter is private and called only here,
		// so getEssDomainManager never returns null.
		if(null == essDomainManager)
			throw new ConsoleException("");
			
		setEssDomainManager(essDomainManager);
		
		LogUtilities.logExit(this, "EssListModel()", "-constructor");
	}
	
	/**
	 * Sets the console resource to be used by the model
	 * 
	 * @param	consoleResource		the console resource to be used by the model
	 */
	public void setConsoleResource(ConsoleResource consoleResource)
	{
		this.consoleResource = consoleResource;
	}

	/**
	 * Returns the console resource
	 * 
	 * @return	the console resource
	 */
	public ConsoleResource getConsoleResource()
	{
		// Null until setConsoleResource is called; the constructor does not set it.
		return consoleResource;
	}
	
	/**
	 * Returns the domain manager
	 * 
	 * @return the domain manager
	 */
	public EssDomainManager getEssDomainManager()
	{
		return essDomainManager;
	}
		
	/**
	 * Returns the model index of the item whose id is the argument
	 * 
	 * @param id the id of the item that must be found in the model 
	 * @return the index of the item, -1 if not found
	 */
	public int getIdIndex(Comparable id)
	{
		LogUtilities.logEntry(this, "getIdIndex(Comparable)", null);
		
		for(int i = 0; i < this.size(); i++)
		{
			Object itemObj = this.get(i);
			// A null or non-ListItem entry ends the scan with -1, the same result as "not found".
			// The error is only logged, and entries after it are never examined.
			if(null == itemObj || !(itemObj instanceof ListItem))
			{
				LogUtilities.logError(this, "getIdIndex(Comparable)", 
				    new ConsoleException(ConsoleConstants.FATAL_ERROR, 
				        "the item is not an instance of ListItem or is null: " + 
						itemObj));
				return -1;
			}
			ListItem li = (ListItem)itemObj;
			// The stored id's compareTo receives the argument, so the id type decides how a null
			// or foreign-typed argument behaves. Only the first matching position is returned.
			if(li.getId().compareTo(id) == 0)
				return i;
		}

		LogUtilities.logExit(this, "getIdIndex(Comparable)", null);
		
		return -1; // id not found
	}
	
	/**
	 * Returns the id of the item at the specified position in the model
	 * 
	 * @param index the position of the item in the model
	 * @return the id of the item 
	 */	
	public Comparable getIdObjectAt(int index)
	{
		LogUtilities.logEntry(this, "getIdObjectAt(int)", null);
		
		// An out-of-range index and a bad entry both return null, so a null result does not tell
		// which case occurred.
		if(index < 0 || index >= this.size())
			return null;
			
		Object itemObj = this.get(index);
		if(null == itemObj || !(itemObj instanceof ListItem))
		{
			LogUtilities.logError(this, "getIdIndex(int)", 
			    new ConsoleException(ConsoleConstants.FATAL_ERROR, 
			        "the item is not an instance of ListItem or is null: " + 
					itemObj));
			return null;
		}	
		ListItem li = (ListItem)itemObj;
		
		LogUtilities.logExit(this, "getIdObjectAt(int)", null);
		
		return li.getId();
	}
	
	/**
	 * Returns the item at the specified position
	 * 
	 * @param index the position of the item
	 * @return the item at the specified position
	 */	
	public Object getItemAt(int index)
	{
		LogUtilities.logEntry(this, "getItemAt(int)", null);
		
		if(index < 0 || index >= this.size())
			return null;
			
		Object itemObj = this.get(index);
		if(null == itemObj || !(itemObj instanceof ListItem))
		{
			LogUtilities.logError(this, "getItemAt(int)", 
			    new ConsoleException(ConsoleConstants.FATAL_ERROR, 
			        "the item is not an instance of ListItem or is null: " + 
					itemObj));
			return null;
		}	
		ListItem li = (ListItem)itemObj;
		
		LogUtilities.logExit(this, "getItemAt(int)", null);
		
		return li.getItem();
	}
		
	/**
	 * Returns the item whose id is the argument
	 * 
	 * @param id the id of the item that must be found in the model
	 * @return the item, null if not found
	 */	
	public Object getItemById(Comparable id)
	{
		LogUtilities.logEntry(this, "getObjectById(Comparable)", null);
		
		for(int index = 0; index < this.size(); index++)
		{
			Object itemObj = this.get(index);
			if(null == itemObj || !(itemObj instanceof ListItem))
			{
				LogUtilities.logError(this, "getObjectById(Comparable)", 
				    new ConsoleException(ConsoleConstants.FATAL_ERROR, 
				        "the item is not an instance of ListItem or is null: " + 
						itemObj));
				return null;
			}
			ListItem li = (ListItem)itemObj;
			if(li.getId().compareTo(id) == 0)
				return li.getItem();
		}
		
		LogUtilities.logExit(this, "getObjectById(Comparable)", null);
		
		return null; // no object with this id
	}
		
	/**
	 * Returns the index into the model containing the argument / -1 if not
	 * found
	 * 
	 * @param item the item to be found
	 * @return the index of the item in the model, -1 if not found
	 */		
	public int getItemIndex(Object item)
	{
		LogUtilities.logEntry(this, "getItemIndex(Object)", null);
		
		int index = -1;
		for(int i = 0 ; i < this.size(); i++)
		{
			Object itemObj = this.get(i);
			
			if(null == itemObj || !(itemObj instanceof ListItem))
			{
				LogUtilities.logError(this, "getItemIndex(Object)", 
				    new ConsoleException(ConsoleConstants.FATAL_ERROR, 
				        "the item is not an instance of ListItem or is null: " + 
						itemObj));
				return -1;
			}
			ListItem li = (ListItem)itemObj;
			// Matching compares the toString text of both sides, not equals. Two distinct objects
			// with the same text count as the same item, and item must be non-null.
			if(li.getItem().toString().equals(item.toString()))
			{
				index = i;
				break;
			}
		}

		LogUtilities.logExit(this, "getItemIndex(Object)", 
		    "index=" + index);
		
		return index;
	}
	
	/**
	 * Sets the selection of the model to those items whose ids are 
	 * passed as an argument. 
	 * 
	 * @param ids array of ids to be selected
	 * @return true if at least one item was selected, false otherwise
	 */
	public boolean setSelectedIds(Comparable[] ids)
	{
		boolean result = false;
		
		LogUtilities.logEntry(this, "setSelectedIds(Comparable[])", null);
		
		// Clearing first makes the new selection exactly the matched entries. Ids with no entry in
		// the model are ignored. An empty array, or one where nothing matches, leaves nothing
		// selected and returns false.
		clearSelection(null);
		for(int indexModel = 0; indexModel < this.size(); indexModel++)
		{
			// Unlike the lookup methods, this loop does not check the entry type before casting.
			ListItem li = (ListItem)this.get(indexModel);
			// The cost is model size times ids length. A duplicate id just adds the same
			// single-index interval again.
			for(int indexIds = 0; indexIds < ids.length ; indexIds ++)
			{
				if(li.getId().compareTo(ids[indexIds]) == 0)
				{
					addSelectionInterval(indexModel, indexModel, null);
					result= true;
				}	
			}
		}
		
		LogUtilities.logExit(this, "setSelectedIds(Comparable[])", null);
		
		return result;
	}
	
	/**
	 * Returns a list of the Ids of the currently selected objects. 
	 * 
	 * @return the array of selected Ids
	 */
	public Comparable[] getSelectedIds()
	{
		LogUtilities.logEntry(this, "getSelectedIds()", null);
		
		Vector selectedIds = new Vector();
		for(int i = 0 ; i < this.getSize(); i++)
		{
			ListItem li = (ListItem)this.get(i);
			// The result follows model order, not the order in which items were selected.
			if(isSelectedIndex(i))
				selectedIds.add(li.getId());
		}
		// An empty selection gives a zero-length array, never null.
		Comparable[] selIds = new Comparable[selectedIds.size()];
		for(int i = 0 ; i < selectedIds.size(); i++)
			selIds[i] = (Comparable)selectedIds.elementAt(i);

		LogUtilities.logExit(this, "getSelectedIds()", null);
		
		return selIds;	
	}
	
	/**
	 * Adds an element to the end of the model
	 * 
	 * @param item the item to be added
	 * @param itemId its id 
	 */
	public void addElement(Object item, Comparable itemId)
	{
		LogUtilities.logEntry(this, "addElement(Object,Comparable)", null);
		
		super.addElement(new ListItem(item, itemId));
		
		LogUtilities.logExit(this, "addElement(Object,Comparable)", null);
	}
	
	/**
	 * Adds elements to the end of the model
	 * 
	 * @param items the items to be added
	 * @param itemsIds their ids 
	 * 
	 * @exception IllegalArgumentException if the arrays differ in size
	 */
	public void addElements(Object[] items, Comparable[] itemsIds)
	{
		LogUtilities.logEntry(this, "addElements(Object[], Comparable[])", 
		    null);
		
		// The lengths are checked before anything is added, so a mismatch leaves the model
		// unchanged.
		if(items.length != itemsIds.length)
			throw new IllegalArgumentException(
				"The arrays must have the same size");
	
		for(int i = 0; i < items.length; i++)
			addElement(items[i], itemsIds[i]);
		
		LogUtilities.logExit(this, "addElements(Object[], Comparable[])", 
		    null);
	}
	
	/**
	 * Adds elements to the end of the model
	 * 
	 * @param items the items to be added
	 * @param itemsIds their ids 
	 * 
	 * @exception ConsoleException if an invalid parameter is passed
	 */
	public void addElements(Vector items, Vector itemsIds)
		throws ConsoleException
	{
	
		LogUtilities.logEntry(this, "addElements(Vector, Vector)", null);
		
		// A size mismatch throws IllegalArgumentException, not the declared ConsoleException.
		if(items.size() != itemsIds.size())
			throw new IllegalArgumentException(
				"The vectors must have the same size");
	
		for(int i = 0; i < items.size(); i++)
		{			
			// The type check runs per pair, so a non-Comparable id at position k throws after the
			// first k pairs were already added.
			if(!(itemsIds.elementAt(i) instanceof Comparable))
				throw new ConsoleException(
				    "the elements of the vector must be of type Comparable");
			Comparable itemId = (Comparable) itemsIds.elementAt(i);		
			
			addElement(items.elementAt(i), itemId);
		}	

		LogUtilities.logExit(this, "addElements(Vector, Vector)", null);
	}
	
	/** 
	 * Inserts an element in the model at the specified position
	 * 
	 * @param item the item to be inserted
	 * @param itemId its id 
	 * @param position the position at which item must be inserted 
	 * @exception	ConsoleException if a null item id is passed
	 */
	public void insertElementAt(Object item, Comparable itemId, int position)
		throws ConsoleException
	{
		LogUtilities.logEntry(this, "insertElement(Object,Comparable,int)", 
		    null);
		
		// This is the only add path that rejects a null id; addElement stores whatever id it is
		// given.
		if(null == itemId)
		{
			throw new ConsoleException(ConsoleConstants.FATAL_ERROR, 
			    "Cannot add an element with a null id to the list");
		}

		super.insertElementAt(new ListItem(item, itemId), position);
		
		LogUtilities.logExit(this, "insertElement(Object,Comparable,int)", 
		    null);
	}
	
	/** 
	 * Removes all elements from the model
	 */
	public void removeAllElements()
	{
		LogUtilities.logEntry(this, "removeAllElements()", null);
		
		// The end index passed is size - 1, the last valid index. The early return keeps
		// removeRange from ever seeing (0, -1), and it skips the exit log.
		if(getSize() == 0)
			return;
		removeRange(0, getSize() - 1);
		
		LogUtilities.logExit(this, "removeAllElements()", null);
	}
	
	/** 
	 * Removes from the model the element whose id is the argument
	 * 
	 * @param id the id of the object to be removed
	 */
	public void removeElementById(Comparable id)
	{
		LogUtilities.logEntry(this, "removeElementById(Comparable)", null);
		
		// Only the first entry with this id is removed. An unknown id (index -1) leaves the model
		// unchanged.
		int indexOfId = getIdIndex(id);
		
		if(indexOfId >= 0)
			super.removeElementAt(indexOfId);
			
		LogUtilities.logExit(this, "removeElementById(Comparable)", null);
	}
	
	/** 
	 * Removes from the model the first element whose String item equals
	 * the argument
	 * 
	 * @param item the item to be removed
	 */
	public void removeElementByItem(Object item)
	{
		// The entry log already calls getClass on item, so item must be non-null.
		LogUtilities.logEntry(this, "removeElementByItem(Object)", 
		    "removing element " + item + " whose class is: " + 
			item.getClass().getName());
		
		for(int i = 0; i < size(); i++)
		{
			ListItem li = (ListItem)this.get(i);
			// Stored items must be Strings for this cast. A String argument matches by value, and
			// any other type never matches.
			if(((String)li.getItem()).equals(item))
			{
				removeElementAt(i);
				break;
			}
		}
		
		LogUtilities.logExit(this, "removeElementByItem(Object)", null);
	}
	
	/** 
	 * Used to print the contents of the model. Debug purposes
	 * NOT internationalized
	 */
	public String toString()
	{
		String nl = System.getProperty("line.separator");
		StringBuffer sb = new StringBuffer();
		
		sb.append(nl).append("Items in model:");
		for(int i = 0; i < this.size(); i++)
		{
			Object itemObj = this.get(i);
			
			if(null == itemObj || !(itemObj instanceof ListItem))
			{
				LogUtilities.logError(this, "toString()", 
				    new ConsoleException(ConsoleConstants.FATAL_ERROR, 
				        "the item is not an instance of ListItem or is null: " + 
						itemObj));
				// A null or non-ListItem entry makes the whole dump return null instead of partial
				// text.
				return null;
			}
			ListItem li = (ListItem)itemObj;

			// A selected entry gets a leading '*'. For example, ids 7 and 8 with item 8 selected
			// print as "(7,disk1) *(8,disk2)".
			if(isSelectedIndex(i))
				sb.append("*(");
			else
				sb.append("(");
			sb.append(li.getId()).append(",").append(li.getItem()).
			    append(") ");
		}
		sb.append(nl);
		return sb.toString();
	}
	
	private void setEssDomainManager(EssDomainManager essDomainManager)
	{
		this.essDomainManager = essDomainManager;
	}

	private Vector ids = null;
	
	protected class ListItem
	{
		private Comparable id;
		private Object item;
		private String optionName;
		
		public ListItem(Object item, Comparable id)
		{
			this.item = item;
			this.id = id;
		}

		public Comparable getId()
		{
			return this.id;
		}
		
		public Object getItem()
		{
			return this.item;
		}
		
		/**
		 * Returns a String representation of the object
		 * 
		 * @return		a String representation of the object
		 */
		public String toString()
		{
			// A ListItem's text is its item's text, which is the same text getItemIndex compares.
			// A null item throws here.
			return item.toString();
		}
		
	}
}
