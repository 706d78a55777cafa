package com.tapjoy.flutter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks EngineOwnerRegistry's ownership rules with plain objects as keys: an activity may only be
 * attached to a registered engine, an owner keeps ownership after losing its activity, and when it
 * detaches, ownership moves to another engine with an activity.
 */
public class EngineOwnerRegistryTest {
  private final EngineOwnerRegistry<Object> registry = new EngineOwnerRegistry<>();
  private final Object first = new Object();
  private final Object second = new Object();
  private final Object third = new Object();

  @Test
  public void activityBeforeEngineIsRefused() {
    assertThrows(IllegalStateException.class, () -> registry.attachActivity(first));
    assertFalse(registry.isOwner(first));
  }

  @Test
  public void ownershipPassesToTheEarliestEngineWithAnActivity() {
    registry.attachEngine(first);
    registry.attachEngine(second);
    registry.attachEngine(third);
    registry.attachActivity(first);
    // third's activity is attached before second's, and it is third that takes over once first
    // detaches.
    registry.attachActivity(third);
    registry.attachActivity(second);
    assertTrue(registry.isActivityOwner(first));
    assertFalse(registry.isOwner(third));

    registry.detachActivity(first);
    assertTrue(registry.isOwner(first));
    assertFalse(registry.isActivityOwner(first));

    registry.detachEngine(first);
    assertTrue(registry.isActivityOwner(third));

    registry.detachActivity(second);
    registry.detachEngine(third);
    // With no engine holding an activity, second, still attached, owns nothing until it gets an
    // activity again.
    assertFalse(registry.isOwner(second));
    registry.attachActivity(second);
    assertTrue(registry.isActivityOwner(second));
  }
}
