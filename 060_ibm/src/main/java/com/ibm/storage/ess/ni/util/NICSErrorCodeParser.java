/*
 * Converts integer sense values and qualifiers into the codes that get reported, using two
 * independent static switch lookups that share no state. get0FReasonCode decides by the low byte
 * of the sense value only. It may return that byte, a fixed constant, or the whole input
 * unchanged. getQualifier compares the full value and returns it only when it appears in its
 * listed set. Neither method calls the other, so they can be used in any order.
 */
package com.ibm.storage.ess.ni.util;

public class NICSErrorCodeParser {

	
	/**
	 * Masking with 0xFF makes the match ignore every bit above the low byte. For example, sense
	 * 0x0305 matches case 5 and returns 5. Sense 0x0307 falls to the default and comes back whole
	 * as 775.
	 */
	public static int get0FReasonCode(int sense){
		int rc = 1;
		switch (sense & 0XFF) {
		case 5:
		case 17:
		case 18:
		case 19:
		case 21:
		case 22:
		case 27:
		case 28:
		case 31:
		case 34:
		case 38:
		case 55:
		case 81:
		case 82:
		case 83:
		case 84:
		case 85:
		case 86:
		case 87:
		case 88:
		case 89:
		case 90:
		case 96:
		case 98:
		case 101:
		case 112:
		case 128:
		case 130:
		case 131:
		case 132:
		case 133:
		case 134:
		case 135:
		case 136:
		case 138:
		case 139:
		case 140:
		case 141:
		case 142:
		case 143:
		case 144:
		case 148:
		case 150:
		case 152:
		case 153:
		case 155:
		case 156:
		case 157:
		case 159:
		case 160:
		case 161:
		case 162:
		case 163:
		case 164:
		case 165:
		case 166:
		case 167:
		case 168:
		case 169:
		case 173:
		case 174:
		case 175:
		case 176:
		case 177:
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
		case 183:
		case 184:
		case 185:
		case 186:
		case 188:
		case 189:
		case 190:
		case 191:
		case 192:
		case 193:
		case 194:
		case 195:
		case 196:
		case 197:
		case 198:
		case 199:
		case 200:
		case 201:
		case 202:
		case 204:
		case 205:
		case 206:
		case 208:
		case 209:
		case 210:
		case 211:
		case 212:
		case 214:
		case 215:
		case 216:
			// known reason codes are kept in the low byte
			rc = sense & 0XFF;
				break;
			// Low byte 100 is the one value mapped to a fixed result rather than to the byte
			// itself.
			case 100:
				rc = -1099956124;
				break;
			default:
				// Unlisted low bytes return the full input with its upper bits kept, so a result
				// here can exceed 255 or be negative.
				rc = sense;				
		}

		return rc;
	}
	
	public static int getQualifier(int qualifier) {// unknown qualifiers are
													// reported as 0x0001
		int rc = 1;
		// No masking is applied here. For example, 28161 returns itself, while 28170, which lies
		// between listed values, returns 1.
		switch (qualifier) {
		case 28161:
		case 28162:
		case 28163:
		case 28164:
		case 28165:
		case 28166:
		case 28167:
		case 28168:
		case 28169:
		case 28171:
		case 28172:
		case 28173:
		case 29697:
		case 29698:
		case 29699:
		case 29700:
		case 29701:
		case 29706:
		case 29708:
		case 29709:
		case 29710:
		case 29711:
		case 29712:
		case 29714:
		case 30977:
		case 30978:
		case 31489:
		case 31490:
		case 31491:
		case 31492:
		case 31493:
		case 31494:
		case 31504:
		case 31505:
		case 31506:
		case 31507:
		case 31508:
		case 31509:
		case 31520:
		case 31521:
		case 31522:
		case 31523:
		case 31524:
		case 31525:
		case 31536:
		case 31537:
		case 31552:
		case 31553:
		case 31554:
		case 31555:
		case 31556:
		case 32001:
		case 32002:
		case 32003:
		case 32004:
		case 32005:
		case 35073:
		case 35074:
		case 35075:
		case 35076:
		case 35077:
		case 35078:
		case 35079:
		case 35080:
		case 35081:
		case 35082:
		case 35083:
		case 35088:
		case 35092:
		case 35093:
		case 37377:
		case 37378:
		case 37379:
		case 38657:
		case 39425:
		case 39426:
		case 39427:
		case 39440:
		case 39441:
		case 39442:
		case 46593:
		case 46594:
		case 46595:
		case 46596:
		case 46597:
		case 46598:
		case 46599:
		case 46600:
		case 46601:
		case 46602:
		case 46603:
		case 46604:
		case 46605:
		case 46606:
		case 46607:
		case 46608:
		case 46609:
		case 46610:
		case 46611:
		case 46612:
		case 46613:
		case 46614:
		case 46624:
		case 46630:
		case 51968:
		case 51969:
		case 51970:
		case 51971:
		case 51972:
		case 51973:
		case 52737:
		case 52738:
		case 52739:
			rc = qualifier;
		}
		// no detail error
		return rc;
	}
}
