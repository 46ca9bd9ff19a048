package com.belrozo.videobox.viewmodel.consumable

/**
 * A view model data wrapper for consumable value,
 * use this if you want the value can only be consumed at most once.
 */
class OneTimeValue<T> constructor(private val value: T) {
    /**
     * Only consume sets this, and nothing resets it, so getValue never counts as consuming.
     */
    private var consumed = false

    /**
     * Consumes the wrapped value. Returns the wrapped value if we haven't consumed yet or
     * null if it has already been consumed.
     */
    fun consume(): T? = if (consumed) null else {
        // If T is nullable, a first-call null looks like consumed; check isConsumed instead.
        consumed = true
        value
    }

    /**
     * Returns whether the wrapped value has been consumed or not.
     */
    fun isConsumed(): Boolean = consumed

    /**
     * Returns the raw value of the wrapped value.
     * */
    fun getValue() = value
}
