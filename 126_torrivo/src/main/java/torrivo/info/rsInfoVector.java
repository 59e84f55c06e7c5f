package torrivo.info;

import java.util.Vector;

/**
	The list type of the information classes: a Vector of information objects.
**/
public class rsInfoVector extends Vector
{
	public rsInfoVector()
		{super();}

	public rsInfoVector(int iInitialCapacity)
		{super(iInitialCapacity);}

	public rsInfoVector(int iInitialCapacity, int iCapacityIncrement)
		{super(iInitialCapacity, iCapacityIncrement);}

	static final long serialVersionUID = 4711309625283510176L;
}
