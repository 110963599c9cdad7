// Backend stand-in routes for messages, notices, announcements and chat rooms (see BackendStandIn.kt).
package server

internal fun BackendStandIn.chatRoutes() {
}
