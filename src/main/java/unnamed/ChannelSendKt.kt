package unnamed

// Collects the flow, discarding every emitted value
public suspend fun BufferedFlow<*>.sendUnit() {
    send(NoOpCollector)
}
