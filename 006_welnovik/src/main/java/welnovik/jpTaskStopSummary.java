/*
 * Shows a per-task breakdown of time from status log entries, with a task list on the left and a
 * detail pane on the right. The constructor stores the entries and builds the widgets. It then
 * lists each distinct task subject in sorted order, sums every listed task's time into the
 * all-task label, and selects the first task. Selecting a task fetches its timed intervals for
 * that subject, fills the detail table with start, stop, interval and running total rows, and sets
 * the task-time label. Every summary reads from the same entries array, so initComponents must run
 * before any of this touches the widgets.
 */
package welnovik;

import com.belrador.dates.LocalTime;
import com.belrador.logger2.StatusLogEntry1;
import com.belrador.logger2.TimedTask;

import java.beans.PropertyChangeEvent;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.table.DefaultTableModel;

public class jpTaskStopSummary extends javax.swing.JPanel {

  /**
   * Log entries given at construction; showTasks iterates this array directly and each
   * ShowTaskSummary(String) call passes it on, so it must be non-null before setGui runs.
   */
  private StatusLogEntry1[] lines = null;
  jfrEzlog parent = null;

  /** Creates new form jpTaskStopSummary */
  public jpTaskStopSummary(jfrEzlog parent, StatusLogEntry1[] lines) {
    this.parent = parent;
    this.lines = lines;
    // Creates every widget; it must come before the listener below and before setGui, which use
    // jlstTasks, jtblTaskDetail and the labels.
    initComponents();
    // Selecting another task shows its details.
    jlstTasks.addListSelectionListener(evt -> {
      // Reacts only once the selection settles, so a drag does not rebuild the table for each
      // intermediate index; a cleared selection gives -1, which ShowTaskSummary(int) ignores.
      if (!evt.getValueIsAdjusting())
        ShowTaskSummary(jlstTasks.getSelectedIndex());
    });
    setGui();
    // Keeps the columns in the Start, Stop, Interval, Total Time order set in initComponents.
    jtblTaskDetail.getTableHeader().setReorderingAllowed(false);
        
  }
    /**
     * Called from the detail table's property change listener; it redraws the summary for the task
     * currently selected in the list, and does nothing when no task is selected (index -1).
     */
    private void ShowTaskSummary(PropertyChangeEvent evt) {
        int iPos = jlstTasks.getSelectedIndex();
        if (iPos != -1) {
        String str = (String) jlstTasks.getModel().getElementAt(iPos);
        ShowTaskSummary(str);
        }
    }
    private void ShowSelectedTaskItems(PropertyChangeEvent evt) {
    }

  /**
   * Fills the list and the all-task total first, then selects the first task; with no entries the
   * list stays empty and nothing is selected.
   */
  private void setGui() {
    showTasks();
    showTask(0);
  }

  private void showTasks() {
    jlstTasks.removeAll();
    // Brute force tree order - get a set of 1 of each task name
    HashSet<String> set = new HashSet();
    for(StatusLogEntry1 ref : lines ) {
      set.add(ref.getTaskSubject());
    }
    TreeSet<String> order = new TreeSet();
    order.addAll(set);
    // Now run & show the tasks
    long total = 0L;
    DefaultListModel mod =  new DefaultListModel();
    for(String ref : order) {
      mod.addElement(ref);
      total += StatusLogEntry1.GetTaskTimeSummary(ref, lines);
    }
    // Replacing the model discards the placeholder items set in initComponents.
    jlstTasks.setModel(mod);
    setTotalTime(new LocalTime(total));
  }

  private void showTask(int which) {
    ListModel model = jlstTasks.getModel();
    // Skips an index past the end, such as 0 on an empty list.
    if (model.getSize() > which) {
      jlstTasks.setSelectedIndex(which);
      ShowTaskSummary(which);
    }
  }

  private void ShowTaskSummary(int which) {
    // -1 is the JList value for no selection.
    if ( which != -1 )
      ShowTaskSummary((String) jlstTasks.getModel().getElementAt(which));
  }

  /**
   * Rebuilds the detail table for one task subject and sets the task-time label from the same
   * running sum.
   */
  private void ShowTaskSummary(String str) {
    List<TimedTask> pwLines = StatusLogEntry1.GetTaskSummary(str, lines);
    LocalTime summ = new LocalTime(0L);
    Object rec[] = new Object[5];
    DefaultTableModel model = (DefaultTableModel) jtblTaskDetail.getModel();
    // Rows are removed from the last index down, so each removal leaves the indices still to be
    // removed unchanged; this also clears the four blank rows the model starts with.
    for (int ss = model.getRowCount() -1; ss >= 0; ss--)
      model.removeRow(ss);
    // rec is reused for every row; DefaultTableModel.addRow copies the array's elements into a new
    // row, so later writes do not change rows already added.
    for (TimedTask ref : pwLines) {
      rec[0] = ref.getTimeString(TimedTask.EventState.htStart);
      rec[1] = ref.getTimeString(TimedTask.EventState.htStop);
      rec[2] = ref.getTimeString(TimedTask.EventState.htInterval);
      // summ starts at zero and takes each interval in list order, so Total Time shows the running
      // sum: intervals of 10 and 5 minutes read 10 then 15 minutes, and the label ends on the last
      // value, or zero for a task with no intervals.
      summ.add(ref.getTime(TimedTask.EventState.htInterval));
      rec[3] = summ.formatTime(LocalTime.TimeFormats.fmtSecondTime);
      model.addRow(rec);
    }
    this.setTaskTime(summ);
  }

  /**
   * Shows the selected task's summed time in the same format as the Total Time column.
   */
  private void setTaskTime(LocalTime summ) {
    lblTaskTime.setText(summ.formatTime(LocalTime.TimeFormats.fmtSecondTime));
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
    private void initComponents() {

        jSplitPane1 = new javax.swing.JSplitPane();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jlstTasks = new javax.swing.JList<>();
        jPanel2 = new javax.swing.JPanel();
        jSplitPane2 = new javax.swing.JSplitPane();
        jpTaskSummary = new javax.swing.JPanel();
        // Invisible spacer fixed at 80 pixels high and free to stretch in width, which gives the
        // summary pane its height.
        filler1 = new javax.swing.Box.Filler(new java.awt.Dimension(0, 80), new java.awt.Dimension(0, 80), new java.awt.Dimension(32767, 80));
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        lblTaskTime = new javax.swing.JLabel();
        lblAlltime = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jtblTaskDetail = new javax.swing.JTable();

        // Each container here uses a CardLayout holding a single card named card2, so that one
        // child fills its parent.
        setMinimumSize(new java.awt.Dimension(400, 250));
        setLayout(new java.awt.CardLayout());

        jSplitPane1.setDividerLocation(200);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(" Tasks "));
        jPanel1.setLayout(new java.awt.CardLayout());

        // Placeholder items; showTasks replaces this model before the panel is shown.
        jlstTasks.setModel(new javax.swing.AbstractListModel() {
            String[] strings = { "Item 1", "Item 2", "Item 3", "Item 4", "Item 5" };
            public int getSize() { return strings.length; }
            public Object getElementAt(int i) { return strings[i]; }
        });
        jlstTasks.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                ShowSelectedTaskItems(evt);
            }
        });
        jScrollPane3.setViewportView(jlstTasks);

        jPanel1.add(jScrollPane3, "card2");

        jSplitPane1.setLeftComponent(jPanel1);

        jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("  Task Completion "));
        jPanel2.setLayout(new java.awt.CardLayout());

        jSplitPane2.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        jLabel1.setText("Task Time:");

        jLabel2.setText("All Task Time:");

        // Font style 1 is Font.BOLD; both time labels show a zero reading until setTaskTime and
        // setTotalTime overwrite them.
        lblTaskTime.setFont(new java.awt.Font("Ubuntu", 1, 24));
        lblTaskTime.setForeground(java.awt.Color.red);
        lblTaskTime.setText("00:00:00:00");

        lblAlltime.setFont(new java.awt.Font("Ubuntu", 1, 24));
        lblAlltime.setForeground(java.awt.Color.blue);
        lblAlltime.setText("00:00:00:00");

        javax.swing.GroupLayout jpTaskSummaryLayout = new javax.swing.GroupLayout(jpTaskSummary);
        jpTaskSummary.setLayout(jpTaskSummaryLayout);
        jpTaskSummaryLayout.setHorizontalGroup(
            jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpTaskSummaryLayout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addGroup(jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(jpTaskSummaryLayout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lblAlltime))
                    .addGroup(jpTaskSummaryLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(66, 66, 66)
                        .addComponent(lblTaskTime)))
                .addContainerGap(142, Short.MAX_VALUE))
            .addGroup(jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jpTaskSummaryLayout.createSequentialGroup()
                    .addGap(0, 230, Short.MAX_VALUE)
                    .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 231, Short.MAX_VALUE)))
        );
        jpTaskSummaryLayout.setVerticalGroup(
            jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jpTaskSummaryLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(lblTaskTime))
                .addGap(18, 18, 18)
                .addGroup(jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(lblAlltime))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(jpTaskSummaryLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jpTaskSummaryLayout.createSequentialGroup()
                    .addGap(0, 9, Short.MAX_VALUE)
                    .addComponent(filler1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 9, Short.MAX_VALUE)))
        );

        jSplitPane2.setLeftComponent(jpTaskSummary);

        jPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder(" Task Accounting "));
        jPanel4.setLayout(new java.awt.CardLayout());

        // The four empty starter rows are cleared by ShowTaskSummary(String) before it adds real
        // rows.
        jtblTaskDetail.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Start", "Stop", "Interval", "Total Time"
            }
        ) {
            // All four columns hold preformatted strings and none is editable, so the table only
            // displays.
            Class[] types = new Class [] {
                java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class
            };
            boolean[] canEdit = new boolean [] {
                false, false, false, false
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        // Sends table property changes to ShowTaskSummary(PropertyChangeEvent), which redraws the
        // current selection.
        jtblTaskDetail.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                ShowTaskSummary(evt);
            }
        });
        jScrollPane1.setViewportView(jtblTaskDetail);

        jPanel4.add(jScrollPane1, "card2");

        jSplitPane2.setRightComponent(jPanel4);

        jPanel2.add(jSplitPane2, "card2");

        jSplitPane1.setRightComponent(jPanel2);

        add(jSplitPane1, "card2");
    }

  /**
   * Shows the sum that showTasks computed over all distinct tasks.
   */
  private void setTotalTime(LocalTime summ) {
    lblAlltime.setText(summ.formatTime(LocalTime.TimeFormats.fmtSecondTime));
  }

  // Variables declaration
    private javax.swing.Box.Filler filler1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JSplitPane jSplitPane1;
    private javax.swing.JSplitPane jSplitPane2;
    /**
     * Raw JList; its elements are cast to String where read, which holds because only task subject
     * strings and the initial placeholder strings are put in its models.
     */
    private javax.swing.JList jlstTasks;
    private javax.swing.JPanel jpTaskSummary;
    private javax.swing.JTable jtblTaskDetail;
    private javax.swing.JLabel lblAlltime;
    private javax.swing.JLabel lblTaskTime;
    // End of variables declaration
}
