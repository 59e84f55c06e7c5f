package com.ibm.rsct.util;

import java.text.DateFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Utility for measuring durations of time.
 * <p>
 * Output is written to System.err and is only produced when the class is
 * enabled.  It is enabled when the system property CuStopWatch.enabled is
 * set to true, or when the system property CuStopWatch.tags holds one or
 * more tags.  Application code can also set the public enabled flag.
 * <pre>
 * CuStopWatch.enabled is set to true to enable output for all tags.
 * Example: -DCuStopWatch.enabled=true
 * CuStopWatch.tags is a comma separated list of tag prefixes.  When it is
 *      given, only tags that start with one of the listed prefixes are
 *      printed.
 *      Example: -DCuStopWatch.tags=Performance,PerfExec
 * </pre>
 * */
public class CuStopWatch
{

    //=Static Fields ===========================================================

    static final String sccs_id =
    "sccs @(#)75        1.3  src/rsct/java/com/ibm/rsct/util/CuStopWatch.java, rsct.java.util, rsct_rveg 5/25/00 16:05:13";

    static final String copyright =
    "(C) Copyright Example Vendor 2000";


    private static final boolean _supported = true;

    /** Output flag.  Set from the CuStopWatch.enabled property, or when
	the CuStopWatch.tags property lists any tags. */
    public static boolean enabled = false;

    /** Maps String tag ID to TimerInfo object */
    private static Hashtable _timers;

    /** Used for measuring amount of execution time */
    private static final long _programStart = System.currentTimeMillis();

    /** State of header output, setup and load reporting */
    private static boolean _skipHeader = false;
    private static boolean _doneSetup = false;
    private static boolean _alreadyLoaded = false;

    /** Used when formatting time logging */
    private static final String _pad             = "             ";
    private static final String _shortPad        = "         ";
    private static String[]     _tags            = null;

    // Some standard tags:
    /** Tag for long running code. */
    public static final String PERFORMANCE = "Performance";
    /** Tag for long running execution code. */
    public static final String EXEC_PERFORMANCE = "PerfExec";

    /**
	Print out the text along with the time it was called and
	the difference from the last call using the same tag name.
	@param tag The name of the segment of code
	@param text Text to print out in addition to normal info
    */
    public final static void print (String tag, String text)
    {
	if (_enabled() == false)
	    return;

	// When a tag list was given, only tags starting with one of its prefixes print; "PerfExec"
	// passes for the prefix "Perf".
	if (_tags != null)
	{
	    int i = 0;
	    for ( ; i < _tags.length; i++)
	    {
		if (tag.startsWith(_tags[i]))
		    break;
	    }
	    if (i >= _tags.length)
		return;
	}
	long now = System.currentTimeMillis();
	TimerInfo tInfo = getTimerInfo(tag);
	// Each tag's timer is locked on its own, so different tags do not block each other.
	synchronized (tInfo)
	{
	    // A start time of zero means reset() was never called, so the timer starts here and counts
	    // an iteration.
	    if (tInfo.startTime == 0)
	    {
		// Just in case we forgot to call reset
		tInfo.startTime = now;
		tInfo.totalTime = 0;
		tInfo.lastTime = now;

		// Add implicit
		tInfo.iterations++;
	    }
	    // Total time grows by the gap since the last print for this tag; for prints at 100 and 250
	    // ms after reset it reaches 250.
	    tInfo.totalTime += (now - tInfo.lastTime);
	    printTimer(tag + ":" + tInfo.iterations + " " + text,
		       now, tInfo.startTime, 
		       tInfo.totalTime,
		       tInfo.lastTime, tInfo.iterations);
	    tInfo.lastTime = now;
	}
    }

    /**
	Print out the text along with the time it was called and
	the difference from the last call using the same tag name.
	@param tag The name of the segment of code
    */
    public final static void print (String tag)
    {
	if (_enabled() == false)
	    return;

	print(tag, "");
    }

    /**
	Print out the text along with the time it was called and
	the difference from the last call using the same tag name.
	@param object The object whose class name and hash code form the tag
	@param text Text to print out in addition to normal info
    */
    public final static void print (Object object, String text)
    {
	if (_enabled() == false)
	    return;

	print (objToTag(object), text);
    }

    /**
	Print out the text along with the time it was called and
	the difference from the last call using the same tag name.
	@param object The object whose class name and hash code form the tag
    */
    public final static void print (Object object)
    {
	if (_enabled() == false)
	    return;

	print(object, "");
    }

    /**
	Restart the timer for this tag and start a new iteration.
	If a tag is printed without having been reset, print() starts
	the timer itself.
	@param tag The name of the segment of code
    */
    public final static void reset (String tag)
    {
	if (_enabled() == false)
	    return;

	TimerInfo tInfo = getTimerInfo(tag);
	synchronized (tInfo)
	{
	    tInfo.startTime = System.currentTimeMillis();
	    tInfo.lastTime = tInfo.startTime;

	    // Add start of new iteration
	    tInfo.iterations++;
	}
    }

    /**
	Restart the timer for the tag of this object and start a new
	iteration.
	@param object The object whose class name and hash code form the tag
    */
    public final static void reset (Object object)
    {
	if (_enabled() == false)
	    return;

	reset(objToTag(object));
    }

    private static final String objToTag (Object object)
    {
	String className = object.getClass().getName();
	int dot = className.lastIndexOf('.');
	// The package prefix is dropped, so java.lang.Object becomes "Object:" plus its hash code; a
	// null object throws NullPointerException.
	if (dot > 0)
	    className = className.substring(dot + 1);
	return className + ":" + object.hashCode();    
    }

    private static void printTimer (String tag, long nowMs, long startMs,
				    long totalMs, long lastMs, long iterations)
    {
	if (_skipHeader == false)
	{
	    System.err.println("(T#       Since       Timer   Since");
	    System.err.println(
	       "(T#       Start       Total   Reset   Delta |  Thread   | Tag: Text)");
	    _skipHeader = true;
	}

	String since = "" + (nowMs - _programStart);
	int sincelen = since.length();
	// Pad on left so all columns are right justified
	since = _pad.substring(sincelen+1) + since;

	String timer = "" + totalMs;
	int timerlen = timer.length();
	timer = _pad.substring(timerlen+1) + timer;

	String reset = "" + (nowMs - startMs);
	int resetlen = reset.length();
	// Same for the short columns, 8 wide from the 9-space pad.
	reset = _shortPad.substring(resetlen+1) + reset;

	String delta = "" + (nowMs - lastMs);
	int deltalen = delta.length();
	delta = _shortPad.substring(deltalen+1) + delta;

	System.err.println("(T " + since + timer + reset + delta +
			   " | " + Thread.currentThread().getName() +
			   " | " + tag + " )");
    }

    /**
     * Synchronized so two threads cannot create separate timers for the same tag.
     */
    private synchronized static TimerInfo getTimerInfo (String tag)
    {
	TimerInfo tInfo = null;
	if (_timers == null)
	    _timers = new Hashtable();
	tInfo = (TimerInfo) _timers.get(tag);
	if (tInfo == null)
	{
	    tInfo = new TimerInfo();
	    _timers.put(tag, tInfo);
	}
	return tInfo;
    }

    private static boolean _enabled ()
    {
        // Setup runs lazily on the first call of any public method.
        if (_doneSetup == false)
            setup();
        return enabled;
    }

    /**
	Report how long the load took, measured from the time given in the
	startTime system property.  Only the first call reports.
    */
    public static void finishedLoading ()
    {
	// The flag is set before the enabled check, so even a disabled first call uses up the single
	// report.
	if (_alreadyLoaded == true)
	    return;
	_alreadyLoaded = true;

	if (_enabled() == false)
	    return;

	String startTimeStr = System.getProperty("startTime");
	long loadStartTime = 0;
	if (startTimeStr != null)
	{
	    try
	    {
		// Underscores stand for spaces so the property can be passed on a command line; an
		// unparsable value leaves zero and prints nothing.
		startTimeStr = startTimeStr.replace('_', ' ');
		loadStartTime = DateFormat.getDateTimeInstance(DateFormat.SHORT,
				DateFormat.LONG).parse(startTimeStr).getTime();
	    }
	    catch (Exception e)
	    {
		// set to zero so no print will occur.
		loadStartTime = 0;
	    }
	}
	if (loadStartTime != 0)
	    System.err.println("(T *** LOAD TIME: " +
		    (System.currentTimeMillis() - loadStartTime) + " )");
    }

    /**
        Sets up this class so it can be used.
        This method is automatically called when the first use of this class
        happens.
    */
    public static void setup ( )
    {
	if (_doneSetup)
	    return;

	String startTimeStr = System.getProperty("startTime");
	java.util.Date startDate = null;

	if (startTimeStr != null)
	{
	    try
	    {
		DateFormat dateFormat = DateFormat.getDateInstance();
		startDate = dateFormat.parse(startTimeStr);
	    }
	    catch (Exception e)
	    {
	    }
	}

	// Obtain the enabled flag first
	String enabledFlag = System.getProperty ("CuStopWatch.enabled");
	if (enabledFlag != null)
	{
	    try
	    {
		enabled = Boolean.valueOf (enabledFlag).booleanValue();
	    }
	    catch (Exception e)
	    {
	    }
	}

	String tagValue = System.getProperty ("CuStopWatch.tags");
	splitTags (tagValue);

	// Any listed tag turns output on, even if CuStopWatch.enabled is false.
	if (_tags != null && _tags.length > 0)
	    enabled = true;

	_doneSetup = true;
    }

    private static void splitTags (String tagValue)
    {
	// A null or empty value leaves _tags null, which print() treats as all tags allowed.
	if (tagValue == null || tagValue.length() == 0)
	    return;

	StringTokenizer tokenizer = new StringTokenizer(tagValue, ",");
	_tags = new String[tokenizer.countTokens()];
	for (int i = 0; i < _tags.length; i++)
	{
	    _tags[i] = tokenizer.nextToken().trim();
	}
    }

    /**
	Test the operations of this utility.
	@param args if not null, the object tests are run a second time
    */
    public static void main (String[] args)
    {
        CuStopWatch.setup();
	if (CuStopWatch.enabled == false)
	{
	    System.out.println("Stop watch is not enabled. You must pass this flag to java:");
	    System.out.println("\t-DCuStopWatch.enabled=true");
	}
	System.out.println("CuStopWatch: starting...");
	// Check basic tag use
	CuStopWatch.reset("tag");
	CuStopWatch.print("tag", "start");
	try
	{
	    Thread.currentThread().sleep(100);
	}
	catch (Exception e)
	{
	}
	CuStopWatch.print("tag", "after 100");
	try
	{
	    Thread.currentThread().sleep(100);
	}
	catch (Exception e)
	{
	}
	CuStopWatch.print("tag", "after 200");
	// Check automatic tag generation for objects
	Object obj = new Object();
	CuStopWatch.print(obj, "Starting");
	CuStopWatch.print(obj, "Ending");
	// Check basic iterations on tag
	CuStopWatch.reset(obj);
	try
	{
	    Thread.currentThread().sleep(100);
	}
	catch (Exception e)
	{
	}
	CuStopWatch.print(obj, "Starting");
	CuStopWatch.print(obj, "Ending");
        // The recursive call passes null, so the object tests run only twice.
        if (args != null)
        {
            main (null);
        }

	CuStopWatch.reset("load");
	CuStopWatch.print("load", "Beginning load");
	CuStopWatch.print("load", "Halfway done with load");
	CuStopWatch.print("load", "Completed load");
    }

}
