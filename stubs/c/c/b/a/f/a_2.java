// Stand-in for the remote object wrapper interface of the outside service library.
package c.c.b.a.f;

import android.os.IInterface;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "c.c.b.a.f.a_2";
}
