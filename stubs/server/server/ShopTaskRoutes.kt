// Backend stand-in routes for the shop's task management, audit centre and arbitration (see BackendStandIn.kt).
package server

internal fun BackendStandIn.shopTaskRoutes() {
}
