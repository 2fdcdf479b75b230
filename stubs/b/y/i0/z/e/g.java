// Stand-in for the outside work scheduler's network state tracker.
package b.y.i0.z.e;

import android.content.Context;

public class g extends a_2 {
    public g(Context context, b.y.i0.c0.a0.a_2 taskExecutor) {
        super(context, taskExecutor);
    }
}
