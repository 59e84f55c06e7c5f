/*
 * Size limits and filespace-category flags. ctLOCAL through ctRAW are single bits that can be
 * combined, ctALL covers the low eight bits, ctIGNORE and ctEXCLUDED lie above that range, and
 * ctALLMOUNTED is -1, which sets every bit of the short.
 */
package COM.ibm.storage.adsm.shared.comgui;

public interface ctConstants
{
	public static final int	MAX_FILESPACE_TYPE	=	30;
	public static final int	MAX_FNAME_LENGTH	=	1024;

	public static final short	ctLOCAL			=	0x0001;
	public static final short	ctNETWORK		=	0x0002;
	public static final short	ctREMOVABLE		=	0x0004;
	public static final short	ctRAW			=	0x0008;
	public static final short	ctALL			=	0x00FF;
	public static final short	ctIGNORE		=	0x0100;
	public static final short	ctEXCLUDED		=	0x0200;
	public static final short	ctALLMOUNTED	=   -1  ;
}
