package com.ibm.evo.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * A collection of String-based utility functions.
 */
public class StringUtils
{
   public static boolean isEmpty(String param)
   {
      return (param == null || param.isEmpty());
   }

   /**
    * Join a collection of strings into a delimited string.
    * @param array The collection of strings.
    * @param delim The delimiter to be used for concatenation.
    * @return A string containinig all the strings in the collection, delimited by the delimiter.
    */
   public static String Join(Collection<String> array, String delim)
   {
      StringBuffer sb = new StringBuffer();
      if (array != null && !array.isEmpty())
      {
         Iterator<String> it = array.iterator();
         while (it.hasNext())
         {
            sb.append(it.next()).append(delim);
         }
         sb.delete(sb.length()-delim.length(), sb.length()); // trim off last delimiter
      }
      return sb.toString();
   }

   /**
    * Join an array of strings into a delimited string.
    * @param array The array of strings.
    * @param delim The delimiter to be used for concatenation.
    * @return A string containinig all the strings in the array, delimited by the delimiter.
    */
   public static String Join(String[] array, String delim)
   {
      StringBuffer sb = new StringBuffer();
      if (array != null && array.length != 0)
      {
         for (String s : array)
         {
            sb.append(s).append(delim);
         }
         sb.delete(sb.length()-delim.length(), sb.length()); // trim off last delimiter
      }
      return sb.toString();
   }

   /**
    * Convert an array of long primitives to an array of Java String objects.
    * @param ids An array of long primitives.
    * @return An array of Java String objects.
    */
   public static String[] asStringArray(long[] ids)
   {
      String[] rVal = null;

      if (ids != null)
      {
         rVal = new String[ids.length];
         for (int i = 0; i < ids.length; i++)
         {
            rVal[i] = String.valueOf(ids[i]);
         }
      }

      return rVal;
   }

   /**
    * Split a delimited string into an array of strings.
    * @param input The input String.
    * @param delim The delimiter to split on.
    * @return An array of strings.
    */
   public static String[] split(String input, String delim)
   {
      StringTokenizer st = new StringTokenizer(input, delim);
      ArrayList<String> tokens = new ArrayList<String>(st.countTokens());
      while (st.hasMoreTokens())
      {
         tokens.add(st.nextToken());
      }

      return tokens.toArray(new String[0]);
   }

   /**
    * Empty out any all-zero IP addresses.
    * @param ip IP address
    * @return empty or original String.
    */
   public static String blankOut0IPs(String ip)
   {
      if (null != ip && (ip.equals("0000:0000:0000:0000:0000:0000:0000:0000") || ip.equals("0.0.0.0")))
         ip = "";
      return ip;
   }

   /**
    * Remove SQL code injection characters from a string.
    * @param s A string that must be cleaned of injection characters.
    * @return A clean string or an empty string, if the input was null.
    */
   public static String sanitizeString(String s)
   {
      String sanitized = "";
      if (s != null)
      {
         sanitized = s.replaceAll("[':%*,\"]", "").trim();
      }
      return sanitized;
   }

   /**
    * Remove injection characters from a user name, keeping commas and surrounding whitespace.
    * @param s A user name that must be cleaned of injection characters.
    * @return A clean string or an empty string, if the input was null.
    */
   public static String sanitizeUserNameString(String s)
   {
      String sanitized = "";
      if (s != null)
      {
         sanitized = s.replaceAll("[':%*\"]", "");
      }
      return sanitized;
   }
}
