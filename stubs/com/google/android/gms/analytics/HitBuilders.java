// Stand-in for Google Analytics' hit builders (not served by any registry): each builds the
// fields of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Each hit is built as a map of parameter keys, with its type under "&t"; build returns a copy, so
 * later setter calls leave earlier maps unchanged.
 */
public class HitBuilders {

    protected static class HitBuilder {
        protected final Map<String, String> mFields = new HashMap<>();

        HitBuilder(String hitType) {
            mFields.put("&t", hitType);
        }

        public Map<String, String> build() {
            return new HashMap<>(mFields);
        }
    }

    public static class EventBuilder extends HitBuilder {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            mFields.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mFields.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            mFields.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            mFields.put("&ev", Long.toString(value));
            return this;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {
        public ScreenViewBuilder() {
            super("screenview");
        }

        /**
         * Unlike Google Analytics, where every builder inherits this setter, this stub offers
         * custom dimensions only on screen-view hits.
         */
        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            mFields.put("&cd" + index, dimension);
            return this;
        }
    }

    public static class AppViewBuilder extends HitBuilder {
        public AppViewBuilder() {
            super("appview");
        }
    }
}
