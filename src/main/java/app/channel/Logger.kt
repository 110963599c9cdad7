package app.channel

/**
 * Slot state: a receiver waiter handed over to buffer expansion.
 */
class Logger
