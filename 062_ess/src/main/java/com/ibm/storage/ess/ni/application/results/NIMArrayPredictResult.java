package com.ibm.storage.ess.ni.application.results;

/**
* This interface enables access to the results of predicting configuration results for
* an array creation operation.
* <br><br>
* The array operations that can be predicted include:
* <br>
* Create Single Array<br>
*
* @ibm-api
*/
public interface NIMArrayPredictResult extends NIConfigResult
{
	/**
	* Returns the Number of spares created as part of this operaion
	* @ibm-api
	*/
	 public int getNumSpares();
}
