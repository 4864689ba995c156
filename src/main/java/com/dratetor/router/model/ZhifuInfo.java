/*
 * A mutable bean for one payment request, with all fields text and starting empty.
 * ComponentEventHelper fills it from the event params as JSON when it invokes a method such as
 * ExtendChannelComponent.zhifu, so keys the game leaves out stay empty, and gameCash arrives as a
 * string, not a number.
 */
package com.dratetor.router.model;

/**
 * A payment request of the game (the eventData of doZhifu).
 */
public class ZhifuInfo {
    private String gameProductName = "";
    private String gameCash = "";
    private String gameProductId = "";
    private String gameOrderNo = "";

    public String getGameProductName() {
        return gameProductName;
    }

    public void setGameProductName(String gameProductName) {
        this.gameProductName = gameProductName;
    }

    public String getGameCash() {
        return gameCash;
    }

    public void setGameCash(String gameCash) {
        this.gameCash = gameCash;
    }

    public String getGameProductId() {
        return gameProductId;
    }

    public void setGameProductId(String gameProductId) {
        this.gameProductId = gameProductId;
    }

    public String getGameOrderNo() {
        return gameOrderNo;
    }

    public void setGameOrderNo(String gameOrderNo) {
        this.gameOrderNo = gameOrderNo;
    }
}
