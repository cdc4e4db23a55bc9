// Stand-in for the U8 SDK core (com.u8.sdk), which no registry serves: a product of a product
// query.
package com.u8.sdk;

public class ProductQueryResult {
}
