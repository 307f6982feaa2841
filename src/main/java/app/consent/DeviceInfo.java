/*
 * Three public fields set by callers; model is null until assigned.
 */
package app.consent;

/**
 * Mutable holder. sdkVersion may be null, and osType defaults to 0.
 */
public final class DeviceInfo {

    public String model;
    public Integer sdkVersion;
    public int osType;


}
