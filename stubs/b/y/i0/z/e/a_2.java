// Stand-in for the outside work scheduler's battery charging tracker; the other trackers extend
// it. Each keeps the context and the task executor that it is made with.
package b.y.i0.z.e;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final b.y.i0.c0.a0.a_2 taskExecutor;

    public a_2(Context context, b.y.i0.c0.a0.a_2 taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}
