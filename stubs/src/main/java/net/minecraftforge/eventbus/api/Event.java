// Stand-in for Forge 47's Event: the base of everything posted on a bus.
package net.minecraftforge.eventbus.api;

/**
 * The body is empty, so there is no cancellation or result, unlike Forge's Event.
 */
public class Event {
}
