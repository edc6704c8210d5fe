// Stand-in for Google Mobile Ads' AdLoader builder (obfuscated name): no ad server is reached.
package c.d.b.a.e.a;

import android.os.RemoteException;

import c.d.b.a.a.c_2;
import c.d.b.a.a.t.j;

public class il2 {

    public j.a_2 nativeListener;
    public c_2 adListener;

    public void a(j5 wrapper) throws RemoteException {
        nativeListener = wrapper.listener;
    }

    public void a(xj2 wrapper) throws RemoteException {
        adListener = wrapper.listener;
    }

    // build: the AdLoader reads the listeners from this builder.
    public il2 C0() throws RemoteException {
        return this;
    }
}
