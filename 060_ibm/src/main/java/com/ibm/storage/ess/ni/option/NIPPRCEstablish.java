/*
 * Declares the single-bit flags a PPRC establish option can carry and spells out every accepted
 * mix of them as an optionSet constant. validate ORs the values of all options in an array,
 * leaving out any option worth exactly 256, and returns true only when the result equals one
 * optionSet constant bit for bit. Every accepted mix holds exactly one of synchronous or
 * extendedDistance and exactly one of failback, failover, initialCopyOutOfSync, initialCopyFull or
 * noInitialCopy; the other flags are modifiers allowed only in the mixes listed. A new mix needs
 * both a constant here and a case in the switch of validate.
 */
package com.ibm.storage.ess.ni.option;

public abstract class NIPPRCEstablish extends NIPPRCOption
{
	/**
	 * Every flag below is a distinct single bit, so the combined code shows which flags were
	 * named; naming a flag twice, in one option or in two, is the same as naming it once.
	 */
	static final int extendedDistance		          = 0x20000000;
	/**
	 * Naming both synchronous and extendedDistance, say with failback, gives 0x30800000, which
	 * matches no set.
	 */
	static final int synchronous			          = 0x10000000;
	/**
	 * Naming two of these five flags, or none, leaves a code that matches no set; synchronous
	 * alone is 0x10000000 and is rejected.
	 */
	static final int noInitialCopy			          = 0x08000000;
	/**
	 * For example synchronous with initialCopyFull and initialCopyOutOfSync gives 0x16000000 and
	 * is rejected.
	 */
	static final int initialCopyFull		          = 0x04000000;
	static final int initialCopyOutOfSync	          = 0x02000000;
	static final int failover				          = 0x01000000;
	static final int failback				          = 0x00800000;
	/**
	 * criticalMode is accepted only with synchronous and one of the three initial copy flags, or
	 * with extendedDistance and noInitialCopy, and never together with cascade or
	 * secondaryReadEnabled.
	 */
	static final int criticalMode		              = 0x00080000;
	/**
	 * secondaryReadEnabled never appears in a set that also holds permitIfTargetOnline,
	 * criticalMode or failover.
	 */
	static final int secondaryReadEnabled             = 0x00040000;
	/**
	 * With failback or failover, permitIfTargetOnline is accepted only in optionSet152 to
	 * optionSet155, each with no other modifier.
	 */
	static final int permitIfTargetOnline	          = 0x00020000;
	/**
	 * suspendAfterCreate is accepted only in sets that hold synchronous, and only with failback,
	 * initialCopyOutOfSync or initialCopyFull, never with noInitialCopy or failover.
	 */
	static final int suspendAfterCreate		          = 0x00010000;
	/**
	 * cascade is never accepted with criticalMode, and with failover only in optionSet10 and
	 * optionSet76.
	 */
	static final int cascade 			              = 0x00008000;
	/**
	 * resetReserve can be added only where a matching constant exists: no failover set, none of
	 * optionSet149 to optionSet155 and no set with establishWithDisableAutoResync has a
	 * resetReserve form.
	 */
	static final int resetReserve 		              = 0x00004000;
	/**
	 * No optionSet contains this bit or the next four (0x2000 down to 0x200), so an option
	 * carrying any of them makes validate return false.
	 */
	static final int establishInitiatelLocalIncrementResync = 0x00002000;
	static final int establishWithIncrementResync = 0x00001000;
	static final int establishOverrideIncrementResync = 0x00000800;
    static final int establishStopIncrementResync = 0x00000400;
    static final int establishWithoutInitiateLocalIncrementResync = 0x00000200;
    /**
     * establishWithDisableAutoResync is accepted in just three mixes, extendedDistance with
     * failover, failback or initialCopyOutOfSync and nothing else (optionSet150, optionSet151,
     * optionSet149).
     */
    static final int establishWithDisableAutoResync = 0x00000080;

	/**
	 * synchronous with failback takes any mix of secondaryReadEnabled, suspendAfterCreate and
	 * cascade (optionSet1 to optionSet8); optionSet1 is 0x10000000 | 0x00800000 = 0x10800000.
	 */
	static final int optionSet1 = synchronous | failback;
	static final int optionSet2 = synchronous | failback | cascade;
	static final int optionSet152 = synchronous | failback | permitIfTargetOnline;
	static final int optionSet3 = synchronous | failback | suspendAfterCreate;
	static final int optionSet4 = synchronous | failback | suspendAfterCreate | cascade;
	static final int optionSet5 = synchronous | failback | secondaryReadEnabled;
	static final int optionSet6 = synchronous | failback | secondaryReadEnabled | cascade;
	static final int optionSet7 = synchronous | failback | secondaryReadEnabled | suspendAfterCreate;
	static final int optionSet8 = synchronous | failback | secondaryReadEnabled | suspendAfterCreate | cascade;
	/**
	 * synchronous with failover is accepted alone, with cascade or with permitIfTargetOnline, and
	 * has no resetReserve form.
	 */
	static final int optionSet9 = synchronous | failover;
	static final int optionSet10 = synchronous | failover | cascade;
	static final int optionSet153 = synchronous | failover | permitIfTargetOnline;
	/**
	 * optionSet11 to optionSet26 list sixteen modifier mixes for synchronous with
	 * initialCopyOutOfSync; for example optionSet18 is 0x10000000 | 0x02000000 | 0x00020000 |
	 * 0x00010000 | 0x00008000 = 0x12038000.
	 */
	static final int optionSet11 = synchronous | initialCopyOutOfSync;
	static final int optionSet12 = synchronous | initialCopyOutOfSync | cascade;
	static final int optionSet13 = synchronous | initialCopyOutOfSync | suspendAfterCreate;
	static final int optionSet14 = synchronous | initialCopyOutOfSync | suspendAfterCreate | cascade;
    static final int optionSet15 = synchronous | initialCopyOutOfSync | permitIfTargetOnline;
    static final int optionSet16 = synchronous | initialCopyOutOfSync | permitIfTargetOnline | cascade;
	static final int optionSet17 = synchronous | initialCopyOutOfSync | permitIfTargetOnline | suspendAfterCreate;
	static final int optionSet18 = synchronous | initialCopyOutOfSync | permitIfTargetOnline | suspendAfterCreate | cascade;
	static final int optionSet19 = synchronous | initialCopyOutOfSync | secondaryReadEnabled;
	static final int optionSet20 = synchronous | initialCopyOutOfSync | secondaryReadEnabled | cascade;
	static final int optionSet21 = synchronous | initialCopyOutOfSync | secondaryReadEnabled | suspendAfterCreate;
    static final int optionSet22 = synchronous | initialCopyOutOfSync | criticalMode;
    static final int optionSet23 = synchronous | initialCopyOutOfSync | criticalMode | suspendAfterCreate;
	static final int optionSet24 = synchronous | initialCopyOutOfSync | criticalMode | permitIfTargetOnline;
	static final int optionSet25 = synchronous | initialCopyOutOfSync | criticalMode | permitIfTargetOnline | suspendAfterCreate;
	static final int optionSet26 = synchronous | initialCopyOutOfSync | secondaryReadEnabled | suspendAfterCreate | cascade;
	/**
	 * initialCopyFull takes the same sixteen modifier mixes as initialCopyOutOfSync above, listed
	 * in a different order, as optionSet27 to optionSet42.
	 */
	static final int optionSet27 = synchronous | initialCopyFull;
	static final int optionSet28 = synchronous | initialCopyFull | cascade;
	static final int optionSet29 = synchronous | initialCopyFull | suspendAfterCreate;
	static final int optionSet30 = synchronous | initialCopyFull | suspendAfterCreate | cascade;
	static final int optionSet31 = synchronous | initialCopyFull | permitIfTargetOnline;
	static final int optionSet32 = synchronous | initialCopyFull | permitIfTargetOnline | cascade;
	static final int optionSet33 = synchronous | initialCopyFull | permitIfTargetOnline | suspendAfterCreate;
	static final int optionSet34 = synchronous | initialCopyFull | permitIfTargetOnline | suspendAfterCreate | cascade;
	static final int optionSet35 = synchronous | initialCopyFull | secondaryReadEnabled;
	static final int optionSet36 = synchronous | initialCopyFull | secondaryReadEnabled | cascade;
	static final int optionSet37 = synchronous | initialCopyFull | secondaryReadEnabled | suspendAfterCreate;
	static final int optionSet38 = synchronous | initialCopyFull | secondaryReadEnabled | suspendAfterCreate | cascade;
	static final int optionSet39 = synchronous | initialCopyFull | criticalMode;
	static final int optionSet40 = synchronous | initialCopyFull | criticalMode | suspendAfterCreate;
	static final int optionSet41 = synchronous | initialCopyFull | criticalMode | permitIfTargetOnline;
	static final int optionSet42 = synchronous | initialCopyFull | criticalMode | permitIfTargetOnline | suspendAfterCreate;
	/**
	 * With synchronous and noInitialCopy only eight mixes pass, none with suspendAfterCreate.
	 */
	static final int optionSet43 = synchronous | noInitialCopy;
	static final int optionSet44 = synchronous | noInitialCopy | cascade;
	static final int optionSet45 = synchronous | noInitialCopy | permitIfTargetOnline;
	static final int optionSet46 = synchronous | noInitialCopy | permitIfTargetOnline | cascade;
	static final int optionSet47 = synchronous | noInitialCopy | secondaryReadEnabled;
	static final int optionSet48 = synchronous | noInitialCopy | secondaryReadEnabled | cascade;
	static final int optionSet49 = synchronous | noInitialCopy | criticalMode;
	static final int optionSet50 = synchronous | noInitialCopy | criticalMode | permitIfTargetOnline;
	/**
	 * In every extendedDistance set, here and below, criticalMode appears only in optionSet71 and
	 * optionSet72 and suspendAfterCreate never appears.
	 */
	static final int optionSet51 = extendedDistance | failback;
	static final int optionSet52 = extendedDistance | failback | cascade;
	static final int optionSet154 = extendedDistance | failback | permitIfTargetOnline;
	static final int optionSet53 = extendedDistance | failback | secondaryReadEnabled;
	static final int optionSet54 = extendedDistance | failback | secondaryReadEnabled | cascade;
	/**
	 * extendedDistance with initialCopyOutOfSync or initialCopyFull (optionSet55 to optionSet66)
	 * takes permitIfTargetOnline or secondaryReadEnabled, each alone or with cascade, or cascade
	 * alone.
	 */
	static final int optionSet55 = extendedDistance | initialCopyOutOfSync;
    static final int optionSet56 = extendedDistance | initialCopyOutOfSync | cascade;
    static final int optionSet57 = extendedDistance | initialCopyOutOfSync | permitIfTargetOnline;
    static final int optionSet58 = extendedDistance | initialCopyOutOfSync | permitIfTargetOnline | cascade;
    static final int optionSet59 = extendedDistance | initialCopyOutOfSync | secondaryReadEnabled;
    static final int optionSet60 = extendedDistance | initialCopyOutOfSync | secondaryReadEnabled | cascade;
    /**
     * optionSet61, 0x24000000, is extendedDistance with initialCopyFull and nothing else.
     */
    static final int optionSet61 = extendedDistance | initialCopyFull;
    static final int optionSet62 = extendedDistance | initialCopyFull | cascade;
    static final int optionSet63 = extendedDistance | initialCopyFull | permitIfTargetOnline;
    static final int optionSet64 = extendedDistance | initialCopyFull | permitIfTargetOnline | cascade;
    static final int optionSet65 = extendedDistance | initialCopyFull | secondaryReadEnabled;
    static final int optionSet66 = extendedDistance | initialCopyFull | secondaryReadEnabled | cascade;
    /**
     * extendedDistance with noInitialCopy (optionSet67 to optionSet74) takes criticalMode only
     * alone or with permitIfTargetOnline, and secondaryReadEnabled only alone or with cascade.
     */
    static final int optionSet67 = extendedDistance | noInitialCopy;
    static final int optionSet68 = extendedDistance | noInitialCopy | cascade;
    static final int optionSet69 = extendedDistance | noInitialCopy | permitIfTargetOnline;
    static final int optionSet70 = extendedDistance | noInitialCopy | permitIfTargetOnline | cascade;
    /**
     * optionSet147 has the same bits as optionSet73 | resetReserve, and optionSet148 below is
     * optionSet74 | resetReserve.
     */
    static final int optionSet147 = extendedDistance | noInitialCopy | secondaryReadEnabled | resetReserve;
    static final int optionSet71 = extendedDistance | noInitialCopy | criticalMode;
    static final int optionSet72 = extendedDistance | noInitialCopy | criticalMode | permitIfTargetOnline;
    static final int optionSet73 = extendedDistance | noInitialCopy | secondaryReadEnabled;
    static final int optionSet74 = extendedDistance | noInitialCopy | secondaryReadEnabled | cascade;

    /**
     * extendedDistance with failover is accepted alone, with cascade or with permitIfTargetOnline
     * (optionSet155), and has no resetReserve form.
     */
    static final int optionSet75 = extendedDistance | failover;
    static final int optionSet76 = extendedDistance | failover | cascade;
    static final int optionSet155 = extendedDistance | failover | permitIfTargetOnline;

	// The combinations above with resetReserve added
	static final int optionSet77 = optionSet1 | resetReserve;
	/**
	 * optionSet77 to optionSet84 add resetReserve to optionSet1 to optionSet8, optionSet85 to
	 * optionSet129 to optionSet11 to optionSet55, and optionSet130 to optionSet146 to optionSet56
	 * to optionSet72; optionSet28, 0x14008000, becomes optionSet102, 0x1400C000.
	 */
	static final int optionSet78 = optionSet2 | resetReserve;
	static final int optionSet79 = optionSet3 | resetReserve;
	static final int optionSet80 = optionSet4 | resetReserve;
	static final int optionSet81 = optionSet5 | resetReserve;
	static final int optionSet82 = optionSet6 | resetReserve;
	static final int optionSet83 = optionSet7 | resetReserve;
	static final int optionSet84 = optionSet8 | resetReserve;
	static final int optionSet85 = optionSet11 | resetReserve;
	static final int optionSet86 = optionSet12 | resetReserve;
	static final int optionSet87 = optionSet13 | resetReserve;
	static final int optionSet88 = optionSet14 | resetReserve;
	static final int optionSet89 = optionSet15 | resetReserve;
	static final int optionSet90 = optionSet16 | resetReserve;
	static final int optionSet91 = optionSet17 | resetReserve;
	static final int optionSet92 = optionSet18 | resetReserve;
	static final int optionSet93 = optionSet19 | resetReserve;
	static final int optionSet94 = optionSet20 | resetReserve;
	static final int optionSet95 = optionSet21 | resetReserve;
	static final int optionSet96 = optionSet22 | resetReserve;
	static final int optionSet97 = optionSet23 | resetReserve;
	static final int optionSet98 = optionSet24 | resetReserve;
	static final int optionSet99 = optionSet25 | resetReserve;
	static final int optionSet100 = optionSet26 | resetReserve;
	static final int optionSet101 = optionSet27 | resetReserve;
	static final int optionSet102 = optionSet28 | resetReserve;
	static final int optionSet103 = optionSet29 | resetReserve;
	static final int optionSet104 = optionSet30 | resetReserve;
	static final int optionSet105 = optionSet31 | resetReserve;
	static final int optionSet106 = optionSet32 | resetReserve;
	static final int optionSet107 = optionSet33 | resetReserve;
	static final int optionSet108 = optionSet34 | resetReserve;
	static final int optionSet109 = optionSet35 | resetReserve; 
	static final int optionSet110 = optionSet36 | resetReserve; 
	static final int optionSet111 = optionSet37 | resetReserve; 
	static final int optionSet112 = optionSet38 | resetReserve; 
	static final int optionSet113 = optionSet39 | resetReserve; 
	static final int optionSet114 = optionSet40 | resetReserve; 
	static final int optionSet115 = optionSet41 | resetReserve; 
	static final int optionSet116 = optionSet42 | resetReserve; 
	static final int optionSet117 = optionSet43 | resetReserve; 
	static final int optionSet118 = optionSet44 | resetReserve; 
	static final int optionSet119 = optionSet45 | resetReserve; 
	static final int optionSet120 = optionSet46 | resetReserve; 
	static final int optionSet121 = optionSet47 | resetReserve; 
	static final int optionSet122 = optionSet48 | resetReserve; 
	static final int optionSet123 = optionSet49 | resetReserve; 
	static final int optionSet124 = optionSet50 | resetReserve; 
    static final int optionSet125 = optionSet51 | resetReserve; 
    static final int optionSet126 = optionSet52 | resetReserve; 
    static final int optionSet127 = optionSet53 | resetReserve; 
    static final int optionSet128 = optionSet54 | resetReserve; 
    static final int optionSet129 = optionSet55 | resetReserve; 
    /**
     * optionSet149 to optionSet151 add establishWithDisableAutoResync instead of resetReserve;
     * optionSet150 is 0x20000000 | 0x01000000 | 0x00000080 = 0x21000080.
     */
    static final int optionSet150 = optionSet75 | establishWithDisableAutoResync; 
    static final int optionSet151 = optionSet51 | establishWithDisableAutoResync;
    static final int optionSet130 = optionSet56 | resetReserve; 
    static final int optionSet131 = optionSet57 | resetReserve; 
    static final int optionSet132 = optionSet58 | resetReserve; 
    static final int optionSet133 = optionSet59 | resetReserve; 
    static final int optionSet134 = optionSet60 | resetReserve; 
    static final int optionSet135 = optionSet61 | resetReserve; 
    static final int optionSet136 = optionSet62 | resetReserve; 
    static final int optionSet137 = optionSet63 | resetReserve; 
    static final int optionSet138 = optionSet64 | resetReserve; 
    static final int optionSet139 = optionSet65 | resetReserve; 
    static final int optionSet140 = optionSet66 | resetReserve; 
    static final int optionSet141 = optionSet67 | resetReserve; 
    static final int optionSet142 = optionSet68 | resetReserve; 
    static final int optionSet143 = optionSet69 | resetReserve; 
    static final int optionSet144 = optionSet70 | resetReserve; 
    static final int optionSet145 = optionSet71 | resetReserve; 
    static final int optionSet146 = optionSet72 | resetReserve; 

	/**
	 * optionSet73 has its resetReserve form as optionSet147 above.
	 */
	static final int optionSet148 = optionSet74 | resetReserve; 
	/**
	 * optionSet55 is 0x20000000 | 0x02000000 = 0x22000000, so this set is 0x22000080.
	 */
	static final int optionSet149 = optionSet55 | establishWithDisableAutoResync; 

	private static final long serialVersionUID = 1L;

	/**
	 * Supplies the bits of one option; validate ORs these across the array, so one option may hold
	 * several flags and how the flags are split between options does not change the result.
	 */
	abstract public int getValue();

	public static boolean validate(NIPPRCEstablish[] options)
	{
		// Starting at zero, an empty array gives 0, which matches no set. Only a value of exactly
		// 256 is left out: synchronous, failback and 256 give 0x10800000, optionSet1, and pass,
		// while one option worth 256 | synchronous is ORed whole and its 0x100 bit then matches no
		// set.
		int optionsCode = 0;

		// an option with the value 256 is left out of the combination
		for (int i = 0; i < options.length; i++)
			if(options[i].getValue() !=  256)
				optionsCode |= options[i].getValue();

		boolean isValid;
		// Each optionSet constant appears here exactly once, in no particular order, and every
		// case has the same body; Java refuses duplicate case values at compile time, so a new
		// constant equal to an existing one cannot be listed as a second case.
		switch (optionsCode) {
		case optionSet1:
			isValid = true;
			break;
		case optionSet2:
			isValid = true;
			break;
		case optionSet3:
			isValid = true;
			break;
		case optionSet4:
			isValid = true;
			break;
		case optionSet5:
			isValid = true;
			break;
		case optionSet6:
			isValid = true;
			break;
		case optionSet7:
			isValid = true;
			break;
		case optionSet8:
			isValid = true;
			break;
		case optionSet9:
			isValid = true;
			break;
		case optionSet10:
			isValid = true;
			break;
		case optionSet11:
			isValid = true;
			break;
		case optionSet12:
			isValid = true;
			break;
		case optionSet13:
			isValid = true;
			break;
		case optionSet14:
			isValid = true;
			break;
		case optionSet15:
			isValid = true;
			break;
		case optionSet16:
			isValid = true;
			break;
			// optionSet152, 0x10820000, and the other permitIfTargetOnline sets with failback or
			// failover are scattered through the switch; their position has no effect on the
			// result.
			case optionSet152:
				isValid = true;
				break;
		case optionSet17:
			isValid = true;
			break;
		case optionSet18:
			isValid = true;
			break;
		case optionSet19:
			isValid = true;
			break;
		case optionSet20:
			isValid = true;
			break;
		case optionSet21:
			isValid = true;
			break;
		case optionSet22:
			isValid = true;
			break;
		case optionSet23:
			isValid = true;
			break;
		case optionSet24:
			isValid = true;
			break;
		case optionSet25:
			isValid = true;
			break;
		case optionSet26:
			isValid = true;
			break;
		case optionSet27:
			isValid = true;
			break;
		case optionSet28:
			isValid = true;
			break;      
		case optionSet29:
			isValid = true;
			break; 
		case optionSet30:
			isValid = true;
			break;
		case optionSet31:
			isValid = true;
			break; 
		case optionSet32:
			isValid = true;
			break;  
		case optionSet33:
			isValid = true;
			break; 
		case optionSet34:
			isValid = true;
			break; 
			// optionSet154, extendedDistance | failback | permitIfTargetOnline, is 0x20820000.
			case optionSet154:
				isValid = true;
				break; 
		case optionSet35:
			isValid = true;
			break; 
		case optionSet36:
			isValid = true;
			break;
		case optionSet37:
			isValid = true;
			break;  
		case optionSet38:
			isValid = true;
			break; 
		case optionSet39:
			isValid = true;
			break; 
		case optionSet40:
			isValid = true;
			break;
			// optionSet153 sits among the initialCopyFull cases but is synchronous with failover
			// and permitIfTargetOnline, 0x11020000.
			case optionSet153:
				isValid = true;
				break;
		case optionSet41:
			isValid = true;
			break;
		case optionSet42:
			isValid = true;
			break; 
		case optionSet43:
			isValid = true;
			break; 
		case optionSet44:
			isValid = true;
			break;
		case optionSet45:
			isValid = true;
			break; 
		case optionSet46:
			isValid = true;
			break; 
		case optionSet47:
			isValid = true;
			break;
		case optionSet48:
			isValid = true;
			break;
		case optionSet49:
			isValid = true;
			break;
		case optionSet50:
			isValid = true;
			break;
		case optionSet51:
			isValid = true;
			break;
		case optionSet52:
			isValid = true;
			break;
		case optionSet53:
			isValid = true;
			break;
		case optionSet54:
			isValid = true;
			break;
		case optionSet55:
			isValid = true;
			break;
		case optionSet56:
			isValid = true;
			break;
		case optionSet57:
			isValid = true;
			break;
		case optionSet58:
			isValid = true;
			break;
		case optionSet59:
			isValid = true;
			break;
		case optionSet60:
			isValid = true;
			break;
		case optionSet61:
			isValid = true;
			break;
		case optionSet62:
			isValid = true;
			break;
		case optionSet63:
			isValid = true;
			break;
		case optionSet64:
			isValid = true;
			break;
		case optionSet65:
			isValid = true;
			break;
		case optionSet66:
			isValid = true;
			break;
		// From here to optionSet151 the cases cover the resetReserve and
		// establishWithDisableAutoResync forms; optionSet67 to optionSet76 and optionSet155 follow
		// after them.
		case optionSet77:
			isValid = true;
			break;
		case optionSet78:
			isValid = true;
			break;
		case optionSet79:
			isValid = true;
			break;
		case optionSet80:
			isValid = true;
			break;
		case optionSet81:
			isValid = true;
			break;
		case optionSet82:
			isValid = true;
			break;
		case optionSet83:
			isValid = true;
			break;
		case optionSet84:
			isValid = true;
			break;
		case optionSet85:
			isValid = true;
			break;
		case optionSet86:
			isValid = true;
			break;
		case optionSet87:
			isValid = true;
			break;
		case optionSet88:
			isValid = true;
			break;
		case optionSet89:
			isValid = true;
			break;
		case optionSet90:
			isValid = true;
			break;
		case optionSet91:
			isValid = true;
			break;
		case optionSet92:
			isValid = true;
			break;
		case optionSet93:
			isValid = true;
			break;
		case optionSet94:
			isValid = true;
			break;
		case optionSet95:
			isValid = true;
			break;
		case optionSet96:
			isValid = true;
			break;
		case optionSet97:
			isValid = true;
			break;
		case optionSet98:
			isValid = true;
			break;
		case optionSet99:
			isValid = true;
			break;
		case optionSet100:
			isValid = true;
			break;
		case optionSet101:
			isValid = true;
			break;
		case optionSet102:
			isValid = true;
			break;
		case optionSet103:
			isValid = true;
			break;
		case optionSet104:
			isValid = true;
			break;
		case optionSet105:
			isValid = true;
			break;
		case optionSet106:
			isValid = true;
			break;
		case optionSet107:
			isValid = true;
			break;
		case optionSet108:
			isValid = true;
			break;
		case optionSet109:
			isValid = true;
			break;
		case optionSet110:
			isValid = true;
			break;
		case optionSet111:
			isValid = true;
			break;
		case optionSet112:
			isValid = true;
			break;
		case optionSet113:
			isValid = true;
			break;
		case optionSet114:
			isValid = true;
			break;
		case optionSet115:
			isValid = true;
			break;
		case optionSet116:
			isValid = true;
			break;
		case optionSet117:
			isValid = true;
			break;
		case optionSet118:
			isValid = true;
			break;
		case optionSet119:
			isValid = true;
			break;
		case optionSet120:
			isValid = true;
			break;
		case optionSet121:
			isValid = true;
			break;
		case optionSet122:
			isValid = true;
			break;
		case optionSet123:
			isValid = true;
			break;
		case optionSet124:
			isValid = true;
			break;
        case optionSet125:
            isValid = true;
            break;
        case optionSet126:
            isValid = true;
            break;
        case optionSet127:
            isValid = true;
            break;
        case optionSet128:
            isValid = true;
            break;
        case optionSet129:
            isValid = true;
            break;
        case optionSet130:
            isValid = true;
            break;
        case optionSet131:
            isValid = true;
            break;
        case optionSet132:
            isValid = true;
            break;
        case optionSet133:
            isValid = true;
            break;
        case optionSet134:
            isValid = true;
            break;
        case optionSet135:
            isValid = true;
            break;
        case optionSet136:
            isValid = true;
            break;
        case optionSet137:
            isValid = true;
            break;
        case optionSet138:
            isValid = true;
            break;
        case optionSet139:
            isValid = true;
            break;
        case optionSet140:
            isValid = true;
            break;
        case optionSet141:
            isValid = true;
            break;    
        case optionSet142:
            isValid = true;
            break;
        case optionSet143:
            isValid = true;
            break;  
        case optionSet144:
            isValid = true;
            break;
        case optionSet145:
            isValid = true;
            break;
        case optionSet146:
            isValid = true;
            break;
        case optionSet147:
            isValid = true;
            break;
        case optionSet148:
            isValid = true;
            break;
        // These three cases accept the establishWithDisableAutoResync forms; the same mixes with
        // resetReserve or any other modifier added are rejected.
        case optionSet149:
            isValid = true;
            break;
        case optionSet150:
            isValid = true;
            break;
        case optionSet151:
            isValid = true;
            break;
        // optionSet73, extendedDistance | noInitialCopy | secondaryReadEnabled, is 0x28040000 and
        // is checked among these last cases.
        case optionSet74:
			isValid = true;
			break;
		case optionSet75:
			isValid = true;
			break;
			case optionSet155:
				isValid = true;
				break;
		case optionSet76:
			isValid = true;
			break;
		case optionSet67:
			isValid = true;
			break;
		case optionSet68:
			isValid = true;
			break;
		case optionSet69:
			isValid = true;
			break;
		case optionSet70:
			isValid = true;
			break;
		case optionSet71:
			isValid = true;
			break;
		case optionSet72:
			isValid = true;
			break;
		case optionSet73:
			isValid = true;
			break;
		// Any other code, including one with a bit outside the flags above or with two
		// alternatives such as failback and failover together, ends here as false.
		default:
			isValid = false;
			break;
		}

		return isValid;
	}
}
