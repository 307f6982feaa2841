// Stand-in for Play services' ApiException: a failure carrying its Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.code + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
