package com.u8.sdk.impl.demo;

public final class R {

    private R() {}
}
