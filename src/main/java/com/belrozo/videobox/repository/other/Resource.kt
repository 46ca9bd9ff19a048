package com.belrozo.videobox.repository.other

enum class Status { SUCCESS, ERROR, LOADING }

/** Data with the status of its loading and an error message. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?)

/** A value posted once to live data observers. */
class Outcome<out T>(val content: T)
