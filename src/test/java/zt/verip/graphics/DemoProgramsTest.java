/*
 * Runs each demo program's main and checks that every PNG it is expected to write exists
 * afterwards and holds more than one colour.
 */
package zt.verip.graphics;

import java.io.File;

import org.junit.Test;

import zt.verip.graphics.graph.GraphTest;
import zt.verip.graphics.shapes.DrawTest;

/**
 * Runs the two demo programs from the project root, as the README starts them.
 */
public class DemoProgramsTest {

    /**
     * Deleting the files first means the checks see images written by this run, not ones left from
     * an earlier run.
     */
    private static void runAndCheck(Runnable main, String... files) throws Exception {
        for (String f : files) {
            new File(f).delete();
        }
        main.run();
        for (String f : files) {
            // A missing file makes the read throw and fails the test, and an image of one colour
            // fails the assertion.
            Canvas.assertNotPlain(f);
        }
    }

    @Test
    public void drawTestWritesEveryChart() throws Exception {
        runAndCheck(() -> DrawTest.main(new String[0]), "fixpng.png", "mpng.png", "testgraphv.png",
                "testgraph.png", "omsgraph/pie.png", "omsgraph/cylinder.png", "omsgraph/cylinders.png",
                "omsgraph/cylindercys.png", "omsgraph/cylindercys-img-timer.png", "omsgraph/cylinder-score.png");
    }

    @Test
    public void graphTestDrawsTheDescription() throws Exception {
        runAndCheck(() -> GraphTest.main(new String[0]), "omsgraph/newgraph_test.png");
    }
}
