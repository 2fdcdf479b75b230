package b.y.i0.z.e;

import android.content.Context;

/**
 * Process-wide singleton; every field is built once from the application context, so no Activity
 * is retained by the static instance.
 */
public class i {
    public static i e;
    public a_2 a;
    public b_2 b;
    public g c;
    public h d;

    public i(Context context, b.y.i0.c0.a0.a_2 serviceLoader) {
        Context applicationContext = context.getApplicationContext();
        this.a = new a_2(applicationContext, serviceLoader);
        this.b = new b_2(applicationContext, serviceLoader);
        this.c = new g(applicationContext, serviceLoader);
        this.d = new h(applicationContext, serviceLoader);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; later calls ignore both
     * arguments.
     */
    public static synchronized i a(Context context, b.y.i0.c0.a0.a_2 serviceLoader) {
        if (e == null) {
            e = new i(context, serviceLoader);
        }
        return e;
    }
}
