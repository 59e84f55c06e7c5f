package com.ibm.gem.util;

import com.ibm.gem.cache.resource.SystemEvent;
import com.ibm.gem.util.log.LogUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Static string, hex, logging, batching and serialization helpers.
 */
public class Utils {
	
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:S");
	private static final String ALPHANUMERICCHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final String regexIntegersNumbers = "[+-]?[0-9][0-9]*";
	
	/**
	 * Extract prefix name from generated names such as volume_0, host_1, etc.
	 * @param name - the generated original name
	 * @return - the prefix name
	 */
	public static String getNamePrefix(String name){
		
		int idx=-1;
		String suffix="_";
		String namePrefix = name;
		String tmpStr = name;
		idx = tmpStr.lastIndexOf(suffix);
		if(idx!=-1){
			namePrefix = tmpStr.substring(0,idx);
		}
		
		return namePrefix;
	}

	/**
	 * Write the parameter value to the log
	 * @param originObject - the originating class
	 * @param methodName - the method to which the parameter was passed
	 * @param paramName - the param name
	 * @param param - the param object
	 */
	public static void logParameter(Object originObject, String methodName, String paramName, Object param){
		LogUtilities.logDebug(originObject, methodName, paramName+"="+param);
	}

	/**
	 * Write the parameter value to the log
	 * @param originObject - the originating class
	 * @param methodName - the method to which the parameter was passed
	 * @param paramName - the param name
	 * @param param - the param object as int
	 */
	public static void logParameter(Object originObject, String methodName, String paramName, int param){
		LogUtilities.logDebug(originObject, methodName, paramName+"="+param);
	}

	/**
	 * Write the parameter value to the log
	 * @param className - the originating class
	 * @param methodName - the method to which the parameter was passed
	 * @param paramName - the param name
	 * @param param - the param object
	 */
	public static void logParameter(String className, String methodName, String paramName, Object param){
		LogUtilities.logDebug(className, methodName, paramName+"="+param);
	}

	/**
	 * Write the parameter value to the log
	 * @param className - the originating class
	 * @param methodName - the method to which the parameter was passed
	 * @param paramName - the param name
	 * @param param - the param object as int
	 */
	public static void logParameter(String className, String methodName, String paramName, int param){
		LogUtilities.logDebug(className, methodName, paramName+"="+param);
	}

	/**
	 * Formats an input or output parameter value for logging
	 * @param name this is name that indicates what the input or output is
	 * @param param the passed or returned parameter object (the value)
	 * @return formatted string that describes the parameter
	 */
	public static String fp(String name, Object param){
		if (null != param){
			if (param instanceof Object[]){
				Object[] tmp = (Object[]) param;
				param = "";
				for (int i=0; i< tmp.length; i++){
					param = (param+"<"+tmp[i]+">");
				}
			}
		}
		return new StringBuilder("{").append(name).append(" = [").append(param).append("]}").append('\r').append('\n').toString();
	}


	/**
	 * Converts a long into a hex string of the specified number of minimum characters.
	 * 
	 * @param number the long value (base 10)
	 * @param minCharacters the minimum length of the string to be returned
	 * 
	 * @return the hex representation of the input
	 */
	public static String hexStringFromLong(long number, int minCharacters) {
		String id = Long.toHexString(number);
		return padString(id, minCharacters);
	}

	/**
	 * Pad a string with leading zeros to ensure it has the requested number of digits.
	 * @param str the string to pad
	 * @param digits the minimum length
	 * @return the padded string
	 */
	public static String padString(String str, int digits){
		while (str.length() < digits) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * Converts a hex string into a Java int.
	 * 
	 * @param hexString the string value (base 16)
	 * 
	 * @return the decimal representation of the input
	 */
	public static int hexStringToInt(String hexString)
	{
		char aChar;
		int result = 0;
		for (int stringIndex = 0;
				stringIndex < hexString.length(); stringIndex++) {
			aChar = hexString.charAt(stringIndex);
			if ((aChar < '0' || aChar > '9') && (aChar < 'A' || aChar > 'F'))
			{
				// not a hex value
				result = -1;
				break;
			}

			if (aChar >= '0' && aChar <= '9')
			{
				aChar -= '0';
			}
			if (aChar >= 'A' && aChar <= 'F')
			{
				aChar -= 'A';
				aChar += 10;
			}
			result *= 16;
			result += aChar;

		}
		return result;
	}

	/**
	 * Converts a Java int into a hex string of the requested size.
	 * 
	 * @param value the integer value to convert
	 * @param size size of the resulting string
	 * 
	 * @return hex string representation of the value
	 */
	public static String intToHexString(int value, int size) {
		String result = Integer.toHexString(value).toUpperCase();
		for (int charIndex = result.length(); charIndex < size; charIndex++) {
			result = "0" + result;
		}

		return result;
	}

	/**
	 * Converts a Java long into a hex string of the requested size.
	 * 
	 * @param value the long value to convert
	 * @param size size of the resulting string
	 * 
	 * @return hex string representation of the value
	 */
	public static String longToHexString(long value, int size) {
		String result = Long.toHexString(value).toUpperCase();
		for (int charIndex = result.length(); charIndex < size; charIndex++) {
			result = "0" + result;
		}

		return result;
	}

	/**
	 * Return a string representation of the time given.
	 * 
	 * @param timeInMillis time in milliseconds
	 * @return formatted string representation of the time
	 */
	public static String getFormattedTime(long timeInMillis)
	{
		Date dateTime = new Date(timeInMillis);
		synchronized (sdf) {
			return sdf.format(dateTime);
		}
	}

	/**
	 * General purpose method for determining current time representation.
	 * A value of zero would mean january 1, 1970, so it is shown as "-";
	 * any other value is formatted with SystemEvent.toDojoDate.
	 * @param currentMillis time in milliseconds
	 * @return formatted time, or "-" for zero
	 */
	public static String millisToCurrentTime(long currentMillis) {
		return currentMillis == 0 ? "-" : SystemEvent.toDojoDate(currentMillis, "");
	}
	
	/**
	 * Order is kept and only the last batch can be short: 5 items with size 2 give sizes 2, 2, 1.
	 * An empty list gives no batches. A size of zero or less gives one batch holding everything.
	 */
	public static <T> List<List<T>> breakListIntoBatches(List<T> objs, int batchSize){
		List<List<T>> batches = new  ArrayList<List<T>>();
		
		int numObjs = objs.size();

		List<T> batch = new ArrayList<T>();
		for (int index=0; index<numObjs; index++){

			batch.add(objs.get(index));
			if (batch.size() == batchSize || index==numObjs-1){
				
				batches.add(batch);
				batch = new ArrayList<T>();
			} 
		}

		return batches;
	}
	
	/**
	 * Returns null if writing fails, for example when the object is not Serializable.
	 */
	public static byte[] serialize(Object obj) {
	     ByteArrayOutputStream bos = new ByteArrayOutputStream();
	     byte[] bytes = null;
	     ObjectOutput out = null;
	     try {
	       out = new ObjectOutputStream(bos);   
	       out.writeObject(obj);
	       bytes = bos.toByteArray();
	     } catch(Exception e) {}
	     finally {
	       try {
	         if (out != null) {
	           out.close();
	         }
	         if (bos != null) {
	           bos.close();
	         }
	       } catch (IOException ex) {
	         // ignore close exception
	       }
	     }
	     return bytes;
	 }
	
	/**
	 * Returns null when reading fails. Null bytes throw NullPointerException, because the stream
	 * is built before the try block.
	 */
	public static Object deserialize(byte[] bytes) {
		Object obj = null;
	    ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
	    ObjectInput in = null;
	    try {
	      in = new ObjectInputStream(bis);
	      obj = in.readObject(); 
	    } catch(Exception e) {}
	    finally {
	      try {
	        if (in != null) {
	          in.close();
	        }
	        if (bis != null) {
	          bis.close();
	        }
	      } catch (IOException ex) {
	        // ignore close exception
	      }
	    }
	    return obj;
	}
	
	/**
	 * Characters are drawn independently and can repeat. An empty character set makes nextInt
	 * throw IllegalArgumentException.
	 */
	public static String generateRandomString(Random rng, String characters, int length)
	{
	    char[] text = new char[length];
	    for (int i = 0; i < length; i++)
	    {
	        text[i] = characters.charAt(rng.nextInt(characters.length()));
	    }
	    return new String(text);
	}
	
	public static String generateRandomAlphanumericString(int count)
	{
		// SecureRandom makes each of the 62 characters unpredictable rather than just well spread.
		Random random = new SecureRandom();
	
	    return generateRandomString(random, ALPHANUMERICCHARACTERS, count);
	    
	}
	
	/**
	 * A null element fails when it is unboxed, with NullPointerException.
	 */
	public static int[] toIntArray(List<Integer> list){
		int[] out = new int[list.size()];
		int i = 0;
		for(Integer e : list) out[i++] = e;
		return out;
	}
	
	/**
	 * The match must cover the whole value: "+12" and "007" pass, while " 12", "1.0" and "" fail.
	 */
	public static boolean isInteger(String value){
		Pattern p = Pattern.compile(regexIntegersNumbers);
		Matcher m = p.matcher(value);
		if(m.find() && m.group().equals(value)) {
		  return true;
		}
		
		return false;
		
	}
	
	/**
	 * Elements of a come before those of b, and null elements are kept. The result is Object[],
	 * not T[].
	 */
	public static <T> Object[] mergeArrays(T[] a, T[] b) {
		List<Object> result = new ArrayList<Object>();
		Stream.of(a, b)
	      .flatMap(Stream::of)
      		.forEach(result::add);
		return result.toArray();
	}
	
	/**
	 * put colons between bytes (every two hex characters), for strings of at least 16 characters.
	 * @param hex the hex string
	 * @return the formatted string, or the input unchanged
	 */
	public static String formatHex(String hex) {
		if(hex == null || hex.isEmpty() || hex.length() < 16) {
			return hex;
		}
		String[] arr = hex.split("");
		StringBuilder sb = new StringBuilder();
		
		for(int i = 0; i < hex.length(); i++) {
			sb.append(arr[i]);
			if(i < hex.length() - 1 && ((i+1) % 2) == 0) {
				sb.append(":");
			}
		}
		return sb.toString();
	}
}
