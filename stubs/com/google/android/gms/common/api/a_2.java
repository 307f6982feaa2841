// Stand-in for Play services' Api: a named API whose clients take options of type O.
package com.google.android.gms.common.api;

public final class a_2<O extends a_2.d_2> {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    // Stand-in for Api.ApiOptions.
    public interface d_2 {
    }
}
