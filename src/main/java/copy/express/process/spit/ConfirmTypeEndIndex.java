package copy.express.process.spit;

import copy.express.pojo.CreateNode;

/**
 * confirmType decides whether a character opens this kind of token. findEndIndex returns the
 * exclusive end.
 */
public interface ConfirmTypeEndIndex extends CreateNode {

    /**
     * 确认当前字符所属属性类型
     * @param cha
     * @return true 确认所属类型,false 不属于
     * */
    public boolean confirmType(char cha);

    /**
     * 获取此类型结束索引
     * @param startIndex
     * @param currentIndex
     * @param chars
     * @return -1未出现
     * */
    public int findEndIndex(int startIndex, int currentIndex, char[] chars);

}
