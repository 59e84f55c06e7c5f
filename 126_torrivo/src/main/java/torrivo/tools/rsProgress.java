package torrivo.tools;

import java.io.Serializable;
import java.util.Vector;

/**
 * Progress of one request on the server: the actions it went through in order, with the number
 * of sub-actions of each, the time each took and the time its sub-actions took on average,
 * with the expected timings and the consumer to tell of changes on the server side.
 */
public class rsProgress implements Serializable
{
	/** expected timings; not sent to clients */
	private transient rsTimings rtTimings;

	/** told of changes; not sent to clients */
	private transient rsProgressConsumer rpcConsumer;

	/** names of the actions, in the order they started */
	private Vector vActionNames = new Vector(8);

	/** per action: Integer number of sub-actions, Long start time, Long elapsed ms, Long sub-action ms */
	private Vector vSubActions = new Vector(8);
	private Vector vStarts = new Vector(8);
	private Vector vElapsed = new Vector(8);
	private Vector vSubActElapsed = new Vector(8);

	/** time of the last change */
	private long lCurrentTime = System.currentTimeMillis();

	public rsProgress(rsTimings rtTimings, rsProgressConsumer rpcConsumer)
	{	this.rtTimings = rtTimings;
		this.rpcConsumer = rpcConsumer;
	}

	/** Number of actions started so far. */
	public synchronized int getCurrentAction()
	{	return vActionNames.size();
	}

	public synchronized String getActionName(int iAction)
	{	return (String) vActionNames.elementAt(iAction);
	}

	public synchronized int getSubActions(int iAction)
	{	return ((Integer) vSubActions.elementAt(iAction)).intValue();
	}

	/** Milliseconds the action took, or has taken so far if it is the current one. */
	public synchronized int getActionElapsed(int iAction)
	{	if (iAction == vActionNames.size() - 1)
			return (int) (lCurrentTime - ((Long) vStarts.elementAt(iAction)).longValue());
		return ((Long) vElapsed.elementAt(iAction)).intValue();
	}

	/** Average milliseconds of one sub-action of the action. */
	public synchronized int getSubActElapsed(int iAction)
	{	return ((Long) vSubActElapsed.elementAt(iAction)).intValue();
	}

	public synchronized void setCurrentTime(long lNow)
	{	lCurrentTime = lNow;
	}

	/** A copy of the progress data, to send to a client. */
	public synchronized rsProgress copyData()
	{	rsProgress rCopy = new rsProgress(null, null);
		rCopy.vActionNames = (Vector) vActionNames.clone();
		rCopy.vSubActions = (Vector) vSubActions.clone();
		rCopy.vStarts = (Vector) vStarts.clone();
		rCopy.vElapsed = (Vector) vElapsed.clone();
		rCopy.vSubActElapsed = (Vector) vSubActElapsed.clone();
		rCopy.lCurrentTime = lCurrentTime;
		return rCopy;
	}

	static final long serialVersionUID = -4107516339428712061L;
}
