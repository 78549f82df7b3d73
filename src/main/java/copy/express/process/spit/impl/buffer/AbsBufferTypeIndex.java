package copy.express.process.spit.impl.buffer;

/**
 * 带方法调用的类型: 找出方法的右括号
 */
public abstract class AbsBufferTypeIndex {

    /**
     * Returns the index of the first c at or after start, or -1 when none follows.
     */
    protected int findRightIndex(int start, char[] chars, char c) {
        for (int i = start; i < chars.length; i++) {
            if (chars[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
