/*
 * A mutable bean of project settings; yc starts false, enterType 0 and languageName empty.
 */
package com.dratetor.router.model;

/**
 * The project information the game sets (event setProjectInfo).
 */
public class ProjectInfo {
    /**
     * Shared by every ProjectInfo; it has no fields, so sharing it changes nothing.
     */
    private static final ProxyType PROXY_TYPE = new ProxyType();

    private boolean yc;
    private int enterType;
    private String languageName = "";

    /**
     * Whether the project runs on YC (payment amounts then come in cents).
     */
    public boolean isYc() {
        return yc;
    }

    public void setYc(boolean yc) {
        this.yc = yc;
    }

    /**
     * How the game entered the proxy; compare with getProxyType().
     */
    public int getEnterType() {
        // Example: a game that sets enterType 1 matches getProxyType().oldProxy(), while the
        // default 0 matches none of the listed types.
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }

    public ProxyType getProxyType() {
        return PROXY_TYPE;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    /**
     * The enter types.
     */
    public static class ProxyType {

        /**
         * The enter type of the old proxy, 1.
         */
        public int oldProxy() {
            return 1;
        }
    }
}
