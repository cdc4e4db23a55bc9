// Stand-in for the U8 real-name plugin's data (com.u8.sdk.realname.data), which no registry
// serves: a player's real-name state at the U8 server.
package com.u8.sdk.realname.data;

public class RealNameInfo {
    private Long uid;
    private boolean verified;
    private int age;
    private boolean limitState;

    public Long getUid() { return uid; }
    public void setUid(Long uid) { this.uid = uid; }
    public boolean isVerified() { return verified; }
    public void setVerified(boolean verified) { this.verified = verified; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public boolean isLimitState() { return limitState; }
    public void setLimitState(boolean limitState) { this.limitState = limitState; }
}
