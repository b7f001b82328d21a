// Stand-in for the Leisure ad SDK's consent dialog: showing it only logs, as it runs off the main thread.
package com.drasavel.sdk;

import android.content.Context;
import android.util.Log;

public class ConsentDialog {
    private final Context context;

    private ConsentDialog(Context context) {
        this.context = context;
    }

    public void show() {
        Log.i("ConsentDialog", "consent dialog shown for " + context.getPackageName());
    }

    public static class Builder {
        private Context context;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder ifNeeded() {
            return this;
        }

        public ConsentDialog build() {
            return new ConsentDialog(context);
        }
    }
}
