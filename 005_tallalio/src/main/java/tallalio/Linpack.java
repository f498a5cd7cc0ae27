package tallalio;

/**
 * The classic LINPACK 100 benchmark: a dense 100 x 100 system, generated so that its
 * solution is all ones, is solved by LU factorisation with partial pivoting (dgefa) and
 * substitution (dgesl); the solve is timed and rated in Mflop/s.
 */
public class Linpack {

    /**
     * Every loop and every ops count below is fixed at this size.
     */
    private static final int N = 100;
    /**
     * The arrays are 200 columns of 201 rows. Only the leading N x N block of a, and the first N
     * entries of b, x and ipvt, are used.
     */
    private static final int LDA = 201;

    private double mflops;
    private double time;
    private double eps;
    /**
     * Normalised residual of the solve, |A x - b| / (n |A| |x| eps); about 1 when x is right.
     */
    double residn;

    public Linpack() {
    }

    /**
     * Generate, factor and solve the system, then check the solution.
     */
    public void RunBenchmark() {
        // Column-wise storage, a[column][row], so the inner loops run along one array.
        double[][] a = new double[LDA - 1][LDA];
        double[] b = new double[LDA - 1];
        double[] x = new double[LDA - 1];
        int[] ipvt = new int[LDA - 1];

        // Because b holds the row sums of A, the exact solution is all ones.
        matgen(a, b);
        // A millisecond clock would read 0 for a solve this small.
        long lStart = System.nanoTime();
        // dgefa replaces a with its LU factors, and dgesl then replaces b with x, so neither input
        // survives the timed part.
        dgefa(a, ipvt);
        dgesl(a, ipvt, b);
        time = (System.nanoTime() - lStart) / 1.0e9;

        // This is the operation count for factor plus solve, 2n^3/3 + 2n^2. For n = 100 it is
        // 666,667 + 20,000, or about 686,667.
        double ops = (2.0 * N * N * N) / 3.0 + 2.0 * N * N;
        mflops = ops / (1.0e6 * time);
        eps = epslon(1.0);

        // Save x now, because the next matgen call overwrites b.
        System.arraycopy(b, 0, x, 0, N);
        // The seed is fixed, so this call rebuilds exactly the same A and b that were factored in
        // place above.
        double norma = matgen(a, b);
        for (int i = 0; i < N; i++) {
            // Negating b first lets dmxpy leave the residual A x - b in b.
            b[i] = -b[i];
        }
        dmxpy(b, x, a);
        double resid = 0.0;
        double normx = 0.0;
        for (int i = 0; i < N; i++) {
            resid = Math.max(resid, Math.abs(b[i]));
            normx = Math.max(normx, Math.abs(x[i]));
        }
        // Infinity norms of the residual and of x, with norma as the size of A.
        residn = resid / (N * norma * normx * eps);
    }

    /**
     * @return Millions of floating point operations per second of the solve
     */
    public double getMFlops() {
        return mflops;
    }

    /**
     * @return Seconds taken by the factorisation and solve
     */
    public double getTime() {
        return time;
    }

    /**
     * @return The machine precision of a double
     */
    public double getEps() {
        return eps;
    }

    /**
     * Fill A from a linear congruential sequence and b with the row sums of A.
     *
     * @return The largest entry of A
     */
    private double matgen(double[][] a, double[] b) {
        int init = 1325;
        double norma = 0.0;
        for (int j = 0; j < N; j++) {
            for (int i = 0; i < N; i++) {
                // init stays in 0..65535. The largest product, 3125 * 65535 = 204,796,875, fits in
                // an int.
                init = 3125 * init % 65536;
                // Maps 0..65535 onto [-2, 2). For example, 0 gives -2.0 and 65535 gives about
                // 1.99994.
                a[j][i] = (init - 32768.0) / 16384.0;
                // This is the signed maximum of the entries.
                norma = Math.max(norma, a[j][i]);
            }
        }
        for (int i = 0; i < N; i++) {
            b[i] = 0.0;
        }
        for (int j = 0; j < N; j++) {
            for (int i = 0; i < N; i++) {
                b[i] += a[j][i];
            }
        }
        return norma;
    }

    /**
     * Factor A in place by Gaussian elimination with partial pivoting; the pivot rows go to ipvt.
     */
    private void dgefa(double[][] a, int[] ipvt) {
        for (int k = 0; k < N - 1; k++) {
            double[] colk = a[k];
            // idamax counts from row k, so k is added back to give the absolute pivot row.
            int l = idamax(N - k, colk, k) + k;
            ipvt[k] = l;
            // A zero pivot means this column is already triangular.
            if (colk[l] != 0) {
                double t = colk[l];
                colk[l] = colk[k];
                colk[k] = t;
                // The negated multipliers are stored below the diagonal. dgesl can then apply them
                // with daxpy.
                dscal(N - (k + 1), -1.0 / colk[k], colk, k + 1);
                for (int j = k + 1; j < N; j++) {
                    double[] colj = a[j];
                    // The same row swap is made in every later column, and then the pivot-row
                    // entry t clears the rest of that column.
                    t = colj[l];
                    colj[l] = colj[k];
                    colj[k] = t;
                    daxpy(N - (k + 1), t, colk, k + 1, colj, k + 1);
                }
            }
        }
        // The last column has nothing below its diagonal, so it pivots on itself.
        ipvt[N - 1] = N - 1;
    }

    /**
     * Solve A x = b with the factors of dgefa; x replaces b.
     */
    private void dgesl(double[][] a, int[] ipvt, double[] b) {
        // Forward elimination: L y = b.
        for (int k = 0; k < N - 1; k++) {
            // The interchanges are applied to b in the same order dgefa made them.
            int l = ipvt[k];
            double t = b[l];
            b[l] = b[k];
            b[k] = t;
            daxpy(N - (k + 1), t, a[k], k + 1, b, k + 1);
        }
        // Back substitution: U x = y.
        for (int k = N - 1; k >= 0; k--) {
            b[k] /= a[k][k];
            // Subtracts column k times x_k from the rows above k.
            daxpy(k, -b[k], a[k], 0, b, 0);
        }
    }

    /**
     * dy = dy + da * dx over n elements from the offsets.
     */
    private void daxpy(int n, double da, double[] dx, int dxOff, double[] dy, int dyOff) {
        // A zero multiplier changes nothing, so the pass is skipped.
        if (da != 0) {
            for (int i = 0; i < n; i++) {
                dy[i + dyOff] += da * dx[i + dxOff];
            }
        }
    }

    /**
     * dx = da * dx over n elements from the offset.
     */
    private void dscal(int n, double da, double[] dx, int dxOff) {
        for (int i = 0; i < n; i++) {
            dx[i + dxOff] *= da;
        }
    }

    /**
     * @return The index, from the offset, of the element of largest magnitude
     */
    private int idamax(int n, double[] dx, int dxOff) {
        int iMax = 0;
        // n must be at least 1. Because of the strict comparison, ties keep the first index.
        double dMax = Math.abs(dx[dxOff]);
        for (int i = 1; i < n; i++) {
            if (Math.abs(dx[i + dxOff]) > dMax) {
                iMax = i;
                dMax = Math.abs(dx[i + dxOff]);
            }
        }
        return iMax;
    }

    /**
     * The unit roundoff of numbers of the size of x.
     */
    private double epslon(double x) {
        // 4/3 is not exact in binary, so 3 * (4/3 - 1) misses 1 by about one unit of roundoff,
        // near 2.2e-16 for doubles.
        double a = 4.0 / 3.0;
        double eps = 0.0;
        while (eps == 0.0) {
            double b = a - 1.0;
            double c = b + b + b;
            eps = Math.abs(c - 1.0);
        }
        return eps * Math.abs(x);
    }

    /**
     * y = y + m x.
     */
    private void dmxpy(double[] y, double[] x, double[][] m) {
        for (int j = 0; j < N; j++) {
            for (int i = 0; i < N; i++) {
                y[i] += x[j] * m[j][i];
            }
        }
    }
}
