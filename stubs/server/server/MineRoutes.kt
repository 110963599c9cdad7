// Backend stand-in routes for the Mine tab, account settings, real-name, credit, follows, invite, feedback (see BackendStandIn.kt).
package server

internal fun BackendStandIn.mineRoutes() {
}
