// Stands in for Google Play Billing's BillingFlowParams: the product a purchase flow is for
// (the unpaid stand-in sells nothing, so it keeps nothing).
package com.android.billingclient.api;

public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSku(String sku) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
