// Stand-in for the U8 SDK core (com.u8.sdk.verify), which no registry serves: a real-name result.
package com.u8.sdk.verify;

public class URealNameInfo {
    private final boolean realname;
    private final int age;
    private final boolean typeQuery;

    public URealNameInfo(boolean realname, int age, boolean typeQuery) {
        this.realname = realname;
        this.age = age;
        this.typeQuery = typeQuery;
    }

    public boolean isRealname() { return realname; }
    public int getAge() { return age; }
    /** True when this answers a query, not the player's own entry. */
    public boolean isTypeQuery() { return typeQuery; }
}
