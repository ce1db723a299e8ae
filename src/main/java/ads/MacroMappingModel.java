/*
 * Holds a macro's raw value, name, value, key and type. At construction it keeps the raw value
 * twice: once as plain text and once encrypted with AES in CFB mode.
 */
package ads;

import xyz.calretra.common.v2.encrypt.impl.AesUtil;
import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;

/**
 * 宏映射模型
 * Model for macro key-value mapping
 */
public class MacroMappingModel extends IBaseMacrosMappingModel {

    private final String rawValue;
    private final String macroName;
    private final String macroValue;
    private final String macroKey;
    private final String macroType;
    private final String plainValue;
    private final String encryptedValue;

    public MacroMappingModel(
            String rawValue,
            String macroName,
            String macroValue,
            String macroKey,
            String macroType
    ) {
        this.rawValue = rawValue;
        this.macroName = macroName;
        this.macroValue = macroValue;
        this.macroKey = macroKey;
        this.macroType = macroType;
        this.plainValue = rawValue;
        // Encryption runs eagerly, once per instance, inside the constructor; how AesUtil treats a
        // null rawValue decides whether construction with null succeeds.
        this.encryptedValue = AesUtil.encryptCFB(rawValue);
    }
}
