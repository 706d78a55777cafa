/*
 * Tracks engines of type T by identity, recording for each whether an Activity is currently
 * attached, and elects one as owner. Callers must attachEngine before attachActivity; the first
 * engine to attach an Activity becomes owner, and when the owner is removed through detachEngine,
 * ownership passes to the earliest-added engine still attached to an Activity, or null. Every
 * public method is synchronized on the registry instance.
 */
package com.tapjoy.flutter

import java.util.IdentityHashMap

/**
 * Registry that helps manage multiple engine attachments to a Flutter Activity.
 *
 *
 * The registry keeps track of the owner engine.
 */
class EngineOwnerRegistry<T : Any> {

    //与engine 相关
    private val engines = IdentityHashMap<T, Boolean>()

    //与attached engine相关
    private val activityEngines = mutableListOf<T>()

    //最重要的engine对象
    private var owner: T? = null

    @Synchronized
    fun attachActivity(engine: T) {
        if (engines.containsKey(engine)) {
            engines[engine] = true
        } else {
            throw IllegalStateException("Engine must attach before its Activity")
        }

        if (activityEngines.none { it === engine }) {
            activityEngines.add(engine)
        }

        if (owner == null) {
            owner = engine
        }
    }

    @Synchronized
    fun attachEngine(engine: T) {
        engines[engine] = false
    }

    @Synchronized
    fun detachActivity(engine: T) {
        // Owner is not changed here, so isOwner stays true while isActivityOwner turns false for a
        // detached owner.
        if (engines.containsKey(engine)) {
            engines[engine] = false
        }

        activityEngines.removeAll { it === engine }
    }

    @Synchronized
    fun detachEngine(engine: T) {
        engines.remove(engine)
        activityEngines.removeAll { it === engine }

        if (owner === engine) {
            owner = activityEngines.firstOrNull()
        }
    }

    @Synchronized
    fun isActivityOwner(engine: T) =
        owner === engine && engines[engine] == true

    @Synchronized
    fun isOwner(engine: T) = owner === engine
}
