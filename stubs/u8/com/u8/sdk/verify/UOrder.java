// Stand-in for the U8 SDK core (com.u8.sdk.verify), which no registry serves: an order that the U8
// server made.
package com.u8.sdk.verify;

public class UOrder {
    private final String orderID;
    private final String extension;
    private final String productID;

    public UOrder(String orderID, String extension, String productID) {
        this.orderID = orderID;
        this.extension = extension;
        this.productID = productID;
    }

    public String getOrderID() { return orderID; }
    public String getExtension() { return extension; }
    public String getProductID() { return productID; }
}
