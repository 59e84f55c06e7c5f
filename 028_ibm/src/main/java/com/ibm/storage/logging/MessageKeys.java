/*
 * Declares message keys as public static final Strings whose values equal their own identifiers,
 * so callers can pass a key by name and have its spelling checked by the compiler instead of
 * writing the literal. A class that implements this interface can use the constants without
 * qualifying them. The interface holds only constants and no behaviour.
 */
package com.ibm.storage.logging;

/**
 * 
 * Message Key Interface
 * 
 */
public interface MessageKeys
{
	/**
	 * A key passed as msgKey to logState in AuditLog, EventLog or MsgEventLog is looked up with
	 * ResourceBundle.getString, which matches keys exactly and case-sensitively, so each value
	 * here must equal its bundle entry character for character. Adding a constant does not add
	 * message text: the text must also exist in the bundle under the same key, or the key string
	 * itself is what gets logged.
	 */
	public static final String HWN020000I = "HWN020000I";

	public static final String HWN020001I = "HWN020001I";

	public static final String HWN020002E = "HWN020002E";

	public static final String HWN020003E = "HWN020003E";

	public static final String HWN021010I = "HWN021010I";

	public static final String HWN021011I = "HWN021011I";

	public static final String HWN021012I = "HWN021012I";

	public static final String HWN021013I = "HWN021013I";

	public static final String HWN021016I = "HWN021016I";

	public static final String HWN021017I = "HWN021017I";

	public static final String HWN021500E = "HWN021500E";

	public static final String HWN021501E = "HWN021501E";

	public static final String HWN021502E = "HWN021502E";

	public static final String HWN021503E = "HWN021503E";

	public static final String HWN021504E = "HWN021504E";

	public static final String HWN021505E = "HWN021505E";

	public static final String HWN021506E = "HWN021506E";

	public static final String HWN021507E = "HWN021507E";

	public static final String HWN021508E = "HWN021508E";

	public static final String HWN021509E = "HWN021509E";

	public static final String HWN021510E = "HWN021510E";

	public static final String HWN021511E = "HWN021511E";

	public static final String HWN021512E = "HWN021512E";

	public static final String HWN021513E = "HWN021513E";

	public static final String HWN021514E = "HWN021514E";

	public static final String HWN021515E = "HWN021515E";

	public static final String HWN021516E = "HWN021516E";

	public static final String HWN021517E = "HWN021517E";

	public static final String HWN021518E = "HWN021518E";

	public static final String HWN021519E = "HWN021519E";

	public static final String HWN021520E = "HWN021520E";

	public static final String HWN021521E = "HWN021521E";

	public static final String HWN021522E = "HWN021522E";

	public static final String HWN021523E = "HWN021523E";

	public static final String HWN021524E = "HWN021524E";

	public static final String HWN021525E = "HWN021525E";

	public static final String HWN021526I = "HWN021526I";

	public static final String HWN021527I = "HWN021527I";

	public static final String HWN021528W = "HWN021528W";

	public static final String HWN021529E = "HWN021529E";

	public static final String HWN021530E = "HWN021530E";

	public static final String HWN021531E = "HWN021531E";

	public static final String HWN021532E = "HWN021532E";

	public static final String HWN021533E = "HWN021533E";

	public static final String HWN021534E = "HWN021534E";

	public static final String HWN021535E = "HWN021535E";

	public static final String HWN021536E = "HWN021536E";

	public static final String HWN021537E = "HWN021537E";

	public static final String HWN021538E = "HWN021538E";

	public static final String HWN021539W = "HWN021539W";

	public static final String HWN021540I = "HWN021540I";

	public static final String HWN021541I = "HWN021541I";

	public static final String HWN021542W = "HWN021542W";

	public static final String HWN021543I = "HWN021543I";

	public static final String HWN021544E = "HWN021544E";

	public static final String HWN021545I = "HWN021545I";

	public static final String HWN021546I = "HWN021546I";

	public static final String HWN021547E = "HWN021547E";

	/**
	 * Because these are compile-time constants, the Java compiler copies their values into every
	 * class that uses them, so changing a value here takes effect in those classes only after they
	 * are recompiled too.
	 */
	public static final String HWN040000E = "HWN040000E";

	public static final String HWN040001I = "HWN040001I";

	public static final String HWN040002E = "HWN040002E";

	public static final String HWN040003E = "HWN040003E";

	public static final String HWN040004E = "HWN040004E";

	public static final String HWN040005E = "HWN040005E";

	public static final String HWN040006E = "HWN040006E";

	public static final String HWN040007I = "HWN040007I";

	public static final String HWN040008I = "HWN040008I";

	public static final String HWN040009I = "HWN040009I";

	public static final String HWN040010I = "HWN040010I";

	public static final String HWN040011I = "HWN040011I";

	public static final String HWN040012I = "HWN040012I";

	public static final String HWN040013I = "HWN040013I";

	public static final String HWN040014I = "HWN040014I";

	public static final String HWN040015E = "HWN040015E";

	public static final String HWN040016E = "HWN040016E";

	public static final String HWN040017E = "HWN040017E";

	public static final String HWN040018E = "HWN040018E";

	public static final String HWN040019I = "HWN040019I";

	public static final String HWN040020I = "HWN040020I";

	public static final String HWN040021I = "HWN040021I";

	public static final String HWN040022I = "HWN040022I";

	public static final String HWN040023I = "HWN040023I";
	
	/**
	 * These three sit apart from the numeric order of the rest; the order of declarations has no
	 * effect because each constant stands alone and none refers to another.
	 */
	public static final String HWN021200I = "HWN021200I";
	public static final String HWN021201I = "HWN021201I";
	public static final String HWN021202I = "HWN021202I";	
}
