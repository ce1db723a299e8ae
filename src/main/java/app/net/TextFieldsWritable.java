/*
 * Base for writable messages carrying three strings, which start empty or are taken from a
 * TextFields; subclasses supply writeTo.
 */
package app.net;

public abstract class TextFieldsWritable implements Writable {
    public String first;
    public String second;
    public String third;
    
    public TextFieldsWritable() {
        this.first = "";
        this.second = "";
        this.third = "";
    }
    
    public TextFieldsWritable(final TextFields fields) {
        this.first = fields.first;
        this.second = fields.second;
        this.third = fields.third;
    }
}
