package COM.ibm.storage.adsm.shared.comgui;

/**
 * Text field that only stores validation settings and a status code; JStatusTextField.setStatus
 * applies the checks. Nothing here stops the user typing past the limits. Defaults are status 0,
 * max length 64, limited range 0..32767 and special value -1.
 */
public class JTextFieldValidate extends DUnicodeTextField 
{
    /** Estado en que se encuentra el objeto */
    protected int       p_iStatus = 0;

    /** Longitud maxima del dato contenido en el objeto */
    protected int       p_iMaxLength = 64 ;

    /** Indica si el dato contenido en el objeto es un dato numerico */
    protected boolean   p_bNumericData = false ;
    
    /** Indica si el dato numerico esta limitado a un cierto rango */
    protected boolean   p_bLimitedData = true;
    
    /** Limite inferior del rango maximo admitido para la opcion */
    protected int       p_iMinValue = 0 ;
    
    /** Limite superior del rango maximo admitido para la opcion */
    protected long      p_iMaxValue = Short.MAX_VALUE ;
    
    /** Valor especial que se utilizara para los extremos del rango numerico */
    protected int       p_iSpecialValue = -1;

    /**
     * Establece el estado de un objeto
     * 
     * @param iStatus      Estado del objeto 
     *                     {OPT_OK_STATUS=0,OPT_DEFAULT_STATUS=1,OPT_ERROR_STATUS=2}
     */
    public void setStatus( int iStatus ) {
        // Any int is stored; callers use 0 for OK, 1 for default and 2 for error.
        p_iStatus = iStatus ;
    }

    /**
     * Devuelve el estado de un objeto
     * 
     * @return       Estado del objeto 
     *                     {OPT_OK_STATUS,OPT_DEFAULT_STATUS,OPT_ERROR_STATUS}
     */
    public int getStatus( ) {
        return p_iStatus ;
    }

    /**
     * Verifica si el objeto se encuentra en el estado especificado 
     * 
     * @param iStatus      Estado del objeto 
     *                     {OPT_OK_STATUS,OPT_DEFAULT_STATUS,OPT_ERROR_STATUS}
     * @return             Si é = OPT_OK_STATUS  : esta en estado ok
     *                     Si é = OPT_DEFAULT_STATUS : esta en estado de defecto 
     *                     Si é = OPT_ERROR_STATUS : esta en estado de error
     */
    public boolean isStatus( int iStatus ) {
        // Exact match: the status is a single code, not a set of flags, so only one of 0, 1 or 2
        // can be true at a time.
        return (p_iStatus == iStatus) ;
    }


    /**
     * Establece la longitud maxima para el dato
     * 
     * @param iMaxLength      Longitud maxima del dato
     * @return none
     */
    public void setMaxLength( int iMaxLength ) {
        // Checked only by setStatus on non-numeric text; a length equal to the maximum is still
        // OK.
        p_iMaxLength = iMaxLength ;
    }
    
    /**
     * Devuelve la longitud maxima del dato
     * 
     * @return  Longitud maxima que puede tener el dato
     */
    public int getMaxLength( ) {
        return p_iMaxLength ;
    }

    /**
     * Verifica la longitud del dato con respecto a la longitud maxima admitida
     * por el objeto es la misma
     * 
     * @param iLength      Longitud real del dato
     * @return             Si e = true: la longitud del dato y la longitud maxima admitida 
     *                     son iguales, Si e = false: no son iguales
     */
    public boolean isLengthOk( int iLength ) {
        // True only when the length equals the maximum exactly; a shorter length returns false.
        return (p_iMaxLength == iLength) ;
    }

    /**
     * Establece si el dato del objeto es numerico o no
     * 
     * @param bFlag             Un avalor booleano que indica si el dato del objeto es o no numerico
     * @return none 
     */
    public void setNumeric( boolean bFlag ) {
        p_bNumericData = bFlag ;
    }

    /**
     * Indica si el dato del objeto es numerico o no
     * 
     * @return              true: si el dato del objeto es numerico, false: si el dato es una cadena
     */
    public boolean isNumeric( ) {
        return p_bNumericData ;
    }

    /**
     * Especifica si el rango numerico admitido esta o no limitado (especialmente util
     * para los campos de memorias o almacenamientos).
     * 
     * @param bFlag             Un valor booleano que indica si el rango numerico esta o no limitado
     * @return none 
     */
    public void setLimited( boolean bFlag ) {
        // Defaults to true, so numeric fields are range-checked unless this is turned off.
        p_bLimitedData = bFlag ;
    }

    /**
     * Indica si el rango numerico admitido esta o no limitado (especialmente util
     * para los campos de memorias o almacenamientos).
     * 
     * @return              true: si el rango numerico esta limitado
     *                      false: si el rango numerico no esta limitado.
     */
    public boolean isLimited( ) {
        return p_bLimitedData ;
    }
    
    /**
     * Especifica el limite inferior para el rango numerico admitido por la opcion
     * 
     * @param iMinValue         El limite inferior del rango numero admitido para la opcion
     * @return none 
     */
    public void setMinValue( int iMinValue ) {
        // The range is inclusive at both ends; a value is an error only when it lies strictly
        // below the minimum or above the maximum.
        p_iMinValue = iMinValue ;
    }

    /**
     * Devuelve el limite inferior para el rango numerico admitido por la opcion
     * 
     * @return El limite inferior del rango numero admitido para la opcion
     */
    public int getMinValue( ) {
        return p_iMinValue ;
    }

    /**
     * Establece el valor alternativo para los extremos del rango numerico de la opcion
     * 
     * @param iSpecialValue     El valor alternativo para los extremos del rango numerico de la opcion
     * @return none
     */
    public void setSpecialValue( int iSpecialValue ) {
        // Exempts this one value from the min/max check; the default is -1.
        p_iSpecialValue = iSpecialValue ;
    }

    /**
     * Devuelve el valor alternativo para los extremos del rango numerico de la opcion
     * 
     * @return El valor alternativo para los extremos del rango numerico de la opcion
     */
    public int getSpecialValue( ) {
        return p_iSpecialValue ;
    }

    /**
     * Especifica el limite superior para el rango numerico admitido por la opcion
     * 
     * @param iMaxValue         El limite superior del rango numero admitido para la opcion
     * @return none
     */
    public void setMaxValue( long iMaxValue ) {
        p_iMaxValue = iMaxValue ;
    }

    /**
     * Devuelve el limite superior para el rango numerico admitido por la opcion
     * 
     * @return              El limite superior del rango numero admitido para la opcion
     */
    public long getMaxValue( ) {
        return p_iMaxValue ;
    }

}
