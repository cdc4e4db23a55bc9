// Stand-in for the U8 SDK core (com.u8.sdk), which no registry serves: an order of a single pay
// result.
package com.u8.sdk;

public class U8Order {
}
