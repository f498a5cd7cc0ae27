package tallalio;

import static org.junit.Assert.*;

import org.junit.Test;

public class LinpackTest {

    @Test
    public void solvesTheSystemToAllOnes() {
        Linpack lin = new Linpack();
        // residn holds the normalized residual of the solved system.
        lin.RunBenchmark();
        // A wrong pivot, swap or substitution gives a residual many orders larger.
        assertTrue("residual " + lin.residn, lin.residn < 10.0);
    }
}
