/*
 * Helpers that post a Resource with a given Status, wrapped in an Outcome, to a MutableLiveData.
 * setLoading and setError keep the current value's data, while setSuccess replaces it.
 */
package com.belrozo.videobox.repository.livedata

import androidx.lifecycle.MutableLiveData
import com.belrozo.videobox.repository.other.Outcome
import com.belrozo.videobox.repository.other.Resource
import com.belrozo.videobox.repository.other.Status

fun <T> MutableLiveData<Outcome<Resource<T>>>.setSuccess(data: T? = null) =
    postValue(Outcome(Resource(Status.SUCCESS, data, null)))

// Keeps the data of the current value while switching to the new status.
fun <T> MutableLiveData<Outcome<Resource<T>>>.setLoading() =
    postValue(Outcome(Resource(Status.LOADING, this.value?.content?.data, null)))

/**
 * Reads value, so data from a postValue that is still pending is not carried over.
 */
fun <T> MutableLiveData<Outcome<Resource<T>>>.setError(message: String? = null) =
    postValue(Outcome(Resource(Status.ERROR, this.value?.content?.data, message)))
