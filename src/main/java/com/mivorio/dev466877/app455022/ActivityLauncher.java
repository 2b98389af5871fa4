/*
 * Starts an activity from the given context with the given intent, passed on unchanged.
 */
package com.mivorio.dev466877.app455022;

import android.content.Context;
import android.content.Intent;

final class ActivityLauncher {

    static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
