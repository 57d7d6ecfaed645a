/*
 * Empty event type; receivers can tell it apart only by its class.
 */
package com.jaldevex.phone.client.release.events;

public class HomeManagerEvent {
}
