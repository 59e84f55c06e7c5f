package torrivo.server;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import torrivo.tools.rsProgress;
import torrivo.tools.rsProgressConsumer;

/*******************************************************************
 **
 ** This class implements server-side progress tracking. It
 **	receives callbacks from objects encapsulating the progress of
 ** actions performed on behalf of clients.
 **
 *******************************************************************/

public class rsProgressManager implements rsProgressProvider,
										   rsProgressConsumer
{	public rsProgressManager()
	{	Object objCache = null;

		// Reload cached timings from the last server session, if possible
		try (ObjectInputStream oisCache = new ObjectInputStream(new FileInputStream(strTimingFile)))
		{ objCache = oisCache.readObject();
		  if ((objCache != null) && (objCache instanceof rsSfoiTimings))
		  { stTimings = (rsSfoiTimings) objCache;
		  }
		} catch (Exception e) {
		} finally {
		  // Fall back to fresh timings if none could be loaded
		  if (stTimings == null)
		  { stTimings = new rsSfoiTimings();
		  }
		}
	}


	private Hashtable htThreads = new Hashtable (32);

	private Hashtable htNotifiers = new Hashtable (32);

	private Hashtable htProgress = new Hashtable (32);

	private Hashtable htReverse = new Hashtable (32);

	private rsSfoiTimings stTimings = null;

	private static final String strTimingFile = "./sfoiTimings";


 public Thread getProgressThread (String strName)
 {	return (Thread) htThreads.get(strName);
 }


 public Object getProgressNotifier (String strName)
 {	return htNotifiers.get(strName);
 }


 public rsProgress getProgressObj (String strName)
 {	return (rsProgress) htProgress.get(strName);
 }


 /*******************************************************************
  **
  **	Records the current time in the progress object and wakes up
  ** whoever waits on the notifier of its thread.
  **
  *******************************************************************/

 public void progressChanged (rsProgress rProgress)
 {	Object objName = htReverse.get(rProgress);
	Object objNotifier = (objName == null) ? null : htNotifiers.get(objName);
 	long lNow = System.currentTimeMillis();
	rProgress.setCurrentTime(lNow);
	if (objNotifier == null) return;
	synchronized (objNotifier)
	{ objNotifier.notifyAll();
		try
		{	objNotifier.wait(1);
		} catch (InterruptedException e)
		{	// Don't worry about it
		}
	}
 }


 synchronized public void registerThread (Thread thread)
 {	String strName = thread.getName();

	if (!htThreads.containsKey(strName))
	{	rsProgress rNew = new rsProgress(stTimings, this);

		htThreads.put(strName, thread);
		htNotifiers.put(strName, new String(strName));
		htProgress.put(strName, rNew);
		htReverse.put(rNew, strName);
	}
 }


 synchronized public void unregisterThread(String strName)
 {	rsProgress rTmp = (rsProgress) htProgress.get(strName);
	Object objNotifier = htNotifiers.get(strName);

	htThreads.remove(strName);
	htNotifiers.remove(strName);
	htProgress.remove(strName);
 	if (rTmp != null) htReverse.remove(rTmp);
	if (objNotifier != null) synchronized (objNotifier)
	{	objNotifier.notifyAll();
	}
 }


 synchronized public void replaceThread(String strName, Thread thReplace)
 {	if (htThreads.containsKey(strName))
	{	rsProgress rTmp = (rsProgress) htProgress.get(strName),
				rNew = new rsProgress(stTimings, this);

		// Put in the new details
		htThreads.remove(strName);
		htThreads.put(strName, thReplace);
		htProgress.remove(strName);
		if (rTmp != null) htReverse.remove(rTmp);
		htProgress.put(strName, rNew);
		htReverse.put(rNew, strName);
	}
 }


 public void adjustTimings(String strName)
 {	rsProgress rProgress = (rsProgress) htProgress.get(strName);

	if (rProgress != null)
	{	synchronized (this)
	    { String strAc;
		  int iStAc, iStAcOv;
		  int iAlCurr =	rProgress.getCurrentAction() - 1;

		  for ( ; iAlCurr >= 0; iAlCurr--)
		  { // Observed time is weighted by 1/4 as compared to
			// the time that's in the timing structure already
			strAc = rProgress.getActionName(iAlCurr);
			iStAc = stTimings.getActionTiming(strAc);
			iStAcOv = stTimings.getSubActTiming(strAc);
			int iAcTime = rProgress.getActionElapsed(iAlCurr),
				iAcOvTime = rProgress.getSubActElapsed(iAlCurr);
			int	iOvTime = iAcTime - (rProgress.getSubActions(iAlCurr) * iAcOvTime);

			stTimings.setActionTiming(strAc, (iStAc*3 +
			       Math.max(1, iOvTime)) / 4);
			stTimings.setSubActTiming(strAc, (iStAcOv*3 +
			  	   Math.max(1, iAcOvTime)) / 4);
		  }
	   }
	}

	if (rProgress != null)
	{	try (ObjectOutputStream oosCache = new ObjectOutputStream
			   (new FileOutputStream(strTimingFile)))
		{
			oosCache.writeObject(stTimings);
		}
		catch (Exception e)
		{	// Not important at all if it fails
		}
	}
 }
}
