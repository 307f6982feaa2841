// Stand-in for Firebase Remote Config's ConfigContainer: one set of key/value parameters.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public final class b_2 {
    public final JSONObject b;

    private b_2(JSONObject configs) {
        this.b = configs;
    }

    public static a_2 c() {
        return new a_2();
    }

    /** Builder: a holds the parameters. */
    public static final class a_2 {
        public JSONObject a = new JSONObject();

        public b_2 a() throws org.json.JSONException {
            return new b_2(a);
        }
    }
}
