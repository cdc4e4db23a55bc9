// Stand-in for the U8 SDK core (com.u8.sdk.verify), which no registry serves: the result of the U8
// server's login check.
package com.u8.sdk.verify;

public class UToken {
    private final boolean suc;
    private Long userID;
    private String sdkUserID;
    private String sdkUsername;
    private String token;
    private String timestamp;
    private boolean newAccount;

    /** A failed login check. */
    public UToken() {
        this.suc = false;
    }

    public UToken(Long userID, String sdkUserID, String sdkUsername, String token,
                  String timestamp, boolean newAccount) {
        this.suc = true;
        this.userID = userID;
        this.sdkUserID = sdkUserID;
        this.sdkUsername = sdkUsername;
        this.token = token;
        this.timestamp = timestamp;
        this.newAccount = newAccount;
    }

    public boolean isSuc() { return suc; }
    public Long getUserID() { return userID; }
    public String getSdkUserID() { return sdkUserID; }
    public String getSdkUsername() { return sdkUsername; }
    public String getToken() { return token; }
    public String getTimestamp() { return timestamp; }
    public boolean isNewAccount() { return newAccount; }
}
