/*
 * Checks AdMounts, which keeps one value per key tagged with a generation and releases superseded
 * values through the callback given to its constructor; here the callback records
 * "value@generation", so released shows what was let go and when.
 */
package com.tradplus.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AdMountsTest {
  private final List<String> released = new ArrayList<>();
  private final AdMounts<String> mounts = new AdMounts<>((value, generation) -> released.add(value + "@" + generation));

  @Test
  public void unmountedValueIsReleasedWhenReplaced() {
    mounts.put("v", 1, "a");
    mounts.put("v", 2, "b");
    assertEquals(List.of("a@1"), released);
    assertEquals("b", mounts.get("v"));
    assertEquals("b", mounts.forView("v", 2L));
    // forView answers only for the current generation; generation 1's value is already gone.
    assertNull(mounts.forView("v", 1L));
    assertEquals(Long.valueOf(2), mounts.generation("v"));
  }

  @Test
  public void mountedValueWaitsForItsViewToEnd() {
    Object view = new Object();
    mounts.put("v", 1, "a");
    mounts.mount("v", 1, view);
    mounts.put("v", 2, "b");
    mounts.mount("v", 1, new Object());
    assertEquals(List.of(), released);

    // Even with another view mounted at the old generation, ending the first view's presentation
    // releases a, and disposing that view afterwards releases nothing more.
    mounts.endPresentation(view);
    assertEquals(List.of("a@1"), released);
    mounts.dispose(view);
    assertEquals(List.of("a@1"), released);
  }

  @Test
  public void currentValueStaysAfterPresentationButNotAfterDispose() {
    Object view = new Object();
    Object remount = new Object();
    mounts.put("v", 1, "a");
    mounts.mount("v", 1, view);
    mounts.endPresentation(view);
    assertEquals(List.of(), released);
    assertEquals("a", mounts.get("v"));

    mounts.mount("v", 1, remount);
    mounts.dispose(remount);
    assertEquals(List.of("a@1"), released);
    assertNull(mounts.get("v"));
  }

  @Test
  public void clearReleasesEachEntryOnce() {
    mounts.put("v", 1, "a");
    mounts.mount("v", 1, new Object());
    mounts.put("v", 2, "b");
    mounts.mount("v", 2, new Object());
    mounts.put("w", 5, "c");
    mounts.clear();
    // Sorting makes the check independent of the order in which clear releases entries.
    released.sort(null);
    assertEquals(List.of("a@1", "b@2", "c@5"), released);
    assertNull(mounts.get("v"));
  }
}
