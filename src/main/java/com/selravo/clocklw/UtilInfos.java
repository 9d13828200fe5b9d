package com.selravo.clocklw;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UtilInfos {

    /**
     * Opens the store page of the given package.
     */
    public static void launchMarketLink(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // The context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
