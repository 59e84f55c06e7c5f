/*
 * Runs TestEssniService.testAttachAndDetachVolumes from several threads at once, outside JUnit, so
 * that attach and detach calls on the same volumes overlap. Each TestLock builds its own
 * TestEssniService and calls setUp itself, because no runner does that. Exceptions are printed
 * rather than propagated.
 */
package com.ibm.hsg.sra.test;

import java.io.FileNotFoundException;
import java.io.IOException;

public class TestLock implements Runnable {

	public void run() {			
		try {
	        // The sleep runs only after test2 returns, so it just delays the thread's exit.
	        test2(threadID);
	        Thread.sleep(200);
		} catch (IOException e) {
			System.out.println(e);
			e.printStackTrace();
		} catch (InterruptedException e) {
			System.out.println(e);
		}
	}

    public void test2(String threadID) throws FileNotFoundException, IOException, InterruptedException{   
	    TestEssniService ts = new TestEssniService();	
	    try { 
	    	// Without this call essniService stays null, and the test fails inside the catch
	    	// below.
	    	ts.setUp();	    	
	    	ts.testAttachAndDetachVolumes();		    	
		} catch (Exception e) {			
			e.printStackTrace();
		}
    } 
    
    private String threadID = "";

	public TestLock(String threadID){
		this.threadID = threadID;
	}
	
	public static void main(String[] args) {

		System.out.println("=========================================");
		// create threads for test
		Thread th1 = new Thread(new TestLock("==================== thread1 ===================="));
		Thread th2 = new Thread(new TestLock("#################### thread2 ####################"));		
		Thread th3 = new Thread(new TestLock("@@@@@@@@@@@@@@@@@@@@ thread3 @@@@@@@@@@@@@@@@@@@@"));
		
		Thread th4 = new Thread(new TestLock("$$$$$$$$$$$$$$$$$$$$ thread4 $$$$$$$$$$$$$$$$$$$$"));
		Thread th5 = new Thread(new TestLock("&&&&&&&&&&&&&&&&&&&& thread5 &&&&&&&&&&&&&&&&&&&&"));
		
		// start only the first three threads
		th1.start();
		th2.start();
		th3.start();
	}
}
