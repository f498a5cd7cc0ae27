/*
 * Runs the Whetstone and Linpack benchmarks in Operations against a StatusLog and checks the exact
 * messages each one writes. Console echo is turned off before each run. The messages helper strips
 * the time stamp from every logged line. The log is deleted after each test, so no test sees
 * another's lines.
 */
package tallalio;

import static org.junit.Assert.*;

import com.belrador.logger.StatusLog;
import org.junit.After;
import org.junit.Test;

public class OperationsTest {

    private final StatusLog log = new StatusLog();

    @After
    public void tearDown() {
        log.delete();
    }

    /** The messages of the log, without their time stamps. */
    private String[] messages() {
        // Recalling from index 0 over nelem entries returns every logged line.
        String[] aLines = log.recall(0, (int) log.nelem());
        for (int ss = 0; ss < aLines.length; ss++) {
            // Everything up to and including the first SDELIM is the time stamp, so only the
            // message after it is kept.
            aLines[ss] = aLines[ss].substring(aLines[ss].indexOf(StatusLog.SDELIM) + StatusLog.SDELIM.length());
        }
        return aLines;
    }

    @Test
    public void whetstoneLogsTenRunsAndTheSummary() {
        log.setConsoleEcho(false);
        Operations.ExeStandardWhetstone(log);
        String[] aLines = messages();
        assertEquals(14, aLines.length);
        for (int ss = 0; ss < 10; ss++) {
            // Run n covers 100 + 10·(n−1) cycles: run 1 times 100 cycles and run 10 times 190.
            assertTrue(aLines[ss], aLines[ss].matches("Run " + (ss + 1) + ": Test \\(time for " + (100 + 10 * ss) + " cycles\\): \\d+ millisec\\."));
        }
        assertEquals("Number of Runs 10", aLines[10]);
        assertTrue(aLines[11].matches("Average time per cycle [0-9.E]+ millisec\\."));
        int iKwips = Integer.parseInt(aLines[12].replaceAll("Average Whetstone Rating (\\d+) KWIPS", "$1"));
        assertTrue(iKwips > 0);
        // The MWIPS figure is the KWIPS rating divided by 1000 in integer division, so 1999 KWIPS
        // gives 1 MWIPS.
        assertEquals("Average Whetstone Rating " + (iKwips / 1000) + " MWIPS", aLines[13]);
    }

    @Test
    public void linpackLogsRateTimeAndEps() {
        log.setConsoleEcho(false);
        Operations.ExeStandardLinpack(log);
        String[] aLines = messages();
        assertEquals(5, aLines.length);
        double dMFlops = Double.parseDouble(aLines[0].substring("Mflop/s: ".length()));
        assertTrue(dMFlops > 0 && !Double.isInfinite(dMFlops));
        assertTrue(Double.parseDouble(aLines[1].substring("Sekunden: ".length())) > 0);
        // The epsilon line is the double machine epsilon, 2^-52.
        assertEquals("Eps: 2.220446049250313E-16", aLines[2]);
        assertEquals("", aLines[3]);
        // The last line repeats the rate from the first line in Double's string form.
        assertEquals("Mflop/s ca.: " + dMFlops + ", per processor.", aLines[4]);
    }
}
