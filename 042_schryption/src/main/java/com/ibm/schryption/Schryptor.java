package com.ibm.schryption;

class Schryptor {
	private static final int S_LENGTH = 8;
	private static final int SCH_COL_INC = 1; //The number of cols to increment at a time to start in
	private static final int SCH_ROW_INC = 1; //The number of rows to increment at a time to start in
	private int[] s_col = new int[S_LENGTH];
	private int[] s_row = new int[S_LENGTH];
	private boolean[] s_col_inc = new boolean[S_LENGTH];
	private boolean[] s_row_inc = new boolean[S_LENGTH];
	private int index_col=0;
	private int index_row=0;
	private byte[][] schryptorKey=null;
	
	Schryptor(byte[][] schryptorKey) throws MalformedByteException {
		if (schryptorKey==null)
			throw new RuntimeException("Null Schryptor key");
		this.schryptorKey = schryptorKey;
		int colIncrement = schryptorKey[4][2]%S_LENGTH;
		int rowIncrement = schryptorKey[5][9]%16;
		int[] indexPos = Schryption.getSchInitialColRow(schryptorKey,colIncrement==0?SCH_COL_INC:colIncrement,rowIncrement==0?SCH_ROW_INC:rowIncrement);
		index_col = indexPos[0];
		index_row = indexPos[1];
		int[] pos;
		for(int i=0;i<S_LENGTH;i++) {
			pos = Schryption.getBytePosition(schryptorKey[i][i]);
			s_col[i] = pos[0];
			s_row[i] = pos[1];
			s_col_inc[i]=false;
			s_row_inc[i]=false;
		}
		s_row_inc[0] = true;
	}

	/*
	 * @param mByte byte to convert into the encrypted value
	 * @return encrypted value
	 */
	protected byte schrypt(byte mByte) throws MalformedByteException {
		byte cByte = mByte;
		byte sByte = getSchryptionValue(schryptorKey);
		if (Schryption.DEBUG) Schryption.print("schryption: byte_value["+index_col+"]["+index_row+"]="+cByte+",  cByte="+cByte+", sByte="+sByte+", new="+(cByte^sByte));
		cByte = (byte) (cByte^sByte);
		if (cByte<0 || cByte>127) throw new MalformedByteException("Invalid byte value["+index_col+"]["+index_row+"]: "+cByte);
		scrambleKey();
		increment();
		return cByte;
	}
	
	/*
	 * This method generates a byte value for the schryption (SCHRYPTON:ENCRYPTION) algorithm used in the schryption engine.
	 * This value will be used in an XOR operation against the data input to be encrypted
	 * @return	byte		the calculated byte value used in the XOR operation
	 * @param	byte[][]	the matrix source used to get the byte value
	 */
	private byte getSchryptionValue(byte[][] m) throws MalformedByteException {
		byte result = m[s_col[0]][s_row[0]];
		result^=(m[s_col[1]][s_row[1]]|m[s_col[2]][s_row[2]]);
		result^=(m[s_col[2]][s_row[6]]&m[s_col[3]][s_row[7]]);
		
		boolean useAdd=false;
		byte addValue=result;
		addValue = (byte)(m[s_col[3]][s_row[3]] + m[s_col[4]][s_row[4]] - m[s_col[5]][s_row[5]]);
		if (addValue<128 && addValue>=0) {
			result^=addValue;
			useAdd = true;
		}
		byte divideValue = m[s_col[7]][s_row[7]];
		if (divideValue>0) {
			boolean useMult=false;
			byte multValue=result;
			multValue = (byte)((m[s_col[5]][s_row[5]]*m[s_col[6]][s_row[6]]/divideValue));
			if (multValue<128 && multValue>=0) {
				result^=multValue;
				useMult=true;
			}
		}
		byte average=0;
		for(int i=0;i<8;i++)
			average+=m[s_col[i]][s_row[i]];
		average=(byte)(average/8);
		if (average<128 && average>=0) {
			result^=average;
		}
		if (result>127 || result<0)
			throw new MalformedByteException("getSchryptionValue: Result byte is invalid: "+result);
		incrementS_Values();
		return result;
	}
	
	/*
	 * This method rebuilds the key used to perform the schryption (SCHRYPTON:EN'CRYP'TION) algorithm
	 * on the encryption data input. Every key byte is XORed with the key byte at the current index.
	 */
	private void scrambleKey() {
		byte scrambleValue = schryptorKey[index_col][index_row];
		for(int i=0;i<S_LENGTH;i++)
			for(int j=0;j<16;j++)
				schryptorKey[i][j] = (byte) (schryptorKey[i][j] ^ scrambleValue);
	}

	private void incrementS_Values() {
		for(int i=0;i<S_LENGTH;i++) {
			if (s_col_inc[i]) {
				s_col[i] = (s_col[i]+1)%8;
				s_col_inc[i] = false;
			}
			if (s_row_inc[i]) {
				s_row[i] = (s_row[i]+1)%16;
				if (i>0)
					s_row_inc[i] = false;
			}
		}
		updateIncrement(s_row_inc,s_row,16);
		if (s_row_inc[S_LENGTH-1] && (s_row[S_LENGTH-1]+1)%16 == 0) {
			updateIncrement(s_col_inc,s_col,8);
		}
	}

	private static boolean[] updateIncrement(boolean[] change, int[] values, int MAX_VALUE) {
		change[0]=true;
		for(int i=0;i<S_LENGTH;i++) {
			if (change[i] && (values[i]+1)%MAX_VALUE==0) {
				if (i+1>=S_LENGTH) {
					change[0]=true;
				} else 
					change[i+1]=true;
			}
		}
		return change;
	}

	private void increment() {
		if ((index_col+SCH_COL_INC)%S_LENGTH<index_col)//New content block encrypted
			index_row = (index_row+SCH_ROW_INC)%16;
		index_col = (index_col+SCH_COL_INC)%S_LENGTH;
	}
	
	protected int getIndexCol() {
		return index_col;
	}
	
	protected int getIndexRow() {
		return index_row;
	}
}
