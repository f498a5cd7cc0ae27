package com.belrador.system;

import com.belrador.dates.DateX;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

/**
 * This system command supplies various DOS commands for use in native system operations.
 */
public class DOS32 {
    /**
       * Return the file date/time for a single file.
     * <br>public File zFrom = null;
     * <br>public void someMethod() {
     * <br>// How old is the file?
     * <br>Date theTime = DOS32.GetTime(zFrom);
     * <br>if (theTime == null) theTime = new Date(zFrom.lastModified());   
     * <br>long aGap = DateX.CalcGap(DateFlag.dfMinute, theTime, DateX.Now());
     * <br>aGap = aGap / 1440; // Day threshold...
     * <br>}
     * <br>
       */
     public static Date GetTime(File fArch) {
        Runtime rt;
            Process p;
        BufferedReader br;
        String tText;

        tText = "";
        try {
            rt = Runtime.getRuntime();
            // Quoting keeps a path with spaces as one argument to dir.
            p = rt.exec(new String[] {"cmd", "/c", "dir", quote(fArch.getPath())});
            br = new BufferedReader(new InputStreamReader(p.getInputStream()));
            // Reads the listing until the first line that is neither blank nor indented.
            for (tText = ""; tText != null;) {
                tText = br.readLine();
                // Skip the blank and indented header lines of the listing
                if (tText != null && (tText.isEmpty() || tText.charAt(0) == ' ')) {
                    continue;
                }
                // Joins the AM/PM marker to the time with a colon so it survives space removal;
                // "03:45 PM   1,234 a.txt" becomes "03:45:PM 1,234 a.txt".
                tText = tText.replace(" AM   ", ":AM ");
                tText = tText.replace(" PM   ", ":PM ");
                tText = tText.replaceAll(" ", "");
                // Expects the line to start with MM/dd/yyyy; "01/15/2020" gives month 1, day 15,
                // year 2020.
                String sDate = tText.substring(0, 10);
                String[] pwValues = sDate.split("/");
                int intMonth = Integer.parseInt(pwValues[0]);
                int intDay = Integer.parseInt(pwValues[1]);
                int intYear = Integer.parseInt(pwValues[2]);
                // "03:45:PM" keeps the marker; 12 PM stays 12 and 12 AM becomes 0.
                String sTime = tText.substring(10, 18);
                pwValues = sTime.split(":");
                int intHour = Integer.parseInt(pwValues[0]);
                int intMin = Integer.parseInt(pwValues[1]);
                if (pwValues[2].equals("PM") && intHour != 12) {
                    intHour = intHour + 12;
                } else if (pwValues[2].equals("AM") && intHour == 12) {
                    intHour = 0;
                }
                return (DateX.MkDate(intYear, intMonth, intDay, intHour, intMin));
            }
        } catch (Exception Ex) {
        }
        // Any failure while running or parsing ends here and yields null.
        return null;
    }

        public static int ExecAndWait(String sCommand) {
            Process p;
        try {
            // The output is discarded, so a command that writes a lot never blocks on a full pipe.
            p = new ProcessBuilder("cmd", "/c", sCommand).redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            // Blocks until the command exits and returns its exit code; -1 if it could not start.
            return p.waitFor();
        } catch (Exception ex) {
        }
        return -1;
    }

        public static int Launch(String sCommand) {
        Runtime rt;
            Process p;
        try {
            rt = Runtime.getRuntime();
            p = rt.exec("cmd /c " + sCommand);
            // exitValue does not wait, and it throws for a process still running, which yields -1.
            return p.exitValue();
        } catch (Exception ex) {
        }
        return -1;
    }

     public static boolean Browse(String sCommand) {
        Runtime rt;
        try {
            rt = Runtime.getRuntime();
            // True only means explorer.exe was started, not that the path was opened.
            rt.exec(new String[] {"explorer.exe", sCommand});
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    public static boolean Browse(File pwDir) {
        try {
            return Browse(pwDir.getCanonicalPath());
        } catch (IOException ex) {
        }
        return false;
    }

    public static boolean Sort(File fileJoined, File fileSorted) {
        int iRet = -1;
        try {
            // sort reads fileJoined and writes fileSorted directly; waitFor makes the output
            // complete before returning.
            Process p = new ProcessBuilder("sort")
                    .redirectInput(fileJoined)
                    .redirectOutput(fileSorted)
                    .start();
            iRet = p.waitFor();
        } catch (Exception ex) {
            iRet = -1;
        }
        if (iRet == -1) {
            return false;
        }
        return true;
    }

    private static String quote(String sPath) {
        return "\"" + sPath + "\"";
    }
}
