// Stand-in for the FancyShowCaseView showcase-guide library (not served here), under its own names: the
// guide's steps, shown one after another.
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Each step leaves the queue as it is shown, so the queue plays once.
 */
public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> steps = new ArrayDeque<>();

    public FancyShowCaseQueue add(FancyShowCaseView step) {
        steps.add(step);
        return this;
    }

    /** Shows the next step; each one shows the following step when it is closed. */
    public void show() {
        FancyShowCaseView step = steps.poll();
        if (step != null) {
            step.show(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }
}
