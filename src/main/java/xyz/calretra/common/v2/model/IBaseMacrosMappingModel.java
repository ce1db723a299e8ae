package xyz.calretra.common.v2.model;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import xyz.calretra.common.v2.model.annotation.MacrosReplace;

/**
 * A model whose MacrosReplace fields give the values that replace macros in tracking URLs.
 */
public abstract class IBaseMacrosMappingModel {

    /**
     * Macro to value; a null field maps its macro to "".
     */
    public Map<String, String> getMacrosReplaceMap() {
        Map<String, String> map = new HashMap<>();
        for (Class<?> cls = getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                MacrosReplace macros = field.getAnnotation(MacrosReplace.class);
                if (macros == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(this);
                    map.put(macros.macros(), value == null ? "" : String.valueOf(value));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
