/*
 * Measures wall-clock intervals in milliseconds using System.currentTimeMillis: Start records a
 * start time, Stop records a stop time, and ElapsedMilliseconds subtracts the two. A field value
 * of zero means that time has not been set, which is how IsRunning tells the states apart.
 */
package tallalio;

public class Stopwatch {

    long lmsStart = 0;
    long lmsStop = 0;

    public long ElapsedMilliseconds() {
        return lmsStop - lmsStart;
    }

    public boolean IsRunning() {
        // It counts as running only when started and not yet stopped. After Reset both fields are
        // zero, so it returns false. Calling Start again without Reset keeps the old stop time, so
        // it also returns false.
        if(lmsStart != 0 && lmsStop == 0) {
            return true;
        }

        return false;
    }

    public static long GetTimestamp() {
        return System.currentTimeMillis();
    }

    public void Reset() {
        lmsStop = 0;
        lmsStart = 0;
    }

    public void Start() {
        lmsStart = System.currentTimeMillis();
    }

    public void Stop() {
        lmsStop = System.currentTimeMillis();
    }

    public static Stopwatch StartNew() {
        Stopwatch sw = new Stopwatch();
        sw.Start();
        return sw;
    }
}
