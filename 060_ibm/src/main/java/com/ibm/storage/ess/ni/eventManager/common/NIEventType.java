package com.ibm.storage.ess.ni.eventManager.common;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents NIEventTypes, combining both the event class and the event type into a
 * single identifier for the entire event.
 */
public class NIEventType
{
    //keep track of those IDs that are valid (stored as strings to ensure uniqueness)
    private static Vector validEventTypeIDs = null;

    //holds the event type by which this object is identified by
	private String eventTypeID;

    /**
	 * Constructor from an event type ID
	 * @param id
	 */
	public NIEventType(String id)
			throws Exception
	{
        // Throws until the ID has been registered with add, so NIEventFactoryBuilder.create
        // registers each ID before building its type.
        if (!isValid(id))
            throw new Exception();
		setEventTypeID(id);
	}

    /**
	 * Constructor from event class and event type.
	 * @param eventClass
	 * @param eventType
	 */
	public NIEventType(int eventClass, int eventType)
			throws Exception
	{
        // E.g. class 17 and type 1 give (17 << 2) | 1 = 69; a type above 3 would overlap the class
        // bits.
        String id = intsToString(eventClass, eventType);
        if (!isValid(id))
            throw new Exception();
		setEventTypeID(id);
	}

	private void setEventTypeID(String id)
	{
		eventTypeID = id;
	}

    /**
     * Converts the event class and event type to the string representation used as the map key.
     * @param eventClass
     * @param eventType
     * @return
     */
    private static String intsToString(int eventClass, int eventType)
    {
        //This must appear as (Event Class) | (Event Type)
        return Integer.toString((eventClass << 2) | eventType);
    }

    /**
	 * Get the event ID in string format.
	 * @return
	 */
	public String getEventTypeID()
	{
		return eventTypeID;
	}

    /**
     * Determine if the event type is a valid one.
     * @param id
     * @return true if the ID exists in the list of valid IDs.
     */
    public static boolean isValid(String id)
    {
        // No ID is valid before the first add.
        if (validEventTypeIDs == null)
            return false;

        // Linear scan with exact string equality, so "069" does not match "69"; a null id throws
        // NullPointerException once any ID is registered.
        Enumeration enums = getValidEventTypeIDs().elements();
        while (enums.hasMoreElements())
        {
            String s = (String)enums.nextElement();
            if (compareIDs(s, id))
                return true;
        }
        return false;
    }

    /**
     * Return the list of valid event types.
     * @return
     */
    private static Vector getValidEventTypeIDs()
    {
        // Created lazily so add and remove work before the list has been touched.
        if (validEventTypeIDs == null)
            validEventTypeIDs = new Vector();
        return validEventTypeIDs;
    }

    /**
     * Add an item to the list of valid event type IDs.
     * @param id
     */
    public static void add(String id)
    {
        // Duplicates are kept; nothing checks for an existing entry.
        getValidEventTypeIDs().add(id);
    }

    /**
     * Remove an item from the list of valid event type IDs.
     * @param id
     */
    public static void remove(String id)
    {
        // Removes only the first matching entry, so an ID added twice stays valid after one
        // remove.
        getValidEventTypeIDs().remove(id);
    }

    /**
     * Determine if a string matches the current event type.
     * @param id the string to compare
     * @return true if a match is found
     */
    public boolean isMatch(String id)
	{
		return compareIDs(id, getEventTypeID());
	}

    /**
     * Determine if another NIEventType matches the current event type.
     * @param mtype another NIEventType object
     * @return true if a match is found
     */
    public boolean isMatch(NIEventType mtype)
	{
		return compareIDs(mtype.getEventTypeID(), getEventTypeID());
	}

    //comparision of the internal event ID to the string ID
    private static boolean compareIDs(String id1, String id2)
    {
        if (id1.compareTo(id2) == 0)
            return true;
        return false;
    }

	/**
	 * Debugging information.
	 */
	public void print()
	{
		System.out.println("Class NIEventType");
	}
}
