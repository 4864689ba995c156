/*
 * A mutable bean holding the current role. Level, balance and vip are kept as text, so callers
 * parse them when they need numbers. When a component method takes a RoleInfo,
 * ComponentEventHelper builds it by parsing the event params as JSON into this class, and keys
 * absent from the event leave their fields empty. The setters accept null, so a field can become
 * null after a set.
 */
package com.dratetor.router.model;

/**
 * The role the game sets (event setRoleInfo); every field is "" until set.
 */
public class RoleInfo {
    private String id = "";
    private String name = "";
    private String serverId = "";
    private String serverName = "";
    private String level = "";
    private String balance = "";
    private String vip = "";
    private String party = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getParty() {
        return party;
    }

    public void setParty(String party) {
        this.party = party;
    }
}
