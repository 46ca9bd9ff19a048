package us.zoom.androidlib.data;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Receives the result that a fragment shown by this one hands back.
 */
public interface OnFragmentResultListener {
    default void onFragmentResult(@Nullable Bundle result) {
    }
}
