// Backend stand-in routes for uploads, OCR and SMS codes by scene (see BackendStandIn.kt).
package server

internal fun BackendStandIn.uploadRoutes() {
}
