// Stand-in for Play Billing's table of fixed BillingResults (g = invalid product type, l = service disconnected).
package com.android.billingclient.api;

public final class b_2 {
    public static final BillingResult OK = new BillingResult(0, "");
    public static final BillingResult USER_CANCELED = new BillingResult(1, "User canceled.");
    public static final BillingResult TIMEOUT = new BillingResult(-3, "Timeout communicating with service.");
    public static final BillingResult g = new BillingResult(5, "Invalid product type.");
    public static final BillingResult l = new BillingResult(-1, "Service connection is disconnected.");

    private b_2() {}
}
