package torrivo.tools;

/**
 * Entry in an rsPool. poolUseageClone must return an independent object, because rsPool.available
 * sets the amount on the clone.
 */
public interface rsPoolUseage
{
public long         amount();           // interface does not specify an instance variable for 'amount'
public short        category1();
public short        category2();
public Object       reference();        // interface does not specify a reference instance variable

//
// mutators
//
public void setAmount(long a);   // set a new value of 'amount'
/**
 * rsPoolFitSmallestBigEnough calls this only after isAmountAvailable accepted the same amount.
 */
public void reduceAmountBy(long a);
public void increaseAmountBy(long a);
public boolean isAmountAvailable(long sz);   // requested amount is within availability
public void setCategory1(short i);
public void setCategory2(short i);
public void setReference(Object ref);
public rsPoolUseage poolUseageClone();
}
