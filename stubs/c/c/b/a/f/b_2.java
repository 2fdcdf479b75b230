// Stand-in for the outside service library's object wrapper around a binder.
package c.c.b.a.f;

import android.os.IBinder;
import android.os.IInterface;

public class b_2 implements a_2 {
    public final IBinder binder;

    public b_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** The binder's own local a_2 where it has one, else an a_2 around the binder; null for null. */
    public static a_2 P(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof a_2 ? (a_2) local : new b_2(binder);
    }
}
