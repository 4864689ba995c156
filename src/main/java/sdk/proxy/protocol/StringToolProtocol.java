/*
 * Declares the string checks that components offer; StringToolComponent implements them with
 * StringUtil.
 */
package sdk.proxy.protocol;

/**
 * String checks.
 */
public interface StringToolProtocol {

    boolean isEmpty(String s);
}
