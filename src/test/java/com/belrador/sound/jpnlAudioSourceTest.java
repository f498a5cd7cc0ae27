/*
 * Compares the two lists in a jpnlAudioSource panel with the source and target lines reported by
 * all mixers of the Java Sound system.
 */
package com.belrador.sound;

import static org.junit.Assert.*;

import java.awt.Container;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import org.junit.Test;

public class jpnlAudioSourceTest {

    @Test
    public void listsHoldTheMixerLines() {
        // Totals are summed over every mixer; the panel's lists must show exactly this many
        // entries.
        int sources = 0, targets = 0;
        for (Mixer.Info info : AudioSystem.getMixerInfo()) {
            // A mixer with no lines adds nothing, so on a machine without audio both totals and
            // both lists are zero.
            Mixer m = AudioSystem.getMixer(info);
            sources += m.getSourceLineInfo().length;
            targets += m.getTargetLineInfo().length;
        }
        // The panel's first child holds two scroll panes, the source list first and the target
        // list second.
        Container inner = (Container) new jpnlAudioSource().getComponent(0);
        ListModel lstSources = ((JList) ((JScrollPane) inner.getComponent(0)).getViewport().getView()).getModel();
        ListModel lstTargets = ((JList) ((JScrollPane) inner.getComponent(1)).getViewport().getView()).getModel();
        assertEquals(sources, lstSources.getSize());
        assertEquals(targets, lstTargets.getSize());
        for (int ss = 0; ss < lstSources.getSize(); ss++) {
            assertFalse(lstSources.getElementAt(ss).toString().startsWith("Item "));
        }
    }
}
