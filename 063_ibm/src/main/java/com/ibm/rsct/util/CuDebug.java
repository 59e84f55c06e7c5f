package com.ibm.rsct.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static debug switches read from system properties or a debug file. Setup runs lazily the first
 * time Debugging or enabled is called.
 */
public class CuDebug {


  private static Vector debugClassTable;
  private static Vector debugPatternTable;
  static public boolean debuggingAllClasses = false;
  static private boolean debuggingNoClasses = false;
  static final String sccs_id = "sccs @(#)74        1.4  src/rsct/java/com/ibm/rsct/util/CuDebug.java, rsct.java.util, rsct_rveg 2/18/04 15:11:43";
  static final String copyright = "(C) Copyright IBM Corp. 2000";

  private static boolean oppositeDay = false;

  static public void Print(String message, Object objectWithDebugging)
  {
    if(debuggingNoClasses)
    {
      return;
    }

    // A Class is matched by its own name, not by the name of java.lang.Class.
    if(objectWithDebugging instanceof Class)
    {
      Print(message, ((Class)objectWithDebugging).getName());
      return;
    }

    // This check reads debugClassTable without calling Setup first; the Debugging call does the
    // Setup when needed.
    if(debuggingAllClasses || Debugging(objectWithDebugging))
    {
      printDebugMessage(message, GetShortClassName(objectWithDebugging));
    }
  }


  /**
  * Display a debug message if the calling class has debugging on.  The arguments are the
  * debug message, the object calling this method and optionally a String with information
  * about the debug message.
  **/
  static public void Print(String message, Object objectWithDebugging, String extraInfo)
  {
    if(debuggingNoClasses)
    {
      return;
    }

    String className;

    // With no object, extraInfo is used as the class name both for matching and for display.
    if(objectWithDebugging != null)
    {
      className = objectWithDebugging.getClass().getName();
    }
    else
    {
      className = (extraInfo != null) ? extraInfo : "";
    }

    if(debuggingAllClasses || Debugging(className))
    {

      if(objectWithDebugging != null)
      {
          // extraInfo is appended directly to the short name with no separator, and a null
          // extraInfo shows as "null".
          className = GetShortClassName(objectWithDebugging) + extraInfo;
      }
      else if(extraInfo != null)
      {
          className = extraInfo.substring(extraInfo.lastIndexOf('.') + 1);
      }
      printDebugMessage(message, className);
    }
  }


  /**
  * Display a debug message if the calling class has debugging on.  The arguments are the
  * debug message, the class calling this method and optionally a String with information
  * about the debug message.
  **/
  static public void Print(String message, String extraInfo)
  {
    Print(message, null, extraInfo);
  }


  /**
  * Display the exception and the class which throws the exception.  Optionally, display
  * anything after you specify in the extraInformation string.
  **/
  static public void printException(Exception except, String extraInformation)
  {
    System.err.println("An exception has occurred of type " + except.getClass().getName() + "!");
    if(extraInformation != null)
    {
      System.err.println("   Exception occurred while doing: " + extraInformation);
    }
    System.err.println("   Exception message: " + except.getMessage());
    System.err.println("   Exception occurred at:");
    except.printStackTrace();
  }


  static public void PrintException(Exception except, String extraInformation)
  {
      printException(except, extraInformation);
  }


  static public void PrintException(Exception except)
  {
      printException(except, null);
  }


  static public void printException(Exception except)
  {
      printException(except, null);
  }

  static public boolean Debugging(String objectName)
  {
    // Setup runs once here because both tables are null until it does.
    if(debugClassTable == null || debugPatternTable == null)
    {
      Setup();
    }

    if(debuggingNoClasses)
    {
      return(false);
    }

    if(debuggingAllClasses)
    {
      return(true);
    }

    /**
    * If the class name contains any of the pattern strings, return true.
    */
    for (int i=0;i<debugPatternTable.size(); i++)
    {
      // Pattern matching uses plain substrings and ignores the ^ inversion that applies to class
      // names.
      if(objectName.indexOf((String)(debugPatternTable.elementAt(i))) >= 0)
      {
        return(true);
      }
    }

    //Now check for matching class names.
    for(int i=0; i<debugClassTable.size(); i++)
    {
      String classBeingChecked = (String)debugClassTable.elementAt(i);
      // Only the first occurrence is checked; if that occurrence does not sit between periods, the
      // method moves on to the next class entry without trying later occurrences.
      int substringIndex = objectName.indexOf(classBeingChecked);
      if(substringIndex >= 0)
      {
        /**
        * Do funny checks to make sure the class name match starts at the beginning
        * of the class name and ends at a period ( or the end of the string).
        */

        //Check if they match exactly
        if(classBeingChecked.length() == objectName.length())
        {
          // When the lengths are equal, indexOf only matches if the two names are identical.
          return(true ^ oppositeDay);
        }
        //Check if they match at the beginning or the end.
        if(substringIndex == 0)
        {
          // For example, "com.ibm" matches "com.ibm.Foo" but not "com.ibmx.Foo".
          if(objectName.charAt(classBeingChecked.length()) == '.')
          {
            return(true ^ oppositeDay);
          }
          else
          {
            continue;
          }
        }
        if((substringIndex+(classBeingChecked.length())) == objectName.length())
        {
          if(objectName.charAt(substringIndex-1) == '.')
          {
            return(true ^ oppositeDay);
          }
          else
          {
            continue;
          }
        }
        if(objectName.charAt(substringIndex-1) == '.' && objectName.charAt(substringIndex+classBeingChecked.length()) == '.')
        {
          return(true ^ oppositeDay);
        }
        continue;
      }
    }
    // With ^ set, any name that is not listed returns true, so debugging is inverted.
    return(false ^ oppositeDay);
  }


  /**
  * Check debugging by the class name of the given object.
  **/
  static public boolean Debugging(Object object)
  {
    if(object == null)
    {
      // A null object is matched as the empty name, which contains any empty pattern.
      return(Debugging(""));
    }
    return(Debugging(object.getClass().getName()));
  }


  /**
  * Return true if CuDebug.pretendNTServer is set to true and we are not on AIX.
  **/
  static public boolean PretendNTServer()
  {
    return(_pretendNTServer);
  }


  /**
  * Return true if the system property timeBridge is "true".
  **/
  static public boolean timeBridge()
  {
    try
    {
      // A missing property throws NullPointerException here, and the catch turns that into false.
      if(!System.getProperty("timeBridge").equals("true"))
      {
        return(false);
      }
      return(true);
    }
    catch(Exception e)
    {
      return(false);
    }
  }

  /**
  * displayColumns defines the number of columns for the debug message area.  It defaults to 80.
  **/

  static int displayColumns = 80;
  static String blanks = null;
  static final public String MAXS = "MAX";   //category for extra information.
  static final public String MINS = "MIN";   //default category.


  private static String _lineSeparator = "\n";
  private static boolean _pretendNTServer = false;


  public static boolean enabled = false;
  private static boolean doneSetup = false;  // Have we set things up?
  private static boolean showStack = false;
  private static boolean showThread = false;
  private static boolean showAll = false;
  private static String[] messageTypes = null;

  private static String MY_CLASS_NAME = ".CuDebug.";

  static private Properties defaultProperties = null;

  /**
  * Load the debug properties from our debug file.
  */
  private static void loadDebugFile()
  {
    try
    {
      boolean warn = true;
      String filename = System.getProperty("CuDebug.debugFile");
      if (filename == null || filename.length() == 0)
      {
         String sep = System.getProperty("file.separator");
         // Falls back to /tmp/cudebug, or the same path with the platform separator, and stays
         // silent when that file is absent.
         filename = sep + "tmp" + sep + "cudebug";
         warn = false;
      }

      try
      {
        defaultProperties = new Properties();
        FileInputStream in = new FileInputStream(filename);
        try
        {
          defaultProperties.load(in);
        }
        finally
        {
          in.close();
        }
      }
      catch(Exception e)
      {
        if (warn) System.err.println("Could not load debug file: "+filename+"\n"+e);
        defaultProperties = null;
      }

      if(defaultProperties == null)
      {
         return;
      }

      /**
      * Make sure all of the properties start with "CuDebug.".  If they don't start with
      * CuDebug., we'll add it.
      */
      if(defaultProperties.size() != 0)
      {
         Enumeration keys = defaultProperties.keys();
         while(keys.hasMoreElements())
         {
           String key = (String)keys.nextElement();
           if(!key.startsWith("CuDebug."))
           {
             // Prefixed copies are added next to the original keys while the keys are being
             // enumerated. Hashtable enumerations are not fail-fast, so no exception is thrown,
             // but whether the new keys are visited is not fixed.
             defaultProperties.put("CuDebug." + key, defaultProperties.get(key));
           }
         }
      }
      else
      {
         // An empty debug file that still exists turns debugging on.
         defaultProperties.put("CuDebug.enabled", "true");
      }


      if(defaultProperties.size() > 0)
      {
        System.err.println("Debug parameters:");
        Enumeration keys = defaultProperties.keys();
        while(keys.hasMoreElements())
        {
          String key = (String)keys.nextElement();
          System.err.println("\t" + key + ":\t" + defaultProperties.get(key));
        }
      }
    }
    catch(Throwable e)
    {
    }
  }


  /**
  * Get a property from either the command line or from our debug file.
  */
  private static String getProperty(String key)
  {
     String value = System.getProperty(key);
     if(value == null && defaultProperties != null)
     {
       value = defaultProperties.getProperty(key);
     }
     return(value);
  }


  public static void Setup()
  {
    loadDebugFile();
    try
    {
      // A missing or non-numeric value keeps the 80-column default.
      displayColumns = Integer.parseInt(getProperty("CuDebug.columns"));
    }
    catch(Exception e)
    {
    }

    /**
    * See if CuDebug is enabled.  Then figure out which classes we should print
    * debugging messages for.  If debugging is enabled, but a particular class
    * is not set (or not *), we won't print debugging messages for it.
    */

    debugClassTable = new Vector();
    debugPatternTable = new Vector();
    String debugClassStr = getProperty("CuDebug.debugClasses");

    //Check older ways to specifying debug classes.
    if(debugClassStr == null)
    {
      debugClassStr = getProperty("CuDebug.SP_DEBUGCLASSES");
    }

    //Check even older place.
    if(debugClassStr == null)
    {
      debugClassStr = getProperty("SP_DEBUGCLASSES");
    }

    //Check the plain debugClasses property.
    if(debugClassStr == null || debugClassStr.length() == 0)
    {
      debugClassStr = getProperty("debugClasses");
    }

    if( debugClassStr != null )
    {
       if( !debugClassStr.equals("*") ) {

          if(debugClassStr.startsWith("^"))
          {
            // A leading ^ inverts every class-name match for the rest of the run. A lone "^"
            // leaves the class list empty.
            oppositeDay = true;
            if(debugClassStr.length() > 1)
            {
              debugClassStr = debugClassStr.substring(1);
            }
            else
            {
              debugClassStr = new String("");
            }
          }

          // Entries may be separated by commas, spaces or both.
          StringTokenizer st = new StringTokenizer(debugClassStr,", ");
          while (st.hasMoreTokens()) {
            debugClassTable.addElement(st.nextToken());
          }

       }
       else
       {
          debuggingAllClasses = true;
       }
    }

    //Check to see if any patterns were supplied.
    String debugPatternStr = getProperty("CuDebug.debugPattern");
    if( debugPatternStr != null && debugPatternStr.length() > 0 )
    {
       StringTokenizer st = new StringTokenizer(debugPatternStr,", ");
       while(st.hasMoreTokens())
       {
         debugPatternTable.addElement(st.nextToken());
       }
    }


    // With no classes, no patterns and no "*", every Print call returns at once.
    if(debugClassTable.size()==0 && debugPatternTable.size()==0 && debuggingAllClasses == false)
    {
      debuggingNoClasses = true;
    }

    String enabledStr = getProperty("CuDebug.enabled");
    enabled = Boolean.valueOf(enabledStr).booleanValue();
    if (enabled) {
      // Turning on "enabled" also selects the "MIN" category; a messageTypes value below replaces
      // it.
      messageTypes = new String[1];
      messageTypes[0] = "MIN";
    }

    String showAllStr = getProperty("CuDebug.showAll");
    showAll = Boolean.valueOf(showAllStr).booleanValue();

    String typesStr = getProperty("CuDebug.messageTypes");
    processMessageTypes(typesStr);

    String showStacks = getProperty("CuDebug.showStack");
    if (showStacks != null) {
      try {
        showStack = Boolean.valueOf(showStacks).booleanValue();
      } catch (Exception e1) {
      }
    }

    String showThreads = getProperty("CuDebug.showThread");
    if (showThreads != null) {
      try {
        showThread = Boolean.valueOf(showThreads).booleanValue();
      } catch (Exception e1) {
      }
    }
    // Any of these settings turns debugging on, even when CuDebug.enabled is false.
    if ( (showAll) || (showThread) || (messageTypes != null && messageTypes.length > 0) ||
         debuggingAllClasses || (debugClassTable !=null && debugClassTable.size() > 0) ||
         (debugPatternTable !=null && debugPatternTable.size() > 0) ) {
      enabled = true;
    }

    // pretendNTServer is only honoured when not running on AIX
    String os = System.getProperty("os.name");
    // A null os.name throws here and aborts the rest of Setup, including setting doneSetup.
    if ( ! os.equals("AIX") ) {
      _pretendNTServer = Boolean.valueOf( getProperty("CuDebug.pretendNTServer")).booleanValue();
    }
    // init _lineSeparator

    _lineSeparator = System.getProperty("line.separator");

    // look for CuDebug.redirectOutput
    String outfile = getProperty("CuDebug.redirectOutput");
    if (outfile != null) {
      try {
        PrintStream dbgout = new PrintStream (new FileOutputStream(outfile));
        // Both streams go to the same file, which is truncated when it is opened.
        System.setErr (dbgout);
        System.setOut (dbgout);
      } catch (java.io.IOException ioe) {
        System.out.println ("Could not redirect output.");
      }
    }
    // doneSetup is set only here, so enabled() calls Setup again until a Setup run gets this far.
    doneSetup = true;

    // Report the settings in use

    if (!enabled) return;
    System.err.println("! Debug messages are enabled");

    if (showAll) System.err.println("! Showing all debug messages");

    if (messageTypes != null) {
      System.err.print("! Showing messages for: ");
      for (int i = 0; i < messageTypes.length; i++) {
        System.err.print(" " + messageTypes[i]);
      }
      System.err.println();
    }

    if(debuggingAllClasses)
    {
      System.err.println("! Showing messages for all classes");
    }

    if (debugClassTable.size() > 0) {
      Enumeration enumm = debugClassTable.elements();
      System.err.print("! Showing class messages for: ");
      while (enumm.hasMoreElements()) {
        System.err.print(" " + enumm.nextElement());
      }
      System.err.println();
    }

    if(debugPatternTable.size() > 0)
    {
      Enumeration enumm = debugPatternTable.elements();
      System.err.print("! Showing classes which match substrings: ");
      while(enumm.hasMoreElements())
      {
        System.err.print(" " +enumm.nextElement());
      }
      System.err.println();
    }

  }

    private static void processMessageTypes (String input) {

        if (input == null || input.trim().length() == 0) return;

        StringTokenizer pieces = new StringTokenizer(input.trim(), ",");
        // Tokens are split on commas only, so spaces around a name stay part of it and stop prefix
        // matches.
        messageTypes = new String[pieces.countTokens()];
        int index = 0;
        while (pieces.hasMoreElements()) {
             messageTypes[index++] = pieces.nextToken();
        }

    }


    /**
    * This method will turn on method call tracing.
    */
    public static void TracingOn()
    {
        Runtime.getRuntime();
    }

    /**
    * This method will turn off method call tracing.
    */
    public static void TracingOff()
    {
        Runtime.getRuntime();
    }

    /**
    * Prints the message in the default "MIN" category.
    */
    public static void println(String message) {

	if (!enabled()) return;
        println (MINS, message);

    }

    /**
    * Prints the message in the default "MIN" category.
    */
    public static void println(Object message) {

        println( message.toString());

    }


    /**
    * Prints the message if showAll is set or the category starts with one of
    * the configured message types.
    */
    public static void println(String category, String message) {

	if (!enabled()) return;
	if (showAll || isEnabled(category)) {
	  // The comparison uses reference equality, so a "MIN" built at run time is still tagged;
	  // literals share one instance and are not tagged.
	  if (category != null && category != "MIN" && category != "MAX") {
            message = "|" + category + "| " + message;
          }
          printDebugMessage(message);
	}

    }


    /**
    * Prints the message if showAll is set or the category starts with one of
    * the configured message types.
    */
    public static void println(String category, Object message) {

        println( category, message.toString());

    }



    /**
    * Prints the current stack trace to the error stream
    */

    public static void printStack () {

        printStack (null);
    }

    /**
    * Prints the current stack trace to the error stream, unless showAll
    * is off and the given category is enabled.
    */

    public static void printStack (String category) {

	if(!enabled()) return;
	// A stack is printed when showAll is set or the category is not enabled.
	if (!showAll && isEnabled(category)) return;

	// first dump the current stack
	printDebugMessage("Current Stack Trace:");
	String stack = getStack();
	StringTokenizer st = new StringTokenizer (stack, _lineSeparator);

	// skip the 1st line
	try {
		st.nextToken();
	}
	catch (Exception e) {}

	while (st.hasMoreTokens()) {
	   String line = st.nextToken();
	   // Frames from this class are dropped so the trace starts at the caller.
	   if(line.indexOf(MY_CLASS_NAME) >= 0 ) {
	       continue;
	   }
	   System.err.println("!\t\t> " + line);
	}

	System.err.println("!");

   }

   /**
    * Return the enbled status of debuging
    */
   public static boolean enabled() {
       if (!doneSetup) {
           Setup();
       }
       return enabled;
    }



    /**
    * Prints the debug message to the error stream
    */
    private static void printDebugMessage (String message, String foo) {

	if (showThread) {
          // substring(6) drops the leading "Thread" from Thread.toString().
          foo = Thread.currentThread().toString().substring(6) + " " + foo;
        }
	// The blank line is built once with the column count in force at that moment; later changes to
	// displayColumns do not affect it.
	if(blanks == null)
	{
		StringBuffer b = new StringBuffer();
		for(int i=0;i<displayColumns;i++)
		{
			b.append(' ');
		}
		blanks = b.toString();
	}
	String msg1 = "{ " + message;
	int size = msg1.length();
	if(size < blanks.length())
	{
		// The message is padded to the full width and the tag is right-aligned after it, so a
		// short line spans about two widths.
		msg1 += blanks.substring(0, blanks.length() - size);
	}
	String msg2 = "!" + foo + " }";
	size = msg2.length();
	if(size < blanks.length())
	{
		msg2 = blanks.substring(0, blanks.length() - size) + msg2;
	}
	System.err.println(msg1 + msg2);
    }

    /**
    * Prints the debug message to the error stream
    */
    private static void printDebugMessage (String message) {
	printDebugMessage(message, getCurrentLine());
    }

    public static String getStack () {

       java.lang.Throwable fakeThrowable = new java.lang.Throwable();
       fakeThrowable.fillInStackTrace();
       String results = getStack (fakeThrowable);
       return results;
     }

    public static String getStack (Throwable thr) {

       java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
       java.io.PrintWriter stackTraceWriter = new java.io.PrintWriter(baos, true);
       thr.printStackTrace(stackTraceWriter);
       String stackTrace = baos.toString();
       // strip the 1st line from the stack as it is the fake throwable
       int pos = stackTrace.indexOf(_lineSeparator+"\tat");
       if (pos >=0) {
          String shortStack = stackTrace.substring(pos+1);
          return shortStack;
       }

       return stackTrace;
     }

    private static String getCurrentLine() {

        if (!showStack) {
           return "";
        }
        String stack = getStack();
    	StringTokenizer st = new StringTokenizer (stack, _lineSeparator);
        String current = null;

        try {
            // skip the first line
            st.nextToken();

        	while (st.hasMoreTokens()) {
                   current = st.nextToken();
                   // The > 0 test misses a match at index 0, whereas printStack uses >= 0.
                   if(current.indexOf(MY_CLASS_NAME) > 0) {
                      current = null;
                   }
                   else {
                      break;
                   }
                }
      }
      catch (Exception e) {
      }

      if (current == null) return "";

      int offset = current.indexOf('(');
      if (offset < 0) {
        return "";
      }
      // keep only the method name and source location after the last '.' before '('
      while(offset >= 0)
      {
        if(current.charAt(offset) == '.')
        {
          break;
        }
        offset--;
      }
      offset++;
      current = current.substring(offset);
	int javaEnd = current.lastIndexOf(".java");
	if (javaEnd >= 0) {
           String prefix = current.substring(0, javaEnd);
    	   String suffix = current.substring(javaEnd+5);
      	   current = prefix+suffix;
	}
	return current;
   }

   public static boolean isEnabled(String type)
   {
	if (messageTypes == null || type == null) return false;

        for (int i = 0; i < messageTypes.length; i++) {
		// Categories match by prefix, so type "MINOR" is enabled by "MIN".
		if (type.startsWith(messageTypes[i])) {
			return true;
		}
	}
	return false;
   }

  static public String GetShortClassName(Object object) {

    String fullName = object.getClass().getName();

    int lastPeriod = fullName.lastIndexOf('.');
    String shortName = fullName;
    // A trailing period keeps the full name rather than returning an empty string.
    if (lastPeriod != -1 && lastPeriod + 1 < fullName.length())  {
       shortName = fullName.substring( lastPeriod+1);
    }
    return(shortName);
  }


  /**
   * Unlike the other Print overloads, this one always writes to standard output, whatever the
   * debug settings.
   */
  static public void Print(String msg)
  {
      System.out.println(msg);
  }


  /**
  * Test method, can be used for testing.
  **/
  static public void main(String args[])
  {
    CuDebug.Setup();
    CuDebug.println( "CuDebug:  debug classes=" + System.getProperty("CuDebug.debugClasses") +  ".");
    CuDebug.println( "CuDebug:  turning tracing on...");
    CuDebug.TracingOn();
    CuDebug.println( "CuDebug:  printing a debug statement...");

    CuDebug.Print( "This is a debug stmt.", new Integer(1));
    CuDebug.println( "CuDebug:  printing another debug statement...");
    CuDebug.Print( "This is another debug stmt.", null, "doit");
    CuDebug.println( "CuDebug:  printing stack trace...");
    CuDebug.println( "CuDebug:  turning tracing off...");
    CuDebug.TracingOff();
    CuDebug.println( "CuDebug:  done.");
    CuDebug.println("This is a print statement");
    CuDebug.println("max", "This is from max.");


  }

}
