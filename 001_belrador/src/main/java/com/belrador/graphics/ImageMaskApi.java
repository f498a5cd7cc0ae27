/*
 * Provides image masking helpers. RawImageMask merges a mask's alpha into an image, pixel by
 * pixel. The ImageMask overloads instead clip an image to a shape, or to the outline of text in a
 * font, on a transparent canvas of the same size, then stroke the shape's border. main reads an
 * image from a URL, masks it with a word, writes the result as a PNG and shows both images in a
 * dialog.
 */
package com.belrador.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public final class ImageMaskApi {

    // These two methods perform the masking.
    public static BufferedImage RawImageMask(BufferedImage image, BufferedImage mask) {
        // The sizes must match exactly; otherwise IllegalArgumentException is thrown.
        if (image.getWidth() != mask.getWidth() || image.getHeight() != mask.getHeight()) {
            throw new IllegalArgumentException("Dimensions are not the same!");
        } else {
            BufferedImage img = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB_PRE);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int textPixel = mask.getRGB(x, y);
                    int textAlpha = textPixel & 0xff000000;
                    int sourceRGB = image.getRGB(x, y);
                    // Scales the source alpha by the mask alpha, as in 128 * 255 / 255 = 128. Both
                    // are taken from the top byte, unsigned.
                    int newAlpha = (int) (((textAlpha >>> 24) * (sourceRGB >>> 24) / 255.0D));
                    // Because & binds tighter than |, this puts the new alpha in the top byte
                    // above the source's red, green and blue.
                    int imgPixel = newAlpha << 24 | sourceRGB & 0x00ffffff;
                    int rgb = imgPixel;
                    // setRGB takes non-premultiplied ARGB, and the premultiplied image converts
                    // each value as it is stored.
                    img.setRGB(x, y, rgb);
                }
            }
            return img;
        }
    }

    public static BufferedImage ImageMask(BufferedImage image, java.awt.Shape outlineShape, Color border) {
        int width = image.getWidth(), height = image.getHeight();
        BufferedImage textImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = textImage.createGraphics();
        g.setColor(Color.WHITE);
        // Clipping to the shape keeps only the image pixels inside it; everything else stays
        // transparent.
        g.setClip(outlineShape);
        g.drawImage(image, 0, 0, null);
        // The clip is removed before the border is drawn, so the 2-pixel stroke, centred on the
        // outline, is not cut in half.
        g.setClip(null);
        g.setStroke(new BasicStroke(2.0f));
        g.setColor(border);
        // Antialiasing set here affects only the border drawn next.
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.draw(outlineShape);
        g.dispose();
        return textImage;
    }

    public static BufferedImage ImageMask(BufferedImage image, Font font, String sText, Color borderColor) {
        // First: access text as shape    
        int width = image.getWidth(), height = image.getHeight();
        BufferedImage textImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = textImage.createGraphics();
        FontRenderContext frc = g.getFontRenderContext();
        GlyphVector gv = font.createGlyphVector(frc, sText);
        Rectangle2D box = gv.getVisualBounds();
        // Moves the glyphs so the top-left of their visual bounds sits at (25, 80). getY is
        // negative for text above the baseline, so negating it brings the top to 0. Any text past
        // the image edges is cut off.
        int xOff = 25 + (int) -box.getX(), yOff = 80 + (int) -box.getY();
        java.awt.Shape outlineShape = gv.getOutline(xOff, yOff);
        return ImageMask(image, outlineShape, borderColor);
    }
    
    public static BufferedImage ImageMask(BufferedImage image, Font font, String sText) {
        return ImageMask(image, font, sText, Color.BLACK);
    }

    public static void main(String[] args) throws Exception {
        // Uses the first argument as the image location, or a fixed default when there is none.
        URL url = new URL(args.length > 0 ? args[0] : "http://i.stack.imgur.com/Nqf3H.jpg");
        BufferedImage originalImage = ImageIO.read(url);
        Font font = new Font("Arial", Font.BOLD, 250);
        final BufferedImage textImage = ImageMask(originalImage, font, "Cat", Color.GREEN);
        // Write to disk
        ImageIO.write(textImage, "png", new File("cat-text.png"));
        // Show image
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // The Swing components are built on the event dispatch thread through invokeLater.
                JLabel originalLabel = new JLabel(new ImageIcon(originalImage));
                JLabel textLabel = new JLabel(new ImageIcon(textImage));
                JPanel gui = new JPanel(new GridLayout(0, 1, 5, 5));
                gui.add(originalLabel);
                gui.add(textLabel);
                JOptionPane.showMessageDialog(null, gui);
            }
        });
    }
}
