// Stands in for RxPermissions (com.tbruyelle.rxpermissions3), not served here. Each subscription asks
// the activity through its ActivityResultRegistry (ActivityCompat.requestPermissions underneath;
// already granted ones are answered without asking) and the answer comes back through the
// activity's onRequestPermissionsResult. Subscribe on the main thread.
package com.tbruyelle.rxpermissions3;

import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    /** Emits once: true if every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** Emits one Permission for each name, in the order given, then completes. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            log("request " + String.join(", ", permissions));
            final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
            ActivityResultLauncher<String[]> request = activity.getActivityResultRegistry().register(
                    TAG + "#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        launcher[0].unregister();
                        emit(emitter, permissions, result);
                    });
            launcher[0] = request;
            request.launch(permissions);
        });
    }

    private void emit(ObservableEmitter<Permission> emitter, String[] names, Map<String, Boolean> result) {
        for (String name : names) {
            boolean granted = Boolean.TRUE.equals(result.get(name));
            Permission permission = new Permission(name, granted,
                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
            log(permission.toString());
            emitter.onNext(permission);
        }
        emitter.onComplete();
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }
}
