// Stand-in for a showcase-guide library (not served here), under the names its callers use: the
// guide's steps, shown one after another.
package me.a.a;

import java.util.ArrayDeque;
import java.util.Queue;

public class e {
    private final Queue<f> steps = new ArrayDeque<>();

    public e a(f step) {
        steps.add(step);
        return this;
    }

    /** Shows the next step; each one shows the following step when it is closed. */
    public void a() {
        f step = steps.poll();
        if (step != null) {
            step.show(new Runnable() {
                @Override
                public void run() {
                    a();
                }
            });
        }
    }
}
