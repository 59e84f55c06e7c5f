package torrivo.info;

import java.io.Serializable;

/**
	I/O bay holding the host adapter cards.
**/
public class rsIOBay extends rsHardwareComponent implements rsDeepCloneable, Serializable
{
	rsIOBay()
	{
	}

	/** The rsAdapterCard objects in the bay. */
	rsInfoVector ivAdapterCards = new rsInfoVector(4, 4);

	public final int numberOfAdapterCards()
		{return ivAdapterCards.size();}

	public final rsAdapterCard adapterCard(int xTh)
		throws ArrayIndexOutOfBoundsException
		{return (rsAdapterCard) ivAdapterCards.elementAt(xTh);}

	/** The clone holds copies of the cards. */
	public synchronized Object clone()
	{
		rsIOBay clone = (rsIOBay) super.clone();
		clone.ivAdapterCards = new rsInfoVector(ivAdapterCards.size());
		for (int i = 0; i < ivAdapterCards.size(); i++)
			clone.ivAdapterCards.addElement(adapterCard(i).clone());
		return clone;
	}

	static final long serialVersionUID = 1L;
}
