package Z6

/** Picks [truly] when the receiver is true, else [falsely]. */
fun <T> Boolean.choose(truly: T, falsely: T): T = if (this) truly else falsely
