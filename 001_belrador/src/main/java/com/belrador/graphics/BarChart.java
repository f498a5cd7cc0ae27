/*
 * Draws a bar chart straight onto a JPanel's current Graphics, one equal-width column per
 * DataPoint, with an optional centred title above the bars and a name label under each bar. The
 * static PaintActiveBars methods check the input and find the value range. They then scale each
 * bar into the space left between the title height and the label height, and restore the panel's
 * colour afterwards. A BarChart instance only carries colours and fonts, and defaultProperties is
 * the set the two-argument overload uses.
 */
package com.belrador.graphics;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

public class BarChart {

    /**
     * DataPoint ... defined as its own object
     */
    public static class DataPoint{

        /**
         * Double.MAX_VALUE marks "no value". isNull and isError test the same marker, so an empty
         * bar and an error bar cannot be told apart, and painting skips both.
         */
        Double value = new Double (Double.MAX_VALUE);

        public DataPoint (double get){
            value = get;
        }
        public DataPoint (Double get){
            value = get;
        }
        public DataPoint (){
        }

        public boolean isNull() {
            return (value == Double.MAX_VALUE);
        }

        public void asError() {
            value = Double.MAX_VALUE;
        }

        public boolean isError() {
            return (value == Double.MAX_VALUE );
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

    }

    public Color colorBar = Color.RED;
    public Color colorBox = Color.BLACK;
    public Font titleFont = new Font("SansSerif", Font.BOLD, 20);
    public Font labelFont = new Font("SansSerif", Font.PLAIN, 10);

    /**
     * True when any colour or font has been set to null; PaintActiveBars then falls back to a
     * fresh instance holding the defaults.
     */
    public boolean isNull(){
        if(colorBox == null || colorBar == null || titleFont == null ||  labelFont == null)
            return true;
        return false;
    }

    static public BarChart defaultProperties = new BarChart ();

    /**
     * A value to enter into your array if no value available for a bar
     *
     * 1.7976931348623157E308
     */
    public static final double NULL_VALUE       = ( Double.MAX_VALUE - 0 );
    /**
     * A value to enter into your array to mark an error-bar
     *
     * 1.7976931348623157E308
     */
    public static final double ERROR_VALUE      = ( Double.MAX_VALUE - 0 );

    /**
     * Convenience overload: uses defaultProperties, gives every bar an empty label and draws no
     * title.
     */
    public static boolean PaintActiveBars(JPanel pan, DataPoint aValues[])
    {
        if((pan == null) || (aValues == null)){
            return false;
        }
        String []aNames = new String [aValues.length];
        for(int ss = 0; ss < aNames.length; ss++)
            aNames[ss] = "";
        return PaintActiveBars(defaultProperties, pan, aValues, aNames, null);
    }

    public static boolean PaintActiveBars(BarChart properties, JPanel pan, DataPoint[] aValues, String[] aNames, String sTitle) {

        try {
            if ((properties == null) || (pan == null) || (aValues == null) || (aNames == null)) {
                return false;
            }
            if( properties.isNull() )
            {
                properties = new BarChart ();
                if( properties.isNull() )
                    return false;
            }
            if (aValues.length != aNames.length) {
                return false;
            }
            if (aValues.length == 0) {
                return false;
            }
            Graphics g = pan.getGraphics();

            if (g == null) {
                return false;
            }
            Color clrDefault = g.getColor();
            // Both bounds start at zero, so the range always includes zero; e.g. values 5, -3 and
            // 10 give min -3 and max 10, while all-positive values give min 0.
            Double minValue = new Double(0);
            Double maxValue = new Double(0);
            for (int ss = 0; ss < aValues.length; ss++) {
                if (aValues[ss].value != Double.MAX_VALUE) {
                    if (minValue > aValues[ss].value) {
                        minValue = aValues[ss].value;
                    }
                    if (maxValue < aValues[ss].value) {
                        maxValue = aValues[ss].value;
                    }
                }
            }
            Dimension d = pan.getSize();
            int clientWidth = d.width;
            int clientHeight = d.height;
            int barWidth = clientWidth / aValues.length;

            FontMetrics titleFontMetrics = g.getFontMetrics(properties.titleFont);
            FontMetrics labelFontMetrics = g.getFontMetrics(properties.labelFont);
            int top = titleFontMetrics.getHeight();
            int bottom = labelFontMetrics.getHeight();
            // The bounds are equal only when every marked value is 0 or every DataPoint holds the
            // marker; painting stops here because the scale below would divide by zero.
            if (maxValue.equals(minValue)) {
                return false;
            }
            int barHeight = clientHeight - top - bottom;
            // Pixels per unit. Continuing the example with a bar area of 130 pixels: scale = 130 /
            // 13 = 10.
            double scale = barHeight / (maxValue - minValue);
            // The label baseline sits one descent above the panel bottom, so descenders stay
            // inside the panel.
            int y = clientHeight - labelFontMetrics.getDescent();
            g.setFont(properties.labelFont);
            for (int ss = 0; ss < aValues.length; ss++) {
                int valueX = ss * barWidth + 1;
                // Clear the bar.
                g.clearRect( valueX, top, barWidth, clientHeight);
                if (aValues[ss].value != Double.MAX_VALUE) {
                    if (aValues[ss].value != Double.MAX_VALUE) {
                        int valueY = top;
                        // A positive bar ends at the zero line, top + max*scale, and a negative
                        // bar starts there; e.g. 5 gives y = top + 50 and height 50, and -3 gives
                        // y = top + 100 and height 30.
                        int height = (int) (aValues[ss].value * scale);
                        if (aValues[ss].value >= 0) {
                            valueY += (int) ((maxValue - aValues[ss].value) * scale);
                        } else {
                            valueY += (int) (maxValue * scale);
                            height = -height;
                        }
                        g.setColor(properties.colorBar);
                        // The +1 offset and the width of barWidth - 2 leave a two-pixel gap
                        // between neighbouring bars.
                        g.fillRect(valueX, valueY, barWidth - 2, height);
                        g.setColor(properties.colorBox);
                        g.drawRect(valueX, valueY, barWidth - 2, height);
                        int labelWidth = labelFontMetrics.stringWidth(aNames[ss]);
                        // Centres the label under its column; a label wider than the column gets a
                        // negative offset and spills into its neighbours.
                        int x = ss * barWidth + (barWidth - labelWidth) / 2;
                        g.drawString(aNames[ss], x, y);
                    }
                }
            }
            if (sTitle != null) {
                g.setFont(properties.titleFont);
                int titleWidth = titleFontMetrics.stringWidth(sTitle);
                // A baseline at the font ascent puts the title's top at the panel edge; the title
                // height is reserved through top even when sTitle is null.
                y = titleFontMetrics.getAscent();
                int x = (clientWidth - titleWidth) / 2;
                g.drawString(sTitle, x, y);
            }
            g.setColor(clrDefault);
            return true;
        } catch (Exception ex) {
        }
        // Reached only after an exception was caught, in which case the panel's original colour is
        // not restored.
        return false;
    }
}
