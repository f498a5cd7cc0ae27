/*
 * Builds a Swing window with two tabs. The Benchmark tab has a combo box that picks Whetstone or
 * Linpack and a Run button that executes the choice. The About tab holds text labels. The button
 * handler sends the chosen benchmark's output to a new StatusLog, reads that log's file back into
 * the results text area, then deletes the file. The benchmark runs inside the handler on the event
 * dispatch thread, so the window does not repaint until it finishes. main creates and shows the
 * frame on that thread.
 */
package tallalio;

import com.belrador.file.TextReader;
import com.belrador.gui.Misc;
import com.belrador.logger.StatusLog;

public class guiMain extends javax.swing.JFrame {

    /**
     * Creates new form guiMain
     */
    public guiMain() {
        // Every component field is null until initComponents runs, so it must come before anything
        // else touches them.
        initComponents();
    }
    // VARIABLES BEGIN
    private boolean bLinpackWarning = false;
    // VARIABLES END

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Components are created first, then configured and nested: the text area goes in a scroll
        // pane inside jpResults, jpResults and jpControls go in jpBenchmark, and both tab panels
        // go in jTabbedPane1.
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jpBenchmark = new javax.swing.JPanel();
        jpResults = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtaResults = new javax.swing.JTextArea();
        jpControls = new javax.swing.JPanel();
        jcbBenchType = new javax.swing.JComboBox<>();
        jbRunBenchmark = new javax.swing.JButton();
        jpAbout = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();

        // Closing the window exits the JVM instead of only hiding or disposing the frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Computer Performance Tests");
        // A CardLayout with a single card makes the tabbed pane fill the whole content pane.
        getContentPane().setLayout(new java.awt.CardLayout());

        jpBenchmark.setLayout(new java.awt.BorderLayout());

        jpResults.setBorder(javax.swing.BorderFactory.createTitledBorder(" Results "));
        jpResults.setLayout(new java.awt.CardLayout());

        jtaResults.setColumns(20);
        jtaResults.setRows(5);
        jScrollPane1.setViewportView(jtaResults);

        // CardLayout requires a name for each card. With only one card, the name just labels the
        // scroll pane.
        jpResults.add(jScrollPane1, "card2");

        jpBenchmark.add(jpResults, java.awt.BorderLayout.CENTER);

        jpControls.setBorder(javax.swing.BorderFactory.createTitledBorder(" Benchmarks "));
        // BorderLayout at PAGE_START keeps the preferred height of 80 but stretches the width to
        // the frame, so only the height matters here.
        jpControls.setPreferredSize(new java.awt.Dimension(395, 80));

        // Item order matters: the handler treats index 0 as Whetstone and any other index as
        // Linpack.
        jcbBenchType.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Whetstone", "Linpack" }));

        jbRunBenchmark.setText("Run");
        // Clicks are forwarded to jbRunBenchmarkActionPerformed on the event dispatch thread.
        jbRunBenchmark.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbRunBenchmarkActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout jpControlsLayout = new javax.swing.GroupLayout(jpControls);
        jpControls.setLayout(jpControlsLayout);
        // Fixed gaps of 32 and 71 pixels place the combo box, held at 113 wide, and the button. A
        // trailing gap of at least 112 absorbs extra width.
        jpControlsLayout.setHorizontalGroup(
            jpControlsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpControlsLayout.createSequentialGroup()
                .addGap(32, 32, 32)
                .addComponent(jcbBenchType, javax.swing.GroupLayout.PREFERRED_SIZE, 113, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(71, 71, 71)
                .addComponent(jbRunBenchmark)
                .addContainerGap(112, Short.MAX_VALUE))
        );
        // Baseline alignment lines up the combo box text with the button label on one row.
        jpControlsLayout.setVerticalGroup(
            jpControlsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpControlsLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpControlsLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jcbBenchType, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jbRunBenchmark))
                .addContainerGap(16, Short.MAX_VALUE))
        );

        jpBenchmark.add(jpControls, java.awt.BorderLayout.PAGE_START);

        jTabbedPane1.addTab(" Benchmark ", jpBenchmark);

        jLabel1.setText("A Java porting of freely available computer performance algorythims");

        jLabel2.setText("Open-sourced at SourceForge.net");

        // Style 2 is Font.ITALIC.
        jLabel3.setFont(new java.awt.Font("Tahoma", 2, 11)); // NOI18N
        jLabel3.setText("-by J. Doe");

        javax.swing.GroupLayout jpAboutLayout = new javax.swing.GroupLayout(jpAbout);
        jpAbout.setLayout(jpAboutLayout);
        jpAboutLayout.setHorizontalGroup(
            jpAboutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpAboutLayout.createSequentialGroup()
                .addContainerGap(67, Short.MAX_VALUE)
                .addGroup(jpAboutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpAboutLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(53, 53, 53))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jpAboutLayout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addGap(25, 25, 25))))
            .addGroup(jpAboutLayout.createSequentialGroup()
                .addGap(56, 56, 56)
                .addComponent(jLabel2)
                .addContainerGap(174, Short.MAX_VALUE))
        );
        jpAboutLayout.setVerticalGroup(
            jpAboutLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpAboutLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(jLabel1)
                .addGap(26, 26, 26)
                .addComponent(jLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 143, Short.MAX_VALUE)
                .addComponent(jLabel3)
                .addGap(25, 25, 25))
        );

        jTabbedPane1.addTab(" About ", jpAbout);

        getContentPane().add(jTabbedPane1, "card2");

        // pack sizes the frame to the preferred sizes of its components. The frame is not shown
        // yet; main does that.
        pack();
    }// </editor-fold>                        

    // The RUN button!
    private void jbRunBenchmarkActionPerformed(java.awt.event.ActionEvent evt) {                                               
        // A fresh log on each click means earlier runs never appear in the output.
        StatusLog log = new StatusLog();
        int iPos = jcbBenchType.getSelectedIndex();

        // This clearing only shows once the handler returns, because the event thread is busy
        // until the benchmark finishes.
        jtaResults.setText("");
        switch (iPos) {
            case 0:
                Operations.ExeStandardWhetstone(log);
                break;
            default:
                // The warning appears on the first Linpack run of this frame only, since the flag
                // is never reset. The modal dialog blocks until it is dismissed, and only then
                // does the benchmark start.
                if (!bLinpackWarning) {
                    javax.swing.JOptionPane.showMessageDialog(getRootPane(), "Warning: Linpack benchmark is not ready for prime-time yet.");
                    bLinpackWarning = true;
                }
                Operations.ExeStandardLinpack(log);
                break;
        }
        // Show output
        String str = TextReader.Read(log.getFile());
        // The whole log is read after the benchmark completes, so all results appear at once.
        jtaResults.setText(str);
        // The file is removed after its text has been copied into the area, so each run leaves no
        // log file behind.
        log.getFile().delete();
    }                                              

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {

        // Creating and showing the frame is queued onto the event dispatch thread, where Swing
        // components are meant to be built.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                guiMain app = new guiMain();
                Misc.ScreenCenter(app);
                // ScreenCenter is called before the frame becomes visible, so it appears at its
                // final position.
                app.setVisible(true);
            }
        });
    }
    // Variables declaration
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JButton jbRunBenchmark;
    private javax.swing.JComboBox jcbBenchType;
    private javax.swing.JPanel jpAbout;
    private javax.swing.JPanel jpBenchmark;
    private javax.swing.JPanel jpControls;
    private javax.swing.JPanel jpResults;
    private javax.swing.JTextArea jtaResults;
    // End of variables declaration                   
}
