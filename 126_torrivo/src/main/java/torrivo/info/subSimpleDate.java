package torrivo.info;

import java.util.Calendar;

/**
	An rsSimpleDate that code outside this package can make from a calendar date.
**/
public class subSimpleDate extends rsSimpleDate
{
	public subSimpleDate(Calendar cal)
		{super(cal);}

	static final long serialVersionUID = 3904786215587340093L;
}
