/*
 * Runs each query call from a client through the container and passes it on to a
 * QueryProcessorBean instance. Each of the nine query methods takes a support object from
 * getDeployedSupport and calls preInvoke with its own METHOD_ index to get the bean. It then
 * passes its arguments to the bean unchanged, and in finally calls postInvoke with that index
 * before handing the support object back through putDeployedSupport. RemoteException is the only
 * checked exception declared. Any other Throwable from the bean is recorded as unchecked and
 * reaches the client wrapped in a RemoteException, while results are returned just as the bean
 * produced them.
 */
package com.ibm.storage.rm.ejb;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.ibm.storage.rm.base.AvailableCmdsResult;
import com.ibm.storage.rm.base.CopysetInfo;
import com.ibm.storage.rm.base.GetCopyRulesResult;
import com.ibm.storage.rm.base.PairInfo;
import com.ibm.storage.rm.base.SequenceInfo;
import com.ibm.storage.rm.base.SessionInfo;

import java.rmi.RemoteException;

public class EJSRemoteStatelessQueryProcessor_22417b62 extends EJSWrapper
	implements QueryProcessor
{
	public EJSRemoteStatelessQueryProcessor_22417b62()
		throws RemoteException
	{
	}

	/**
	 * The query methods go through these two helpers rather than the container, so a change here
	 * affects all nine of them.
	 */
	public EJSDeployedSupport getDeployedSupport()
	{
		return container.getEJSDeployedSupport (this);
	}

	public void putDeployedSupport(EJSDeployedSupport supp)
	{
		container.putEJSDeployedSupport(supp);
	}

	/********************************************************************/
	/*
	*   Methods relative to the interface: QueryProcessor
	*/
	/********************************************************************/
	private final static int METHOD_GETAVAILABLECOMMANDS = 0;
	/**
	 * Together with the constant above these run from 0 to 8, one per QueryProcessor method; each
	 * method passes its own constant to both preInvoke and postInvoke, so no two methods share an
	 * index.
	 */
	private final static int METHOD_GETALLCOPYSETS = 1;
	private final static int METHOD_GETINVALIDCOPYSETS = 2;
	private final static int METHOD_GETNONAPPROVEDCOPYSETS = 3;
	private final static int METHOD_GETAVAILABLECOPYRULES = 4;
	private final static int METHOD_GETPAIRINFO = 5;
	private final static int METHOD_GETPAIRINFOBYCOPYSET = 6;
	private final static int METHOD_GETSEQUENCEINFO = 7;
	private final static int METHOD_GETSESSIONINFO = 8;

	/**
	  * The client calls this method to find out what commands are currently
	  * available for a given session.
	  */
	public com.ibm.storage.rm.base.AvailableCmdsResult getAvailableCommands( java.lang.String sessionName )
		throws java.rmi.RemoteException
	{
		// Taken before the try so the finally block can hand it back.
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		AvailableCmdsResult retVal = null;

		try
		{
			// If the object preInvoke returns is not a QueryProcessorBean, the resulting
			// ClassCastException is caught by the Throwable branch below and reported as a
			// RemoteException.
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETAVAILABLECOMMANDS, s);

			// sessionName goes to the bean as given; no check on it, including for null, is made
			// here.
			retVal = beanRef.getAvailableCommands(
					sessionName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			// For example, a NullPointerException in the bean is recorded on s, then postInvoke
			// and putDeployedSupport run in finally, and only after that does the client receive
			// RemoteException("bean method raised unchecked exception") with the
			// NullPointerException as its cause.
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				// postInvoke sees whatever exception was recorded on s; the inner finally makes
				// putDeployedSupport run even when postInvoke throws.
				container.postInvoke(this, METHOD_GETAVAILABLECOMMANDS, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get all copysets
	  * for a given session.
	  */
	public com.ibm.storage.rm.base.CopysetInfo getAllCopysets( java.lang.String sessionName )
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		CopysetInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETALLCOPYSETS, s);

			// Same flow as getAvailableCommands under index 1; the three copyset queries differ
			// only in their index and in the bean method they call.
			retVal = beanRef.getAllCopysets(
					sessionName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETALLCOPYSETS, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get all invalid copysets
	  * for a given session.
	  */
	public com.ibm.storage.rm.base.CopysetInfo getInvalidCopysets( java.lang.String sessionName )
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		CopysetInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETINVALIDCOPYSETS, s);

			retVal = beanRef.getInvalidCopysets(
					sessionName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETINVALIDCOPYSETS, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get all non approved copysets
	  * for a given session.
	  */
	public com.ibm.storage.rm.base.CopysetInfo getNonApprovedCopysets( java.lang.String sessionName )
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		CopysetInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETNONAPPROVEDCOPYSETS, s);

			// Index 3; this returns the same CopysetInfo type as the two copyset queries above.
			retVal = beanRef.getNonApprovedCopysets(
					sessionName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETNONAPPROVEDCOPYSETS, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get all session copy rules
	  * 
	  */
	public com.ibm.storage.rm.base.GetCopyRulesResult getAvailableCopyRules()
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		GetCopyRulesResult retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETAVAILABLECOPYRULES, s);

			// The only query with no arguments; index 4.
			retVal = beanRef.getAvailableCopyRules();

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETAVAILABLECOPYRULES, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get information about a pair.
	  * 
	  */
	public com.ibm.storage.rm.base.PairInfo getPairInfo(
		java.lang.String sessionName,
		java.lang.String pairName)
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		PairInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETPAIRINFO, s);

			// Index 5; both names go to the bean in declaration order, session first.
			retVal = beanRef.getPairInfo(
					sessionName, 
					pairName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETPAIRINFO, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get pair information by copyset
	  * for a given session.
	  * 
	  */
	public com.ibm.storage.rm.base.PairInfo getPairInfoByCopyset(
		java.lang.String sessionName,
		java.lang.String volume)
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		PairInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETPAIRINFOBYCOPYSET, s);

			// Index 6; sessionName and volume are passed on in that order.
			retVal = beanRef.getPairInfoByCopyset(
					sessionName, 
					volume);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETPAIRINFOBYCOPYSET, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get information about a
	  * sequence for a given session.
	  * 
	  */
	public com.ibm.storage.rm.base.SequenceInfo getSequenceInfo(
		java.lang.String sessionName,
		java.lang.String seqName)
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		SequenceInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETSEQUENCEINFO, s);

			// Index 7; sessionName and seqName are passed on in order.
			retVal = beanRef.getSequenceInfo(
					sessionName, 
					seqName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETSEQUENCEINFO, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		return retVal;
	}

	/**
	  * The client calls this method to get information about a
	  * given session.
	  * 
	  */
	public com.ibm.storage.rm.base.SessionInfo getSessionInfo( java.lang.String sessionName )
		throws java.rmi.RemoteException
	{
		EJSDeployedSupport s = getDeployedSupport();

		QueryProcessorBean beanRef = null;

		SessionInfo retVal = null;

		try
		{
			beanRef = (QueryProcessorBean) container.preInvoke(
					this, METHOD_GETSESSIONINFO, s);

			// Index 8, the last constant; only sessionName is passed on.
			retVal = beanRef.getSessionInfo(
					sessionName);

		}
		catch (java.rmi.RemoteException ex)
		{
			s.setUncheckedException(ex);
		}
		catch (Throwable ex)
		{
			s.setUncheckedException(ex);
			throw new java.rmi.RemoteException(
				"bean method raised unchecked exception",
				ex);
		}
		finally
		{
			try
			{
				container.postInvoke(this, METHOD_GETSESSIONINFO, s);
			}
			finally
			{
				putDeployedSupport(s);
			}
		}

		// retVal is whatever the bean returned, including null; no copy or check is made here.
		return retVal;
	}

}
