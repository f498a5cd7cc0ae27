/*
 * Builds a Swing panel that shows, for every mixer the Java Sound system reports, each of its
 * source lines in one list and each of its target lines in another. The constructor lays out the
 * components and swaps in editable list models. It then fills both lists in one pass over the
 * mixers, obtaining the Line object for every line info so that each entry can show it.
 */
package com.belrador.sound;

import java.awt.CardLayout;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class aspires to provide an example of how to list the various audio 
 * endpoints of the JAVA audio API.
 * 
 */
public class jpnlAudioSource extends JPanel 
{
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton jbCancel;
    private JButton jbOkay;
    /**
     * Source lines are the ones a program writes audio into for playback, and target lines are the
     * ones it reads captured audio from.
     */
    private JList jlstSources;
    private JList jlstTargets;
    
    /**
     * Creates new form jpnlAudioSource
     */
    public jpnlAudioSource() 
    {
        // Replaces the designer's placeholder models and fills both lists from the audio system.
        initComponents();
        jlstSources.setModel(new DefaultListModel());
        jlstTargets.setModel(new DefaultListModel());
        setList();
    }

      private void setList()
      {
        // When no mixers are installed, the array is empty and both lists stay empty.
        Mixer.Info mixerInfo[] = AudioSystem.getMixerInfo();   
        for (int i = 0; i < mixerInfo.length; i++) {
            Mixer m = AudioSystem.getMixer(mixerInfo[i]);
            StringBuilder sb;
            // The cast needs the DefaultListModel that the constructor installs. While the
            // designer's placeholder model is still set, it throws ClassCastException.
            DefaultListModel model = (DefaultListModel) jlstSources.getModel();
            Line.Info info[] = m.getSourceLineInfo();
            for (Line.Info info1 : info) {
                try {
                    sb = new StringBuilder();
                    // An entry reads as the mixer name, a colon, the line info, a colon and then
                    // the obtained line's text.
                    sb.append(mixerInfo[i].getName() + ": "
                            + info1);
                    // Only LineUnavailableException is caught here, so any other exception from
                    // getLine leaves the loop and the constructor.
                    Line line = m.getLine(info1);
                    sb.append(": " + line);
                    model.add(model.getSize(), sb.toString());
                } catch (LineUnavailableException ex) {
                    // Failures are inserted at index 0 while successful entries are appended, so
                    // error messages gather above the listed lines with the latest first.
                    model.add(0, ex.getMessage());
                }
            }
            this.jlstSources.setModel(model);
            
            
            model = (DefaultListModel) jlstTargets.getModel();
            info = m.getTargetLineInfo();
            for (Line.Info info1 : info) {
                try {
                    sb = new StringBuilder();
                    // Target entries start with the mixer's own text rather than the name from its
                    // info.
                    sb.append(m + ": "
                            + info1);
                    Line line = m.getLine(info1);
                    sb.append(": " + line);
                    model.add(model.getSize(), sb.toString());
                } catch (LineUnavailableException ex) {
                    model.add(0, ex.getMessage());
                }
            }
            this.jlstTargets.setModel(model);
        }      
      }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        jlstSources = new JList<>();
        jScrollPane2 = new JScrollPane();
        jlstTargets = new JList<>();
        jbOkay = new JButton();
        jbCancel = new JButton();

        // A CardLayout holding a single card lets jPanel1 fill the whole panel.
        setLayout(new CardLayout());

        jPanel1.setBorder(BorderFactory.createTitledBorder(" Audio Source "));

        // The constructor replaces these placeholder entries.
        jlstSources.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane1.setViewportView(jlstSources);

        // jPanel1 keeps JPanel's default FlowLayout, so both lists and both buttons sit side by
        // side in the order they are added.
        jPanel1.add(jScrollPane1);

        jlstTargets.setModel(new AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jScrollPane2.setViewportView(jlstTargets);

        jPanel1.add(jScrollPane2);

        jbOkay.setText("  Okay ");
        jPanel1.add(jbOkay);

        jbCancel.setText(" Cancel ");
        jPanel1.add(jbCancel);

        add(jPanel1, "card2");
    }// </editor-fold>//GEN-END:initComponents
}
