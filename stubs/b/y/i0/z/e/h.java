// Stand-in for the outside work scheduler's storage not low tracker.
package b.y.i0.z.e;

import android.content.Context;

public class h extends a_2 {
    public h(Context context, b.y.i0.c0.a0.a_2 taskExecutor) {
        super(context, taskExecutor);
    }
}
