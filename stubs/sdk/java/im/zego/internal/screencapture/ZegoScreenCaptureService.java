// Stands in for the Zego Express SDK's screen-capture foreground service: a bound service with nothing to run.
package im.zego.internal.screencapture;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ZegoScreenCaptureService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
