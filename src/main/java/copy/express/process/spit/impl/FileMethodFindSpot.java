/*
 * Contract for finding an index in chars, starting from currentIndex.
 */
package copy.express.process.spit.impl;

public interface FileMethodFindSpot {
    public int findSpotIndex(int currentIndex, char[] chars);
}
