package copy.mark.trans;

/**
 * 空的转化接口
 */
public interface Null {
}
