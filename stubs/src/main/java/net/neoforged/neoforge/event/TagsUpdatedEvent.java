// Stand-in for NeoForge 21.1's event posted after tags are bound anew.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
}
