package copy.express.process.spit.impl;

/**
 * Given a current index and the characters, returns an index.
 */
public interface FileMethodFindSopt {
    public int findSpotIndex(int curentIndex, char[] chars);
}
