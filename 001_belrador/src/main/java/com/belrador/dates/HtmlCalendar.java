package com.belrador.dates;

import com.belrador.file.Directory;
import com.belrador.file.TextReader;

import java.io.File;
import java.util.ArrayList;

/**
 * Supplies the functionality of an HTML based calendar.
 */
public class HtmlCalendar {

    /**
     * Copy every event of the given month / year from ain (if any) to aout.
     * Returns TRUE if and only if aout holds one or more items afterwards.
     */
    public static boolean ExtractMonth(int iMonth, int iYear, ArrayList<HtmlCalendarEvent> ain, ArrayList<HtmlCalendarEvent> aout) {
        // Only a capacity hint sized to ain.size(). aout is neither cleared nor shrunk, so items
        // already in it count toward the result.
        aout.ensureCapacity(ain.size());
        for (int ss = 0; ss < ain.size(); ss++) {
            HtmlCalendarEvent ed = ain.get(ss);
            if (ed.IsTaken(iMonth, iYear))
                aout.add(ed);
        }
        if (aout.size() != 0)
            return true;
        else
            return false;
    }

    /**
     * Appends the HTML page header to "os". A local calendar.css is inlined when
     * present, else it is linked.
     * @param os Where the output text shall be placed.
     */
    public static void BeginPage(StringBuilder os) {
        os.append("<html>\n");
        os.append("<head>\n");
        os.append("<title>J.Q. Sample's HCal ][ - Private Stock.</title>\n");

        os.append("<meta http-equiv='Content-Style-Type' content='text/css' />\n");
        os.append("<meta name='description' content='Wiki Recipe Club Public Recipes' />\n");
        os.append("<meta name='keywords' content='calendar, events, days, month, months, html, sample' />\n");

        // A relative path, so the lookup is made against the process working directory.
        final java.io.File file = new java.io.File("calendar.css");

        if (file.exists()) {
            final String str = TextReader.Read(file);
            // An existing but empty calendar.css yields neither a style block nor a link.
            if (!str.isEmpty()) {
                os.append("<style>\n");
                os.append(str + "\n");
                os.append("</style>\n");
            }
        } else {
            // Without a local sheet, the browser resolves calendar.css relative to the page.
            // MkStyleSheet can write one.
            os.append("<link rel=\"stylesheet\" type=\"text/css\" href=\"calendar.css\">\n");
        }

        os.append("<script language=\"JavaScript\" TYPE=\"text/javascript\">\n");
        os.append("function doModal(myvar) {alert(myvar);}\n");
        // doFloat writes into the element with id BigStat, which only EndPage emits. Without
        // EndPage the hover handlers have no target.
        os.append("function doFloat(myvar) {document.getElementById(\"BigStat\").innerHTML= \"&nbsp;\" + myvar + \"&nbsp;\";}\n");
        os.append("</script>\n");
        os.append("</head>\n");
        // Class names are the enum constant names, so they must match the selectors in
        // calendar.css.
        os.append("<body class=\"" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.page) + "\">\n");
    }

    public static void EndPage(StringBuilder os) {
        StringBuilder sQuote;
        sQuote = new StringBuilder();
        sQuote.append("<br><br>");

        os.append("<br><br><center>");
        os.append("<table class=\"" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.event) + "\" border=4 width=365>");
        // BigStat starts out holding two line breaks, and doFloat replaces them on hover.
        os.append("<tr><td><p id=\"BigStat\">" + sQuote + "</p></td></tr>");
        os.append("</table></center>");
        os.append("<br>");
        os.append("</body>\n");
        os.append("</html>\n");
    }

	/**
	Appends an HTML calendar for the month of 'edPrime', with a header row naming the month.</p>
	To stop the rendered calendar from using JavaScript, set 'bUseJavaScript'=false.</p>
     */
    public static boolean DrawMonth(Date edPrime, ArrayList<HtmlCalendarEvent> events, StringBuilder os, boolean bUseJavaScript) {
        String str;
        ArrayList<HtmlCalendarEvent> aMonth;
        aMonth = new ArrayList<>();
        // Only this month's events are kept, so the per-day lookups below scan a shorter list. The
        // result is ignored; with no events the month is drawn plain.
        ExtractMonth(edPrime.getMonth(), edPrime.getYear(), events, aMonth);

        os.append("<br>\n");
        os.append("<center>\n");
        os.append("<table width='365' border='0' cellspacing='0' cellpadding='0' class=\"" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.month) + "\">\n");
        os.append("<tr>\n");
        os.append("<td>\n");
        os.append("<center>\n");
        os.append(edPrime.monthName());
        os.append(" ");
        os.append(edPrime.getYear());
        os.append("</center>\n");
        os.append("</td>\n");
        os.append("</tr>\n");
        os.append("</table>\n");

        os.append("<table width='365' border='1' cellspacing='1' cellpadding='1' class=\"" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.body) + "\">\n");

        os.append("<tr>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>S</td>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>M</td>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>T</td>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>W</td>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>T</td>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>F</td>\n");
        os.append("<td class='" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.head) + "' align=\"center\" width='25'>S</td>\n");
        os.append("</tr>\n");

        // iPrime - 1 blank cells pad the first row, so day 1 lands in column iPrime under the S M
        // T W T F S header.
        int iPrime = edPrime.getDayOfWeek();
        os.append("<tr>\n");
        for (int ss = 1; ss < iPrime; ss++)
            os.append("<td>&nbsp;</td>\n");

        // This is the last grid position, not a day count. With 30 days and iPrime 3, positions
        // run 3..32, and day = position - 2 gives 1..30.
        int iDaysInMonth = edPrime.getDaysInMonth() + iPrime - 1;
        Date today = new Date();
        today.hack();
        int iDay;
        // Records whether the last day closed its row, which decides the trailing close below.
        boolean bClosed = false;
        HtmlCalendarStyle.CalStyles enumClass = HtmlCalendarStyle.CalStyles.normal;
        HtmlCalendarEvent event;
        for (int ss = iPrime; ss <= iDaysInMonth; ss++) { // touch each DAY in this month
            int iAlert = 0;
            bClosed = false;
            iDay = ss - iPrime + 1;

            event = HtmlCalendarEvent.HasEvent(edPrime.getMonth(), iDay, edPrime.getYear(), aMonth);
            // iAlert counts what marks the day: 1 for an event, plus 1 when it is today.
            if (!event.IsNull())
                iAlert++;
            else
                enumClass = HtmlCalendarStyle.CalStyles.normal;

            if (event.IsTaken(edPrime.getMonth(), iDay, edPrime.getYear())) {
                enumClass = event.sStyle;

            }

            // Assigned last, so the today style wins over an event style on the same day.
            if (today.equals(new Date(edPrime.getYear(), edPrime.getMonth(), iDay))) {
                iAlert++;
                enumClass = HtmlCalendarStyle.CalStyles.today;
            }

            /**
			* Render the day cell according to its alert level.
             */
            switch (iAlert) {
                // A count of 2 (event and today) also adds the "!" marker. Larger counts are drawn
                // the same way.
                default:
                case 2:
                    if (bUseJavaScript) {
                        str = event.GetDisplayJS();
                        os.append("<td onMouseOver=doFloat(\"" + str + "\") class=\"" + HtmlCalendarStyle.GetStyleName(enumClass) + "\">" + iDay + "\n");
                    } else
                        os.append("<td class=\"" + HtmlCalendarStyle.GetStyleName(enumClass) + "\">" + iDay + "\n");
                    os.append("<i class=\"" + HtmlCalendarStyle.GetStyleName(HtmlCalendarStyle.CalStyles.event) + "\">!</i>");
                    break;
                case 1:
                    if (bUseJavaScript) {
                        str = event.GetDisplayJS();
                        os.append("<td onMouseOver=doFloat(\"" + str + "\") class=\"" + HtmlCalendarStyle.GetStyleName(enumClass) + "\">" + iDay + "\n");
                    } else
                        os.append("<td class=\"" + HtmlCalendarStyle.GetStyleName(enumClass) + "\">" + iDay + "\n");
                    break;
                case 0:
                    if (bUseJavaScript) {
                        // Empty days still get a hover handler, so moving across them blanks the
                        // BigStat text.
                        os.append("<td onMouseOver=doFloat(\"&nbsp;\") class=\"" + HtmlCalendarStyle.GetStyleName(enumClass) + "\">" + iDay + "\n");
                    } else
                        os.append("<td class=\"" + HtmlCalendarStyle.GetStyleName(enumClass) + "\">" + iDay + "\n");
                    break;
            }
            os.append("</td>\n");

            // ss counts grid positions from 1, so every multiple of 7 ends a week row.
            if (ss % 7 == 0) {
                os.append("</tr><tr>\n");
                bClosed = true;
            }
        }

        // A row left open after the last day gets a filler cell and its closing tag.
        if (!bClosed) {
            os.append("<td>&nbsp;</td>\n");
            os.append("</tr>\n");
        }
        os.append("</table>\n");
        os.append("</center>\n");
        // Always true. Only the overload that encodes the date reports failure.
        return true;
    }

    /**
     * Supply the desired month / desired year. Events are supplied by 'events'.
     * On an unrecognized date an error message is appended and false is returned.
     */
    public static boolean DrawMonth(int iMonth, int iYearK, ArrayList<HtmlCalendarEvent> events, StringBuilder os, boolean bUseJavaScript) {
        Date ed = new Date();
        // Argument order is year, month, day. Day 1 anchors the first row of the grid.
        if (!ed.encodeDate(iYearK, iMonth, 1)) {
            // The error text goes into os in place of the calendar, so callers that ignore false
            // still emit it.
            os.append("Error: Date (" + iMonth + "/" + iYearK + ") not recognized.");
            return false;
        }
        return DrawMonth(ed, events, os, bUseJavaScript);
    }

    /**
     * Draw 'iMonth' of the current year, with the supplied 'events'.
     */
    public static boolean DrawMonth(int iMonth, ArrayList<HtmlCalendarEvent> events, StringBuilder os, boolean bUseJavaScript) {
        Date ed = new Date();
        // Only the current year is taken from today; the caller supplies the month.
        ed.hack();
        return DrawMonth(iMonth, ed.getYear(), events, os, bUseJavaScript);
    }

    /**
     * Create the "calendar.css" at "dir". If 'bOverwrite' = false, then an
     * existing file will *not* be overwritten.
     */
    public static boolean MkStyleSheet(Directory dir, boolean bOverwrite) {
        File file = new File("calendar.css");
        file = Directory.Home(dir, file);
        // Whether an existing file is kept is decided by CreateStyleSheet.
        return HtmlCalendarStyle.CreateStyleSheet(file, bOverwrite);
    }


    /**
     * Draw 'iMonth' of the current year, with the supplied 'events'.
     * If 'bCompletePage'=TRUE, then the month is wrapped in a complete HTML page.
     */
    public static boolean DrawMonth(int iMonth, ArrayList<HtmlCalendarEvent> events, StringBuilder os, boolean bOverwrite, boolean bCompletePage, boolean bUseJavaScript) {
        // Header and footer wrap the month only when bCompletePage is set. Otherwise os receives a
        // fragment meant for a larger page.
        if (bCompletePage)
            BeginPage(os);
        boolean br = DrawMonth(iMonth, events, os, bUseJavaScript);
        if (bCompletePage)
            EndPage(os);
        return br;
    }

    /**
     * Draw the desired 'iMonth'/'iYear' with the supplied 'events' as a complete HTML page.
     */
    public static boolean DrawMonth(int iMonth, int iYear, ArrayList<HtmlCalendarEvent> events, StringBuilder os, boolean bOverwrite, boolean bUseJavaScript) {
        // Always a complete page, unlike the overload that takes bCompletePage.
        BeginPage(os);
        boolean br = DrawMonth(iMonth, iYear, events, os, bUseJavaScript);
        EndPage(os);
        return br;
    }

    /**
     * Draw the current month, with no events.
     */
    public static boolean DrawMonth(StringBuilder os, boolean bOverwrite, boolean bCompletePage, boolean bUseJavaScript) {
        Date ed = new Date();
        ed.hack();
        ArrayList<HtmlCalendarEvent> events;
        events = new ArrayList<>();
        // With an empty list no day carries an event marker, but today is still highlighted.
        return DrawMonth(ed.getMonth(), events, os, bOverwrite, bCompletePage, bUseJavaScript);
    }

    /**
     * Display every month of the current year. Has no user appointments.
     * <pre>
     *  If bCompletePage is FALSE, then only the calendar portion is appended.  </pre>
     */
    public static boolean DrawThisYear(StringBuilder file, boolean bCompletePage, boolean bUseJavaScript) {
        ArrayList<HtmlCalendarEvent> events;
        events = new ArrayList<>();
        return DrawThisYear(file, events, bCompletePage, bUseJavaScript);
    }

    /**
     * Display "events" for every month of the current year.</p>
     * <pre>
     *  If bCompletePage is FALSE, then only the calendar portion is appended.  </pre>
     */
    public static boolean DrawThisYear(StringBuilder os, ArrayList<HtmlCalendarEvent> events, boolean bCompletePage, boolean bUseJavaScript) {
        if (bCompletePage)
            BeginPage(os);
        // Per-month results are ignored; true is returned even if a month fails to encode.
        for (int ss = 1; ss <= 12; ss++)
            DrawMonth(ss, events, os, bUseJavaScript);
        if (bCompletePage)
            EndPage(os);
        return true;
    }

    /**
     * Display the last 12 months. Has no user appointments.
     */
    public static boolean DrawLast12(StringBuilder os, boolean bCompletePage, boolean bUseJavaScript) {
        ArrayList<HtmlCalendarEvent> events;
        events = new ArrayList<>();
        return DrawLast12(os, events, bCompletePage, bUseJavaScript);
    }

    /**
     * Draw the last 12 months, newest first, with the supplied 'events'.
     * If 'bCompletePage'=TRUE, then complete HTML for "os" as an HTML page.
     * Else "os" will be concatenated as a portion of a whole.
     */
    public static boolean DrawLast12(StringBuilder os, ArrayList<HtmlCalendarEvent> events, boolean bCompletePage, boolean bUseJavaScript) {
        if (bCompletePage)
            BeginPage(os);

        Date sdt = new Date();
        sdt.hack();
        int iMonth = sdt.getMonth();
        int iYear = sdt.getYear();
        // Worked example: in March this draws months 3, 2, 1 of this year, then 12 down to 4 of
        // last year, twelve months in all.
        for (int ss = iMonth; ss != 0; ss--)
            DrawMonth(ss, iYear, events, os, bUseJavaScript);
        // In December the first loop already covers all twelve months, so the previous year is
        // skipped.
        if (iMonth != 12) {
            iYear--;
            for (int ss = 12; ss != iMonth; ss--)
                DrawMonth(ss, iYear, events, os, bUseJavaScript);
        }

        if (bCompletePage)
            EndPage(os);
        return true;
    }

    public static void main(String[] args) {
        StringBuilder sb = new StringBuilder();
        // A full page without JavaScript, printed to standard output.
        DrawLast12(sb, true, false);
        System.out.println(sb.toString());
    }

}
