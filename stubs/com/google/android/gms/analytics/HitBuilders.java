// Stand-in for the Google Analytics hit builders, which no registry here serves.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

public class HitBuilders {

    public static class AppViewBuilder {

        public Map<String, String> build() {
            return Collections.singletonMap("&t", "screenview");
        }
    }
}
