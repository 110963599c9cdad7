package app.dispatch

import coroutine.DelaySupport
import coroutine.MainDispatcher

/**
 * This is the type of mainDispatcher, which must both dispatch and support delays.
 */
abstract class MainDispatcherBase : MainDispatcher(), DelaySupport
