// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here: a share is written to the
// Android log.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    public static void show(Activity activity, ShareLinkContent content) {
        Log.i("ShareDialog", "share " + content);
    }
}
