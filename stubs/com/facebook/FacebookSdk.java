// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here: a share is written to the
// Android log.
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
