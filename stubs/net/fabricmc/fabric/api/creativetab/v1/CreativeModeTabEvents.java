// Stand-in for the mod API: keeps each tab's listeners for the host to fire.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
    private static final HashMap<ResourceKey<CreativeModeTab>, ModifyOutputEvent> EVENTS = new HashMap<>();

    public static final class ModifyOutputEvent extends ArrayList<Consumer<FabricCreativeModeTabOutput>> {
        public void register(Consumer<FabricCreativeModeTabOutput> listener) { add(listener); }
    }

    public static ModifyOutputEvent modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        // Nothing here fires the listeners; Fabric API invokes them when the game builds the tab.
        return EVENTS.computeIfAbsent(tab, key -> new ModifyOutputEvent());
    }
}
