// Stand-in for Play services' Scope: an OAuth scope name compared by value.
package com.google.android.gms.common.api;

public final class Scope {
    public final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Scope && uri.equals(((Scope) other).uri);
    }

    @Override
    public final int hashCode() {
        return uri.hashCode();
    }

    @Override
    public final String toString() {
        return uri;
    }
}
