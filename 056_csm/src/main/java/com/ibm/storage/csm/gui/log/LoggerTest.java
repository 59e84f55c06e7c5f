/*
 * Exercises the logging setup from a command-line entry point. The constructor fetches loggers for
 * two groups through LoggerFactory and writes entry, info, a run of debug, warn, error and exit
 * records to each. In between, an inner class logs one error.
 */
package com.ibm.storage.csm.gui.log;

public class LoggerTest 
{
	private static int NUM_ENTRIES = 250;
	
	public LoggerTest() 
	{
	    Logger sl = LoggerFactory.getLogger("ServletLogger", LoggerTest.class);
	    testLogger(sl);
	    
	    new AnotherTest().runMyTest();
	    
	    // AnotherTest has already created and cached the base logger for the "ConsoleLogger"
	    // group, so this call wraps that cached base in a new SharedLogger.
	    sl = LoggerFactory.getLogger("ConsoleLogger", LoggerTest.class);
	    testLogger(sl);
	}
	
	
	private void testLogger(Logger ml)
	{
	    ml.entry("testLogger");
	    // Log info message
	    ml.info("testLogger", "Now running a log test with " + NUM_ENTRIES + " number of entries.");

	    // Performance - build number of debug entries
	    for(int i=0; i<NUM_ENTRIES; i++)
	    {
	        ml.debug("testLogger", "Test log entry #" + i);
	    }
	    
	    ml.warn("testLogger", "Test warning");
	    ml.error("testLogger", "Test error");
	    ml.debug("testLogger", "Test debug");
	    
	    ml.exit("testLogger");
	}


	public static void main(String[] args)
	{
		System.out.println("Current working directory is: " + System.getProperty("user.dir"));

		new LoggerTest();
	}
	
	
    private class AnotherTest
    {
        public void runMyTest()
        {
            Logger ml = LoggerFactory.getLogger("ConsoleLogger", AnotherTest.class);
            
            ml.error("runMyTest", "fortunately, this is a fake error");
        }
    }
}
