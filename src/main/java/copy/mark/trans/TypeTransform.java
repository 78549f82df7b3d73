package copy.mark.trans;

/**
 * 类型转化
 * @param <P>
 * @param <T>
 */
public interface TypeTransform<P,T> {
    /**
     * Converts a source value of type P into target type T.
     */
    public T transform(P o);
}
