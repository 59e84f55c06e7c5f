/*
 * Formats a megabyte count as gigabytes at 1000 MB each. The decimal text of the quotient is cut
 * or zero-padded to a set number of fraction digits. With pre-fill on, it is also padded on the
 * left with blanks or zeros to a set number of integer digits. Each call overwrites the
 * intermediate fields and outStr, so these hold only the latest result.
 */
package torrivo.tools;

public class rsMBtoGB
{

	public rsMBtoGB()
	{
	}

	public rsMBtoGB( boolean zUseBlanks )
	{
		setPre( zUseBlanks );
	}

	public rsMBtoGB( int iLeft, int iRight )
	{
		setLR( iLeft, iRight );
	}

	public rsMBtoGB( int iLeft, int iRight, boolean zUseBlanks )
	{
		setLR( iLeft, iRight );
		setPre( zUseBlanks );
	}

	public void setPreFill( boolean zPreFill )
	{
		this.preFill = zPreFill;
	}

	public void setPre( boolean zUseBlanks )
	{
		this.preFill = true;
		this.useBlanks = zUseBlanks;
	}

	public void setLR( int iLeft, int iRight )
	{
		// Calling this turns pre-fill on; values of 1 or less are ignored and leave the defaults
		// of 4 and 2.
		this.preFill = true;
		if ( iLeft > 1 )
			this.NUM_OF_DIGITS_TO_LEFT = iLeft;
		if ( iRight > 1 )
			this.NUM_OF_DIGITS_TO_RIGHT = iRight;
	}


	public String getGBStr( long lMB )
	{
		// A negative count gives null instead of a string.
		if ( lMB < 0 )
			return( null );

		// Example: 12345 MB gives "12.345", so period is 2 and tmpEnd is 2 + 2 + 1 = 5.
		DD = new Double( (double) lMB / oneK );	// 1000 MB per GB
		tmpStr = DD.toString();
		period = tmpStr.indexOf( "." );
		tmpLen = tmpStr.length();
		tmpEnd = period + NUM_OF_DIGITS_TO_RIGHT + 1;

		if ( preFill ) {
			// With 4 left digits and period 2, fill is 2, so blanks give "  12.34".
			fill = NUM_OF_DIGITS_TO_LEFT - period;


			if ( fill > 0 ) {
				if ( useBlanks )
					preStr = blanks.substring( 0, fill );
				else
					preStr = zeroes.substring( 0, fill );
			}
			else
				preStr = "";


			// A short fraction is padded with zeros: 5000 MB gives "5.0", tmpEnd 4 exceeds length
			// 3, and one zero is appended to give "5.00".
			if ( tmpEnd > tmpLen )
				outStr = preStr + tmpStr + zeroes.substring( 0, tmpEnd - tmpLen );
			else
				outStr = preStr + tmpStr.substring( 0, tmpEnd );
		}
		else {
			if ( tmpEnd > tmpLen )
				outStr = tmpStr + zeroes.substring( 0, tmpEnd - tmpLen );
			else
				outStr = tmpStr.substring( 0, tmpEnd );
		}
		return( outStr );
	}

	public String outStr = "";
	public Double DD;

	int NUM_OF_DIGITS_TO_LEFT = 4;
	int NUM_OF_DIGITS_TO_RIGHT = 2;

	static final int oneK = 1000;
	static final String blanks = "        ";
	static final String zeroes = "00000000";

	String	preStr = "";
	String	tmpStr = "";
	int	period;
	int	fill;
	int	tmpLen;
	int	tmpEnd;

	boolean useBlanks = true;
	boolean	preFill = false;
}
