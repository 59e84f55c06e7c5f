/*
 * Supplies FlashCopy relationship data to a lazy tree grid: the inherited handler serves requests,
 * and this subclass supplies the authentication check, the root node and the ordering of sibling
 * rows. Site-pair rows sort by lowercase formatted system name with the local system moved to the
 * front in ascending order. Relationship rows are ordered by a shared bean comparator using the
 * grid's sort field and direction.
 */
package com.ibm.gem.servlets;

import com.ibm.evo.tree.INode;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBean;
import com.ibm.gem.logic.copyservices.beans.FlashCopyRelationshipBeanComparator;
import com.ibm.gem.logic.copyservices.nodes.flashcopy.CopyServicesSitePairNode;
import com.ibm.gem.logic.copyservices.nodes.flashcopy.FlashCopyRelationshipNode;
import com.ibm.gem.logic.copyservices.nodes.flashcopy.RootNode;
import com.ibm.gem.user.AuthenticationStatus;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

import java.io.IOException;
import java.util.Comparator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FlashCopyLTGDataHandler extends NewAbstractLazyTreeGridDataHandler 
{
	private static final long serialVersionUID = 1L;

	private static final GemLogger log = GemLogUtilities.getGemLogger();
	
	private FlashCopyRelationshipBeanComparator flashCopyRelationshipBeanComparator = new FlashCopyRelationshipBeanComparator();
	
	private static final String CLASSNAME = FlashCopyLTGDataHandler.class.toString();
	
	@Override
    protected void doPost(HttpServletRequest req, 
							HttpServletResponse resp) throws ServletException, IOException 
	{

		try
		{
			// Any failure from the base handler is logged and rethrown wrapped in a
			// ServletException.
			super.doPost(req, resp);
		}
		catch(Exception e)
		{
			log.logUnexpectedError(CLASSNAME, "doPost", e);
			throw new ServletException(e);
		}
	}
	
	@Override
	protected boolean isAuthenticated(HttpServletRequest req,
									  HttpServletResponse resp) {
		
		log.logEntry(CLASSNAME, "isAuthenticated");
	 
		try 
		{
			 // Only the AUTHENTICATED status type passes; any other status returns false.
			 return AuthenticationHandler.getAuthenticationStatus(req, resp).statusType.equals(AuthenticationStatus.StatusType.AUTHENTICATED);
		} 
		catch(ServletException se)
		{
			 // This override declares no checked exceptions, so ServletException and IOException
			 // are rethrown as unchecked RuntimeExceptions.
			 throw new RuntimeException(se);
		} 
		catch (IOException e) 
		{
			 throw new RuntimeException(e);
		}
	}
	
	@Override
	protected INode getRootNode()
	{
		RootNode node = null;
		
		try
		{
			log.log(CLASSNAME, "getRootNode", "Generating FlashCopy tree grid nodes.");
			
			// If building the root fails, the exception is logged and null is returned instead of
			// a node.
			node = new RootNode();
		}
		catch(Exception e)
		{
			log.logException(CLASSNAME, "getRootNode", e);
		}
		
		return node;
	}

	@Override
	protected SnapshotKeyPrefix getSnapshotPrefix()
	{
		return null;
	}

	@Override
	protected int compare(Object sortObject1, Object sortObject2, BaseComparator baseComparator)
	{
		int result = 0;
		
		String sortField = baseComparator.getSortCriteria().getSortPropertyName();
		// Only SortDirection.ASCENDING counts as ascending; any other direction is handled as
		// descending.
		boolean ascending = baseComparator.getSortCriteria().getSortDirection() == SortDirection.ASCENDING;

		Comparator<String> localeComparator = getLocaleComparator();
								
		if(sortObject1 instanceof CopyServicesSitePairNode && sortObject2 instanceof CopyServicesSitePairNode)
		{
			CopyServicesSitePairNode n1 = (CopyServicesSitePairNode)sortObject1;
			CopyServicesSitePairNode n2 = (CopyServicesSitePairNode)sortObject2;
			// Both names are lowercased before the locale comparison, so case does not affect the
			// order.
			result = localeComparator.compare(n1.getBean().getFormattedFCSystemName().toLowerCase(), n2.getBean().getFormattedFCSystemName().toLowerCase());
			// the local system is always sorted to the start for ascending order
			if(n1.getBean().isLocal()  || n2.getBean().isLocal())
			{
				// When either node is local, the name result is replaced. Example: n1 local gives
				// -1, placing it first when ascending; if descending it becomes 1, so it goes
				// last. If both are local, n1 still gets -1.
				result = n1.getBean().isLocal() ? -1 : 1;
				if(!ascending)
				{
					result = -result;
				}
			}
		}
		else if(sortObject1 instanceof FlashCopyRelationshipNode && sortObject2 instanceof FlashCopyRelationshipNode)
		{
			FlashCopyRelationshipBean b1 = ((FlashCopyRelationshipNode)sortObject1).getBean();
			FlashCopyRelationshipBean b2 = ((FlashCopyRelationshipNode)sortObject2).getBean();
			// Field selection and direction handling are left to the bean comparator.
			result = flashCopyRelationshipBeanComparator.compare(b1, b2, sortField, ascending, localeComparator);
		}

		// Pairs of different node types, or of other node types, compare as equal (0).
		return result;
	}
}
