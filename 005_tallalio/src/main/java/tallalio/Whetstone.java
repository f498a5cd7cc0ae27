/*
 * Times a fixed synthetic workload made of loops over floating-point scalars, arrays, branches,
 * integers, trigonometry, method calls and math-library functions. setITERATIONS scales how many
 * times each module's loop runs per cycle. setNumberOfCycles sets how many times the whole set of
 * modules repeats. Both must be set before StartCalc, which runs every cycle between stopwatch
 * start and stop and returns the elapsed milliseconds. incNumberOfCycles lengthens later runs. All
 * working values are instance fields, so the modules share state through the object.
 */
package tallalio;

public class Whetstone {

    /**
     * t multiplies results in modules 1, 2, 3, 7 and 8. t1 divides the logarithm in module 11. t2
     * is the divisor or multiplier in modules 3, 7 and 8.
     */
    private final double t = 0.499975;
    private final double t1 = 0.50025;
    private final double t2 = 2.0;
    /**
     * These are loop counters and index variables shared by the modules. n1 to n11 are per-module
     * loop counts that StartCalc sets as multiples of iterations.
     */
    private int i, j, k, l, n1, n2, n3, n4, n6, n7, n8, n9, n10, n11;
    private double x1, x2, x3, x4, x, y;
    /**
     * e1 is the four-element working array for modules 2, 3, 6 and 9. z has one element so that
     * calcAndStoreZ can write its result back through the reference.
     */
    private double[] e1 = new double[4];
    private double[] z = new double[1];
    private int cycleNo;
    private int iterations;
    /**
     * This is the number of full passes through all modules. With a value of 0 or less, the cycle
     * loop never runs.
     */
    private int numberOfCycles;

    /**
     * @return the ITERATIONS
     */
    public int getITERATIONS() {
        return iterations;
    }

    /**
     * @param value the ITERATIONS to set
     */
    public void setITERATIONS(int value) {
        iterations = value;
    }

    public int getNumberOfCycles() {
        return numberOfCycles;
    }

    public void setNumberOfCycles(int value) {
        numberOfCycles = value;
    }
    private long beginTime;

    public void setBeginTime(long time) {
        beginTime = time;
    }

    public long getBeginTime() {
        return beginTime;
    }
    private long endTime;

    public void setEndTime(long value) {
        endTime = value;
    }

    public long getEndTime() {
        return endTime;
    }
    private Stopwatch sw = new Stopwatch();

    public double StartCalc() {
        // Each module's loop runs n times per cycle. With iterations set to 100, n2 is 1200 and n8
        // is 89900. n1 and n10 multiply by 0, so modules 1 and 10 always skip their loop bodies.
        n1 = 0 * getITERATIONS();
        n2 = 12 * getITERATIONS();
        n3 = 14 * getITERATIONS();
        n4 = 345 * getITERATIONS();
        n6 = 210 * getITERATIONS();
        n7 = 32 * getITERATIONS();
        n8 = 899 * getITERATIONS();
        n9 = 616 * getITERATIONS();
        n10 = 0 * getITERATIONS();
        n11 = 93 * getITERATIONS();

        // beginTime is zeroed and the stopwatch reset, so the returned endTime - beginTime is
        // simply the elapsed milliseconds stored in endTime.
        beginTime = 0;
        sw.Reset();
        sw.Start();
        // Cycles count from 1 up to and including numberOfCycles.
        cycleNo = 1;


        /* Begin cycle */
        while (cycleNo <= numberOfCycles) {
            /* Module 1: Simple identifiers */
            x1 = 1.0;
            x4 = -1.0;
            x3 = -1.0;
            x2 = -1.0;
            i = 1;

            while (i <= n1) {
                x1 = (x1 + x2 + x3 - x4) * t;
                x2 = (x1 + x2 - x3 + x4) * t;
                x3 = (x1 - x2 + x3 + x4) * t;
                x4 = (-x1 + x2 + x3 + x4) * t;
                i = i + 1;
            }

            /* Module 2: Array elements */
            e1[0] = 1.0;
            e1[1] = -1.0;
            e1[2] = -1.0;
            e1[3] = -1.0;
            i = 1;
            while (i <= n2) {
                e1[0] = (e1[0] + e1[1] + e1[2] - e1[3]) * t;
                e1[1] = (e1[0] + e1[1] - e1[2] + e1[3]) * t;
                e1[2] = (e1[0] - e1[1] + e1[2] + e1[3]) * t;
                e1[3] = (-e1[0] + e1[1] + e1[2] + e1[3]) * t;
                i = i + 1;
            }

            /* Module 3: Array as parameter */
            i = 1;
            while (i <= n3) {
                processE(e1);
                i = i + 1;
            }

            /* Module 4: Conditional jumps */
            j = 1;
            i = 1;
            while (i <= n4) {
                // Starting from j = 1, the three tests give 2, 1, 0. Starting from j = 0, they
                // give 3, 0, 1. So j alternates between 0 and 1, and both branches of every test
                // are taken across iterations.
                if (j == 1) {
                    j = 2;
                } else {
                    j = 3;
                }
                if (j > 2) {
                    j = 0;
                } else {
                    j = 1;
                }
                if (j < 1) {
                    j = 1;
                } else {
                    j = 0;
                }
                i = i + 1;
            }

            /* Module 6: Integer arithmetic */
            j = 1;
            k = 2;
            l = 3;
            i = 1;
            while (i <= n6) {
                // Traced from j = 1, k = 2, l = 3: j stays 1, k becomes 3*2 - 2*2 = 2, and l
                // becomes 1*3 = 3. Every iteration therefore writes e1[1] = 6 and e1[0] = 6, and
                // both indexes stay in bounds.
                j = j * (k - j) * (l - k);
                k = l * k - (l - j) * k;
                l = (l - k) * (k + j);
                e1[l - 2] = j + k + l;
                e1[k - 2] = j * k * l;
                i = i + 1;
            }

            /* Module 7: Trigonometric functions */
            x = 0.5;
            y = 0.5;
            i = 1;
            while (i <= n7) {
                x = t * Math.atan(t2 * Math.sin(x) * Math.cos(x)
                        / (Math.cos(x + y) + Math.cos(x - y) - 1.0));
                y = t * Math.atan(t2 * Math.sin(y) * Math.cos(y)
                        / (Math.cos(x + y) + Math.cos(x - y) - 1.0));
                i = i + 1;
            }

            /* Module 8: Procedure calls */
            x = 1.0;
            y = 1.0;
            z[0] = 1.0;
            i = 1;
            while (i <= n8) {
                // Each call recomputes z[0] from the same x = y = 1.0, because calcAndStoreZ never
                // changes the fields x and y.
                calcAndStoreZ(x, y, z);
                i = i + 1;

            }

            /* Module 9: Array references */
            j = 0;
            k = 1;
            l = 2;
            e1[0] = 1.0;
            e1[1] = 2.0;
            e1[2] = 3.0;
            i = 1;
            // swapE1Elements reads j = 0, k = 1, l = 2 from the fields set just above, so these
            // assignments must come before the loop.
            while (i <= n9) {
                swapE1Elements();
                i = i + 1;
            }

            /* Module 10: Integer arithmetic */
            j = 2;
            k = 3;
            i = 1;
            // n10 is always 0, so this body never runs and j, k keep their start values.
            while (i <= n10) {
                j = j + k;
                k = j + k;
                j = k - j;
                k = k - j - j;
                i = i + 1;
            }

            /* Module 11: Standard functions */
            x = 0.75;
            i = 1;
            while (i <= n11) {
                // Dividing the log by t1 and then taking exp and sqrt raises x to 1/(2*t1), about
                // 0.9995. Starting from 0.75, each step moves x slightly toward 1, and x stays
                // positive, so log stays defined.
                x = Math.sqrt(Math.exp(Math.log(x) / t1));
                i = i + 1;
            }

            cycleNo = cycleNo + 1;
            /* End cycle */
        }
        sw.Stop();

        // ElapsedMilliseconds subtracts start from stop, so endTime holds a duration rather than a
        // clock reading.
        endTime = sw.ElapsedMilliseconds();

        return endTime - beginTime;
    }

    /**
     * Adds inc to the cycle count, so the next StartCalc does more work. Operations adds 10 after
     * each run.
     */
    public void incNumberOfCycles(int inc) {
        numberOfCycles += inc;
    }

    private void swapE1Elements() {
        // The index fields j, k and l select the elements. From 1, 2, 3 one call yields 2, 3, 2
        // and the next yields 3, 2, 3. e1[3] is never touched.
        e1[j] = e1[k];
        e1[k] = e1[l];
        e1[l] = e1[j];
    }

    private void calcAndStoreZ(double x, double y, double[] z) {
        // The parameters shadow the fields x and y, so only z[0] carries a result out. From 1.0
        // and 1.0, x becomes 0.99995, y about 0.999925, and z[0] about 0.9999375.
        x = t * (x + y);
        y = t * (x + y);
        z[0] = (x + y) / t2;
    }

    private void processE(double[] e) {
        // This local j shadows the field j. The do-while runs exactly six passes, updating e in
        // place so each line uses the values already updated above it. The last element is divided
        // by t2 rather than multiplied by t.
        int j = 0;
        do {
            e[0] = (e[0] + e[1] + e[2] - e[3]) * t;
            e[1] = (e[0] + e[1] - e[2] + e[3]) * t;
            e[2] = (e[0] - e[1] + e[2] + e[3]) * t;
            e[3] = (-e[0] + e[1] + e[2] + e[3]) / t2;
            j = j + 1;
        } while (j < 6);
    }
}
