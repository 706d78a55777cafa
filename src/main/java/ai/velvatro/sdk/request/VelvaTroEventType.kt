/*
 * Event kinds, each paired with the EventCode value of a codes object.
 */
package ai.velvatro.sdk.request

enum class VelvaTroEventType(val code: EventCode) {
    DEFAULT(StandardEventCodes.value),
    CUSTOM(CustomEventCodes.value)
}
