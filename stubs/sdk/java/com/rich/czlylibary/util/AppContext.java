// Stands in for the SDK's holder of the Application.
package com.rich.czlylibary.util;

import android.app.Application;

public class AppContext {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
