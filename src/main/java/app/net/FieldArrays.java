/*
 * Bundles four public field arrays, each null until other code assigns it.
 */
package app.net;

public final class FieldArrays {
    public FieldGroup[] scalars;
    public FieldDescriptor[] packedScalars;
    public FieldDescriptor[] extensions;
    public FieldDescriptor[] messages;
}
