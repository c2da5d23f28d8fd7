package com.velmeren.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {
    /**
     * The index-th type argument of the generic interface obj's class implements, e.g. RoomConfig
     * for a new Respose&lt;RoomConfig&gt;() {...}; Object when there is none.
     */
    public static Type getInterfaceType(Object obj, int index) {
        for (Type type : obj.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType) {
                return ((ParameterizedType) type).getActualTypeArguments()[index];
            }
        }
        return Object.class;
    }
}
