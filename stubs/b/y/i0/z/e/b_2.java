// Stand-in for the outside work scheduler's battery not low tracker.
package b.y.i0.z.e;

import android.content.Context;

public class b_2 extends a_2 {
    public b_2(Context context, b.y.i0.c0.a0.a_2 taskExecutor) {
        super(context, taskExecutor);
    }
}
