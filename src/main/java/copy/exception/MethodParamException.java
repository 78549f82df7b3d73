/*
 * Unchecked exception saying that a named property is not among a method's parameters.
 */
package copy.exception;

public class MethodParamException extends RuntimeException {
    public MethodParamException(String methodName, String propertyName){
        super("方法:"+methodName+",方式形式参数列表中无: "+propertyName);
    }
}
