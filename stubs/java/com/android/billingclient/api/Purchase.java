// Stands in for Google Play Billing's Purchase: the unpaid stand-in never makes one.
package com.android.billingclient.api;

public interface Purchase {

    String getSku();
}
