// Stands in for Google Play Billing's SkuDetails: a product on sale (the unpaid stand-in lists none).
package com.android.billingclient.api;

public interface SkuDetails {

    String getSku();

    String getPrice();

    String getPriceCurrencyCode();

    long getPriceAmountMicros();
}
