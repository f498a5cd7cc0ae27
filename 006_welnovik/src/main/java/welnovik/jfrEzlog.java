/*
 * Reads the status-log file named on the command line, keeps each line that
 * StatusLogEntry1.FromString can parse, and shows the entries in a window holding a
 * jpTaskStopSummary panel. Parsing runs on the main thread before any window exists. The frame is
 * then built, sized, centred and shown on the Swing event thread, and closing it ends the program.
 */
package welnovik;

import com.belrador.file.TextReader;
import com.belrador.gui.Misc;
import com.belrador.logger2.StatusLogEntry1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The task summary window over a status log of task start and stop lines.
 */
public class jfrEzlog extends javax.swing.JFrame {

    /**
     * @param args The status-log file
     */
    public static void main(String args[]) {
        // Anything other than exactly one argument naming an existing regular file prints the
        // usage line and returns without opening a window.
        if (args.length != 1 || !new File(args[0]).isFile()) {
            System.out.println("Usage: " + jfrEzlog.class.getName() + " status-log-file");
            return;
        }
        List<StatusLogEntry1> list = new ArrayList<>();
        for (String sLine : TextReader.ReadLines(new File(args[0]))) {
            StatusLogEntry1 entry = StatusLogEntry1.FromString(sLine);
            // Lines that FromString returns null for are skipped, so they never reach the panel.
            if (entry != null) {
                list.add(entry);
            }
        }
        StatusLogEntry1[] lines = list.toArray(new StatusLogEntry1[0]);
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                jfrEzlog app = new jfrEzlog();
                app.setTitle(new File(args[0]).getName());
                app.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
                app.getContentPane().add(new jpTaskStopSummary(app, lines));
                app.pack();
                Misc.ScreenCenter(app);
                app.setVisible(true);
            }
        });
    }
}
