/*
 * Bean with a name and an int array; TestRequestProc keeps one in the session and increments
 * element 0 on each later request.
 */
package COM.ibm.storage.storwatch.core.unittest;

public class TestData {
    private String fieldName = new String();
    private int fieldNumbers [] = new int[1];

    public String getName() {
        return fieldName;
    }

    public int[] getNumbers(){
        return fieldNumbers;
    }

    public int getNumbers(int arrayIndex) {
        return getNumbers()[arrayIndex];
    }

    public void setName (String fieldName) {
        this.fieldName = fieldName;
    }

    public void setNumbers (int fieldNumbers []) {
        this.fieldNumbers = fieldNumbers;
    }

    /**
     * Writes into the held array; the default has length 1, so only index 0 works until setNumbers
     * replaces it.
     */
    public void setNumbers (int arrayIndex, int fieldNumbers) {
        this.fieldNumbers[arrayIndex] = fieldNumbers;
    }
}
