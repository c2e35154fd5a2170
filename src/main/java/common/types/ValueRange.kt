package common.types

/** A range of settable values, from [from] to [to] in steps of [step]. */
data class ValueRange(val from: Float, val to: Float, val step: Float)
