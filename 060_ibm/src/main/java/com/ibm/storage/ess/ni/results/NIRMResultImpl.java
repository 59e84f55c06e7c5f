/*
 * Result of an operation aimed at cluster 0, cluster 1 or both, carrying the cluster it came from
 * and the cluster number requested. combine folds the per-cluster results into one outcome. For a
 * request on cluster 0 or 1, it passes the single result through. For a request on both, it
 * reports success only when both parts succeeded. Otherwise it returns the failing part, or a new
 * failed result whose code depends on which parts failed or were missing.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIRMResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

public class NIRMResultImpl extends NIResultImpl implements NIRMResult {

	private final static Logger logger = NILoggerFactory.getLogger( NIRMResultImpl.class );
	
	/** Serial ID */
	private static final long serialVersionUID = 1;
	
	private int clusterFrom;
	private int clusterNumber;

	/**
	 * Constructor.
	 * 
	 * @param success isSuccessful
	 * @param errorCode Error code
	 * @param clusterFrom 
	 * @param clusterNumber The number of the cluster
	 */
	public NIRMResultImpl( boolean success, 
			int errorCode, 
			int clusterFrom,
			int clusterNumber ) {
		
		super( success, errorCode );
		this.clusterFrom = clusterFrom;
		this.clusterNumber = clusterNumber;
		
	}

	/**
	 * @param objects An array of NIRMResultImpls
	 * @return Returns a combined result
	 */
	public Object combine( Object[] objects ) {
		
		NIRMResultImpl nonNullResult = null;
		Object returnObject = null;
		
		// Takes the first non-null element. At least one element must be non-null and every
		// element read must be an NIRMResultImpl, or the cast or the switch below throws.
		for( int i = 0; ( nonNullResult == null ) && ( i < objects.length ); i++ ) {
			
			nonNullResult = (NIRMResultImpl) objects[i];
		}
		
		/* Switch on the definition of "both" */
		switch( nonNullResult.getClusterNumber() ) {

			case 0:
			case 1:
				
				/* A single cluster was requested, so just return the result. */
				logger.debug_general( "Default return non null..." );
				returnObject = nonNullResult;
				break;

			case 2:
				
				NIRMResultImpl resultOne = null;
				NIRMResultImpl resultTwo = null;
			
				// Slots 0 and 1 are read directly here, and a null slot means one cluster gave no
				// result. A successful survivor becomes a failure whose code depends on whether
				// its clusterFrom is 0. A failed survivor becomes a failure with the same code
				// used when both fail.
				if (objects[0] == null || objects[1] == null) {
					logger.debug_general( "Null result...");
					NIRMResultImpl result =
						objects[0] == null ? (NIRMResultImpl) objects[1] : (NIRMResultImpl) objects[0];
						
					if( result.isSuccessful() ) {
						logger.debug_general(  "Failed one, wanted both..." );

						returnObject = 
								new NIRMResultImpl( 
										false, 
										result.getClusterFrom() == 0 ?
												-1099684607 :
												-1099684608, 
										result.getClusterFrom(),
										result.getClusterNumber() );
					} else {
						logger.debug_general(  "Failed both, wanted both..." );

						returnObject = 
								new NIRMResultImpl( 
										false, 
										-1099684606, 
										result.getClusterFrom(),
										result.getClusterNumber() );
					}
				} else {
	
					resultOne = (NIRMResultImpl) objects[0];
					resultTwo = (NIRMResultImpl) objects[1];
					
					if( resultOne.isSuccessful() && resultTwo.isSuccessful() ) {
						
						logger.debug_general(  "Both successful, customer wanted both!" );
						returnObject = resultOne;
						
					} else if( resultOne.isSuccessful() ) {
						
						logger.debug_general(  "First successful, customer wanted both!" );
						returnObject = resultTwo;
						
					} else if( resultTwo.isSuccessful() ) {
						
						logger.debug_general(  "Second successful, customer wanted both!" );
						returnObject = resultOne;
						
					} else {
						
						logger.debug_general(  "Both failed");
						returnObject = 
								new NIRMResultImpl( 
										false, 
										-1099684606, 
										2,
										resultOne.getClusterNumber() );
					}
				}
				
				break;
				
			default:
				
				break;
		}
		return returnObject;
	}
	
	/** 
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		
		return super.toString() + "; " + "NIRMResultImpl: Cluster from = " 
				+ clusterFrom + " clusternumber = " + clusterNumber;
	}
	
	public int getClusterFrom() {
		
		return clusterFrom;
	}
	
	public int getClusterNumber() {
		
		return clusterNumber;
	}
}
