// Stand-in for the Presage ad SDK: keeps the context it is handed and logs that it started with it.
package io.presage;

import android.content.Context;
import android.util.Log;

public class Presage {
    private static final Presage INSTANCE = new Presage();
    private Context context;

    public static Presage getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void start() {
        Log.i("Presage", "started for " + context.getPackageName());
    }
}
