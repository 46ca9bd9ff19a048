package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Implemented by a right container fragment that takes new route arguments itself
 * when a route opens the same fragment class again.
 */
public interface RouteResultHandler {
    /**
     * Handles the route arguments passed to the already shown fragment.
     *
     * @param data The route arguments.
     */
    void handleRouteArgs(@NonNull Bundle data);
}
