/*
 * Reads and writes string values by key in the app's shared preferences.
 */
package sdk.proxy.protocol;

/**
 * Stored strings (shared preferences).
 */
public interface SPToolProtocol {

    /**
     * The stored value, "" when there is none.
     */
    String getString(String key);

    void setString(String key, String value);
}
