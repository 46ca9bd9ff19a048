package com.belrozo.videobox.extension

/** Turns a `when` statement into an expression, so the compiler checks it covers every case. */
val <T> T.exhaustive: T
    get() = this
