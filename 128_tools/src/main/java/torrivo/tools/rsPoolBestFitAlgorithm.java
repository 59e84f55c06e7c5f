/*
 * Abstract fit strategy over an rsPool: getInstance maps smallestBigEnough (1) to
 * rsPoolFitSmallestBigEnough and rejects any other code with IllegalArgumentException.
 */
package torrivo.tools;

public abstract class rsPoolBestFitAlgorithm
{
public abstract rsPoolUseage findFit(rsPool pl, rsPoolUseage req);
/**
 * Return the criteria for the algorithm.
 */

public static final int smallestBigEnough = 1;

public static final rsPoolBestFitAlgorithm getInstance(int strategy)
	throws IllegalArgumentException 
{
	rsPoolBestFitAlgorithm algo = null;

	switch (strategy)
	{
		case smallestBigEnough:
			algo = new rsPoolFitSmallestBigEnough();
			break;
		default:
			throw new IllegalArgumentException("Invalid algorithm criteria are specified.");
	}

	return algo;
}
}
