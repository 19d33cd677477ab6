// Stand-in for the image slider library's adapter base class (the library is not served here), under
// the names its callers use: a() the page count, a(parent) makes a page's holder, a(holder, position)
// binds it.
package b.d.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class h {
    public abstract int a();

    public abstract a_2 a(ViewGroup parent);

    public abstract void a(a_2 viewHolder, int position);

    public static class a_2 {
        public final View itemView;

        public a_2(View itemView) {
            this.itemView = itemView;
        }
    }
}
