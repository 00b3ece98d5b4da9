// Stand-in for the AMap location SDK's AMapLocationClient: takes one fix from the device's own
// LocationManager (GPS, network and the passive cache) and hands it to the listener on the main
// thread. Failures come as an AMapLocation with error code 12 (no location permission) or 4 (no
// fix: no provider on, or none within 30 s).
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    /** How long a live request may take before the client reports error 4. */
    private static final long FIX_TIMEOUT_MS = 30000;

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mainHandler.removeCallbacks(timeout);
            deliver(new AMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            deliver(new AMapLocation(LocationManager.GPS_PROVIDER,
                    AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时，未获取到位置信息"));
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starts (or restarts) locating with the current option. */
    public void startLocation() {
        stopLocation();
        started = true;

        List<String> providers = permittedProviders();
        if (providers.isEmpty()) {
            deliver(new AMapLocation(LocationManager.GPS_PROVIDER,
                    AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限"));
            return;
        }

        Location cached = cachedFix(providers);
        if (cached != null) {
            deliver(new AMapLocation(cached));
            return;
        }

        List<String> live = new ArrayList<>();
        for (String provider : providers) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && locationManager.isProviderEnabled(provider)) {
                live.add(provider);
            }
        }
        if (live.isEmpty()) {
            deliver(new AMapLocation(LocationManager.GPS_PROVIDER,
                    AMapLocation.ERROR_CODE_FAILURE_LOCATION, "没有可用的定位源，请打开GPS或网络定位"));
            return;
        }
        for (String provider : live) {
            locationManager.requestSingleUpdate(provider, deviceListener, Looper.getMainLooper());
        }
        mainHandler.postDelayed(timeout, FIX_TIMEOUT_MS);
    }

    /** Stops the device requests; results not yet handed over are dropped. */
    public void stopLocation() {
        started = false;
        if (locationManager != null) {
            locationManager.removeUpdates(deviceListener);
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The providers (GPS, network, passive) that exist on the device and that the app may use. */
    private List<String> permittedProviders() {
        boolean fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = fine || ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        List<String> result = new ArrayList<>();
        if (locationManager == null) {
            return result;
        }
        List<String> existing = locationManager.getAllProviders();
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            boolean allowed = LocationManager.NETWORK_PROVIDER.equals(provider) ? coarse : fine;
            if (allowed && existing.contains(provider)) {
                result.add(provider);
            }
        }
        return result;
    }

    /**
     * The device's cached fix over the given providers: the newest one when the option asks for
     * the latest, otherwise the most accurate one; null when the device has none.
     */
    private Location cachedFix(List<String> providers) {
        Location best = null;
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location == null) {
                continue;
            }
            if (best == null) {
                best = location;
            } else if (option.isOnceLocationLatest()) {
                if (location.getTime() > best.getTime()) {
                    best = location;
                }
            } else if (accuracyOf(location) < accuracyOf(best)) {
                best = location;
            }
        }
        return best;
    }

    private static float accuracyOf(Location location) {
        return location.hasAccuracy() ? location.getAccuracy() : Float.MAX_VALUE;
    }

    /** Hands the result to the listener on the main thread; the client stops first. */
    private void deliver(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                stopLocation();
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
