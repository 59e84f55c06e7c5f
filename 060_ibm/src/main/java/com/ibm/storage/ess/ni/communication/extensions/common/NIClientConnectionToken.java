/*
 * Hands out small integer ids as connection tokens from one shared pool whose static methods are
 * all synchronized. Ids below minAvailableToken have been issued, and freed ones wait in
 * availableTokens so they are reused before a new id is minted. getNewToken and consumeToken take
 * ids from the pool, returnToken puts them back, and numTokensInUse derives its count from both
 * static fields.
 */
package com.ibm.storage.ess.ni.communication.extensions.common;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

public class NIClientConnectionToken implements Serializable
{
   private final static Logger logger = NILoggerFactory.getLogger(NIClientConnectionToken.class);
   private static final long serialVersionUID = 1L;


	/**
	 * Freed ids, handed out again oldest first; returnToken never adds an id that is already here.
	 */
	private static LinkedList availableTokens = new LinkedList();
	private static int minAvailableToken = 0;

   private static Comparator comparator = new Comparator()
   {
      public int compare(Object o1, Object o2)
      {
         int rc = 0;
         // Orders tokens by ascending id, puts null before any token, and treats a token as equal
         // to itself.
         if (o1 != o2)
         {
            if (o1 == null)
               rc = -1;
            else if (o2 == null)
               rc = 1;
            else
               rc = ( (NIClientConnectionToken) o1).id -
                  ( (NIClientConnectionToken) o2).id;
         }
         return rc;
      }
   };

	public static synchronized NIClientConnectionToken getNewToken()
	{
		NIClientConnectionToken temp = null;
		// With no freed id, the next unissued id is minted, so new ids grow from zero without
		// gaps.
		if (availableTokens.isEmpty())
		{
			temp = new NIClientConnectionToken(minAvailableToken++);
		}
		else
		{
			temp = (NIClientConnectionToken) availableTokens.removeFirst();
		}

		return temp;
	}

	/**
	 * Claims the exact id of target, returning null only when that id is below minAvailableToken
	 * and not in the free list, so it is already in use.
	 */
	public static synchronized NIClientConnectionToken consumeToken(NIClientConnectionToken target)
	{
	  NIClientConnectionToken temp = null;
	  if(target.id == minAvailableToken)
	    minAvailableToken++;
	  else if(target.id < minAvailableToken) {
	    Iterator i = availableTokens.iterator();
	    while(i.hasNext()) {
	      temp = (NIClientConnectionToken) i.next();
	      if(temp.equals(target))
	        break; //target is one of the free ones in available list.
	    }
	    // temp stays null when the free list is empty; otherwise the loop may have stopped on a
	    // different token.
	    if(temp == null || !temp.equals(target)) {
	      return null;
	    }
	    else {
	      availableTokens.remove(temp);
	      return temp;
	    }
	  }
	  else {
        // For example, with minAvailableToken 3 and target id 6, tokens 3, 4 and 5 go to the free
        // list and minAvailableToken ends at 7, so the skipped ids stay issuable.
        while(minAvailableToken < target.id) {
            NIClientConnectionToken newToken = new NIClientConnectionToken(minAvailableToken++);
                  availableTokens.addLast(newToken);
        }
        minAvailableToken++;
	  }
	  return target;
	}

	public static synchronized void returnToken(NIClientConnectionToken token)
	{
		logger.enter("NIClientConnectionToken", "returnToken", token);

		if(!availableTokens.contains(token))
		{
			logger.debug_detailed("putting token back in avaailable list");
			availableTokens.addLast(token);
		}
	}

	public static synchronized int numTokensInUse()
	{
		int availableTokenCt = availableTokens.size();

		logger.debug_detailed("minAvailableToken: " + minAvailableToken);
		logger.debug_detailed("availableTokens.size(): " + availableTokenCt);

		// Every id below minAvailableToken has been issued, so 7 issued with 3 free gives 4 in
		// use.
		int totalTokenCt = minAvailableToken;

		return totalTokenCt - availableTokenCt;
	}

   public static Comparator getComparator()
   {
      return comparator;
   }

	private NIClientConnectionToken(int t)
	{
		// constructor is private to ensure user gets tokens ONLY from
		//  the valid pool of available tokens
		id = t;
	}

	public int toInteger()
	{
		return id;
	}

	public String toString()
	{
		return ""+id;
	}

	public boolean equals(Object o)
	{
		// Two tokens are equal exactly when their ids match, in line with hashCode.
		if(o instanceof NIClientConnectionToken)
			return (o.hashCode() == id);
		else
			return false;
	}

	public int hashCode()
	{
	  return id;
	}
	// client connection token number
	private int id;

   /* Below are methods added by java to support the class object for this
       class. */
   static Class tokenClass;
   /**
    * Loads a class by name, turning a missing class into a NoClassDefFoundError.
    */
   static Class class$(String className) {
     return classForName(className);
   }
   static Class classForName(String className) {
     try {
       return (Class.forName(className));
     } catch (java.lang.ClassNotFoundException e) {
       throw new java.lang.NoClassDefFoundError(e.getMessage());
     }
   }
}
