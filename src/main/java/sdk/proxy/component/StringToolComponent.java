/*
 * Answers emptiness checks for the string-tool protocol by passing each string straight to
 * StringUtil.isEmpty; it keeps no state.
 */
package sdk.proxy.component;

import com.dratetor.proxy.utils.StringUtil;

import sdk.proxy.protocol.StringToolProtocol;

/**
 * String checks as a component (StringUtil).
 */
public class StringToolComponent implements StringToolProtocol {

    @Override
    public boolean isEmpty(String s) {
        return StringUtil.isEmpty(s);
    }
}
