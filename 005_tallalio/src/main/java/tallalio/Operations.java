package tallalio;

import com.belrador.logger.StatusLog;

public class Operations {

    /**
     * Execute the standard Linpack benchmark, output the results to a Status Log.
     * @param log the log that receives the results
     */
    public static void ExeStandardLinpack(StatusLog log) {

        Linpack lin = new Linpack();
        lin.RunBenchmark();

        log.log("Mflop/s: " + lin.getMFlops());
        log.log("Sekunden: " + lin.getTime());
        log.log("Eps: " + lin.getEps());

        log.log("");
        // Repeats the Mflop/s figure from the first line with a per-processor label.
        log.log("Mflop/s ca.: " + lin.getMFlops() + ", per processor.");
    }

    /**
     * Execute the standard Whetstone benchmark, output the results to a Status Log.
     * @param log the log that receives the results
     */
    public static void ExeStandardWhetstone(StatusLog log) {
        float meanCycleTime, meanRating;
        int intRating;
        int runNumber;
        float elapsedTime;
        int numberOfRuns;

        Whetstone test = new Whetstone();
        test.setITERATIONS(100);
        test.setNumberOfCycles(100);

        numberOfRuns = 10;

        elapsedTime = 0;
        meanCycleTime = 0;
        float rating = 0;
        meanRating = 0;
        intRating = 0;
        runNumber = 1;

        while (runNumber <= numberOfRuns) {
            // Begin test
            elapsedTime = (float) (test.StartCalc() / 1000);
            log.log("Run " + runNumber + ": Test (time for " + test.getNumberOfCycles() + " cycles): " + (test.getEndTime() - test.getBeginTime()) + " millisec.");
            // Milliseconds per cycle for this run, summed so it can be averaged over all runs
            // after the loop.
            meanCycleTime = meanCycleTime + elapsedTime * 1000 / test.getNumberOfCycles();
            // Cycles per second times 1000; for 100 cycles in 0.5 s this gives 200000.
            rating = 1000 * test.getNumberOfCycles() / elapsedTime;
            meanRating = meanRating + rating;
            intRating = (int) rating;
            // Each run does 10 more cycles than the previous one, so with 100 at the start the
            // runs cover 100 to 190 cycles.
            test.incNumberOfCycles(10);
            runNumber++;
        }

        meanCycleTime = meanCycleTime / numberOfRuns;
        meanRating = meanRating / numberOfRuns;
        intRating = (int) meanRating;
        log.log("Number of Runs " + numberOfRuns);
        log.log("Average time per cycle " + meanCycleTime + " millisec.");
        log.log("Average Whetstone Rating " + intRating + " KWIPS");
        // Integer division truncates, so a rating under 1000 KWIPS prints as 0 MWIPS.
        log.log("Average Whetstone Rating " + (intRating / 1000) + " MWIPS");
    }

}
