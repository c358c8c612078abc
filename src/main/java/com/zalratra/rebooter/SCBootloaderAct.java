/*
 * Adds nothing to ShortcutAct; the launching intent's mode extra picks the action.
 */
package com.zalratra.rebooter;

public class SCBootloaderAct extends ShortcutAct {
}
