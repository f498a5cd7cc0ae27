/*
 * Holds a font's name, size and style, converts to and from java.awt.Font, and saves itself as a
 * text line. For the defaults that line is Name=Monospaced;Size=24;Style=0; and fromString reads
 * the same form back by position.
 */
package com.belrador.graphics;

import com.belrador.Text;

import java.awt.Font;

public class FontInfo {

    public static final char PARAM_SEP = ';';
    private int Style = Font.PLAIN;
    private int Size = 24;
    private String Name = "Monospaced";

    public FontInfo() {
    }

    public void assign(Font font) {
        if (font != null) {
            this.setName(font.getFontName());
            this.setSize(font.getSize());
            this.setStyle(font.getStyle());
        }
    }

    /**
     * Each style setter replaces the whole style, so bold and italic are never combined here.
     */
    public void setBold() {
        Style = Font.BOLD;
    }

    public void setItalic() {
        Style = Font.ITALIC;
    }

    public void setPlain() {
        Style = Font.PLAIN;
    }

    /**
     * Exact comparison: a style of Font.BOLD | Font.ITALIC returns false from both isBold and
     * isItalic.
     */
    public boolean isBold() {
        return Style == Font.BOLD;
    }

    public boolean isItalic() {
        return Style == Font.ITALIC;
    }

    public boolean isPlain() {
        return Style == Font.PLAIN;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Name=");
        sb.append(this.getName());
        sb.append(PARAM_SEP);
        sb.append("Size=");
        sb.append(this.getSize());
        sb.append(PARAM_SEP);
        sb.append("Style=");
        sb.append(this.getStyle());
        sb.append(PARAM_SEP);
        return sb.toString();
    }

    /**
     * Fields are read by position, not by key; each value is what Text.GetAfter returns for '='.
     * Fewer than three fields returns false and changes nothing. A non-numeric size or style makes
     * Integer.parseInt throw NumberFormatException after the name has already been set.
     */
    public boolean fromString(String sLine) {
        String[] array = Text.Split(sLine, PARAM_SEP);
        if (array.length < 3) {
            return false;
        }
        String str = "";
        // Name
        str = Text.GetAfter(array[0], '=');
        this.setName(str.trim());
        // Size
        str = Text.GetAfter(array[1], '=');
        this.setSize(Integer.parseInt(str.trim()));
        // Style
        str = Text.GetAfter(array[2], '=');
        this.setStyle(Integer.parseInt(str.trim()));
        return true;
    }

    public int getStyle() {
        return Style;
    }

    public void setStyle(int Style) {
        this.Style = Style;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    static public Font Create(FontInfo info) {
        return new Font(info.getName(), info.getStyle(), info.getSize());
    }

    /**
     * A null font leaves the defaults in place.
     */
    static public FontInfo Create(Font font) {
        FontInfo result = new FontInfo();
        result.assign(font);
        return result;
    }

    /**
     * The success flag from fromString is dropped, so input with too few fields yields a default
     * FontInfo.
     */
    static public FontInfo FromString(String property) {
        FontInfo info = new FontInfo();
        info.fromString(property);
        return info;
    }
}
