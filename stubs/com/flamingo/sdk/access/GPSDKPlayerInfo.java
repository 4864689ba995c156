/*
 * Stand-in for the GP channel SDK (sign-in and billing): the role report handed to uploadPlayerInfo.
 */
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public float mBalance;
    public String mGameLevel;
    public String mGameVipLevel;
    public String mPartyName;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    /** 100 enter game, 101 level change, 102 create role, 103 exit. */
    public int mType;
}
