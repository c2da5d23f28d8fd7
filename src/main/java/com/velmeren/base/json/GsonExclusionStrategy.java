/*
 * Excludes each field marked with GsonExclude, found at runtime because that annotation is
 * retained, and never excludes a whole class.
 */
package com.velmeren.base.json;

import solvevia.gson.ExclusionStrategy;
import solvevia.gson.FieldAttributes;

public class GsonExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(GsonExclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
