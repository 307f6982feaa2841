/*
 * Mutable holder for four nullable integer consent values, all starting as null.
 */
package app.consent;

public final class TcfConsentValues {

    public Integer cmpId;
    public Integer vendorListVersion;
    public Integer policyVersion;
    public Integer purposeOne;
}
